/*
 * Holds the child row for the expandablerecyclerview library, finding its description TextView by
 * the id textViewChild once, in the constructor.
 */
package com.galtelio.durbin.fragment.headline.headadapter;

import android.view.View;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.galtelio.durbin.R;

public class HeadlineChildViewHolder  extends ChildViewHolder {
    TextView headlinedesc;
    public HeadlineChildViewHolder(View itemView) {
        super(itemView);
        headlinedesc = (TextView)itemView.findViewById(R.id.textViewChild);
    }
}
