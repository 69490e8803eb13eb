// Stand-in for the campaign SDK's servers (com/garnora/granifysdk): the site-config host
// (GET /api/config/{siteId}), the matching server (POST /match, /events, /log, /metrics,
// /javascript/orders/update) and the asset host (GET /campaigns/{id}.html). Sites and campaigns
// come from granify-data.json beside this file; /match matches a campaign to the shopper's page
// type and cart and keeps one session per shopper; every posted body is kept for a caller to read
// back. The SDK reaches it when the system property granify.server holds its root URL.
package server.granify;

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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GranifyServer {

    private static final List<String> POSTS =
            List.of("/match", "/events", "/log", "/metrics", "/javascript/orders/update");

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, List<JsonObject>> recorded = new LinkedHashMap<>();
    /** Per shopper uuid: the visit the match requests describe. */
    private final Map<String, Visit> visits = new HashMap<>();
    private long nextSession = 5_000_000_001L;

    private GranifyServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.data = data;
        for (String path : POSTS) recorded.put(path, Collections.synchronizedList(new ArrayList<>()));
        http.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1 at the given port (0 takes a free one). */
    public static GranifyServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        GranifyServer server = new GranifyServer(http, loadData());
        http.start();
        return server;
    }

    /** The root to put in the granify.server setting, e.g. http://127.0.0.1:41234 */
    public String rootUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** What was posted to one of the POST paths (e.g. "/events"), oldest first. */
    public List<JsonObject> recorded(String path) {
        List<JsonObject> list = recorded.get(path);
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    private static JsonObject loadData() throws IOException {
        try (InputStream in = GranifyServer.class.getResourceAsStream("granify-data.json")) {
            if (in == null) throw new IOException("granify-data.json is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/api/config/")) {
                JsonObject site = site(path.substring("/api/config/".length()));
                if (site == null) send(exchange, 404, error("no such site"));
                else send(exchange, 200, site);
            } else if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/campaigns/")) {
                JsonObject campaign = campaignWithAsset(path);
                if (campaign == null) send(exchange, 404, error("no such campaign page"));
                else sendHtml(exchange, page(campaign));
            } else if ("POST".equals(exchange.getRequestMethod()) && recorded.containsKey(path)) {
                JsonElement body = JsonParser.parseReader(
                        new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
                if (!body.isJsonObject()) {
                    send(exchange, 400, error("a JSON object is expected"));
                    return;
                }
                recorded.get(path).add(body.getAsJsonObject());
                switch (path) {
                    case "/match": send(exchange, 200, match(body.getAsJsonObject())); break;
                    case "/javascript/orders/update": send(exchange, 200, order(body.getAsJsonObject())); break;
                    default: send(exchange, 200, new JsonObject());
                }
            } else {
                send(exchange, 404, error("no such API: " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error(String.valueOf(e.getMessage())));
        }
    }

    private JsonObject site(String siteId) {
        JsonObject sites = data.getAsJsonObject("sites");
        return sites.has(siteId) ? sites.getAsJsonObject(siteId) : null;
    }

    /**
     * What the matching server knows of a shopper's visit. A match request sends only what
     * changed (the page type after a page view, the cart after it changed), so the rest is kept.
     */
    private static final class Visit {
        long session;
        String pageType = "";
        int cartItems;
        final List<String> matched = new ArrayList<>();
    }

    /**
     * Answers a match request. A shopper seen for the first time starts a session ("nss").
     * A campaign matches when it belongs to the site and either is the one the request forces or
     * names the visit's page type and its cart holds at least minCartItems items. A campaign
     * matched for the first time in a session is sent whole, with the shown/not-shown report;
     * after that only its visibility ("d") is sent: true while its page type is shown.
     */
    private synchronized JsonObject match(JsonObject request) {
        String siteId = request.get("site_id").getAsString();
        String uuid = request.get("uuid").getAsString();
        JsonObject site = site(siteId);
        if (site == null) throw new IllegalArgumentException("no such site " + siteId);
        JsonObject answer = new JsonObject();
        answer.addProperty("ct", System.currentTimeMillis());
        boolean reset = request.has("reset_session") && request.get("reset_session").getAsBoolean();
        Visit visit = visits.get(uuid);
        if (visit == null || reset) {
            visit = new Visit();
            visit.session = nextSession++;
            visits.put(uuid, visit);
            answer.addProperty("nss", 1);
            answer.addProperty("ss", visit.session);
        }
        answer.addProperty("s", visit.session);
        answer.add("mg", site.get("matchingGroup"));
        if (request.has("page_type")) visit.pageType = request.get("page_type").getAsString();
        if (request.has("cart")) visit.cartItems = cartItems(request.getAsJsonObject("cart"));
        String pageType = visit.pageType;
        String forced = request.has("force_match_campaign") && !request.get("force_match_campaign").isJsonNull()
                ? request.get("force_match_campaign").getAsString() : null;
        List<String> matched = visit.matched;
        JsonObject visibility = new JsonObject();
        for (JsonElement element : data.getAsJsonArray("campaigns")) {
            JsonObject campaign = element.getAsJsonObject();
            String offerId = campaign.get("offer_id").getAsString();
            if (!siteId.equals(campaign.get("site_id").getAsString())) continue;
            boolean matches = offerId.equals(forced)
                    || (names(campaign.getAsJsonArray("pageTypes"), pageType)
                        && visit.cartItems >= (campaign.has("minCartItems") ? campaign.get("minCartItems").getAsInt() : 0));
            if (matches && !matched.contains(offerId) && !answer.has("campaign")) {
                matched.add(offerId);
                answer.add("campaign", campaign);
                JsonObject sns = new JsonObject();
                sns.addProperty("cid", campaign.get("id").getAsInt());
                sns.addProperty("did", offerId);
                sns.addProperty("ms", true);
                answer.add("sns", sns);
            }
            if (matched.contains(offerId)) visibility.addProperty(offerId, matches);
        }
        answer.add("d", visibility);
        return answer;
    }

    private static boolean names(JsonArray pageTypes, String pageType) {
        for (JsonElement element : pageTypes) {
            if (element.getAsString().equals(pageType)) return true;
        }
        return false;
    }

    private static int cartItems(JsonObject cart) {
        int count = 0;
        for (JsonElement item : cart.getAsJsonArray("items")) {
            count += item.getAsJsonObject().get("quantity").getAsInt();
        }
        return count;
    }

    /** An order is updated when it names its order number and holds at least one line item. */
    private static JsonObject order(JsonObject request) {
        boolean valid = request.has("order_number") && request.has("line_items")
                && request.getAsJsonArray("line_items").size() > 0;
        JsonObject answer = new JsonObject();
        answer.addProperty("order_updated", valid ? 1 : 0);
        return answer;
    }

    private JsonObject campaignWithAsset(String path) {
        for (JsonElement element : data.getAsJsonArray("campaigns")) {
            if (path.equals(element.getAsJsonObject().get("asset_path").getAsString())) return element.getAsJsonObject();
        }
        return null;
    }

    /** The campaign page: its text, a close link, and the call that tells the SDK it loaded. */
    private static String page(JsonObject campaign) {
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + "<h3>" + campaign.get("title").getAsString() + "</h3>"
                + "<p>" + campaign.get("message").getAsString() + "</p>"
                + "<a href=\"#\" onclick=\"GranifySDK.closeWidget()\">No thanks</a>"
                + "<script>GranifySDK.loadComplete();</script></body></html>";
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void sendHtml(HttpExchange exchange, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
