/*
 * Shows NotificationData rows with a title and time in a RecyclerView. The constructor attaches a
 * scroll listener that asks OnLoadMoreListener for more data when the last visible row comes
 * within visibleThreshold of the end, then blocks further requests until setLoaded is called.
 * Tapping a row records its position, rebinds every row so only that row is highlighted, and
 * starts NotificationWeb with the row's id as the "guid" extra.
 */
package com.galtelio.durbin.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galtelio.durbin.R;
import com.galtelio.durbin.interfaces.OnLoadMoreListener;

import java.util.List;

public class NotificationClassAdapter extends RecyclerView.Adapter<NotificationClassAdapter.RecyclerViewHolder> {

    /**
     * Each element is cast to NotificationData when bound, so the list must hold only that type.
     */
    private final List<Object> mItems;

    private final Context mContext;
    private OnLoadMoreListener onLoadMoreListener;
    LayoutInflater inflater;
    private boolean isLoading;
    /**
     * Load-more fires when totalItemCount <= lastVisibleItem + 7, e.g. with 20 items it fires once
     * position 13 is the last visible one.
     */
    private int visibleThreshold = 7;
    private int lastVisibleItem, totalItemCount;
    /**
     * The position of the last clicked row; -1 means no row has been clicked.
     */
    private int row_index = -1;


    private final int VIEW_TYPE_LOADING = 2;


    public NotificationClassAdapter(RecyclerView recyclerView,
                                    final Context context, List<Object> data) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        mItems = data;
        // The toast shows only when the list is empty at construction; later emptiness shows
        // nothing.
        if (mItems.size() == 0) {
            Toast.makeText(mContext, "No new notification", Toast.LENGTH_SHORT).show();
        }


        // The scroll listener is attached only for a LinearLayoutManager or a subclass such as
        // GridLayoutManager; with any other layout manager load-more never fires.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            totalItemCount = linearLayoutManager.getItemCount();

                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // The isLoading check keeps repeated scroll events near the end from
                            // requesting the same page many times.
                            if (!isLoading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                // End has been reached
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();
                                }
                                // isLoading is set even when no listener is registered; no
                                // further loads are requested until setLoaded is called.
                                isLoading = true;
                            }
                        }
                    });
        }
    }

    /**
     * May be set after construction, since the scroll listener reads the field on each scroll
     * event.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }

    /**
     * Callers must call this after new items arrive, or no further load-more requests are made.
     */
    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_class_adapter, parent, false);
        return new RecyclerViewHolder(view);

    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        configureDefaultViewHolder(holder, position);

    }


    private void configureDefaultViewHolder(final RecyclerViewHolder vh, final int position) {
        final NotificationData dataItem = (NotificationData) mItems.get(position);
        vh.title.setText(dataItem.getHeadtitle());

        vh.noticard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged rebinds every visible row, so the previously highlighted
                // row returns to black and the tapped row turns light.
                row_index = (position);

                notifyDataSetChanged();
                Intent next = new Intent(mContext, NotificationWeb.class);
                next.putExtra("guid", dataItem.getId());
                mContext.startActivity(next);
            }

        });
        // Both branches set a color because recycled holders keep the last color they were given.
        if (row_index == position) {
            vh.title.setTextColor(Color.parseColor("#f5f5f5"));
        } else {
            vh.title.setTextColor(Color.parseColor("#000000"));
        }
        vh.time.setText(dataItem.getTime());

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }


    /**
     * Static, so it holds no reference to the adapter; views are looked up once per holder.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {


        TextView message;
        TextView title;
        TextView time;
        LinearLayout noticard;

        RecyclerViewHolder(View view) {
            super(view);


            title = (TextView) view.findViewById(R.id.notifi_title);
            time = (TextView) view.findViewById(R.id.noti_time);
            noticard = (LinearLayout) view.findViewById(R.id.noticard);
        }

    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBarLoad);
        }
    }

}
