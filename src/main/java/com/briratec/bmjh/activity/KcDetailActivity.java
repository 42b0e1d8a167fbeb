/*
 * Shows a list of strings fetched from the URL in the intent's url extra, titled with its type
 * extra. onCreate reads both extras, then initView finds the title bar, list and status layouts
 * and wires the click handlers. initData binds an empty list to a StrategyAdapter3, and loadData
 * passes the URL to AppConfig.loadStrategyDetail with a KcDetailCallback holding this activity.
 * The refresh control in the error layout clears the list, shows the loading layout and requests
 * the data again.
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
import com.briratec.bmjh.adapter.StrategyAdapter3;
import com.briratec.bmjh.util.AppConfig;
import com.briratec.bmjh.view.TitleBar;
import com.briratec.bmjh.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class KcDetailActivity extends BaseFragmentActivity implements
		View.OnClickListener, XListViewListener {

	private LinearLayout backLayout;
	private TitleBar titleBar;
	private TextView titleText;
	private Button rightButton;
	private String type;
	private String url;
	List<String> items;
	private ListView listView;
	LinearLayout loadingLayout;
	RelativeLayout errorLayout;
	RelativeLayout noDataLayout;
	StrategyAdapter3 adapter;
	private TextView refreshButton;

	private void loadData() {
		// Shared by the first load in onCreate and the retry in onClick, so a change here affects
		// both paths.
		AppConfig.loadStrategyDetail(url, new KcDetailCallback(this));
	}

	@Override
	protected void initView() {
		titleBar = (TitleBar) findViewById(R.id.view_strategy_title);
		backLayout = (LinearLayout) findViewById(R.id.ll_title_bar_left);
		titleText = (TextView) titleBar.findViewById(R.id.tv_title_bar_center);
		rightButton = (Button) titleBar
				.findViewById(R.id.btn_title_bar_right);
		listView = (ListView) findViewById(R.id.xlv_strategy_list);
		loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
		errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
		noDataLayout = (RelativeLayout) findViewById(R.id.rl_no_data);
		refreshButton = (TextView) findViewById(R.id.tv_error_refresh);

		// type must already hold the intent extra here, which is why onCreate reads it before
		// calling initView.
		titleText.setText(type);
		refreshButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		items = new ArrayList<String>();
		adapter = new StrategyAdapter3(this, items);
		listView.setAdapter(adapter);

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
		case R.id.tv_error_refresh:
			// Emptying the list the adapter holds means the retried load starts from no entries.
			items.clear();
			loadingLayout.setVisibility(View.VISIBLE);
			loadData();

			break;
		case R.id.ll_title_bar_left:
			finish();
			break;
		case R.id.btn_title_bar_right:
			// The right title-bar button opens SettingActivity on top of this screen without
			// finishing it.
			startActivity(new Intent(this, SettingActivity.class));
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
		// Extras are read before initView uses type. initData runs before loadData so the list and
		// adapter exist before any data is requested.
		type = getIntent().getStringExtra("type");
		url = getIntent().getStringExtra("url");
		initView();
		initData();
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
