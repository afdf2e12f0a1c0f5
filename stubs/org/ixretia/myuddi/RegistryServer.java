/*
 * Stand-in for a UDDI registry server. Its calls are serialized Java objects posted over HTTP:
 * the request an array of the operation's name and its arguments, the answer the result or a UDDIException.
 */
package org.ixretia.myuddi;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.idoox.uddi.UDDIException;

public class RegistryServer {
    /** Sends an operation with its arguments to the registry at that URL and returns its answer. */
    public static Object call(String url, String operation, Object... arguments) throws UDDIException {
        Object answer;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (ObjectOutputStream out = new ObjectOutputStream(connection.getOutputStream())) {
                out.writeObject(new Object[] {operation, arguments});
            }
            try (ObjectInputStream in = new ObjectInputStream(connection.getInputStream())) {
                answer = in.readObject();
            }
        } catch (Exception e) {
            throw new UDDIException("Cannot call " + operation + " on the registry at " + url + ": " + e);
        }
        if (answer instanceof UDDIException) {
            throw (UDDIException) answer;
        }
        return answer;
    }
}
