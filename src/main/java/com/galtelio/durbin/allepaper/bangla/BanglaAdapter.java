/*
 * Binds a list of paper entries to grid cells, each showing a thumbnail loaded with Glide and the
 * entry's name. Tapping a cell starts the WebNews activity with the entry's link and name as the
 * "link" and "name" extras. The list is held by reference, so the item count follows whatever the
 * caller later puts in it.
 */
package com.galtelio.durbin.allepaper.bangla;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galtelio.durbin.R;
import com.galtelio.durbin.allepaper.EpaperItem;
import com.galtelio.durbin.galtelio.WebNews;

import java.util.List;

public class BanglaAdapter extends RecyclerView.Adapter<BanglaAdapter.ViewHolder> {


    private final List<EpaperItem> items;
    private Activity activity;


    public BanglaAdapter(Activity a, List<EpaperItem> datas) {
        this.activity = a;
        this.items = datas;

    }

    @Override
    public BanglaAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = activity.getLayoutInflater().inflate(R.layout.fragment_bangla_grid, viewGroup, false);
        return new BanglaAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BanglaAdapter.ViewHolder viewHolder, int i) {
        // The item is final so the click listener below can capture it. Because the listener is
        // set again on every bind, a recycled holder always opens the item it now shows.
        final EpaperItem eItem = items.get(i);

        // ALL keeps both the downloaded source and the resized result on disk, so scrolling back
        // to a cell does not fetch the image again.
        Glide.with(activity)
                .load(eItem.getEpaperImage())
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.imageView);



        viewHolder.textView.setText(eItem.getEpaperName());
        viewHolder.papercard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intmore = new Intent(activity, WebNews.class);
                intmore.putExtra("link", eItem.getEpaperLink());
                intmore.putExtra("name", eItem.getEpaperName());
                activity.startActivity(intmore);
            }
        });


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three child views once per inflated cell, so each bind only sets content.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder  {

        private TextView textView;
        private ImageView imageView;
        private RelativeLayout papercard;


        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView)itemView.findViewById(R.id.text);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            papercard =  (RelativeLayout) itemView.findViewById(R.id.papercard);
        }
    }
}
