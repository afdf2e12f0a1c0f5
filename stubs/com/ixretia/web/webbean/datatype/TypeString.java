/* Stand-in for the console's web framework (com.ixretia.web): text as it is. */
package com.ixretia.web.webbean.datatype;

public class TypeString extends DataType {
}
