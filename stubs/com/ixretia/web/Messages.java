/* Stand-in for the console's web framework (com.ixretia.web): the console's messages, from a properties bundle. */
package com.ixretia.web;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class Messages {
    private final ResourceBundle bundle;

    Messages(String bundleName) {
        bundle = ResourceBundle.getBundle(bundleName);
    }

    /** The message of that key with {0}... taken from the arguments; a text that is no key stands as it is. */
    public String getString(String key, Object... arguments) {
        return key == null || !bundle.containsKey(key) ? key : MessageFormat.format(bundle.getString(key), arguments);
    }
}
