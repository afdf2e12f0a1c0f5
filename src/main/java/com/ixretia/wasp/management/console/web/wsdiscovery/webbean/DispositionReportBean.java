/*
 * Shows the outcome of an unpublish call as a web-bean tree built from a UDDI DispositionReport.
 * initializeBean adds one group holding a boolean value and a sorted list whose three pattern
 * beans describe each result's error info, error code and key type. It then hands the report's
 * result array to the superclass as the bean data. setReport must be called before initialization,
 * since initializeBean reads the field directly.
 */
package com.ixretia.wasp.management.console.web.wsdiscovery.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeBoolean;

import org.idoox.uddi.client.api.v2.response.DispositionReport;

public class DispositionReportBean extends WebBeanImpl {

    DispositionReport report;

    /**
     * @return the report
     */
    public DispositionReport getReport() {
        return report;
    }

    /**
     * @param report the report to set
     */
    public void setReport(DispositionReport report) {
        this.report = report;
    }

    /**
     * @param context context
     */
    public DispositionReportBean(Context context) {
        super(context);
    }

    protected void initializeBean(Context context, Object object) throws InitializationException {
        WebBeanValue value;
        SortedGroupList list;

        Group unpublishGroup = new Group(context);
        unpublishGroup.setName("unpublishResultGroup");
        unpublishGroup.setCaption("Unpublish result");
        this.addWebBean(unpublishGroup);

        value = new WebBeanValue(context);
        value.setName("uddiDispositionReport");
        value.setCaption("Unpublish succesfull");
        // The flag is whatever resultIs(0) returns, converted to its display form by TypeBoolean
        // rather than bound through a property path.
        value.setValue(new TypeBoolean().objectToWeb(Boolean.valueOf(report.resultIs(0))));
        unpublishGroup.addWebBean(value);

        list = new SortedGroupList(context);
        list.setName("unpublishResultsList");
        unpublishGroup.addWebBean(list);

        value = new WebBeanValue(context);
        value.setName("errInfo");
        value.setCaption("Error Info");
        value.setPropertyName("errInfo.value");
        // The pattern beans share the list and differ only in name, caption and property path.
        list.addPaternWebBean(value);

        value = new WebBeanValue(context);
        value.setName("errno");
        value.setCaption("Error Code");
        value.setPropertyName("errno.value");
        list.addPaternWebBean(value);

        value = new WebBeanValue(context);
        value.setName("keyType");
        value.setCaption("Key Type");
        value.setPropertyName("keyType.value");
        list.addPaternWebBean(value);

        // The result array, not the report itself, becomes this bean's data.
        super.initializeBean(context, report.getResults().getResultArray());
    }

}
