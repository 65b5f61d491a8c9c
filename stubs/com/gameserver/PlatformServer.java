/*
 * Stand-in for the game's platform server (outside code that cannot be had here): a small local
 * HTTP server answering /initinfos.php, /accountverify.php, /ordercreate.php and
 * /ordercallback.php the way the client code expects. Requests are POST forms with a signed,
 * Base64 "data" field; replies are {"code":..,"msg":..,"data":..} with data signed the same way.
 * Orders only count as paid after the test's own markPaid(orderId).
 */
package com.gameserver;

import com.dorvazo.kinside.security.Security;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class PlatformServer {
	private final int port;
	private final String key;
	private final String base;
	private final Map<String, String> orders = new ConcurrentHashMap<String, String>(); // order -> uid
	private final Set<String> paid = ConcurrentHashMap.newKeySet();
	private final AtomicInteger counter = new AtomicInteger();
	private HttpServer server;
	private ExecutorService executor;

	public PlatformServer(int port, String platformKey) {
		this.port = port;
		this.key = platformKey;
		this.base = "http://127.0.0.1:" + port;
	}

	/** Binds 127.0.0.1:port; a bind failure is thrown as UncheckedIOException. */
	public void start() {
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		executor = Executors.newSingleThreadExecutor();
		server.setExecutor(executor);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String reply;
				try {
					reply = answer(ex.getRequestURI().getPath(), readForm(ex.getRequestBody()));
				} catch (Exception e) {
					reply = error("server error: " + e);
				}
				byte[] bytes = reply.getBytes("UTF-8");
				ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				ex.sendResponseHeaders(200, bytes.length);
				OutputStream out = ex.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		server.start();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
	}

	/** Test hook: the player has paid this order, so /ordercallback.php now answers code 1. */
	public void markPaid(String orderId) {
		paid.add(orderId);
	}

	private String answer(String path, Map<String, String> form) throws Exception {
		String data = form.get("data");
		String plain = null;
		try {
			plain = (data == null || data.length() == 0) ? null : Security.decryption(key, data, null);
		} catch (RuntimeException e) {
			plain = null; // undecodable Base64
		}
		if (plain == null) {
			return error("bad data or sign");
		}
		JSONObject in = new JSONObject(plain);
		JSONObject out = new JSONObject();
		String msg = "ok";
		if ("/initinfos.php".equals(path)) {
			if (!in.has("channelid")) return error("missing channelid");
			out.put("channelid", in.getString("channelid"));
		} else if ("/accountverify.php".equals(path)) {
			if (!in.has("uid") || !in.has("token")) return error("missing uid or token");
			String[] fields = {"uid", "username", "nickname", "token", "email", "avatar", "ext"};
			for (String f : fields) {
				out.put(f, in.optString(f, ""));
			}
			out.put("srvlists_url", base + "/srvlists");
			out.put("resource_url", base + "/resource");
		} else if ("/ordercreate.php".equals(path)) {
			if (!in.has("uid") || !in.has("server")) return error("missing uid or server");
			String uid = in.getString("uid");
			String order = "O" + uid + "S" + in.getString("server") + "N" + counter.incrementAndGet();
			orders.put(order, uid);
			out.put("order", order);
		} else if ("/ordercallback.php".equals(path)) {
			if (!in.has("order")) return error("missing order");
			String order = in.getString("order");
			if (!orders.containsKey(order)) return error("unknown order");
			if (!paid.contains(order)) return error("unpaid");
			out.put("order", order);
			msg = "支付成功";
		} else {
			return error("unknown path " + path);
		}
		JSONObject reply = new JSONObject();
		reply.put("code", 1);
		reply.put("msg", msg);
		reply.put("data", Security.encryption(key, out.toString(), null));
		return reply.toString();
	}

	private static String error(String msg) {
		try {
			return new JSONObject().put("code", 0).put("msg", msg).toString();
		} catch (Exception e) {
			return "{\"code\":0,\"msg\":\"error\"}";
		}
	}

	private static Map<String, String> readForm(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(buf.toByteArray(), "UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}
}
