// A plain stand-in of the restaurant's web server, for running the app here: the real one can't be had.
// It answers only what the app calls, on 127.0.0.1: "/" with 200 (the app's server check), and
// /index.asp and /main.asp?page=NAME with a small HTML page built from the request.
// Start: java stubs/RestoranServer.java 8083
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class RestoranServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : "8083");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", RestoranServer::answer);
        server.start();
        System.out.println("Restaurant server stand-in on http://127.0.0.1:" + port + "/");
    }

    static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String page;
        if (path.equals("/")) page = "Restaurant";
        else if (path.equals("/index.asp")) page = "index";
        else if (path.equals("/main.asp") && query.containsKey("page")) page = query.get("page");
        else page = null;
        byte[] body = (page == null ? "Not found"
                : "<html><body><h1>" + page + "</h1><p>device " + query.get("device") + ", imei " + query.get("imei")
                        + ", version " + query.get("version") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }
}
