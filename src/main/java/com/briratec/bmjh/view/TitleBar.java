package com.briratec.bmjh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briratec.bmjh.R;

/**
 * Title bar of the titled screens: back arrow (ll_title_bar_left / iv_title_bar_left), centred
 * title (tv_title_bar_center, with an optional logo) and right button (btn_title_bar_right).
 * The screens find these ids and set the text and click listeners themselves.
 */
public class TitleBar extends RelativeLayout {

	public TitleBar(Context context) {
		super(context);
		init(context, null);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
		if (getBackground() == null) {
			setBackgroundColor(0xFF2F3540);
		}
		View leftLayout = findViewById(R.id.ll_title_bar_left);
		ImageView leftImage = (ImageView) findViewById(R.id.iv_title_bar_left);
		ImageView centerImage = (ImageView) findViewById(R.id.iv_title_bar_center);
		TextView centerText = (TextView) findViewById(R.id.tv_title_bar_center);
		Button rightButton = (Button) findViewById(R.id.btn_title_bar_right);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
		leftLayout.setVisibility(visibility(a, R.styleable.TitleBar_leftContentVisible, true));
		leftImage.setVisibility(visibility(a, R.styleable.TitleBar_leftImageVisible, true));

		if (a.hasValue(R.styleable.TitleBar_centerText)) {
			centerText.setText(a.getString(R.styleable.TitleBar_centerText));
		}
		centerText.setTextColor(a.getColor(R.styleable.TitleBar_centerTextColor, Color.WHITE));
		centerText.setVisibility(visibility(a, R.styleable.TitleBar_centerTextVisible, true));
		// The centre image is the app's logo (its launcher icon).
		centerImage.setVisibility(visibility(a, R.styleable.TitleBar_centerImageVisible, false));
		if (centerImage.getVisibility() == VISIBLE) {
			centerImage.setImageResource(context.getApplicationInfo().icon);
		}

		if (a.hasValue(R.styleable.TitleBar_rightText)) {
			rightButton.setText(a.getString(R.styleable.TitleBar_rightText));
		}
		if (!a.getBoolean(R.styleable.TitleBar_rightTextVisible, true)) {
			rightButton.setText("");
		}
		rightButton.setTextColor(a.getColor(R.styleable.TitleBar_rightTextColor, Color.WHITE));
		rightButton.setVisibility(visibility(a, R.styleable.TitleBar_rightContentVisible, true));
		a.recycle();
	}

	private static int visibility(TypedArray a, int index, boolean defValue) {
		return a.getBoolean(index, defValue) ? VISIBLE : GONE;
	}
}
