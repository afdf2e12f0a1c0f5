/* Stand-in for the WSDL publishing client (org.ixretia.myuddi.bp.wsdl.v2): the WsdlClient that sends each call to the registry's inquiry or publishing URL. */
package org.ixretia.myuddi.bp.wsdl.v2;

import org.idoox.uddi.UDDIException;
import org.idoox.uddi.client.api.v2.response.DispositionReport;
import org.ixretia.myuddi.RegistryServer;

public class WsdlClientImpl implements WsdlClient {
    public PublishingOutput publish(RegistrySpecification registry, PublishingInput input) throws UDDIException {
        return (PublishingOutput) RegistryServer.call(registry.getPublishingURI(), "publish", registry.getUserName(), registry.getPassword(), input);
    }

    public PublishingInfoOutput getPublishingInfo(RegistrySpecification registry, String wsdlUri) throws UDDIException {
        return (PublishingInfoOutput) RegistryServer.call(registry.getInquiryURI(), "getPublishingInfo", wsdlUri);
    }

    public DispositionReport unpublish(RegistrySpecification registry, UnpublishingInput input) throws UDDIException {
        return (DispositionReport) RegistryServer.call(registry.getPublishingURI(), "unpublish", registry.getUserName(), registry.getPassword(), input);
    }
}
