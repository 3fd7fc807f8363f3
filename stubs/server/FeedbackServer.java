package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the game's feedback server, on 127.0.0.1 only: it reads a multipart post, prints
 * its fields (a file as its name and size) and answers {"code":0} when type is "feedback" and
 * content is not empty, else {"code":1}.
 * Start: java -cp target/classes server.FeedbackServer [PORT] (8099 by default).
 */
public class FeedbackServer {
    /** The fields of the last post received. */
    public static volatile Map<String, String> lastFields;

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", FeedbackServer::handle);
        server.start();
        System.out.println("Feedback server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        // ISO-8859-1 keeps one char per byte, so file sizes and UTF-8 text survive the split.
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new LinkedHashMap<>();
        for (String part : body.split(boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4, part.length() - 2);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            fields.put(name, fileName != null ? fileName + " (" + content.length() + " bytes)"
                    : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        fields.forEach((name, value) -> System.out.println("feedback server got " + name + ": " + value));
        lastFields = fields;
        boolean ok = "feedback".equals(fields.get("type")) && fields.get("content") != null && !fields.get("content").isEmpty();
        byte[] answer = (ok ? "{\"code\":0}" : "{\"code\":1}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static String attribute(String head, String key) {
        int start = head.indexOf("; " + key + "=\"");
        if (start < 0) {
            return null;
        }
        start += key.length() + 4;
        return head.substring(start, head.indexOf('"', start));
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
    }
}
