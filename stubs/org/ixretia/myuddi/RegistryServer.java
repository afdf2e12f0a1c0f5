/*
 * Stand-in for a UDDI registry server. Its calls are serialized Java objects posted over HTTP:
 * the request an array of the operation's name and its arguments, the answer the result or a UDDIException.
 * Start it with: RegistryServer <port> <user>:<password>...; it serves /inquiry and /publishing on localhost.
 */
package org.ixretia.myuddi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.idoox.uddi.UDDIException;
import org.idoox.uddi.client.api.v2.request.publishing.GetAuthToken;
import org.idoox.uddi.client.api.v2.request.publishing.GetRegisteredInfo;
import org.idoox.uddi.client.api.v2.request.publishing.SaveBusiness;
import org.idoox.uddi.client.api.v2.response.AuthToken;
import org.idoox.uddi.client.api.v2.response.BusinessDetail;
import org.idoox.uddi.client.api.v2.response.BusinessInfo;
import org.idoox.uddi.client.api.v2.response.BusinessInfos;
import org.idoox.uddi.client.api.v2.response.DispositionReport;
import org.idoox.uddi.client.api.v2.response.RegisteredInfo;
import org.idoox.uddi.client.structure.v2.base.AuthInfo;
import org.idoox.uddi.client.structure.v2.base.BaseKey;
import org.idoox.uddi.client.structure.v2.base.Description;
import org.idoox.uddi.client.structure.v2.base.Name;
import org.idoox.uddi.client.structure.v2.base.Names;
import org.idoox.uddi.client.structure.v2.binding.BindingTemplate;
import org.idoox.uddi.client.structure.v2.business.BusinessEntities;
import org.idoox.uddi.client.structure.v2.business.BusinessEntity;
import org.idoox.uddi.client.structure.v2.business.BusinessKey;
import org.idoox.uddi.client.structure.v2.service.BusinessService;
import org.idoox.uddi.client.structure.v2.tmodel.TModel;
import org.ixretia.myuddi.bp.wsdl.v2.PublishingInfoOutput;
import org.ixretia.myuddi.bp.wsdl.v2.PublishingInput;
import org.ixretia.myuddi.bp.wsdl.v2.PublishingOutput;
import org.ixretia.myuddi.bp.wsdl.v2.PublishingServiceOutputWrapper;
import org.ixretia.myuddi.bp.wsdl.v2.UnpublishingInput;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RegistryServer {
    private static final String WSDL = "http://schemas.xmlsoap.org/wsdl/";

    private final Map<String, String> passwords = new HashMap<>();
    /** user by auth token */
    private final Map<String, String> tokens = new HashMap<>();
    /** each user's businesses by key */
    private final Map<String, Map<String, BusinessEntity>> businesses = new HashMap<>();
    /** what is published for a WSDL URL, each with the user who published it */
    private final Map<String, Map<PublishingOutput, String>> publications = new HashMap<>();

    public static void main(String[] args) throws Exception {
        RegistryServer registry = new RegistryServer();
        for (int i = 1; i < args.length; i++) {
            String[] account = args[i].split(":", 2);
            registry.passwords.put(account[0], account[1]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/inquiry", registry::handle);
        server.createContext("/publishing", registry::handle);
        server.start();
        System.out.println("UDDI registry at http://localhost:" + args[0] + "/inquiry and /publishing, accounts " + registry.passwords.keySet());
    }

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

    private void handle(HttpExchange exchange) {
        Object answer;
        try (ObjectInputStream in = new ObjectInputStream(exchange.getRequestBody())) {
            Object[] call = (Object[]) in.readObject();
            answer = answer((String) call[0], exchange.getHttpContext().getPath().equals("/inquiry"), (Object[]) call[1]);
        } catch (UDDIException e) {
            answer = e;
        } catch (Exception e) {
            answer = new UDDIException("E_fatalError: " + e);
        }
        try {
            exchange.sendResponseHeaders(200, 0);
            ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody());
            out.writeObject(answer);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Object answer(String operation, boolean inquiry, Object[] arguments) throws Exception {
        if (inquiry != operation.equals("getPublishingInfo")) {
            throw new UDDIException("E_unsupported: " + operation + " is not served at the " + (inquiry ? "inquiry" : "publishing") + " URL");
        }
        switch (operation) {
            case "get_authToken":
                GetAuthToken login = (GetAuthToken) arguments[0];
                String token = UUID.randomUUID().toString();
                tokens.put(token, user(login.getUserID().getValue(), login.getCred().getValue()));
                return new AuthToken(new AuthInfo(token));
            case "get_registeredInfo":
                String user = user(((GetRegisteredInfo) arguments[0]).getAuthInfo());
                BusinessInfos infos = new BusinessInfos();
                for (BusinessEntity business : businesses.getOrDefault(user, Map.of()).values()) {
                    infos.add(new BusinessInfo(business.getBusinessKey(), business.getNames()));
                }
                // A UDDI v2 registeredInfo also lists the user's tModelInfos; this stub answers
                // with the saved businesses only.
                return new RegisteredInfo(infos);
            case "save_business":
                SaveBusiness save = (SaveBusiness) arguments[0];
                BusinessEntity business = save.getBusinessEntity();
                // A UDDI save_business updates the entity whose businessKey it carries and makes a
                // new key only when none is given; this stub always makes a new key, so saving a
                // business again stores a second copy.
                business.setBusinessKey(new BusinessKey(UUID.randomUUID().toString()));
                businesses.computeIfAbsent(user(save.getAuthInfo()), owner -> new LinkedHashMap<>()).put(business.getBusinessKey().getValue(), business);
                BusinessEntities saved = new BusinessEntities();
                saved.add(business);
                return new BusinessDetail(saved);
            case "publish":
                return publish(user((String) arguments[0], (String) arguments[1]), (PublishingInput) arguments[2]);
            case "getPublishingInfo":
                return new PublishingInfoOutput(publications.getOrDefault(arguments[0], Map.of()).keySet().toArray(new PublishingOutput[0]));
            case "unpublish":
                return unpublish(user((String) arguments[0], (String) arguments[1]), ((UnpublishingInput) arguments[2]).getWsdlUri());
            default:
                throw new UDDIException("E_unsupported: no operation " + operation);
        }
    }

    private String user(String userName, String password) throws UDDIException {
        if (password == null || !password.equals(passwords.get(userName))) {
            throw new UDDIException("E_unknownUser: wrong user name or password for " + userName);
        }
        return userName;
    }

    private String user(AuthInfo authInfo) throws UDDIException {
        String user = authInfo == null ? null : tokens.get(authInfo.getValue());
        if (user == null) {
            throw new UDDIException("E_authTokenRequired: no valid auth token");
        }
        return user;
    }

    /** Maps the WSDL as the UDDI WSDL technical note does; the business gets a service per wsdl:service. */
    private PublishingOutput publish(String user, PublishingInput input) throws Exception {
        BusinessKey businessKey = input.getBusinessKey();
        if (!businesses.getOrDefault(user, Map.of()).containsKey(businessKey.getValue())) {
            throw new UDDIException("E_userMismatch: business " + businessKey + " is not one of " + user + "'s");
        }
        Element definitions = read(input.getWsdlUri());
        String namespace = definitions.getAttribute("targetNamespace");
        PublishingOutput output = new PublishingOutput();
        for (Element portType : children(definitions, "portType")) {
            output.getPortTypeMap().put(new QName(namespace, portType.getAttribute("name")), tModel(portType, input.getWsdlUri()));
        }
        for (Element binding : children(definitions, "binding")) {
            output.getBindingMap().put(new QName(namespace, binding.getAttribute("name")), tModel(binding, input.getWsdlUri()));
        }
        for (Element service : children(definitions, "service")) {
            BusinessService businessService = new BusinessService(new BaseKey(UUID.randomUUID().toString()), businessKey,
                    new Names(new Name(service.getAttribute("name"))));
            PublishingServiceOutputWrapper wrapper = new PublishingServiceOutputWrapper(businessService);
            for (Element port : children(service, "port")) {
                NodeList addresses = port.getElementsByTagNameNS("*", "address");
                // Under the UDDI WSDL technical note, a port's bindingTemplate also refers to its
                // binding's tModel through tModelInstanceDetails; here it holds only the address
                // location.
                BindingTemplate template = new BindingTemplate(new BaseKey(UUID.randomUUID().toString()),
                        addresses.getLength() == 0 ? null : ((Element) addresses.item(0)).getAttribute("location"));
                businessService.getBindingTemplates().add(template);
                wrapper.getPortMapping().put(port.getAttribute("name"), template);
            }
            output.getServiceMap().put(new QName(namespace, service.getAttribute("name")), wrapper);
        }
        publications.computeIfAbsent(input.getWsdlUri(), url -> new LinkedHashMap<>()).put(output, user);
        return output;
    }

    private static Element read(String wsdlUri) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element definitions = factory.newDocumentBuilder().parse(wsdlUri).getDocumentElement();
        if (!WSDL.equals(definitions.getNamespaceURI()) || !definitions.getLocalName().equals("definitions")) {
            throw new UDDIException("E_invalidURLPassed: " + wsdlUri + " is not a WSDL 1.1 document");
        }
        return definitions;
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> children = new ArrayList<>();
        NodeList nodes = parent.getElementsByTagNameNS(WSDL, name);
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getParentNode() == parent) {
                children.add((Element) nodes.item(i));
            }
        }
        return children;
    }

    /** A tModel for a wsdl:portType or wsdl:binding, with the WSDL URL as its overview URL. */
    private static TModel tModel(Element element, String wsdlUri) {
        TModel tModel = new TModel(new BaseKey("uuid:" + UUID.randomUUID()), new Name(element.getAttribute("name")));
        // Under the UDDI WSDL technical note, the WSDL URL goes in the tModel's overviewDoc as its
        // overviewURL, and the tModel is categorized as wsdlSpec; this stub does neither and keeps
        // the URL as description text.
        tModel.getDescriptions().add(new Description("overviewURL " + wsdlUri));
        return tModel;
    }

    /** Deletes the user's publications of that WSDL: one result per deleted service, binding template and tModel. */
    private DispositionReport unpublish(String user, String wsdlUri) {
        DispositionReport report = new DispositionReport();
        Map<PublishingOutput, String> published = publications.getOrDefault(wsdlUri, Map.of());
        for (PublishingOutput output : new ArrayList<>(published.keySet())) {
            if (user.equals(published.get(output))) {
                published.remove(output);
                for (PublishingServiceOutputWrapper service : output.getServiceMap().values()) {
                    report.getResults().add(new DispositionReport.Result(0, "deleted " + service.getBusinessService().getUUID(), "serviceKey"));
                    for (BindingTemplate template : service.getBusinessService().getBindingTemplates()) {
                        report.getResults().add(new DispositionReport.Result(0, "deleted " + template.getUUID(), "bindingKey"));
                    }
                }
                List<TModel> tModels = new ArrayList<>(output.getBindingMap().values());
                tModels.addAll(output.getPortTypeMap().values());
                for (TModel tModel : tModels) {
                    report.getResults().add(new DispositionReport.Result(0, "deleted " + tModel.getUUID(), "tModelKey"));
                }
            }
        }
        if (report.getResults().size() == 0) {
            report.getResults().add(new DispositionReport.Result(10220, "E_invalidURLPassed: " + user + " has not published " + wsdlUri, ""));
        }
        return report;
    }
}
