/*
 * Stand-in for the two web services the game calls and that cannot be had here: the game's own
 * version server (GET /appcode/app.htm answers {"app":"<version>"}) and the movie-plot web API
 * (GET /?t=<title> answers that movie's JSON with its "Plot", from stubs/plots.tsv).
 * It listens on 127.0.0.1 port 80; stubs/hosts points www.quizhost.example and www.omdbapi.com
 * at it. On its own: java stubs/WebStandIn.java 2.01 (from the project folder, as root).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WebStandIn {
    private final HttpServer server;
    private final Map<String, String[]> movies = new HashMap<>();

    private WebStandIn(String version) throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/plots.tsv"), StandardCharsets.UTF_8)) {
            if (line.startsWith("#"))
                continue;
            String[] movie = line.split("\t");
            movies.put(movie[0].toLowerCase(Locale.ROOT), movie);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/appcode/app.htm", ex -> answer(ex, 200, "{\"app\":\"" + json(version) + "\"}"));
        server.createContext("/", this::plot);
        server.start();
    }

    /** Starts serving, with version as the newest version of the game. */
    public static WebStandIn start(String version) throws IOException {
        return new WebStandIn(version);
    }

    public void stop() {
        server.stop(0);
    }

    private void plot(HttpExchange ex) throws IOException {
        String title = null;
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&"))
            if (pair.startsWith("t="))
                title = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
        String[] movie = title == null ? null : movies.get(title.toLowerCase(Locale.ROOT));
        if (movie == null)
            answer(ex, 200, "{\"Response\":\"False\",\"Error\":\"Movie not found!\"}");
        else
            answer(ex, 200, "{\"Title\":\"" + json(movie[0]) + "\",\"Plot\":\"" + json(movie[1]) + "\",\"Response\":\"True\"}");
    }

    private static String json(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void answer(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? args[0] : "2.01");
        System.out.println("Web stand-in on 127.0.0.1:80");
    }
}
