/*
 * Holds the wiki's URL constants and one entry point per request. Each entry point builds its URL
 * and query parameters, then passes the shared client a handler made for that reply. Filtered list
 * requests also pass a refresh flag that is 1 only for an unfiltered first page. init must run
 * before saveObject and loadObject, because both build their files under cacheDir, which init
 * sets.
 */
package com.briratec.bmjh.util;

import android.content.Context;
import android.net.Proxy;
import android.net.Uri;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;


/**
 * The wiki's addresses and requests. Every load method sends its request through the one shared
 * client with the handler of this package that reads its reply; results are cached as files under
 * the app's cache folder.
 */
public class AppConfig {

	/**
	 * Every other URL constant builds on this base. API_URL is the prefix of every fixed endpoint
	 * requested below.
	 */
	public static final String BASE_URL = "http://mobile.wiki-host.example/wiki/bmjh/";
	public static final String API_URL = BASE_URL + "api/";
	public static final String POST_DETAIL_URL = BASE_URL + "post/";
	public static final String ILLUSTRATED_URL = BASE_URL + "tujian/";
	public static final String NAME_DETAIL_URL = BASE_URL + "wuqi/";
	public static final String ILLUSTRATED_DETAIL_URL = BASE_URL + "juese/";
	public static final String PERSON_DETAIL_URL = BASE_URL + "renwu/";

	public static final String cachePrefix = "list_";
	public static final String dataCachePrefix = "data_";
	public static final String bannerCachePrefix = "banner_";
	public static final String adCachePrefix = "ad_";

	/**
	 * One client for all requests. This subclass gives each request its own HttpContext, and the
	 * static field keeps it for the life of the process.
	 */
	private static AsyncHttpClient client = new AppConfigHttpClient();
	private static File cacheDir;

	/** Sets the cache folder and, when the system names a proxy, sends every request through it. */
	public static void init(Context context) {
		// Cache files go in a "data" subfolder of the app's internal cache folder. mkdirs leaves
		// an existing folder as it is.
		cacheDir = new File(context.getCacheDir(), "data");
		cacheDir.mkdirs();
		// The proxy is read only here, so a proxy set later is used only after init runs again.
		if (ProxyUtil.isProxyEnabled()) {
			client.setProxy(Proxy.getDefaultHost(), Proxy.getDefaultPort());
		}
	}

	public static AsyncHttpClient getClient() {
		return client;
	}

	public static void loadMainList(ResultCallback callback) {
		client.get(API_URL + "banner", new BannerListHandler(callback));
	}

	public static void loadPostList(String url, ResultCallback callback) {
		// The caller passes the full URL, so one handler type serves any post list address.
		client.get(url, new PostListHandler(callback));
	}

	/** A role's posts are a post list. */
	public static void getRoleDetail(String url, ResultCallback callback) {
		// The caller passes the full URL, so one handler type serves any post list address.
		loadPostList(url, callback);
	}

	public static void loadStrategyDetail(String url, ResultCallback callback) {
		client.get(url, new StringListHandler(callback));
	}

	public static void loadKcwqList(String url, ResultCallback callback) {
		client.get(url, new KcwqListHandler(callback));
	}

	public static void getRoleList(String url, ResultCallback callback) {
		client.get(url, new RoleListHandler(callback));
	}

	public static void loadPersons(String url, ResultCallback callback) {
		client.get(url, new PersonListHandler(callback));
	}

	public static void loadGameList(ResultCallback callback) {
		client.get(API_URL + "game", new StrategyAdHandler(callback));
	}

	public static void getMomoList(ResultCallback callback) {
		client.get(API_URL + "momo", new MomoResponseHandler(callback));
	}

	public static void loadScreenData(ResultCallback callback) {
		client.get(API_URL + "illustratedScreen", new ScreenGlxHandler(callback));
	}

	public static void getScreenModel(ResultCallback callback) {
		client.get(API_URL + "weaponScreen", new ScreenWeaponHandler(callback));
	}

	public static void loadStrategyList(String url, int page, int pageSize, ResultCallback callback) {
		RequestParams params = new RequestParams();
		params.put("page", String.valueOf(page));
		params.put("pageSize", String.valueOf(pageSize));
		// The refresh flag depends only on the page, not on filters. The handler also gets the
		// URL's last path segment as a name. For example, a url ending in "/guide" with page 1
		// gives (1, "guide").
		client.get(url, params, new StrategyListHandler(page == 1 ? 1 : 0, Uri.parse(url).getLastPathSegment(), callback));
	}

	public static void searchStrategies(String keyword, int pageSize, int page, ResultCallback callback) {
		RequestParams params = new RequestParams();
		params.put("keyword", keyword);
		params.put("pageSize", String.valueOf(pageSize));
		params.put("page", String.valueOf(page));
		client.get(API_URL + "search", params, new SearchListHandler(callback));
	}

	/** The three orders come as the list screen keeps them: speed, hp, atk. */
	public static void loadIllustratedList(int pageSize, int page, String job, String spOrder, String hpOrder,
			String atkOrder, String name, ResultCallback callback) {
		// pageParams fills pageSize, page, job and name. The three orders follow under the
		// server's names hp, atk and sp.
		RequestParams params = pageParams(pageSize, page, job, name);
		params.put("hp", hpOrder);
		params.put("atk", atkOrder);
		params.put("sp", spOrder);
		// refresh gets every filter and order, so a non-empty one, or any page other than 1, turns
		// the flag to 0.
		client.get(API_URL + "illustrated", params,
				new IllustratedListHandler(refresh(page, job, spOrder, hpOrder, atkOrder, name), callback));
	}

	public static void searchIllustrated(int pageSize, int page, String job, String spOrder, String hpOrder,
			String atkOrder, String name, ResultCallback callback) {
		loadIllustratedList(pageSize, page, job, spOrder, hpOrder, atkOrder, name, callback);
	}

	/** The three orders come as the weapon screen keeps them: crt, atk, def. */
	public static void getWeaponList(int pageSize, int page, String job, String type, String rare, String crtOrder,
			String atkOrder, String defOrder, String name, ResultCallback callback) {
		RequestParams params = pageParams(pageSize, page, job, name);
		params.put("type", type);
		params.put("rare", rare);
		params.put("atk", atkOrder);
		params.put("crt", crtOrder);
		params.put("def", defOrder);
		// As with the illustrated list, refresh sees all seven filters. Type, rare and the three
		// orders each count as a filter.
		client.get(API_URL + "weapon", params,
				new WeaponListHandler(refresh(page, job, type, rare, crtOrder, atkOrder, defOrder, name), callback));
	}

	public static void searchWeapons(int pageSize, int page, String job, String type, String rare, String crtOrder,
			String atkOrder, String defOrder, String name, ResultCallback callback) {
		getWeaponList(pageSize, page, job, type, rare, crtOrder, atkOrder, defOrder, name, callback);
	}

	public static void reportDownload(String deviceId, String channel, String id, String url, String versionName,
			String appVersion, String action) {
		// Both report kinds use the same endpoint and differ only in the type value and the fields
		// they carry.
		report("type", "download", "deviceId", deviceId, "channel", channel, "id", id, "url", url,
				"versionName", versionName, "appVersion", appVersion, "action", action);
	}

	public static void reportAdEvent(String deviceId, String deviceModel, String id, String url, String versionName,
			String channel, String action) {
		report("type", "ad", "deviceId", deviceId, "deviceModel", deviceModel, "id", id, "url", url,
				"versionName", versionName, "channel", channel, "action", action);
	}

	/** Sends a report, given as name and value pairs, without waiting for its answer. */
	private static void report(String... pairs) {
		RequestParams params = new RequestParams();
		// pairs must hold an even count, each name followed by its value. i steps by 2, so
		// ("type","ad","id","7") gives type=ad and id=7.
		for (int i = 0; i < pairs.length; i += 2) {
			params.put(pairs[i], pairs[i + 1]);
		}
		// The reply goes to NoOpResponseHandler. Nothing here waits for it or retries.
		client.get(API_URL + "report", params, new NoOpResponseHandler());
	}

	public static void saveObject(Serializable object, String key) {
		try {
			// The key is the file name under cacheDir. Saving again under the same key overwrites
			// the file.
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(cacheDir, key)));
			try {
				out.writeObject(object);
			} finally {
				// Closed in finally so the file is released even when writeObject throws, for
				// example on an object that cannot be serialized.
				out.close();
			}
		} catch (Exception e) {
			// A failure is only printed, and the caller gets no sign that nothing was saved.
			e.printStackTrace();
		}
	}

	/** The object saved under key, or null when none was saved or it cannot be read. */
	public static Object loadObject(String key) {
		File file = new File(cacheDir, key);
		// A missing file gives null without opening a stream.
		if (!file.exists()) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			try {
				// The caller casts the result. A class that changed incompatibly since saving
				// makes readObject throw, which yields null below.
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Shared by the illustrated and weapon lists. job and name go in exactly as given.
	 */
	private static RequestParams pageParams(int pageSize, int page, String job, String name) {
		RequestParams params = new RequestParams();
		params.put("pageSize", String.valueOf(pageSize));
		params.put("page", String.valueOf(page));
		params.put("job", job);
		params.put("name", name);
		return params;
	}

	/** 1 for an unfiltered first page, whose reply may replace the cached list. */
	private static int refresh(int page, String... filters) {
		// For example, page 1 with every filter null or "" gives 1. Page 1 with job "x", or page 2
		// with no filters, gives 0.
		if (page != 1) {
			return 0;
		}
		for (String filter : filters) {
			if (filter != null && filter.length() > 0) {
				return 0;
			}
		}
		return 1;
	}
}
