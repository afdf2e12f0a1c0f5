/* Stand-in for the console's web framework (com.ixretia.web): what a task and its beans reach during one request. */
package com.ixretia.web;

import com.ixretia.web.config.WebConfigurator;

import javax.servlet.http.HttpServletRequest;

public class Context {
    private final TaskDispatcher dispatcher;
    private final SessionStack sessionStack;
    HttpServletRequest request;
    Page page;

    Context(TaskDispatcher dispatcher, HttpServletRequest request, SessionStack sessionStack) {
        this.dispatcher = dispatcher;
        this.request = request;
        this.sessionStack = sessionStack;
    }

    public WebConfigurator getWebConfigurator() {
        return dispatcher.configurator;
    }

    public SessionStack getSessionStack() {
        return sessionStack;
    }

    public TaskDispatcher getTaskDispatcher() {
        return dispatcher;
    }

    /** @return the page of the task that ran last */
    public Page getPage() {
        return page;
    }

    public Messages getResourceBundle() {
        return dispatcher.messages;
    }

    /** @return the parameters of the task that runs */
    public HttpServletRequest getRequest() {
        return request;
    }
}
