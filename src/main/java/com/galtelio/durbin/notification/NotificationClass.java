/*
 * Fetches the notification feed with one Volley GET when the screen is created. Each entry's
 * title, guid and time becomes a NotificationData, and a NotificationClassAdapter is attached once
 * all entries have parsed. The progress bar covers the request. A network error shows the warning
 * image, and a response that fails to parse shows a toast with no adapter set. Unlike the category
 * screen, fields are taken raw, without HTML decoding or quote doubling.
 */
package com.galtelio.durbin.notification;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the notifications from the server; a tap opens the notified post.
 */
public class NotificationClass extends AppCompatActivity {
    /**
     * Rows are added only in onResponse; this same list is handed to the adapter.
     */
    private List<Object> mItems = new ArrayList<>();
    RecyclerView mRecyclerView;
    ProgressBar progressBar;
    ImageView errorview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_link);

        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        getSupportActionBar().setTitle("Notifications");
        tb.setNavigationIcon(R.drawable.back);
        tb.setTitleTextColor(Color.WHITE);

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        errorview = (ImageView) findViewById(R.id.warning);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        progressBar.setVisibility(View.VISIBLE);
        // The endpoint is fixed; nothing from the intent is added to it.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Config.GET_NOTI_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            // Entries sit under NOTI_ARRAY, a different key from the
                            // TAG_JSON_ARRAY that the category feed uses.
                            JSONArray array = new JSONObject(response).getJSONArray(Config.NOTI_ARRAY);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = array.getJSONObject(i);
                                // Each of the three keys is required, so an entry missing one
                                // throws and stops the parsing; the guid is stored as the item's
                                // id.
                                mItems.add(new NotificationData(o.getString(Config.TAG_TITLE),
                                        o.getString(Config.TAG_GUID), o.getString(Config.TAG_TIME)));
                            }
                            // This adapter also receives the RecyclerView itself, which the
                            // category adapter does not.
                            mRecyclerView.setAdapter(new NotificationClassAdapter(mRecyclerView, NotificationClass.this, mItems));
                        } catch (JSONException e) {
                            Toast.makeText(NotificationClass.this, "Server Problem", Toast.LENGTH_LONG).show();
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
        // A new request queue is made on each creation, and both callbacks run on the main thread.
        Volley.newRequestQueue(this).add(stringRequest);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
