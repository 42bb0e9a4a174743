/*
 * Keeps one lazily created, shared instance that holds a list of head data items, and reuses it on
 * every later get call.
 */
package com.galtelio.durbin.fragment.headline.headdata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class HeadlineCreator {

    public static HeadlineCreator headlineCreator;

    /**
     * Starts empty, and nothing in this class adds to it.
     */
    List<HeadDataItem> headDataItems = new ArrayList<>();


    /**
     * The context is accepted but not stored or used.
     */
    public HeadlineCreator(Context context) {

    }

    /**
     * Returns the shared instance, creating it on first use
     */
    public static HeadlineCreator get(Context context) {
        if (headlineCreator == null) {
            headlineCreator = new HeadlineCreator(context);
        }
        return headlineCreator;
    }


}
