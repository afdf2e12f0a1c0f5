/* Stand-in for the console's web framework (com.ixretia.web): the checked error of its tasks and beans. */
package com.ixretia.web;

public class WebException extends Exception {
    public WebException(String message) {
        super(message);
    }
}
