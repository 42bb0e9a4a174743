/*
 * Robolectric tests that drive MainActivity's bottom navigation to the two e-paper tabs and
 * inspect the support fragment placed in main_content. The grid test checks both lists' contents,
 * and that tapping a paper card starts WebNews with that paper's link and name. Detaching and
 * reattaching the fragment checks that rebuilding its view does not double the rows. The page test
 * checks the first URL loaded and the visibility of the ad view. It then checks that BACK steps
 * the WebView back once before it stops consuming the key.
 */
package com.galtelio.durbin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.galtelio.durbin.galtelio.MainActivity;
import com.galtelio.durbin.galtelio.WebNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/** The e-paper grid and the e-paper page of MainActivity's navigation. */
@RunWith(RobolectricTestRunner.class)
public class EpaperTest {

    /**
     * Selecting the item fires the navigation listener just as a tap would; the support manager is
     * queried because both e-paper tabs are support fragments.
     */
    private static View open(MainActivity activity, int item) throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        Fixture.until(() -> true);
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content).getView();
    }

    @Test
    public void gridOfPapersOpensTheTappedOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = open(activity, R.id.navigation_papers);
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.grid);
        // The grid and the list below it each hold two papers, and row 1 of each is checked by
        // name.
        assertEquals(2, grid.getAdapter().getItemCount());
        View cell = Fixture.row(grid, 1);
        assertEquals("Evening Star", Fixture.text(cell, R.id.text));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Global Times", Fixture.text(Fixture.row(list, 1), R.id.text));

        // The card tap passes the paper's link and name as extras, which WebNews reads as its URL
        // and its title.
        cell.findViewById(R.id.papercard).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebNews.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.eveningstar.example/epaper", next.getStringExtra("link"));
        assertEquals("Evening Star", next.getStringExtra("name"));
    }

    @Test
    public void recreatedViewShowsEachPaperOnce() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        open(activity, R.id.navigation_papers);
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment papers = manager.findFragmentById(R.id.main_content);
        // Detach and attach destroy and rebuild the fragment's view but keep the same instance; a
        // fragment that appended to a kept list on each rebuild would show four rows instead of
        // two.
        manager.beginTransaction().detach(papers).commitNow();
        manager.beginTransaction().attach(papers).commitNow();
        assertEquals(2, ((RecyclerView) papers.getView().findViewById(R.id.grid)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) papers.getView().findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void pageLoadsAndBackGoesBackInItsHistory() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = (WebView) open(activity, R.id.navigation_epaper).findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        // The e-paper tab's first load is this fixed page.
        assertEquals("http://www.newsportal.example/application/epaper/newspaperlink.php", shadow.getLastLoadedUrl());
        // The banner ad is already visible as soon as the tab opens.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        // With two history entries the WebView can go back, so the first BACK has a step to take.
        shadow.pushEntryToHistory("http://www.newsportal.example/application/epaper/newspaperlink.php");
        shadow.pushEntryToHistory("http://www.morning.example/epaper");
        // The WebView stand-in hands no key to its listener, so BACK reaches the listener directly.
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(web, "getListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // true means the listener consumed BACK to step the WebView back.
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
        // Waits for exactly one goBack call.
        Fixture.until(() -> shadow.getGoBackInvocations() == 1);
        // After one step back, the second BACK is not consumed and is left for the activity to
        // handle.
        assertFalse(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
    }
}
