/* Stand-in for the WSDL publishing client (org.ixretia.myuddi.bp.wsdl.v2): what to publish: a WSDL document's URL and the business that gets its services. */
package org.ixretia.myuddi.bp.wsdl.v2;

import java.io.Serializable;

import org.idoox.uddi.client.structure.v2.business.BusinessKey;

public class PublishingInput implements Serializable {
    private final String wsdlUri;
    private final BusinessKey businessKey;

    public PublishingInput(String wsdlUri, BusinessKey businessKey) {
        this.wsdlUri = wsdlUri;
        this.businessKey = businessKey;
    }

    public String getWsdlUri() {
        return wsdlUri;
    }

    public BusinessKey getBusinessKey() {
        return businessKey;
    }
}
