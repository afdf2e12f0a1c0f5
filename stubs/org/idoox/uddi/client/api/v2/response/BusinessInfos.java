/* Stand-in for the UDDI client API (org.idoox.uddi): short descriptions of businesses. */
package org.idoox.uddi.client.api.v2.response;

import org.idoox.uddi.client.structure.v2.base.UDDIList;

public class BusinessInfos extends UDDIList<BusinessInfo> {
    public BusinessInfo[] getBusinessInfoArray() {
        return list.toArray(new BusinessInfo[0]);
    }
}
