/*
 * Removes a WSDL-described service from a UDDI registry, using the credentials UddiLogin leaves in
 * httpSession. With no RegistrySpecification stored, the task immediately calls UddiLogin and
 * stops. Otherwise it shows the registry URLs and username read-only, a WSDL URL field, and
 * controls to unpublish or change registry. On ACTION_UNPUBLISH it passes the specification and
 * WSDL URL to a WsdlClientImpl and swaps the form for the returned disposition report, or shows an
 * ErrorBean if the call throws.
 */
package com.ixretia.wasp.management.console.web.wsdiscovery;

import com.ixretia.wasp.management.console.web.task.SecureDomainConsoleTask;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.wasp.management.console.web.wsdiscovery.webbean.DispositionReportBean;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.WebBeanValue;

import org.idoox.uddi.client.api.v2.response.DispositionReport;
import org.ixretia.myuddi.bp.wsdl.v2.RegistrySpecification;
import org.ixretia.myuddi.bp.wsdl.v2.UnpublishingInput;
import org.ixretia.myuddi.bp.wsdl.v2.WsdlClient;
import org.ixretia.myuddi.bp.wsdl.v2.WsdlClientImpl;

public class UnpublishTask extends SecureDomainConsoleTask {
  /**
   * Id of unpublish task
   */
  public static final String ID = "wsdiscovery.UnpublishTask";

  /**
   * Action name sent by the Unpublish control and tested below.
   */
  private String ACTION_UNPUBLISH = "ACTION_UNPUBLISH";


	public void processPage() throws WebException {
	  Group mainGroup = container.getMainGroup();
	  
	  String action = request.getParameter("action");

	  // A WSDL_URL request parameter takes priority and is saved in localSession; otherwise the
	  // saved value prefills the field.
	  String wsdlUrl=  request.getParameter("WSDL_URL");
    if( wsdlUrl == null){
      wsdlUrl= (String) localSession.getValue("WSDL_URL");
    }else {
      localSession.putValue("WSDL_URL", wsdlUrl);
    }
	  
	  // try to get registry parameters
	  RegistrySpecification registrySpecification =(RegistrySpecification)httpSession.getValue(UddiLogin.UDDI_REGISTRY_SPECIFICATION);
	  // if no registry parameters found, display UddiLogin task
  	if (registrySpecification==null){
      context.getTaskDispatcher().callNewTask(UddiLogin.ID, context,context.getPage(), null);
      return;
    }
   
    Group unPublishGroup = new Group(context);
    unPublishGroup.setName("unPublishGroup");
    unPublishGroup.setCaption("Unpublish service");
    mainGroup.addWebBean(unPublishGroup);

    WebBeanValue inquiryURL = new WebBeanValue(context);
    inquiryURL.setName("inquiryURL");
    inquiryURL.setCaption("Inquiry Url");
    inquiryURL.setValue(registrySpecification.getInquiryURI());
    unPublishGroup.addWebBean(inquiryURL);

    WebBeanValue publishURL = new WebBeanValue(context);
    publishURL.setName("publishURL");
    publishURL.setCaption("Publishing Url");
    publishURL.setValue(registrySpecification.getPublishingURI());
    unPublishGroup.addWebBean(publishURL);

    WebBeanValue userName = new WebBeanValue(context);
    userName.setName("userName");
    userName.setCaption("username");
    userName.setValue(registrySpecification.getUserName());
    unPublishGroup.addWebBean(userName);

    Input wsdlLocationBean = new Input(context);
    wsdlLocationBean.setName("inputWsdlUrl");
    wsdlLocationBean.setCaption("WSDL Url");
    wsdlLocationBean.setValue(wsdlUrl);
    wsdlLocationBean.setRequired(true);
    unPublishGroup.addWebBean(wsdlLocationBean);

    Control unPublishButton = new Control(context);
    unPublishButton.setName("unPublishButton");
    unPublishButton.setLabel("Unpublish");
    // Before submitting, the user must confirm the prompt, and the WSDL URL field must not be
    // empty.
    unPublishButton.addJavaScriptChecker(null, "confirmAction","Unpublish service?");
    unPublishButton.addJavaScriptChecker(wsdlLocationBean, "required");
    unPublishButton.setActionName(ACTION_UNPUBLISH);
    unPublishGroup.addWebBean(unPublishButton);
  
	  Control changeRegistry = new Control(context);
    changeRegistry.setName("changeUddi");
    changeRegistry.setLabel("Change UDDI registry");
    // Opens UddiLogin even when credentials exist; a successful login there replaces the stored
    // specification.
    changeRegistry.setTargetTaskId(UddiLogin.ID);
    unPublishGroup.addWebBean(changeRegistry);

	  Control back = new Control(context);
    back.setName("back");
    back.setLabel("GL_Back");
    back.setTargetDepth(context.getSessionStack().getCurrentDepth()-1);
    mainGroup.addWebBean(back);

	  form.initialize(context, null);

	  if (ACTION_UNPUBLISH.equals(action)) {

	    WsdlClient uddiClient =new WsdlClientImpl();

	    UnpublishingInput unpublishingInput=new UnpublishingInput();

		  try{
        
        // The value typed into the field overrides the WSDL_URL used to prefill it and is saved
        // for the next visit.
        if (request.getParameter(wsdlLocationBean.getId())!=null){
          wsdlUrl=  request.getParameter(wsdlLocationBean.getId());
          localSession.putValue("WSDL_URL", wsdlUrl);
        }
        unpublishingInput.setWsdlUri(wsdlUrl);
	  	  DispositionReport report=uddiClient.unpublish(registrySpecification, unpublishingInput);

		    // Back is removed and re-added so it sits after the report bean, which takes the place
		    // of the unpublish form.
		    mainGroup.removeWebBean(back);
        mainGroup.removeWebBean(unPublishGroup);
		    DispositionReportBean dispositionReportBean = new DispositionReportBean(context);
		    dispositionReportBean.setReport(report);
		    mainGroup.addWebBean(dispositionReportBean);
		    mainGroup.addWebBean(back);
		    form.initialize(context, null);
		  }catch(Exception e){
		    // On failure the form stays in place, with the error appended below it and the error's
		    // own back button disabled.
		    ErrorBean errorBean = new ErrorBean(context,e);
		    mainGroup.addWebBean(errorBean);
		    errorBean.setDisableBackButton(true);
		    form.initialize(context, null);
		    return;
		  }

		}


  }

}
