/* Stand-in for the console's web framework (com.ixretia.web): how a value is written in a page and read back from a form. */
package com.ixretia.web.webbean.datatype;

public class DataType {
    public String objectToWeb(Object object) {
        return object == null ? null : object.toString();
    }

    public Object webToObject(String text) {
        return text;
    }
}
