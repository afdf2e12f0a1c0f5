/* Stand-in for the console's web framework (com.ixretia.web): values kept for a user or for one task on the session stack. */
package com.ixretia.web;

import java.util.HashMap;

public class Session extends HashMap<String, Object> {
    public Object getValue(String name) {
        return get(name);
    }

    public void putValue(String name, Object value) {
        put(name, value);
    }
}
