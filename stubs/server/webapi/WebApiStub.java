// Stand-in for the app's web API, which cannot be reached here. The tests start it in-process; RestAPI reaches it as
// its HTTP proxy (http.proxyHost and http.proxyPort in surefire's argLine), so RestAPI's URLs stay as they are.
package webapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;

/**
 * Answers a POST by the last segment of its path, the endpoint's name, from the JSON data file of
 * that name in stubs/. An array is filtered by each non-empty field of the request's JSON body that
 * its records have; an object is returned as it is; an endpoint without a data file gets 404.
 */
public class WebApiStub {

    private final HttpServer server;

    public WebApiStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path data = Paths.get("stubs", path.substring(path.lastIndexOf('/') + 1) + ".json");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!Files.isRegularFile(data)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String stored = new String(Files.readAllBytes(data), StandardCharsets.UTF_8).trim();
        String reply = stored;
        try {
            if (stored.startsWith("[")) {
                reply = matching(new JSONArray(stored), body.trim().isEmpty() ? new JSONObject() : new JSONObject(body)).toString();
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONArray matching(JSONArray records, JSONObject request) throws Exception {
        JSONArray result = new JSONArray();
        for (int i = 0; i < records.length(); i++) {
            JSONObject record = records.getJSONObject(i);
            boolean matches = true;
            for (Iterator<String> keys = request.keys(); keys.hasNext(); ) {
                String key = keys.next();
                String wanted = request.get(key).toString();
                if (!wanted.isEmpty() && record.has(key) && !wanted.equals(record.get(key).toString())) {
                    matches = false;
                }
            }
            if (matches) {
                result.put(record);
            }
        }
        return result;
    }
}
