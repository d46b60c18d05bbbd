/*
 * Reads the whole JSON data file once in the constructor and binds a loopback HttpServer there, so
 * requests are answered only after start() and stop() closes it with no delay. handle() picks the
 * answer by the end of the request path and gives 404 for other paths. For an export, gameIds()
 * gathers the requested ids from the raw query, and export() runs belongs() on each row. belongs()
 * follows reference columns through rowKept(), which calls belongs() again on the target row. The
 * kept map is new for each export and caches each "table#id" verdict, so a row is judged once per
 * request.
 */
package guideserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for a guide data-source web server, which can't be had here. Written from the app's
 * callers (DataSource.getGamesEndpoint/getExportEndpoint, GameListLoader, DataLoader.parseJson,
 * JsonModels), it serves the tables of a JSON data file (stubs/guide-data.json):
 *  - GET <any directory>/games gives {"games": [{"id", "name", "developer"}, ..]};
 *  - GET <any directory>/export?gameIds[]=1&gameIds[]=2 gives {"export": {"<table>": [rows], ..}}
 *    holding only the rows of the requested games: a row with a game_id belongs to that game, and
 *    any other row is kept when every row its *_id columns point at is kept.
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=guideserver.GuideDataServer
 *        -Dexec.classpathScope=test -Dexec.args="8080 stubs/guide-data.json"
 */
public class GuideDataServer {
    /** Column name to the table its id points into. */
    private static final Map<String, String> REFERENCES = new HashMap<>();

    static {
        String[][] refs = {
                {"item_id", "items"}, {"monster_id", "monsters"}, {"location_id", "locations"},
                {"quest_id", "quests"}, {"category_id", "item_categories"},
                {"item_category_id", "item_categories"}, {"constraint_id", "constraints"},
                {"synthesis_id", "syntheses"}, {"element_id", "elements"},
                {"elemental_strength_id", "elemental_strengths"}, {"monster_stat_id", "monster_stats"},
                {"item_stat_id", "item_stats"}, {"quest_stat_id", "quest_stats"},
                {"game_section_id", "game_sections"},
                {"item_location_id", "item_location_associations"},
                {"monster_item_id", "monster_item_associations"},
                {"monster_location_id", "monster_location_associations"},
                {"quest_location_id", "quest_location_associations"},
        };
        for (String[] ref : refs) {
            REFERENCES.put(ref[0], ref[1]);
        }
    }

    private final JsonObject tables;
    private final HttpServer server;

    public GuideDataServer(Path dataFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            tables = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The port bound, which the system chose when 0 was asked for. */
    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject answer;
        if (path.endsWith("/games")) {
            JsonArray games = new JsonArray();
            for (JsonElement game : tables.getAsJsonArray("games")) {
                JsonObject row = game.getAsJsonObject();
                JsonObject summary = new JsonObject();
                for (String key : new String[] {"id", "name", "developer"}) {
                    summary.add(key, row.get(key));
                }
                games.add(summary);
            }
            answer = new JsonObject();
            answer.add("games", games);
        } else if (path.endsWith("/export")) {
            answer = new JsonObject();
            answer.add("export", export(gameIds(exchange.getRequestURI().getRawQuery())));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Set<Integer> gameIds(String query) {
        Set<Integer> ids = new HashSet<>();
        if (query == null) {
            return ids;
        }
        for (String pair : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals("gameIds[]")) {
                ids.add(Integer.parseInt(URLDecoder.decode(parts[1], StandardCharsets.UTF_8)));
            }
        }
        return ids;
    }

    /** Every table, each with only the rows that belong to the given games. */
    JsonObject export(Set<Integer> gameIds) {
        Map<String, Boolean> kept = new HashMap<>();
        JsonObject result = new JsonObject();
        for (String table : tables.keySet()) {
            JsonArray rows = new JsonArray();
            for (JsonElement row : tables.getAsJsonArray(table)) {
                if (belongs(table, row.getAsJsonObject(), gameIds, kept)) {
                    rows.add(row);
                }
            }
            result.add(table, rows);
        }
        return result;
    }

    private boolean belongs(String table, JsonObject row, Set<Integer> gameIds, Map<String, Boolean> kept) {
        if (table.equals("games")) {
            return gameIds.contains(row.get("id").getAsInt());
        }
        if (row.has("game_id")) {
            return gameIds.contains(row.get("game_id").getAsInt());
        }
        for (Map.Entry<String, JsonElement> column : row.entrySet()) {
            String target = REFERENCES.get(column.getKey());
            if (target != null && !rowKept(target, column.getValue().getAsInt(), gameIds, kept)) {
                return false;
            }
        }
        return true;
    }

    private boolean rowKept(String table, int id, Set<Integer> gameIds, Map<String, Boolean> kept) {
        String key = table + "#" + id;
        Boolean known = kept.get(key);
        if (known != null) {
            return known;
        }
        boolean result = false;
        for (JsonElement row : tables.getAsJsonArray(table)) {
            JsonObject object = row.getAsJsonObject();
            if (object.get("id").getAsInt() == id) {
                result = belongs(table, object, gameIds, kept);
                break;
            }
        }
        kept.put(key, result);
        return result;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/guide-data.json");
        GuideDataServer server = new GuideDataServer(data, port);
        server.start();
        System.out.println("Guide data server on http://127.0.0.1:" + server.getPort() + "/");
    }
}
