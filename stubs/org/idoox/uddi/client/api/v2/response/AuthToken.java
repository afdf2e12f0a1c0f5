/* Stand-in for the UDDI client API (org.idoox.uddi): the answer to get_authToken. */
package org.idoox.uddi.client.api.v2.response;

import java.io.Serializable;

import org.idoox.uddi.client.structure.v2.base.AuthInfo;

public class AuthToken implements Serializable {
    private final AuthInfo authInfo;

    public AuthToken(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }
}
