/*
 * Binds a list of HeadDataItem objects to headline_item rows. Each row shows an image loaded by
 * Glide, the title, the writer, a date and a time formatted from Unix seconds, and a description
 * section that opens and closes on tap. Tapping the source name opens its link in a Custom Tab,
 * and a play button that starts WebNews appears only when the item has a video value. The
 * constructor adds a scroll listener that calls the OnLoadMoreListener when the end of the list
 * comes near. It then blocks further calls until setLoaded clears isLoading.
 */
package com.galtelio.durbin.fragment.headline.headadapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galtelio.durbin.R;
import com.galtelio.durbin.adsviewholder.ViewHolder2;
import com.galtelio.durbin.galtelio.WebNews;
import com.galtelio.durbin.fragment.news.News;
import com.galtelio.durbin.fragment.headline.headdata.HeadDataItem;
import com.galtelio.durbin.interfaces.OnLoadMoreListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static int currentPosition = -1;

    /**
     * The caller keeps the same list, so items the caller adds show up once the adapter is
     * notified.
     */
    private final List<Object> mRecyclerViewItems;
    private final Context mContext;
    LayoutInflater inflater;
    private final int USER = 0, IMAGE = 1, VIEW_TYPE_LOADING=2;
    /**
     * Example: with 20 items, a last visible position of 13 triggers loading because 20 <= 13 + 7.
     * A last visible position of 12 does not, because 20 > 19.
     */
    private int visibleThreshold = 7, lastVisibleItem, totalItemCount;
    /**
     * Stays true from the trigger until setLoaded, so one approach to the end makes a single
     * request.
     */
    private boolean isLoading;
    private OnLoadMoreListener onLoadMoreListener;

    public HeadAdapter(RecyclerView recyclerView, Context context, List<Object> recyclerViewItems) {
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mRecyclerViewItems = recyclerViewItems;

        // The load-more trigger is installed only for a LinearLayoutManager. Headline sets one
        // before it builds this adapter.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // request more items once the end of the list comes within the threshold
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // The flag is set even when no listener is registered, so the trigger
                        // stays off until setLoaded is called.
                        isLoading = true;
                    }
                }
            });
        }
    }

    /**
     * The scroll listener reads this field when each scroll happens, so it can be set after
     * construction.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches the row itself, hence attachToRoot is false.
        inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.headline_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        configureDefaultViewHolder((ViewHolder) holder, position);
    }

    /**
     * Holders are recycled, so every view state and listener is set again on each bind. The
     * listeners capture this position's dataItem.
     */
    private void configureDefaultViewHolder(final ViewHolder vh, int position) {
        // Every entry bound here must be a HeadDataItem, or the cast throws ClassCastException.
        final HeadDataItem dataItem = (HeadDataItem) mRecyclerViewItems.get(position);
        // The image path is the upload base URL followed by the item's image value.
        // DiskCacheStrategy.ALL caches both the source and the resized image on disk.
        Glide.with(mContext)
                .load("http://admin.news.example/upload/" + dataItem.getImg())
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(vh.headImg);
        vh.tit.setText(dataItem.getHeadtitle());

        vh.writer.setText(dataItem.getWriter());
        // date and time come as unix timestamps in seconds
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        // The field must be a whole number of seconds, or Long.parseLong throws
        // NumberFormatException. The 1000L keeps the product a long: 1500000000 becomes
        // 1500000000000 ms.
        cal.setTimeInMillis(Long.parseLong(dataItem.getDate()) * 1000L);
        String date = DateFormat.format("dd-MM-yyyy", cal).toString();
        vh.date.setText(date);
        Calendar cali = Calendar.getInstance(Locale.ENGLISH);
        cali.setTimeInMillis(Long.parseLong(dataItem.getTime()) * 1000L);
        // This uses a 12-hour clock with an AM/PM marker in the default time zone. For example,
        // 3600 seconds in a UTC zone shows as 01:00 AM.
        String time = DateFormat.format("hh:mm aa", cali).toString();
        vh.tim.setText(time);
        vh.desc.setText(dataItem.getDesc());

        // Each bind starts collapsed, so a recycled holder does not keep the previous item's open
        // description.
        vh.lLayout.setVisibility(View.GONE);
        vh.papername.setText(dataItem.getSourcename());
        vh.papername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(mContext, Uri.parse(dataItem.getSourcelink()));
            }
        });

        // Both "" and " " count as no video. The else branch hides the button again on recycled
        // rows.
        if (!dataItem.getVideo().equals("") && !dataItem.getVideo().equals(" ")) {
            vh.videoplay.setVisibility(View.VISIBLE);
            vh.videoplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intmore = new Intent(mContext, WebNews.class);
                    // The raw video value is passed to WebNews under the extra name "link".
                    intmore.putExtra("link", dataItem.getVideo());
                    mContext.startActivity(intmore);
                }
            });
        } else {
            vh.videoplay.setVisibility(View.GONE);
        }

        // toggles the description section
        vh.lulu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hiding plays the slide animation, while showing appears at once with no
                // animation.
                if (vh.lLayout.getVisibility() == View.VISIBLE) {
                    Animation slideDown = AnimationUtils.loadAnimation(mContext, R.anim.anim);
                    vh.lLayout.setVisibility(View.GONE);
                    vh.lLayout.startAnimation(slideDown);
                } else {
                    vh.lLayout.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    private void configureViewHolder2(ViewHolder2 vh2) {


        // Sends a fresh ad request to the holder's AdView.
        vh2.getAdView().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public int getItemViewType(int position) {
        // Nonzero multiples of News.ITEMS_PER_AD report IMAGE, and position 0 never does. A null
        // entry at any other position reports VIEW_TYPE_LOADING.
        if (position % News.ITEMS_PER_AD == 0 && position != 0) {

            return IMAGE;
        } else if (mRecyclerViewItems.get(position) == null) {
            return VIEW_TYPE_LOADING;
        } else {
            return USER;
        }

    }

    /**
     * The caller should call this after appending loaded items, so the next approach to the end
     * can trigger again.
     */
    public void setLoaded() {
        isLoading = false;
    }



    @Override
    public int getItemCount() {

        // Null entries count toward the total like any other item.
        return mRecyclerViewItems.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tit, writer, date, tim, desc;
        TextView papername;
        public ImageView headImg, videoplay;
        LinearLayout lLayout, lulu;


        /**
         * Java runs field initializers right after super(itemView), so itemView is already set
         * here. Both typefaces are loaded again for every holder created.
         */
        Typeface customTypeOne = Typeface.createFromAsset(itemView.getContext().getAssets(),
                "SolaimanLipi.ttf");
        Typeface customTypeTwo = Typeface.createFromAsset(itemView.getContext().getAssets(),
                "fonts/Montserrat-Regular.ttf");
        private AdView mAdView;

        public ViewHolder(View itemView) {
            super(itemView);
            tit = (TextView) itemView.findViewById(R.id.textHeadName);
            papername = (TextView) itemView.findViewById(R.id.papername);
            tit.setTypeface(customTypeOne);
            papername.setTypeface(customTypeOne);
            writer = (TextView) itemView.findViewById(R.id.textHeadWriter);
            date = (TextView) itemView.findViewById(R.id.textHeadDate);
            headImg = (ImageView) itemView.findViewById(R.id.imageHeadView);

            // lLayout is the description section that opens and closes. lulu is the area whose tap
            // toggles it.
            lLayout = (LinearLayout) itemView.findViewById(R.id.linearlayout);
            lulu = (LinearLayout) itemView.findViewById(R.id.lulu);
            desc = (TextView) itemView.findViewById(R.id.textViewChild);
            desc.setTypeface(customTypeOne);
            tim = (TextView) itemView.findViewById(R.id.textTime);
            videoplay = (ImageView) itemView.findViewById(R.id.play_btn);
        }

    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;


        public LoadingViewHolder(View view) {
            super(view);
            // Looks up the progress bar with the id progressBarLoad.
            progressBar = (ProgressBar) view.findViewById(R.id.progressBarLoad);
        }
    }
}
