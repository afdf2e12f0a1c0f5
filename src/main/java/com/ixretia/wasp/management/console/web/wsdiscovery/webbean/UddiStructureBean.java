/*
 * Renders one UDDI object as a tree of display groups. initializeBean picks a private initialize
 * overload by runtime type: a TModel shows its key, names and descriptions, and a binding template
 * its key, descriptions and access point. A business service shows its key, names, descriptions
 * and nested binding templates, and a business entity its key, names, descriptions and nested
 * services. Any other UDDIListObject gets a generic group with its class name and UUID, and a null
 * object gets a single placeholder value. addNameDescBeans is shared by the typed overloads to add
 * name and description rows.
 */
package com.ixretia.wasp.management.console.web.wsdiscovery.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.StaticLink;
import com.ixretia.web.webbean.WebBean;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import org.idoox.uddi.UDDIException;
import org.idoox.uddi.client.structure.v2.base.Description;
import org.idoox.uddi.client.structure.v2.base.Descriptions;
import org.idoox.uddi.client.structure.v2.base.Name;
import org.idoox.uddi.client.structure.v2.base.Names;
import org.idoox.uddi.client.structure.v2.base.UDDIListObject;
import org.idoox.uddi.client.structure.v2.binding.BindingTemplate;
import org.idoox.uddi.client.structure.v2.binding.BindingTemplates;
import org.idoox.uddi.client.structure.v2.business.BusinessEntity;
import org.idoox.uddi.client.structure.v2.service.BusinessService;
import org.idoox.uddi.client.structure.v2.service.BusinessServices;
import org.idoox.uddi.client.structure.v2.tmodel.TModel;

public class UddiStructureBean extends WebBeanImpl {

    /**
     * The object to render; set through setUddiObject before initialization, and null leads to the
     * empty placeholder.
     */
    private UDDIListObject uddiObject;

    /**
     * @param context context
     */
    public UddiStructureBean(Context context) {
        super(context);
    }

    /**
     * @return Returns the uddiObject.
     */
    public UDDIListObject getUddiObject() {
        return uddiObject;
    }

    /**
     * @param uddiObject The uddiObject to set.
     */
    public void setUddiObject(UDDIListObject uddiObject) {
        this.uddiObject = uddiObject;
    }

    protected void initializeBean(Context context, Object data) throws InitializationException {

        if (uddiObject != null) {
            // The casts matter: overloads are chosen by static type, so without them every branch
            // would call the generic UDDIListObject overload. Checks run in this order and the
            // first match wins.
            if (uddiObject instanceof TModel)
                initialize((TModel) uddiObject, this);
            else if (uddiObject instanceof BindingTemplate)
                initialize((BindingTemplate) uddiObject, this);
            else if (uddiObject instanceof BusinessService)
                initialize((BusinessService) uddiObject, this);
            else if (uddiObject instanceof BusinessEntity)
                initialize((BusinessEntity) uddiObject, this);
            else
                initialize(uddiObject, this);
        } else {
            // No structure group is created for a null object; only this value is added.
            WebBeanValue value = new WebBeanValue(context);
            value.setCaption("empty");
            value.setName("empty");
            value.setValue("record is empty.");
            this.addWebBean(value);
        }

        // Runs after the children are attached, with the caller's data unchanged.
        super.initializeBean(context, data);
    }

    /**
     * Initializes class name and UUID for UDDIListObject
     * @param uddiObject
     * @param parentGroup
     */
    private void initialize(UDDIListObject uddiObject, WebBean parentGroup) {
        // Fallback display, used only for types not handled by a dedicated overload.
        Group uddiStructureGroup = new Group(super.context);
        uddiStructureGroup.setName("uddiObjectGroup");
        uddiStructureGroup.setCaption("UDDI Object");
        parentGroup.addWebBean(uddiStructureGroup);

        // add uddiObject class
        WebBeanValue name = new WebBeanValue(super.context);
        name.setCaption("name");
        name.setName("name");
        // The runtime class name is shown, so a concrete subclass appears under its own fully
        // qualified name.
        name.setValue(uddiObject.getClass().getName());
        uddiStructureGroup.addWebBean(name);

        // add uddiObject uuid key
        WebBeanValue uuid = new WebBeanValue(super.context);
        uuid.setCaption("uuid");
        uuid.setName("uuid");
        // A missing UUID gives a null value rather than an exception; the key getters below follow
        // the same pattern.
        uuid.setValue(uddiObject.getUUID() != null ? uddiObject.getUUID().getValue() : null);
        uddiStructureGroup.addWebBean(uuid);
    }

    /**
     * Initializes BusinessEntity tree in bean tree
     * @param businessEntity
     * @param parentGroup
     */
    private void initialize(BusinessEntity businessEntity, WebBean parentGroup) {

        // Top group for the entity; the key, names, descriptions and service groups all go inside
        // it.
        Group businessEntityInfoGroup = new Group(super.context);
        businessEntityInfoGroup.setName("businessEntityInfoGroup");
        businessEntityInfoGroup.setCaption("Business Entity");
        parentGroup.addWebBean(businessEntityInfoGroup);

        // add businessKey
        WebBeanValue businessUuidBean = new WebBeanValue(super.context);
        businessUuidBean.setCaption("businessKey");
        businessUuidBean.setName("businessKey");
        businessUuidBean.setValue(businessEntity.getBusinessKey() != null ? businessEntity.getBusinessKey().getValue() : null);
        businessEntityInfoGroup.addWebBean(businessUuidBean);

        // add name and description
        addNameDescBeans(businessEntityInfoGroup, businessEntity);

        // add all services
        BusinessServices services = businessEntity.getBusinessServices();

        // An entity without services stops after its key, names and descriptions.
        if(services == null)
            return;
        while (services.hasNext()) {
            // Each service becomes a nested group under the entity's group, which in turn holds
            // that service's binding templates.
            initialize(services.next(), businessEntityInfoGroup);
        }
    }

    /**
     * Add all <description> and <name> subelements of the UDDI object to the
     * given group.
     * @param rootGroup
     * @param uddiObject
     */
    private void addNameDescBeans(Group rootGroup, UDDIListObject uddiObject) {
        Names names = null;
        Descriptions descriptions = null;

        // The checks are independent ifs, each filling only what its type offers: a
        // BindingTemplate supplies descriptions but leaves names null, so it never gets name rows.
        if (uddiObject instanceof BusinessEntity){
            descriptions = ((BusinessEntity) uddiObject).getDescriptions();
            names = ((BusinessEntity) uddiObject).getNames();
        }
        if (uddiObject instanceof TModel){
            descriptions = ((TModel) uddiObject).getDescriptions();
            try {
                // A TModel has a single name, wrapped in a Names list; if that throws
                // UDDIException, names stays null and no name row is added.
                names = new Names(((TModel)uddiObject).getName());
            } catch (UDDIException e) {
            }
        }
        if (uddiObject instanceof BindingTemplate) {
            descriptions = ((BindingTemplate)uddiObject).getDescriptions();
        }
        if (uddiObject instanceof BusinessService){
            descriptions = ((BusinessService)uddiObject).getDescriptions();
            names = ((BusinessService)uddiObject).getNames();
        }

        // add name elements
        if (names != null && names.size() > 0) {
            Name[] nameArray = names.getNameArray();

            for (int i = 0; i < nameArray.length; i++) {
                Name curName = nameArray[i];

                // Each name is its own WebBeanValue, and all of them share the bean name name.
                WebBeanValue nameBean = new WebBeanValue(super.context);
                nameBean.setCaption("name");
                nameBean.setName("name");
                nameBean.setValue(curName.getValue());
                rootGroup.addWebBean(nameBean);
            }
        }

        // add descriptions elements
        if (descriptions != null && descriptions.size() > 0) {
            Description[] desc = descriptions.getDescriptionArray();

            for (int i = 0; i < desc.length; i++) {
                Description curDescription = desc[i];

                WebBeanValue descBean = new WebBeanValue(super.context);
                descBean.setCaption("description");
                // Description rows use the bean name descBean, while name rows use name.
                descBean.setName("descBean");
                descBean.setValue(curDescription.getValue());
                rootGroup.addWebBean(descBean);
            }
        }
    }

    /**
     * Initializes businessService tree.
     * @param businessService
     * @param parentGroup
     */
    private void initialize(BusinessService businessService, WebBean parentGroup) {
        Group businessServiceInfoGroup = new Group(super.context);
        businessServiceInfoGroup.setName("businessServiceInfoGroup");
        businessServiceInfoGroup.setCaption("BusinessServiceInfo");
        parentGroup.addWebBean(businessServiceInfoGroup);

        // add businessKey
        WebBeanValue serviceUuidBean = new WebBeanValue(super.context);
        serviceUuidBean.setCaption("businessKey");
        serviceUuidBean.setName("businessKey");
        // The value shown under businessKey is the service's getBusinessKey, or null when absent.
        serviceUuidBean.setValue(businessService.getBusinessKey() != null ? businessService.getBusinessKey().getValue()
                : null);
        businessServiceInfoGroup.addWebBean(serviceUuidBean);

        // add name and description
        addNameDescBeans(businessServiceInfoGroup, businessService);

        // initializing binding templates
        BindingTemplates bindingTemplates = businessService.getBindingTemplates();

        // Each template becomes a nested group under the service group, holding its key,
        // descriptions and access point.
        while (bindingTemplates.hasNext()) {
            initialize(bindingTemplates.next(), businessServiceInfoGroup);
        }
    }

    /**
     * Initializes bindingTemplate tree in bean tree
     * @param bindingTemplate
     * @param parentGroup
     */
    private void initialize(BindingTemplate bindingTemplate, WebBean parentGroup) {

        // Templates are drawn under parentGroup, which is this bean for a lone template or a
        // service group when reached from a service.
        Group bindingTemplateInfosGroup = new Group(super.context);
        bindingTemplateInfosGroup.setName("bindingTemplateInfosGroup");
        bindingTemplateInfosGroup.setCaption("Binding Template");
        parentGroup.addWebBean(bindingTemplateInfosGroup);

        // add binding key to this group
        WebBeanValue bindingUuidBean = new WebBeanValue(super.context);
        bindingUuidBean.setCaption("bindingKey");
        bindingUuidBean.setName("bindingKey");
        bindingUuidBean.setValue(bindingTemplate.getBindingKey() != null ? bindingTemplate.getBindingKey().getValue() : null);
        bindingTemplateInfosGroup.addWebBean(bindingUuidBean);

        // add name and description
        addNameDescBeans(bindingTemplateInfosGroup, bindingTemplate);

        // add access descriptor
        StaticLink accessDescriptorBean = new StaticLink(super.context);
        accessDescriptorBean.setCaption("Access Point");
        // The access point value serves as both the link's name and value; both are null when the
        // template has no access point.
        accessDescriptorBean.setName(bindingTemplate.getAccessPoint() != null ? bindingTemplate.getAccessPoint().getValue() : null);
        accessDescriptorBean.setValue(bindingTemplate.getAccessPoint() != null ? bindingTemplate.getAccessPoint().getValue() : null);
        bindingTemplateInfosGroup.addWebBean(accessDescriptorBean);
    }

    /**
     * Initializes tModel tree in bean tree.
     * @param tModel
     * @param parentGroup
     */
    private void initialize(TModel tModel, WebBean parentGroup){
        // The tModel group goes under parentGroup, which here is always the bean itself.
        Group tModelInfosGroup = new Group(super.context);
        tModelInfosGroup.setName("tModelInfosGroup");
        tModelInfosGroup.setCaption("TModel");
        parentGroup.addWebBean(tModelInfosGroup);

        // add tModelKey
        WebBeanValue tModelUuidBean = new WebBeanValue(super.context);
        tModelUuidBean.setCaption("tModelKey");
        tModelUuidBean.setName("tModelKey");
        tModelUuidBean.setValue(tModel.getTModelKey() != null ? tModel.getTModelKey().getValue() : null);
        tModelInfosGroup.addWebBean(tModelUuidBean);

        // A tModel has no nested structures, so the tree ends with its names and descriptions.
        addNameDescBeans(tModelInfosGroup, tModel);
    }

}
