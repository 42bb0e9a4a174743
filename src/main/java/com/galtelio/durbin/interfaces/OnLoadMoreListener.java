/*
 * Callback the notification adapter fires when scrolling nears the end.
 */
package com.galtelio.durbin.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
