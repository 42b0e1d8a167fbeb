/*
 * Shows one web page in a WebView under a title bar. The address comes from the intent's
 * detail_url extra, used as a format pattern for the device id and app version. onCreate sets the
 * layout and registers with AppManager, then initView finds the views and wires the back and
 * refresh controls before initData loads the page. Back navigation, from either the title-bar
 * button or the hardware key, walks the WebView history first and finishes the activity only when
 * no history is left.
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

public class InformationDetailsActivity extends BaseActivity implements View.OnClickListener
{
	private TitleBar titleBar;
	TextView titleText;
	private ImageView backButton;
	RelativeLayout errorLayout;
	private TextView refreshButton;

	private WebView webView;

	private String url;
	/**
	 * Key for the URL pattern extra; it is a non-final public static, so code that reassigns it
	 * changes what every reader looks up.
	 */
	public static String DETAIL_URL_KEY="detail_url";

	@Override
	protected void initView()
	{
		titleBar = (TitleBar) findViewById(R.id.view_information_details_title);
		backButton=(ImageView)titleBar.findViewById(R.id.iv_title_bar_left);
		titleText=(TextView)titleBar.findViewById(R.id.tv_title_bar_center);
		errorLayout = (RelativeLayout)findViewById(R.id.rl_error);
		refreshButton=(TextView)findViewById(R.id.tv_error_refresh);
		webView=(WebView)findViewById(R.id.wv_information_details);

		backButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
	}

	@Override
	protected void initData()
	{
		url=getIntent().getStringExtra(DETAIL_URL_KEY);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebClient(this));
		// With a pattern containing two %s placeholders, the first receives
		// DeviceInfo.getDeviceId() and the second DeviceInfo.getVersionName(). A pattern with no
		// placeholders is loaded unchanged, and a null url makes String.format throw
		// NullPointerException.
		String formattedUrl = String.format(url,
                DeviceInfo.getDeviceId(), DeviceInfo.getVersionName());
		webView.loadUrl(formattedUrl);
		InformationDetailsChromeClient client= new InformationDetailsChromeClient(this);
		webView.setWebChromeClient(client);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_error_refresh:
				webView.reload();
				break;
			case R.id.iv_title_bar_left:
				// The same history-first rule as the back key in onKeyDown, so both paths behave
				// alike.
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
		setContentView(R.layout.activity_information_details);
		AppManager.getInstance().addActivity(this);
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
		// Returning true below for every back key event stops the default handling from finishing
		// the activity; only ACTION_DOWN triggers navigation.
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
