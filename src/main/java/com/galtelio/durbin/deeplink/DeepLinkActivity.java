/*
 * Opens the post behind a shared link. onCreate sets up the toolbar and a vertical list. It then
 * reads the guid query parameter from the launching intent's data URI and passes it to
 * loadRecyclerViewData. That method fetches GET_DEEPLINK plus the guid with Volley, turns each
 * object in the response's posts array into a DataItem, and shows the items through a
 * RecyclerViewAdapter. A parse failure shows a toast and a request failure shows a warning image;
 * both hide the spinner first.
 */
package com.galtelio.durbin.deeplink;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galtelio.durbin.R;
import com.galtelio.durbin.data.Config;
import com.galtelio.durbin.galtelio.MainActivity;
import com.galtelio.durbin.fragment.news.adapter.RecyclerViewAdapter;
import com.galtelio.durbin.fragment.news.data.DataItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkActivity extends AppCompatActivity{
    ImageView cat, cancel, back;
    /**
     * Each successful response appends to this list and nothing clears it; onCreate sends only one
     * request.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    Display display;
    String bg, gb;
    RecyclerView mRecyclerView;
    ImageView errorview;
    RecyclerView.Adapter adapter;
    Toolbar tb;
    ProgressBar progressBar;
    ProgressBar progressCat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_deep_link);

        tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        getSupportActionBar().setTitle( "Shared News" );
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tb.setNavigationIcon(R.drawable.back);
        tb.setTitleTextColor(Color.WHITE);
        display = getWindowManager().getDefaultDisplay();

        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressCat = (ProgressBar) findViewById(R.id.progressBarCat);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView1);
        errorview = (ImageView) findViewById(R.id.warning);

        mRecyclerView.setHasFixedSize(false);

        // use a linear layout manager


        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        setSupportActionBar(tb);
        Intent intent = getIntent();
        Uri appLinkData = intent.getData();
        // When the activity starts without a data URI, it makes no request and the list stays
        // empty.
        if (appLinkData != null) {
            String url = intent.getData().toString();
            String guid;
            UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
            // Accepting unregistered parameters lets guid be read without declaring it first.
            // getValue returns null when the link has no guid.
            sanitizer.setAllowUnregisteredParamaters(true);
            sanitizer.parseUrl(url);
            guid = sanitizer.getValue("guid");

            if(guid != null) {
                Log.d("guid", guid);

            }

            // A null guid is still passed on, and string concatenation turns it into the text null
            // in the request URL.
            loadRecyclerViewData(guid);
        }


    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * Requests the posts for one guid and fills the list from Volley's callbacks, which arrive on
     * the main thread.
     */
    private void loadRecyclerViewData(String guidValue){

        // Stays visible until one of the two callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        // Creating volley request obj
        StringRequest stringRequest = new StringRequest( Request.Method.GET,
               Config.GET_DEEPLINK+guidValue,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        try {

                            JSONObject json = new JSONObject( response );
                            // A body that is not a JSON object, or that lacks this array, throws
                            // JSONException and ends in the toast below.
                            JSONArray array = json.getJSONArray(Config.TAG_JSON_ARRAY);

                            for(int i = 0; i<array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);


                                // Every field goes through Html.fromHtml, which decodes entities
                                // and drops tags. Then each single quote is doubled, so it's
                                // becomes it''s, the form used inside a quoted SQL literal. The
                                // arguments are positional, so their order decides which DataItem
                                // field gets each value. A missing key throws JSONException
                                // partway through the loop: items already added stay in the list,
                                // but no adapter is set.
                                DataItem item = new DataItem(
                                        Html.fromHtml(object.getString(Config.TAG_GUID)).toString().replaceAll("'","''"),
                                        Html.fromHtml(object.getString(Config.TAG_TITLE)).toString().replaceAll("'","''"),
                                        Html.fromHtml(object.getString(Config.TAG_DESC)).toString().replaceAll("'","''"),
                                        Html.fromHtml(object.getString(Config.TAG_IMAGE_URL)).toString().replaceAll("'","''"),
                                        Html.fromHtml(object.getString(Config.TAG_DATE)).toString().replaceAll("'","''"),
                                        Html.fromHtml(object.getString(Config.TAG_SOURCE_TITLE)).toString().replaceAll("'","''"),
                                        Html.fromHtml(object.getString(Config.TAG_SOURCE_LINK)).toString().replaceAll("'","''"),
                                        Html.fromHtml(object.getString(Config.TAG_VIDEOID)).toString().replaceAll("'","''"),
                                        Html.fromHtml(object.getString(Config.TAG_AUTHOR)).toString().replaceAll("'","''"),
                                        Html.fromHtml(object.getString(Config.TAG_AD)).toString().replaceAll("'","''"),
                                        Html.fromHtml(object.getString(Config.TAG_TIME)).toString().replaceAll("'","''")

                                );

                                mRecyclerViewItems.add(item);


                            }

                            // The adapter is built only after the whole array parses, and a new
                            // one replaces any earlier adapter.
                            adapter = new RecyclerViewAdapter(DeepLinkActivity.this,mRecyclerViewItems);
                            mRecyclerView.setAdapter(adapter);


                        } catch (JSONException e) {

                            Toast.makeText(DeepLinkActivity.this, "Server Problem",Toast.LENGTH_LONG).show();
                        }



                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                // Network or HTTP failures show the warning image instead of a toast and leave the
                // list empty.
                errorview.setVisibility(View.VISIBLE);
            }

        });

        // Adding request to request queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Each call builds a new request queue instead of sharing one.
        requestQueue.add(stringRequest);
    }





    /**
     * super.onBackPressed finishes this activity. MainActivity is then started, so back leads to
     * the main screen even when the app was opened straight from a link. The toolbar up arrow
     * takes the same path through onSupportNavigateUp.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }


}
