/* Stand-in for the console's web framework (com.ixretia.web): a console page; the dispatcher fills its fields before each run. */
package com.ixretia.web;

import com.ixretia.web.webbean.Form;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public abstract class Task {
    protected Context context;
    protected HttpServletRequest request;
    /** values of the user's console session */
    protected Session session;
    /** values of this task while it is on the session stack */
    protected Session localSession = new Session();
    protected HttpSession httpSession;
    protected Page container;
    protected Form form;

    public abstract void processPage() throws WebException;
}
