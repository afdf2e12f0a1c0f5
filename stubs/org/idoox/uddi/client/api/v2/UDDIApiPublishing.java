/* Stand-in for the UDDI client API (org.idoox.uddi): the publishing API of a UDDI version 2 registry, each call sent to its publishing URL. */
package org.idoox.uddi.client.api.v2;

import org.idoox.uddi.UDDIException;
import org.idoox.uddi.client.api.v2.request.publishing.GetAuthToken;
import org.idoox.uddi.client.api.v2.request.publishing.GetRegisteredInfo;
import org.idoox.uddi.client.api.v2.request.publishing.SaveBusiness;
import org.idoox.uddi.client.api.v2.response.AuthToken;
import org.idoox.uddi.client.api.v2.response.BusinessDetail;
import org.idoox.uddi.client.api.v2.response.RegisteredInfo;
import org.ixretia.myuddi.RegistryServer;

/**
 * The UDDI v2 publishing API has more calls, such as save_service and delete_business; this stub
 * offers only these three.
 */
public class UDDIApiPublishing {
    private final String publishingUrl;

    public UDDIApiPublishing(String publishingUrl) {
        this.publishingUrl = publishingUrl;
    }

    public AuthToken get_authToken(GetAuthToken request) throws UDDIException {
        return (AuthToken) RegistryServer.call(publishingUrl, "get_authToken", request);
    }

    public RegisteredInfo get_registeredInfo(GetRegisteredInfo request) throws UDDIException {
        return (RegisteredInfo) RegistryServer.call(publishingUrl, "get_registeredInfo", request);
    }

    public BusinessDetail save_business(SaveBusiness request) throws UDDIException {
        return (BusinessDetail) RegistryServer.call(publishingUrl, "save_business", request);
    }
}
