/* Stand-in for the console's web framework (com.ixretia.web): a link to its value, labelled by a property or by the value. */
package com.ixretia.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.datatype.DataType;
import com.ixretia.web.webbean.datatype.TypeString;

public class StaticLink extends WebBeanImpl {
    private String propertyLabel;
    private DataType propertyLabelDataType = new TypeString();
    private String label;

    public StaticLink(Context context) {
        super(context);
    }

    public void setPropertyLabel(String propertyLabel) {
        this.propertyLabel = propertyLabel;
    }

    public void setPropertyLabelDataType(DataType propertyLabelDataType) {
        this.propertyLabelDataType = propertyLabelDataType;
    }

    protected void initializeBean(Context context, Object data) throws InitializationException {
        super.initializeBean(context, data);
        if (propertyLabel != null && data != null) {
            label = propertyLabelDataType.objectToWeb(property(data, propertyLabel));
        }
    }

    protected String field() {
        return value == null ? null : "<a href=\"" + escape(value) + "\">" + text(label != null ? label : value) + "</a>";
    }
}
