/*
 * Searches by keyword in one of three categories and shows the results in a paged XListView.
 * onCreate builds the views, and initData reads the "search" keyword and "type" extras. initData
 * then makes a list and adapter for each category, attaches only the matching adapter, and sends
 * the first request for page 1. Pulling up at the list's end calls onLoadMore, which raises
 * pageIndex and sends the same category's request again. The retry text sets the page back to 1.
 * Each request goes through AppConfig with its own callback class holding this activity.
 */
package com.briratec.bmjh.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.briratec.bmjh.BaseActivity;
import com.briratec.bmjh.R;
import com.briratec.bmjh.adapter.IllustratedAdapter2;
import com.briratec.bmjh.adapter.StrategyAdapter;
import com.briratec.bmjh.adapter.WeaponAdapter;
import com.briratec.bmjh.model.IllustratedModel;
import com.briratec.bmjh.model.StrategyModel;
import com.briratec.bmjh.model.WeaponModel;
import com.briratec.bmjh.util.AppConfig;
import com.briratec.bmjh.view.FooterRefreshListener;
import com.briratec.bmjh.view.PullToRefreshView;
import com.briratec.bmjh.view.TitleBar;
import com.briratec.bmjh.view.XListView;
import com.briratec.bmjh.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements View.OnClickListener, FooterRefreshListener, XListViewListener {

    private TitleBar titleBar;
    private TextView titleText;//title bar
    private ImageView backIcon;//title bar

    /**
     * The only result view shown in all three search types; refreshView is hidden in every branch
     * of initData.
     */
    XListView listView;
    StrategyAdapter articleAdapter;
    List<StrategyModel> articleList;

    //图鉴
    List<IllustratedModel> illustratedList;
    IllustratedAdapter2 illustratedAdapter;
    //武器图鉴
    List<WeaponModel> weaponList;
    WeaponAdapter weaponAdapter;

    LinearLayout loadingLayout;
    RelativeLayout errorLayout;
    private TextView errorRefreshText;
    private TextView searchTypeText;

    /**
     * 0-搜索攻略 1-角色图鉴 2-武器图鉴
     */
    public int searchType;
    public String keyword;

    PullToRefreshView refreshView;
    private GridView gridView;
    /**
     * 远程端分页
     */
    private int pageSize = 12;
    /**
     * 远程页码
     */
    int pageIndex = 1;

    /**
     * 根据条件搜索角色图鉴
     */
    private void loadRoleIllustrations() {
        // The four empty strings leave the other filters blank, so only the keyword, page size and
        // page narrow the search.
        AppConfig.searchIllustrated(pageSize, pageIndex, "", "", "", "", keyword, new SearchResultCallback(this));
    }

    /**
     * 按关键字搜索攻略
     */
    private void loadArticles() {
        // The argument order differs from the other two searches: the keyword comes first, then
        // page size and page.
        AppConfig.searchStrategies(keyword, pageSize, pageIndex, new SearchResultLoggingCallback(this));
    }

    /**
     * 根据条件搜索武器图鉴
     */
    private void loadWeaponIllustrations() {
        // The six empty strings leave every filter except the keyword blank.
        AppConfig.searchWeapons(pageSize, pageIndex, "", "", "", "", "", "", keyword, new SearchAltResultCallback(this));
    }

    @Override
    protected void initView() {
        titleBar = (TitleBar) findViewById(R.id.view_search_title);
        backIcon = (ImageView) titleBar.findViewById(R.id.iv_title_bar_left);
        titleText = (TextView) titleBar.findViewById(R.id.tv_title_bar_center);

        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
        errorRefreshText = (TextView) findViewById(R.id.tv_error_refresh);
        searchTypeText = (TextView) findViewById(R.id.tv_search_type);

        listView = (XListView) findViewById(R.id.xlv_search_list);
        refreshView = (PullToRefreshView) findViewById(R.id.prgl_search_refreshview);
        gridView = (GridView) findViewById(R.id.refreshview_search_gridview);

        backIcon.setOnClickListener(this);
        errorRefreshText.setOnClickListener(this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The reload is posted to refreshView's queue and runs after 500 ms, not at once.
        refreshView.postDelayed(new SearchRefreshRunnable(this), 500);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void initData() {
        keyword = getIntent().getStringExtra("search");
        // The keyword and type are logged under the tag "http" before any request is made.
        Log.i("http", "key=" + keyword);
        searchType = getIntent().getIntExtra("type", 0);
        Log.i("http", "type=" + searchType);
        articleList = new ArrayList<StrategyModel>();
        articleAdapter = new StrategyAdapter(this, articleList);

        illustratedList = new ArrayList<IllustratedModel>();
        illustratedAdapter = new IllustratedAdapter2(this, illustratedList);

        //武器图鉴
        weaponList = new ArrayList<WeaponModel>();
        weaponAdapter = new WeaponAdapter(this, weaponList);


        // Pulling up to load more is enabled and pull-to-refresh is disabled, so scrolling to the
        // end drives paging through onLoadMore.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);

        listView.setXListViewListener(this);
        refreshView.setOnFooterRefreshListener(this);

        // Type 1 gives role illustrations, type 2 gives weapon illustrations, and any other value
        // gives articles. Each branch attaches its own adapter before the first request.
        if (searchType == 1) {
            //角色图鉴
            listView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);

            searchTypeText.setText("角色图鉴");

            listView.setAdapter(illustratedAdapter);

            loadRoleIllustrations();
        } else if (searchType == 2) {
            //武器图鉴
            listView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);

            searchTypeText.setText("武器图鉴");

            listView.setAdapter(weaponAdapter);

            loadWeaponIllustrations();
        } else {
            //搜索攻略
            listView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);

            searchTypeText.setText("文章数据");

            listView.setAdapter(articleAdapter);

            loadArticles();
        }

    }


    @Override
    public void onLoadMore() {
        // The page is raised before the request, so a result handler sees the page that was just
        // asked for.
        pageIndex++;

        if (searchType == 1) {
            //角色图鉴
            loadRoleIllustrations();
        } else if (searchType == 2) {
            //武器图鉴
            loadWeaponIllustrations();
        } else {
            //搜索攻略
            loadArticles();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_error_refresh: {
                //重新加载数据
                pageIndex = 1;
                // Only the article list is emptied here, whatever the search type.
                articleList.clear();

                loadingLayout.setVisibility(View.VISIBLE);
                if (searchType == 1) {
                    loadRoleIllustrations();
                } else if (searchType == 2) {
                    loadWeaponIllustrations();
                } else {
                    loadArticles();
                }
                break;
            }
            case R.id.iv_title_bar_left: {
                finish();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        AppManager.getInstance().addActivity(this);

        initView();
        initData();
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
