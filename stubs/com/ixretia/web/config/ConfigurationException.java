/* Stand-in for the console's web framework (com.ixretia.web): a configuration that cannot be read or written. */
package com.ixretia.web.config;

import com.ixretia.web.WebException;

public class ConfigurationException extends WebException {
    public ConfigurationException(String message) {
        super(message);
    }
}
