package com.ixretia.wasp.management.console.web.webbean.datatype;

import com.ixretia.web.webbean.datatype.DataType;

/**
 * A data type whose web form is always the same text.
 */
public class TypeFixedString extends DataType {
    private final String text;

    public TypeFixedString(String text) {
        this.text = text;
    }

    public String objectToWeb(Object object) {
        return text;
    }
}
