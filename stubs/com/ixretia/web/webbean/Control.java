/* Stand-in for the console's web framework (com.ixretia.web): a submit button that posts an action, calls a task or goes back. */
package com.ixretia.web.webbean;

import com.ixretia.web.Context;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

public class Control extends WebBeanImpl {
    private String label;
    private boolean disabled;
    /** the request parameters that this button sends */
    private final Map<String, Object> parameters = new LinkedHashMap<>();
    /** parameter name to the property of the row data whose value it sends */
    private final Map<String, String> propertyParameters = new LinkedHashMap<>();

    public Control(Context context) {
        super(context);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setActionName(String actionName) {
        parameters.put("action", actionName);
    }

    public void setTargetTaskId(String targetTaskId) {
        parameters.put("targetTaskId", targetTaskId);
    }

    public void setTargetDepth(int targetDepth) {
        parameters.put("targetDepth", targetDepth);
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void addPropertyParameter(String parameter, String property) {
        propertyParameters.put(parameter, property);
    }

    /** Browser-side checks are not made by this stand-in. */
    public void addJavaScriptChecker(WebBean bean, String checker) {
    }

    public void addJavaScriptChecker(WebBean bean, String checker, String argument) {
    }

    protected void initializeBean(Context context, Object data) throws InitializationException {
        for (Map.Entry<String, String> parameter : propertyParameters.entrySet()) {
            parameters.put(parameter.getKey(), data == null ? null : property(data, parameter.getValue()));
        }
        super.initializeBean(context, data);
    }

    protected String field() {
        StringJoiner query = new StringJoiner("&", "?", "");
        for (Map.Entry<String, Object> parameter : parameters.entrySet()) {
            if (parameter.getValue() != null) {
                query.add(parameter.getKey() + "=" + URLEncoder.encode(parameter.getValue().toString(), StandardCharsets.UTF_8));
            }
        }
        return "<button type=\"submit\" formaction=\"" + escape(query.toString()) + "\""
                + (parameters.containsKey("action") ? "" : " formnovalidate") + (disabled ? " disabled>" : ">") + text(label) + "</button>";
    }
}
