// Stand-in for the news server, which can't be had here: a small HTTP server that answers the
// app's endpoints from one data file (stubs/news.json) and serves the images of stubs/upload/.
// The app reaches it through the JVM's HTTP proxy setting, whatever host its URLs name.
package newsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsServer {

    private final File dir;
    private final JSONObject data;
    private final HttpServer server;

    /** Starts on a free local port and points the JVM's HTTP proxy at it. */
    public NewsServer(File dir) throws IOException, JSONException {
        this.dir = dir;
        data = new JSONObject(new String(Files.readAllBytes(new File(dir, "news.json").toPath()), "UTF-8"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /** Stops the server and clears the proxy setting. */
    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String id = query != null && query.startsWith("id=") ? URLDecoder.decode(query.substring(3), "UTF-8") : null;
        byte[] body = null;
        String type = "application/json";
        try {
            if (path.equals("/application/getAllNewNews.php")) {
                body = posts(null, null);
            } else if (path.equals("/application/fetch.php")) {
                body = posts("category", id);
            } else if (path.equals("/application/findfile.php")) {
                body = posts("guid", id);
            } else if (path.equals("/application/getCategories.php")) {
                body = named("category");
            } else if (path.equals("/application/notijson.php")) {
                body = named("notification");
            } else if (path.startsWith("/upload/")) {
                File image = new File(new File(dir, "upload"), new File(path).getName());
                if (image.isFile()) {
                    body = Files.readAllBytes(image.toPath());
                    type = "image/png";
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The posts whose field {@code key} equals {@code value}, or all posts when key is null. */
    private byte[] posts(String key, String value) throws JSONException, IOException {
        JSONArray all = data.getJSONArray("posts");
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject post = all.getJSONObject(i);
            if (key == null || post.getString(key).equals(value)) {
                found.put(post);
            }
        }
        return new JSONObject().put("posts", found).toString().getBytes("UTF-8");
    }

    private byte[] named(String name) throws JSONException, IOException {
        return new JSONObject().put(name, data.getJSONArray(name)).toString().getBytes("UTF-8");
    }
}
