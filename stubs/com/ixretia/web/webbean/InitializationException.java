/* Stand-in for the console's web framework (com.ixretia.web): a web bean that cannot be initialized. */
package com.ixretia.web.webbean;

import com.ixretia.web.WebException;

public class InitializationException extends WebException {
    public InitializationException(String message) {
        super(message);
    }
}
