// Stand-in for the hospital's server, which lies outside this code: a small JDK HTTP server that
// answers the app's requests from the data files in stubs/data/.
package hospitalserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Every reply is {"code":"0","message":"","data":...}; a refusal has another code and a message.
 * Each feature adds a handler and one createContext line in start.
 */
public class HospitalServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HttpServer server = start(port);
        System.out.println("Hospital server replacement on http://localhost:"
                + server.getAddress().getPort());
    }

    /**
     * Starts the server on the port (0: any free port) and returns it; getAddress().getPort()
     * gives the port taken.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/waiting", new WaitingHandler());
        server.createContext("/order", new OrderHandler());
        server.start();
        return server;
    }

    /**
     * The form fields of the request body and the query string.
     */
    public static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(readAll(exchange.getRequestBody()), params);
        return params;
    }

    public static void reply(HttpExchange exchange, Object data) throws IOException {
        send(exchange, "0", "", data);
    }

    public static void fail(HttpExchange exchange, String code, String message) throws IOException {
        send(exchange, code, message, null);
    }

    /**
     * Reads a data file of stubs/data/ from the class path, e.g. loadData("waiting.json").
     */
    public static JSONObject loadData(String resource) throws IOException {
        InputStream in = HospitalServer.class.getResourceAsStream("/" + resource);
        if (in == null) {
            throw new IOException("no data file " + resource);
        }
        try {
            return new JSONObject(readAll(in));
        } catch (JSONException e) {
            throw new IOException("bad data file " + resource, e);
        }
    }

    private static void send(HttpExchange exchange, String code, String message, Object data)
            throws IOException {
        JSONObject body = new JSONObject();
        try {
            body.put("code", code);
            body.put("message", message);
            body.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = body.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.length() == 0) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
