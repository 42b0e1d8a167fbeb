/*
 * Stand-in for the wiki server, which cannot be had here: a small local HTTP server that answers
 * the app's wiki requests (README.md lists them) from stubs/wiki/data/wiki.json. The app reaches
 * it as its HTTP proxy, so requests arrive with the full URL in the request line.
 */
package wikistub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WikiServer {

	static final String WIKI = "/wiki/bmjh/";
	static final List<String> WIKI_HOSTS = Arrays.asList("mobile.wiki-host.example", "mobile.example", "mobile.gamewiki.example");
	static final List<String> PAGE_HOSTS = Arrays.asList("wiki.example", "m.gamesite.example", "weibo.com");

	private final JSONObject data;
	private final byte[] image;
	private final byte[] apk;
	private final HttpServer server;
	private final ExecutorService executor;
	private final List<Map<String, String>> reports = new CopyOnWriteArrayList<Map<String, String>>();
	private final List<String> requests = new CopyOnWriteArrayList<String>();
	private volatile boolean failing;
	private volatile boolean failingJson;

	private WikiServer(File dir) throws IOException {
		String text = new String(Files.readAllBytes(new File(dir, "wiki.json").toPath()), StandardCharsets.UTF_8);
		data = JSON.parseObject(text, Feature.OrderedField);
		image = Files.readAllBytes(new File(dir, "image.png").toPath());
		apk = Files.readAllBytes(new File(dir, "game.apk").toPath());
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "wiki-stub");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(executor);
		server.createContext("/", this::handle);
	}

	/** Starts on 127.0.0.1 at a free port, reading the data folder (system property wiki.data, else stubs/wiki/data). */
	public static WikiServer start() throws IOException {
		WikiServer s = new WikiServer(new File(System.getProperty("wiki.data", "stubs/wiki/data")));
		s.server.start();
		return s;
	}

	public static void main(String[] args) throws Exception {
		WikiServer s = start();
		System.out.println(s.getPort());
		System.out.flush();
		Thread.currentThread().join();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/** While true every request is answered 500 text/plain "server error". */
	public void setFailing(boolean failing) {
		this.failing = failing;
	}

	/** While true every request is answered 500 with the JSON body {"msg":"server error"}. */
	public void setFailingJson(boolean failingJson) {
		this.failingJson = failingJson;
	}

	/** The params of each report request received, in order. */
	public List<Map<String, String>> reports() {
		return new ArrayList<Map<String, String>>(reports);
	}

	/** The full URL of each request received (query percent-decoded), in order. */
	public List<String> requests() {
		return new ArrayList<String>(requests);
	}

	/** Changes the newest app version the "version" API reports. */
	public void setVersion(int code, String name) {
		synchronized (data) {
			JSONObject v = data.getJSONObject("version");
			v.put("versionCode", code);
			v.put("versionName", name);
		}
	}

	/** Makes this server the HTTP proxy of this JVM (android.net.Proxy reads http.proxyHost/Port). */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(getPort()));
		System.clearProperty("http.nonProxyHosts");
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String host = uri.getHost();
			if (host == null) {
				host = ex.getRequestHeaders().getFirst("Host");
				host = host == null ? WIKI_HOSTS.get(0) : host.replaceFirst(":\\d+$", "");
			}
			host = host.toLowerCase();
			String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
			if (host.equals("127.0.0.1") || host.equals("localhost")) {
				host = WIKI_HOSTS.get(0);
			}
			String query = uri.getRawQuery();
			requests.add("http://" + host + decode(path) + (query == null ? "" : "?" + decode(query)));
			if (failing) {
				text(ex, 500, "server error");
				return;
			}
			if (failingJson) {
				send(ex, 500, "application/json; charset=utf-8", "{\"msg\":\"server error\"}".getBytes(StandardCharsets.UTF_8));
				return;
			}
			if (!"GET".equals(ex.getRequestMethod()) && !"HEAD".equals(ex.getRequestMethod())) {
				text(ex, 405, "method not allowed");
				return;
			}
			route(ex, host, path, params(query));
		} catch (RuntimeException e) {
			e.printStackTrace();
			text(ex, 500, "server error");
		}
	}

	private void route(HttpExchange ex, String host, String path, Map<String, String> p) throws IOException {
		String lower = path.toLowerCase();
		if (lower.endsWith(".png") || lower.endsWith(".jpg")) {
			send(ex, 200, "image/png", image);
		} else if (path.startsWith("/download/")) {
			send(ex, 200, "application/vnd.android.package-archive", apk);
		} else if (PAGE_HOSTS.contains(host)) {
			page(ex, host, path);
		} else if (!WIKI_HOSTS.contains(host) || !path.startsWith(WIKI)) {
			text(ex, 404, "not found");
		} else if (path.startsWith(WIKI + "api/")) {
			Object reply = api(path.substring((WIKI + "api/").length()), p);
			if (reply == null) {
				text(ex, 404, "not found");
			} else {
				json(ex, reply);
			}
		} else {
			String name = path.substring(WIKI.length());
			Object reply = wiki(name, p);
			if (reply != null) {
				json(ex, reply);
			} else if (name.matches("\\d+|daysc|(post|tujian|wuqi|juese|renwu)/.+")) {
				page(ex, host, path);
			} else {
				text(ex, 404, "not found");
			}
		}
	}

	/** The replies under /wiki/bmjh/api/; null for an unknown name. */
	private Object api(String name, Map<String, String> p) {
		switch (name) {
			case "banner":
				return data.getJSONArray("banners");
			case "search":
				return dataList(page(filter(list("strategies"), "title", p.get("keyword"), true), p));
			case "game":
				return wrap(data.getJSONObject("game"));
			case "illustrated": {
				List<JSONObject> l = filter(list("illustrated"), "job", p.get("job"), false);
				l = filter(l, "name", p.get("name"), true);
				sort(l, p, new String[] {"hp", "atk", "sp"}, new String[] {"hp", "atk", "sp"});
				return wrap(page(l, p));
			}
			case "illustratedScreen": {
				JSONObject o = new JSONObject(true);
				o.put("job", distinct(list("illustrated"), "job"));
				return wrap(o);
			}
			case "weapon": {
				List<JSONObject> l = filter(list("weapons"), "job", p.get("job"), false);
				l = filter(l, "wptype", p.get("type"), false);
				l = filter(l, "rare", p.get("rare"), false);
				l = filter(l, "name", p.get("name"), true);
				sort(l, p, new String[] {"atk", "crt", "def"}, new String[] {"maxatk", "maxcrt", "maxdef"});
				return wrap(page(l, p));
			}
			case "weaponScreen": {
				JSONObject o = new JSONObject(true);
				o.put("job", distinct(list("weapons"), "job"));
				o.put("type", distinct(list("weapons"), "wptype"));
				o.put("rare", distinct(list("weapons"), "rare"));
				return wrap(o);
			}
			case "momo":
				return data.getJSONObject("momo");
			case "report": {
				reports.add(p);
				JSONObject o = new JSONObject(true);
				o.put("code", 0);
				return o;
			}
			case "version":
				synchronized (data) {
					return JSON.parseObject(data.getJSONObject("version").toJSONString(), Feature.OrderedField);
				}
			default:
				return null;
		}
	}

	/** The replies of the JSON lists directly under /wiki/bmjh/; null when the name is not one. */
	private Object wiki(String name, Map<String, String> p) {
		switch (name) {
			case "strategy":
				return dataList(page(list("strategies"), p));
			case "role":
				return wrap(data.getJSONArray("roles"));
			case "kcwq":
				return wrap(data.getJSONArray("kcwq"));
			case "rolecp":
				return wrap(data.getJSONArray("persons"));
			case "getRole": {
				JSONArray posts = data.getJSONObject("rolePosts").getJSONArray(String.valueOf(p.get("ids")));
				return wrap(posts == null ? new JSONArray() : posts);
			}
			case "getKcwq": {
				JSONArray lines = data.getJSONObject("kcwqLines").getJSONArray(String.valueOf(p.get("nick")));
				return wrap(lines == null ? new JSONArray() : lines);
			}
			default:
				JSONArray posts = data.getJSONObject("posts").getJSONArray(name);
				return posts == null ? null : wrap(posts);
		}
	}

	private List<JSONObject> list(String key) {
		return data.getJSONArray(key).toJavaList(JSONObject.class);
	}

	/** Keeps the entries whose field equals the value (or contains it); empty or 不限定 keeps all. */
	private static List<JSONObject> filter(List<JSONObject> in, String field, String value, boolean contains) {
		if (value == null || value.trim().isEmpty() || "不限定".equals(value)) {
			return in;
		}
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : in) {
			String v = o.getString(field);
			if (v != null && (contains ? v.contains(value) : v.equals(value))) {
				out.add(o);
			}
		}
		return out;
	}

	/** Sorts descending by the stat of the first param (in order) whose value is "desc". */
	private static void sort(List<JSONObject> l, Map<String, String> p, String[] params, String[] stats) {
		for (int i = 0; i < params.length; i++) {
			if ("desc".equalsIgnoreCase(p.get(params[i]))) {
				final String stat = stats[i];
				l.sort(Comparator.comparingDouble((JSONObject o) -> number(o.getString(stat))).reversed());
				return;
			}
		}
	}

	private static double number(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** Page P (1-based) of N entries; without pageSize all entries. */
	private static List<JSONObject> page(List<JSONObject> l, Map<String, String> p) {
		int size = (int) number(String.valueOf(p.get("pageSize")));
		if (size <= 0) {
			return l;
		}
		int page = Math.max(1, (int) number(p.getOrDefault("page", "1")));
		int from = Math.min(l.size(), (page - 1) * size);
		return new ArrayList<JSONObject>(l.subList(from, Math.min(l.size(), from + size)));
	}

	private static JSONArray distinct(List<JSONObject> l, String field) {
		LinkedHashSet<String> set = new LinkedHashSet<String>();
		for (JSONObject o : l) {
			if (o.getString(field) != null) {
				set.add(o.getString(field));
			}
		}
		return new JSONArray(new ArrayList<Object>(set));
	}

	private static JSONObject wrap(Object value) {
		JSONObject o = new JSONObject(true);
		o.put("data", value);
		return o;
	}

	private static JSONObject dataList(List<JSONObject> l) {
		JSONObject o = new JSONObject(true);
		o.put("dataList", l);
		return wrap(o);
	}

	/** An HTML page whose title is the last path segment, with a link to another page. */
	private void page(HttpExchange ex, String host, String path) throws IOException {
		String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
		String title = decode(p.substring(p.lastIndexOf('/') + 1));
		if (title.isEmpty()) {
			title = host;
		}
		title = title.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n"
				+ "<body><h1>" + title + "</h1><p>侠客 wiki</p>\n"
				+ "<a href=\"http://mobile.wiki-host.example/wiki/bmjh/daysc\">daysc</a></body></html>\n";
		send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	private static void text(HttpExchange ex, int code, String message) throws IOException {
		send(ex, code, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
	}

	private static void json(HttpExchange ex, Object reply) throws IOException {
		send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		if ("HEAD".equals(ex.getRequestMethod())) {
			ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
			ex.sendResponseHeaders(code, -1);
		} else {
			ex.sendResponseHeaders(code, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
		ex.close();
	}

	private static Map<String, String> params(String query) {
		Map<String, String> p = new LinkedHashMap<String, String>();
		if (query != null) {
			for (String pair : query.split("&")) {
				if (!pair.isEmpty()) {
					int i = pair.indexOf('=');
					String key = decode(i < 0 ? pair : pair.substring(0, i));
					p.putIfAbsent(key, i < 0 ? "" : decode(pair.substring(i + 1)));
				}
			}
		}
		return p;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}
}
