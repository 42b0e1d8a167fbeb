/*
 * Lists KcwqModel entries fetched from the URL in the intent's url extra, with the type extra as
 * the title. onCreate reads both extras, finds and wires the views in initView, and binds an empty
 * list to a KcwqAdapter in initData. loadData then hands the URL to AppConfig.loadKcwqList with a
 * KcwqListCallback holding this activity. The error layout's refresh control clears the list,
 * shows the loading layout and reloads. The back area finishes, and the right title-bar button
 * opens settings.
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
import com.briratec.bmjh.adapter.KcwqAdapter;
import com.briratec.bmjh.model.KcwqModel;
import com.briratec.bmjh.util.AppConfig;
import com.briratec.bmjh.view.TitleBar;
import com.briratec.bmjh.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class KcwqListActivity extends BaseFragmentActivity implements
		View.OnClickListener, XListViewListener {

	private LinearLayout backLayout;
	private TitleBar titleBar;
	private TextView titleText;
	private Button rightButton;
	private String type;
	private String url;
	List<KcwqModel> items;
	private ListView listView;
	LinearLayout loadingLayout;
	RelativeLayout errorLayout;
	KcwqAdapter adapter;
	private TextView refreshButton;

	private void loadData() {
		// Used for both the first load and the retry, so both go through the same request and
		// callback.
		AppConfig.loadKcwqList(url, new KcwqListCallback(this));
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
		refreshButton = (TextView) findViewById(R.id.tv_error_refresh);

		// Depends on onCreate having read the type extra before initView runs.
		titleText.setText(type);
		refreshButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		items = new ArrayList<KcwqModel>();
		adapter = new KcwqAdapter(this, items);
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
			// The list bound to the adapter is cleared before the new request, so the retried load
			// begins with no entries.
			items.clear();
			loadingLayout.setVisibility(View.VISIBLE);
			loadData();
			break;
		case R.id.ll_title_bar_left:
			finish();
			break;
		case R.id.btn_title_bar_right:
			startActivity(new Intent(this, SettingActivity.class));
			break;
		}

	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_deail);
		AppManager.getInstance().addActivity(this);
		// Extras must be read before initView sets the title from type. initData must precede
		// loadData so the list and adapter exist when data is requested.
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
