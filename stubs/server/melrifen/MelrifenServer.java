// Stand-in for the outfit SDK's hosts (com/melrifen/styliticsdata): the data APIs (outfits and
// replacements served from melrifen-data.json beside this file, the experiences settings), and the
// tracking and device-metrics APIs, which record what they are sent (engagements, purchases,
// device metrics, crashes) for a caller to read back. Other data APIs answer 404. The SDK reaches
// it when the system property melrifen.server holds its root URL.
package server.melrifen;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MelrifenServer {

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, List<JsonObject>> recorded = new LinkedHashMap<>();

    private MelrifenServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.data = data;
        for (String kind : Arrays.asList("engagements", "purchases", "device-metrics", "crashes")) {
            recorded.put(kind, Collections.synchronizedList(new ArrayList<>()));
        }
        http.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1 at the given port (0 takes a free one). */
    public static MelrifenServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        MelrifenServer server = new MelrifenServer(http, loadData());
        http.start();
        return server;
    }

    /** The root to put in the melrifen.server setting, e.g. http://127.0.0.1:41234/ */
    public String rootUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** What was posted to engagements, purchases, device-metrics or crashes, oldest first. */
    public List<JsonObject> recorded(String kind) {
        synchronized (recorded.get(kind)) {
            return new ArrayList<>(recorded.get(kind));
        }
    }

    private static JsonObject loadData() throws IOException {
        try (InputStream in = MelrifenServer.class.getResourceAsStream("melrifen-data.json")) {
            if (in == null) throw new IOException("melrifen-data.json is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String kind = path.substring(path.lastIndexOf('/') + 1);
            if ("POST".equals(exchange.getRequestMethod()) && recorded.containsKey(kind)) {
                JsonElement body = JsonParser.parseReader(
                        new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
                if (!body.isJsonObject()) {
                    send(exchange, 400, error("a JSON object is expected"));
                    return;
                }
                recorded.get(kind).add(body.getAsJsonObject());
                send(exchange, 204, null);
            } else if (path.equals("/api/outfits")) {
                send(exchange, 200, outfits(query));
            } else if (path.equals("/api/replacements")) {
                send(exchange, 200, replacements(query.get("ids")));
            } else if (path.equals("/api/experiences")) {
                send(exchange, 200, data.get("experiences"));
            } else {
                send(exchange, 404, error("no such API: " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error(String.valueOf(e.getMessage())));
        }
    }

    /**
     * Outfits holding the item item_number, or carrying any of tags, or all of all_tags; with none
     * of these, all outfits. max limits how many are answered.
     */
    private JsonObject outfits(Map<String, String> query) {
        List<String> tags = split(query.get("tags"));
        List<String> allTags = split(query.get("all_tags"));
        String itemNumber = query.get("item_number");
        JsonArray list = new JsonArray();
        int max = query.containsKey("max") ? Integer.parseInt(query.get("max")) : Integer.MAX_VALUE;
        for (JsonElement element : data.getAsJsonArray("outfits")) {
            JsonObject outfit = element.getAsJsonObject();
            List<String> outfitTags = strings(outfit.getAsJsonArray("tags"));
            boolean matches = true;
            if (itemNumber != null) {
                matches = false;
                for (JsonElement item : outfit.getAsJsonArray("items")) {
                    matches |= itemNumber.equals(item.getAsJsonObject().get("remote_id").getAsString());
                }
            }
            if (!tags.isEmpty()) matches &= !Collections.disjoint(outfitTags, tags);
            if (!allTags.isEmpty()) matches &= outfitTags.containsAll(allTags);
            if (matches && list.size() < max) list.add(outfit);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("account_id", 7);
        answer.addProperty("localization_version", "1");
        answer.add("outfits", list);
        return answer;
    }

    /** For each item id in ids (comma separated), the items that can stand in for it. */
    private JsonObject replacements(String ids) {
        if (ids == null || ids.isEmpty()) throw new IllegalArgumentException("ids is required");
        JsonObject answer = new JsonObject();
        JsonObject table = data.getAsJsonObject("replacements");
        for (String id : split(ids)) {
            JsonArray items = new JsonArray();
            if (table.has(id)) {
                for (String remoteId : strings(table.getAsJsonArray(id))) {
                    for (JsonElement item : data.getAsJsonArray("items")) {
                        if (remoteId.equals(item.getAsJsonObject().get("remote_id").getAsString())) items.add(item);
                    }
                }
            }
            answer.add(id, items);
        }
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static List<String> split(String value) {
        List<String> parts = new ArrayList<>();
        if (value == null) return parts;
        for (String part : value.split(",")) {
            if (!part.trim().isEmpty()) parts.add(part.trim());
        }
        return parts;
    }

    private static List<String> strings(JsonArray array) {
        List<String> values = new ArrayList<>();
        if (array != null) for (JsonElement element : array) values.add(element.getAsString());
        return values;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
