/*
 * Shows where a WSDL document is already published in the UDDI registry chosen for searching.
 * processPage handles the WSDL URL the same way as the publish page, but reads the registry from a
 * separate session key. If the registry or URL is missing, it hands off to the registry-selection
 * task. Otherwise it shows the inquiry URL and WSDL URL, asks the WSDL client for publishing info
 * and adds one description bean per publishing output, ending with a back control.
 */
package com.ixretia.wasp.management.console.web.wsdiscovery;

import com.ixretia.wasp.management.console.web.task.SecureDomainConsoleTask;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.wasp.management.console.web.wsdiscovery.webbean.PublishingOutDescBean;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.WebBeanValue;

import org.ixretia.myuddi.bp.wsdl.v2.PublishingInfoOutput;
import org.ixretia.myuddi.bp.wsdl.v2.PublishingOutput;
import org.ixretia.myuddi.bp.wsdl.v2.RegistrySpecification;
import org.ixretia.myuddi.bp.wsdl.v2.WsdlClient;
import org.ixretia.myuddi.bp.wsdl.v2.WsdlClientImpl;

public class PublishingInfoTask extends SecureDomainConsoleTask {

    public static final String ID = "wsdiscovery.PublishingInfoTask";

    public PublishingInfoTask() {
    }

    public void processPage() throws WebException {
        Group mainGroup = container.getMainGroup();

        // Uses the same parameter and local-session key name as PublishTask, with the same
        // override-and-store rule.
        String wsdlUrl = request.getParameter(PublishTask.WSDL_URL);

        if (wsdlUrl == null) {
            wsdlUrl = (String) localSession.getValue(PublishTask.WSDL_URL);
        } else {
            localSession.putValue(PublishTask.WSDL_URL, wsdlUrl);
        }

        RegistrySpecification registrySpecification = (RegistrySpecification)
                httpSession.getValue("UDDI_REGISTRY_SPECIFICATION_FIND");

        if (registrySpecification == null || wsdlUrl == null) {
            context.getTaskDispatcher().callNewTask("wsdiscovery.SelectRegistryTask", context, context.getPage(), null);
            return;
        }

        Group registryGroup = new Group(context);
        registryGroup.setName("registryGroup");
        registryGroup.setCaption("UDDI Registry");
        mainGroup.addWebBean(registryGroup);

        WebBeanValue inquiryURL = new WebBeanValue(context);
        inquiryURL.setName("inquiryURL");
        inquiryURL.setCaption("Inquiry Url");
        inquiryURL.setValue(registrySpecification.getInquiryURI());
        registryGroup.addWebBean(inquiryURL);

        WebBeanValue wsdlLocationBean = new WebBeanValue(context);
        wsdlLocationBean.setName("inputWsdlUrl");
        wsdlLocationBean.setCaption("WSDL Url");
        wsdlLocationBean.setValue(wsdlUrl);
        registryGroup.addWebBean(wsdlLocationBean);

        WsdlClient uddiClient = new WsdlClientImpl();

        try {

            PublishingInfoOutput output = uddiClient.getPublishingInfo(registrySpecification, wsdlUrl);

            // The "not published" message covers both a null result and one with no outputs. With
            // a null result the next check also throws, so the page shows the message and an error
            // bean together.
            if (output == null || output.getPublishingOutputs() == null || output.getPublishingOutputs().length == 0) {
                WebBeanValue value = new WebBeanValue(context);
                value.setName("serviceNotPublished");
                value.setValue(context.getResourceBundle().getString("wsdiscovery.WSDL_IS_NOT_PUBLISHED", wsdlUrl));
                mainGroup.addWebBean(value);
            }

            if (output == null) {
                throw new WebException("PublishingDescription is NULL!");
            }

            PublishingOutput[] outputDescriptions = output.getPublishingOutputs();

            // A null outputs array is skipped; otherwise each output gets its own description
            // bean, in array order.
            if (outputDescriptions != null) {
                for (int i = 0; i < outputDescriptions.length; i++) {

                    PublishingOutDescBean outDescBean = new PublishingOutDescBean(context);
                    outDescBean.setOutputDescription(outputDescriptions[i]);
                    mainGroup.addWebBean(outDescBean);
                }
            }
        } catch (Exception e) {
            // Unlike PublishTask, the error path does not return, so the back control and form
            // initialization below still run.
            ErrorBean errorBean = new ErrorBean(context);
            errorBean.setException(e);
            errorBean.setDisableBackButton(true);
            container.getMainGroup().addWebBean(errorBean);

        }

        Control back = new Control(context);
        back.setName("back");
        back.setLabel("GL_Back");
        // Points one level up the session stack, back to the calling task.
        back.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
        mainGroup.addWebBean(back);

        form.initialize(context, null);

    }
}
