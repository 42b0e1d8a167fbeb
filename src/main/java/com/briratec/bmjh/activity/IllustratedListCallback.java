/*
 * Receives a list load result for IllustratedBmjhActivity, hiding the loading and error views and
 * ending the footer's load-more state on both outcomes. A non-null result replaces the items on
 * page 1 and is appended on later pages; a null result on page 1 empties the list and shows a
 * footer hint instead.
 */
package com.briratec.bmjh.activity;

import android.view.View;

import com.briratec.bmjh.util.ResultCallback;
import com.briratec.bmjh.view.XListViewFooter;

import java.util.List;

class IllustratedListCallback implements ResultCallback {
    private final IllustratedBmjhActivity activity;

    IllustratedListCallback(IllustratedBmjhActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o, Object... params) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.GONE);
        activity.listView.getFooterView().setState(XListViewFooter.STATE_NORMAL);
        activity.listView.stopLoadMore();
        if (o != null) {
            List models = (List) o;
            if (activity.page == 1) {
                activity.items.clear();
            }
            activity.items.addAll(models);
            activity.adapter.notifyDataSetChanged();
        }
        // A null result on a later page leaves the current items unchanged.
        if (o == null && activity.page == 1) {
            activity.items.clear();
            activity.adapter.notifyDataSetChanged();
            activity.listView.getFooterView().setmHintView("抱歉,暂无相关筛选结果.");
        }
    }

    @Override
    public void onFailure(Object o, Object... params) {
        activity.loadingLayout.setVisibility(View.GONE);
        // Items already listed are not cleared on failure; they stay behind the error view.
        activity.errorLayout.setVisibility(View.VISIBLE);
        activity.listView.getFooterView().setState(XListViewFooter.STATE_NORMAL);
        activity.listView.stopLoadMore();
    }
}
