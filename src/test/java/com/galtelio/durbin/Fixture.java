package com.galtelio.durbin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

/** What the tests share: waiting on the main looper, and servers that answer or fail. */
public class Fixture {

    /** Runs the main looper, where Volley and Glide deliver, until a condition holds (10 s at most). */
    public static void until(Callable<Boolean> condition) throws Exception {
        // 500 rounds of a 20 ms sleep give the 10 s limit. The sleep lets work on other threads,
        // such as network reads, finish before the looper is idled again.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // One more check after the last round, so a result that lands late still passes; otherwise
        // the test fails with "timed out".
        assertTrue("timed out", condition.call());
    }

    /** Lays a list out on a tall screen and returns the row at a position. */
    public static View row(RecyclerView list, int position) {
        // The 20000 px height lays out every row of these short lists.
        // findViewHolderForAdapterPosition gives null for a row that was not laid out, so a
        // position below it throws here.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays a list out on a 1080x1920 screen, so only the rows that fit are bound. */
    public static void layOutOnScreen(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Points the HTTP proxy at a local server that answers every request with this body. */
    public static HttpServer reply(String body) throws Exception {
        // Port 0 lets the system pick a free port, so parallel or repeated runs do not collide.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes("UTF-8");
            // The body length is sent up front as a fixed Content-Length.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        proxy(server.getAddress().getPort());
        return server;
    }

    /** Points the HTTP proxy at a local port where nothing listens. */
    public static void unreachable() throws Exception {
        // The socket is closed when the block ends, so the port was free a moment ago but nothing
        // listens on it. Connections through the proxy are then refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            proxy(socket.getLocalPort());
        }
    }

    private static void proxy(int port) {
        // These properties are JVM-wide and outlive the test, so every test that sets them clears
        // them with clearProxy afterwards.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    public static void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
