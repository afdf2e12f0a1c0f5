/* Stand-in for the UDDI client API (org.idoox.uddi): the key of a business entity. */
package org.idoox.uddi.client.structure.v2.business;

import org.idoox.uddi.client.structure.v2.base.BaseKey;

public class BusinessKey extends BaseKey {
    public BusinessKey(String value) {
        super(value);
    }
}
