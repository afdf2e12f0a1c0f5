/* Stand-in for the UDDI client API (org.idoox.uddi): a UDDI entity, known by its key. */
package org.idoox.uddi.client.structure.v2.base;

import java.io.Serializable;

public abstract class UDDIListObject implements Serializable {
    public abstract BaseKey getUUID();
}
