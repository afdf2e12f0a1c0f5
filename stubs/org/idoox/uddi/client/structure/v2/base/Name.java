/* Stand-in for the UDDI client API (org.idoox.uddi): a name of a UDDI entity. */
package org.idoox.uddi.client.structure.v2.base;

public class Name extends StringValue {
    public Name(String value) {
        super(value);
    }
}
