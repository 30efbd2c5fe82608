// Stand-in for the games catalogue server (pub.gamezop.com), which is outside code: serves the
// games JSON of a file it is given at GET /v3/games (any query), on 127.0.0.1 only. The app reads
// its base URL from the system property games.base.url (default https://pub.gamezop.com/).
// Run: java stubs/com/gamezop/GamesServer.java <games.json> [port]   (prints the base URL)
package com.gamezop;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class GamesServer implements AutoCloseable {

    private final HttpServer server;

    private GamesServer(HttpServer server) {
        this.server = server;
    }

    /**
     * Serves the file as it is at each request; port 0 picks a free port.
     */
    public static GamesServer start(Path gamesJson, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v3/games", exchange -> {
            byte[] body = Files.readAllBytes(gamesJson);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new GamesServer(server);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        GamesServer server = start(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        System.out.println("games.base.url=" + server.baseUrl());
    }
}
