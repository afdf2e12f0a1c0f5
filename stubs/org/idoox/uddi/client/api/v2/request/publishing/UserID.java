/* Stand-in for the UDDI client API (org.idoox.uddi): the user name of a get_authToken call. */
package org.idoox.uddi.client.api.v2.request.publishing;

import org.idoox.uddi.client.structure.v2.base.StringValue;

public class UserID extends StringValue {
    public UserID(String value) {
        super(value);
    }
}
