// Stand-in for the ad config and ad back-end servers, on this machine's port 80.
// GET /ads/<name>.txt serves data/ads/<name>.txt (404 when missing). POST /api/<call> answers
// from data/api/<call>.json; a submit call without such a file has its JSON recorded and gets {}.
// Run alone: java stubs/server/StubServer.java [data folder]
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    /** The JSON of each submit call, by call name. */
    public static final Map<String, String> submitted = new ConcurrentHashMap<>();

    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : "stubs/server/data");
        System.out.println("stub server on port 80");
    }

    public static synchronized void start(String dataDir) throws IOException {
        if (server != null) {
            return;
        }
        Path data = Paths.get(dataDir);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/ads/", exchange -> serveFile(exchange, data.resolve(exchange.getRequestURI().getPath().substring(1))));
        server.createContext("/api/", exchange -> {
            String call = exchange.getRequestURI().getPath().substring("/api/".length());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Path answer = data.resolve("api").resolve(call + ".json");
            if (!Files.exists(answer) && call.startsWith("submit")) {
                submitted.put(call, body);
                reply(exchange, 200, "{}".getBytes(StandardCharsets.UTF_8));
            } else {
                serveFile(exchange, answer);
            }
        });
        server.start();
    }

    private static void serveFile(HttpExchange exchange, Path file) throws IOException {
        if (Files.isRegularFile(file)) {
            reply(exchange, 200, Files.readAllBytes(file));
        } else {
            reply(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
