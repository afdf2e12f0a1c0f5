/*
 * Builds a web bean whose children are recreated on each initialization: one value holding the
 * error text and, unless disabled, a back control aimed one level up the session stack. The
 * setters only take effect if called before initialization.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

/**
 * Shows an error message, or the exception's, and a back control unless it is disabled.
 */
public class ErrorBean extends WebBeanImpl {
    private Exception exception;
    private String errorMessage;
    private boolean disableBackButton;

    public ErrorBean(Context context) {
        super(context);
    }

    public ErrorBean(Context context, Exception exception) {
        super(context);
        this.exception = exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setDisableBackButton(boolean disableBackButton) {
        this.disableBackButton = disableBackButton;
    }

    protected void initializeBean(Context context, Object data) throws InitializationException {
        // Removing old children keeps repeated initialization from adding the message and back
        // control twice.
        childList.clear();

        WebBeanValue message = new WebBeanValue(context);
        message.setName("error");
        message.setCaption("Error");
        // An explicit message wins over the exception; with neither set, String.valueOf gives
        // "null".
        message.setValue(errorMessage != null ? errorMessage : String.valueOf(exception));
        addWebBean(message);

        if (!disableBackButton) {
            Control back = new Control(context);
            back.setName("back");
            back.setLabel("GL_Back");
            // At session depth 3 the control targets depth 2; at depth 0 it would target -1.
            back.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
            addWebBean(back);
        }
        // The children are added before the base initialization runs.
        super.initializeBean(context, data);
    }
}
