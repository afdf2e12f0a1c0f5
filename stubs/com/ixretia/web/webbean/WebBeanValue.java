/* Stand-in for the console's web framework (com.ixretia.web): a value shown with its caption. */
package com.ixretia.web.webbean;

import com.ixretia.web.Context;

public class WebBeanValue extends WebBeanImpl {
    public WebBeanValue(Context context) {
        super(context);
    }
}
