/* Stand-in for the UDDI client API (org.idoox.uddi): the answer to save_business: the businesses as saved. */
package org.idoox.uddi.client.api.v2.response;

import java.io.Serializable;

import org.idoox.uddi.client.structure.v2.business.BusinessEntities;
import org.idoox.uddi.client.structure.v2.business.BusinessEntity;

public class BusinessDetail implements Serializable {
    private final BusinessEntities businessEntities;

    public BusinessDetail(BusinessEntities businessEntities) {
        this.businessEntities = businessEntities;
    }

    public BusinessEntities getBusinessEntities() {
        return businessEntities;
    }

    /**
     * Unlike a UDDI v2 businessDetail, this writes no namespace, only each entity's key and first
     * name.
     */
    public String toXML() {
        StringBuilder xml = new StringBuilder("<businessDetail>");
        for (BusinessEntity entity : businessEntities) {
            xml.append("<businessEntity businessKey=\"").append(entity.getBusinessKey()).append("\"><name>")
                    .append(entity.getNames().first()).append("</name></businessEntity>");
        }
        return xml.append("</businessDetail>").toString();
    }
}
