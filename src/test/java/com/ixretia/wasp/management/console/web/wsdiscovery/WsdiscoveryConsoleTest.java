package com.ixretia.wasp.management.console.web.wsdiscovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The console's jobs through HTTP, against the webapp as its web.xml joins it.
 */
public class WsdiscoveryConsoleTest {
    private static Server console;
    private static Path configuration;
    private final HttpClient browser = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    @BeforeClass
    public static void startConsole() throws Exception {
        configuration = Files.createTempDirectory("console").resolve("console-configuration.xml");
        System.setProperty("console.configuration", configuration.toString());
        console = new Server(0);
        WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
        webapp.setParentLoaderPriority(true);
        console.setHandler(webapp);
        console.start();
    }

    @AfterClass
    public static void stopConsole() throws Exception {
        console.stop();
    }

    @After
    public void notSecure() {
        System.clearProperty("console.secure");
    }

    /** Posts the form fields (name=value&...) to the console URL with that query, as a browser's button does. */
    private String post(String query, String form) throws Exception {
        int port = ((ServerConnector) console.getConnectors()[0]).getLocalPort();
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/console?" + query))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build();
        HttpResponse<String> response = browser.send(request, HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode());
        return response.body();
    }

    @Test
    public void manageRegistries() throws Exception {
        assertTrue(post("task=" + ManageUDDIRegistriesTask.ID, "").contains("<td>Local registry</td>"));

        String page = post("action=ACTION_ADD_REGISTRY", "nameInput=Alpha&inquiryUrlInput=http://alpha/inquiry"
                + "&publishingUrlInput=http://alpha/publishing&versionInput=3&webInterfaceUrlInput=http://alpha/");
        assertTrue(page.indexOf("<td>Alpha</td>") < page.indexOf("<td>Local registry</td>"));
        assertTrue(page.contains("<td>http://alpha/publishing</td>"));
        assertTrue(Files.readString(configuration).contains("http://alpha/inquiry"));

        page = post("action=ACTION_ADD_REGISTRY", "nameInput=Beta&versionInput=two");
        assertTrue(page.contains("NumberFormatException"));
        assertFalse(page.contains("<td>Beta</td>") || Files.readString(configuration).contains("Beta"));

        page = post("action=ACTION_REMOVE_REGISTRY&registryName=Alpha", "");
        assertFalse(page.contains("Alpha") || Files.readString(configuration).contains("Alpha"));

        System.setProperty("console.secure", "true");
        for (String action : new String[] {"action=ACTION_ADD_REGISTRY", "action=ACTION_REMOVE_REGISTRY&registryName=Local+registry"}) {
            page = post(action, "nameInput=Gamma&versionInput=2");
            assertTrue(page.contains("permission is needed to configure UDDI registries"));
            assertTrue(page.contains("<td>Local registry</td>") && !page.contains("Gamma") && !page.contains(">remove<"));
        }
        assertTrue(post("targetDepth=0", "").contains("No task is open"));
    }
}
