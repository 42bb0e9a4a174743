/*
 * Tests MainActivity's bottom navigation and options menu under Robolectric. Before each test a
 * NewsServer is built over the stubs directory and the activity is set up; after each test the
 * server is stopped. Screens may be hosted by either the platform or the support FragmentManager,
 * so shown checks both for main_content and requires that at most one of them holds a fragment.
 * select changes the navigation item and idles the main looper once, so the fragment change has
 * already run when the caller inspects it.
 */
package com.galtelio.durbin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtelio.durbin.allepaper.bangla.Bangla;
import com.galtelio.durbin.allepaper.bangla.BanglaFragment;
import com.galtelio.durbin.fragment.headline.Headline;
import com.galtelio.durbin.fragment.more.More;
import com.galtelio.durbin.fragment.news.News;
import com.galtelio.durbin.galtelio.MainActivity;
import com.galtelio.durbin.notification.NotificationClass;

import java.io.File;

import newsserver.NewsServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    NewsServer server;
    MainActivity activity;

    @Before
    public void start() throws Exception {
        server = new NewsServer(new File("stubs"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private Object shown() {
        Object platform = activity.getFragmentManager().findFragmentById(R.id.main_content);
        Object support = activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue("one screen at a time", platform == null || support == null);
        return platform != null ? platform : support;
    }

    private void select(int item) throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        Fixture.until(() -> true);
    }

    /**
     * Starts on News, the default screen, then visits all five items. The final null check shows
     * that moving to More, which the support manager hosts, removed the platform fragment that
     * News left behind.
     */
    @Test
    public void navigationSwitchesTheFiveScreens() throws Exception {
        assertTrue(shown() instanceof News);
        select(R.id.navigation_headline);
        assertTrue(shown() instanceof Headline);
        // On the headline screen the activity's own toolbar must be GONE, so only one toolbar
        // shows.
        assertEquals("one toolbar", View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
        select(R.id.navigation_papers);
        assertTrue(shown() instanceof BanglaFragment);
        select(R.id.navigation_epaper);
        assertTrue(shown() instanceof Bangla);
        select(R.id.navigation_news);
        assertTrue(shown() instanceof News);
        select(R.id.navigation_more);
        assertTrue(shown() instanceof More);
        assertNull(activity.getFragmentManager().findFragmentById(R.id.main_content));
    }

    @Test
    public void moreListsTheStringArray() throws Exception {
        select(R.id.navigation_more);
        // More's root view is itself the RecyclerView, so getView is cast directly. Its rows must
        // match the more_items string array one for one, which is checked by the count and by the
        // first entry's text.
        RecyclerView list = (RecyclerView) ((More) shown()).getView();
        String[] entries = activity.getResources().getStringArray(R.array.more_items);
        assertEquals(entries.length, list.getAdapter().getItemCount());
        assertEquals(entries[0], Fixture.text(Fixture.row(list, 0), R.id.about));
    }

    @Test
    public void menuItemOpensTheNotificationList() {
        // clickMenuItem fires the activity's options-item handler for the notifications entry
        // without drawing any menu.
        shadowOf(activity).clickMenuItem(R.id.notifications);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationClass.class.getName(), next.getComponent().getClassName());
    }
}
