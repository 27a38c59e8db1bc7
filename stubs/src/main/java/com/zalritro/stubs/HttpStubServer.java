package com.zalritro.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.sf.json.JSONObject;

/**
 * Stand-in HTTP servers on loopback for the services the platform calls over HTTP: the credit pool (sign-in and
 * billing), the SMS gateway, the MaxMind / db-ip geo lookups, named content (fresco and CMS) and a B2B partner.
 * Each answers from its request and a data file under stubdata/.
 */
public class HttpStubServer {

    private final Properties creditPool = StubData.load("creditpool.properties");
    private final Properties geo = StubData.load("geo.properties");
    private final Map<String, Double> balances = new HashMap<String, Double>();

    public HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/creditpool/", new Handler() {
            String answer(HttpExchange exchange, String[] path, Map<String, String> params) {
                return creditPool(path, params);
            }
        });
        server.createContext("/sms", new Handler() {
            String answer(HttpExchange exchange, String[] path, Map<String, String> params) {
                String to = params.get("to");
                String text = params.get("text");
                if (to == null || text == null) {
                    return "REJECTED missing to or text";
                }
                return "ACCEPTED to=" + to + " length=" + text.length();
            }
        });
        server.createContext("/geo/", new Handler() {
            String answer(HttpExchange exchange, String[] path, Map<String, String> params) {
                return geo(path[path.length - 1], params);
            }
        });
        server.createContext("/content/", new Handler() {
            String answer(HttpExchange exchange, String[] path, Map<String, String> params) throws IOException {
                return content(params.containsKey("name") ? params.get("name") : path[path.length - 1], params);
            }
        });
        server.createContext("/b2b", new Handler() {
            String answer(HttpExchange exchange, String[] path, Map<String, String> params) {
                JSONObject request = JSONObject.fromObject(params.get(""));
                JSONObject reply = new JSONObject();
                reply.put("method", request.optString("method"));
                reply.put("status", "RECEIVED");
                reply.put("fields", request.size());
                return reply.toString();
            }
        });
        server.start();
        return server;
    }

    private synchronized String creditPool(String[] path, Map<String, String> params) {
        String operation = path[2];
        if ("profile".equals(operation)) {
            String userId = creditPool.getProperty("token." + params.get("ssoToken"));
            return userId == null ? "" : agentJson(userId).toString();
        } else if ("user".equals(operation)) {
            return creditPool.getProperty("token." + params.get("ssoToken"), "");
        } else if ("roles".equals(operation) || "actions".equals(operation) || "actionuris".equals(operation)) {
            return creditPool.getProperty("agent." + params.get("userId") + "." + operation, "");
        } else if ("login".equals(operation)) {
            for (String key : creditPool.stringPropertyNames()) {
                if (key.startsWith("token.")) {
                    String userId = creditPool.getProperty(key);
                    if (creditPool.getProperty("agent." + userId).split("\\|")[3].equals(params.get("email"))
                            && creditPool.getProperty("agent." + userId + ".password").equals(params.get("password"))) {
                        return key.substring("token.".length());
                    }
                }
            }
            return "LOGIN_FAILED";
        }
        // /creditpool/{userId}/{debit|credit|balance}[/{amount}]
        String userId = path[2];
        if (path.length < 4 || !userId.equals(creditPool.getProperty("token." + params.get("ssoToken")))) {
            return "UNAUTHORIZED";
        }
        Double balance = balances.get(userId);
        if (balance == null) {
            balance = Double.valueOf(creditPool.getProperty("agent." + userId + ".balance"));
        }
        if ("debit".equals(path[3])) {
            double amount = Double.parseDouble(path[4]);
            if (amount > balance) {
                return "INSUFFICIENT_BALANCE";
            }
            balance -= amount;
        } else if ("credit".equals(path[3])) {
            balance += Double.parseDouble(path[4]);
        }
        balances.put(userId, balance);
        return String.valueOf(balance);
    }

    private JSONObject agentJson(String userId) {
        String[] person = creditPool.getProperty("agent." + userId).split("\\|", -1);
        JSONObject json = new JSONObject();
        json.put("userId", Long.valueOf(userId));
        String[] names = { "title", "firstName", "lastName", "email", "mobile", "addressLine1", "addressLine2" };
        for (int i = 0; i < names.length; i++) {
            json.put(names[i], person[i]);
        }
        json.put("roles", Arrays.asList(creditPool.getProperty("agent." + userId + ".roles").split(",")));
        json.put("actions", Arrays.asList(creditPool.getProperty("agent." + userId + ".actions").split(",")));
        json.put("uriList", Arrays.asList(creditPool.getProperty("agent." + userId + ".actionuris").split(",")));
        return json;
    }

    private String geo(String provider, Map<String, String> params) {
        boolean maxmind = "maxmind".equals(provider);
        String address = maxmind ? params.get("i") : params.get("addr");
        String place = address == null ? null : geo.getProperty(address);
        if (maxmind) {
            return place == null ? ",,,,,IP_NOT_FOUND" : place.replace('|', ',') + ",";
        }
        JSONObject json = new JSONObject();
        if (place == null) {
            json.put("error", "address not found: " + address);
        } else {
            String[] fields = place.split("\\|");
            json.put("country", fields[0]);
            json.put("stateprov", fields[1]);
            json.put("city", fields[2]);
        }
        return json.toString();
    }

    private String content(String name, Map<String, String> params) throws IOException {
        InputStream in = !name.matches("[\\w.-]+") ? null
                : HttpStubServer.class.getResourceAsStream("/stubdata/content/" + name + ".html");
        if (in == null) {
            return "";
        }
        try {
            String text = new String(readAll(in), StandardCharsets.UTF_8).trim();
            return params.containsKey("langCode") ? text.replace("${lang}", params.get("langCode")) : text;
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1;) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Reads query and form parameters (a body that is no form is given under the name ""), answers in chunks. */
    private abstract static class Handler implements HttpHandler {

        abstract String answer(HttpExchange exchange, String[] path, Map<String, String> params) throws IOException;

        public void handle(HttpExchange exchange) throws IOException {
            Map<String, String> params = new HashMap<String, String>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(body, params);
            } else if (!body.isEmpty()) {
                params.put("", body);
            }
            byte[] reply;
            int status = 200;
            try {
                reply = answer(exchange, exchange.getRequestURI().getPath().split("/"), params).getBytes(StandardCharsets.UTF_8);
            } catch (RuntimeException e) {
                status = 400;
                reply = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, 0);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        }

        private static void parse(String query, Map<String, String> params) throws UnsupportedEncodingException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
    }
}
