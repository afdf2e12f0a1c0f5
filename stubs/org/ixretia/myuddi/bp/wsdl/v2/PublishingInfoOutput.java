/* Stand-in for the WSDL publishing client (org.ixretia.myuddi.bp.wsdl.v2): what is published for a WSDL document, one output per publication. */
package org.ixretia.myuddi.bp.wsdl.v2;

import java.io.Serializable;

public class PublishingInfoOutput implements Serializable {
    private final PublishingOutput[] publishingOutputs;

    public PublishingInfoOutput(PublishingOutput[] publishingOutputs) {
        this.publishingOutputs = publishingOutputs;
    }

    public PublishingOutput[] getPublishingOutputs() {
        return publishingOutputs;
    }
}
