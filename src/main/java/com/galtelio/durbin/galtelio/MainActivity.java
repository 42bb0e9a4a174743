/*
 * Starts on News for a fresh launch. Each bottom-navigation tap then builds a new fragment for the
 * chosen tab in the single main_content container. Before replacing anything, show looks up what
 * each fragment manager currently holds in that container. The toolbar is installed as the action
 * bar again on every switch, and its menu opens the notification list.
 */
package com.galtelio.durbin.galtelio;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.galtelio.durbin.R;
import com.galtelio.durbin.allepaper.bangla.Bangla;
import com.galtelio.durbin.allepaper.bangla.BanglaFragment;
import com.galtelio.durbin.fragment.headline.Headline;
import com.galtelio.durbin.fragment.more.More;
import com.galtelio.durbin.fragment.news.News;
import com.galtelio.durbin.notification.NotificationClass;

/**
 * The main screen: a bottom navigation switches one content area between News, Headline, the
 * e-paper grid, the e-paper page and More. News and Headline are platform fragments, the others
 * support fragments, so each switch removes the other manager's fragment.
 */
public class MainActivity extends AppCompatActivity {
    Toolbar tb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tb = (Toolbar) findViewById(R.id.toolbar);

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                show(item.getItemId());
                // Returning true lets the navigation view mark the tapped item as selected.
                return true;
            }
        });
        // This runs only on a fresh start; after recreation the managers restore the previous
        // fragment, and calling show would swap it back to News.
        if (savedInstanceState == null) {
            show(R.id.navigation_news);
        }
    }

    private void show(int itemId) {
        // Headline sets its own toolbar as the action bar, so this one is hidden while it shows;
        // every other screen uses this one.
        setSupportActionBar(tb);
        tb.setVisibility(itemId == R.id.navigation_headline ? View.GONE : View.VISIBLE);
        android.app.Fragment platform = null;
        android.support.v4.app.Fragment support = null;
        // Any id other than the four named here falls through to More.
        if (itemId == R.id.navigation_news) {
            platform = new News();
        } else if (itemId == R.id.navigation_headline) {
            platform = new Headline();
        } else if (itemId == R.id.navigation_papers) {
            support = new BanglaFragment();
        } else if (itemId == R.id.navigation_epaper) {
            support = new Bangla();
        } else {
            support = new More();
        }

        android.app.Fragment oldPlatform = getFragmentManager().findFragmentById(R.id.main_content);
        android.support.v4.app.Fragment oldSupport = getSupportFragmentManager().findFragmentById(R.id.main_content);
        if (platform != null) {
            if (oldSupport != null) {
                // commitNow removes the support fragment synchronously, so it leaves the container
                // before the platform replace is queued.
                getSupportFragmentManager().beginTransaction().remove(oldSupport).commitNow();
            }
            getFragmentManager().beginTransaction().replace(R.id.main_content, platform).commit();
        } else {
            if (oldPlatform != null) {
                // The platform removal is committed and then flushed with
                // executePendingTransactions, giving the same synchronous removal before the
                // support replace.
                getFragmentManager().beginTransaction().remove(oldPlatform).commit();
                getFragmentManager().executePendingTransactions();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, support).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notifications) {
            // Opens the notification list as its own activity on top of this one.
            startActivity(new Intent(this, NotificationClass.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
