// Stand-in for the app's server, https://www.wedlockhub.example/, for the tests: HTTPS on
// 127.0.0.1:443 with the key store that pom.xml sets. It saves uploaded files under target/uploads
// and answers JSON: the path, each file's stored size, each other part's text, each form field,
// and for a token request a new random tocken.
package stubs;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class UploadServer {

    public static HttpsServer start() throws Exception {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", UploadServer::answer);
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1);
        JsonObject answer = new JsonObject();
        answer.addProperty("path", path);
        if (type.startsWith("multipart/form-data")) {
            for (String part : body.split(Pattern.quote("--" + type.split("boundary=")[1]))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) continue;
                String head = part.substring(0, headEnd);
                byte[] data = part.substring(headEnd + 4, part.length() - 2).getBytes(ISO_8859_1);
                String fileName = value(head, "filename");
                if (fileName == null) {
                    answer.addProperty(value(head, "name"), new String(data, UTF_8));
                } else {
                    Path saved = Files.createDirectories(Path.of("target/uploads")).resolve(Path.of(fileName).getFileName());
                    answer.addProperty(value(head, "name"), Files.size(Files.write(saved, data)));
                }
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String field : body.split("&")) {
                String[] pair = field.split("=", 2);
                answer.addProperty(URLDecoder.decode(pair[0], UTF_8), URLDecoder.decode(pair[1], UTF_8));
            }
        }
        if (path.endsWith("/common_request/get_tocken")) {
            answer.addProperty("tocken", UUID.randomUUID().toString());
        }
        byte[] out = answer.toString().getBytes(UTF_8);
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private static String value(String head, String key) {
        Matcher matcher = Pattern.compile("; " + key + "=\"([^\"]*)\"").matcher(head);
        return matcher.find() ? matcher.group(1) : null;
    }
}
