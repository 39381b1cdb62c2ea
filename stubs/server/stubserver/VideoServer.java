// Stub video server: a small working replacement for the video service that VideoApi talks to,
// which is not here. It answers every path VideoApi names from the data file data/videos.json and
// serves the files that the data's URLs point at from data/files/, on this machine, on the port
// that the setting stub.port gives. Not part of the app: the tests and the start command run it.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoServer {

    public static final File DATA = new File("stubs/server/data");

    private final HttpServer server;
    private final String base;
    /** category id -> its subcategories, as the data file holds them */
    private final JsonObject categories;
    private final List<JsonObject> videos = new ArrayList<>();
    private final Map<String, List<Integer>> ratings = new HashMap<>();

    private VideoServer(int port) throws IOException {
        try (Reader reader = new FileReader(new File(DATA, "videos.json"))) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            categories = data.getAsJsonObject("categories");
            for (JsonElement video : data.getAsJsonArray("videos")) videos.add(video.getAsJsonObject());
        }
        base = "http://127.0.0.1:" + port + "/";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port that the setting stub.port gives. */
    public static VideoServer start() throws IOException {
        return new VideoServer(Integer.parseInt(System.getProperty("stub.port", "8089")));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        try {
            if (path.startsWith("files/")) {
                File file = new File(DATA, path);
                if (!file.isFile()) throw new Status(404);
                send(exchange, path.endsWith(".png") ? "image/png" : "video/mp4", Files.readAllBytes(file.toPath()));
                return;
            }
            send(exchange, "application/json", new Gson().toJson(answer(path, query)).getBytes(StandardCharsets.UTF_8));
        } catch (Status status) {
            exchange.sendResponseHeaders(status.code, -1);
            exchange.close();
        } catch (NumberFormatException e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
        }
    }

    private synchronized JsonElement answer(String path, Map<String, String> query) {
        switch (path) {
            case "video_subcategory.php": {
                JsonArray subcategories = categories.getAsJsonArray(need(query, "category"));
                JsonArray out = new JsonArray();
                if (subcategories != null) {
                    for (JsonElement subcategory : subcategories) out.add(withUrls(subcategory.getAsJsonObject()));
                }
                return out;
            }
            case "video_list.php": {
                JsonArray subcategories = categories.getAsJsonArray(need(query, "category"));
                String subcategory = need(query, "subcategory");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject video : videos) {
                    String subcatId = video.get("subcat_id").getAsString();
                    if (holds(subcategories, subcatId) && (subcategory.isEmpty() || subcategory.equals(subcatId))) found.add(video);
                }
                return page(sortedById(found, query), query);
            }
            case "popular_video.php": {
                List<JsonObject> found = new ArrayList<>(videos);
                found.sort(Comparator.comparingLong((JsonObject video) -> video.get("view").getAsLong()).reversed());
                return page(found, query);
            }
            case "video_search.php": {
                String search = need(query, "search").toLowerCase();
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject video : videos) {
                    if (video.get("video_title").getAsString().toLowerCase().contains(search)) found.add(video);
                }
                return page(sortedById(found, query), query);
            }
            case "video_view_count.php": {
                JsonObject video = video(need(query, "video_id"));
                video.addProperty("view", video.get("view").getAsLong() + 1);
                return video.get("view");
            }
            case "rate.php": {
                String id = video(need(query, "rate")).get("id").getAsString();
                int stars = Integer.parseInt(need(query, "stars"));
                ratings.computeIfAbsent(id, key -> new ArrayList<>()).add(stars);
                return new JsonPrimitive(ratings.get(id).size());
            }
            default:
                throw new Status(404);
        }
    }

    private static String need(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null) throw new Status(400);
        return value;
    }

    private static boolean holds(JsonArray subcategories, String subcatId) {
        if (subcategories == null) return false;
        for (JsonElement subcategory : subcategories) {
            if (subcategory.getAsJsonObject().get("id").getAsString().equals(subcatId)) return true;
        }
        return false;
    }

    private JsonObject video(String id) {
        for (JsonObject video : videos) {
            if (video.get("id").getAsInt() == Integer.parseInt(id)) return video;
        }
        throw new Status(404);
    }

    private static List<JsonObject> sortedById(List<JsonObject> found, Map<String, String> query) {
        Comparator<JsonObject> byId = Comparator.comparingInt(video -> video.get("id").getAsInt());
        found.sort("desc".equals(need(query, "sort_by")) ? byId.reversed() : byId);
        return found;
    }

    /** Page pageno (from 1) of noofrecords each; past the last page, an empty list. */
    private JsonArray page(List<JsonObject> found, Map<String, String> query) {
        int size = Integer.parseInt(need(query, "noofrecords"));
        int page = Integer.parseInt(need(query, "pageno"));
        if (size < 1 || page < 1) throw new Status(400);
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) out.add(withUrls(found.get(i)));
        return out;
    }

    /** A copy whose file names are URLs back at this server. */
    private JsonObject withUrls(JsonObject record) {
        JsonObject out = record.deepCopy();
        for (String key : new String[]{"thumbnail", "image", "video", "subcategory_icon"}) {
            if (out.has(key) && !out.get(key).getAsString().startsWith("http")) {
                out.addProperty(key, base + out.get(key).getAsString());
            }
        }
        return out;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static class Status extends RuntimeException {
        final int code;

        Status(int code) {
            this.code = code;
        }
    }
}
