/*
 * Hosts an InformationFragment in the generic fragment container, adding it in onCreate with one
 * committed transaction after the container layout is set.
 */
package com.briratec.bmjh.activity;

import android.os.Bundle;

import com.briratec.bmjh.BaseFragmentActivity;
import com.briratec.bmjh.R;
import com.briratec.bmjh.dialog.InformationFragment;

public class InformationActivity extends BaseFragmentActivity {

	private InformationFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment);
		fragment=new InformationFragment();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.fl_fragment, fragment).commit();
	}
}
