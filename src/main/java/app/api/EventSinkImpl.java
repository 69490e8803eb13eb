/*
 * Runs both network calls as tasks on one shared single-thread executor, so loads and event posts
 * from every instance run one at a time, in the order they were submitted. Each task goes through
 * send, which opens the connection, writes a JSON body for non-GET requests, turns any status
 * outside 2xx into an IOException and returns the answer text. The URLs are plain fields read when
 * a task runs, so a configure call also changes tasks queued but not yet started.
 */
package app.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * EventSink over HTTP. load() sends GET baseUrl?apiKey=KEY and reads the ad URL from the
 * answer's "url" field; submit() POSTs each event as JSON to the events URL. Both run off the
 * calling thread.
 */
public class EventSinkImpl implements EventSink {

    /**
     * Static, so every instance shares this one worker thread.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public String baseUrl;
    public String eventsUrl;

    public EventSinkImpl(String baseUrl, String eventsUrl) {
        configure(baseUrl, eventsUrl);
    }

    @Override
    public void configure(String baseUrl, String eventsUrl) {
        this.baseUrl = baseUrl;
        this.eventsUrl = eventsUrl;
    }

    @Override
    public void load(final String apiKey, final HashMap headers, final String body, final ApiCallback callback) {
        EXECUTOR.execute(() -> {
            try {
                // A base URL that already has a query gets "&apiKey=", one without gets
                // "?apiKey="; the key is URL-encoded.
                String url = baseUrl + (baseUrl.contains("?") ? "&" : "?") + "apiKey="
                        + URLEncoder.encode(apiKey, "UTF-8");
                String answer = send("GET", url, headers, body);
                JsonObject json = JsonParser.parseString(answer).getAsJsonObject();
                // An answer without a "url" field still succeeds, with an empty string; both
                // callbacks run on the executor thread, not the caller's.
                callback.onSuccess(json.has("url") ? json.get("url").getAsString() : "");
            } catch (Exception e) {
                // Any failure lands here, including a non-object answer; String.valueOf turns a
                // missing message into "null".
                callback.onFailure(String.valueOf(e.getMessage()));
            }
        });
    }

    @Override
    public void submit(final JsonObject event) {
        EXECUTOR.execute(() -> {
            try {
                // Only IOException is caught here.
                send("POST", eventsUrl, null, event.toString());
            } catch (IOException e) {
                // Telemetry is best effort: a lost event changes nothing for the ad.
            }
        });
    }

    private static String send(String method, String url, Map headers, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            if (headers != null) {
                for (Object key : headers.keySet()) {
                    Object value = headers.get(key);
                    if (value != null) connection.setRequestProperty(key.toString(), value.toString());
                }
            }
            // A body is never written for GET, so a body passed to load is not sent.
            if (body != null && !"GET".equals(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Integer division keeps the status class: 404 gives 4, which throws "HTTP 404".
            if (code / 100 != 2) throw new IOException("HTTP " + code);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) text.write(buffer, 0, n);
                return text.toString("UTF-8");
            }
        } finally {
            // The connection is released in finally, so it is released on failure too.
            connection.disconnect();
        }
    }
}
