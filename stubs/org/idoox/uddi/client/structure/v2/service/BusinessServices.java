/* Stand-in for the UDDI client API (org.idoox.uddi): a list of BusinessServices. */
package org.idoox.uddi.client.structure.v2.service;

import org.idoox.uddi.client.structure.v2.base.UDDIList;

public class BusinessServices extends UDDIList<BusinessService> {
}
