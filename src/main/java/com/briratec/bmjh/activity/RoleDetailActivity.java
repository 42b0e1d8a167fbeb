/*
 * Shows one role's details as a list of posts. onCreate reads the page title and source address
 * from the launching intent, wires the title bar and error views, binds an empty post list to an
 * IllustratedAdapter, then asks AppConfig for the detail with a RoleDetailCallback built around
 * this activity. The title bar's left area closes the screen and its right button opens
 * SettingActivity. The retry text empties the list, shows the loading view and sends the same
 * request again. StatService is told of every pause and resume.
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
import com.briratec.bmjh.adapter.IllustratedAdapter;
import com.briratec.bmjh.model.PostModel;
import com.briratec.bmjh.util.AppConfig;
import com.briratec.bmjh.view.TitleBar;
import com.briratec.bmjh.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class RoleDetailActivity extends BaseFragmentActivity implements View.OnClickListener, XListViewListener {

    private TitleBar titleBar;
    private TextView titleText;//title bar
    private LinearLayout leftButtonLayout;
    private Button rightButton;
    private ListView listView;
    /**
     * Backing list shared with postAdapter; it is created in initData and emptied before each
     * retry.
     */
    List<PostModel> postList;
    IllustratedAdapter postAdapter;
    private String url;//网址
    private String pageType;// 标题

    LinearLayout loadingLayout;

    RelativeLayout noDataLayout;
    RelativeLayout errorLayout;

    private TextView errorRefreshText;


    /**
     * 获取角色详情
     */
    private void loadDetail() {
        // The request uses the url extra as given. Its result is handled by RoleDetailCallback,
        // which is constructed with this activity.
        AppConfig.getRoleDetail(url, new RoleDetailCallback(this));
    }

    @Override
    protected void initView() {
        titleBar = (TitleBar) findViewById(R.id.view_strategy_title);
        leftButtonLayout = (LinearLayout) findViewById(R.id.ll_title_bar_left);
        titleText = (TextView) titleBar.findViewById(R.id.tv_title_bar_center);
        rightButton = (Button) titleBar.findViewById(R.id.btn_title_bar_right);

        listView = (ListView) findViewById(R.id.xlv_strategy_list);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_no_data);
        errorRefreshText = (TextView) findViewById(R.id.tv_error_refresh);

        // pageType must already hold the intent's "type" extra, which is why onCreate reads the
        // extras before calling initView.
        titleText.setText(pageType);
        errorRefreshText.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftButtonLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        postList = new ArrayList<PostModel>();
        postAdapter = new IllustratedAdapter(this, postList);
        listView.setAdapter(postAdapter);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_bar_left: {
                //左侧返回按钮
                finish();
                break;
            }
            case R.id.btn_title_bar_right: {
                //右侧设置按钮
                startActivity(new Intent(this, SettingActivity.class));
                break;
            }
            case R.id.tv_error_refresh: {
                //加载失败重试按钮
                postList.clear();

                // The loading view is made visible here; nothing in this class hides it again.
                loadingLayout.setVisibility(View.VISIBLE);
                loadDetail();


                break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deail);

        AppManager.getInstance().addActivity(this);

        // Both extras are read before initView and loadDetail, which depend on them.
        pageType = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");

        initView();
        initData();

        // The request is sent last because it needs url, and the list and adapter that initData
        // creates must exist before any result comes back.
        loadDetail();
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
