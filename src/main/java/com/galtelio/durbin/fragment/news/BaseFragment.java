/*
 * Inflates the news layout, finds a content container and an empty-message text view, and builds a
 * spinner dialog that the user can't dismiss. Subclasses add content with setContentView and
 * toggle the empty view and dialog through the protected helpers. These helpers rely on
 * onCreateView having run first. The file also declares callback interfaces for back navigation,
 * sharing, touch events and item clicks.
 */
package com.galtelio.durbin.fragment.news;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtelio.durbin.R;

public class BaseFragment extends Fragment implements View.OnClickListener {

    private TextView mEmptyView;
    private ViewGroup mContentView;
    private ProgressDialog mProgressDialog;

    /**
     * Back navigation event callback
     */
    public interface BackNavigationListener {
        void handleBackNavigation();

        void handleShareNavigation(String shareText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        initViews(view);
        return view;
    }


    /**
     * Initializes views
     */
    private void initViews(View view) {
        mContentView = (ViewGroup) view.findViewById(R.id.recyclerView1);
        mEmptyView = (TextView) view.findViewById(R.id.empty);
        // The dialog is built here because getActivity() is available once onCreateView runs.
        initProgressBar();
    }

    /**
     * Init the progress bar
     */
    private void initProgressBar() {
        mProgressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
        // Together with setCancelable(false), neither a touch outside nor the back key closes the
        // dialog, so only hideProgressBar dismisses it.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
    }


    /**
     * Sets the content view of the fragment
     * @param view The child view
     */
    protected void setContentView(View view) {
        // The container is null before onCreateView or when the layout lacks the id; in that case
        // the view is silently not added.
        if (mContentView != null)
            mContentView.addView(view);
    }


    /**
     * Does nothing by default; subclasses override it to handle clicks.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Shows the empty view
     * @param emptyMsg The empty message
     */
    protected void showEmptyView(String emptyMsg) {
        // A null or empty message keeps whatever text is already shown. Calling this before
        // onCreateView fails because mEmptyView is still null.
        if (!TextUtils.isEmpty(emptyMsg))
            mEmptyView.setText(emptyMsg);

        mEmptyView.setVisibility(View.VISIBLE);
    }


    /**
     * Hides the empty view
     */
    protected void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    /**
     * Shows the progress bar
     */
    protected void showProgressBar() {
        // The isShowing check makes repeated calls do nothing. An IllegalArgumentException from
        // show is caught and logged instead of crashing.
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            try {
                mProgressDialog.show();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Hides the progress bar
     */
    protected void hideProgressBar() {
        // Mirrors showProgressBar: it dismisses only a showing dialog and logs an
        // IllegalArgumentException rather than letting it propagate.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Base touch event callback
     */
    public interface BaseTouchEventListener {
        void onBaseTouchEvent(MotionEvent event);
    }

    /**
     * Item click callback
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
