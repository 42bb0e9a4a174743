/*
 * Binds a list of DataItem posts to card_layout rows for a RecyclerView. Each bind fills the
 * title, description, author and source name, formats the date and time from timestamps in
 * seconds, and loads the image from IMAGE_PATH plus the item's image name with Glide. It also
 * wires the taps: the source name opens WebNews with the source link. The video button is hidden
 * when the link is empty or one space; otherwise it opens YoutubePlay with an id from
 * JsonUtils.getVideoId. The list is kept by reference, so callers that change it must notify the
 * adapter.
 */
package com.galtelio.durbin.deeplink;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galtelio.durbin.R;
import com.galtelio.durbin.data.Config;
import com.galtelio.durbin.galtelio.WebNews;
import com.galtelio.durbin.fragment.news.News;
import com.galtelio.durbin.fragment.news.data.DataItem;
import com.galtelio.durbin.utility.JsonUtils;
import com.galtelio.durbin.yt.YoutubePlay;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DeeplinkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType hands out these two values, but onCreateViewHolder ignores the type and
     * always inflates the same card.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;

    private final List<DataItem> mRecyclerViewItems;
    private final Context mContext;


    public DeeplinkAdapter(Context context, List<DataItem> recyclerViewItems) {
        this.mContext = context;
        this.mRecyclerViewItems = recyclerViewItems;

    }

    /**
     * To be used by RecyclerView.Adapter
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tit, desc, newspapername, authorname, postdate, bottomname, written, sponsor, by, posttime;
        public ImageView fab, durbinbottom;
        /**
         * Field initializers run after super(itemView) returns, so itemView is already set here.
         * Both fonts are loaded from assets again for every holder created.
         */
        Typeface customTypeOne = Typeface.createFromAsset(this.itemView.getContext().getAssets(),
                "fonts/Montserrat-SemiBold.ttf");
        Typeface customTypeTwo = Typeface.createFromAsset(this.itemView.getContext().getAssets(),
                "fonts/Montserrat-Regular.ttf");
        RelativeLayout des, bottompart, writerline;
        LinearLayout last;
        ImageView img;
        public ViewHolder(View itemView) {
            super(itemView);
            tit = (TextView) itemView.findViewById(R.id.textViewName);
            desc = (TextView) itemView.findViewById(R.id.textViewUrl);
            desc.setTypeface(customTypeTwo);
            img = (ImageView) itemView.findViewById(R.id.imageView);
            newspapername = (TextView) itemView.findViewById(R.id.newspapername);
            newspapername.setTypeface(customTypeOne);
            authorname = (TextView) itemView.findViewById(R.id.author);
            authorname.setTypeface(customTypeOne);
            sponsor = (TextView) itemView.findViewById(R.id.sponsor);
            sponsor.setTypeface(customTypeTwo);
            postdate = (TextView) itemView.findViewById(R.id.postdate);
            postdate.setTypeface(customTypeOne);
            posttime = (TextView) itemView.findViewById(R.id.posttime);
            posttime.setTypeface(customTypeOne);
            last = (LinearLayout) itemView.findViewById(R.id.lala);
            by = (TextView) itemView.findViewById(R.id.by);
            by.setTypeface(customTypeOne);
            bottomname = (TextView) itemView.findViewById(R.id.durbin);
            bottomname.setTypeface(customTypeTwo);
            des = (RelativeLayout) itemView.findViewById(R.id.des_layput);
            writerline = (RelativeLayout) itemView.findViewById(R.id.writerLine);
            bottompart = (RelativeLayout) itemView.findViewById(R.id.bottompart);
            durbinbottom = (ImageView) itemView.findViewById(R.id.durbinbottom);
            fab = (ImageView) itemView.findViewById(R.id.videolink);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this ViewHolder.
        ViewHolder recyclerViewHolder = (ViewHolder) holder;
        final DataItem dataItem = mRecyclerViewItems.get(position);
        recyclerViewHolder.tit.setText( dataItem.getName());
        recyclerViewHolder.desc.setText(dataItem.getUrl());
        recyclerViewHolder.authorname.setText(dataItem.getWritername());
        // The date and the time both use the device's default time zone.
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        // postdate holds Unix seconds as text, so 1500000000 becomes 1500000000000 ms. Empty or
        // non-numeric text throws NumberFormatException and stops the bind.
        cal.setTimeInMillis(Long.parseLong(dataItem.getPostdate()) * 1000L);
        // Day, month and four-digit year separated by dashes.
        String date = DateFormat.format("dd-MM-yyyy", cal).toString();
        recyclerViewHolder.postdate.setText(date);
        Calendar cali = Calendar.getInstance(Locale.ENGLISH);
        cali.setTimeInMillis(Long.parseLong(dataItem.getTime()) * 1000L);
        // Twelve-hour clock with an AM/PM marker, read from the separate time field and not from
        // postdate.
        String time = DateFormat.format("hh:mm aa", cali).toString();
        recyclerViewHolder.posttime.setText(time);
        recyclerViewHolder.newspapername.setText(dataItem.getSource_title());

        // A new listener is set on every bind and captures this row's item, so a recycled view
        // never opens an older row's link.
        recyclerViewHolder.newspapername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intmore = new Intent(mContext,WebNews.class);
                intmore.putExtra("link", dataItem.getSource_link());
                mContext.startActivity(intmore);
            }
        });

        // Only an empty string or a single space counts as no video. Any other value, including
        // other whitespace, shows the button.
        if(dataItem.getVideo_link().equals("")||dataItem.getVideo_link().equals(" ")) {
            // A listener from an earlier bind may remain, but a gone button cannot be tapped.
            recyclerViewHolder.fab.setVisibility(View.GONE);
        }
        else {
            recyclerViewHolder.fab.setVisibility(View.VISIBLE);
            recyclerViewHolder.fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent yt = new Intent(mContext,YoutubePlay.class);
                    yt.putExtra("id", JsonUtils.getVideoId(dataItem.getVideo_link()));
                    mContext.startActivity(yt);
                }
            });
        }

        // Every bind sets these views to the same fixed state, so a recycled row cannot keep
        // another row's visibility. The sponsor label is always hidden here.
        recyclerViewHolder.des.setVisibility(View.VISIBLE);
        recyclerViewHolder.writerline.setVisibility(View.VISIBLE);
        recyclerViewHolder.sponsor.setVisibility(View.GONE);
        recyclerViewHolder.last.setVisibility(View.VISIBLE);
        recyclerViewHolder.durbinbottom.setVisibility(View.VISIBLE);

        // Glide replaces any earlier load into this recycled ImageView. DiskCacheStrategy.ALL
        // caches both the downloaded file and the resized result.
        Glide.with(mContext)
                .load(Config.IMAGE_PATH + dataItem.getImage())
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(recyclerViewHolder.img);
    }


    /**
     * Shares a file as an image through the system chooser. The file goes in EXTRA_STREAM as a
     * file URI, along with a fixed line of text.
     */
    private void shareScreenshot(File fileWithinMyDir) {


        Uri screenshotUri = Uri.fromFile(fileWithinMyDir);

        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Download Daily Reader");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        mContext.startActivity(Intent.createChooser(sharingIntent, "Daily Reader"));


    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 and every multiple of News.ITEMS_PER_AD get the ad type. Both types share one
        // layout, so the split only separates RecyclerView's recycling pools.
        return (position % News.ITEMS_PER_AD == 0) ? NATIVE_EXPRESS_AD_VIEW_TYPE : MENU_ITEM_VIEW_TYPE;
    }



}
