/*
 * Holds the parent row for the expandablerecyclerview library. The constructor looks up the title,
 * writer, date and image views by id once, so binding code can set them without calling
 * findViewById on each bind.
 */
package com.galtelio.durbin.fragment.headline.headadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;
import com.galtelio.durbin.R;

public class HeadlineViewHolder extends ParentViewHolder {
    public TextView title, writer, date;
    public ImageView headlineimage;
    public HeadlineViewHolder(View itemView) {
        super(itemView);
        title = (TextView)itemView.findViewById(R.id.textHeadName);
        writer = (TextView)itemView.findViewById(R.id.textHeadWriter);
        date = (TextView)itemView.findViewById(R.id.textHeadDate);
        headlineimage = (ImageView)itemView.findViewById(R.id.imageHeadView);
    }
}
