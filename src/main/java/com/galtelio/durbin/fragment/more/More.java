/*
 * Builds its whole view in code, with no layout file: a vertical RecyclerView whose MoreAdapter
 * receives the more_items string array, so the rows follow the array's order and count.
 */
package com.galtelio.durbin.fragment.more;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtelio.durbin.R;
import com.galtelio.durbin.fragment.more.adapter.MoreAdapter;

/**
 * Lists the "more" entries of the string array more_items.
 */
public class More extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity is usable here because a fragment is attached while its view is being
        // created.
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new MoreAdapter(getActivity(), getResources().getStringArray(R.array.more_items)));
        return recyclerView;
    }
}
