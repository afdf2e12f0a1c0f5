/* Stand-in for the console's web framework (com.ixretia.web): a choice of one value among labelled values. */
package com.ixretia.web.webbean;

import com.ixretia.web.Context;

public class SelectOne extends Input {
    private String[] labels;
    private String[] values;
    private String defaultValue;

    public SelectOne(Context context) {
        super(context);
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public void setValues(String[] values) {
        this.values = values;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    protected String field() {
        StringBuilder out = new StringBuilder("<select name=\"").append(escape(getId())).append("\">");
        String selected = value != null ? value : defaultValue;
        for (int i = 0; i < values.length; i++) {
            out.append("<option value=\"").append(escape(values[i])).append(values[i].equals(selected) ? "\" selected>" : "\">")
                    .append(escape(labels[i])).append("</option>");
        }
        return out.append("</select>").toString();
    }
}
