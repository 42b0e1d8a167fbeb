/*
 * Lists weapons one page at a time, with filter, sort and search controls. onCreate inflates the
 * layout, initView finds the views, initData builds the adapter and requests the first page plus
 * the filter options, and bindListeners wires the search input. WeaponListCallback fills items
 * from each AppConfig reply. The filter and sort dialogs get handler, and WeaponHandler writes
 * their choices into job, type, rare and the order fields before reloading page 1. onLoadMore
 * requests the next page.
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
import com.briratec.bmjh.adapter.WeaponAdapter;
import com.briratec.bmjh.dialog.ScreenWeaponDialog;
import com.briratec.bmjh.dialog.SortDialog2;
import com.briratec.bmjh.model.ScreenWeeaponModel;
import com.briratec.bmjh.model.WeaponModel;
import com.briratec.bmjh.util.AppConfig;
import com.briratec.bmjh.view.XListView;
import com.briratec.bmjh.view.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 *图鉴
 */
public class WeaponActivity extends BaseFragmentActivity implements View.OnClickListener ,XListViewListener{
	public static  int MODE_NONE=0;
	public static  int MODE_SELECT=1;
	/**
	 * These are the bundle keys under which WeaponHandler reads the job, type and rare filter
	 * choices.
	 */
	public static  String EXTRA_JOB="job";
	public static  String EXTRA_TYPE="type";
	public static  String EXTRA_RARE="rare";

	private View rootView;
	
	private View subTitleView;
	private TextView titleText;
	private ImageView backButton;
	private EditText searchInput;
	TextView searchHint;
	private ImageView searchButton;
	private LinearLayout searchLayout;
	
	private Button screenButton;
	private Button sortButton;
	
	private SortDialog2 sortDialog;
	private ScreenWeaponDialog screenDialog;
	
	/**
	 * Shared with WeaponListCallback, which clears or appends items and updates the adapter and
	 * the listView footer.
	 */
	XListView listView;
	List<WeaponModel> items;
	WeaponAdapter adapter;
	
	LinearLayout loadingView;
	RelativeLayout errorView;
	private TextView refreshButton;
	
	/**
	 * Replaced by ScreenModelCallback. It starts as an empty model so the filter dialog has a
	 * value before that reply arrives.
	 */
	ScreenWeeaponModel screenModel;
	
	/**
	 * page is 1-based and is sent with pageSize on each request. Page 1 tells the callback to
	 * replace items instead of appending.
	 */
	private int pageSize=10;
	int  page=1;
	/**
	 * Filter and sort values sent with every request. They are null until set, and become empty
	 * strings after onRefresh or a 不限定 filter choice.
	 */
	public String job;//过滤类型
	public String type;
	public  String  rare;
	public String crtOrder;//排序字段
	public String atkOrder;
	public String defOrder;
	/**
	 * Built while the activity is constructed on the main thread, so its messages are handled
	 * there.
	 */
	private Handler handler = new WeaponHandler(this);

	public Handler getHandler() {
		return handler;
	}

	@Override
	protected void initData() {
		super.initData();
		screenModel=new ScreenWeeaponModel();
		items=new ArrayList<WeaponModel>();
		adapter=new WeaponAdapter(this, items);
		listView.setAdapter(adapter);
		// Requests the first weapon page, then the filter options used by the filter dialog.
		loadData();
		loadScreenModel();
	}

	@Override
	public void initView() {
		subTitleView = rootView.findViewById(R.id.sub_title);
		titleText = (TextView) subTitleView.findViewById(R.id.tv_sub_title_title);
		backButton = (ImageView) subTitleView.findViewById(R.id.iv_sub_title_back);
		searchInput = (EditText) subTitleView.findViewById(R.id.et_sub_title_search);
		searchHint = (TextView) subTitleView.findViewById(R.id.tv_sub_title_search_hint);
		searchButton = (ImageView) subTitleView.findViewById(R.id.iv_sub_title_search);
		
		screenButton = (Button) rootView.findViewById(R.id.btn_illustrated_screen);
		sortButton = (Button) rootView.findViewById(R.id.btn_illustrated_sort);
		
		listView = (XListView) rootView.findViewById(R.id.xlv_illustrated_list);
		searchLayout = (LinearLayout) rootView.findViewById(R.id.ll_sub_title_search);
		
		loadingView = (LinearLayout) rootView.findViewById(R.id.ll_loading);
		errorView = (RelativeLayout) rootView.findViewById(R.id.rl_error);
		refreshButton = (TextView) rootView.findViewById(R.id.tv_error_refresh);
		refreshButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		searchLayout.setVisibility(View.VISIBLE);
		
		titleText.setText(getString(R.string.str_main_eight));
		
		// Only load-more is enabled, with this activity as the listener for onRefresh and
		// onLoadMore.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		
		screenButton.setOnClickListener(this);
		sortButton.setOnClickListener(this);
		
		
	}

	private void bindListeners() {
		searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
	}
	/**
	 * 搜索
	 */
	final void search()
	{
		// The keyboard is hidden whether or not the search goes ahead.
		HiddenKeyboard(searchInput);
		// Non-empty input opens SearchResultActivity with the text and TYPE_TWO, then clears the
		// field. Empty input shows a toast instead. Whitespace-only text counts as non-empty.
		if(!TextUtils.isEmpty(searchInput.getText().toString())){
			Intent intent=new Intent(this,SearchResultActivity.class);
			intent.putExtra("search", searchInput.getText().toString());
			intent.putExtra("type", IllustratedBmjhActivity.TYPE_TWO);
			searchInput.setText("");
			searchInput.clearFocus();
			startActivity(intent);
			return;
		}
		searchInput.clearFocus();
		Toast.makeText(this, "请输入搜索内容",Toast.LENGTH_SHORT).show();
	}
	final void loadData()
	{
		// Sends the current page with every filter and sort field. The callback uses page to
		// decide whether to replace or append.
		AppConfig.getWeaponList(pageSize, page, job, type, rare, crtOrder, atkOrder, defOrder,"",new WeaponListCallback(this));
	}

	private void loadScreenModel() {

		AppConfig.getScreenModel(new ScreenModelCallback(this));
	}

	@Override
	public void onRefresh() {
		// Resets paging and clears every filter and sort, so the reload shows the unfiltered first
		// page.
		page=1;
		job="";//过滤类型
		 type="";
		 rare="";
		 atkOrder="";
		 defOrder="";
		 crtOrder="";
		loadData();
	}

	@Override
	public void onLoadMore() {
		// Advances before requesting, so page 2 becomes 3 and the callback appends the new rows.
		page++;
		loadData();
	}
	/**
	 * 隐藏键盘
	 * 
	 * @param v
	 */
	public static void HiddenKeyboard(View v) {
		InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager.isActive()) {
			inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		}
	}

	/**
	 * 显示键盘
	 * 
	 * @param view
	 */
	public static void ShowKeyboard(View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_illustrated_screen:
			// The dialog receives the current filter values and the handler, whose case 4 applies
			// a filter choice.
			screenDialog = ScreenWeaponDialog.newInstance(screenModel, handler, job, type, rare);
			screenDialog.show(getSupportFragmentManager(), "wepon");
			break;
		case R.id.btn_illustrated_sort:
			// The sort dialog receives the three current orders and the handler, whose cases 0 to
			// 2 apply them.
			sortDialog = SortDialog2.newInstance(handler, atkOrder, crtOrder, defOrder,"glx");
			sortDialog.show(getSupportFragmentManager(), "sort");
			break;

		case R.id.tv_error_refresh:
			// Retry restarts at page 1. It clears items and shows the loading view before the
			// request, and the callback redraws the adapter.
			page=1;
			items.clear();
			loadingView.setVisibility(View.VISIBLE);
			loadData();
			break;
		case R.id.iv_sub_title_back:
			// Back finishes this screen when AppManager tracks a MainActivity. Otherwise it opens
			// one without finishing this screen.
			if (AppManager.getInstance().hasActivity(MainActivity.class)) {
				finish();
			} else {
				startActivity(new Intent(this, MainActivity.class));
			}
			break;
		case R.id.btn_title_bar_right:
			startActivity(new Intent(this, SettingActivity.class));
			break;
		default:
			break;
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = LayoutInflater.from(this).inflate(R.layout.fragment_illustrated,
				null, false);
		setContentView(rootView);
		AppManager.getInstance().addActivity(this);
		// The order matters: initView needs rootView, initData needs listView, and bindListeners
		// needs the search views.
		initView();
		initData();
		bindListeners();
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Back is always consumed, but only the down event navigates.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (AppManager.getInstance().hasActivity(MainActivity.class)) {
				finish();
			} else {
				startActivity(new Intent(this, MainActivity.class));
			}
			return true;
		}
		return true;
	}
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this); // 统计时长

	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);// 统计时长
	}

}
