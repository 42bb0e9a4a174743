/*
 * Binds a list of news entries into card views for a RecyclerView, one DataItem per position.
 * onCreateViewHolder inflates the same card layout whatever the view type, and ViewHolder looks up
 * its child views and applies fonts once per holder. onBindViewHolder then fills the texts,
 * formats the epoch-second date and time, and wires click listeners that start WebNews, a share
 * chooser or a browser. A row with a non-empty ad URL becomes a sponsored card that hides the
 * story parts, and other rows show them again, so each bind resets every toggled view on a
 * recycled holder.
 */
package com.galtelio.durbin.fragment.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.galtelio.durbin.galtelio.WebNews;
import com.galtelio.durbin.fragment.news.News;
import com.galtelio.durbin.fragment.news.data.DataItem;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the Context for Glide loads and for starting activities from click listeners; every
 * element of the list is cast to DataItem when bound, so any other element type throws
 * ClassCastException.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns 1 when the position is a multiple of News.ITEMS_PER_AD and 0
     * otherwise, so position 0 is always type 1, since 0 % n == 0 for any nonzero n.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;

    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    private final Context mContext;

    /**
     * The constructor stores the caller's list reference as is, so items the caller adds appear
     * once the adapter is notified.
     */
    private final List<Object> mRecyclerViewItems;


    private ImageView imageView1;
    StringBuilder sb = new StringBuilder().append(Environment.getExternalStorageDirectory().toString()).append(File.separator).append("News Portal");
    Calendar cali;
    RecyclerView up;


    public RecyclerViewAdapter(Context context, List<Object> recyclerViewItems) {
        mContext = context;
        mRecyclerViewItems = recyclerViewItems;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the card itself; viewType is not
        // read here, so ad and news positions share this layout and ViewHolder.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Binds by position straight into the list, so ad rows must already be DataItem elements
        // of the list; none are inserted by the adapter.
        final DataItem dataItem = (DataItem) mRecyclerViewItems.get(position);

        viewHolder.tit.setText(dataItem.getName());
        // The url field is shown as the card's body text.
        viewHolder.desc.setText(dataItem.getUrl());
        viewHolder.authorname.setText(dataItem.getWritername());

        // Post date and time are given in seconds
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        // Long.parseLong throws NumberFormatException on a null or non-numeric postdate; for
        // "86400" the calendar is set to 86400000 ms, which formats as 02-01-1970 in a UTC zone.
        cal.setTimeInMillis(Long.parseLong(dataItem.getPostdate()) * 1000L);
        String date = DateFormat.format("dd-MM-yyyy", cal).toString();
        viewHolder.postdate.setText(date);

        // The time uses the device's default zone, as the date does.
        Calendar cali = Calendar.getInstance(Locale.ENGLISH);
        cali.setTimeInMillis(Long.parseLong(dataItem.getTime()) * 1000L);
        // "hh" is a 12-hour clock with an AM/PM marker from "aa", so 13:05 becomes "01:05 PM".
        String time = DateFormat.format("hh:mm aa", cali).toString();
        viewHolder.posttime.setText(time);

        viewHolder.newspapername.setText(dataItem.getSource_title());
        // Html.fromHtml turns the anchor into styled text rather than showing the raw tags.
        viewHolder.bottomname.setText(Html.fromHtml("<a href=\"newsportal.example\">newsportal.example</a> "));
        // Listeners are replaced on every bind, so a recycled holder's listener always captures
        // the DataItem of its current position.
        viewHolder.newspapername.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intmore = new Intent(mContext,WebNews.class);
                intmore.putExtra("link",dataItem.getSource_link());
                mContext.startActivity(intmore);
            }
        });
        viewHolder.sharebut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text is a details URL built from the item's guid, offered through a
                // system chooser.
                String shareBody = "http://www.newsportal.example/news/read/details?guid=" + dataItem.getGuid();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                mContext.startActivity(Intent.createChooser(shareIntent, "Share News"));
            }
        });
        // A video_link of "" or of a single space counts as no video; a null video_link throws
        // NullPointerException here.
        if (!dataItem.getVideo_link().equals("") && !dataItem.getVideo_link().equals(" ")) {
            viewHolder.fab.setVisibility(View.VISIBLE);
            viewHolder.fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intmore = new Intent(mContext, WebNews.class);
                    intmore.putExtra("link", dataItem.getVideo_link());
                    mContext.startActivity(intmore);
                }
            });
        } else {
            // GONE is set explicitly because a recycled holder may still show the button from an
            // earlier item with a video.
            viewHolder.fab.setVisibility(View.GONE);

        }


        // A non-empty adurl marks the row as an ad: the description, writer line, footer and share
        // button are hidden and the sponsor label shown; a null adurl throws NullPointerException.
        if (!dataItem.getAdurl().isEmpty()) {
            viewHolder.des.setVisibility(View.GONE);
            viewHolder.writerline.setVisibility(View.GONE);
            viewHolder.durbinbottom.setVisibility(View.GONE);
            viewHolder.last.setVisibility(View.GONE);
            viewHolder.sponsor.setVisibility(View.VISIBLE);
            viewHolder.sharebut.setVisibility(View.GONE);
            Glide.with(mContext).load("http://admin.newsportal.example/upload/" + dataItem.getAdurl()).crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.img);

            // Tapping the ad image opens source_link in whatever app handles ACTION_VIEW for that
            // URI, not in WebNews.
            viewHolder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(dataItem.getSource_link()));
                    mContext.startActivity(i);
                }
            });


        } else if (dataItem.getAdurl().isEmpty()) {
            // This branch runs for every row the first branch skips, and it restores each view the
            // ad branch hid.
            viewHolder.des.setVisibility(View.VISIBLE);
            viewHolder.writerline.setVisibility(View.VISIBLE);
            viewHolder.sponsor.setVisibility(View.GONE);
            viewHolder.last.setVisibility(View.VISIBLE);
            viewHolder.durbinbottom.setVisibility(View.VISIBLE);
            viewHolder.sharebut.setVisibility(View.VISIBLE);
            // Clears the ad click listener a recycled holder may still carry, so story images are
            // not clickable.
            viewHolder.img.setOnClickListener(null);
            // getImage returns the images field; DiskCacheStrategy.ALL caches both the downloaded
            // source and the resized result on disk.
            Glide.with(mContext).load("http://admin.newsportal.example/upload/" + dataItem.getImage()).crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.img);
        }


    }


    private void showScreenShotImage(Bitmap b) {
        imageView1.setImageBitmap(b);
    }

    private void shareScreenshot(File file) {
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, "Download News Portal");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        mContext.startActivity(Intent.createChooser(intent, "News Portal"));
    }


    @Override
    public int getItemCount() {
        // The count is the list size alone, since ad rows are ordinary list elements.
        return mRecyclerViewItems.size();
    }


    @Override
    public int getItemViewType(int position) {
        return position % News.ITEMS_PER_AD == 0 ? NATIVE_EXPRESS_AD_VIEW_TYPE
                : MENU_ITEM_VIEW_TYPE;
    }


    /**
     * Looks up every child view once when the holder is created, so binds only set values on
     * cached references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        public TextView tit;
        public TextView authorname;
        public TextView desc;
        ImageView img;
        public TextView newspapername;
        FloatingActionButton sharebut;
        public TextView sponsor;
        public TextView postdate;
        public TextView posttime;
        LinearLayout last;
        public TextView written;
        public TextView bottomname;
        public TextView by;
        RelativeLayout des;
        public ImageView durbinbottom;
        RelativeLayout writerline;
        RelativeLayout bottompart;
        public ImageView fab;
        /**
         * Field initializers run after super(itemView), so itemView is already set; each holder
         * loads its own Typeface objects from the assets.
         */
        Typeface customTypeOne = Typeface.createFromAsset(itemView.getContext().getAssets(),
                "fonts/Montserrat-SemiBold.ttf");
        Typeface customTypeTwo = Typeface.createFromAsset(itemView.getContext().getAssets(),
                "fonts/Montserrat-Regular.ttf");

        public ViewHolder(View itemView) {
            super(itemView);

            tit = (TextView) itemView.findViewById(R.id.textViewName);
            desc = (TextView) itemView.findViewById(R.id.textViewUrl);
            img = (ImageView) itemView.findViewById(R.id.imageView);
            newspapername = (TextView) itemView.findViewById(R.id.newspapername);
            newspapername.setTypeface(customTypeOne);
            authorname = (TextView) itemView.findViewById(R.id.author);
            authorname.setTypeface(customTypeOne);
            sharebut = (FloatingActionButton) itemView.findViewById(R.id.share);
            sponsor = (TextView) itemView.findViewById(R.id.sponsor);
            sponsor.setTypeface(customTypeTwo);
            postdate = (TextView) itemView.findViewById(R.id.postdate);
            postdate.setTypeface(customTypeOne);
            posttime = (TextView) itemView.findViewById(R.id.posttime);
            posttime.setTypeface(customTypeOne);
            // last is the footer container toggled between ad and story cards.
            last = (LinearLayout) itemView.findViewById(R.id.lala);
            by = (TextView) itemView.findViewById(R.id.by);
            by.setTypeface(customTypeOne);
            bottomname = (TextView) itemView.findViewById(R.id.durbin);
            bottomname.setTypeface(customTypeTwo);
            des = (RelativeLayout) itemView.findViewById(R.id.des_layput);
            writerline = (RelativeLayout) itemView.findViewById(R.id.writerLine);
            bottompart = (RelativeLayout) itemView.findViewById(R.id.bottompart);
            durbinbottom = (ImageView) itemView.findViewById(R.id.durbinbottom);
            // fab is the video button, an ImageView whose visibility onBindViewHolder sets from
            // video_link.
            fab = (ImageView) itemView.findViewById(R.id.videolink);
        }
    }
}
