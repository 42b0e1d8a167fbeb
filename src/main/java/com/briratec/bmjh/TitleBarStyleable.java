package com.briratec.bmjh;

/**
 * Index constants point into TitleBar, e.g. TitleBar_centerText = 2 selects the third id. Keep
 * both in the same order.
 */
public final class TitleBarStyleable {
	public static final int[] TitleBar = { 2130771968, 2130771969, 2130771970,
			2130771971, 2130771972, 2130771973, 2130771974, 2130771975,
			2130771976, 2130771977 };

	public static final int TitleBar_centerImageVisible = 5;
	public static final int TitleBar_centerText = 2;
	public static final int TitleBar_centerTextColor = 3;
	public static final int TitleBar_centerTextVisible = 4;
	public static final int TitleBar_leftContentVisible = 0;
	public static final int TitleBar_leftImageVisible = 1;
	public static final int TitleBar_rightContentVisible = 7;
	public static final int TitleBar_rightText = 6;
	public static final int TitleBar_rightTextColor = 8;
	public static final int TitleBar_rightTextVisible = 9;
}
