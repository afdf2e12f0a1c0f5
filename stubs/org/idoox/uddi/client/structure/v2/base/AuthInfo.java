/* Stand-in for the UDDI client API (org.idoox.uddi): the auth token that a publishing call carries. */
package org.idoox.uddi.client.structure.v2.base;

public class AuthInfo extends StringValue {
    public AuthInfo(String value) {
        super(value);
    }
}
