/*
 * Shows a login form for a configured UDDI registry and, on ACTION_UDDI_LOGIN, checks the entered
 * username and password against that registry before remembering them. The static getUddiUrls
 * turns a registry name into its inquiry and publishing URLs; SelectRegistryTask uses it as well.
 * The new RegistrySpecification is tried by getting an auth token and then the registered info
 * with it. Only when both calls succeed is it put in httpSession under
 * UDDI_REGISTRY_SPECIFICATION, where UnpublishTask looks for it, and control returned to the
 * calling task. Any exception keeps the user on this form with an ErrorBean.
 */
package com.ixretia.wasp.management.console.web.wsdiscovery;

import com.ixretia.wasp.management.console.web.config.ConsoleConfiguration;
import com.ixretia.wasp.management.console.web.config.WsDiscoveryConfiguration;
import com.ixretia.wasp.management.console.web.task.SecureDomainConsoleTask;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.web.Context;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.Secret;
import com.ixretia.web.webbean.SelectOne;

import org.idoox.uddi.client.api.v2.UDDIApiPublishing;
import org.idoox.uddi.client.api.v2.request.publishing.Cred;
import org.idoox.uddi.client.api.v2.request.publishing.GetAuthToken;
import org.idoox.uddi.client.api.v2.request.publishing.GetRegisteredInfo;
import org.idoox.uddi.client.api.v2.request.publishing.UserID;
import org.idoox.uddi.client.api.v2.response.AuthToken;
import org.idoox.uddi.client.api.v2.response.BusinessInfos;
import org.idoox.uddi.client.api.v2.response.RegisteredInfo;
import org.ixretia.myuddi.bp.wsdl.v2.RegistrySpecification;

public class UddiLogin
        extends SecureDomainConsoleTask {

    public static final String ID = "wsdiscovery.UddiLogin";
	public static final String ACTION_UDDI_LOGIN = "ACTION_UDDI_LOGIN";
  public static final String UDDI_REGISTRY_SPECIFICATION = "UDDI_REGISTRY_SPECIFICATION";
  public static final String AUTH_TOKEN = "AUTH_TOKEN";

  /**
   * Session key for the registry used in the last successful login, read below to preselect it.
   */
  private String SELECTED_UDDI_REGISTRY= "SELECTED_UDDI_REGISTRY";

	public void processPage() throws WebException {
		Group mainGroup = container.getMainGroup();
		String action = request.getParameter("action");

		ConsoleConfiguration configuration = (ConsoleConfiguration) context
        .getWebConfigurator().getConfiguration();
		WsDiscoveryConfiguration c=configuration.getWsDiscoveryConfiguration();
    if (c==null){
      throw new WebException("wsDiscoveryConfiguration not found in console configuration.");
    }
    WsDiscoveryConfiguration.UddiRegistryConfig[] uddiRegistryConfigs=c.getUddiRegistryConfig();
    String[] labels=new String[uddiRegistryConfigs.length];
    String[] values=new String[uddiRegistryConfigs.length];
    // Option label and value are both the configured name, which getUddiUrls matches on.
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
    // Prefer the last successfully logged-in registry, or else the first configured one. An empty
    // configuration leaves no default.
    if (session.getValue(SELECTED_UDDI_REGISTRY)!=null){
      registry.setDefaultValue(session.getValue(SELECTED_UDDI_REGISTRY).toString());
    }else if (values.length>0) {
      registry.setDefaultValue(values[0]);
    }
    uddiAcount.addWebBean(registry);

		Input userName = new Input(context);
		userName.setName("userName");
		userName.setCaption("username");
		userName.setRequired(true);
		uddiAcount.addWebBean(userName);

    Secret password = new Secret(context);
    password.setName("password");
    password.setCaption("password");
    password.setRequired(true);
    uddiAcount.addWebBean(password);

    Control loginButton = new Control(context);
    loginButton.setName("loginButton");
    loginButton.setLabel("Login to UDDI Registry");
    loginButton.setActionName(ACTION_UDDI_LOGIN);
    uddiAcount.addWebBean(loginButton);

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

		if (UddiLogin.ACTION_UDDI_LOGIN.equals(action)) {
      // Both calls resolve the same name to the same pair: index 0 is the inquiry URL and index 1
      // the publishing URL. They run before the try, so an unknown name propagates as a
      // WebException rather than an ErrorBean.
      String inquiryURL = getUddiUrls(request.getParameter(registry.getId()),
                                                  context)[0];
      String publishURL = getUddiUrls(request.getParameter(registry.getId()),
                                              context)[1];
      try {
        RegistrySpecification registrySpecification = new RegistrySpecification(request.getParameter(userName.getId()),request.getParameter(password.getId()),inquiryURL,publishURL);
        // check the credentials against the registry before storing them
        UDDIApiPublishing api = registrySpecification.getApiPublishing();
        // The token obtained with the entered credentials is used for a get_registeredInfo call.
        // If either call throws, the catch below runs and nothing is stored.
        AuthToken token = api.get_authToken(new GetAuthToken(new UserID(registrySpecification.getUserName()),new Cred(registrySpecification.getPassword())));
        GetRegisteredInfo input = new GetRegisteredInfo(token.getAuthInfo());
        RegisteredInfo registeredInfo = api.get_registeredInfo(input);
        BusinessInfos infos=registeredInfo.getBusinessInfos();
        infos.getBusinessInfoArray();

        // Stored in httpSession under the key UnpublishTask checks. When that key is empty,
        // UnpublishTask calls this task, so after this the stored credentials are found on its
        // next request.
        httpSession.putValue(UddiLogin.UDDI_REGISTRY_SPECIFICATION, registrySpecification);
        session.putValue(SELECTED_UDDI_REGISTRY, request.getParameter(registry.getId()));

        // Returns to the task that called this one, such as UnpublishTask.
        context.getTaskDispatcher().returnFromTask(1, context, context.getPage(), null);
        return;

      }
      catch(Exception e){
        ErrorBean errorBean = new ErrorBean(context);
        errorBean.setException(e);
        // Only the error bean's own back button is disabled; the page's back control added above
        // remains.
        errorBean.setDisableBackButton(true);
        container.getMainGroup().addWebBean(errorBean);
        form.initialize(context, null);
        return;
      }
    }
   }

  /**
   * Scans the configured registries in order and returns {inquiryUrl, publishingUrl} for the first
   * whose name equals registryName, so with duplicate names the earlier entry wins. A name not
   * found throws WebException naming it. For example, if the second entry is named "test",
   * getUddiUrls("test", ctx) returns that entry's inquiry URL at index 0 and its publishing URL at
   * index 1.
   */
  public static String[] getUddiUrls(String registryName,Context context)throws WebException{
    ConsoleConfiguration configuration = (ConsoleConfiguration) context
           .getWebConfigurator().getConfiguration();
    WsDiscoveryConfiguration.UddiRegistryConfig[] uddiRegistryConfigs=configuration.getWsDiscoveryConfiguration().getUddiRegistryConfig();
    for (int i=0;i<uddiRegistryConfigs.length;i++){
      WsDiscoveryConfiguration.UddiRegistryConfig uddiRegistryConfig=uddiRegistryConfigs[i];
      if (registryName.equals(uddiRegistryConfig.getName())){
        return new String[]{uddiRegistryConfig.getInquiryUrl(),uddiRegistryConfig.getPublishingUrl()};
      }
      
    }
    throw new WebException("Unable to find registry "+registryName);
  }
}
