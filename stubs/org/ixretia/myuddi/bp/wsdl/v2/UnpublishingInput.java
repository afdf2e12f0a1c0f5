/* Stand-in for the WSDL publishing client (org.ixretia.myuddi.bp.wsdl.v2): what to unpublish: a WSDL document's URL. */
package org.ixretia.myuddi.bp.wsdl.v2;

import java.io.Serializable;

public class UnpublishingInput implements Serializable {
    private String wsdlUri;

    public String getWsdlUri() {
        return wsdlUri;
    }

    public void setWsdlUri(String wsdlUri) {
        this.wsdlUri = wsdlUri;
    }
}
