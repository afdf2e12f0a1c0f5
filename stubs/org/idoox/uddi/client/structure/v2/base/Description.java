/* Stand-in for the UDDI client API (org.idoox.uddi): a description of a UDDI entity. */
package org.idoox.uddi.client.structure.v2.base;

public class Description extends StringValue {
    public Description(String value) {
        super(value);
    }
}
