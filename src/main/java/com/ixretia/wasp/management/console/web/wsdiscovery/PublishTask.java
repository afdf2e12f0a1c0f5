/*
 * Builds a console page that publishes a WSDL document into a UDDI registry, using the registry
 * specification and credentials stored in the HTTP session. processPage keeps the WSDL URL in the
 * task's local session. If no registry is set, it hands off to the UDDI login task. Otherwise it
 * gets an auth token and lists the businesses the account has registered. The form shows the
 * registry details, a required WSDL field, a business selector ending in a "create new" entry, and
 * a name field. When the request carries the publish action, it uses the chosen business key or
 * first saves a new business, then publishes the WSDL and swaps the form for the results.
 */
package com.ixretia.wasp.management.console.web.wsdiscovery;

import com.idoox.debug.Category;
import com.ixretia.wasp.management.console.web.task.SecureDomainConsoleTask;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.wasp.management.console.web.wsdiscovery.webbean.PublishingOutDescBean;
import com.ixretia.wasp.management.console.web.wsdiscovery.webbean.UddiStructureBean;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.WebBeanValue;

import org.idoox.uddi.UDDIException;
import org.idoox.uddi.client.api.v2.UDDIApiPublishing;
import org.idoox.uddi.client.api.v2.request.publishing.Cred;
import org.idoox.uddi.client.api.v2.request.publishing.GetAuthToken;
import org.idoox.uddi.client.api.v2.request.publishing.GetRegisteredInfo;
import org.idoox.uddi.client.api.v2.request.publishing.SaveBusiness;
import org.idoox.uddi.client.api.v2.request.publishing.UserID;
import org.idoox.uddi.client.api.v2.response.AuthToken;
import org.idoox.uddi.client.api.v2.response.BusinessDetail;
import org.idoox.uddi.client.api.v2.response.BusinessInfo;
import org.idoox.uddi.client.api.v2.response.BusinessInfos;
import org.idoox.uddi.client.api.v2.response.RegisteredInfo;
import org.idoox.uddi.client.structure.v2.base.AuthInfo;
import org.idoox.uddi.client.structure.v2.base.Name;
import org.idoox.uddi.client.structure.v2.base.Names;
import org.idoox.uddi.client.structure.v2.business.BusinessEntity;
import org.idoox.uddi.client.structure.v2.business.BusinessKey;
import org.ixretia.myuddi.bp.wsdl.v2.PublishingInput;
import org.ixretia.myuddi.bp.wsdl.v2.PublishingOutput;
import org.ixretia.myuddi.bp.wsdl.v2.RegistrySpecification;
import org.ixretia.myuddi.bp.wsdl.v2.WsdlClient;
import org.ixretia.myuddi.bp.wsdl.v2.WsdlClientImpl;

public class PublishTask extends SecureDomainConsoleTask {
    public static final String ID = "wsdiscovery.PublishTask";

    public static final String WSDL_URL = "WSDL_URL";

    public static final String ACTION_PUBLISH = "ACTION_PUBLISH";

    /**
     * Value of the last selector option; comparing the submitted selection against it decides
     * whether a new business must be saved before publishing.
     */
    private String CREATE_NEW_BUSINESS = "CREATE_NEW_BUSINESS";

    public PublishTask() {
    }

    public void processPage() throws WebException {

        Group mainGroup = container.getMainGroup();

        String action = request.getParameter("action");

        String wsdlUrl = request.getParameter(WSDL_URL);

        // A URL in the request is stored and wins. Otherwise the value remembered from an earlier
        // request of this task is reused, so the field stays filled across postbacks. On a first
        // visit with no parameter it stays null.
        if (wsdlUrl == null) {
            wsdlUrl = (String) localSession.getValue(WSDL_URL);
        } else {
            localSession.putValue(WSDL_URL, wsdlUrl);
        }

        RegistrySpecification registrySpecification = (RegistrySpecification) httpSession.getValue("UDDI_REGISTRY_SPECIFICATION");

        // Without a registry specification there are no URLs or credentials to use, so control
        // passes to the login task and none of this page's beans are built.
        if (registrySpecification == null) {

            context.getTaskDispatcher().callNewTask("wsdiscovery.UddiLogin", context, context.getPage(), null);

            return;
        }

        UDDIApiPublishing uddiApiPublishing = registrySpecification.getApiPublishing();

        AuthInfo authInfo = null;

        BusinessInfo[] businessArray = null;
        try {
            // A token is requested on every render, not only on publish; authInfo is kept because
            // the later save_business call needs it.
            AuthToken authToken = uddiApiPublishing.get_authToken(new GetAuthToken(new UserID(registrySpecification.getUserName()), new Cred(registrySpecification.getPassword())));
            authInfo = authToken.getAuthInfo();

            GetRegisteredInfo getRegisteredInfo = new GetRegisteredInfo(authToken.getAuthInfo());

            RegisteredInfo registeredInfo = uddiApiPublishing.get_registeredInfo(getRegisteredInfo);

            BusinessInfos businessInfos = registeredInfo.getBusinessInfos();

            businessArray = businessInfos.getBusinessInfoArray();

            // An account with no registered businesses can give a null array. Replacing it with an
            // empty one keeps the length+1 sizing below working, so the selector holds only
            // "<create new>".
            if (businessArray == null) {
                businessArray = new BusinessInfo[0];
            }

        } catch (UDDIException ue) {
            // If getting the token or the business list fails, only the error bean is shown and
            // the method returns before any form or publish step.
            ErrorBean errorBean = new ErrorBean(context);
            errorBean.setErrorMessage("Unable to get published businesses. " + ue.toString());
            errorBean.setException(ue);
            container.getMainGroup().addWebBean(errorBean);

            form.initialize(context, null);

            return;
        }

        Group uddiAcount = new Group(context);

        uddiAcount.setName("UDDIpublish");
        uddiAcount.setCaption("Publishing to UDDI");
        mainGroup.addWebBean(uddiAcount);


        WebBeanValue inquiryURL = new WebBeanValue(context);
        inquiryURL.setName("inquiryURL");
        inquiryURL.setCaption("UDDI Inquiry Url");
        inquiryURL.setValue(registrySpecification.getInquiryURI());
        uddiAcount.addWebBean(inquiryURL);

        WebBeanValue publishURL = new WebBeanValue(context);
        publishURL.setName("publishURL");
        publishURL.setCaption("Publishing Url");
        publishURL.setValue(registrySpecification.getPublishingURI());
        uddiAcount.addWebBean(publishURL);

        WebBeanValue userName = new WebBeanValue(context);
        userName.setName("userName");
        userName.setCaption("username");
        userName.setValue(registrySpecification.getUserName());
        uddiAcount.addWebBean(userName);

        Input inputWsdlUrl = new Input(context);
        inputWsdlUrl.setName("inputWsdlUrl");
        inputWsdlUrl.setCaption("WSDL Url");
        inputWsdlUrl.setValue(wsdlUrl);
        inputWsdlUrl.setRequired(true);
        uddiAcount.addWebBean(inputWsdlUrl);

        SelectOne selectBusiness = new SelectOne(context);
        selectBusiness.setName("selectBusiness");
        selectBusiness.setCaption("Select business");

        // Both arrays are one longer than the business list so the last slot can hold the
        // create-new option; with two businesses they take indices 0 and 1 and "<create new>"
        // takes index 2.
        String[] bCaptions = new String[businessArray.length + 1];
        String[] bValues = new String[businessArray.length + 1];
        BusinessInfo businessInfo;
        for (int i = 0; i < businessArray.length; i++) {

            businessInfo = businessArray[i];

            // The label shows the first name followed by the key in parentheses, while the
            // submitted value is the bare key, which is later wrapped in a BusinessKey.
            bCaptions[i] = businessInfo.getNames().first().getValue() + "(" +
                    businessInfo.getBusinessKey().getValue() + ")";

            bValues[i] = businessInfo.getBusinessKey().getValue();

        }

        bCaptions[businessArray.length] = "<create new>";
        bValues[businessArray.length] = CREATE_NEW_BUSINESS;

        selectBusiness.setLabels(bCaptions);
        selectBusiness.setValues(bValues);

        uddiAcount.addWebBean(selectBusiness);

        Input inputBusinessName = new Input(context);
        inputBusinessName.setName("inputBusinessName");
        inputBusinessName.setCaption("Business name");
        uddiAcount.addWebBean(inputBusinessName);


        Control publishButton = new Control(context);
        publishButton.setName("publishButton");
        publishButton.setLabel("Publish");
        // The empty-URL check happens in the browser only; the publish branch below reads the
        // parameter without testing it.
        publishButton.addJavaScriptChecker(inputWsdlUrl, "required");
        publishButton.setActionName(ACTION_PUBLISH);
        uddiAcount.addWebBean(publishButton);

        Control changeRegistry = new Control(context);
        changeRegistry.setName("changeUddi");
        changeRegistry.setLabel("Change UDDI registry");
        changeRegistry.setTargetTaskId("wsdiscovery.UddiLogin");
        uddiAcount.addWebBean(changeRegistry);

        Control back = new Control(context);
        back.setName("back");
        back.setLabel("GL_Back");
        // Points one level up the session stack, returning to the task that opened this one.
        back.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
        mainGroup.addWebBean(back);

        // The form is initialized once the full page is built and again after the publish branch
        // changes the beans, so either outcome renders its current beans.
        form.initialize(context, null);


        // Submitted values are read from the request under the ids of the beans built above in
        // this same call.
        if (ACTION_PUBLISH.equals(action)) {
            WsdlClient uddiClient = new WsdlClientImpl();
            String selectedBusiness = request.getParameter(selectBusiness.getId());
            try {

                PublishingInput publishingInput = null;

                BusinessDetail businessDetail = null;

                // Any submitted value other than the create-new marker is used as an existing
                // business key.
                if (!CREATE_NEW_BUSINESS.equals(selectedBusiness)) {
                    publishingInput = new PublishingInput(
                            request.getParameter(inputWsdlUrl.getId()),
                            new BusinessKey(request.getParameter(selectBusiness.getId()))
                    );

                } else {
                    String businessName = request.getParameter(inputBusinessName.getId());

                    // Only a missing parameter is rejected here; the thrown WebException is caught
                    // below and shown through the error bean.
                    if (businessName == null) {
                        throw new WebException("Business name can not be NULL!");
                    }

                    BusinessEntity businessEntity = new BusinessEntity(
                            new Names(new Name(businessName))
                    );

                    cat.debug("Publishing new BusinessEntity: " + businessName);

                    SaveBusiness saveBusiness = new SaveBusiness(businessEntity);

                    // The registry needs the auth info obtained at the top of this call to accept
                    // the save.
                    saveBusiness.setAuthInfo(authInfo);

                    businessDetail = registrySpecification.getApiPublishing().save_business(saveBusiness);


                    cat.debug("Business published: \n" + businessDetail.toXML());

                    // The registry assigns the key of the new business; it is taken from the first
                    // entity in the response and then used just like a key picked in the selector.
                    BusinessKey businessKey = businessDetail.getBusinessEntities().first().getBusinessKey();

                    publishingInput = new PublishingInput(
                            request.getParameter(inputWsdlUrl.getId()),
                            businessKey
                    );
                }
                PublishingOutput publishingOutput = uddiClient.publish(registrySpecification, publishingInput);

                // On success the account form and back control are removed and the results added,
                // then back is added again so it ends up last.
                mainGroup.removeWebBean(uddiAcount);
                mainGroup.removeWebBean(back);

                // businessDetail is set only in the create-new path, so the saved business entity
                // is shown only when one was created.
                if (businessDetail != null) {
                    UddiStructureBean uddiStructureBean = new UddiStructureBean(context);
                    uddiStructureBean.setUddiObject(businessDetail.getBusinessEntities().first());
                    mainGroup.addWebBean(uddiStructureBean);
                }

                PublishingOutDescBean outDescBean = new PublishingOutDescBean(context);
                outDescBean.setOutputDescription(publishingOutput);

                mainGroup.addWebBean(outDescBean);

                mainGroup.addWebBean(back);

                form.initialize(context, null);

            } catch (Exception e) {
                // Any failure in the publish steps adds the error bean after the form that is
                // already built, so the user can retry; the error bean's own back button is turned
                // off.
                ErrorBean errorBean = new ErrorBean(context);
                errorBean.setException(e);
                errorBean.setDisableBackButton(true);
                container.getMainGroup().addWebBean(errorBean);

                form.initialize(context, null);

                return;
            }


        }
    }

    /**
     * Logger for the debug messages written while saving a new business.
     */
    private static Category cat = Category.getCategory(PublishTask.class.getName());
}
