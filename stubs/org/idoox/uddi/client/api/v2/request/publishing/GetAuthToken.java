/* Stand-in for the UDDI client API (org.idoox.uddi): the get_authToken call: a user's credentials. */
package org.idoox.uddi.client.api.v2.request.publishing;

import java.io.Serializable;

public class GetAuthToken implements Serializable {
    private final UserID userID;
    private final Cred cred;

    public GetAuthToken(UserID userID, Cred cred) {
        this.userID = userID;
        this.cred = cred;
    }

    public UserID getUserID() {
        return userID;
    }

    public Cred getCred() {
        return cred;
    }
}
