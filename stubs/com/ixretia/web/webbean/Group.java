/* Stand-in for the console's web framework (com.ixretia.web): beans shown together under a caption. */
package com.ixretia.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.WebException;

public class Group extends WebBeanImpl {
    public Group(Context context) {
        super(context);
    }

    public void render(StringBuilder out) throws WebException {
        out.append("<fieldset>").append(caption == null ? "" : "<legend>" + text(caption) + "</legend>").append('\n');
        super.render(out);
        out.append("</fieldset>\n");
    }
}
