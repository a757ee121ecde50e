/*
 * Stand-in for the media-data server, which is an outside server: a small HTTP server on this
 * machine. /data/getOssUrlByDataId?dataId=ID answers {"code":10000,"data":"<url of ID's list>"}
 * when its data folder holds ID.json, and a non-10000 code with a msg when it does not;
 * /list/ID.json serves that list. Run alone: java -cp target/classes mediadata.MediaDataServer PORT DIR
 */
package mediadata;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class MediaDataServer {
    private final HttpServer server;
    private final File dataDir;

    private MediaDataServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/data/getOssUrlByDataId", this::lookUp);
        server.createContext("/list/", this::list);
        server.start();
    }

    public static MediaDataServer start(int port, File dataDir) throws IOException {
        return new MediaDataServer(port, dataDir);
    }

    /** The server's address, such as http://127.0.0.1:8080: what the setting points at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void lookUp(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String id = query != null && query.startsWith("dataId=") ? query.substring("dataId=".length()) : "";
        JsonObject answer = new JsonObject();
        if (!id.isEmpty() && new File(dataDir, id + ".json").isFile()) {
            answer.addProperty("code", 10000);
            answer.addProperty("data", url() + "/list/" + id + ".json");
        } else {
            answer.addProperty("code", 40004);
            answer.addProperty("msg", "没有这个数据: " + id);
        }
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void list(HttpExchange exchange) throws IOException {
        File file = new File(dataDir, new File(exchange.getRequestURI().getPath()).getName());
        if (file.isFile()) {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        MediaDataServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("media-data server at " + server.url());
    }
}
