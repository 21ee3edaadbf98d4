// Stand-in for the app's quiz server (the real host is not reachable here): serves
// process.php?action=show_question and ?action=daily_quiz on 127.0.0.1 from questions.json.
package com.syrelio.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QuizServer {
    public static final Path DEFAULT_DATA = Paths.get("stubs/quizserver/questions.json");
    private static final String PATH = "/soccerquiz/process.php";
    private static final Pattern ID = Pattern.compile("\"id\"\\s*:\\s*\"(\\d+)\"");

    // Data file lines: "<group> <question JSON object>", group = a category id or "daily"; "#" starts a comment line.
    private final Map<String, List<String>> groups = new LinkedHashMap<>();
    private final HttpServer server;

    private QuizServer(int port, Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            line = line.trim();
            int sp = line.indexOf(' ');
            if (sp > 0 && !line.startsWith("#")) {
                groups.computeIfAbsent(line.substring(0, sp), k -> new ArrayList<>()).add(line.substring(sp + 1).trim());
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public static QuizServer start(int port) throws IOException {
        return start(port, DEFAULT_DATA);
    }

    public static QuizServer start(int port, Path dataFile) throws IOException {
        return new QuizServer(port, dataFile);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH + "?";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            if (!PATH.equals(ex.getRequestURI().getPath()) || !"POST".equals(ex.getRequestMethod())) {
                ex.sendResponseHeaders(PATH.equals(ex.getRequestURI().getPath()) ? 405 : 404, -1);
                return;
            }
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            // lang is ignored: there is one language of questions.
            List<String> out;
            String action = p.getOrDefault("action", "");
            if (action.equals("show_question")) {
                // sub_round is ignored: every round of a category gets the category's questions.
                out = groups.getOrDefault(p.getOrDefault("cat_id", ""), List.of());
            } else if (action.equals("daily_quiz")) {
                out = daily(toLong(p.get("quiz_id")));
            } else {
                ex.sendResponseHeaders(400, -1);
                return;
            }
            byte[] body = ("[" + String.join(",", out) + "]").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        } finally {
            ex.close();
        }
    }

    /** The daily questions after the last one played; when none are left, all of them again. */
    private List<String> daily(long lastId) {
        List<String> all = groups.getOrDefault("daily", List.of());
        List<String> after = new ArrayList<>();
        for (String q : all) {
            Matcher m = ID.matcher(q);
            if (m.find() && Long.parseLong(m.group(1)) > lastId) {
                after.add(q);
            }
        }
        return after.isEmpty() ? all : after;
    }

    private static long toLong(String s) {
        try {
            return Long.parseLong(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        QuizServer s = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println(s.baseUrl());
    }
}
