/* Stand-in for the console's web framework (com.ixretia.web): a text field named by its id, bound to a data property. */
package com.ixretia.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.WebException;

import java.lang.reflect.Method;

public class Input extends WebBeanImpl {
    protected String type = "text";
    private boolean required;

    public Input(Context context) {
        super(context);
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    /** Writes the request value, through the data type, into the bound property. */
    public void parse(Context context) throws WebException {
        String text = context.getRequest().getParameter(getId());
        if (text == null || propertyName == null || data == null) {
            return;
        }
        Object object = dataType.webToObject(text);
        try {
            for (Method setter : data.getClass().getMethods()) {
                if (setter.getName().equalsIgnoreCase("set" + propertyName) && setter.getParameterCount() == 1) {
                    setter.invoke(data, object);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new WebException("Cannot set " + propertyName + ": " + e);
        }
        value = text;
    }

    protected String field() {
        return "<input type=\"" + type + "\" name=\"" + escape(getId()) + "\" value=\"" + escape(value) + "\"" + (required ? " required>" : ">");
    }
}
