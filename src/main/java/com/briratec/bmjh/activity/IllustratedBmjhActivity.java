/*
 * Shows a paged grid of items loaded through AppConfig.loadIllustratedList, with a search box, a
 * screen (filter) dialog and a sort dialog. onCreate inflates rootView, then runs initView,
 * initData and bindListeners; the last two use views found by initView. initData requests the
 * first page and the screen-dialog data. Paging and filter state is kept in fields: page, job,
 * hpOrder, spOrder and atkOrder. onLoadMore advances page, onRefresh resets all of them, and the
 * dialogs receive the activity's Handler together with the current values.
 */
package com.briratec.bmjh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.briratec.bmjh.BaseFragmentActivity;
import com.briratec.bmjh.R;
import com.briratec.bmjh.adapter.IllustratedGridAdapter;
import com.briratec.bmjh.dialog.ScreenDialog;
import com.briratec.bmjh.dialog.SortDialog;
import com.briratec.bmjh.model.IllustratedModel;
import com.briratec.bmjh.model.ScreenGlxModel;
import com.briratec.bmjh.util.AppConfig;
import com.briratec.bmjh.view.XListView;
import com.briratec.bmjh.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged, searchable list with screen and sort dialogs; page, job filter and sort orders live in
 * fields.
 */
public class IllustratedBmjhActivity extends BaseFragmentActivity implements
		View.OnClickListener, XListViewListener {
	/**
	 * Type codes; search sends TYPE_ONE under the "type" extra. They are public static but not
	 * final.
	 */
	public static int TYPE_DEFAULT = 0;
	public static int TYPE_ONE = 1;
	public static int TYPE_TWO = 2;

	public static String JOB_KEY = "job";// 职位

	private ImageView backButton;
	/**
	 * Gets the input method manager from the view's context. When the manager reports that it is
	 * active, it hides the keyboard for the view's application window.
	 */
	public static void HiddenKeyboard(View view) {
		InputMethodManager inputManager = (InputMethodManager) view
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager.isActive()) {
			inputManager.hideSoftInputFromWindow(
					view.getApplicationWindowToken(), 0);
		}
	}

	public static void ShowKeyboard(View view) {
		InputMethodManager inputManager = (InputMethodManager) view
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED asks the keyboard to stay open until it is hidden explicitly.
		inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * Each listener is given this activity. This must run after initView, because searchEdit and
	 * searchButton are null before then.
	 */
	private void bindListeners() {
		// 搜索框处理
		searchEdit.setOnFocusChangeListener(new IllustratedFocusListener(this));
		// 回车监听
		searchEdit.setOnEditorActionListener(new IllustratedEditorListener(this));
		// 搜索按钮
		searchButton.setOnClickListener(new IllustratedSearchClickListener(this));
	}

	// 搜索
	final void search() {
		HiddenKeyboard(searchEdit);// 软件盘
		// With non-empty text, SearchResultActivity is started with the text under "search" and
		// TYPE_ONE under "type". With empty text, focus is cleared and a toast asks for input. The
		// keyboard is hidden in both cases.
		if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
			Intent intent = new Intent(this, SearchResultActivity.class);
			intent.putExtra("search",
					searchEdit.getText().toString());
			intent.putExtra("type", TYPE_ONE);
			// The box is cleared only after its text has been copied into the intent.
			searchEdit.setText("");
			searchEdit.clearFocus();// 清除焦点
			startActivity(intent);
		} else {
			searchEdit.clearFocus();// 清除焦点
			Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
		}
	}

	
	final void loadList() {
		// Requests the current page of PAGE_SIZE rows with the current job filter and sort
		// orders.
		AppConfig.loadIllustratedList(PAGE_SIZE, page, job, spOrder, hpOrder,
				atkOrder, "", new IllustratedListCallback(this));
	}

	// 载入筛选弹出框查询数据
	private void loadScreenData() {
		// Runs as a separate request from the list load, with its own callback for this activity.
		AppConfig.loadScreenData(new IllustratedModelCallback(this));
	}

	@Override
	public void initView() {
		// Every lookup goes through rootView, so onCreate must inflate it before calling initView.
		subTitleLayout = rootView.findViewById(R.id.sub_title);
		titleText = (TextView) subTitleLayout
				.findViewById(R.id.tv_sub_title_title);
		backButton = (ImageView) subTitleLayout
				.findViewById(R.id.iv_sub_title_back);
		searchEdit = (EditText) subTitleLayout
				.findViewById(R.id.et_sub_title_search);
		searchHint = (TextView) subTitleLayout
				.findViewById(R.id.tv_sub_title_search_hint);
		searchButton = (ImageView) subTitleLayout
				.findViewById(R.id.iv_sub_title_search);
		screenButton = (Button) rootView
				.findViewById(R.id.btn_illustrated_screen);
		sortButton = (Button) rootView.findViewById(R.id.btn_illustrated_sort);
		listView = (XListView) rootView
				.findViewById(R.id.xlv_illustrated_list);
		searchLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_sub_title_search);
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.ll_loading);
		errorLayout = (RelativeLayout) rootView.findViewById(R.id.rl_error);
		refreshText = (TextView) rootView.findViewById(R.id.tv_error_refresh);

		refreshText.setOnClickListener(this);
		backButton.setOnClickListener(this);

		searchLayout.setVisibility(View.VISIBLE);

		titleText.setText(getString(R.string.str_main_seven));
		// Pull-to-refresh is off and load-more is on, so onLoadMore is the paging path the list
		// triggers.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);

		screenButton.setOnClickListener(this);
		sortButton.setOnClickListener(this);

	}
	
	/**
	 * Created when the activity is constructed, so the Handler already exists when either dialog
	 * is built from it.
	 */
	private Handler handler = new IllustratedHandler(this);

	public Handler getHandler() {
		return handler;
	}

	@Override
	public void onRefresh() {
		// Resets to page 1 and clears the job filter and all three orders before loading. Unlike
		// the error refresh, it leaves items as they are.
		page = 1;
		job = "";
		spOrder = "";
		hpOrder = "";
		atkOrder = "";
		loadList();
	}

	@Override
	protected void initData() {
		super.initData();
		// screenModel starts empty and is what the screen dialog is opened with. The items list is
		// shared with the adapter.
		screenModel = new ScreenGlxModel();
		items = new ArrayList<IllustratedModel>();// 用IllustratedModel重新构建一个列表。
		adapter = new IllustratedGridAdapter(this, items);

		listView.setAdapter(adapter);
		// The first page request and the screen-data request both start here, once the adapter is
		// set.
		loadList();
		// 拿数据
		loadScreenData();
	}

	@Override
	public void onLoadMore() {
		// Moves to the next page with the same filter and orders. For example, page 1 becomes 2
		// and the request asks for page 2 with PAGE_SIZE 10.
		page += 1;
		loadList();
	}

	private ScreenDialog screenDialog;
	private SortDialog sortDialog;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_sub_title_back: {// 返回键
			if (AppManager.getInstance().containsActivity(MainActivity.class)) {
				finish();
			} else {
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
			}
			break;
		}
		case R.id.btn_illustrated_screen:// 筛选
			// The dialog starts from the current screen model and job filter.
			screenDialog = ScreenDialog.newInstance(screenModel,
					handler, job);
			screenDialog.show(getSupportFragmentManager(), "screen");

			break;
		case R.id.btn_illustrated_sort:// 排序
			// The sort dialog gets the current hp, speed and atk orders.
			sortDialog = SortDialog.newInstance(handler, hpOrder, spOrder, atkOrder, "glx");
			sortDialog.show(getSupportFragmentManager(), "sort");
			break;
		case R.id.tv_error_refresh:
			// Restarts from page 1 with an empty item list and the loading layout shown. It keeps
			// the current job filter and sort orders.
			page = 1;
			items.clear();
			loadingLayout.setVisibility(View.VISIBLE);
			loadList();
			break;
		case R.id.btn_title_bar_right:
			Intent intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	/**
	 * Number of rows asked for in each loadList request.
	 */
	private int PAGE_SIZE = 10;
	/**
	 * Pages count from 1; onRefresh and the error refresh both set page back to 1.
	 */
	int page = 1;
	/**
	 * The three sort orders start empty and return to empty on onRefresh.
	 */
	String hpOrder = "";
	String spOrder = "";
	String atkOrder = "";
	ScreenGlxModel screenModel;
	/**
	 * job has no initializer, so it is null for the first loadList and any dialog opened before
	 * onRefresh sets it to an empty string.
	 */
	public String job;
	private View rootView;
	private View subTitleLayout;
	private TextView titleText;
	private EditText searchEdit;
	TextView searchHint;
	private ImageView searchButton;
	private Button screenButton;
	private Button sortButton;
	XListView listView;
	List<IllustratedModel> items;
	IllustratedGridAdapter adapter;
	LinearLayout loadingLayout;
	RelativeLayout errorLayout;
	private TextView refreshText;
	private LinearLayout searchLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated without a parent and kept in a field, because initView looks every view up
		// through rootView.
		rootView = LayoutInflater.from(this).inflate(
				R.layout.fragment_illustrated, null, false);
		setContentView(rootView);
		AppManager.getInstance().addActivity(this);
		initView();
		initData();
		bindListeners();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back's down event leaves: finish if MainActivity is on the stack, else start it; back
		// events are consumed, other keys keep their own action.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (AppManager.getInstance().containsActivity(MainActivity.class)) {
				finish();
			} else {
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
			}
			return true;
		}
		return true;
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
