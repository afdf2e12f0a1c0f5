/* Stand-in for the console's web framework (com.ixretia.web): what one run of a task shows, a form around its main group. */
package com.ixretia.web;

import com.ixretia.web.webbean.Form;
import com.ixretia.web.webbean.Group;

public class Page {
    final Form form;
    private final Group mainGroup;

    Page(Context context) {
        form = new Form(context);
        mainGroup = new Group(context);
        mainGroup.setName("main");
        form.addWebBean(mainGroup);
    }

    public Group getMainGroup() {
        return mainGroup;
    }
}
