/*
 * Keeps the AdView of an ad row, found once in the constructor, so an adapter can reach it through
 * getAdView without searching the row's views again.
 */
package com.galtelio.durbin.adsviewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtelio.durbin.R;
import com.google.android.gms.ads.AdView;

/**
 * Holds a banner ad row of a list.
 */
public class ViewHolder2 extends RecyclerView.ViewHolder {

    private AdView adView;

    public ViewHolder2(View itemView) {
        super(itemView);
        adView = (AdView) itemView.findViewById(R.id.adView);
    }

    public AdView getAdView() {
        return adView;
    }
}
