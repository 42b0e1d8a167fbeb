/*
 * Home screen: a search title bar, a looping banner pager and eleven menu tiles, each opening a
 * list, web or detail activity. Most tiles also log a StatService event. onCreate inflates the
 * layout into rootView, then runs initView to find views and wire the tiles. It then runs initData
 * to check for a new version, bind the search listeners and request banners through
 * MainListCallback. Push setup with a custom notification layout comes last. Back opens an exit
 * confirmation dialog instead of closing directly.
 */
package com.briratec.bmjh.activity;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.baidu.mobstat.StatService;
import com.briratec.bmjh.BaseFragmentActivity;
import com.briratec.bmjh.R;
import com.briratec.bmjh.model.BannerModel;
import com.briratec.bmjh.model.VersionInfo;
import com.briratec.bmjh.util.ApkInstaller;
import com.briratec.bmjh.util.AppConfig;
import com.briratec.bmjh.util.DeviceInfo;
import com.briratec.bmjh.util.ImageUtils;
import com.briratec.bmjh.util.VersionChecker;
import com.briratec.bmjh.view.CycleViewPager;
import com.briratec.bmjh.view.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener  {

	private View rootView;

	EditText searchEdit;
	ImageView cleanButton;
	private Button searchRightButton, searchLeftButton;

	private LinearLayout menuOne,menuTwo,menuThree,menuFour,menuFive,menuSix;
	private LinearLayout menuSeven,menuEight,menuNine,menuTen,menuEleven;

	List<BannerModel> banners;
	CycleViewPager bannerPager;
	private List<ImageView> bannerViews = new ArrayList<ImageView>();
	private ItemClickListener<BannerModel> bannerAdapterListener = new MainBannerClickListener(this);

	/**
	 * Hides the keyboard for the view's window only when the input method manager reports itself
	 * active; flag 0 requests no special hide behaviour.
	 */
	public static void HiddenKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getApplicationWindowToken(),
					0);
		}
	}

	/**
	 * Forces the keyboard up for the view with SHOW_FORCED, without checking the current input
	 * state.
	 */
	public static void ShowKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * Builds banners.size() + 2 views for looping: a copy of the last banner, every banner in
	 * order, then a copy of the first. For banners A, B, C this gives C, A, B, C, A, so the pager
	 * can wrap from either end. banners must be non-empty, or banners.get(-1) throws
	 * IndexOutOfBoundsException.
	 */
	final void initBanner() {
		bannerViews.clear();
		bannerViews.add(ImageUtils.createImageView(this, banners.get(banners.size() - 1)
				.getIcon_url()));
		for (int i = 0; i < banners.size(); i++) {
			bannerViews.add(ImageUtils.createImageView(this, banners.get(i)
					.getIcon_url()));
		}
		bannerViews.add(ImageUtils.createImageView(this, banners.get(0)
				.getIcon_url()));
		bannerPager.setInfinite(true);
		bannerPager.setData(bannerViews, banners, bannerAdapterListener);
		bannerPager.setIndicatorVisible(true);
		bannerPager.setInterval(4000);
	}

	private void loadBanners() {
		AppConfig.loadMainList( new MainListCallback(this));
	}

	/**
	 * Each listener object receives this activity. The left search button's listener set here
	 * replaces the one initView set earlier, since a view keeps only one click listener.
	 */
	private void bindListeners() {
		searchEdit.addTextChangedListener(new MainSearchTextWatcher(this));
		searchEdit.setOnKeyListener(new MainSearchKeyListener(this));
		cleanButton.setOnClickListener(new MainClearClickListener(this));
		searchRightButton.setOnClickListener(new MainSettingClickListener(this));
		searchLeftButton.setOnClickListener(new MainWikiClickListener(this));
	}

	/**
	 * Initialize push notification
	 */
	private void initPush() {
		// Push setup runs only when neither DeviceInfo.isPushSkipped nor DeviceInfo.isLocalBuild
		// is true.
		if (!DeviceInfo.isPushSkipped() && !DeviceInfo.isLocalBuild()) {
			PushManager.startWork(this, 0,
					DeviceInfo.getMetaData(this, "api_key"));
			// Bind custom tag
			PushManager.setTags(this,
					ApkInstaller.formatTags(DeviceInfo.getMetaData(this,
							"BaiduMobAd_CHANNEL")));
			// Layout and view ids are resolved by name at run time through getIdentifier, which
			// returns 0 for a name not found in this package.
			CustomPushNotificationBuilder b = new CustomPushNotificationBuilder(
					this,
					getResources().getIdentifier("notification_push", "layout",
							getPackageName()),
					getResources().getIdentifier("iv_notification_icon", "id",
							getPackageName()),
					getResources().getIdentifier("tv_notification_title", "id",
							getPackageName()),
					getResources().getIdentifier("tv_notification_content",
							"id", getPackageName()));
			// FLAG_AUTO_CANCEL removes a notification when it is tapped; sound and vibration
			// defaults are combined by bitwise OR.
			b.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
			b.setNotificationDefaults(Notification.DEFAULT_SOUND
					| Notification.DEFAULT_VIBRATE);
			b.setStatusbarIcon(this.getApplicationInfo().icon);
			b.setLayoutDrawable(getResources().getIdentifier("ic_djlw_logo_push", "drawable", getPackageName()));
			// Registered under builder id 1; the status bar icon is the application's own icon.
			PushManager.setNotificationBuilder(this, 1, b);
		}

	}

	@Override
	protected void initView() {
		// Views come from rootView, so onCreate must inflate it before initView runs.
		searchEdit = (EditText) rootView.findViewById(R.id.edit_title_search);
		cleanButton = (ImageView) rootView.findViewById(R.id.iv_title_clean);
		searchRightButton = (Button) rootView.findViewById(R.id.btn_title_search_right);
		searchLeftButton = (Button) rootView.findViewById(R.id.btn_title_search_left);

		menuOne = (LinearLayout) rootView.findViewById(R.id.ll_main_one);
		menuTwo = (LinearLayout) rootView.findViewById(R.id.ll_main_two);
		menuThree = (LinearLayout) rootView.findViewById(R.id.ll_main_third);
		menuFour = (LinearLayout) rootView.findViewById(R.id.ll_main_four);
		menuFive = (LinearLayout) rootView.findViewById(R.id.ll_main_five);
		menuSix = (LinearLayout) rootView.findViewById(R.id.ll_main_six);
		menuSeven = (LinearLayout) rootView.findViewById(R.id.ll_main_seven);
		menuEight = (LinearLayout) rootView.findViewById(R.id.ll_main_eight);
		menuNine = (LinearLayout) rootView.findViewById(R.id.ll_main_nine);
		menuTen = (LinearLayout) rootView.findViewById(R.id.ll_main_ten);
		menuEleven = (LinearLayout) rootView.findViewById(R.id.ll_main_eleven);

		menuOne.setOnClickListener(this);
		menuTwo.setOnClickListener(this);
		menuThree.setOnClickListener(this);
		menuFour.setOnClickListener(this);
		menuFive.setOnClickListener(this);
		menuSix.setOnClickListener(this);
		menuSeven.setOnClickListener(this);
		menuEight.setOnClickListener(this);
		menuNine.setOnClickListener(this);
		menuTen.setOnClickListener(this);
		menuEleven.setOnClickListener(this);
		searchLeftButton.setOnClickListener(this);

		// The banner pager is found through the platform fragment manager, not the support one,
		// and cast to CycleViewPager.
		bannerPager = (CycleViewPager) getFragmentManager()
				.findFragmentById(R.id.fragment_cycle_viewpager_content);
	}

	@Override
	protected void initData() {
		// Check for new version
		new VersionChecker(this, new VersionInfo(this)).check();
		bindListeners();
		loadBanners();

	}

	@Override
	public void onBackPressed() {
		// super is never called, so back only opens this dialog. The negative button has no
		// listener and just dismisses it; the positive button is handled by
		// MainDownloadClickListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.exit_tips));
		builder.setMessage(getString(R.string.exit_the_app));
		builder.setNegativeButton(getString(R.string.exit_no), null);
		builder.setPositiveButton(getString(R.string.exit_yes), new MainDownloadClickListener(this));
		builder.create().show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_main_one:
			Intent oneIntent = new Intent(this, InformationActivity.class);
			startActivity(oneIntent);
			break;
		case R.id.ll_main_two:
			Intent intent = new Intent(this, RoleListActivity.class);
			// The intent variable declared in this case is reused by later cases, because all
			// cases share one switch scope; moving this declaration breaks them.
			intent.putExtra("url", "http://mobile.wiki-host.example/wiki/bmjh/role");
			intent.putExtra("type", getString(R.string.str_main_two));
			// Tracked tiles log event id strategy_id with the tile's label string and a count of
			// 1, so events differ only by label.
			StatService.onEvent(this,"strategy_id",
					getString(R.string.str_main_two),1);
			startActivity(intent);
			break;
		case R.id.ll_main_third:
			intent = new Intent(this, KcwqListActivity.class);
			intent.putExtra("url", "http://mobile.wiki-host.example/wiki/bmjh/kcwq");
			intent.putExtra("type", getString(R.string.str_main_third));
			StatService.onEvent(this,"strategy_id", getString(R.string.str_main_third),1);
			startActivity(intent);
			break;
		case R.id.ll_main_four:
			intent = new Intent(this, WebViewActivity.class);
			// The address is BASE_URL plus a numeric page id. Tiles four and six log their event
			// after starting the activity; the others log before.
			intent.putExtra(WebViewActivity.EXTRA_DETAIL_URL, AppConfig.BASE_URL+"6739");
			intent.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.str_main_four));
			startActivity(intent);
			StatService.onEvent(this, "strategy_id",getString(R.string.str_main_four),1);
			break;
		case R.id.ll_main_five:
			intent = new Intent(this, WebViewActivity.class);
			intent.putExtra(WebViewActivity.EXTRA_DETAIL_URL, "http://mobile.wiki-host.example/wiki/bmjh/daysc");
			intent.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.str_main_five));
			StatService.onEvent(this,"strategy_id", getString(R.string.str_main_five), 1);
			startActivity(intent);
			break;
		case R.id.ll_main_six:
			intent = new Intent(this, WebViewActivity.class);
			intent.putExtra(WebViewActivity.EXTRA_DETAIL_URL, AppConfig.BASE_URL+"12124");
			intent.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.str_main_six));
			startActivity(intent);
			StatService.onEvent(this, "strategy_id",getString(R.string.str_main_six),1);
			break;
		case R.id.ll_main_seven:
			startActivity(new Intent(this, IllustratedBmjhActivity.class));
			break;
		case R.id.ll_main_eight:
			startActivity(new Intent(this, WeaponActivity.class));
			break;
		case R.id.ll_main_nine:
			startActivity(new Intent(this, PersoActivity.class));
			break;
		case R.id.ll_main_ten:
			// Tiles ten and eleven both open DetailActivity and differ only in their url and type
			// extras.
			intent = new Intent(this, DetailActivity.class);
			intent.putExtra("url", "http://mobile.wiki-host.example/wiki/bmjh/gwtz");
			intent.putExtra("type", getString(R.string.str_main_ten));
			StatService.onEvent(this, "strategy_id", getString(R.string.str_main_ten),1);
			startActivity(intent);
			break;
		case R.id.ll_main_eleven:
			intent = new Intent(this, DetailActivity.class);
			intent.putExtra("url", "http://mobile.wiki-host.example/wiki/bmjh/ssfs");
			intent.putExtra("type", getString(R.string.str_main_eleven));
			StatService.onEvent(this, "strategy_id", getString(R.string.str_main_eleven),1);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ADJUST_PAN pans the window to keep the focused search field visible when the keyboard
		// opens, instead of resizing the layout.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// Inflated with no parent and kept in rootView so initView can search it.
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_main,
				null, false);
		setContentView(rootView);
		AppManager.getInstance().addActivity(this);
		// initView must precede initData, which binds listeners to the views initView found.
		initView();
		initData();
		initPush();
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
