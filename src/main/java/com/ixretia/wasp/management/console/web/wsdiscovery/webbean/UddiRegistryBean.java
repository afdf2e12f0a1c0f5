/*
 * Provides an edit form for one UDDI registry entry of the discovery configuration, with five
 * Input beans for name, inquiry URL, publishing URL, version and web interface URL. The
 * constructor creates the inputs once. Each initializeBean call clears the children, binds each
 * input to a property with a data type, re-adds them in a fixed order and initializes against the
 * registry config if one is set.
 */
package com.ixretia.wasp.management.console.web.wsdiscovery.webbean;

import com.ixretia.wasp.management.console.web.config.WsDiscoveryConfiguration;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.datatype.TypeInteger;
import com.ixretia.web.webbean.datatype.TypeString;

public class UddiRegistryBean extends WebBeanImpl {
    /**
     * The inputs are public fields, created once per bean and reused across initializations.
     */
    public Input nameInput;

    public Input inquiryUrlInput;

    public Input publishingUrlInput;

    public Input versionInput;

    public Input webInterfaceUrlInput;

    /**
     * When set, this config replaces the data argument in initializeBean.
     */
    WsDiscoveryConfiguration.UddiRegistryConfig uddiRegistryConfig =null;

    /**
     * @return the uddiRegistryConfig
     */
    public WsDiscoveryConfiguration.UddiRegistryConfig getUddiRegistryConfig() {
        return uddiRegistryConfig;
    }

    /**
     * @param uddiRegistryConfig the uddiRegistryConfig to set
     */
    public void setUddiRegistryConfig(WsDiscoveryConfiguration.UddiRegistryConfig uddiRegistryConfig) {
        this.uddiRegistryConfig = uddiRegistryConfig;
    }

    public UddiRegistryBean(Context context) {
        super(context);

        nameInput = new Input(context);
        nameInput.setCaption("Name");
        nameInput.setName("nameInput");

        inquiryUrlInput = new Input(context);
        inquiryUrlInput.setCaption("Inquiry url");
        inquiryUrlInput.setName("inquiryUrlInput");

        publishingUrlInput = new Input(context);
        publishingUrlInput.setCaption("Publishing url");
        publishingUrlInput.setName("publishingUrlInput");

        versionInput = new Input(context);
        versionInput.setCaption("Version");
        versionInput.setName("versionInput");

        webInterfaceUrlInput = new Input(context);
        webInterfaceUrlInput.setCaption("Web interface url");
        webInterfaceUrlInput.setName("webInterfaceUrlInput");
    }

    protected void initializeBean(Context context, Object data) throws InitializationException {

        // Clearing first keeps repeated initialization from adding the same five inputs again.
        childList.clear();

        if(uddiRegistryConfig != null)
            data = uddiRegistryConfig;

        nameInput.setPropertyName("name");
        nameInput.setDataType(new TypeString());
        this.addWebBean(nameInput);

        inquiryUrlInput.setPropertyName("inquiryUrl");
        inquiryUrlInput.setDataType(new TypeString());
        this.addWebBean(inquiryUrlInput);

        publishingUrlInput.setPropertyName("publishingUrl");
        publishingUrlInput.setDataType(new TypeString());
        this.addWebBean(publishingUrlInput);

        versionInput.setPropertyName("version");
        // Version is the only input typed as an integer; the other four are strings.
        versionInput.setDataType(new TypeInteger());
        this.addWebBean(versionInput);

        webInterfaceUrlInput.setPropertyName("webInterfaceUrl");
        webInterfaceUrlInput.setDataType(new TypeString());
        this.addWebBean(webInterfaceUrlInput);

        // The data is either the registry config or, when none is set, the caller's argument.
        super.initializeBean(context, data);
    }
}
