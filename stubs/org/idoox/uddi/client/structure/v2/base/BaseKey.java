/* Stand-in for the UDDI client API (org.idoox.uddi): a key of a UDDI entity. */
package org.idoox.uddi.client.structure.v2.base;

public class BaseKey extends StringValue {
    public BaseKey(String value) {
        super(value);
    }
}
