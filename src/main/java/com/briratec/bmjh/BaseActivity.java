/*
 * Base activity that registers each instance with AppManager on creation and owns one progress
 * dialog, which subclasses show and dismiss through the two helpers; onDestroy dismisses it before
 * the activity goes away.
 */
package com.briratec.bmjh;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.briratec.bmjh.activity.AppManager;

public class BaseActivity extends Activity {

	private ProgressDialog m_pProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		m_pProgressDialog = new ProgressDialog(this);
	}

	public void showProgressDialog(String text) {
		// Reuses the dialog built in onCreate; only a null field leads to a new one being made.
		if (m_pProgressDialog==null)
		m_pProgressDialog = new ProgressDialog(this);
		m_pProgressDialog.setMessage(text);
		m_pProgressDialog.show();
	}

	public void dismissProgressDialog() {
		if (m_pProgressDialog != null && m_pProgressDialog.isShowing()) {
			m_pProgressDialog.dismiss();
		}

	}

	@Override
	protected void onDestroy() {
		dismissProgressDialog();
		super.onDestroy();
	}

	protected void initView() {

	}

	protected void initData() {

	}
}
