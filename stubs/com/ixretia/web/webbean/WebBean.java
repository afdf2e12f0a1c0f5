/* Stand-in for the console's web framework (com.ixretia.web): a piece of a page, holding the pieces inside it. */
package com.ixretia.web.webbean;

import com.ixretia.web.Context;
import com.ixretia.web.WebException;

public interface WebBean {
    void addWebBean(WebBean bean);

    /** Binds this bean and the ones inside to the data object. */
    void initialize(Context context, Object data) throws InitializationException;

    /** Writes the request values of the bound inputs into their data objects. */
    void parse(Context context) throws WebException;

    /** Writes this bean as HTML. */
    void render(StringBuilder out) throws WebException;
}
