/*
 * Drives the headlines screen of MainActivity under Robolectric: each test opens MainActivity,
 * switches its bottom navigation to the headline item, and inspects the platform fragment that
 * then fills main_content. Two tests load from a NewsServer built over the stubs directory and
 * stop it in a finally block. The third points the HTTP proxy at a port where nothing listens. The
 * proxy settings are process-wide system properties, so stop clears them after every test and no
 * later test inherits a dead proxy.
 */
package com.galtelio.durbin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtelio.durbin.galtelio.MainActivity;
import com.galtelio.durbin.galtelio.WebNews;

import java.io.File;

import newsserver.NewsServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The headlines screen of MainActivity's navigation. */
@RunWith(RobolectricTestRunner.class)
public class HeadlineTest {

    /**
     * Fixture.unreachable sets http.proxyHost and http.proxyPort for the whole JVM, so clearing
     * them here keeps later tests, in this class or others, from sending requests to a closed
     * port.
     */
    @After
    public void stop() {
        Fixture.clearProxy();
    }

    /**
     * Builds MainActivity through create, start and resume, then selects the headline item. until
     * with an always-true condition idles the main looper exactly once and returns, which runs the
     * pending fragment switch so the caller finds the headline fragment in main_content.
     */
    private static MainActivity openHeadlines() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_headline);
        Fixture.until(() -> true);
        return activity;
    }

    @Test
    public void listsHeadlinesWithTheirActions() throws Exception {
        NewsServer server = new NewsServer(new File("stubs"));
        try {
            MainActivity activity = openHeadlines();
            // The headline screen is held by the platform FragmentManager, so its view is looked
            // up there.
            View screen = activity.getFragmentManager().findFragmentById(R.id.main_content).getView();
            RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView1);
            // The adapter is set asynchronously, so the test polls the main looper until it exists
            // before counting rows; four is the row count expected from the stubs directory.
            Fixture.until(() -> list.getAdapter() != null);
            assertEquals(4, list.getAdapter().getItemCount());
            // Row 1 is the second headline; Fixture.row lays the list out 20000 pixels tall so
            // every row is bound and has a view holder.
            View card = Fixture.row(list, 1);
            assertEquals("Home side wins the final", Fixture.text(card, R.id.textHeadName));
            assertEquals("Sports Desk", Fixture.text(card, R.id.textHeadWriter));
            assertEquals("12-12-2025", Fixture.text(card, R.id.textHeadDate));
            assertEquals("03:26 AM", Fixture.text(card, R.id.textTime));

            // The description block starts collapsed; clicking lulu toggles it, opening it here
            // and closing it again at the end of the test.
            View description = card.findViewById(R.id.linearlayout);
            assertEquals(View.GONE, description.getVisibility());
            card.findViewById(R.id.lulu).performClick();
            assertEquals(View.VISIBLE, description.getVisibility());
            assertEquals("A late goal settled the match.", Fixture.text(card, R.id.textViewChild));

            // Each click starts one activity and getNextStartedActivity pops it from the shadow's
            // queue, so each assertion reads the intent of the click just above it.
            card.findViewById(R.id.papername).performClick();
            Intent source = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, source.getAction());
            assertEquals(Uri.parse("http://www.eveningstar.example/final"), source.getData());

            // The play button opens WebNews with the full video link in the link extra, not a bare
            // id.
            card.findViewById(R.id.play_btn).performClick();
            Intent video = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebNews.class.getName(), video.getComponent().getClassName());
            assertEquals("https://www.youtube.com/watch?v=Xy12ab_34cd", video.getStringExtra("link"));

            card.findViewById(R.id.lulu).performClick();
            assertEquals(View.GONE, description.getVisibility());
        } finally {
            server.stop();
        }
    }

    /**
     * Detaching and attaching the fragment destroys and recreates its view, so its view setup runs
     * a second time; the check for four rows, not eight, catches a second load that appends to the
     * first list.
     */
    @Test
    public void recreatedViewListsEachHeadlineOnce() throws Exception {
        NewsServer server = new NewsServer(new File("stubs"));
        try {
            MainActivity activity = openHeadlines();
            android.app.FragmentManager manager = activity.getFragmentManager();
            android.app.Fragment headline = manager.findFragmentById(R.id.main_content);
            Fixture.until(() -> ((RecyclerView) headline.getView().findViewById(R.id.recyclerView1)).getAdapter() != null);
            // executePendingTransactions after each commit runs the detach and the attach
            // immediately, so the view read afterwards belongs to the reattached fragment.
            manager.beginTransaction().detach(headline).commit();
            manager.executePendingTransactions();
            manager.beginTransaction().attach(headline).commit();
            manager.executePendingTransactions();
            // The list is looked up again because the reattached fragment has a new view and the
            // old RecyclerView is no longer shown.
            RecyclerView list = (RecyclerView) headline.getView().findViewById(R.id.recyclerView1);
            Fixture.until(() -> list.getAdapter() != null);
            assertEquals(4, list.getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }

    /**
     * No NewsServer is started here; requests that honour the proxy properties fail against the
     * closed port, and the test passes once the warning turns visible within the ten-second wait.
     */
    @Test
    public void unreachableServerShowsTheWarning() throws Exception {
        Fixture.unreachable();
        MainActivity activity = openHeadlines();
        View screen = activity.getFragmentManager().findFragmentById(R.id.main_content).getView();
        Fixture.until(() -> screen.findViewById(R.id.warning).getVisibility() == View.VISIBLE);
    }
}
