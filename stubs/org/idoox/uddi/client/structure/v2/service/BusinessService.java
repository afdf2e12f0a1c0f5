/* Stand-in for the UDDI client API (org.idoox.uddi): a service of a business, reached through its binding templates. */
package org.idoox.uddi.client.structure.v2.service;

import org.idoox.uddi.client.structure.v2.base.BaseKey;
import org.idoox.uddi.client.structure.v2.base.Descriptions;
import org.idoox.uddi.client.structure.v2.base.Names;
import org.idoox.uddi.client.structure.v2.base.UDDIListObject;
import org.idoox.uddi.client.structure.v2.binding.BindingTemplates;
import org.idoox.uddi.client.structure.v2.business.BusinessKey;

/**
 * A UDDI v2 businessService can also hold a categoryBag, which this stub leaves out.
 */
public class BusinessService extends UDDIListObject {
    private final BaseKey serviceKey;
    private final BusinessKey businessKey;
    private final Names names;
    private final Descriptions descriptions = new Descriptions();
    private final BindingTemplates bindingTemplates = new BindingTemplates();

    public BusinessService(BaseKey serviceKey, BusinessKey businessKey, Names names) {
        this.serviceKey = serviceKey;
        this.businessKey = businessKey;
        this.names = names;
    }

    public BusinessKey getBusinessKey() {
        return businessKey;
    }

    public Names getNames() {
        return names;
    }

    public Descriptions getDescriptions() {
        return descriptions;
    }

    public BindingTemplates getBindingTemplates() {
        return bindingTemplates;
    }

    public BaseKey getUUID() {
        return serviceKey;
    }
}
