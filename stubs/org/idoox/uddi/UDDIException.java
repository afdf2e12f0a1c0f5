/* Stand-in for the UDDI client API (org.idoox.uddi): an error that the registry reports or that reaching it gives. */
package org.idoox.uddi;

public class UDDIException extends Exception {
    public UDDIException(String message) {
        super(message);
    }
}
