/* Stand-in for the UDDI client API (org.idoox.uddi): where and how a business service is reached. */
package org.idoox.uddi.client.structure.v2.binding;

import org.idoox.uddi.client.structure.v2.base.BaseKey;
import org.idoox.uddi.client.structure.v2.base.Descriptions;
import org.idoox.uddi.client.structure.v2.base.StringValue;
import org.idoox.uddi.client.structure.v2.base.UDDIListObject;

/**
 * A UDDI v2 bindingTemplate also needs tModelInstanceDetails; this stub keeps only its key, access
 * point and descriptions.
 */
public class BindingTemplate extends UDDIListObject {
    private final BaseKey bindingKey;
    private final StringValue accessPoint;
    private final Descriptions descriptions = new Descriptions();

    public BindingTemplate(BaseKey bindingKey, String accessPoint) {
        this.bindingKey = bindingKey;
        this.accessPoint = new StringValue(accessPoint);
    }

    public BaseKey getBindingKey() {
        return bindingKey;
    }

    public StringValue getAccessPoint() {
        return accessPoint;
    }

    public Descriptions getDescriptions() {
        return descriptions;
    }

    public BaseKey getUUID() {
        return bindingKey;
    }
}
