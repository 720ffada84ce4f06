package com.jalrerio.play.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Pattern;

/**
 * Stand-in for the config server, which can't be had here: an HTTP server on 127.0.0.1 that
 * serves xml_control.xml and the config files it lists from one folder (stubs/config/). A GET
 * is answered with the folder's file named by the last part of the path, or 404; a POST is an
 * avatar upload, stored in the same folder.
 */
public class ConfigServerStandIn {
    private final int port;
    private final File dir;
    private HttpServer server;

    public ConfigServerStandIn(int port, File dir) {
        this.port = port;
        this.dir = dir;
    }

    public int start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", exchange -> {
            if (exchange.getRequestMethod().equals("POST")) {
                upload(exchange);
                return;
            }
            String path = exchange.getRequestURI().getPath();
            File file = new File(dir, path.substring(path.lastIndexOf('/') + 1));
            System.out.println("[config] GET " + path + (file.isFile() ? "" : " (404)"));
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    /**
     * Avatar upload (Util.uploadFileToSV): each file part of the multipart/form-data POST is stored
     * in the folder under its field name, the player id, so a GET of ".../avatar/<id>" serves it.
     */
    private void upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String reply = "";
        for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int nameAt = part.indexOf("name=\""), dataAt = part.indexOf("\r\n\r\n");
            if (nameAt < 0 || dataAt < 0) continue;
            String field = new File(part.substring(nameAt + 6, part.indexOf('"', nameAt + 6))).getName();
            Files.write(new File(dir, field).toPath(), part.substring(dataAt + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            reply += field + " ";
        }
        System.out.println("[config] upload " + reply);
        byte[] answer = ("OK " + reply.trim()).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
