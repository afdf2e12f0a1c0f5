/* Stand-in for the WSDL publishing client (org.ixretia.myuddi.bp.wsdl.v2): publishes a WSDL document to a UDDI registry as the UDDI WSDL technical note maps it. */
package org.ixretia.myuddi.bp.wsdl.v2;

import org.idoox.uddi.UDDIException;
import org.idoox.uddi.client.api.v2.response.DispositionReport;

public interface WsdlClient {
    PublishingOutput publish(RegistrySpecification registry, PublishingInput input) throws UDDIException;

    PublishingInfoOutput getPublishingInfo(RegistrySpecification registry, String wsdlUri) throws UDDIException;

    DispositionReport unpublish(RegistrySpecification registry, UnpublishingInput input) throws UDDIException;
}
