/* Stand-in for the console's web framework (com.ixretia.web): true or false. */
package com.ixretia.web.webbean.datatype;

public class TypeBoolean extends DataType {
    public Object webToObject(String text) {
        return Boolean.valueOf(text);
    }
}
