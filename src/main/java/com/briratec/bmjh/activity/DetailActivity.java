/*
 * Shows a list of posts loaded from the URL passed in the "url" extra, with the "type" extra as
 * the title text. onCreate reads both extras, then calls initView, initData and loadData in that
 * order. loadData hands the url to AppConfig.loadPostList together with a DetailCallback for this
 * activity. The error layout's refresh text clears the posts, shows the loading layout and loads
 * again. The right title button opens SettingActivity.
 */
package com.briratec.bmjh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.briratec.bmjh.BaseFragmentActivity;
import com.briratec.bmjh.R;
import com.briratec.bmjh.adapter.PostAdapter;
import com.briratec.bmjh.model.PostModel;
import com.briratec.bmjh.util.AppConfig;
import com.briratec.bmjh.view.TitleBar;
import com.briratec.bmjh.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends BaseFragmentActivity implements
        View.OnClickListener, XListViewListener {

    private ListView listView;
    /**
     * These fields are package-private, so DetailCallback and other classes in this package can
     * reach the adapter, the list and the loading and error layouts.
     */
    PostAdapter adapter;
    List<PostModel> posts;
    private String url;
    private String title;
    LinearLayout loadingLayout;
    RelativeLayout errorLayout;
    private LinearLayout backLayout;
    private TextView titleText;
    private TitleBar titleBar;
    private TextView refreshText;
    private Button rightButton;

    private void loadData() {
        // The same url is requested on every call, so a refresh fetches the same list again.
        AppConfig.loadPostList(url, new DetailCallback(this));
    }

    @Override
    protected void initView() {

        titleBar = (TitleBar) findViewById(R.id.view_strategy_title);
        backLayout = (LinearLayout) findViewById(R.id.ll_title_bar_left);
        titleText = (TextView) titleBar.findViewById(R.id.tv_title_bar_center);
        rightButton = (Button) titleBar.findViewById(R.id.btn_title_bar_right);
        listView = (ListView) findViewById(R.id.xlv_strategy_list);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        errorLayout = (RelativeLayout) findViewById(R.id.rl_error);

        refreshText = (TextView) findViewById(R.id.tv_error_refresh);

        // title must already have been read from the intent, which onCreate does before calling
        // initView.
        titleText.setText(title);

        refreshText.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        backLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The adapter receives this same list object, so clearing posts empties the data the
        // adapter shows.
        posts = new ArrayList<PostModel>();
        adapter = new PostAdapter(this, posts);
        listView.setAdapter(adapter);
    }

    /**
     * Both XListViewListener callbacks are empty, so pull refresh and load-more do nothing on this
     * screen.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_bar_left:
                finish();
                break;
            case R.id.tv_error_refresh:
                // Old posts are dropped before the new request, so the reload does not add to what
                // was shown before.
                posts.clear();
                loadingLayout.setVisibility(View.VISIBLE);
                loadData();
                break;
            case R.id.btn_title_bar_right:
                Intent intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deail);
        AppManager.getInstance().addActivity(this);
        // The extras are read before initView, because initView sets the title text from title.
        title = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
        initView();
        initData();
        // The load starts last, once the list and its adapter exist.
        loadData();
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
}
