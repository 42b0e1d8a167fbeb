/*
 * Turns server time strings into day dates. Input that is all digits is taken as epoch seconds,
 * other input as a full timestamp, and input that cannot be read comes back unchanged.
 */
package com.briratec.bmjh.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

	/**
	 * "yyyy-MM-dd HH:mm:ss" or epoch seconds to "yyyy-MM-dd"; anything else is returned as is.
	 */
	public static String formatDate(String time) {
		if (time == null || time.length() == 0) {
			return time;
		}
		SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		try {
			if (time.matches("\\d+")) {
				// Seconds times 1000 gives milliseconds. The day follows the device time zone, so
				// "0" gives 1970-01-01 at UTC or any zone east of it.
				return out.format(new Date(Long.parseLong(time) * 1000L));
			}
			return out.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time));
		} catch (ParseException e) {
			return time;
		} catch (NumberFormatException e) {
			// A digit string too long for a long lands here.
			return time;
		}
	}

	public static String format(String time) {
		return formatDate(time);
	}
}
