/*
 * Renders a PublishingOutput as nested display groups: one outer group, then, in this order, a
 * group per entry of the service map, the binding map and the port-type map. Each entry group
 * shows the map key's QName and a UddiStructureBean for the mapped UDDI object. Service groups
 * also get one UddiStructureBean per binding template in the service's port mapping. A set
 * outputDescription field takes precedence over the data argument, and the three maps are always
 * read from that field.
 */
package com.ixretia.wasp.management.console.web.wsdiscovery.webbean;

import com.idoox.debug.Category;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.idoox.uddi.client.structure.v2.binding.BindingTemplate;
import org.idoox.uddi.client.structure.v2.tmodel.TModel;
import org.ixretia.myuddi.bp.wsdl.v2.PublishingOutput;
import org.ixretia.myuddi.bp.wsdl.v2.PublishingServiceOutputWrapper;

public class PublishingOutDescBean extends WebBeanImpl {
    /**
     * Debug logging category; the output dump below is written only when its debug level is
     * enabled.
     */
    Category cat = Category.getCategory(PublishingOutDescBean.class.getName());
    PublishingOutput outputDescription;

    /**
     * @param context context
     */
    public PublishingOutDescBean(Context context) {
        super(context);
    }

    /**
     * @return the outputDescription
     */
    public PublishingOutput getOutputDescription() {
        return outputDescription;
    }

    /**
     * @param outputDescription the outputDescription to set
     */
    public void setOutputDescription(PublishingOutput outputDescription) {
        this.outputDescription = outputDescription;
    }

    protected void initializeBean(Context context, Object data) throws InitializationException {
        // A set field overrides whatever the caller passed, so the superclass is bound to the same
        // object the tree is built from.
        if (this.outputDescription != null)
            data = this.outputDescription;

        // With no object at all, no groups are created and the superclass is initialized with
        // null.
        if (data == null) {
            cat.debug("Publishing output is NULL");
            super.initializeBean(context, data);
            return;
        }

        // The isDebugEnabled check skips building the toString text when debugging is off.
        if (cat.isDebugEnabled() && this.outputDescription != null) {
            cat.debug("Publishing output:");
            cat.debug(this.outputDescription.toString());
        }

        Group pOutGroup = new Group(context);
        pOutGroup.setName("outputDescGroup");
        pOutGroup.setCaption("Publishing output");
        this.addWebBean(pOutGroup);

        // create a group for each service
        Map map = this.outputDescription.getServiceMap();
        if (map != null) {
            Set keys = map.keySet();

            // Groups appear in the key-set iteration order of the map, which this code does not
            // sort.
            for (Iterator iter = keys.iterator(); iter.hasNext();) {
                Group group = new Group(context);
                group.setName("businessService");
                group.setCaption("wsdl:service");
                pOutGroup.addWebBean(group);

                QName qname = (QName) iter.next();
                // Keys are cast to QName and values to PublishingServiceOutputWrapper; an entry of
                // another type throws ClassCastException.
                PublishingServiceOutputWrapper pOutWrapper = (PublishingServiceOutputWrapper) map.get(qname);

                // add service qname
                WebBeanValue qnameVal = new WebBeanValue(context);
                qnameVal.setName("qname");
                qnameVal.setCaption("QName");
                // A null key yields a null value instead of failing on toString.
                qnameVal.setValue(qname != null ? qname.toString() : null);
                group.addWebBean(qnameVal);

                UddiStructureBean bUddiStructure = new UddiStructureBean(context);
                bUddiStructure.setUddiObject(pOutWrapper.getBusinessService());
                group.addWebBean(bUddiStructure);

                Map pMap = pOutWrapper.getPortMapping();
                Set pKeys = pMap.keySet();
                // Port keys are Strings and are not displayed; only each BindingTemplate is. For
                // example, a service with two ports gets a QName value, the service structure bean
                // and two template structure beans, all in one group.
                for (Iterator iterator = pKeys.iterator(); iterator.hasNext();) {
                    String key = (String) iterator.next();
                    BindingTemplate bTemplate = (BindingTemplate) pMap.get(key);

                    UddiStructureBean templateUddiStructure = new UddiStructureBean(context);
                    templateUddiStructure.setUddiObject(bTemplate);
                    group.addWebBean(templateUddiStructure);
                }
            }
        }

        // The map variable is reused for the binding map, whose values are TModels.
        map = this.outputDescription.getBindingMap();
        if (map != null) {
            Set keys = map.keySet();

            for (Iterator iter = keys.iterator(); iter.hasNext();) {
                Group group = new Group(context);
                group.setName("binding");
                group.setCaption("wsdl:binding");
                pOutGroup.addWebBean(group);

                QName qname = (QName) iter.next();
                TModel tModel = (TModel) map.get(qname);

                // add binding qname
                WebBeanValue qnameVal = new WebBeanValue(context);
                qnameVal.setName("qname");
                qnameVal.setCaption("QName");
                qnameVal.setValue(qname != null ? qname.toString() : null);
                group.addWebBean(qnameVal);

                UddiStructureBean bUddiStructure = new UddiStructureBean(context);
                bUddiStructure.setUddiObject(tModel);
                group.addWebBean(bUddiStructure);
            }
        }

        map = this.outputDescription.getPortTypeMap();
        if (map != null) {
            Set keys = map.keySet();

            for (Iterator iter = keys.iterator(); iter.hasNext();) {
                Group group = new Group(context);
                // Port-type groups carry the same name as binding groups, so only the caption
                // tells them apart.
                group.setName("binding");
                group.setCaption("wsdl:portType");
                pOutGroup.addWebBean(group);

                QName qname = (QName) iter.next();
                TModel tModel = (TModel) map.get(qname);

                // add port type qname
                WebBeanValue qnameVal = new WebBeanValue(context);
                qnameVal.setName("qname");
                qnameVal.setCaption("QName");
                qnameVal.setValue(qname != null ? qname.toString() : null);
                group.addWebBean(qnameVal);

                UddiStructureBean bUddiStructure = new UddiStructureBean(context);
                bUddiStructure.setUddiObject(tModel);
                group.addWebBean(bUddiStructure);
            }
        }


        // Called last, after all groups are attached, with the chosen data.
        super.initializeBean(context, data);
    }
}
