/*
 * Replaces InformationFragment's game list with each non-null load result and refreshes the shared
 * adapter; failures and null results leave the games as they were.
 */
package com.briratec.bmjh.dialog;

import com.briratec.bmjh.util.ResultCallback;

import java.util.List;

class GameListCallback implements ResultCallback {
    private final InformationFragment fragment;

    GameListCallback(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o, Object... params) {
        if (o != null) {
            List models = (List) o;
            fragment.games.clear();
            fragment.games.addAll(models);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Object o, Object... params) {

    }
}
