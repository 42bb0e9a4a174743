package com.galtelio.durbin.yt;

import android.os.Bundle;

import com.galtelio.durbin.galtelio.WebNews;

/**
 * Plays the YouTube video of extra "id" on its embed page.
 */
public class YoutubePlay extends WebNews {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("link", "https://www.youtube.com/embed/" + getIntent().getStringExtra("id"));
        super.onCreate(savedInstanceState);
    }
}
