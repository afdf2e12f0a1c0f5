/*
 * Stand-in for the application server's domain API. The system property console.secure says whether
 * the local server is secure; a secure one grants no permission here, a non-secure one has no permission collection.
 */
package com.ixretia.wasp.management.domain;

import java.security.PermissionCollection;
import java.security.Permissions;

public class DomainManager {
    public Server getLocalServer() {
        return new Server();
    }

    public static class Server {
        public boolean isSecure() {
            return Boolean.getBoolean("console.secure");
        }

        public PermissionCollection getPermissionCollection() {
            return isSecure() ? new Permissions() : null;
        }
    }
}
