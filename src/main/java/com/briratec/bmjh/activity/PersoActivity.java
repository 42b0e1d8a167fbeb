/*
 * Shows people from one fixed address in a grid. onCreate creates the list and a PersonAdapter
 * over it. initView then wires the back and refresh controls, binds the adapter and sets the
 * title. Finally loadData passes the address to AppConfig.loadPersons with a PersoCallback holding
 * this activity. Refresh resets page to 1, empties the list, shows the loading layout and loads
 * again.
 */
package com.briratec.bmjh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briratec.bmjh.BaseFragmentActivity;
import com.briratec.bmjh.R;
import com.briratec.bmjh.adapter.PersonAdapter;
import com.briratec.bmjh.model.PersonModel;
import com.briratec.bmjh.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class PersoActivity extends BaseFragmentActivity implements View.OnClickListener {

	List<PersonModel> persons;

	private GridView gridView;
	private TextView titleText;
	private LinearLayout backLayout;
	LinearLayout loadingLayout;
	RelativeLayout errorLayout;
	private TextView refreshButton;

	PersonAdapter adapter;
	private int page = 1;

	private void loadData() {
		AppConfig
				.loadPersons("http://mobile.wiki-host.example/wiki/bmjh/rolecp",
						new PersoCallback(this));

	}

	@Override
	protected void initView() {
		titleText = (TextView) findViewById(R.id.tv_title_bar_center);
		backLayout = (LinearLayout) findViewById(R.id.ll_title_bar_left);
		loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
		errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
		refreshButton = (TextView) findViewById(R.id.tv_error_refresh);
		refreshButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		gridView = (GridView) findViewById(R.id.refreshview_illustrated_gridview);
		// adapter must already exist here; otherwise the grid is given a null adapter.
		gridView.setAdapter(adapter);
		titleText.setText(getString(R.string.str_main_nine));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_person);

		// Created before initView because initView binds this adapter to the grid.
		persons = new ArrayList<PersonModel>();
		adapter = new PersonAdapter(this, persons);
		initView();
		loadData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_error_refresh:
			page = 1;
			persons.clear();
			loadingLayout.setVisibility(View.VISIBLE);
			loadData();
			break;
		case R.id.ll_title_bar_left:
			finish();
			break;
		}

	}

}
