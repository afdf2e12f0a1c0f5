/* Stand-in for the WSDL publishing client (org.ixretia.myuddi.bp.wsdl.v2): a UDDI registry's URLs and the account used on it. */
package org.ixretia.myuddi.bp.wsdl.v2;

import java.io.Serializable;

import org.idoox.uddi.client.api.v2.UDDIApiPublishing;

public class RegistrySpecification implements Serializable {
    private final String userName;
    private final String password;
    private final String inquiryURL;
    private final String publishingURL;

    public RegistrySpecification(String userName, String password, String inquiryURL, String publishingURL) {
        this.userName = userName;
        this.password = password;
        this.inquiryURL = inquiryURL;
        this.publishingURL = publishingURL;
    }

    /** A registry that is only inquired. */
    public RegistrySpecification(String inquiryURL) {
        this(null, null, inquiryURL, null);
    }

    public UDDIApiPublishing getApiPublishing() {
        return new UDDIApiPublishing(publishingURL);
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getInquiryURI() {
        return inquiryURL;
    }

    public String getPublishingURI() {
        return publishingURL;
    }
}
