package com.briratec.bmjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briratec.bmjh.activity.MainActivity;
import com.briratec.bmjh.activity.PersoActivity;
import com.briratec.bmjh.download.DownloadService;
import com.briratec.bmjh.util.DeviceInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app as Android starts it: the application from the manifest, then the launcher. */
public class AppStartTest extends WikiTestBase {

	private static final int[] MENU = { R.id.ll_main_one, R.id.ll_main_two, R.id.ll_main_third, R.id.ll_main_four,
			R.id.ll_main_five, R.id.ll_main_six, R.id.ll_main_seven, R.id.ll_main_eight, R.id.ll_main_nine,
			R.id.ll_main_ten, R.id.ll_main_eleven };
	private static final int[] LABELS = { R.string.str_main_one, R.string.str_main_two, R.string.str_main_third,
			R.string.str_main_four, R.string.str_main_five, R.string.str_main_six, R.string.str_main_seven,
			R.string.str_main_eight, R.string.str_main_nine, R.string.str_main_ten, R.string.str_main_eleven };

	@Test
	public void appStartsAndHomeOpensItsSections() {
		BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
		assertTrue(ImageLoader.getInstance().isInited());
		String deviceId = DeviceInfo.getDeviceId();
		assertFalse(deviceId.isEmpty());
		assertEquals(deviceId, DeviceInfo.getDeviceId());
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull((EditText) main.findViewById(R.id.edit_title_search));
		for (int i = 0; i < MENU.length; i++) {
			LinearLayout entry = (LinearLayout) main.findViewById(MENU[i]);
			assertTrue(texts(entry).contains(app.getString(LABELS[i])));
		}
		main.findViewById(R.id.ll_main_nine).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(PersoActivity.class.getName(), next.getComponent().getClassName());
	}

	private static String texts(LinearLayout layout) {
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof TextView) {
				all.append(((TextView) layout.getChildAt(i)).getText());
			}
		}
		return all.toString();
	}
}
