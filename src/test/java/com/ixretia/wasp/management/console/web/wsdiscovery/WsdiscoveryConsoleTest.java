/*
 * Runs the console webapp in an embedded Jetty server and drives its tasks over HTTP the way a
 * browser's buttons would, checking the returned HTML and the saved configuration file.
 * startConsole starts the registry on a free port, points a copy of the shipped configuration at
 * it and starts Jetty once for the whole class, so every test shares that server, the registry's
 * data and the configuration file. Each test opens a task with task=ID in the query, then posts
 * actions to it through post. post keeps the session cookie, so the task stack and the UDDI login
 * carry over from one request to the next.
 */
package com.ixretia.wasp.management.console.web.wsdiscovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.ixretia.myuddi.RegistryServer;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The console's tasks through HTTP, against the webapp as its web.xml joins it,
 * with the registry stand-in on a free port and WSDL documents of the test's own.
 */
public class WsdiscoveryConsoleTest {
    private static Server console;
    private static Path configuration;
    private static String registryPort;
    /**
     * An instance field: JUnit 4 makes a new test object for each test method, so each test starts
     * with an empty cookie store, a new HTTP session and no login.
     */
    private final HttpClient browser = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    @BeforeClass
    public static void startConsole() throws Exception {
        // The temporary directory also receives the WSDL files written by wsdl, which are resolved
        // as siblings of this path.
        configuration = Files.createTempDirectory("console").resolve("console-configuration.xml");
        // Must be set before console.start, because the dispatcher reads console.configuration
        // when it initializes and saves every registry change to that file instead of to the
        // webapp's shipped copy.
        System.setProperty("console.configuration", configuration.toString());
        registryPort = String.valueOf(freePort());
        // The login helper uses the same user and password that are given to the registry here.
        RegistryServer.main(new String[] {registryPort, "admin:secret"});
        // The shipped configuration names its Local registry at localhost:8081; the copy is
        // rewritten to the free port so that the registry started above answers it.
        Files.writeString(configuration, Files.readString(Path.of("src/main/webapp/WEB-INF/console-configuration.xml"))
                .replace("localhost:8081", "localhost:" + registryPort));
        // Port 0 lets Jetty pick a free port at start; post reads the actual port back from the
        // first connector.
        console = new Server(0);
        WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
        // The webapp looks up classes in the test's class loader first, so the console classes
        // come from the test classpath.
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
        // manageRegistries sets console.secure, and DomainManager reads it on every permission
        // check; clearing it keeps later tests from running as a secure server.
        System.clearProperty("console.secure");
    }

    private static int freePort() throws Exception {
        // The port is released when the socket closes, so it is only likely to be free, not
        // reserved.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Writes a WSDL document whose port type, binding, service and port are named after the service; returns its URL. */
    private static String wsdl(String service) throws Exception {
        Path file = configuration.resolveSibling(service + ".wsdl");
        Files.writeString(file, String.format("<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:tns='urn:test'"
                + " targetNamespace='urn:test'><portType name='%1$sPortType'/><binding name='%1$sBinding' type='tns:%1$sPortType'/>"
                + "<service name='%1$s'><port name='%1$sPort' binding='tns:%1$sBinding'><soap:address"
                + " xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' location='http://localhost:9/%1$s'/></port></service></definitions>", service));
        return file.toUri().toString();
    }

    private String login(String password) throws Exception {
        // Local+registry is the form-encoded name "Local registry", the entry of the shipped
        // configuration.
        return post("action=ACTION_UDDI_LOGIN", "uddiRegistry=Local+registry&userName=admin&password=" + password);
    }

    /** Publishes the WSDL of that service (logged in) under a new business; returns its URL. */
    private String publish(String service) throws Exception {
        String wsdl = wsdl(service);
        // Opening the task with task= replaces whatever tasks were open. The caller must already
        // be logged in; otherwise the login form comes back instead, as the publish test shows.
        post("task=" + PublishTask.ID + "&WSDL_URL=" + wsdl, "");
        // A new business named Acme is created on each call, and the page must show the service's
        // qualified name for the call to pass.
        assertTrue(post("action=ACTION_PUBLISH", "inputWsdlUrl=" + wsdl + "&selectBusiness=CREATE_NEW_BUSINESS&inputBusinessName=Acme")
                .contains("<b>QName</b> {urn:test}" + service));
        return wsdl;
    }

    private String publishingInfo(String registry, String wsdl) throws Exception {
        post("task=" + SelectRegistryTask.ID, "");
        // The registry name is passed as given, so callers pass it already form-encoded.
        return post("action=ACTION_GET_INFO", "uddiRegistry=" + registry + "&inputWsdlUrl=" + wsdl);
    }

    private String unpublish(String wsdl) throws Exception {
        post("task=" + UnpublishTask.ID + "&WSDL_URL=" + wsdl, "");
        return post("action=ACTION_UNPUBLISH", "inputWsdlUrl=" + wsdl);
    }

    /** Posts the form fields (name=value&...) to the console URL with that query, as a browser's button does. */
    private String post(String query, String form) throws Exception {
        int port = ((ServerConnector) console.getConnectors()[0]).getLocalPort();
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/console?" + query))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build();
        HttpResponse<String> response = browser.send(request, HttpResponse.BodyHandlers.ofString());
        // Task errors are written into the page body rather than into the status code, so each
        // test also checks the body for messages.
        assertEquals(200, response.statusCode());
        return response.body();
    }

    @Test
    public void manageRegistries() throws Exception {
        assertTrue(post("task=" + ManageUDDIRegistriesTask.ID, "").contains("<td>Local registry</td>"));

        String page = post("action=ACTION_ADD_REGISTRY", "nameInput=Alpha&inquiryUrlInput=http://alpha/inquiry"
                + "&publishingUrlInput=http://alpha/publishing&versionInput=3&webInterfaceUrlInput=http://alpha/");
        // A registry that is added is listed ahead of the existing Local registry.
        assertTrue(page.indexOf("<td>Alpha</td>") < page.indexOf("<td>Local registry</td>"));
        assertTrue(page.contains("<td>http://alpha/publishing</td>"));
        // The addition is written through to the configuration file at once.
        assertTrue(Files.readString(configuration).contains("http://alpha/inquiry"));

        // A version that is not a number is reported in the page, and neither the list nor the
        // file gains the entry.
        page = post("action=ACTION_ADD_REGISTRY", "nameInput=Beta&versionInput=two");
        assertTrue(page.contains("NumberFormatException"));
        assertFalse(page.contains("<td>Beta</td>") || Files.readString(configuration).contains("Beta"));

        page = post("action=ACTION_REMOVE_REGISTRY&registryName=Alpha", "");
        assertFalse(page.contains("Alpha") || Files.readString(configuration).contains("Alpha"));

        // Removes every registry that is left by reading the names from the registryName=
        // parameters in the remove buttons. The capture stops at the closing quote of the
        // attribute.
        for (Matcher registry = Pattern.compile("registryName=([^\"]*)").matcher(page); registry.find();) {
            post("action=ACTION_REMOVE_REGISTRY&registryName=" + registry.group(1), "");
        }
        // With no registries configured, both the login and the registry selection pages offer to
        // edit the list instead.
        for (String task : new String[] {UddiLogin.ID, SelectRegistryTask.ID}) {
            assertTrue(post("task=" + task, "").contains("Edit UDDI Registries"));
        }
        post("task=" + ManageUDDIRegistriesTask.ID, "");
        // Puts Local registry back at the registry's port, because the other tests share this
        // configuration and log in to it.
        post("action=ACTION_ADD_REGISTRY", "nameInput=Local+registry&versionInput=2&inquiryUrlInput=http://localhost:" + registryPort
                + "/inquiry&publishingUrlInput=http://localhost:" + registryPort + "/publishing");

        System.setProperty("console.secure", "true");
        // The same form body goes with both actions, so a refused add would otherwise have listed
        // Gamma.
        for (String action : new String[] {"action=ACTION_ADD_REGISTRY", "action=ACTION_REMOVE_REGISTRY&registryName=Local+registry"}) {
            page = post(action, "nameInput=Gamma&versionInput=2");
            assertTrue(page.contains("permission is needed to configure UDDI registries"));
            assertTrue(page.contains("<td>Local registry</td>") && !page.contains("Gamma") && !page.contains(">remove<"));
        }
        // targetDepth=0 pops the whole stack: with one open task the dispatcher removes one, and
        // the page then says no task is open.
        assertTrue(post("targetDepth=0", "").contains("No task is open"));
    }

    @Test
    public void logIn() throws Exception {
        post("task=" + UddiLogin.ID, "");
        // A successful login leaves the stack empty, and the login is kept in the session for the
        // tasks opened after it.
        assertTrue(login("secret").contains("No task is open"));
        assertTrue(post("task=" + UnpublishTask.ID, "").contains("<b>username</b> admin"));
    }

    @Test
    public void publish() throws Exception {
        String wsdl = wsdl("Hello");
        // Before any login, opening PublishTask brings up the login form.
        assertTrue(post("task=" + PublishTask.ID + "&WSDL_URL=" + wsdl, "").contains("Login to UDDI Registry"));
        assertTrue(login("secret").contains("<option value=\"CREATE_NEW_BUSINESS\">&lt;create new&gt;</option>"));
        String page = post("action=ACTION_PUBLISH", "inputWsdlUrl=" + wsdl + "&selectBusiness=CREATE_NEW_BUSINESS&inputBusinessName=Hello+Inc");
        // The business key is captured as hex digits and dashes so the second publication can
        // select that business.
        Matcher business = Pattern.compile("<legend>Business Entity</legend>\\s*<div><b>businessKey</b> ([-0-9a-f]+)</div>\\s*<div><b>name</b> Hello Inc<").matcher(page);
        assertTrue(business.find());
        // The trailing < makes each name match exactly; for example "{urn:test}Hello<" does not
        // match inside "{urn:test}HelloBinding".
        for (String published : new String[] {"{urn:test}Hello<", "http://localhost:9/Hello", "{urn:test}HelloBinding<", "{urn:test}HelloPortType<"}) {
            assertTrue(published, page.contains(published));
        }

        wsdl = wsdl("Bye");
        String businessOption = "<option value=\"" + business.group(1) + "\">Hello Inc(" + business.group(1) + ")</option>";
        assertTrue(post("task=" + PublishTask.ID + "&WSDL_URL=" + wsdl, "").contains(businessOption));
        page = post("action=ACTION_PUBLISH", "inputWsdlUrl=" + wsdl + "&selectBusiness=" + business.group(1));
        // Publishing under an existing business shows that business's key and no new Business
        // Entity group.
        assertTrue(page.contains("{urn:test}Bye<") && page.contains("<b>businessKey</b> " + business.group(1)) && !page.contains("Business Entity"));
    }

    @Test
    public void publishingInfo() throws Exception {
        post("task=" + UddiLogin.ID, "");
        login("secret");
        String page = publishingInfo("Local+registry", publish("Info"));
        assertTrue(page.contains("{urn:test}Info<") && page.contains("http://localhost:9/Info") && page.contains("{urn:test}InfoPortType<"));
    }

    @Test
    public void unpublish() throws Exception {
        post("task=" + UddiLogin.ID, "");
        login("secret");
        String wsdl = publish("Gone");
        String page = unpublish(wsdl);
        assertTrue(page.contains("<b>Unpublish succesfull</b> true"));
        // Rows are matched in page order, so both the kinds of deleted keys and their order are
        // checked.
        assertEquals(List.of("serviceKey", "bindingKey", "tModelKey", "tModelKey"), Pattern.compile("<td>deleted [^<]+</td><td>0</td><td>(\\w+)</td>")
                .matcher(page).results().map(row -> row.group(1)).collect(Collectors.toList()));
        assertTrue(publishingInfo("Local+registry", wsdl).contains("WSDL " + wsdl + " is not published"));
        // A second unpublish of the same WSDL finds nothing to remove and reports false.
        assertTrue(unpublish(wsdl).contains("<b>Unpublish succesfull</b> false"));
    }

    @Test
    public void errorPaths() throws Exception {
        post("task=" + UddiLogin.ID, "");
        // The registry's error code for the wrong user is shown in the page, and no login is kept
        // in the session.
        assertTrue(login("wrong").contains("E_unknownUser"));
        assertTrue(post("task=" + UnpublishTask.ID, "").contains("Login to UDDI Registry"));

        // Both calls write the same file and return the same URL, so the expected message names
        // the WSDL that was queried.
        assertTrue(publishingInfo("Local+registry", wsdl("Never")).contains("WSDL " + wsdl("Never") + " is not published"));

        post("task=" + ManageUDDIRegistriesTask.ID, "");
        // Nothing listens on a port just released by freePort, so querying this registry fails
        // with Connection refused.
        post("action=ACTION_ADD_REGISTRY", "nameInput=Stopped&versionInput=2&inquiryUrlInput=http://localhost:" + freePort() + "/inquiry");
        assertTrue(publishingInfo("Stopped", wsdl("Never")).contains("Connection refused"));
    }
}
