/*
 * Shows a web page whose URL and title arrive as intent extras. initView finds the title bar,
 * error layout, progress bar and WebView, and initData configures the WebView and loads the page.
 * WebViewChromeClient then reads the package-visible progressBar, titleText and title fields.
 */
package com.briratec.bmjh.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.briratec.bmjh.BaseActivity;
import com.briratec.bmjh.R;
import com.briratec.bmjh.util.DeviceInfo;
import com.briratec.bmjh.view.TitleBar;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
	public static String EXTRA_DETAIL_URL = "detail_url";
	public static String EXTRA_TITLE = "title";

	private TitleBar titleBar;
	private ImageView backButton;
	TextView titleText;
	private WebView webView;
	RelativeLayout errorLayout;
	private TextView refreshButton;
	ProgressBar progressBar;
	String title;
	private String url;

	@Override
	protected void initView() {
		titleBar = (TitleBar) findViewById(R.id.view_strategy_details_title);
		backButton = (ImageView) titleBar.findViewById(R.id.iv_title_bar_left);
		titleText = (TextView) titleBar.findViewById(R.id.tv_title_bar_center);
		errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
		refreshButton = (TextView) findViewById(R.id.tv_error_refresh);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		webView = (WebView) findViewById(R.id.wv_strategy_details);
		backButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// The URL extra is required, because String.format throws on a null pattern.
		url=getIntent().getStringExtra(EXTRA_DETAIL_URL);
		title=getIntent().getStringExtra(EXTRA_TITLE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebClient(this));
		// The URL is a format pattern filled with the device id and then the app version, so
		// page?d=%s&v=%s becomes page?d=<id>&v=<version>. Extra arguments are ignored if the
		// pattern has fewer specifiers, and a stray % makes format throw.
		String formattedUrl=String.format(url, DeviceInfo.getDeviceId(),DeviceInfo.getAppVersion());
		webView.loadUrl(formattedUrl);
		WebViewChromeClient webViewChromeClient=new WebViewChromeClient(this);
		webView.setWebChromeClient(webViewChromeClient);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Retry reloads the WebView's current page.
		case R.id.tv_error_refresh:
			webView.reload();
			break;
		case R.id.iv_title_bar_left:
			// Back in the title bar walks the WebView history first, and closes the screen only
			// when no earlier page remains.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initView looks up views, and initView must run before
		// initData uses webView.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_details);
		AppManager.getInstance().addActivity(this);
		initView();
		initData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A down event on back goes back the same way. Every back event is consumed.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
			}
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
