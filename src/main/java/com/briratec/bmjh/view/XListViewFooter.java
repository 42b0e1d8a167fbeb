package com.briratec.bmjh.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Footer row of XListView: a hint text that says whether more can be loaded or is loading.
 */
public class XListViewFooter extends LinearLayout {
	public static final int STATE_NORMAL = 0;
	public static final int STATE_LOADING = 2;

	private TextView hintView;
	private int state = STATE_NORMAL;

	public XListViewFooter(Context context) {
		super(context);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		hintView = new TextView(context);
		hintView.setGravity(Gravity.CENTER);
		hintView.setTextColor(Color.GRAY);
		hintView.setPadding(padding, padding, padding, padding);
		addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		setState(STATE_NORMAL);
	}

	/**
	 * 0 normal ("查看更多"), 2 loading ("正在加载..."); any other value counts as normal.
	 */
	public void setState(int state) {
		this.state = state == STATE_LOADING ? STATE_LOADING : STATE_NORMAL;
		hintView.setText(this.state == STATE_LOADING ? "正在加载..." : "查看更多");
	}

	public int getState() {
		return state;
	}

	/**
	 * Shows the given text in place of the state hint.
	 */
	public void setmHintView(String hint) {
		hintView.setText(hint);
		hintView.setVisibility(VISIBLE);
	}

	void show() {
		hintView.setVisibility(VISIBLE);
	}

	void hide() {
		hintView.setVisibility(GONE);
	}
}
