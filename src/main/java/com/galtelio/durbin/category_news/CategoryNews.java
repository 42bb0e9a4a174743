/*
 * Fetches one category's feed with a single Volley GET when the screen is created. Each JSON entry
 * becomes a DataItem, and the whole list goes to RecyclerViewAdapter in one step. The progress bar
 * shows from the request until either callback runs. A network error reveals the warning image,
 * while a body that fails to parse shows a toast and leaves the list without an adapter. The
 * toolbar title and the up arrow are set before the request, and up navigation behaves like back.
 */
package com.galtelio.durbin.category_news;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galtelio.durbin.R;
import com.galtelio.durbin.data.Config;
import com.galtelio.durbin.fragment.news.adapter.RecyclerViewAdapter;
import com.galtelio.durbin.fragment.news.data.DataItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the news of one category: extra "link" holds the category id, extra "name" its title.
 */
public class CategoryNews extends AppCompatActivity {
    /**
     * Holds the parsed DataItem rows in feed order; this same list is passed to
     * RecyclerViewAdapter.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    RecyclerView mRecyclerView;
    ProgressBar progressBar;
    ImageView errorview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_link);

        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        // getSupportActionBar is non-null here only because the toolbar was installed just above;
        // a missing "name" extra passes null as the title.
        getSupportActionBar().setTitle(getIntent().getStringExtra("name"));
        tb.setNavigationIcon(R.drawable.back);
        tb.setTitleTextColor(Color.WHITE);

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        errorview = (ImageView) findViewById(R.id.warning);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        progressBar.setVisibility(View.VISIBLE);
        // The URL is the endpoint with the raw "link" extra appended, unencoded; for example, id
        // "1" gives GET_CAT_NEWS + "1".
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                Config.GET_CAT_NEWS + getIntent().getStringExtra("link"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            // A body that is not a JSON object, or lacks the TAG_JSON_ARRAY key,
                            // throws JSONException and lands in the catch below.
                            JSONArray array = new JSONObject(response).getJSONArray(Config.TAG_JSON_ARRAY);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = array.getJSONObject(i);
                                // All eleven keys are required because getString throws on an
                                // absent key, so one incomplete entry aborts the rest of the
                                // parsing.
                                mRecyclerViewItems.add(new DataItem(field(o, Config.TAG_GUID),
                                        field(o, Config.TAG_TITLE), field(o, Config.TAG_DESC),
                                        field(o, Config.TAG_IMAGE_URL), field(o, Config.TAG_DATE),
                                        field(o, Config.TAG_SOURCE_TITLE), field(o, Config.TAG_SOURCE_LINK),
                                        field(o, Config.TAG_VIDEOID), field(o, Config.TAG_AUTHOR),
                                        field(o, Config.TAG_AD), field(o, Config.TAG_TIME)));
                            }
                            // The adapter is attached only after every entry has parsed, so on a
                            // failure the list stays empty on screen.
                            mRecyclerView.setAdapter(new RecyclerViewAdapter(CategoryNews.this, mRecyclerViewItems));
                        } catch (JSONException e) {
                            Toast.makeText(CategoryNews.this, "Server Problem", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressBar.setVisibility(View.GONE);
                        errorview.setVisibility(View.VISIBLE);
                    }
                });
        // A new request queue is made on each creation; Volley delivers both callbacks on the main
        // thread, which lets them touch views directly.
        Volley.newRequestQueue(this).add(stringRequest);
    }

    // Decoded and quoted as the other feeds are.
    private static String field(JSONObject o, String tag) throws JSONException {
        // Html.fromHtml turns entities such as &amp; into characters and drops tags; each
        // apostrophe is then doubled, so "it's" becomes "it''s".
        return Html.fromHtml(o.getString(tag)).toString().replaceAll("'", "''");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up simply runs the back behaviour, returning to whichever screen started this one.
        onBackPressed();
        return true;
    }
}
