// Stand-in for the trends feed server that FileObserverService reads through APIClient (outside
// code, not rebuilt): serves the JSON array in the given file at GET /trends on loopback.
// Run: java stubs/com/calvetec/stubs/trends/TrendsServer.java trends.json [port, default 8089]
// The app reads its base URL from the system property trends.base.url (default http://127.0.0.1:8089/).
package com.calvetec.stubs.trends;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class TrendsServer {
    /** Starts serving file at port (0 picks a free one); returns the server, whose address tells the port. */
    public static HttpServer start(Path file, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/trends", exchange -> {
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        System.out.println("Serving " + args[0] + " at http://127.0.0.1:" + server.getAddress().getPort() + "/trends");
    }
}
