package com.galtelio.durbin.notification;

import android.os.Bundle;

import com.galtelio.durbin.galtelio.WebNews;

/**
 * Shows the post of extra "guid" at its web link.
 */
public class NotificationWeb extends WebNews {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate, which loads extra "link"; the guid is appended
        // unencoded.
        getIntent().putExtra("link", "http://www.newsportal.example/news/read/details?guid=" + getIntent().getStringExtra("guid"));
        super.onCreate(savedInstanceState);
    }
}
