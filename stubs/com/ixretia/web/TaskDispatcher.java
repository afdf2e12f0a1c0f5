/* Stand-in for the console's web framework (com.ixretia.web): the servlet that runs the tasks on a user's session stack. */
package com.ixretia.web;

import com.ixretia.web.config.WebConfigurator;
import com.ixretia.web.webbean.WebBeanImpl;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * {@code ?task=ID} opens a task on a new stack; a posted {@code action} goes to the task on top,
 * {@code targetTaskId} calls a task, {@code targetDepth} goes back to that depth.
 * A task id names a class in the package of the init-param "package".
 */
public class TaskDispatcher extends HttpServlet {
    private String taskPackage;
    WebConfigurator configurator;
    Messages messages;

    public void init() throws ServletException {
        taskPackage = getInitParameter("package");
        messages = new Messages(getInitParameter("messages"));
        String shipped = getInitParameter("configuration");
        String file = System.getProperty("console.configuration", getServletContext().getRealPath(shipped));
        try {
            configurator = new WebConfigurator(new File(file), getServletContext().getResource(shipped));
        } catch (Exception e) {
            throw new ServletException(e);
        }
    }

    protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
        request.setCharacterEncoding("UTF-8");
        HttpSession httpSession = request.getSession();
        SessionStack stack = (SessionStack) httpSession.getAttribute("sessionStack");
        if (stack == null) {
            httpSession.setAttribute("sessionStack", stack = new SessionStack());
        }
        Context context = new Context(this, request, stack);
        StringBuilder page = new StringBuilder();
        try {
            String targetDepth = request.getParameter("targetDepth");
            if (request.getParameter("task") != null) {
                stack.clear();
                push(request.getParameter("task"), context, request);
            } else if (request.getParameter("targetTaskId") != null) {
                callNewTask(request.getParameter("targetTaskId"), context, context.page, null);
            } else if (targetDepth != null) {
                returnFromTask(stack.size() - Integer.parseInt(targetDepth), context, context.page, null);
            } else if (!stack.isEmpty()) {
                run(stack.get(stack.size() - 1), context, request);
            }
        } catch (Exception e) {
            error(page, e);
        }
        try {
            if (context.page != null) {
                context.page.form.render(page);
            }
        } catch (Exception e) {
            error(page, e);
        }
        response.setContentType("text/html; charset=UTF-8");
        response.getWriter().append("<!DOCTYPE html>\n<html><head><title>Console</title></head><body>\n")
                .append(stack.isEmpty() ? "<p>No task is open.</p>\n" : "").append(page).append("</body></html>\n");
    }

    /** Puts the task on the stack and runs it with only these parameters. */
    public void callNewTask(String taskId, Context context, Page page, Map params) throws WebException {
        push(taskId, context, only(params, context));
    }

    /** Takes that many tasks off the stack and runs the one then on top with only these parameters. */
    public void returnFromTask(int count, Context context, Page page, Map params) throws WebException {
        SessionStack stack = context.getSessionStack();
        for (int i = 0; i < count && !stack.isEmpty(); i++) {
            stack.remove(stack.size() - 1);
        }
        context.page = null;
        if (!stack.isEmpty()) {
            run(stack.get(stack.size() - 1), context, only(params, context));
        }
    }

    private void push(String taskId, Context context, HttpServletRequest request) throws WebException {
        Task task;
        try {
            task = (Task) Class.forName(taskPackage + "." + taskId).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new WebException("Unknown task " + taskId);
        }
        context.getSessionStack().add(task);
        run(task, context, request);
    }

    private void run(Task task, Context context, HttpServletRequest request) throws WebException {
        Page page = new Page(context);
        context.page = page;
        context.request = request;
        task.context = context;
        task.request = request;
        task.httpSession = request.getSession();
        task.session = (Session) task.httpSession.getAttribute("session");
        if (task.session == null) {
            task.httpSession.setAttribute("session", task.session = new Session());
        }
        task.container = page;
        task.form = page.form;
        task.processPage();
    }

    private static void error(StringBuilder page, Exception e) {
        page.append("<p class=\"error\">").append(WebBeanImpl.escape(e.toString())).append("</p>\n");
    }

    private static HttpServletRequest only(Map params, Context context) {
        return new HttpServletRequestWrapper(context.request) {
            public String getParameter(String name) {
                Object value = params == null ? null : params.get(name);
                return value == null ? null : value.toString();
            }
        };
    }
}
