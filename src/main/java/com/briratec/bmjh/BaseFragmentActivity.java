/*
 * Fragment-based counterpart of the base activity: onCreate registers each instance with
 * AppManager, while onDestroy and the two init hooks add no behaviour.
 */
package com.briratec.bmjh;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.briratec.bmjh.activity.AppManager;

public class BaseFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	protected void initView() {
		
	}
	
	protected void initData() {
		
	}

}
