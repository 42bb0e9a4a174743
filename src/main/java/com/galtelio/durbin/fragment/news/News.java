/*
 * Shows a news feed fetched over HTTP with Volley, plus an overlay grid of categories that can
 * narrow the feed. onCreateView wires the views and calls loadRecyclerViewData with categoryId.
 * Each response is parsed from a "posts" JSON array into DataItem objects, placed in a fresh list
 * and handed to a new RecyclerViewAdapter. Tapping the category icon shows the frame overlay, and
 * loadCategory fills mCategory, which CategoryAdapter reads directly. Picking a category stores
 * its id in categoryId, reloads the feed and opens CategoryNews, and swipe-to-refresh reloads
 * whatever categoryId holds, where null means all news.
 */
package com.galtelio.durbin.fragment.news;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galtelio.durbin.R;
import com.galtelio.durbin.category.CatItem;
import com.galtelio.durbin.category_news.CategoryNews;
import com.galtelio.durbin.galtelio.WebNews;
import com.galtelio.durbin.fragment.news.data.DataItem;
import com.galtelio.durbin.utility.JsonUtils;
import com.galtelio.durbin.yt.YoutubePlay;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class News extends Fragment {
    RecyclerView.Adapter adapter;
    ImageView cat,cancel;
    Toolbar tb;
    ProgressBar progressBar,progressCat;
    /**
     * categoryId is the id of the last category picked in the grid and stays null until one is
     * picked, so a null value makes loads and refreshes fetch all news.
     */
    String categoryId, allNewsId;
    GridView gridView;
    RecyclerView mRecyclerView;
    LinearLayout allNews;
    ImageView errorview;
    Display display;
    /**
     * Replaced by a new list at the start of every feed load, so an adapter built earlier keeps
     * pointing at the list it was given.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    /**
     * Filled by loadCategory and read by CategoryAdapter as the same list object, so clearing it
     * here also empties the grid's data.
     */
    private List<CatItem> mCategory = new ArrayList<>();
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Overlay that holds the category grid; it is shown by the category icon and hidden by cancel,
     * by "all news" and by picking a category.
     */
    FrameLayout frame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // The view is not attached here; the container is only used for layout parameters.
        View viewr = inflater.inflate(R.layout.fragment_news, container, false);
        tb=(Toolbar)viewr.findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

        display=getActivity().getWindowManager().getDefaultDisplay();
        allNews = (LinearLayout) viewr.findViewById(R.id.allnews);
        progressBar = (ProgressBar) viewr.findViewById(R.id.progressBar1);
        progressCat = (ProgressBar) viewr.findViewById(R.id.progressBarCat);
        mRecyclerView = (RecyclerView) viewr.findViewById(R.id.recyclerView1);
        swipeRefreshLayout = (SwipeRefreshLayout) viewr.findViewById(R.id.swipeRefreshLayout);
        gridView = (GridView) viewr.findViewById(R.id.gridView1);
        cat = (ImageView) viewr.findViewById(R.id.language_change);
        cancel= (ImageView) viewr.findViewById(R.id.cancel);
        frame= (FrameLayout) viewr.findViewById(R.id.frame);
        errorview= (ImageView) viewr.findViewById(R.id.warning);

        mRecyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // A vertical linear list, one news card per row.
        mRecyclerView.setLayoutManager(layoutManager);


        // The list is cleared before loading because loadCategory only appends, so repeated taps
        // would otherwise add the categories again.
        cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCategory.clear();
                frame.setVisibility(View.VISIBLE);
                loadCategory();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the overlay; the feed already on screen stays as it is.
                mCategory.clear();
                frame.setVisibility(View.GONE);
            }
        });

        allNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCategory.clear();
                frame.setVisibility(View.GONE);
                // Loads with allNewsId; when that field is null, loadRecyclerViewData takes its
                // all-news branch.
                loadRecyclerViewData(allNewsId);
            }
        });


        SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshItems();
            }
        };
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // categoryId is null on a fresh fragment, so the first load fetches all news.
        loadRecyclerViewData(categoryId);

        return viewr;
    }

    /**
     * Reloads the last category chosen in the grid, or all news when none has been chosen.
     */
    public void refreshItems() {
        loadRecyclerViewData(categoryId);
    }

    private void loadCategory(){

        // This category spinner is separate from progressBar, which covers the feed.
        progressCat.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://newsapp.example/application/getCategories.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                        progressCat.setVisibility(View.GONE);
                        try {

                            JSONObject jsonObject = new JSONObject(s);
                            // A response without a "category" array, or an entry missing any of
                            // the three keys read below, throws JSONException and only shows the
                            // toast; entries added before the failure stay in mCategory.
                            JSONArray array = jsonObject.getJSONArray("category");

                            for (int j = 0; j < array.length(); j++) {

                                JSONObject objectcat = array.getJSONObject(j);
                                CatItem item = new CatItem(objectcat.getString("category_name"),
                                        objectcat.getString("category_image"),objectcat.getString("id"));

                                mCategory.add(item);
                            }
                            // A new adapter is set on every successful load rather than notifying
                            // an existing one.
                            gridView.setAdapter(new CategoryAdapter(getActivity(), mCategory));
                        }
                        catch (JSONException e){
                            Toast.makeText(getActivity(), "Server Problem", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progressCat.setVisibility(View.GONE);
                        // The warning image is shown on network failure, and no code in this
                        // method hides it again.
                        errorview.setVisibility(View.VISIBLE);
                    }
                });

        // Each call builds its own Volley request queue.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    // A null category id loads all news, otherwise only the news of that category.
    private void loadRecyclerViewData(String categoryId) {

        if (categoryId == null) {
            // A fresh list is made before the request starts; the adapter on screen keeps showing
            // the previous items until a successful response replaces it.
            mRecyclerViewItems = new ArrayList<>();

            progressBar.setVisibility(View.VISIBLE);
            StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://newsapp.example/application/getAllNewNews.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            // A successful response clears any warning left by an earlier failed
                            // load.
                            progressBar.setVisibility(View.GONE);
                            errorview.setVisibility(View.GONE);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A missing "posts" key or a missing field in any post throws
                                // JSONException and skips to the toast, and no adapter is set for
                                // that load.
                                JSONArray array = jsonObject.getJSONArray("posts");

                                for (int i = 0; i < array.length(); i++) {

                                    JSONObject o = array.getJSONObject(i);
                                    // Each field is HTML-decoded with Html.fromHtml, so entities
                                    // such as &amp; become plain characters, and then every single
                                    // quote is doubled, for example It's becomes It''s.
                                    DataItem item = new DataItem(
                                            Html.fromHtml(o.getString("guid")).toString().replaceAll("'", "''"),
                                            Html.fromHtml(o.getString("title")).toString().replaceAll("'", "''"),
                                            Html.fromHtml(o.getString("description")).toString().replaceAll("'", "''"),
                                            Html.fromHtml(o.getString("imgurl")).toString().replaceAll("'", "''"),
                                            Html.fromHtml(o.getString("postdate")).toString().replaceAll("'", "''"),
                                            Html.fromHtml(o.getString("source_title")).toString().replaceAll("'", "''"),
                                            Html.fromHtml(o.getString("source_link")).toString().replaceAll("'", "''"),
                                            Html.fromHtml(o.getString("video_id")).toString().replaceAll("'", "''"),
                                            Html.fromHtml(o.getString("writername")).toString().replaceAll("'", "''"),
                                            Html.fromHtml(o.getString("adurl")).toString().replaceAll("'", "''"),
                                            Html.fromHtml(o.getString("time")).toString().replaceAll("'", "''")
                                    );

                                    mRecyclerViewItems.add(item);

                                }
                                // A new adapter is built over the new list on each successful load
                                // instead of notifying the old adapter.
                                adapter = new RecyclerViewAdapter(getActivity(), mRecyclerViewItems);
                                mRecyclerView.setAdapter(adapter);
                                // The refresh indicator is stopped on success, on parse failure
                                // and on network error, so a pull-to-refresh never stays spinning.
                                swipeRefreshLayout.setRefreshing(false);
                            } catch (JSONException e) {
                                swipeRefreshLayout.setRefreshing(false);
                                Toast.makeText(getActivity(), "Server Problem", Toast.LENGTH_LONG).show();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {

                            progressBar.setVisibility(View.GONE);
                            // On network failure the old list stays visible underneath the warning
                            // image.
                            errorview.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });

            RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
            requestQueue.add(stringRequest);


        } else {
            mRecyclerViewItems = new ArrayList<>();

            progressBar.setVisibility(View.VISIBLE);
            // The category id is appended to the query string as it is, without URL encoding.
            StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://newsapp.example/application/fetch.php?id=" + categoryId,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            progressBar.setVisibility(View.GONE);
                            errorview.setVisibility(View.GONE);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONArray array = jsonObject.getJSONArray("posts");

                                for (int i = 0; i < array.length(); i++) {

                                    JSONObject o = array.getJSONObject(i);
                                    // Same field mapping as the all-news branch: decode with
                                    // Html.fromHtml, then double the single quotes.
                                    DataItem item = new DataItem(
                                            Html.fromHtml(o.getString("guid")).toString().replaceAll("'", "''"),
                                            Html.fromHtml(o.getString("title")).toString().replaceAll("'", "''"),
                                            Html.fromHtml(o.getString("description")).toString().replaceAll("'", "''"),
                                            Html.fromHtml(o.getString("imgurl")).toString().replaceAll("'", "''"),
                                            Html.fromHtml(o.getString("postdate")).toString().replaceAll("'", "''"),
                                            Html.fromHtml(o.getString("source_title")).toString().replaceAll("'", "''"),
                                            Html.fromHtml(o.getString("source_link")).toString().replaceAll("'", "''"),
                                            Html.fromHtml(o.getString("video_id")).toString().replaceAll("'", "''"),
                                            Html.fromHtml(o.getString("writername")).toString().replaceAll("'", "''"),
                                            Html.fromHtml(o.getString("adurl")).toString().replaceAll("'", "''"),
                                            Html.fromHtml(o.getString("time")).toString().replaceAll("'", "''")
                                    );

                                    mRecyclerViewItems.add(item);

                                }
                                adapter = new RecyclerViewAdapter(getActivity(), mRecyclerViewItems);
                                mRecyclerView.setAdapter(adapter);
                                swipeRefreshLayout.setRefreshing(false);
                            } catch (JSONException e) {
                                swipeRefreshLayout.setRefreshing(false);
                                Toast.makeText(getActivity(), "Server Problem", Toast.LENGTH_LONG).show();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            progressBar.setVisibility(View.GONE);
                            errorview.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });

            RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
            requestQueue.add(stringRequest);
        }

    }


    /**
     * Binds DataItem entries to card views. Each card shows either a full news card or, when the
     * item has an ad URL, only a sponsored image, and it wires the source, share and video
     * buttons.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int MENU_ITEM_VIEW_TYPE = 0;

        private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;

        private final Context mContext;
        /**
         * This is the list passed to the constructor, so it must hold only DataItem objects;
         * onBindViewHolder casts every entry.
         */
        private final List<Object> mRecyclerViewItems;
        Calendar cali;
        RecyclerView up;
        private ImageView imageView1;

        public RecyclerViewAdapter(Context context, List<Object> recyclerViewItems) {

            this.mContext = context;
            this.mRecyclerViewItems = recyclerViewItems;
        }

        /**
         * Looks up all card views once per holder. The two typefaces are loaded from assets for
         * every new holder, when it is constructed.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView durbinbottom,sharebut,fab;
            public TextView newspapername, desc,sponsor, postdate,by,written,tit,bottomname,authorname,posttime;
            ImageView img;
            RelativeLayout des,bottompart,writerline;
            LinearLayout last;

            Typeface customTypeOne = Typeface.createFromAsset(itemView.getContext().getAssets(),
                    "fonts/Montserrat-SemiBold.ttf");

            Typeface customTypeTwo=Typeface.createFromAsset(itemView.getContext().getAssets(),
                    "fonts/Montserrat-Regular.ttf");


            public ViewHolder(View itemView) {
                super(itemView);
                tit = (TextView) itemView.findViewById(R.id.textViewName);
                desc = (TextView) itemView.findViewById(R.id.textViewUrl);
                desc.setTypeface(customTypeTwo);
                img = (ImageView) itemView.findViewById(R.id.imageView);
                newspapername = (TextView) itemView.findViewById(R.id.newspapername);
                newspapername.setTypeface(customTypeOne);
                authorname= (TextView) itemView.findViewById(R.id.author);
                authorname.setTypeface(customTypeOne);
                sharebut = (ImageView) itemView.findViewById(R.id.share);
                sponsor= (TextView) itemView.findViewById(R.id.sponsor);
                sponsor.setTypeface(customTypeTwo);
                postdate = (TextView) itemView.findViewById(R.id.postdate);
                postdate.setTypeface(customTypeOne);
                posttime= (TextView) itemView.findViewById(R.id.posttime);
                posttime.setTypeface(customTypeOne);
                last= (LinearLayout) itemView.findViewById(R.id.lala);
                by =(TextView)itemView.findViewById(R.id.by);
                by.setTypeface(customTypeOne);
                bottomname = (TextView) itemView.findViewById(R.id.durbin);
                bottomname.setTypeface(customTypeTwo);
                des=(RelativeLayout)itemView.findViewById(R.id.des_layput);
                writerline=(RelativeLayout)itemView.findViewById(R.id.writerLine);
                bottompart= (RelativeLayout)itemView.findViewById(R.id.bottompart);
                durbinbottom = (ImageView) itemView.findViewById(R.id.durbinbottom);
                fab= (ImageView) itemView.findViewById(R.id.videolink);
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The same card_layout is inflated for every viewType, so both values from
            // getItemViewType produce the same kind of holder.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_layout, parent, false);

            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


            ViewHolder viewHolder = (ViewHolder) holder;
            // Any entry that is not a DataItem throws ClassCastException here.
            final DataItem dataItem = (DataItem) mRecyclerViewItems.get(position);


            viewHolder.tit.setText(dataItem.getName());
            viewHolder.desc.setText(dataItem.getUrl());

            viewHolder.authorname.setText(dataItem.getWritername());

            // Post date and time come as Unix timestamps in seconds.
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            // The seconds value is multiplied by 1000 for milliseconds, so "1000" becomes
            // 1,000,000 ms; a non-numeric string throws NumberFormatException. The date is
            // rendered in the device's default time zone.
            cal.setTimeInMillis(Long.parseLong(dataItem.getPostdate()) * 1000);
            String date = DateFormat.format("dd-MM-yyyy", cal).toString();
            viewHolder.postdate.setText(date);

            Calendar cali = Calendar.getInstance(Locale.ENGLISH);
            cali.setTimeInMillis(Long.parseLong(dataItem.getTime()) * 1000);
            // The format is 12-hour with an AM/PM marker, so 13:05 renders as "01:05 PM".
            String time = DateFormat.format("hh:mm aa", cali).toString();
            viewHolder.posttime.setText(time);

            viewHolder.newspapername.setText(dataItem.getSource_title());

            // The source name opens WebNews with the item's source link under the "link" extra.
            viewHolder.newspapername.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intmore = new Intent(mContext, WebNews.class);
                    intmore.putExtra("link", dataItem.getSource_link());
                    mContext.startActivity(intmore);
                }
            });

            viewHolder.sharebut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The shared text is this article URL with the item's guid appended, sent as
                    // plain text through a system chooser.
                    String url ="http://newsapp.example/news/article.php?guid=";
                    String shareText = url + dataItem.getGuid();

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, shareText);
                    mContext.startActivity(Intent.createChooser(share, "Share News"));
                }
            });

            // The video button is shown unless the link is empty or exactly one space; other blank
            // strings such as two spaces still show it.
            if (!(dataItem.getVideo_link()).equals("") && !(dataItem.getVideo_link()).equals(" ")) {
                viewHolder.fab.setVisibility(View.VISIBLE);
                // The link is passed through JsonUtils.getVideoId, and the result goes to
                // YoutubePlay under the "id" extra.
                viewHolder.fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent yt = new Intent(mContext, YoutubePlay.class);
                        yt.putExtra("id", JsonUtils.getVideoId(dataItem.getVideo_link()));
                        mContext.startActivity(yt);
                    }
                });
            } else{
                viewHolder.fab.setVisibility(View.GONE);
            }

            // Sponsored items show only the ad image; regular items show the full card.
            if(!(dataItem.getAdurl().isEmpty())){

                // Holders are recycled, so each branch sets the visibility of every view it
                // toggles; skipping one would leave the state from a previously bound item.
                viewHolder.des.setVisibility(View.GONE);
                viewHolder.writerline.setVisibility(View.GONE);
                viewHolder.durbinbottom.setVisibility(View.GONE);
                viewHolder.last.setVisibility(View.GONE);
                viewHolder.sponsor.setVisibility(View.VISIBLE);
                viewHolder.sharebut.setVisibility(View.GONE);

                // The ad file name is appended to the upload base URL. Glide caches both source
                // and resized images on disk.
                Glide.with(mContext).load("http://admin.newsapp.example/upload/" + dataItem.getAdurl()).crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.img);
            } else if((dataItem.getAdurl().isEmpty())){

                viewHolder.des.setVisibility(View.VISIBLE);
                viewHolder.writerline.setVisibility(View.VISIBLE);
                viewHolder.sponsor.setVisibility(View.GONE);
                viewHolder.last.setVisibility(View.VISIBLE);
                viewHolder.durbinbottom.setVisibility(View.VISIBLE);
                viewHolder.sharebut.setVisibility(View.VISIBLE);

                // Regular items load their image from the same upload base URL, using getImage
                // instead of getAdurl.
                Glide.with(mContext).load("http://admin.newsapp.example/upload/" + dataItem.getImage()).crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(viewHolder.img);
            }
        }

        private void showScreenShotImage(Bitmap b) {
            imageView1.setImageBitmap(b);
        }

        private void shareScreenshot(File file) {
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, "Download Morning Ledger");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            mContext.startActivity(Intent.createChooser(intent, "Morning Ledger"));

        }

        @Override
        public int getItemViewType(int position) {
            // Positions that are multiples of ITEMS_PER_AD (5) get type 1, and all others get type
            // 0, so positions 0, 5 and 10 return 1 while 1 to 4 return 0.
            return (position % News.ITEMS_PER_AD == 0) ? NATIVE_EXPRESS_AD_VIEW_TYPE
                    : MENU_ITEM_VIEW_TYPE;
        }

        @Override
        public int getItemCount() {
            return mRecyclerViewItems.size();
        }

    }

    /**
     * Feeds the category GridView inside the overlay frame. Each cell shows a category name and
     * image, and a tap switches the feed to that category and opens CategoryNews.
     */
    public class CategoryAdapter extends BaseAdapter {

        private final Context mContext;
        private final List<CatItem> mgCategory;

        public CategoryAdapter(Context context, List<CatItem> category) {

            this.mContext = context;
            // The adapter stores the fragment's mCategory field, so it always reads the same list
            // object that loadCategory fills and the click handlers clear.
            this.mgCategory = mCategory;
        }

        @Override
        public int getCount() {
            // Counts the live mCategory list, so it reports zero right after a clear.
            return mgCategory.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View gridView;
            // The inflater is fetched on every call, even when an existing view is reused.
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The item is read before the convertView check, but it is used only when a new cell
            // is inflated.
            final CatItem dataItem = mgCategory.get(position);

            // Text, image and click listener are set only when a new cell is inflated; a recycled
            // convertView is returned unchanged, with the content of the item it was first built
            // for.
            if (convertView == null) {
                gridView = inflater.inflate(R.layout.category_grid_item, parent, false);
                TextView catName = (TextView) gridView.findViewById(R.id.cat_name);
                ImageView catImage = (ImageView) gridView.findViewById(R.id.cat_image);

                catName.setText(dataItem.getCatname());
                Glide.with(mContext).load("http://admin.newsapp.example/upload/" + dataItem.getCatimage()).crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(catImage);

                gridView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Clearing the shared list and hiding the overlay means the next tap on
                        // the category icon loads the list again from scratch.
                        mCategory.clear();
                        frame.setVisibility(View.GONE);
                        // The chosen id is kept in the field, so later swipe refreshes reload this
                        // category instead of all news.
                        categoryId= dataItem.getCatid();
                        loadRecyclerViewData(categoryId);

                        // The category id goes under the "link" extra and the name under "name",
                        // both read by CategoryNews.
                        Intent intmore = new Intent(getActivity(), CategoryNews.class);
                        intmore.putExtra("link", dataItem.getCatid());
                        intmore.putExtra("name", dataItem.getCatname());
                        startActivity(intmore);
                    }
                });

            } else {
                gridView = convertView;
            }

            return gridView;
        }
    }

    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 280;
    /**
     * getItemViewType reads this value: every position divisible by it gets the alternate view
     * type.
     */
    public static final int ITEMS_PER_AD = 5;

}
