package com.jalrerio.play.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the config server, which can't be had here: an HTTP server on 127.0.0.1 that
 * serves xml_control.xml and the config files it lists from one folder (stubs/config/). A GET
 * is answered with the folder's file named by the last part of the path, or 404.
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

    public void stop() {
        server.stop(0);
    }
}
