// Stand-in for Branch's link server (api.branch.io / api2.branch.io, io.branch.sdk.android 5.x):
// the session start that the SDK posts when the app opens (POST v1/install on the first run,
// v1/open after), and the events it logs (v1/..., v2/event/...), which are kept. A session start
// names the link the app was opened with (android_app_link_url, external_intent_uri or
// link_identifier); a link of a domain in branch-data.json whose path is one of its links' alias
// is answered with that link's properties (its "data") and "+clicked_branch_link": true; any other
// open gets "+clicked_branch_link": false, as Branch answers a link it did not make. A request
// whose branch_key is not the data file's key is refused. The SDK accepts only an https:// API URL,
// so the stand-in serves https on 127.0.0.1 with a certificate it makes at start with the JDK's
// keytool (trustedSocketFactory() trusts it). The app reaches it when the system property
// branch.api holds its root URL (MyApplication.onCreate hands it to Branch.setAPIUrl).
package server.branch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

public final class BranchServer {

    private static final char[] PASSWORD = "stand-in".toCharArray();

    private final HttpsServer https;
    private final SSLContext ssl;
    private final JsonObject data;
    /** Each request as "path body", oldest first. */
    public final List<String> requests = new ArrayList<>();
    private long nextId = 1_000_001L;

    private BranchServer(HttpsServer https, SSLContext ssl, JsonObject data) {
        this.https = https;
        this.ssl = ssl;
        this.data = data;
        https.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1 at the given port (0 takes a free one). */
    public static BranchServer start(int port) throws Exception {
        SSLContext ssl = selfSigned();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        BranchServer server = new BranchServer(https, ssl, loadData());
        https.start();
        return server;
    }

    /** The root to put in the branch.api setting, e.g. https://127.0.0.1:41234/ */
    public String rootUrl() {
        return "https://127.0.0.1:" + https.getAddress().getPort() + "/";
    }

    /** Sockets that trust this server's certificate (and only it). */
    public SSLSocketFactory trustedSocketFactory() {
        return ssl.getSocketFactory();
    }

    public void stop() {
        https.stop(0);
    }

    /** The requests whose path and body hold [part]. */
    public List<String> asked(String part) {
        List<String> found = new ArrayList<>();
        synchronized (requests) {
            for (String r : requests) if (r.contains(part)) found.add(r);
        }
        return found;
    }

    /** A key pair and certificate for 127.0.0.1, made with keytool; the context trusts it too. */
    private static SSLContext selfSigned() throws Exception {
        File dir = Files.createTempDirectory("branch-stand-in").toFile();
        File store = new File(dir, "server.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", new String(PASSWORD))
                .redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD);
        }
        store.delete();
        dir.delete();
        KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        km.init(keys, PASSWORD);
        TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tm.init(keys);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(km.getKeyManagers(), tm.getTrustManagers(), null);
        return ssl;
    }

    private static JsonObject loadData() throws IOException {
        try (InputStream in = BranchServer.class.getResourceAsStream("branch-data.json")) {
            if (in == null) throw new IOException("branch-data.json is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        synchronized (requests) {
            requests.add(path + " " + text);
        }
        try {
            JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            if (!data.get("branchKey").getAsString().equals(string(body, "branch_key"))) {
                send(exchange, 400, error("Invalid or missing app id, Branch key, or secret"));
            } else if ("POST".equals(exchange.getRequestMethod())
                    && (path.equals("/v1/install") || path.equals("/v1/open"))) {
                send(exchange, 200, session(body, path.equals("/v1/install")));
            } else if ("POST".equals(exchange.getRequestMethod())
                    && (path.startsWith("/v1/") || path.startsWith("/v2/event/"))) {
                send(exchange, 200, new JsonObject());
            } else {
                send(exchange, 404, error("no such API: " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error(String.valueOf(e.getMessage())));
        }
    }

    /** A session start: the device's identity (new on an install) and the opened link's properties. */
    private synchronized JsonObject session(JsonObject request, boolean install) {
        String opened = firstOf(request, "android_app_link_url", "external_intent_uri", "link_identifier");
        JsonObject link = link(opened);
        JsonObject params = new JsonObject();
        if (link != null) {
            for (var e : link.getAsJsonObject("data").entrySet()) params.add(e.getKey(), e.getValue());
            params.addProperty("~referring_link", opened);
            params.addProperty("+match_guaranteed", true);
        } else if (opened != null) {
            params.addProperty("+non_branch_link", opened);
        }
        params.addProperty("+clicked_branch_link", link != null);
        params.addProperty("+is_first_session", install);
        JsonObject answer = new JsonObject();
        String identity = string(request, "identity_id");
        String device = string(request, "device_fingerprint_id");
        answer.addProperty("identity_id", install || identity == null ? String.valueOf(nextId++) : identity);
        answer.addProperty("device_fingerprint_id", install || device == null ? String.valueOf(nextId++) : device);
        answer.addProperty("session_id", String.valueOf(nextId++));
        answer.addProperty("link", "https://" + data.getAsJsonArray("domains").get(0).getAsString()
                + "/a/" + data.get("branchKey").getAsString() + "?%24identity_id=" + answer.get("identity_id").getAsString());
        if (link != null) answer.addProperty("link_click_id", link.get("alias").getAsString());
        answer.addProperty("data", params.toString());
        return answer;
    }

    /** The data file's link that a URL (or a bare alias, as a click id) names, or null. */
    private JsonObject link(String opened) {
        if (opened == null) return null;
        String alias = opened;
        if (opened.contains("://")) {
            URI uri = URI.create(opened);
            boolean ours = false;
            for (JsonElement d : data.getAsJsonArray("domains")) ours |= d.getAsString().equalsIgnoreCase(uri.getHost());
            if (!ours || uri.getPath() == null) return null;
            alias = uri.getPath().replaceFirst("^/", "");
        }
        for (JsonElement e : data.getAsJsonArray("links")) {
            if (e.getAsJsonObject().get("alias").getAsString().equals(alias)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String firstOf(JsonObject o, String... names) {
        for (String n : names) {
            String v = string(o, n);
            if (v != null && !v.isEmpty() && !"bnc_no_value".equals(v)) return v;
        }
        return null;
    }

    private static String string(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonPrimitive() ? o.get(name).getAsString() : null;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        JsonObject inner = new JsonObject();
        inner.addProperty("message", message);
        error.add("error", inner);
        return error;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
