/* Stand-in for the UDDI client API (org.idoox.uddi): the save_business call. */
package org.idoox.uddi.client.api.v2.request.publishing;

import java.io.Serializable;

import org.idoox.uddi.client.structure.v2.base.AuthInfo;
import org.idoox.uddi.client.structure.v2.business.BusinessEntity;

/**
 * A UDDI save_business may carry several businessEntity elements; this stub holds one.
 */
public class SaveBusiness implements Serializable {
    private final BusinessEntity businessEntity;
    private AuthInfo authInfo;

    public SaveBusiness(BusinessEntity businessEntity) {
        this.businessEntity = businessEntity;
    }

    public BusinessEntity getBusinessEntity() {
        return businessEntity;
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }
}
