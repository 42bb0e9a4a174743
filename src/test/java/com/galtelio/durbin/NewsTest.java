/*
 * Exercises the news feed that MainActivity shows first: card contents, pull-to-refresh, the
 * category chooser, card actions, recycling and failure handling. Feeds come from a NewsServer
 * over the stubs directory, expected to yield four posts, or from a local HttpServer made by
 * Fixture.reply with the HTTP proxy pointed at it, serving either a bad body or a generated
 * 14-post feed. Both servers are kept in fields so stop can shut down whichever one a test
 * started. The proxy properties are then cleared. next pops the most recently started activity, so
 * each call consumes one intent.
 */
package com.galtelio.durbin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.galtelio.durbin.category_news.CategoryNews;
import com.galtelio.durbin.deeplink.DeepLinkActivity;
import com.galtelio.durbin.fragment.news.BaseFragment;
import com.galtelio.durbin.fragment.news.News;
import com.galtelio.durbin.galtelio.MainActivity;
import com.galtelio.durbin.galtelio.WebNews;
import com.galtelio.durbin.yt.YoutubePlay;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;

import newsserver.NewsServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The news feed of MainActivity, its categories and its card actions. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    NewsServer server;
    HttpServer feedServer;
    MainActivity activity;

    /**
     * Either server field stays null when a test did not start that server, hence the checks.
     * stop(0) closes the HttpServer without waiting for open exchanges.
     */
    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
        if (feedServer != null) {
            feedServer.stop(0);
        }
        Fixture.clearProxy();
    }

    /**
     * MainActivity opens on News, so the feed is found directly on the activity. The wait requires
     * both an adapter and four items before the caller reads any card.
     */
    private RecyclerView startWithServer() throws Exception {
        server = new NewsServer(new File("stubs"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = (RecyclerView) activity.findViewById(R.id.recyclerView1);
        Fixture.until(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 4);
        return feed;
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void feedShowsEveryPostAsACard() throws Exception {
        RecyclerView feed = startWithServer();
        View card = Fixture.row(feed, 0);
        assertEquals("Parliament passes the new budget", Fixture.text(card, R.id.textViewName));
        assertEquals("The budget was passed after a long debate.", Fixture.text(card, R.id.textViewUrl));
        assertEquals("Staff Reporter", Fixture.text(card, R.id.author));
        assertEquals("Daily Morning", Fixture.text(card, R.id.newspapername));
        assertEquals("12-12-2025", Fixture.text(card, R.id.postdate));
        assertEquals("12:20 PM", Fixture.text(card, R.id.posttime));
        // Post 0 is a normal card, so its sponsor badge stays hidden. Post 2 is sponsored, so its
        // badge shows while the description block and share button are hidden.
        assertEquals(View.GONE, card.findViewById(R.id.sponsor).getVisibility());

        View sponsored = Fixture.row(feed, 2);
        assertEquals(View.VISIBLE, sponsored.findViewById(R.id.sponsor).getVisibility());
        assertEquals(View.GONE, sponsored.findViewById(R.id.des_layput).getVisibility());
        assertEquals(View.GONE, sponsored.findViewById(R.id.share).getVisibility());
    }

    @Test
    public void pullToRefreshReloadsTheFeed() throws Exception {
        RecyclerView feed = startWithServer();
        RecyclerView.Adapter first = feed.getAdapter();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout keeps its refresh listener in the private mListener field, so
        // reflection fetches it and calls onRefresh as a pull gesture would; setRefreshing(true)
        // first matches the spinner state that a real pull produces.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // A reload installs a new adapter, so the identity check against the first one shows that
        // the refresh went through, and the spinner must be off once it has.
        Fixture.until(() -> feed.getAdapter() != first && feed.getAdapter().getItemCount() == 4);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void unreachableServerShowsTheWarning() throws Exception {
        Fixture.unreachable();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View warning = activity.findViewById(R.id.warning);
        Fixture.until(() -> warning.getVisibility() == View.VISIBLE);
        // On failure, the progress bar must also be hidden, not just the warning shown.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
    }

    @Test
    public void unexpectedBodyShowsServerProblem() throws Exception {
        // Every request is answered with HTML instead of JSON, and the feed must react with a
        // Server Problem toast.
        HttpServer html = Fixture.reply("<html>maintenance</html>");
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Fixture.until(() -> "Server Problem".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            html.stop(0);
        }
    }

    @Test
    public void categoryCellLoadsItsNewsAndOpensCategoryNews() throws Exception {
        RecyclerView feed = startWithServer();
        View frame = activity.findViewById(R.id.frame);
        // language_change opens the category frame; its grid fills asynchronously and must hold
        // three categories, the second being Sports.
        activity.findViewById(R.id.language_change).performClick();
        assertEquals(View.VISIBLE, frame.getVisibility());
        GridView grid = (GridView) activity.findViewById(R.id.gridView1);
        Fixture.until(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        // Asking the adapter for the view builds the cell without laying out the grid, so its own
        // click listener can be triggered directly.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("Sports", Fixture.text(cell, R.id.cat_name));

        // One tap closes the frame, starts CategoryNews with the category id 2 and its name, and
        // reloads the feed itself with that category's single post.
        cell.performClick();
        assertEquals(View.GONE, frame.getVisibility());
        Intent next = next();
        assertEquals(CategoryNews.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("link"));
        assertEquals("Sports", next.getStringExtra("name"));
        Fixture.until(() -> feed.getAdapter().getItemCount() == 1);
        assertEquals("Home side wins the final", Fixture.text(Fixture.row(feed, 0), R.id.textViewName));

        // cancel and allnews both close the frame; allnews also brings back the full four-post
        // feed.
        activity.findViewById(R.id.language_change).performClick();
        activity.findViewById(R.id.cancel).performClick();
        assertEquals(View.GONE, frame.getVisibility());
        activity.findViewById(R.id.language_change).performClick();
        activity.findViewById(R.id.allnews).performClick();
        assertEquals(View.GONE, frame.getVisibility());
        Fixture.until(() -> feed.getAdapter().getItemCount() == 4);
    }

    /** Serves a feed of 14 posts, every third with a video, and opens MainActivity on it. */
    private RecyclerView startWithLongFeed() throws Exception {
        // Every field a post carries is filled in. The test i % 3 == 2 gives posts 2, 5, 8 and 11
        // a video link, and the rest get an empty video_id.
        JSONArray posts = new JSONArray();
        for (int i = 0; i < 14; i++) {
            posts.put(new JSONObject().put("guid", "" + i).put("title", "Post " + i).put("description", "Text")
                    .put("imgurl", "").put("postdate", "1765542000").put("time", "1765542000")
                    .put("source_title", "Paper").put("source_link", "http://paper.example/")
                    .put("video_id", i % 3 == 2 ? "https://www.youtube.com/watch?v=Xy12ab_34cd" : "")
                    .put("writername", "Desk").put("adurl", ""));
        }
        // Fixture.reply points the proxy at this server, which answers every request with the same
        // body, so MainActivity loads this feed.
        feedServer = Fixture.reply(new JSONObject().put("posts", posts).toString());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = (RecyclerView) activity.findViewById(R.id.recyclerView1);
        Fixture.until(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 14);
        return feed;
    }

    @Test
    public void recycledCardsOfVideoPostsKeepTheVideoButton() throws Exception {
        RecyclerView feed = startWithLongFeed();
        // Stepping one position at a time on a 1920-pixel screen binds only the rows that fit, so
        // later rows reuse holders that earlier rows, with or without video, have already bound.
        // Every video post must still show its button.
        for (int i = 0; i < 14; i++) {
            feed.scrollToPosition(i);
            Fixture.layOutOnScreen(feed);
            if (i % 3 == 2) {
                View card = feed.findViewHolderForAdapterPosition(i).itemView;
                assertEquals("card " + i, View.VISIBLE, card.findViewById(R.id.videolink).getVisibility());
            }
        }
    }

    @Test
    public void scrollingWhileTheFeedReloadsKeepsItsCards() throws Exception {
        RecyclerView feed = startWithLongFeed();
        Fixture.layOutOnScreen(feed);
        RecyclerView.Adapter first = feed.getAdapter();
        ((News) activity.getFragmentManager().findFragmentById(R.id.main_content)).refreshItems();
        feed.scrollBy(0, 3000);
        Fixture.until(() -> feed.getAdapter() != first && feed.getAdapter().getItemCount() == 14);
    }

    /**
     * A minimal BaseFragment subclass whose only work is to call showEmptyView, so the test sees
     * that method alone.
     */
    public static class EmptyNews extends BaseFragment {
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            showEmptyView("No news yet");
        }
    }

    @Test
    public void baseFragmentShowsItsEmptyView() throws Exception {
        // The proxy points at a closed port, so no request made while the host activity is set up
        // reaches a server.
        Fixture.unreachable();
        // DeepLinkActivity only hosts the support fragment; commitNow adds it synchronously, so
        // its view exists on the next line.
        DeepLinkActivity host = Robolectric.buildActivity(DeepLinkActivity.class).setup().get();
        EmptyNews fragment = new EmptyNews();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "empty").commitNow();
        View empty = fragment.getView().findViewById(R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No news yet", Fixture.text(fragment.getView(), R.id.empty));
    }

    @Test
    public void cardActionsOpenSourceShareAndVideo() throws Exception {
        RecyclerView feed = startWithServer();
        View card = Fixture.row(feed, 1);
        // The paper name opens WebNews with the post's source link.
        card.findViewById(R.id.newspapername).performClick();
        Intent web = next();
        assertEquals(WebNews.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.eveningstar.example/final", web.getStringExtra("link"));

        // Share wraps a send intent in a chooser; the shared text is an article URL built from the
        // post's guid, 1002.
        card.findViewById(R.id.share).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://newsapp.example/news/article.php?guid=1002", share.getStringExtra(Intent.EXTRA_TEXT));

        // The video button passes only the id taken from the post's video link, and YoutubePlay
        // builds the page from it.
        card.findViewById(R.id.videolink).performClick();
        Intent video = next();
        assertEquals(YoutubePlay.class.getName(), video.getComponent().getClassName());
        assertEquals("Xy12ab_34cd", video.getStringExtra("id"));

        // Post 0 has no video, so its button stays hidden.
        assertEquals(View.GONE, Fixture.row(feed, 0).findViewById(R.id.videolink).getVisibility());
    }
}
