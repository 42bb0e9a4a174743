/*
 * Checks the three single-page screens by the URL each one last loaded into its WebView. loaded
 * builds a screen with a given intent and reads that URL from the WebView's shadow, which records
 * loadUrl calls without fetching anything.
 */
package com.galtelio.durbin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.galtelio.durbin.galtelio.WebNews;
import com.galtelio.durbin.notification.NotificationWeb;
import com.galtelio.durbin.yt.YoutubePlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens that show one page in a WebView. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static String loaded(Class<? extends Activity> screen, Intent intent) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /**
     * WebNews loads the link extra unchanged and uses the name extra as its action bar title. Its
     * progress bar follows the chrome client: visible at 40 and hidden at 100.
     */
    @Test
    public void webNewsShowsItsLinkUnderItsName() {
        Intent intent = new Intent().putExtra("link", "http://www.morning.example/budget").putExtra("name", "Daily Morning");
        WebNews activity = Robolectric.buildActivity(WebNews.class, intent).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.webView);
        assertEquals("http://www.morning.example/budget", shadowOf(web).getLastLoadedUrl());
        assertEquals("Daily Morning", activity.getSupportActionBar().getTitle());

        View progress = activity.findViewById(R.id.progressLoad);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }

    /**
     * YoutubePlay appends the id extra to the embed path.
     */
    @Test
    public void youtubePlayShowsTheEmbedPageOfItsId() {
        assertEquals("https://www.youtube.com/embed/Xy12ab_34cd",
                loaded(YoutubePlay.class, new Intent().putExtra("id", "Xy12ab_34cd")));
    }

    /**
     * NotificationWeb places the guid extra in the details query of its post URL.
     */
    @Test
    public void notificationWebShowsThePostOfItsGuid() {
        assertEquals("http://www.newsportal.example/news/read/details?guid=1002",
                loaded(NotificationWeb.class, new Intent().putExtra("guid", "1002")));
    }
}
