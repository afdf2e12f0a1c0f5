/* Stand-in for the UDDI client API (org.idoox.uddi): a list of BindingTemplates. */
package org.idoox.uddi.client.structure.v2.binding;

import org.idoox.uddi.client.structure.v2.base.UDDIList;

public class BindingTemplates extends UDDIList<BindingTemplate> {
}
