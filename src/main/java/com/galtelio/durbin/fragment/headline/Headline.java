/*
 * Shows a scrolling list of headlines fetched from a news server. onCreateView inflates the
 * layout, makes its toolbar the activity's action bar, applies the title font, initializes Mobile
 * Ads, gives the RecyclerView a vertical LinearLayoutManager, and then calls loadRecyclerViewData.
 * That method sends one Volley GET request. Its success callback parses the "posts" array into
 * HeadDataItem objects in mRecyclerViewItems and hands that list to a new HeadAdapter. The
 * progress bar stays visible until either callback runs, and the warning image appears when the
 * request or the parsing fails.
 */
package com.galtelio.durbin.fragment.headline;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.galtelio.durbin.R;
import com.galtelio.durbin.fragment.headline.headadapter.HeadAdapter;
import com.galtelio.durbin.fragment.headline.headdata.HeadChildItem;
import com.galtelio.durbin.fragment.headline.headdata.HeadDataItem;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Headline extends Fragment {
    RecyclerView mRecyclerView;
    /**
     * The adapter keeps a reference to this list rather than a copy, so it reads the items added
     * here directly.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    HeadAdapter adapter;
    ProgressBar progressBar;
    TextView title;
    ImageView errorview;
    /**
     * Passed to MobileAds.initialize each time the view is created.
     */
    private static final String ADMOB_APP_ID = "ADMOB_APP_ID_PLACEHOLDER";
    private static final String ADMOB_AD_UNIT_ID = "ADMOB_AD_UNIT_ID_PLACEHOLDER";
    Toolbar tb;
    List<HeadChildItem> mChildItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        View viewr = inflater.inflate(R.layout.fragment_headline, container, false);
        tb = (Toolbar) viewr.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(tb);

        Typeface customTypeOne = Typeface.createFromAsset(viewr.getContext().getAssets(),
                "fonts/Montserrat-SemiBold.ttf");
        title = (TextView) viewr.findViewById(R.id.title);
        title.setTypeface(customTypeOne);
        progressBar = (ProgressBar) viewr.findViewById(R.id.progressBar1);
        mRecyclerView = (RecyclerView) viewr.findViewById(R.id.recyclerView1);
        // This runs on every view creation, not once per process.
        MobileAds.initialize(getActivity(), ADMOB_APP_ID);
        errorview = (ImageView)viewr.findViewById(R.id.warning);
        // Tells RecyclerView that adapter changes never resize the RecyclerView itself, so it can
        // skip a full relayout when items change.
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // This must come after progressBar, errorview and mRecyclerView are assigned, because the
        // request and its callbacks use all three.
        loadRecyclerViewData();

        return viewr;
    }

    /**
     * Volley delivers both callbacks on the main thread, so they can touch views directly. Each
     * call builds a new RequestQueue for this one request.
     */
    private void loadRecyclerViewData() {

        //Showing the progress bar
        progressBar.setVisibility(View.VISIBLE);
        // The body is fetched as raw text and parsed into JSON by hand in the listener.
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://news.example/application/getAllNewNews.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        //Hiding the progress bar
                        progressBar.setVisibility(View.GONE);
                        // A missing "posts" array, or a missing key in any post, throws
                        // JSONException. The loop then stops, items already appended stay in the
                        // list, and no adapter is set.
                        try {
                            //converting the string to json object and reading the posts array
                            JSONObject obj = new JSONObject(s);
                            JSONArray jsonArray = obj.getJSONArray("posts");
                            // the list outlives the view, so a recreated view starts it afresh
                            mRecyclerViewItems.clear();

                            //traversing through all the objects
                            for (int i = 0; i < jsonArray.length(); i++) {

                                // Posts are read in server order, so list position i matches array
                                // index i.
                                JSONObject post = jsonArray.getJSONObject(i);

                                // every field is HTML-decoded and its single quotes doubled
                                HeadDataItem item = new HeadDataItem(

                                        Html.fromHtml(post.getString("title")).toString().replaceAll("'","''"),
                                        Html.fromHtml(post.getString("imgurl")).toString().replaceAll("'","''"),
                                        Html.fromHtml(post.getString("writername")).toString().replaceAll("'","''"),
                                        Html.fromHtml(post.getString("postdate")).toString().replaceAll("'","''"),
                                        Html.fromHtml(post.getString("time")).toString().replaceAll("'","''"),
                                        Html.fromHtml(post.getString("description")).toString().replaceAll("'","''"),
                                        Html.fromHtml(post.getString("source_title")).toString().replaceAll("'","''"),
                                        Html.fromHtml(post.getString("source_link")).toString().replaceAll("'","''"),
                                        Html.fromHtml(post.getString("video_id")).toString().replaceAll("'","''")
                                );

                                // For example, a title of "Rock &amp; roll's" is stored as "Rock &
                                // roll''s".
                                mRecyclerViewItems.add(item);
                            }
                            //creating adapter object and setting it to recyclerview
                            adapter = new HeadAdapter(mRecyclerView, getActivity(),mRecyclerViewItems);
                            // A new adapter is built on each successful response instead of
                            // notifying an existing one.
                            mRecyclerView.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The progress bar was already hidden above, so only the warning image
                            // changes here.
                            errorview.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    // Volley calls this on network failures, timeouts and error HTTP statuses. In
                    // those cases the list and the adapter are left untouched.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        //Hiding the progress bar
                        progressBar.setVisibility(View.GONE);

                        //Showing the error image
                        errorview.setVisibility(View.VISIBLE);
                    }
                });

        //Creating a request queue
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());

        //Adding request to the queue
        requestQueue.add(stringRequest);
    }

}
