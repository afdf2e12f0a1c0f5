/* Stand-in for the console's web framework (com.ixretia.web): the tasks a user has open, the caller below the called. */
package com.ixretia.web;

import java.util.ArrayList;

public class SessionStack extends ArrayList<Task> {
    public int getCurrentDepth() {
        return size();
    }
}
