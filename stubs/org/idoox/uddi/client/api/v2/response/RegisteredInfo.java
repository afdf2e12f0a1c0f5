/* Stand-in for the UDDI client API (org.idoox.uddi): the answer to get_registeredInfo. */
package org.idoox.uddi.client.api.v2.response;

import java.io.Serializable;

public class RegisteredInfo implements Serializable {
    private final BusinessInfos businessInfos;

    public RegisteredInfo(BusinessInfos businessInfos) {
        this.businessInfos = businessInfos;
    }

    public BusinessInfos getBusinessInfos() {
        return businessInfos;
    }
}
