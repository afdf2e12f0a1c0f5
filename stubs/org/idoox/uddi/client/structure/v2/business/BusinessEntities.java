/* Stand-in for the UDDI client API (org.idoox.uddi): a list of BusinessEntities. */
package org.idoox.uddi.client.structure.v2.business;

import org.idoox.uddi.client.structure.v2.base.UDDIList;

public class BusinessEntities extends UDDIList<BusinessEntity> {
}
