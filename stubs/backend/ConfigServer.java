/* Stand-in for the app's config backend (own code): answers the splash's config request and the
 * more-apps list from the data files in its data folder. Run: java -cp target/classes backend.ConfigServer
 * (settings: -Dport=8765 -Ddata=stubs/backend/data). */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ConfigServer {
    private final HttpServer server;

    public ConfigServer(int port, final File dataFolder) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // POST app_package=<package>: {"result":[<the package's data file>]}, or an empty result.
        server.createContext("/config", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String appPackage = "";
            for (String field : form.split("&")) {
                if (field.startsWith("app_package=")) {
                    appPackage = URLDecoder.decode(field.substring("app_package=".length()), StandardCharsets.UTF_8);
                }
            }
            File config = new File(dataFolder, appPackage + ".json");
            answer(exchange, "{\"result\":[" + (config.isFile() ? read(config) : "") + "]}");
        });
        server.createContext("/moreapps", exchange -> answer(exchange, read(new File(dataFolder, "moreapps.json"))));
        server.start();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new ConfigServer(Integer.getInteger("port", 8765), new File(System.getProperty("data", "stubs/backend/data")));
    }
}
