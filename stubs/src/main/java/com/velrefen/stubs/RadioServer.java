package com.velrefen.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the apps' radio backend and logo hosts, on 127.0.0.1 port 80 (stubs/hosts points
 * the apps' host names here). A POST to a list script answers {"radio":[...]} with the rows of
 * stations.tsv whose table is the form field 'table', or DEFAULT_TABLE when none is sent; a POST
 * to insert.php is taken and answered with no content; a GET serves the logo file named by the
 * last part of the path from logos/.
 */
public final class RadioServer {

    public static final String DEFAULT_TABLE = "radios";

    /** Each request taken, as "METHOD path". */
    public static final List<String> requests = new CopyOnWriteArrayList<String>();

    /** When set, list POSTs are answered with this body instead, as a broken backend would answer. */
    public static volatile String reply;

    private static HttpServer server;

    private RadioServer() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", RadioServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + path);
        String name = path.substring(path.lastIndexOf('/') + 1);
        if ("GET".equals(exchange.getRequestMethod())) {
            InputStream logo = RadioServer.class.getResourceAsStream("/logos/" + name);
            if (logo == null) {
                send(exchange, 404, null);
            } else {
                try (InputStream in = logo) {
                    send(exchange, 200, in.readAllBytes());
                }
            }
        } else if ("insert.php".equals(name)) {
            send(exchange, 204, null);
        } else if (reply != null) {
            send(exchange, 200, reply.getBytes(StandardCharsets.UTF_8));
        } else {
            String table = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getOrDefault("table", DEFAULT_TABLE);
            try {
                send(exchange, 200, stations(table).toString().getBytes(StandardCharsets.UTF_8));
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
    }

    /** The rows of stations.tsv in that table, as {"radio":[...]} with the file's column names. */
    static JSONObject stations(String table) throws IOException, JSONException {
        JSONArray radios = new JSONArray();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                RadioServer.class.getResourceAsStream("/stations.tsv"), StandardCharsets.UTF_8))) {
            String[] columns = in.readLine().split("\t");
            String line;
            while ((line = in.readLine()) != null) {
                String[] values = line.split("\t");
                if (!values[0].equals(table)) {
                    continue;
                }
                JSONObject radio = new JSONObject();
                for (int i = 1; i < columns.length; i++) {
                    radio.put(columns[i], values[i]);
                }
                radios.put(radio);
            }
        }
        return new JSONObject().put("radio", radios);
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
        exchange.close();
    }
}
