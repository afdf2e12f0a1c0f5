/* Stand-in for the UDDI client API (org.idoox.uddi): a business, the owner of business services. */
package org.idoox.uddi.client.structure.v2.business;

import org.idoox.uddi.client.structure.v2.base.BaseKey;
import org.idoox.uddi.client.structure.v2.base.Descriptions;
import org.idoox.uddi.client.structure.v2.base.Names;
import org.idoox.uddi.client.structure.v2.base.UDDIListObject;
import org.idoox.uddi.client.structure.v2.service.BusinessServices;

/**
 * A UDDI v2 businessEntity also holds discoveryURLs, contacts, an identifierBag and a categoryBag,
 * which this stub leaves out.
 */
public class BusinessEntity extends UDDIListObject {
    private BusinessKey businessKey;
    private final Names names;
    private final Descriptions descriptions = new Descriptions();
    private final BusinessServices businessServices = new BusinessServices();

    public BusinessEntity(Names names) {
        this.names = names;
    }

    public BusinessKey getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(BusinessKey businessKey) {
        this.businessKey = businessKey;
    }

    public Names getNames() {
        return names;
    }

    public Descriptions getDescriptions() {
        return descriptions;
    }

    public BusinessServices getBusinessServices() {
        return businessServices;
    }

    public BaseKey getUUID() {
        return businessKey;
    }
}
