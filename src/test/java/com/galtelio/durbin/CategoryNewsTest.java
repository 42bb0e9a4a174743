/*
 * Robolectric tests that start CategoryNews with the two extras it reads and wait for its Volley
 * callbacks through Fixture.until. One test serves canned responses from a NewsServer over the
 * stubs directory. It checks the title, the row count, the first headline, the text of the share
 * chooser and the view intent of row 1. The other test makes the server unreachable and waits for
 * the warning.
 */
package com.galtelio.durbin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtelio.durbin.category_news.CategoryNews;

import java.io.File;

import newsserver.NewsServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The category news screen, and the card actions that the adapter package holds. */
@RunWith(RobolectricTestRunner.class)
public class CategoryNewsTest {

    @After
    public void stop() {
        Fixture.clearProxy();
    }

    private static CategoryNews open(String id, String name) {
        Intent intent = new Intent().putExtra("link", id).putExtra("name", name);
        // setup drives the activity through create, start and resume, so the request has already
        // been queued when this returns.
        return Robolectric.buildActivity(CategoryNews.class, intent).setup().get();
    }

    @Test
    public void showsTheNewsOfItsCategoryUnderItsName() throws Exception {
        NewsServer server = new NewsServer(new File("stubs"));
        try {
            CategoryNews activity = open("1", "National");
            assertEquals("National", activity.getSupportActionBar().getTitle());
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView1);
            Fixture.until(() -> list.getAdapter() != null);
            // Two rows: row 0 is the article checked next, and row 1 is the one whose image opens
            // the shop offer.
            assertEquals(2, list.getAdapter().getItemCount());
            View article = Fixture.row(list, 0);
            assertEquals("Parliament passes the new budget", Fixture.text(article, R.id.textViewName));

            article.findViewById(R.id.share).performClick();
            // The share button starts a chooser, so the real share intent sits in its
            // EXTRA_INTENT; its text is the public link built from guid 1001.
            Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("http://www.newsportal.example/news/read/details?guid=1001", share.getStringExtra(Intent.EXTRA_TEXT));

            Fixture.row(list, 1).findViewById(R.id.imageView).performClick();
            Intent ad = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, ad.getAction());
            // Tapping the image of row 1 opens its link with ACTION_VIEW rather than an in-app
            // screen.
            assertEquals(Uri.parse("http://shop.example/offer"), ad.getData());
        } finally {
            server.stop();
        }
    }

    @Test
    public void unreachableServerShowsTheWarning() throws Exception {
        Fixture.unreachable();
        CategoryNews activity = open("2", "Sports");
        Fixture.until(() -> activity.findViewById(R.id.warning).getVisibility() == View.VISIBLE);
    }
}
