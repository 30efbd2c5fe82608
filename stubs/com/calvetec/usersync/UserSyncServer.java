// Stand-in for the maker's user-sync server (the app's api.AnalysisClient): answers saveUser with
// a new user id and addPackageIds with an empty JSON object, on 127.0.0.1, and keeps every request
// body (and addPackageIds' Authorization header) it receives; with a file given, it also appends
// each request to it, one line per request.
// Run: java stubs/com/calvetec/usersync/UserSyncServer.java [log-file] [port]  (port 8090 unless
// given); it prints the base URL to set as -Duser.sync.base.url=...
package com.calvetec.usersync;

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
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class UserSyncServer {
    /** One request the server received. */
    public static final class Received {
        public final String path, authorization, body;

        Received(String path, String authorization, String body) {
            this.path = path;
            this.authorization = authorization;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final Path logFile;
    private final List<Received> received = new ArrayList<>();
    private final AtomicInteger nextUser = new AtomicInteger(1);

    private UserSyncServer(HttpServer server, Path logFile) {
        this.server = server;
        this.logFile = logFile;
    }

    public static UserSyncServer start(Path logFile, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        UserSyncServer s = new UserSyncServer(http, logFile);
        http.createContext("/saveUser", ex -> s.handle(ex, "{\"userId\":\"user-" + s.nextUser.getAndIncrement() + "\"}"));
        http.createContext("/addPackageIds", ex -> s.handle(ex, "{}"));
        http.start();
        return s;
    }

    private void handle(HttpExchange ex, String answer) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Received r = new Received(ex.getRequestURI().getPath(), ex.getRequestHeaders().getFirst("Authorization"), body);
        synchronized (received) {
            received.add(r);
        }
        if (logFile != null) {
            Files.writeString(logFile, r.path + " " + body.replace('\n', ' ') + "\n", StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Path log = args.length > 0 ? Paths.get(args[0]) : null;
        UserSyncServer s = start(log, args.length > 1 ? Integer.parseInt(args[1]) : 8090);
        System.out.println(s.baseUrl());
    }
}
