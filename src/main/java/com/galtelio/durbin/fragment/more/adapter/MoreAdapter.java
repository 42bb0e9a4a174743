/*
 * Shows an array of strings in a RecyclerView, one row per element. Each row is inflated from the
 * more_item layout, and its text view gets the element's string in a regular font loaded from the
 * app's assets.
 */
package com.galtelio.durbin.fragment.more.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtelio.durbin.R;
import com.flaviofaria.kenburnsview.KenBurnsView;

public class MoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final String[] web;

    public MoreAdapter(Context context, String[] web) {
        this.mContext = context;
        this.web = web;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // init the item view's
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_item, parent, false);
        // Every row uses this same holder type, which is why the cast in onBindViewHolder holds.
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = ((ViewHolder) holder);
        // The adapter position indexes straight into the array, so rows appear in array order.
        viewHolder.tit.setText(web[position]);

    }

    @Override
    public int getItemCount() {
        // The row count equals the array length, so an empty array gives an empty list.
        return web.length;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView fab;
        KenBurnsView img;
        public TextView tit;
		/**
		 * Field initializers run after super(item), so itemView is already set when these
		 * typefaces are loaded from assets for each new holder.
		 */
		Typeface customTypeOne = Typeface.createFromAsset(itemView.getContext().getAssets(),
				"fonts/Montserrat-SemiBold.ttf");
		Typeface customTypeTwo = Typeface.createFromAsset(itemView.getContext().getAssets(),
				"fonts/Montserrat-Regular.ttf");
        public ViewHolder(View item) {
            super(item);
            // This is the text view with the id about in the more_item layout; it receives the
            // row's string.
            tit = (TextView)item.findViewById(R.id.about);
			tit.setTypeface(customTypeTwo);
        }
    }



}
