/* Stand-in for the debug log (com.idoox.debug), written to java.util.logging at level FINE. */
package com.idoox.debug;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Category {
    private final Logger logger;

    private Category(String name) {
        logger = Logger.getLogger(name);
    }

    public static Category getCategory(String name) {
        return new Category(name);
    }

    public void debug(Object message) {
        logger.fine(String.valueOf(message));
    }

    public boolean isDebugEnabled() {
        return logger.isLoggable(Level.FINE);
    }
}
