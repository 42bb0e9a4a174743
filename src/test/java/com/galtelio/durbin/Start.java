/*
 * Starts a NewsServer, builds MainActivity, waits for the feed adapter and lays the feed out 20000
 * pixels tall so every card is bound, then prints each card instead of asserting anything. A card
 * prints as its title and paper name, or as a sponsored image when its description block is
 * hidden. The server is stopped in a finally block.
 */
package com.galtelio.durbin;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galtelio.durbin.galtelio.MainActivity;

import java.io.File;

import newsserver.NewsServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the news server stand-in, then MainActivity, printing the cards its feed shows.
 * Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        NewsServer server = new NewsServer(new File("stubs"));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            final RecyclerView feed = (RecyclerView) activity.findViewById(R.id.recyclerView1);
            Fixture.until(() -> feed.getAdapter() != null);
            feed.measure(0, 0);
            feed.layout(0, 0, 1080, 20000);
            System.out.println("MainActivity shows " + feed.getAdapter().getItemCount() + " cards:");
            for (int i = 0; i < feed.getChildCount(); i++) {
                View card = feed.getChildAt(i);
                TextView title = (TextView) card.findViewById(R.id.textViewName);
                TextView source = (TextView) card.findViewById(R.id.newspapername);
                // Sponsored cards hide des_layput, so its visibility is how the loop tells the two
                // kinds of card apart.
                boolean sponsored = card.findViewById(R.id.des_layput).getVisibility() != View.VISIBLE;
                System.out.println("  " + (sponsored ? "(sponsored image)" : title.getText() + " | " + source.getText()));
            }
        } finally {
            server.stop();
        }
    }
}
