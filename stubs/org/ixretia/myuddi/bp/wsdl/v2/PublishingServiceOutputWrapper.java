/* Stand-in for the WSDL publishing client (org.ixretia.myuddi.bp.wsdl.v2): a wsdl:service as published: its business service and, per wsdl:port, the binding template. */
package org.ixretia.myuddi.bp.wsdl.v2;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.idoox.uddi.client.structure.v2.binding.BindingTemplate;
import org.idoox.uddi.client.structure.v2.service.BusinessService;

public class PublishingServiceOutputWrapper implements Serializable {
    private final BusinessService businessService;
    private final Map<String, BindingTemplate> portMapping = new LinkedHashMap<>();

    public PublishingServiceOutputWrapper(BusinessService businessService) {
        this.businessService = businessService;
    }

    public BusinessService getBusinessService() {
        return businessService;
    }

    public Map<String, BindingTemplate> getPortMapping() {
        return portMapping;
    }
}
