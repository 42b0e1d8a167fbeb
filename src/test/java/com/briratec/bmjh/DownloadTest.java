package com.briratec.bmjh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.briratec.bmjh.activity.InformationActivity;
import com.briratec.bmjh.activity.SettingActivity;
import com.briratec.bmjh.activity.StateListener;
import com.briratec.bmjh.download.DownloadData;
import com.briratec.bmjh.download.DownloadEventHub;
import com.briratec.bmjh.download.DownloadHelper;
import com.briratec.bmjh.download.DownloadListener;
import com.briratec.bmjh.download.DownloadService;
import com.briratec.bmjh.util.AppConfig;
import com.briratec.bmjh.util.ResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The recommended game and the Momo row: download through DownloadService, install, report. */
public class DownloadTest extends WikiTestBase {

	private static final String GAME_URL = "http://mobile.wiki-host.example/download/jhgame.apk";
	private static final String APK = "application/vnd.android.package-archive";

	private final List<String> finished = new CopyOnWriteArrayList<String>();
	private final DownloadListener recorder = (type, args) -> {
		if (type == 100 && "action_download_finish".equals(args[0])) {
			finished.add((String) args[1]);
		}
	};
	private BaseApplication app;

	@Before
	public void listen() {
		app = (BaseApplication) RuntimeEnvironment.getApplication();
		DownloadEventHub.getInstance().register(recorder);
	}

	@After
	public void stopListening() {
		DownloadEventHub.getInstance().unregister(recorder);
	}

	@Test
	public void gameRowReportsDownloadsInstallsAndKeepsTheRecord() throws Exception {
		InformationActivity info = start(InformationActivity.class, null);
		Intent open = tapGameRow(info);
		assertEquals(GAME_URL, reports("ad", "click", "101").get(0).get("url"));
		assertFalse(open.getBooleanExtra("flags", true));
		Intent start = nextService(DownloadService.OPERATION_START);
		DownloadData data = data(start);
		assertEquals(GAME_URL, data.getDownloadPath());
		assertEquals(1, data.getDownloadType());
		run(start);

		SettingActivity settings = start(SettingActivity.class, open);
		final ListView games = (ListView) settings.findViewById(R.id.down_game_list);
		waitFor(() -> finished.contains("101") && row(games, 0) != null);
		assertEquals(1, games.getCount());
		assertEquals("侠客江湖", text(row(games, 0), R.id.tv_item_game_name));
		assertEquals("安装", text(row(games, 0), R.id.tv_item_game_download));
		assertEquals(View.GONE, row(games, 0).findViewById(R.id.pb_item_game_download).getVisibility());

		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(APK, install.getType());
		assertArrayEquals(Files.readAllBytes(new File("stubs/wiki/data/game.apk").toPath()),
				Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		assertTrue(server.requests().contains(GAME_URL));
		waitFor(() -> reports("download", "complete", "101").size() == 1);
		assertEquals(GAME_URL, reports("download", "complete", "101").get(0).get("url"));

		// A new start of the app: the records are read again.
		ReflectionHelpers.setStaticField(DownloadService.class, "downloadManager", null);
		DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
		assertEquals("101", service.getDownloadList(1).get(0).getDownloadId());
		assertEquals(DownloadHelper.STATE_DOWNLOADED, DownloadHelper.getDownloadState(app, data));
	}

	@Test
	public void installedGameStartsNothingAndSettingsFiresTheMomoCallback() {
		PackageInfo game = new PackageInfo();
		game.packageName = "com.example.jhgame";
		shadowOf(app.getPackageManager()).installPackage(game);
		Intent open = tapGameRow(start(InformationActivity.class, null));
		assertTrue(open.getBooleanExtra("flags", false));
		assertNull(nextService(DownloadService.OPERATION_START));
		final ListView momo = (ListView) start(SettingActivity.class, open).findViewById(R.id.xlv_setting_list);
		waitFor(() -> row(momo, 0) != null);
		assertEquals("111", data(nextService(DownloadService.OPERATION_START)).getDownloadId());
	}

	@Test
	public void momoRowActsOnItsStateWhenTheCallbackFires() {
		final ListView momo = momoList();
		assertEquals(app.getString(R.string.momo_title), text(row(momo, 0), R.id.tv_item_momo_name));
		assertEquals(app.getString(R.string.momo_sub_title), text(row(momo, 0), R.id.tv_item_momo_introduce));
		assertEquals("下载", text(row(momo, 0), R.id.tv_item_momo_download));
		assertNull(nextService(DownloadService.OPERATION_START));

		fire(momo);
		Intent start = nextService(DownloadService.OPERATION_START);
		assertEquals(DownloadHelper.TYPE_MOMO, data(start).getDownloadType());
		run(start);
		waitFor(() -> finished.contains("111") && "安装".equals(text(row(momo, 0), R.id.tv_item_momo_download)));
		assertNull(nextService(DownloadService.OPERATION_START));
		assertEquals(APK, shadowOf(app).getNextStartedActivity().getType());
		assertTrue(reports("download", "complete", "111").isEmpty());
	}

	@Test
	public void failedMomoDownloadShowsItAndTheCallbackRestartsIt() {
		final ListView momo = momoList();
		fire(momo);
		server.setFailing(true);
		run(nextService(DownloadService.OPERATION_START));
		waitFor(() -> {
			((BaseAdapter) momo.getAdapter()).notifyDataSetChanged();
			return "下载失败".equals(text(row(momo, 0), R.id.tv_item_momo_introduce));
		});
		server.setFailing(false);
		fire(momo);
		run(nextService(DownloadService.OPERATION_START));
		waitFor(() -> finished.contains("111"));
	}

	/** Scrolls to the game row once the game is in, taps it; returns the intent that opens Settings. */
	private static Intent tapGameRow(InformationActivity info) {
		final ListView list = (ListView) info.findViewById(R.id.xlv_information_list);
		waitFor(() -> list.getCount() > 10);
		list.setSelection(5 + list.getHeaderViewsCount());
		waitFor(() -> row(list, 5) != null && row(list, 5).hasOnClickListeners());
		final int clicks = reports("ad", "click", "101").size();
		row(list, 5).performClick();
		waitFor(() -> reports("ad", "click", "101").size() > clicks);
		Intent open = shadowOf(info).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getBooleanExtra("flag", false));
		return open;
	}

	private static ListView momoList() {
		final ListView momo = (ListView) start(SettingActivity.class, null).findViewById(R.id.xlv_setting_list);
		waitFor(() -> row(momo, 0) != null);
		return momo;
	}

	/** Reports are fire and forget: a dozen of them leave the client free for the next load. */
	@Test
	public void reportsLeaveTheClientFreeForLaterLoads() {
		int before = server.reports().size();
		for (int i = 0; i < 12; i++) {
			AppConfig.reportAdEvent("device", "model", "101", GAME_URL, "1.2", "wiki", "click");
		}
		waitFor(() -> server.reports().size() == before + 12);
		final List<Object> banners = new ArrayList<Object>();
		AppConfig.loadMainList(new ResultCallback() {
			public void onSuccess(Object o, Object... p) {
				banners.add(o);
			}

			public void onFailure(Object o, Object... p) {
			}
		});
		waitFor(() -> banners.size() == 1);
		assertEquals(3, ((List<?>) banners.get(0)).size());
	}

	private static void run(Intent intent) {
		Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
	}

	private static DownloadData data(Intent start) {
		return (DownloadData) start.getSerializableExtra(DownloadService.EXTRA_DATA);
	}

	/** The state callback of the Momo row, then a new binding of the row. */
	private static void fire(ListView momo) {
		((StateListener) momo.getAdapter()).onStateChanged(true);
		((BaseAdapter) momo.getAdapter()).notifyDataSetChanged();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static View row(ListView list, int position) {
		int i = position + list.getHeaderViewsCount() - list.getFirstVisiblePosition();
		return i >= 0 && i < list.getChildCount() ? list.getChildAt(i) : null;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static List<Map<String, String>> reports(String type, String action, String id) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> r : server.reports()) {
			if (type.equals(r.get("type")) && action.equals(r.get("action")) && id.equals(r.get("id"))) {
				found.add(r);
			}
		}
		return found;
	}
}
