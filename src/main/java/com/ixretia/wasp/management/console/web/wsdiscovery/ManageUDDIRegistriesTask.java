/*
 * Builds the console page that lists the configured UDDI registries in a table sorted by name by
 * default, and lets a permitted user remove one or add one. processPage first works out whether
 * the local server grants AllPermission. It then applies a remove request, builds the table
 * pattern, the add form and a back control, and loads the current registry configs into the form.
 * Only after that does it handle an add request, which parses the form into a fresh config,
 * appends it and flushes the configuration. removeRegistry rebuilds the registry list without the
 * named entry and flushes it the same way.
 */
package com.ixretia.wasp.management.console.web.wsdiscovery;

import com.ixretia.wasp.management.console.web.config.ConsoleConfiguration;
import com.ixretia.wasp.management.console.web.config.WsDiscoveryConfiguration;
import com.ixretia.wasp.management.console.web.task.SecureDomainConsoleTask;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.wasp.management.console.web.webbean.datatype.TypeFixedString;
import com.ixretia.wasp.management.console.web.wsdiscovery.webbean.UddiRegistryBean;
import com.ixretia.web.WebException;
import com.ixretia.web.config.ConfigurationException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.StaticLink;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeString;

import java.security.AllPermission;

/**
 * Browses the UDDI registries and displays them in a table. Provides controls
 * for adding and removing them.
 */
public class ManageUDDIRegistriesTask extends SecureDomainConsoleTask {
    public static final String ID = "wsdiscovery.ManageUDDIRegistriesTask";

    /**
     * The remove and add controls below submit these names, and processPage compares them with the
     * "action" request parameter.
     */
    private static String ACTION_ADD_REGISTRY = "ACTION_ADD_REGISTRY";
    private static String ACTION_REMOVE_REGISTRY = "ACTION_REMOVE_REGISTRY";

    public void processPage() throws WebException {
        final Group main = this.container.getMainGroup();

        final String action = request.getParameter("action");

        // Changing registries requires AllPermission; a non-secure local server grants it
        boolean impliesAllPermission = false;

        if (dm.getLocalServer() != null) {
            if (!dm.getLocalServer().isSecure()) {
                impliesAllPermission = true;
            }
        }

        // When the server exposes a permission collection, its answer replaces the result above. A
        // non-secure server whose collection lacks AllPermission therefore ends up with false.
        if (dm != null && dm.getLocalServer() != null && dm.getLocalServer().getPermissionCollection() != null) {
            impliesAllPermission = dm.getLocalServer().getPermissionCollection().implies(new AllPermission());
        }

        // Removal runs before the configuration is read at the registry lookup below, so the table
        // built on this request already omits the removed registry. Without permission, only an
        // error bean is added and the rest of the page still renders.
        if (ACTION_REMOVE_REGISTRY.equals(action)) {
            if (impliesAllPermission) {
                removeRegistry(request.getParameter("registryName"));
            } else {
                main.addWebBean(new ErrorBean(context, new SecurityException(new AllPermission().getName() + " permission is needed to configure UDDI registries.")));
            }
        }

        // Wsdiscovery configuration
        final WsDiscoveryConfiguration c = ((ConsoleConfiguration) context.getWebConfigurator().getConfiguration())
                .getWsDiscoveryConfiguration();
        // This array is what form.initialize later loads into the registries list.
        final WsDiscoveryConfiguration.UddiRegistryConfig[] uddiRegistryConfigs = c.getUddiRegistryConfig();

        // Registries list
        final SortedGroupList registriesList = new SortedGroupList(context);
        registriesList.setName("registriesList");
        registriesList.setDefaultSortingField("name");
        main.addWebBean(registriesList);

        final WebBeanValue name = new WebBeanValue(context);
        name.setName("name");
        name.setPropertyName("name");
        // Pattern beans are repeated for each item in the list; propertyName selects which
        // property of the item is shown.
        registriesList.addPaternWebBean(name);

        final WebBeanValue inquiryUrl = new WebBeanValue(context);
        inquiryUrl.setName("inquiryUrl");
        inquiryUrl.setCaption("inquiry Url");
        inquiryUrl.setPropertyName("inquiryUrl");
        registriesList.addPaternWebBean(inquiryUrl);

        final WebBeanValue publishingUrl = new WebBeanValue(context);
        publishingUrl.setName("publishingUrl");
        publishingUrl.setCaption("publishing Url");
        publishingUrl.setPropertyName("publishingUrl");
        registriesList.addPaternWebBean(publishingUrl);

        // UDDI registry web interface URL
        final StaticLink webInterfaceUrlLink = new StaticLink(context);
        webInterfaceUrlLink.setCaption("WWW");
        webInterfaceUrlLink.setPropertyName("webInterfaceUrl");
        webInterfaceUrlLink.setDataType(new TypeString());
        webInterfaceUrlLink.setName("webInterfaceUrl");
        webInterfaceUrlLink.setPropertyLabel("webInterfaceUrl");
        // The link shows a fixed label string, while its target comes from each item's
        // webInterfaceUrl property.
        webInterfaceUrlLink.setPropertyLabelDataType(new TypeFixedString("DS_Web_Interface_Url"));
        registriesList.addPaternWebBean(webInterfaceUrlLink);

        final WebBeanValue version = new WebBeanValue(context);
        version.setCaption("version");
        version.setName("version");
        version.setPropertyName("version");
        registriesList.addPaternWebBean(version);

        final Control remove = new Control(context);
        remove.setName("removeButton");
        // Each row's name property is sent as the registryName parameter, which processPage reads
        // back when the remove action arrives.
        remove.addPropertyParameter("registryName", "name");
        remove.setActionName(ACTION_REMOVE_REGISTRY);
        remove.setLabel("remove");
        // The browser asks for confirmation before a remove is submitted.
        remove.addJavaScriptChecker(null, "confirmAction", "Delete registry?");

        // Without permission the remove column is left out entirely, whereas the add control
        // further down stays visible but disabled.
        if (impliesAllPermission)
            registriesList.addPaternWebBean(remove);


        // Group to add a UDDI registry
        final Group uddiRegistryGroup = new Group(context);
        uddiRegistryGroup.setName("uddiRegistryGroup");
        uddiRegistryGroup.setCaption("Uddi Registry");
        main.addWebBean(uddiRegistryGroup);

        // Bean for adding new Registry
        final UddiRegistryBean addUddiRegistryBean = new UddiRegistryBean(context);
        // A fresh config is created on every request and bound to the add bean. It reaches the
        // stored configuration only if an add action passes all checks below. Version is preset to
        // 2 as the form's starting value.
        final WsDiscoveryConfiguration.UddiRegistryConfig uddiRegistryConfig = c.newUddiRegistryConfig();
        addUddiRegistryBean.setUddiRegistryConfig(uddiRegistryConfig);
        uddiRegistryConfig.setVersion(2);

        uddiRegistryGroup.addWebBean(addUddiRegistryBean);

        Control addRegistry = new Control(context);
        addRegistry.setName("removeButton");
        if (!impliesAllPermission) {
            addRegistry.setDisabled(true);
        }
        addRegistry.setActionName(ACTION_ADD_REGISTRY);
        addRegistry.setLabel("Add Registry");
        // These are client-side checks only: every field is required, the version must be an
        // integer, and the URL fields must be URLs. On the server, form.parse is the only
        // validation.
        addRegistry.addJavaScriptChecker(addUddiRegistryBean.nameInput, "required");
        addRegistry.addJavaScriptChecker(addUddiRegistryBean.versionInput, "required");
        addRegistry.addJavaScriptChecker(addUddiRegistryBean.versionInput, "int");
        addRegistry.addJavaScriptChecker(addUddiRegistryBean.inquiryUrlInput, "required");
        addRegistry.addJavaScriptChecker(addUddiRegistryBean.inquiryUrlInput, "URL");
        addRegistry.addJavaScriptChecker(addUddiRegistryBean.publishingUrlInput, "required");
        addRegistry.addJavaScriptChecker(addUddiRegistryBean.publishingUrlInput, "URL");
        addRegistry.addJavaScriptChecker(addUddiRegistryBean.webInterfaceUrlInput, "required");
        addRegistry.addJavaScriptChecker(addUddiRegistryBean.webInterfaceUrlInput, "URL");
        uddiRegistryGroup.addWebBean(addRegistry);

        // back button
        final Control back = new Control(context);
        back.setName("back");
        back.setLabel("GL_Back");
        // The back control returns one level up the session stack.
        back.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
        uddiRegistryGroup.addWebBean(back);

        // initialize form
        form.initialize(context, uddiRegistryConfigs);

        try {
            if (ACTION_ADD_REGISTRY.equals(action)) {
                // Permission is checked again here because a disabled button alone does not stop a
                // request carrying this action.
                if (!impliesAllPermission) {
                    throw new SecurityException(new AllPermission().getName() + " permission is needed to configure UDDI registries.");
                }

                // read uddiRegistryConfig from form
                form.parse(context);

                // The parsed config is appended and then written out. The form is then
                // reinitialized so that the list includes the new entry.
                c.addUddiRegistryConfig(uddiRegistryConfig);
                context.getWebConfigurator().flushConfiguration();

                // Re-initialize form to reflect added registry
                form.initialize(context, c.getUddiRegistryConfig());
            }
        } catch (Exception ex) {
            // Any failure here, whether permission, parsing or saving, is shown as an error bean.
            // The form is then reinitialized with null instead of the registry array.
            final ErrorBean errorBean = new ErrorBean(context, ex);
            this.container.getMainGroup().addWebBean(errorBean);
            // reset the form
            form.initialize(context, null);
        }
    }

    /**
     * If no WS discovery configuration exists yet, one is created and attached before the list is
     * rebuilt.
     */
    private void removeRegistry(String registryName) throws ConfigurationException {
        ConsoleConfiguration consoleConfiguration = (ConsoleConfiguration) context.getWebConfigurator().getConfiguration();
        WsDiscoveryConfiguration c = consoleConfiguration.getWsDiscoveryConfiguration();
        if (c == null) {
            c = consoleConfiguration.newWsDiscoveryConfiguration();
            consoleConfiguration.setWsDiscoveryConfiguration(c);
        }
        WsDiscoveryConfiguration.UddiRegistryConfig uddiRegistryConfigs[] = c.getUddiRegistryConfig();

        // clear old UddiRegistryConfig list
        c.setUddiRegistryConfig(null);

        // Remove registry with registryName
        for (int i = 0; i < uddiRegistryConfigs.length; i++) {
            WsDiscoveryConfiguration.UddiRegistryConfig uddiRegistryConfig = uddiRegistryConfigs[i];
            if (uddiRegistryConfig != null && uddiRegistryConfig.getName() != null) {
                if (!registryName.equals(uddiRegistryConfig.getName())) {
                    c.addUddiRegistryConfig(uddiRegistryConfig);
                }
            }
        }

        // Flushing persists the reduced list; without it, the change would stay only in the
        // in-memory configuration.
        context.getWebConfigurator().flushConfiguration();
    }

}
