/*
 * Checks the app version request at start and from the Settings row, then the other Settings rows,
 * and finally the exit from the home screen, which must stop a running download and close every
 * screen. The stub server is shared through WikiTestBase, so each test sets the version it needs
 * and the @After method puts back a newer one. Service starts are not run by Robolectric:
 * nextService takes the queued intent, and the test drives DownloadService with it.
 */
package com.briratec.bmjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.briratec.bmjh.activity.AboutUsActivity;
import com.briratec.bmjh.activity.MainActivity;
import com.briratec.bmjh.activity.SettingActivity;
import com.briratec.bmjh.activity.WebViewActivity;
import com.briratec.bmjh.download.DownloadData;
import com.briratec.bmjh.download.DownloadHelper;
import com.briratec.bmjh.download.DownloadService;
import com.briratec.bmjh.model.GameModel;
import com.briratec.bmjh.util.DeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicBoolean;

/** Version check, the rows of Settings, and the exit from the home screen. */
public class SettingsTest extends WikiTestBase {

	/**
	 * The version request address: the equal-version case counts how often it has been logged to
	 * know that a second check was made.
	 */
	private static final String VERSION_URL = "http://mobile.wiki-host.example/wiki/bmjh/api/version";

	private BaseApplication app;

	@Before
	public void app() {
		// Used as context for preferences, the clipboard, strings and the download helpers.
		app = (BaseApplication) RuntimeEnvironment.getApplication();
	}

	@After
	public void newerVersionAgain() {
		// The server is static and shared, so a version of 1 left here would suppress the update
		// dialog in later tests.
		server.setVersion(2, "1.1");
	}

	@Test
	public void newerVersionAtStartOffersTheUpdateAndEqualShowsNothing() {
		start(MainActivity.class, null);
		// The check answers asynchronously; waitFor keeps running the main looper until the dialog
		// exists.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本 1.1", shadowOf(dialog).getTitle());
		tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		// Confirming the update queues a start intent for DownloadService; nextService skips any
		// other operations queued before it.
		DownloadData data = (DownloadData) nextService(DownloadService.OPERATION_START)
				.getSerializableExtra(DownloadService.EXTRA_DATA);
		assertEquals("http://mobile.wiki-host.example/download/bmjh.apk", data.getDownloadPath());

		server.setVersion(1, "1.0");
		// Requests logged so far. If 5 were logged, the new check must appear at index 5 or later
		// for the wait to end.
		final int asked = server.requests().size();
		start(MainActivity.class, null);
		waitFor(() -> server.requests().lastIndexOf(VERSION_URL) >= asked);
		settle();
		// After a second of looping the latest alert dialog is still the first one, so an equal
		// version opened no new dialog.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void versionRowShowsProgressThenToastOrDialog() {
		SettingActivity settings = start(SettingActivity.class, null);
		server.setVersion(1, "1.0");
		settings.findViewById(R.id.ll_setting_app_version).performClick();
		// The same progress dialog object is kept and checked on every later tap, so each tap must
		// show that dialog again.
		final Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()) && !progress.isShowing());

		// With a failing server only the hiding of the progress dialog is required; no toast or
		// dialog text is checked.
		server.setFailing(true);
		settings.findViewById(R.id.ll_setting_app_version).performClick();
		assertTrue(progress.isShowing());
		waitFor(() -> !progress.isShowing());

		server.setFailing(false);
		server.setVersion(2, "1.1");
		settings.findViewById(R.id.ll_setting_app_version).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !progress.isShowing());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void settingRowsDoTheirWork() {
		SettingActivity settings = start(SettingActivity.class, null);
		// The push state is read back from the "working" flag in this preferences file.
		SharedPreferences push = app.getSharedPreferences("push_service", Context.MODE_PRIVATE);
		TextView pushText = (TextView) settings.findViewById(R.id.tv_setting_activity_push);
		boolean first = false;
		// Two taps: after each one the label and DeviceInfo.isPushSkipped must agree with the
		// stored flag, and the second tap must store the opposite of the first. For example, true
		// then false.
		for (int tap = 0; tap < 2; tap++) {
			settings.findViewById(R.id.slideSwitch1).performClick();
			boolean on = push.getBoolean("working", false);
			assertEquals(on ? "接收活动推送提醒" : "关闭活动提醒推送", pushText.getText().toString());
			assertEquals(!on, DeviceInfo.isPushSkipped());
			assertTrue(tap == 0 || on != first);
			first = on;
		}
		// Opening Settings again shows the switch as it was left: a tap turns it the other way.
		SettingActivity again = start(SettingActivity.class, null);
		// A new Settings screen must show the same push label as the old one.
		assertEquals(pushText.getText(), ((TextView) again.findViewById(R.id.tv_setting_activity_push)).getText());
		again.findViewById(R.id.slideSwitch1).performClick();
		// The default is the last stored value, so a missing key would make this fail. One tap
		// from the restored state must flip it.
		assertEquals(!first, push.getBoolean("working", first));

		settings.findViewById(R.id.ll_setting_weixin_itmo).performClick();
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("studio_wechat", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("已复制", ShadowToast.getTextOfLatestToast());
		// Each link row must open WebViewActivity with its address and a title taken from the
		// string resource.
		opens(settings, R.id.ll_setting_home_itmo, "http://m.gamesite.example/", R.string.home);
		opens(settings, R.id.ll_setting_weibo_itmo, "http://weibo.com/u/0000000000", R.string.weibo);

		settings.findViewById(R.id.ll_setting_about_itmo).performClick();
		AboutUsActivity about = next(settings, AboutUsActivity.class);
		// A non-back key leaves the about screen open; the back key then finishes it.
		otherKeyStays(about);
		about.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(about.isFinishing());
		settings.findViewById(R.id.ll_setting_about_itmo).performClick();
		about = next(settings, AboutUsActivity.class);
		// The title bar arrow closes only the about screen. Settings stays open until its own
		// arrow is tapped.
		about.findViewById(R.id.iv_title_bar_left).performClick();
		assertTrue(about.isFinishing());
		assertFalse(settings.isFinishing());
		settings.findViewById(R.id.iv_title_bar_left).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void exitAsksThenStopsDownloadsAndFinishesEveryScreen() throws Exception {
		// An equal version keeps the update dialog away, so the latest alert dialog is the exit
		// question.
		server.setVersion(1, "1.0");
		MainActivity main = start(MainActivity.class, null);
		main.findViewById(R.id.btn_title_search_right).performClick();
		// Settings stays open under the home screen so that the exit can be checked to finish it
		// too.
		SettingActivity settings = next(main, SettingActivity.class);

		// A download that is still running: a local server sends its bytes slowly.
		final AtomicBoolean cut = new AtomicBoolean();
		// Port 0 picks a free port; backlog 1 on loopback is enough for the single download
		// connection.
		final ServerSocket slow = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		Thread sender = new Thread(() -> {
			try (Socket s = slow.accept()) {
				OutputStream out = s.getOutputStream();
				// The header promises 1000000 bytes. At 100 bytes every 20 ms that takes 10000 ×
				// 20 ms = 200 s, so the download is still running when the exit comes.
				out.write("HTTP/1.0 200 OK\r\nContent-Length: 1000000\r\n\r\n".getBytes());
				for (int i = 0; i < 10000; i++) {
					out.write(new byte[100]);
					Thread.sleep(20);
				}
			} catch (Exception e) {
				// Any failure, such as a write after the client has closed the socket, marks the
				// connection as cut.
				cut.set(true);
			}
		});
		// A daemon thread cannot keep the test JVM alive if the download is never cut.
		sender.setDaemon(true);
		sender.start();
		GameModel game = new GameModel();
		game.setId("301");
		game.setUrl("http://127.0.0.1:" + slow.getLocalPort() + "/download/slow.apk");
		DownloadData data = DownloadHelper.createDownloadData(game, 1);
		DownloadHelper.startDownload(app, data);
		// The queued start intent is run through a built service, which begins the slow download.
		Robolectric.buildService(DownloadService.class, nextService(DownloadService.OPERATION_START)).create()
				.startCommand(0, 1);
		assertEquals(DownloadHelper.STATE_DOWNLOADING, DownloadHelper.getDownloadState(app, data));

		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.exit_the_app), shadowOf(dialog).getMessage());
		// Declining closes the dialog, keeps the home screen and queues no exit operation.
		tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
		assertNull(nextService(DownloadService.OPERATION_EXIT));

		main.onBackPressed();
		// Confirming must finish both the home screen and Settings, and queue an exit operation.
		tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(main.isFinishing() && settings.isFinishing());
		ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class,
				nextService(DownloadService.OPERATION_EXIT)).create().startCommand(0, 1);
		// The exit operation must end with the service stopping itself.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		// The sender's writes fail once the download's connection is closed by the exit.
		waitFor(() -> cut.get());
		slow.close();
		// The stopped download is left in the restart state and stays in the service's list for
		// type 1 under its id.
		assertEquals(DownloadHelper.STATE_RESTART, DownloadHelper.getDownloadState(app, data));
		assertEquals("301", service.get().getDownloadList(1).get(0).getDownloadId());
	}

	private static void opens(SettingActivity settings, int row, String url, int title) {
		settings.findViewById(row).performClick();
		// Taking the next started activity also removes it, so each row is checked against its own
		// intent.
		Intent intent = shadowOf(settings).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(url, intent.getStringExtra(WebViewActivity.EXTRA_DETAIL_URL));
		assertEquals(settings.getString(title), intent.getStringExtra(WebViewActivity.EXTRA_TITLE));
	}

	/** A tap on a dialog button: its listener runs from the main looper. */
	private static void tap(View button) {
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Loops the main looper for a second, so that answers on their way are handled. */
	private static void settle() {
		// waitFor runs the looper until this moment passes, which is about one second plus one
		// short sleep.
		long end = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() > end);
	}
}
