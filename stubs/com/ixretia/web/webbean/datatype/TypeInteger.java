/* Stand-in for the console's web framework (com.ixretia.web): a whole number. */
package com.ixretia.web.webbean.datatype;

public class TypeInteger extends DataType {
    public Object webToObject(String text) {
        return Integer.valueOf(text.trim());
    }
}
