/* Stand-in for the console's web framework (com.ixretia.web): a password field. */
package com.ixretia.web.webbean;

import com.ixretia.web.Context;

public class Secret extends Input {
    public Secret(Context context) {
        super(context);
        type = "password";
    }
}
