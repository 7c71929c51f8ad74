// Stands in for the app's content server (the http://…/index.php?m=…&c=…&a=… addresses in the
// code), which cannot be reached here. Plain JDK only. It keeps its data in stubs/server/data.txt,
// answers each action the app calls with the JSON shape json/JsonUtil reads, and serves a plain
// generated PNG for every /img/... address.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * The data file has sections: a "[name]" line, a line naming the columns, then one row per line,
 * cells separated by "|". Blank lines and lines starting with "#" are skipped.
 */
public class ContentServer {

    private static final int PAGE_SIZE = 10;
    private static final String[] STATE_NAMES = {"未开始", "进行中", "已结束"};

    private final HttpServer http;
    private final Map<String, List<Map<String, String>>> data;
    /** Logged-in users by token. */
    private final Map<String, Map<String, String>> sessions = new HashMap<>();

    private ContentServer(HttpServer http, Map<String, List<Map<String, String>>> data) {
        this.http = http;
        this.data = data;
    }

    /**
     * Loads the data file (system property "utalksport.server.data", default
     * stubs/server/data.txt relative to the working directory) and serves on 127.0.0.1:port;
     * port 0 takes a free port.
     */
    public static ContentServer start(int port) throws IOException {
        Map<String, List<Map<String, String>>> data =
                load(System.getProperty("utalksport.server.data", "stubs/server/data.txt"));
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ContentServer server = new ContentServer(http, data);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** "http://127.0.0.1:PORT", the value for the app's utalksport.server setting. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ContentServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(server.getBaseUrl());
    }

    private static Map<String, List<Map<String, String>>> load(String file) throws IOException {
        Map<String, List<Map<String, String>>> data = new HashMap<>();
        List<Map<String, String>> rows = null;
        String[] columns = null;
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[")) {
                rows = new ArrayList<>();
                data.put(line.trim().substring(1, line.trim().length() - 1), rows);
                columns = null;
            } else if (columns == null) {
                columns = line.split("\\|");
            } else {
                String[] cells = line.split("\\|", -1);
                Map<String, String> row = new HashMap<>();
                for (int i = 0; i < columns.length; i++) {
                    row.put(columns[i].trim(), cells[i].trim());
                }
                rows.add(row);
            }
        }
        return data;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", png(path.substring(path.lastIndexOf('/') + 1)));
            } else if (path.endsWith("/index.php")) {
                Map<String, Object> answer = answer(params(exchange));
                send(exchange, 200, "application/json; charset=utf-8",
                        json(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
    }

    /** Query parameters, plus the form fields of a POST body. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** HttpServer's single dispatcher thread runs this, so sessions and users need no lock. */
    private Map<String, Object> answer(Map<String, String> q) {
        String id = q.getOrDefault("id", "");
        Map<String, String> match = find("match", "id", id);
        switch (q.getOrDefault("a", "")) {
            case "get_race_info":
                return ok("rounds", rounds(q.getOrDefault("kind", "")));
            case "get_ting_categorys":
                return ok("list", rows("category").stream()
                        .map(c -> pick(c, "label", "title", "image")).collect(Collectors.toList()));
            case "get_points_data":
                return points();
            case "photos_list":
                return photos(Integer.parseInt(q.get("page")));
            case "photos_details":
                Map<String, String> photo = find("photo", "id", id);
                if (photo == null) {
                    return fail();
                }
                List<Object> urls = new ArrayList<>();
                for (String url : photo.get("pics").split("\\s+")) {
                    urls.add(Map.of("url", url));
                }
                return ok("list", urls);
            case "get_detail_info":
                Map<String, String> programme = find("programme", "id", id);
                if (programme == null) {
                    return fail();
                }
                Map<String, Object> detail = ok();
                detail.putAll(pick(programme, "title", "audio", "image", "desc", "time"));
                detail.put("audio_type", "1");
                return detail;
            case "get_app_match_status":
                if (match == null) {
                    return fail();
                }
                return ok("h_score", match.get("team1_score"), "g_score", match.get("team2_score"),
                        "state", match.get("game_state"), "state_name", stateName(match),
                        "gotime", match.get("gotime"), "audio_state", match.get("audio_state"));
            case "get_app_match_technic":
                if (match == null) {
                    return fail();
                }
                return ok("rq", rowsOf("event", id, "event", "event_name", "event_time",
                                "player_big", "player_id", "player_name", "team_sign"),
                        "tc", rowsOf("stat", id, "index_name", "h_team", "g_name"));
            case "get_detail_race":
                if (match == null) {
                    return fail();
                }
                Map<String, Object> race = ok();
                race.putAll(pick(match, "kind", "judge", "field", "auchor"));
                return race;
            case "get_ting_list":
                return programmes(q);
            case "app_login":
                for (Map<String, String> user : rows("user")) {
                    if (user.get("username").equals(q.get("username"))
                            && user.get("password").equals(q.get("password"))) {
                        String token = UUID.randomUUID().toString().replace("-", "");
                        sessions.put(token, user);
                        return ok("token", token);
                    }
                }
                return fail();
            case "app_userinfo":
                Map<String, String> user = sessions.get(q.getOrDefault("token", ""));
                if (user == null) {
                    return fail();
                }
                Map<String, Object> info = ok();
                info.putAll(pick(user, "member_id", "nice_name", "username", "email"));
                return info;
            case "app_register":
                String name = q.get("username");
                if (find("user", "username", name) != null) {
                    return fail();
                }
                Map<String, String> added = new HashMap<>();
                added.put("member_id", String.valueOf(rows("user").size() + 1));
                added.put("username", name);
                added.put("nice_name", name);
                added.put("password", q.get("password"));
                added.put("email", q.get("email"));
                rows("user").add(added);
                return ok();
            default:
                return fail();
        }
    }

    /** Matches grouped into rounds by title, in data order; a kind keeps only that competition. */
    private List<Object> rounds(String kind) {
        Map<String, List<Object>> games = new LinkedHashMap<>();
        for (Map<String, String> m : rows("match")) {
            if (kind.isEmpty() || kind.equals(m.get("kind"))) {
                games.computeIfAbsent(m.get("title"), t -> new ArrayList<>()).add(game(m));
            }
        }
        List<Object> rounds = new ArrayList<>();
        games.forEach((title, list) -> {
            Map<String, Object> round = new LinkedHashMap<>();
            round.put("title", title);
            round.put("games", list);
            rounds.add(round);
        });
        return rounds;
    }

    private Map<String, Object> game(Map<String, String> m) {
        Map<String, Object> g = pick(m, "id", "kind", "title", "match_date", "team1", "team1_score",
                "team2", "team2_score", "game_state", "audio_state", "field", "judge", "audio");
        g.put("type", "0");
        g.put("title2", "");
        g.put("game_desc", stateName(m));
        g.put("week_day", "星期" + "一二三四五六日".charAt(
                LocalDate.parse(m.get("match_date").substring(0, 10)).getDayOfWeek().getValue() - 1));
        g.put("team1_image", logo(m.get("team1")));
        g.put("team2_image", logo(m.get("team2")));
        // live (audio_state "0") has no length; a finished match's recording has
        g.put("audio_type", "0".equals(m.get("audio_state")) ? "0" : "1");
        g.put("audio_recorded", m.get("audio"));
        return g;
    }

    private String logo(String team) {
        Map<String, String> row = find("team", "team", team);
        return row == null ? "" : row.get("logo");
    }

    private static String stateName(Map<String, String> match) {
        return STATE_NAMES[Integer.parseInt(match.get("game_state"))];
    }

    /** Standings ranked by points (3 a win, 1 a draw), scorers by goals. */
    private Map<String, Object> points() {
        List<Map<String, Object>> table = new ArrayList<>();
        for (Map<String, String> t : rows("team")) {
            Map<String, Object> row = pick(t, "team", "round", "win_count", "planish_count", "lost_count");
            row.put("point", String.valueOf(3 * Integer.parseInt(t.get("win_count"))
                    + Integer.parseInt(t.get("planish_count"))));
            table.add(row);
        }
        table.sort(Comparator.comparing(r -> -Integer.parseInt((String) r.get("point"))));
        List<Map<String, Object>> scorers = rows("scorer").stream()
                .map(s -> pick(s, "name", "team", "count"))
                .sorted(Comparator.comparing(s -> -Integer.parseInt((String) s.get("count"))))
                .collect(Collectors.toList());
        for (List<Map<String, Object>> list : List.of(table, scorers)) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).put("order", String.valueOf(i + 1));
            }
        }
        return ok("list1", table, "list2", scorers);
    }

    /** Page N (from 1) of the photo sets, newest first; past the end an empty list. */
    private Map<String, Object> photos(int page) {
        List<Map<String, String>> all = rows("photo");
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return ok("list", all.subList(from, Math.min(all.size(), from + PAGE_SIZE)).stream()
                .map(p -> pick(p, "id", "title", "thumb", "inputtime", "description"))
                .collect(Collectors.toList()));
    }

    /**
     * A column's programmes, newest (highest id) first, at most 10: with topid the ones just newer
     * than it, with lastid the ones just older, otherwise the newest.
     */
    private Map<String, Object> programmes(Map<String, String> q) {
        Map<String, String> column = find("category", "label", q.getOrDefault("catid", ""));
        if (column == null) {
            return fail();
        }
        long top = Long.parseLong(q.getOrDefault("topid", String.valueOf(Long.MIN_VALUE)));
        long last = Long.parseLong(q.getOrDefault("lastid", String.valueOf(Long.MAX_VALUE)));
        Comparator<Map<String, String>> newestFirst =
                Comparator.comparing(p -> -Long.parseLong(p.get("id")));
        List<Map<String, String>> chosen = rows("programme").stream()
                .filter(p -> p.get("catid").equals(column.get("label")))
                .filter(p -> Long.parseLong(p.get("id")) > top && Long.parseLong(p.get("id")) < last)
                .sorted(q.containsKey("topid") ? newestFirst.reversed() : newestFirst)
                .limit(PAGE_SIZE)
                .sorted(newestFirst)
                .collect(Collectors.toList());
        List<Object> list = new ArrayList<>();
        for (Map<String, String> p : chosen) {
            Map<String, Object> item = pick(p, "id", "title", "duration", "audio", "compere_id",
                    "compere_name", "compere_image");
            item.put("type", "1");
            item.put("audio_type", "1");
            list.add(item);
        }
        return ok("subject_name", column.get("title"), "list", list);
    }

    private List<Map<String, String>> rows(String section) {
        return data.get(section);
    }

    private Map<String, String> find(String section, String column, String value) {
        for (Map<String, String> row : rows(section)) {
            if (row.get(column).equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** The rows of a section whose "match" column is the given match id. */
    private List<Object> rowsOf(String section, String matchId, String... columns) {
        return rows(section).stream().filter(r -> r.get("match").equals(matchId))
                .map(r -> pick(r, columns)).collect(Collectors.toList());
    }

    private static Map<String, Object> pick(Map<String, String> row, String... columns) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (String column : columns) {
            result.put(column, row.get(column));
        }
        return result;
    }

    private static Map<String, Object> ok(Object... pairs) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("state_code", "0");
        for (int i = 0; i < pairs.length; i += 2) {
            result.put((String) pairs[i], pairs[i + 1]);
        }
        return result;
    }

    private static Map<String, Object> fail() {
        return Map.of("state_code", "1");
    }

    private static String json(Object value) {
        if (value instanceof Map) {
            return ((Map<?, ?>) value).entrySet().stream()
                    .map(e -> json(e.getKey()) + ":" + json(e.getValue()))
                    .collect(Collectors.joining(",", "{", "}"));
        }
        if (value instanceof List) {
            return ((List<?>) value).stream().map(ContentServer::json)
                    .collect(Collectors.joining(",", "[", "]"));
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : String.valueOf(value).toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    /** A 160x120 PNG: one filled circle on a light ground, its colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEEEEE));
        g.fillRect(0, 0, 160, 120);
        g.setColor(Color.getHSBColor((name.hashCode() & 0xFFFF) / 65536f, 0.6f, 0.8f));
        g.fillOval(30, 10, 100, 100);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
