/* Stand-in for the UDDI client API (org.idoox.uddi): the password of a get_authToken call. */
package org.idoox.uddi.client.api.v2.request.publishing;

import org.idoox.uddi.client.structure.v2.base.StringValue;

public class Cred extends StringValue {
    public Cred(String value) {
        super(value);
    }
}
