/*
 * Shows a screen whose title bar's center text comes from a string resource, and sends the title's
 * left image and the back key toward the settings screen. onCreate sets the layout, registers the
 * activity with AppManager, then calls initView. initView looks its views up in that layout, so
 * setContentView must come first. Pause and resume are reported to StatService.
 */
package com.briratec.bmjh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.briratec.bmjh.BaseActivity;
import com.briratec.bmjh.R;

/***
 * 关于我们
 * 
 * 
 */
public class AboutUsActivity extends BaseActivity {

	private View titleBar;
	private ImageView backButton;
	private TextView titleText;

	@Override
	protected void initView() {
		titleBar = findViewById(R.id.view_about_title);
		backButton = (ImageView) titleBar
				.findViewById(R.id.iv_title_bar_left);
		titleText = (TextView) findViewById(R.id.tv_title_bar_center);

		titleText.setText(getString(R.string.about_itmo));
		backButton.setOnClickListener(new AboutUsClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		// Registering here lets AppManager's containsActivity checks in this and the other screens
		// find this activity.
		AppManager.getInstance().addActivity(this);
		initView();
	}

	/**
	 * Back's down event triggers this navigation, and every back event is consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// If a SettingActivity is registered with AppManager, finishing this one returns to
			// it. Otherwise a new SettingActivity is started and this screen is left in place
			// below it.
			if (AppManager.getInstance().containsActivity(SettingActivity.class)) {
				finish();
			} else {
				Intent intent = new Intent(this, SettingActivity.class);
				startActivity(intent);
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
