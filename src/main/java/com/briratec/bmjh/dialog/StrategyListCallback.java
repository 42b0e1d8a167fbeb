/*
 * Ends a strategy load for InformationFragment: on either outcome it hides the loading view,
 * resets the footer and stops both refresh and load-more, then hides or shows the error view. A
 * non-null result replaces the strategies when page is 1 and is appended otherwise.
 */
package com.briratec.bmjh.dialog;

import android.view.View;

import com.briratec.bmjh.util.ResultCallback;
import com.briratec.bmjh.view.XListViewFooter;

import java.util.List;

class StrategyListCallback implements ResultCallback {
    private final InformationFragment fragment;

    StrategyListCallback(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o, Object... params) {
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.listView.getFooterView().setState(XListViewFooter.STATE_NORMAL);
        // Both stop calls run because the same callback serves pull-to-refresh and load-more.
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        if (o != null) {
            List models = (List) o;
            if (fragment.page == 1) {
                fragment.strategies.clear();
            }
            fragment.strategies.addAll(models);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Object o, Object... params) {
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.VISIBLE);
        fragment.listView.getFooterView().setState(XListViewFooter.STATE_NORMAL);
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }
}
