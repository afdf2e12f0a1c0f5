/*
 * Builds a page for choosing a configured UDDI registry and entering a WSDL URL, then hands off to
 * wsdiscovery.PublishingInfoTask. Each request rebuilds the form from the console configuration
 * and stored values. On ACTION_GET_INFO it does three things: it resolves the chosen registry's
 * inquiry URL through UddiLogin.getUddiUrls, it stores a RegistrySpecification and the chosen
 * name, and it calls the next task with the WSDL URL. A failure after that lookup appears as an
 * ErrorBean on this page.
 */
package com.ixretia.wasp.management.console.web.wsdiscovery;

import com.ixretia.wasp.management.console.web.config.ConsoleConfiguration;
import com.ixretia.wasp.management.console.web.config.WsDiscoveryConfiguration;
import com.ixretia.wasp.management.console.web.task.SecureDomainConsoleTask;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.SelectOne;

import java.util.HashMap;
import java.util.Map;

import org.ixretia.myuddi.bp.wsdl.v2.RegistrySpecification;

public class SelectRegistryTask
        extends SecureDomainConsoleTask {

    public static final String ID = "wsdiscovery.SelectRegistryTask";
	public static final String ACTION_GET_INFO = "ACTION_GET_INFO";
	public static final String UDDI_REGISTRY_SPECIFICATION_FIND = "UDDI_REGISTRY_SPECIFICATION_FIND";
	public static final String AUTH_TOKEN = "AUTH_TOKEN";

    /**
     * Session key for the registry chosen at the last successful ACTION_GET_INFO. It differs from
     * UddiLogin's key, so the two pages remember their choices separately.
     */
    private String SELECTED_UDDI_REGISTRY_FIND = "SELECTED_UDDI_REGISTRY_FIND";

	public void processPage() throws WebException {
		Group mainGroup = container.getMainGroup();
		String action = request.getParameter("action");

		ConsoleConfiguration configuration = (ConsoleConfiguration) context
        .getWebConfigurator().getConfiguration();
		WsDiscoveryConfiguration c=configuration.getWsDiscoveryConfiguration();
    if (c==null){
      throw new WebException("wsDiscoveryConfiguration not found in console configuration.");
     }

		// A WSDL_URL request parameter, such as one passed by a calling task, takes priority and
		// is saved in localSession. Without one, the saved value is reused, so the field keeps its
		// content when the page is shown again.
		String wsdlUrl=  request.getParameter("WSDL_URL");
    if( wsdlUrl == null){
      wsdlUrl= (String) localSession.getValue("WSDL_URL");
    }else {
      localSession.putValue("WSDL_URL", wsdlUrl);
    }

		WsDiscoveryConfiguration.UddiRegistryConfig[] uddiRegistryConfigs=c.getUddiRegistryConfig();
		String[] labels=new String[uddiRegistryConfigs.length];
		String[] values=new String[uddiRegistryConfigs.length];
		// Label and value are both the configured name, which is exactly what getUddiUrls compares
		// against.
		for (int i=0;i<values.length;i++){
			values[i]=uddiRegistryConfigs[i].getName();
			labels[i]=uddiRegistryConfigs[i].getName();
		}


		Group uddiAcount = new Group(context);
		uddiAcount.setName("uddiAcount");
		uddiAcount.setCaption("UDDI Registry");
		mainGroup.addWebBean(uddiAcount);


    SelectOne registry = new SelectOne(context);
		registry.setName("uddiRegistry");
		registry.setCaption("UDDI Registry");
		registry.setLabels(labels);
		registry.setValues(values);
		// Preselect the last chosen registry, or else the first configured one. With no registries
		// configured, no default is set.
		if (session.getValue(SELECTED_UDDI_REGISTRY_FIND)!=null) {
			registry.setDefaultValue(session.getValue(SELECTED_UDDI_REGISTRY_FIND).toString());
		}else if (values.length>0) {
			registry.setDefaultValue(values[0]);
		}
    uddiAcount.addWebBean(registry);

    Input inputWsdlUrl = new Input(context);
    inputWsdlUrl.setName("inputWsdlUrl");
    inputWsdlUrl.setCaption("WSDL Url");
    inputWsdlUrl.setValue(wsdlUrl);
    inputWsdlUrl.setRequired(true);
    uddiAcount.addWebBean(inputWsdlUrl);

    Control getPublishingInfo = new Control(context);
    getPublishingInfo.setName("getPublishingInfo");
    getPublishingInfo.setLabel("Get Publishing Info");
    getPublishingInfo.setActionName(ACTION_GET_INFO);
    getPublishingInfo.addJavaScriptChecker(inputWsdlUrl, "required");
    uddiAcount.addWebBean(getPublishingInfo);

    Control editRegistries = new Control(context);
    editRegistries.setName("editRegistries");
    editRegistries.setLabel("Edit UDDI Registries");
    editRegistries.setTargetTaskId("wsdiscovery.ManageUDDIRegistriesTask");
    uddiAcount.addWebBean(editRegistries);

    Control back = new Control(context);
    back.setName("back");
    back.setLabel("GL_Back");
    // Targets one level up the session stack.
    back.setTargetDepth(context.getSessionStack().getCurrentDepth()-1);
    mainGroup.addWebBean(back);

		form.initialize(context, null);

		if (ACTION_GET_INFO.equals(action)) {
			// Index 0 of the pair from getUddiUrls is the inquiry URL. This lookup runs before the
			// try, so an unknown name leaves processPage as a WebException instead of an
			// ErrorBean.
			String inquiryURL = UddiLogin.getUddiUrls(request.getParameter(registry.getId()),
                                                  context)[0];
			try{
        RegistrySpecification registrySpecification =new RegistrySpecification(inquiryURL);
				// Kept under its own key rather than UddiLogin.UDDI_REGISTRY_SPECIFICATION, so the
				// specification that UnpublishTask reads is not replaced by this one, which is
				// built from the inquiry URL alone.
				httpSession.putValue(UDDI_REGISTRY_SPECIFICATION_FIND, registrySpecification);
        session.putValue(SELECTED_UDDI_REGISTRY_FIND, request.getParameter(registry.getId()));

        Map params = new HashMap();
        params.put("WSDL_URL", request.getParameter(inputWsdlUrl.getId()));

        // The field's value is forwarded as WSDL_URL, the same parameter name this page reads on
        // entry.
        context.getTaskDispatcher().callNewTask("wsdiscovery.PublishingInfoTask", context, context.getPage(), params);
        return;
			}catch(Exception e){
				// The error bean is added and the form initialized again, so the page renders with
				// the error below the existing form.
				ErrorBean errorBean = new ErrorBean(context);
				errorBean.setException(e);
				container.getMainGroup().addWebBean(errorBean);
				form.initialize(context, null);
				return;
			}
		}

	}

}
