// Stand-in for Curalate's media API (Bazaarvoice customer photos and videos, edge.curalate.com), which
// the product page's gallery and its "Add media" upload ask; ServiceUrls.curalateUrl points at it under
// the shop stand-in's root (/curalate/). Fed from curalate-data.json beside this file:
// GET v1/media/{dataSourceId}[?after=N] answers that data source's media (BvCuralateApiModel), a page of
// pageSize at a time, paging.next naming the next page while there is one; an unknown source is refused.
// POST v1/upload/{dataSourceId} takes one multipart file and answers it as an uploaded image, or video
// by its content type (UploadResponse). POST v1/upload/{dataSourceId}/submit takes the shopper's name,
// email and media ids (BvUgcMediaUploadRequestModel) and keeps them as a submission
// (MediaSubmitResponse); media that were not uploaded to that source are refused.
package server.curalate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Curalate {

    private static final Pattern CONTENT_TYPE = Pattern.compile("(?im)^Content-Type:\\s*([^\\s;]+)");
    private final JsonObject data;
    /** The files uploaded, by media id: {"id", "dataSourceId", "type"}. */
    private final Map<String, JsonObject> uploads = new LinkedHashMap<>();
    /** The submissions received, each the request's body with its "dataSourceId". */
    public final List<JsonObject> submissions = new ArrayList<>();

    public Curalate(JsonObject data) {
        this.data = data;
    }

    public static Curalate load() throws IOException {
        try (InputStream in = Curalate.class.getResourceAsStream("curalate-data.json")) {
            if (in == null) throw new IOException("curalate-data.json is not on the class path");
            return new Curalate(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** One page of a data source's media; [root] is this API's root URL, for the next page's link. */
    public synchronized JsonObject media(String dataSourceId, String after, String root) {
        JsonElement source = data.getAsJsonObject("sources").get(dataSourceId);
        if (source == null) throw new IllegalArgumentException("Unknown data source " + dataSourceId);
        JsonArray all = source.getAsJsonArray();
        int size = data.get("pageSize").getAsInt();
        int start = after == null || after.isEmpty() ? 0 : Integer.parseInt(after);
        JsonArray items = new JsonArray();
        for (int i = start; i < Math.min(all.size(), start + size); i++) items.add(all.get(i).deepCopy());
        JsonObject page = new JsonObject();
        JsonObject d = new JsonObject();
        d.add("items", items);
        d.addProperty("resultsCount", items.size());
        page.add("data", d);
        JsonObject meta = new JsonObject();
        meta.addProperty("requestId", "media-" + dataSourceId + "-" + start);
        page.add("metadata", meta);
        JsonObject paging = new JsonObject();
        JsonObject cursors = new JsonObject();
        if (start + size < all.size()) {
            cursors.addProperty("after", String.valueOf(start + size));
            paging.addProperty("next", root + "v1/media/" + dataSourceId + "?after=" + (start + size));
        }
        paging.add("cursors", cursors);
        page.add("paging", paging);
        return page;
    }

    /** One multipart file uploaded to a data source, answered as an image or (a video/* part) a video. */
    public synchronized JsonObject upload(String dataSourceId, String multipart, String root) {
        if (!data.getAsJsonObject("sources").has(dataSourceId)) throw new IllegalArgumentException("Unknown data source " + dataSourceId);
        Matcher m = CONTENT_TYPE.matcher(multipart == null ? "" : multipart);
        if (!m.find()) throw new IllegalArgumentException("No file part");
        boolean video = m.group(1).startsWith("video/");
        String id = "upload-" + (uploads.size() + 1);
        JsonObject kept = new JsonObject();
        kept.addProperty("id", id);
        kept.addProperty("dataSourceId", dataSourceId);
        kept.addProperty("type", video ? "VIDEO" : "IMAGE");
        uploads.put(id, kept);
        JsonObject file = new JsonObject();
        file.addProperty("id", id);
        if (!video) {
            for (String s : new String[]{"original", "small", "medium", "large", "extraLarge", "smallSquare"}) {
                JsonObject link = new JsonObject();
                link.addProperty("link", root + "uploads/" + id + "/" + s + ".jpg");
                file.add(s, link);
            }
        }
        JsonArray list = new JsonArray();
        list.add(file);
        JsonObject d = new JsonObject();
        d.add(video ? "videos" : "images", list);
        JsonObject out = new JsonObject();
        out.add("data", d);
        return out;
    }

    /** A submission of uploaded media with the shopper's name and email. */
    public synchronized JsonObject submit(String dataSourceId, JsonObject body) {
        JsonArray media = body.has("media") && body.get("media").isJsonArray() ? body.getAsJsonArray("media") : new JsonArray();
        if (media.isEmpty()) throw new IllegalArgumentException("No media");
        for (JsonElement e : media) {
            JsonElement id = e.getAsJsonObject().get("curalateMediaId");
            JsonObject up = id == null || id.isJsonNull() ? null : uploads.get(id.getAsString());
            if (up == null || !up.get("dataSourceId").getAsString().equals(dataSourceId)) {
                throw new IllegalArgumentException("Media " + id + " was not uploaded to " + dataSourceId);
            }
        }
        JsonObject kept = body.deepCopy();
        kept.addProperty("dataSourceId", dataSourceId);
        submissions.add(kept);
        JsonObject meta = new JsonObject();
        meta.addProperty("requestId", "submission-" + submissions.size());
        meta.addProperty("traceId", "submission-" + submissions.size());
        JsonObject out = new JsonObject();
        out.add("metadata", meta);
        return out;
    }

    /** The submissions so far. */
    public synchronized List<JsonObject> submissions() {
        return new ArrayList<>(submissions);
    }
}
