/* Stand-in for the UDDI client API (org.idoox.uddi): a short description of a business. */
package org.idoox.uddi.client.api.v2.response;

import java.io.Serializable;

import org.idoox.uddi.client.structure.v2.base.Names;
import org.idoox.uddi.client.structure.v2.business.BusinessKey;

public class BusinessInfo implements Serializable {
    private final BusinessKey businessKey;
    private final Names names;

    public BusinessInfo(BusinessKey businessKey, Names names) {
        this.businessKey = businessKey;
        this.names = names;
    }

    public BusinessKey getBusinessKey() {
        return businessKey;
    }

    public Names getNames() {
        return names;
    }
}
