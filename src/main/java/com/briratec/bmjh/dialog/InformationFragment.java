/*
 * Shows a pull-to-refresh list of strategies together with a game list, both handed to one
 * StrategyAdapter2 that the load callbacks refresh. Loading starts in onCreate, and every loadData
 * call fetches the games plus the strategy page named by page, ten per page. Refresh and the error
 * view's retry reset page to 1, load-more increments it, and StrategyListCallback clears the
 * strategies only when page is 1. The inflated root view is cached and reused when the fragment's
 * view is recreated.
 */
package com.briratec.bmjh.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.briratec.bmjh.BaseFragment;
import com.briratec.bmjh.R;
import com.briratec.bmjh.activity.SettingActivity;
import com.briratec.bmjh.adapter.StrategyAdapter2;
import com.briratec.bmjh.model.GameModel;
import com.briratec.bmjh.model.StrategyModel;
import com.briratec.bmjh.util.AppConfig;
import com.briratec.bmjh.view.TitleBar;
import com.briratec.bmjh.view.XListView;
import com.briratec.bmjh.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseFragment implements View.OnClickListener, XListViewListener {
    private TitleBar titleBar;
    private LinearLayout backLayout;
    private TextView titleText;
    private Button rightButton;
    /**
     * Package-visible, like the layouts, lists and adapter below, so the callbacks in this package
     * can update them.
     */
    XListView listView;
    private View rootView;
    LinearLayout loadingLayout;
    RelativeLayout errorLayout;
    private TextView refreshText;
    private String url;
    private int pageSize = 10;
    /**
     * Page to request next, starting at 1; StrategyListCallback treats page 1 as a fresh list.
     */
    int page = 1;
    List<StrategyModel> strategies;
    List<GameModel> games;
    StrategyAdapter2 adapter;

    /**
     * Both requests go out on every call, so loading another strategy page also reloads the whole
     * game list.
     */
    private void loadData() {
        AppConfig.loadGameList(new GameListCallback(this));
        AppConfig.loadStrategyList(url, page, pageSize, new StrategyListCallback(this));
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Page is not rolled back if the load fails; the next load-more requests the page after
        // it.
        page++;
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_error_refresh:
                // Retry restarts from page 1 with both lists emptied and the loading view shown
                // until a callback hides it.
                page = 1;
                strategies.clear();
                games.clear();
                loadingLayout.setVisibility(View.VISIBLE);
                loadData();
                break;
            case R.id.btn_title_bar_right:
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_title_bar_left:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        strategies = new ArrayList<StrategyModel>();
        games = new ArrayList<GameModel>();
        // The adapter wraps these two list objects, so callbacks must change them in place rather
        // than replace them.
        adapter = new StrategyAdapter2(getActivity(), strategies, games);
        url = getString(R.string.information);
        // Loading starts once per fragment instance here, not on each view creation.
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and kept; detaching it from any earlier parent lets the
        // same view be returned again after the fragment's view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_information, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleBar = (TitleBar) rootView.findViewById(R.id.view_information_title);
        backLayout = (LinearLayout) titleBar.findViewById(R.id.ll_title_bar_left);
        titleText = (TextView) titleBar.findViewById(R.id.tv_title_bar_center);
        rightButton = (Button) titleBar.findViewById(R.id.btn_title_bar_right);
        listView = (XListView) rootView.findViewById(R.id.xlv_information_list);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        errorLayout = (RelativeLayout) rootView.findViewById(R.id.rl_error);
        refreshText = (TextView) rootView.findViewById(R.id.tv_error_refresh);
        refreshText.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setAdapter(adapter);
        titleText.setText(getString(R.string.str_main_one));
    }
}
