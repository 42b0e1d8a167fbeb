/*
 * Shows a strategy page in a WebView. The launching intent supplies an address template, which is
 * filled with the user id and token from DeviceInfo and then loaded with JavaScript enabled.
 * WebClient and StrategyWebChromeClient both receive this activity. The back icon and the hardware
 * back key go back through the WebView's history and only finish the activity once there is
 * nothing left to go back to. The retry text reloads the current page.
 */
package com.briratec.bmjh.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.briratec.bmjh.BaseActivity;
import com.briratec.bmjh.R;
import com.briratec.bmjh.util.DeviceInfo;
import com.briratec.bmjh.view.TitleBar;

public class StrategyDetailsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Intent key callers use to pass the address template.
	 */
	public static String EXTRA_DETAIL_URL = "detail_url";

	private TitleBar titleBar;
	TextView titleText;//title bar
	private ImageView backIcon;//title bar

	private WebView webView;
	RelativeLayout errorLayout;
	private TextView errorRefreshText;

	private String url;


	@Override
	protected void initView() {
		titleBar = (TitleBar) findViewById(R.id.view_strategy_details_title);
		backIcon = (ImageView) titleBar.findViewById(R.id.iv_title_bar_left);
		titleText = (TextView) titleBar.findViewById(R.id.tv_title_bar_center);


        errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
		errorRefreshText = (TextView) findViewById(R.id.tv_error_refresh);
		webView = (WebView) findViewById(R.id.wv_strategy_details);

		backIcon.setOnClickListener(this);
        errorRefreshText.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		url = getIntent().getStringExtra(EXTRA_DETAIL_URL);

		webView.getSettings().setJavaScriptEnabled(true);
		// The client is set before loading, so it already handles the first page.
		webView.setWebViewClient(new WebClient(this));
		// The extra is used as a format string. The first %s gets the user id and the second gets
		// the token. A template with no specifiers is loaded as it is, and any literal percent
		// sign must be written as %%.
		String formattedUrl = String.format(url, DeviceInfo.getUserId(), DeviceInfo.getToken());
		//加载URL
		webView.loadUrl(formattedUrl);
		StrategyWebChromeClient chromeClient = new StrategyWebChromeClient(this);
		webView.setWebChromeClient(chromeClient);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_error_refresh: {
				//重新加载数据
				webView.reload();
				break;
			}
			case R.id.iv_title_bar_left: {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strategy_details);

		AppManager.getInstance().addActivity(this);

		initView();
		initData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than back go to the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// The back key is consumed on both press and release but acts only on the press, so one
		// tap goes back one page.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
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
