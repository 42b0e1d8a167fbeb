package com.briratec.bmjh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch drawn on a canvas: a green track with the knob on the right when on, a grey one
 * with the knob on the left when off, the state's label beside the knob. A tap flips it and
 * tells the listener; setStatus does not.
 */
public class SlideSwitch extends View {
	private static final int COLOR_ON = 0xFF4CAF50;
	private static final int COLOR_OFF = 0xFF9E9E9E;

	private boolean status;
	private String onLabel = "开";
	private String offLabel = "关";
	private SwitchChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();

	public SlideSwitch(Context context) {
		super(context);
		init();
	}

	public SlideSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SlideSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setClickable(true);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setLabels(String on, String off) {
		onLabel = on;
		offLabel = off;
		invalidate();
	}

	public void setStatus(boolean on) {
		status = on;
		invalidate();
	}

	public void setOnSwitchChangedListener(SwitchChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean performClick() {
		status = !status;
		invalidate();
		if (listener != null) {
			listener.onSwitchChanged(this, status ? 1 : 0);
		}
		super.performClick();
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (56 * density), widthMeasureSpec),
				resolveSize((int) (28 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float width = getWidth();
		float height = getHeight();
		float radius = height / 2;
		track.set(0, 0, width, height);
		paint.setColor(status ? COLOR_ON : COLOR_OFF);
		canvas.drawRoundRect(track, radius, radius, paint);

		paint.setColor(Color.WHITE);
		float knobX = status ? width - radius : radius;
		canvas.drawCircle(knobX, radius, radius * 0.8f, paint);

		String label = status ? onLabel : offLabel;
		if (label != null && label.length() > 0) {
			// The label is centred in the part of the track the knob leaves free.
			float labelX = status ? (width - 2 * radius) / 2 : 2 * radius
					+ (width - 2 * radius) / 2;
			Paint.FontMetrics fm = paint.getFontMetrics();
			canvas.drawText(label, labelX, radius - (fm.ascent + fm.descent) / 2, paint);
		}
	}
}
