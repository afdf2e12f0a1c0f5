/* Stand-in for the UDDI client API (org.idoox.uddi): the descriptions of a UDDI entity. */
package org.idoox.uddi.client.structure.v2.base;

public class Descriptions extends UDDIList<Description> {
    public Description[] getDescriptionArray() {
        return list.toArray(new Description[0]);
    }
}
