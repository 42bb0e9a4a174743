/*
 * Tests the notification list activity and its adapter's paging. One test loads the list from a
 * NewsServer over the stubs directory. Another loads it from a local server that replies with an
 * empty notification array. The paging test builds a NotificationClassAdapter by hand and makes no
 * request at all. stop clears the proxy properties that Fixture.reply sets.
 */
package com.galtelio.durbin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtelio.durbin.notification.NotificationClass;
import com.galtelio.durbin.notification.NotificationClassAdapter;
import com.galtelio.durbin.notification.NotificationData;
import com.galtelio.durbin.notification.NotificationWeb;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import newsserver.NewsServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The notification list. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @After
    public void stop() {
        Fixture.clearProxy();
    }

    @Test
    public void listsTheNotificationsAndOpensTheTappedOne() throws Exception {
        NewsServer server = new NewsServer(new File("stubs"));
        try {
            NotificationClass activity = Robolectric.buildActivity(NotificationClass.class).setup().get();
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView1);
            Fixture.until(() -> list.getAdapter() != null);
            // Two notifications are expected from the stubs directory; row 1 is the second one.
            assertEquals(2, list.getAdapter().getItemCount());
            View row = Fixture.row(list, 1);
            assertEquals("Home side wins the final", Fixture.text(row, R.id.notifi_title));
            assertEquals("12 Dec 2025 11:26", Fixture.text(row, R.id.noti_time));

            // Tapping the card opens NotificationWeb with the notification's guid in the guid
            // extra.
            row.findViewById(R.id.noticard).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(NotificationWeb.class.getName(), next.getComponent().getClassName());
            assertEquals("1002", next.getStringExtra("guid"));
        } finally {
            server.stop();
        }
    }

    /**
     * The adapter is given the RecyclerView so it can watch its scrolling. Each page adds 20 rows,
     * calls setLoaded, scrolls to the last row and lays the list out. A load request must fire
     * exactly once per page: the count is 1 after page 1 and 2 after page 2, which shows that
     * setLoaded re-arms the listener.
     */
    @Test
    public void pagingAsksAgainOnceTheLastPageHasLoaded() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        List<Object> items = new ArrayList<>();
        NotificationClassAdapter adapter = new NotificationClassAdapter(list, context, items);
        // A one-element array holds the count because a lambda can only capture effectively final
        // locals.
        int[] loads = {0};
        adapter.setOnLoadMoreListener(() -> loads[0]++);
        list.setAdapter(adapter);
        for (int page = 1; page <= 2; page++) {
            for (int i = 0; i < 20; i++) {
                items.add(new NotificationData("Notice " + i, "" + i, "12 Dec 2025 08:40"));
            }
            adapter.notifyDataSetChanged();
            adapter.setLoaded();
            list.scrollToPosition(items.size() - 1);
            Fixture.layOutOnScreen(list);
            assertEquals(page, loads[0]);
        }
    }

    @Test
    public void emptyListSaysNoNewNotification() throws Exception {
        HttpServer empty = Fixture.reply("{\"notification\":[]}");
        try {
            NotificationClass activity = Robolectric.buildActivity(NotificationClass.class).setup().get();
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView1);
            Fixture.until(() -> list.getAdapter() != null);
            // The list is laid out so its rows are bound before the latest toast is read.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 2000);
            assertEquals("No new notification", ShadowToast.getTextOfLatestToast());
        } finally {
            empty.stop(0);
        }
    }
}
