/* Stand-in for the console's web framework (com.ixretia.web): the base of the web beans, with data binding and plain HTML. */
package com.ixretia.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.datatype.DataType;
import com.ixretia.web.webbean.datatype.TypeString;

import java.util.ArrayList;
import java.util.List;

public class WebBeanImpl implements WebBean {
    protected Context context;
    protected List<WebBean> childList = new ArrayList<>();
    protected String name;
    protected String caption;
    protected String value;
    protected String propertyName;
    protected DataType dataType = new TypeString();
    /** the data object of the last initialize */
    protected Object data;

    public WebBeanImpl(Context context) {
        this.context = context;
    }

    public String getId() {
        return name;
    }

    public void addWebBean(WebBean bean) {
        childList.add(bean);
    }

    public void removeWebBean(WebBean bean) {
        childList.remove(bean);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public void initialize(Context context, Object data) throws InitializationException {
        initializeBean(context, data);
    }

    /** Takes this bean's value from the data's property and hands the data on to the beans inside. */
    protected void initializeBean(Context context, Object data) throws InitializationException {
        this.data = data;
        if (propertyName != null && data != null) {
            value = dataType.objectToWeb(property(data, propertyName));
        }
        for (WebBean child : childList) {
            child.initialize(context, data);
        }
    }

    public void parse(Context context) throws WebException {
        for (WebBean child : childList) {
            child.parse(context);
        }
    }

    public void render(StringBuilder out) throws WebException {
        String field = field();
        if (field != null) {
            out.append("<div>").append(caption == null ? "" : "<b>" + text(caption) + "</b> ").append(field).append("</div>\n");
        }
        for (WebBean child : childList) {
            child.render(out);
        }
    }

    /** @return this bean's own value as HTML, or null when it shows none */
    protected String field() {
        return value == null ? null : escape(value);
    }

    /** @return the message of that key, or the text itself, as HTML */
    protected String text(String key) {
        return escape(context.getResourceBundle().getString(key));
    }

    /** @return the value of a property path such as errno.value */
    protected static Object property(Object data, String path) throws InitializationException {
        for (String part : path.split("\\.")) {
            if (data == null) {
                return null;
            }
            try {
                data = data.getClass().getMethod("get" + Character.toUpperCase(part.charAt(0)) + part.substring(1)).invoke(data);
            } catch (ReflectiveOperationException e) {
                throw new InitializationException("No property " + path + " in " + data.getClass().getName());
            }
        }
        return data;
    }

    public static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
