/* Stand-in for the console's web framework (com.ixretia.web): the one HTML form of a page; its controls say where it goes. */
package com.ixretia.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.WebException;

public class Form extends WebBeanImpl {
    public Form(Context context) {
        super(context);
    }

    public void render(StringBuilder out) throws WebException {
        out.append("<form method=\"post\" action=\"?\">\n");
        super.render(out);
        out.append("</form>\n");
    }
}
