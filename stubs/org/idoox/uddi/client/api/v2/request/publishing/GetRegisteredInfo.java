/* Stand-in for the UDDI client API (org.idoox.uddi): the get_registeredInfo call: what the owner of the auth token has published. */
package org.idoox.uddi.client.api.v2.request.publishing;

import java.io.Serializable;

import org.idoox.uddi.client.structure.v2.base.AuthInfo;

public class GetRegisteredInfo implements Serializable {
    private final AuthInfo authInfo;

    public GetRegisteredInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }
}
