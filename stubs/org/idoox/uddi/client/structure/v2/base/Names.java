/* Stand-in for the UDDI client API (org.idoox.uddi): the names of a UDDI entity. */
package org.idoox.uddi.client.structure.v2.base;

import org.idoox.uddi.UDDIException;

public class Names extends UDDIList<Name> {
    public Names(Name name) throws UDDIException {
        if (name == null) {
            throw new UDDIException("A name is required");
        }
        add(name);
    }

    public Name[] getNameArray() {
        return list.toArray(new Name[0]);
    }
}
