/* Stand-in for the UDDI client API (org.idoox.uddi): the base of the UDDI elements that hold one text. */
package org.idoox.uddi.client.structure.v2.base;

import java.io.Serializable;

public class StringValue implements Serializable {
    private final String value;

    public StringValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String toString() {
        return value;
    }
}
