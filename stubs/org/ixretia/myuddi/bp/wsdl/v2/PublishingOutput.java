/* Stand-in for the WSDL publishing client (org.ixretia.myuddi.bp.wsdl.v2): a WSDL document as published: its services, bindings and port types by QName. */
package org.ixretia.myuddi.bp.wsdl.v2;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.idoox.uddi.client.structure.v2.tmodel.TModel;

public class PublishingOutput implements Serializable {
    private final Map<QName, PublishingServiceOutputWrapper> serviceMap = new LinkedHashMap<>();
    private final Map<QName, TModel> bindingMap = new LinkedHashMap<>();
    private final Map<QName, TModel> portTypeMap = new LinkedHashMap<>();

    public Map<QName, PublishingServiceOutputWrapper> getServiceMap() {
        return serviceMap;
    }

    public Map<QName, TModel> getBindingMap() {
        return bindingMap;
    }

    public Map<QName, TModel> getPortTypeMap() {
        return portTypeMap;
    }

    public String toString() {
        return "services " + serviceMap.keySet() + ", bindings " + bindingMap.keySet() + ", port types " + portTypeMap.keySet();
    }
}
