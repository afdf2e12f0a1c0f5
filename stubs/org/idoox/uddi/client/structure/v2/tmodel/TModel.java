/* Stand-in for the UDDI client API (org.idoox.uddi): a technical model, such as a WSDL binding or port type. */
package org.idoox.uddi.client.structure.v2.tmodel;

import org.idoox.uddi.client.structure.v2.base.BaseKey;
import org.idoox.uddi.client.structure.v2.base.Descriptions;
import org.idoox.uddi.client.structure.v2.base.Name;
import org.idoox.uddi.client.structure.v2.base.UDDIListObject;

public class TModel extends UDDIListObject {
    private final BaseKey tModelKey;
    private final Name name;
    private final Descriptions descriptions = new Descriptions();

    public TModel(BaseKey tModelKey, Name name) {
        this.tModelKey = tModelKey;
        this.name = name;
    }

    public BaseKey getTModelKey() {
        return tModelKey;
    }

    public Name getName() {
        return name;
    }

    public Descriptions getDescriptions() {
        return descriptions;
    }

    public BaseKey getUUID() {
        return tModelKey;
    }
}
