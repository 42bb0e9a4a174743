/*
 * Builds two two-column RecyclerViews from bundled JSON assets, one listing Bangla national papers
 * and the other entries read from a second file. Each loader reads its whole asset into a string
 * and parses it with org.json. It turns each inner object into an EpaperItem, appends it to a list
 * field and hands that list to a new BanglaAdapter. Both lists are cleared each time the view is
 * created, before loading. A parse error stops that load with only a printed stack trace.
 */
package com.galtelio.durbin.allepaper.bangla;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galtelio.durbin.R;
import com.galtelio.durbin.allepaper.EpaperItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BanglaFragment extends Fragment {
    private RecyclerView gridView;
    private RecyclerView listView;
    private List<EpaperItem> mRecyclerViewItems = new ArrayList<>();
    private List<EpaperItem> items = new ArrayList<>();
    BanglaAdapter adapter;

    String TAG = "Banglafragment";



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewr = inflater.inflate(R.layout.fragment_bangla, container, false);
        gridView = (RecyclerView) viewr.findViewById(R.id.grid);
        listView = (RecyclerView) viewr.findViewById(R.id.list);

        // A fixed size lets the RecyclerView skip measuring itself again when the adapter contents
        // change.
        gridView.setHasFixedSize(true);
        listView.setHasFixedSize(true);

        // Two separate managers are needed because a layout manager can serve only one
        // RecyclerView at a time.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        GridLayoutManager layoutMan = new GridLayoutManager(getActivity(), 2);
        gridView.setLayoutManager(layoutManager);
        listView.setLayoutManager(layoutMan);
        // Clearing first stops items from doubling when the view is recreated, since the list
        // fields outlive the view.
        mRecyclerViewItems.clear();
        items.clear();
        loadBanglaNational();
        // The Bangla papers fill gridView and the international ones listView.
        loadInternational();



        return viewr;
    }

    private void loadBanglaNational()
    {

        String str_data =  loadJSONFromAsset();

        try {

            // Expects {"newspaper":[{"banglanational":[{"name","link","image"}...]}...]}.
            // getJSONArray and getString throw JSONException on a missing key, which ends the
            // whole load, but items added before the failure stay in the list.
            JSONObject jsonObject_newspaper = new JSONObject(str_data);
            JSONArray jsonArray_newspaper = jsonObject_newspaper.getJSONArray("newspaper");


            for (int i = 0; i < jsonArray_newspaper.length(); i++) {

                JSONArray jsonArray_banglanational = jsonArray_newspaper.getJSONObject(i).getJSONArray("banglanational");

                for (int j = 0; j < jsonArray_banglanational.length(); j++) {

                    JSONObject jsonObject_detail = jsonArray_banglanational.getJSONObject(j);

                    EpaperItem eItem = new EpaperItem(jsonObject_detail.getString("name"),
                            jsonObject_detail.getString("link"),
                            jsonObject_detail.getString("image"));

                    mRecyclerViewItems.add(eItem);
                    }
                // This runs once per outer group with the same growing list, so after the last
                // group the grid holds items from every group. If the outer array is empty, no
                // adapter is set.
                gridView.setAdapter(new BanglaAdapter(getActivity(),mRecyclerViewItems));
            }

        } catch (JSONException e) {
            e.printStackTrace();
    }


}
    private void loadInternational()
    {

        String str_data =  loadInternationalJSONFromAsset();

        try {

            // Expects {"country":[{"dishes":[{"dishname","description","image"}...]}...]}.
            JSONObject jsonObject_dishes = new JSONObject(str_data);
            JSONArray jsonArray_country = jsonObject_dishes.getJSONArray("country");

            for (int i = 0; i < jsonArray_country.length(); i++) {

                JSONArray jsonArray_dishes = jsonArray_country.getJSONObject(i).getJSONArray("dishes");

                for (int j = 0; j < jsonArray_dishes.length(); j++) {

                    JSONObject jsonObject_detail = jsonArray_dishes.getJSONObject(j);

                    // dishname fills the name slot and description fills the link slot, so the
                    // adapter's click sends the description on as the "link" extra.
                    EpaperItem eItem = new EpaperItem(jsonObject_detail.getString("dishname"),
                            jsonObject_detail.getString("description"),
                            jsonObject_detail.getString("image"));

                    items.add(eItem);
                }
                listView.setAdapter(new BanglaAdapter(getActivity(),items));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public String loadJSONFromAsset() {
        String json = null;
        try {

            InputStream is = getActivity().getAssets().open("newspaper.json");
            // The buffer is sized from available() and filled by one read() call, then decoded as
            // UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            // On an IOException this returns null, and the caller passes that straight to the
            // JSONObject constructor.
            return null;
        }
        // Logs the full JSON text at error level under TAG after every successful read.
        Log.e(TAG, "Json response " + json);
        return json;
    }

    public String loadInternationalJSONFromAsset() {
        String json = null;
        try {

            // Follows the same steps as loadJSONFromAsset, but reads dishes.json.
            InputStream is = getActivity().getAssets().open("dishes.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        Log.e(TAG, "Json response " + json);
        return json;
    }

}
