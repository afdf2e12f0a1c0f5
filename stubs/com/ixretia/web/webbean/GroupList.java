/* Stand-in for the console's web framework (com.ixretia.web): a table with one row of the pattern beans per element of an array. */
package com.ixretia.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.WebException;

import java.util.ArrayList;
import java.util.List;

public class GroupList extends WebBeanImpl {
    private final List<WebBeanImpl> pattern = new ArrayList<>();
    /** the elements of the last array given; kept while no other array is given */
    protected Object[] rows;

    public GroupList(Context context) {
        super(context);
    }

    public void addPaternWebBean(WebBeanImpl bean) {
        pattern.add(bean);
    }

    protected void initializeBean(Context context, Object data) throws InitializationException {
        if (data instanceof Object[]) {
            rows = ((Object[]) data).clone();
        }
    }

    public void render(StringBuilder out) throws WebException {
        out.append("<table border=\"1\"><tr>");
        for (WebBeanImpl bean : pattern) {
            out.append("<th>").append(text(bean.caption != null ? bean.caption : bean.name)).append("</th>");
        }
        out.append("</tr>\n");
        for (Object row : rows == null ? new Object[0] : rows) {
            out.append("<tr>");
            for (WebBeanImpl bean : pattern) {
                bean.initialize(context, row);
                String field = bean.field();
                out.append("<td>").append(field == null ? "" : field).append("</td>");
            }
            out.append("</tr>\n");
        }
        out.append("</table>\n");
    }
}
