package com.galtelio.durbin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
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

/** Jobs 9 and 10: the e-paper grid and the e-paper page of MainActivity's navigation. */
@RunWith(RobolectricTestRunner.class)
public class EpaperTest {

    private static View open(MainActivity activity, int item) throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        Fixture.until(() -> true);
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content).getView();
    }

    @Test
    public void gridOfPapersOpensTheTappedOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) open(activity, R.id.navigation_papers).findViewById(R.id.grid);
        assertEquals(2, grid.getAdapter().getItemCount());
        View cell = Fixture.row(grid, 1);
        assertEquals("Global Times", Fixture.text(cell, R.id.text));

        cell.findViewById(R.id.papercard).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebNews.class.getName(), next.getComponent().getClassName());
        assertEquals("http://www.globaltimes.example/epaper", next.getStringExtra("link"));
        assertEquals("Global Times", next.getStringExtra("name"));
    }

    @Test
    public void pageLoadsAndBackGoesBackInItsHistory() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView web = (WebView) open(activity, R.id.navigation_epaper).findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://www.newsportal.example/application/epaper/newspaperlink.php", shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

        shadow.pushEntryToHistory("http://www.newsportal.example/application/epaper/newspaperlink.php");
        shadow.pushEntryToHistory("http://www.morning.example/epaper");
        // The WebView stand-in hands no key to its listener, so BACK reaches the listener directly.
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(web, "getListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
        Fixture.until(() -> shadow.getGoBackInvocations() == 1);
        assertFalse(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
    }
}
