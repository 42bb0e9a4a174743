/*
 * Robolectric tests for DeepLinkActivity, the screen that a browsable view intent for a news link
 * resolves to. Against canned server responses, they check that both link forms resolve to that
 * one activity and that each fetched card shows the right title. They also check that the video
 * button hands the full YouTube link to WebNews, that back starts MainActivity, and that the
 * card's date and time follow the default time zone. Two more tests build the adapter directly to
 * check a recycled card, and make the server unreachable to see the warning.
 */
package com.galtelio.durbin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtelio.durbin.deeplink.DeepLinkActivity;
import com.galtelio.durbin.deeplink.DeeplinkAdapter;
import com.galtelio.durbin.fragment.news.data.DataItem;
import com.galtelio.durbin.galtelio.MainActivity;
import com.galtelio.durbin.galtelio.WebNews;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import newsserver.NewsServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shared news link opens the post it names. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @After
    public void stop() {
        Fixture.clearProxy();
    }

    private static Intent view(String link) {
        // Adds the category that a browser sends with a tapped link, so the resolution check below
        // matches such links.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    @Test
    public void bothLinkFormsShowTheirPost() throws Exception {
        NewsServer server = new NewsServer(new File("stubs"));
        try {
            String[][] links = {
                    {"http://www.newsportal.example/news/read/details?guid=1002", "Home side wins the final"},
                    {"http://newsapp.example/news/article.php?guid=1004", "Rain expected across the north"}};
            for (String[] link : links) {
                Intent intent = view(link[0]);
                List<ResolveInfo> handlers = RuntimeEnvironment.getApplication().getPackageManager()
                        .queryIntentActivities(intent, 0);
                // Exactly one handler must match each link form, and it must be DeepLinkActivity.
                assertEquals(1, handlers.size());
                assertEquals(DeepLinkActivity.class.getName(), handlers.get(0).activityInfo.name);

                DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, intent).setup().get();
                RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView1);
                Fixture.until(() -> list.getAdapter() != null);
                // Each guid, in either link form, yields a single card.
                assertEquals(1, list.getAdapter().getItemCount());
                View card = Fixture.row(list, 0);
                assertEquals(link[1], Fixture.text(card, R.id.textViewName));

                // The video button is tried only on the first post; the watch link asserted below
                // comes from its stub entry.
                if (link[1].startsWith("Home")) {
                    card.findViewById(R.id.videolink).performClick();
                    Intent video = shadowOf(activity).getNextStartedActivity();
                    assertEquals(WebNews.class.getName(), video.getComponent().getClassName());
                    // The extra is the full watch link as the feed sends it, not an id extracted
                    // from it.
                    assertEquals("https://www.youtube.com/watch?v=Xy12ab_34cd", video.getStringExtra("link"));
                }

                // Back must start MainActivity, and this is checked for each link form in turn.
                activity.onBackPressed();
                assertEquals(MainActivity.class.getName(),
                        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void cardTimeIsInTheDeviceZoneLikeItsDate() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // New York is offset from UTC, so a value formatted in UTC would not match; the saved
        // default is restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        NewsServer server = new NewsServer(new File("stubs"));
        try {
            DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class,
                    view("http://newsapp.example/news/article.php?guid=1002")).setup().get();
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView1);
            Fixture.until(() -> list.getAdapter() != null);
            View card = Fixture.row(list, 0);
            // Both the date and the time are checked in the same zone, so both must be formatted
            // with the device's default zone.
            assertEquals("11-12-2025", Fixture.text(card, R.id.postdate));
            assertEquals("10:26 PM", Fixture.text(card, R.id.posttime));
        } finally {
            server.stop();
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void recycledDeeplinkCardShowsTheVideoButton() throws Exception {
        // With the server unreachable, the activity's own fetch cannot fill the list while the
        // adapter is driven by hand.
        Fixture.unreachable();
        // Built with no intent, because only its context and its list view are needed.
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class).setup().get();
        DataItem plain = new DataItem("1", "Plain", "", "", "1765542000", "", "", "", "", "", "1765542000");
        DataItem video = new DataItem("2", "Video", "", "", "1765542000", "", "",
                "https://www.youtube.com/watch?v=Xy12ab_34cd", "", "", "1765542000");
        DeeplinkAdapter adapter = new DeeplinkAdapter(activity, Arrays.asList(plain, video));
        // One holder is bound twice, first to the plain item and then to the video item, as
        // happens when a view is recycled.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(
                (RecyclerView) activity.findViewById(R.id.recyclerView1), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // Whatever binding the plain item did to the button, binding the video item afterwards
        // must make it visible again.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.videolink).getVisibility());
    }

    @Test
    public void unreachableServerShowsTheWarning() throws Exception {
        Fixture.unreachable();
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class,
                view("http://newsapp.example/news/article.php?guid=1001")).setup().get();
        // Waits until the failed request has made the warning visible.
        Fixture.until(() -> activity.findViewById(R.id.warning).getVisibility() == View.VISIBLE);
    }
}
