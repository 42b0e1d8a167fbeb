/*
 * Shows one web page in a WebView under a title bar, taking the address from the launching intent
 * as a format pattern filled with the device id and app version. onCreate inflates the layout and
 * registers the activity with AppManager. It then runs initView to find views and wire clicks, and
 * then initData, which configures and loads the WebView. The title-bar back button and the
 * hardware back key follow one rule: step back in the WebView history while there is any,
 * otherwise finish.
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

public class IllustratedDetailsActivity extends BaseActivity implements View.OnClickListener
{
	private TitleBar titleBar;
	TextView titleText;
	private ImageView backButton;
	RelativeLayout errorLayout;
	private TextView refreshButton;

	private WebView webView;

	private String url;
	/**
	 * Intent extra key under which callers pass the URL pattern; being a non-final public static,
	 * reassigning it changes the key for every reader.
	 */
	public static String DETAIL_URL_KEY="detail_url";

	@Override
	protected void initView()
	{
		titleBar = (TitleBar) findViewById(R.id.view_illustrated_details_title);
		backButton=(ImageView)titleBar.findViewById(R.id.iv_title_bar_left);
		titleText=(TextView)titleBar.findViewById(R.id.tv_title_bar_center);
		errorLayout = (RelativeLayout)findViewById(R.id.rl_error);
		refreshButton=(TextView)findViewById(R.id.tv_error_refresh);
		webView=(WebView)findViewById(R.id.wv_illustrated_details);

		backButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
	}

	@Override
	protected void initData()
	{
		url=getIntent().getStringExtra(DETAIL_URL_KEY);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebClient(this));
		// url is a format pattern: with a pattern ending in ?d=%s&v=%s, the device id fills the
		// first %s and the version name the second, and unused extra arguments are ignored. A
		// missing extra leaves url null, and String.format then throws NullPointerException.
		String formattedUrl = String.format(url,
                DeviceInfo.getDeviceId(), DeviceInfo.getVersionName());
		webView.loadUrl(formattedUrl);
		IllustratedDetailsChromeClient client= new IllustratedDetailsChromeClient(this);
		webView.setWebChromeClient(client);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_error_refresh:
				webView.reload();
				break;
			case R.id.iv_title_bar_left:
				if(webView.canGoBack())
				{
					webView.goBack();
				}
				else
				{
					finish();
				}
				break;
		}
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_illustrated_details);
		AppManager.getInstance().addActivity(this);
		// initView must come before initData, which uses the webView it finds.
		initView();
		initData();
	}


	/**
	 * Intercept the back event
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Every back key event is consumed by returning true, so the default back handling never
		// runs; only the down action navigates or finishes.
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
		StatService.onPause(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);

	}

}
