/*
 * Stands in for the app's API server, which cannot be had. It serves what service/ApiClient.java calls:
 * POST kbs, like, hospitals and feedback, and GET version and attachment. It works on its own small
 * in-memory data and answers in the JSON shapes the app's handlers parse (LibKnowledgeResponseHandler,
 * KnowledgeListHandler, LibLikesResponseHandler, KnowledgeAgreeResponseHandler,
 * HospitalListResponseHandler, UserFeedbackVersionCallback, VersionCheckHandler, DownloadQueue).
 * The JDK's com.sun.net.httpserver, bound to 127.0.0.1, with the org.json the app uses. Point the app
 * at it with the system property sunflower.api.base = baseUrl().
 */
package com.priveren.sunflower.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ApiServer {

	/** The setting that replaces the app's API base (ApiClient, ItemAdapter, KnowledgeDetailActivity). */
	public static final String BASE_PROPERTY = "sunflower.api.base";

	/** One request as received: path is relative to the base ("kbs"), body is the parsed JSON object or null. */
	public static final class Recorded {
		public final String method, path, query, rawBody;
		public final JSONObject body;
		Recorded(String method, String path, String query, String rawBody, JSONObject body) {
			this.method = method; this.path = path; this.query = query; this.rawBody = rawBody; this.body = body;
		}
		@Override public String toString() { return method + " " + path + (query == null ? "" : "?" + query) + " " + rawBody; }
	}

	/** A knowledge article. updateDate is "yyyy-MM-dd HH:mm:ss", compared with the request's After. */
	public static final class Article {
		public final int id; public final String globalId;
		public int category; public String title, excerpt, content, updateDate, fileId; public long likes; public boolean deleted;
		Article(int id, int category, String title, String updateDate, String fileId, long likes) {
			this.id = id; this.globalId = String.format("5f1c0000-0000-4000-8000-%012d", id); this.category = category;
			this.title = title; this.excerpt = title + " 摘要"; this.updateDate = updateDate; this.fileId = fileId; this.likes = likes;
			this.content = "<html><head></head><body><h3>" + title + "</h3><p>" + excerpt + "</p></body></html>";
		}
	}

	public static final class Hospital {
		public final int id; public String name, province, city, address, department, updateDate; public double latitude, longitude; public boolean deleted;
		Hospital(int id, String name, String province, String city, String address, double latitude, double longitude, String updateDate) {
			this.id = id; this.name = name; this.province = province; this.city = city; this.address = address;
			this.latitude = latitude; this.longitude = longitude; this.updateDate = updateDate; this.department = "<p>肿瘤科、放疗科</p>";
		}
	}

	public final List<Recorded> requests = Collections.synchronizedList(new ArrayList<Recorded>());
	/** Bodies received by POST feedback, in order. */
	public final List<JSONObject> feedback = Collections.synchronizedList(new ArrayList<JSONObject>());
	public final List<Article> articles = new CopyOnWriteArrayList<Article>();
	public final List<Hospital> hospitals = new CopyOnWriteArrayList<Hospital>();
	/** Attachment bytes by file name (FileId). */
	public final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();

	private volatile String version = "1.0.9";
	private volatile String feedbackVersion = "1";
	private final HttpServer server;

	private ApiServer(int port) throws IOException {
		seed();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api/", this::handle);
	}

	/** Starts on a free port of 127.0.0.1. */
	public static ApiServer start() throws IOException { return start(0); }

	public static ApiServer start(int port) throws IOException {
		ApiServer s = new ApiServer(port);
		s.server.start();
		return s;
	}

	public void stop() { server.stop(0); }

	public int port() { return server.getAddress().getPort(); }

	/** E.g. "http://127.0.0.1:18080/api/"; the app appends "kbs", "attachment?..." and so on. */
	public String baseUrl() { return "http://127.0.0.1:" + port() + "/api/"; }

	/** The version GET version answers, without quotes (sent as the JSON string "1.0.9"). */
	public void setVersion(String v) { version = v; }

	/** The questionnaire version POST feedback answers; the app expects "1". */
	public void setFeedbackVersion(String v) { feedbackVersion = v; }

	/** The requests made to one path ("kbs", "like", ...). */
	public List<Recorded> requestsTo(String path) {
		List<Recorded> out = new ArrayList<Recorded>();
		synchronized (requests) { for (Recorded r : requests) if (r.path.equals(path)) out.add(r); }
		return out;
	}

	/** Formats a time the way UpdateDate and After are written. */
	public static String stamp(long millis) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)); }

	// ---------------------------------------------------------------- data

	private void seed() {
		String[] kinds = { "病症知识", "治疗知识", "护理知识", "营养知识" };
		for (int c = 0; c < 4; c++)
			for (int i = 1; i <= 2; i++)
				articles.add(new Article(c * 10 + i, c, kinds[c] + " " + i, String.format("2016-%02d-%02d 10:00:00", c + 1, i * 10), null, 3 + c + i));
		for (int i = 1; i <= 3; i++) {
			String name = "lesson-4" + i + ".wav";
			files.put(name, wav(300 + 100 * i));
			articles.add(new Article(40 + i, 4, "音频课程 " + i, String.format("2016-05-%02d 10:00:00", i * 5), name, 10 + i));
		}
		for (int i = 1; i <= 2; i++) {
			String name = "story-5" + i + ".png";
			files.put(name, png(i == 1 ? 0xE8A33C : 0x5C8A3A));
			articles.add(new Article(50 + i, 5, "患者故事 " + i, String.format("2016-06-%02d 10:00:00", i * 10), name, 20 + i));
		}
		Article gone = new Article(13, 1, "已删除的文章", "2016-07-01 09:00:00", null, 0);
		gone.deleted = true;
		articles.add(gone);

		// Within 5 km of 39.915,116.404 (the location stand-in's default): 1-3. Far away: 4-6.
		hospitals.add(new Hospital(1, "东城示例医院", "北京市", "北京市", "东城区示例路1号", 39.9127, 116.4168, "2016-01-01 10:00:00"));
		hospitals.add(new Hospital(2, "前门示例医院", "北京市", "北京市", "东城区示例街2号", 39.9043, 116.4120, "2016-01-02 10:00:00"));
		hospitals.add(new Hospital(3, "西城示例医院", "北京市", "北京市", "西城区示例路3号", 39.9350, 116.3880, "2016-01-03 10:00:00"));
		hospitals.add(new Hospital(4, "顺义示例医院", "北京市", "北京市", "顺义区示例路4号", 40.1300, 116.6540, "2016-01-04 10:00:00"));
		hospitals.add(new Hospital(5, "石家庄示例医院", "河北省", "石家庄市", "长安区示例路5号", 38.0428, 114.5149, "2016-02-01 10:00:00"));
		hospitals.add(new Hospital(6, "保定示例医院", "河北省", "保定市", "竞秀区示例路6号", 38.8739, 115.4646, "2016-02-02 10:00:00"));
	}

	// ---------------------------------------------------------------- endpoints

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring("/api/".length());
			String query = ex.getRequestURI().getRawQuery();
			String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			JSONObject body = raw.isEmpty() ? null : new JSONObject(raw);
			requests.add(new Recorded(ex.getRequestMethod(), path, query, raw, body));
			String call = ex.getRequestMethod() + " " + path;
			synchronized (this) {
				if (call.equals("POST kbs")) send(ex, 200, JSON, new JSONArray(kbs(body.optString("After", null))).toString());
				else if (call.equals("POST hospitals")) send(ex, 200, JSON, new JSONArray(hospitals(body.optString("After", null))).toString());
				else if (call.equals("POST like")) like(ex, body);
				else if (call.equals("POST feedback")) {
					feedback.add(body);
					send(ex, 200, JSON, new JSONObject(obj("Version", feedbackVersion)).toString());
				}
				else if (call.equals("GET version")) send(ex, 200, JSON, JSONObject.quote(version));
				else if (call.equals("GET attachment")) attachment(ex, param(query, "filename"));
				else send(ex, 404, "text/plain", "no such call: " + call);
			}
		} catch (JSONException e) {
			throw new IOException(e);
		} finally {
			ex.close();
		}
	}

	/** Articles whose UpdateDate is after `after` (all when absent); deleted ones carry Deleted true. */
	private List<Object> kbs(String after) {
		List<Object> out = new ArrayList<Object>();
		for (Article a : articles) {
			if (after != null && a.updateDate.compareTo(after) <= 0) continue;
			List<Object> attachments = new ArrayList<Object>();
			if (a.fileId != null) attachments.add(obj("FileId", a.fileId, "Md5", md5(files.get(a.fileId))));
			out.add(obj("Knowledge", obj("Id", a.id, "Global_Id", a.globalId, "Deleted", a.deleted, "Category", a.category,
					"Title", a.title, "Excerpt", a.excerpt, "Content", a.content, "UpdateDate", a.updateDate, "Like_Count", a.likes),
					"Attachments", attachments));
		}
		return out;
	}

	private List<Object> hospitals(String after) {
		List<Object> out = new ArrayList<Object>();
		for (Hospital h : hospitals) {
			if (after != null && h.updateDate.compareTo(after) <= 0) continue;
			out.add(obj("Hospital", obj("Id", h.id, "Deleted", h.deleted, "Name", h.name, "Latitude", h.latitude,
					"Longitude", h.longitude, "Address", h.address, "ProvinceName", h.province, "CityName", h.city,
					"Department", h.department)));
		}
		return out;
	}

	/**
	 * Without KnowledgeId: every live article's [{"Global_Id","Likes"}]. With KnowledgeId (a Global_Id) and
	 * Like (the new state: true = liked, false = unliked): counts one up or down and answers {"Likes": n}.
	 */
	private void like(HttpExchange ex, JSONObject body) throws IOException {
		String id = body.optString("KnowledgeId", null);
		if (id == null) {
			List<Object> out = new ArrayList<Object>();
			for (Article a : articles) if (!a.deleted) out.add(obj("Global_Id", a.globalId, "Likes", a.likes));
			send(ex, 200, JSON, new JSONArray(out).toString());
			return;
		}
		for (Article a : articles) {
			if (a.deleted || !a.globalId.equals(id)) continue;
			a.likes = Math.max(0, a.likes + (body.optBoolean("Like") ? 1 : -1));
			send(ex, 200, JSON, new JSONObject(obj("Likes", a.likes)).toString());
			return;
		}
		send(ex, 404, "text/plain", "no article " + id);
	}

	private void attachment(HttpExchange ex, String name) throws IOException {
		byte[] data = name == null ? null : files.get(name);
		if (data == null) { send(ex, 404, "text/plain", "no file " + name); return; }
		ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav" : "application/octet-stream");
		ex.sendResponseHeaders(200, data.length);
		ex.getResponseBody().write(data);
	}

	// ---------------------------------------------------------------- helpers

	private static final String JSON = "application/json; charset=utf-8";

	private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
		byte[] data = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type.contains("charset") ? type : type + "; charset=utf-8");
		ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		if (data.length > 0) ex.getResponseBody().write(data);
	}

	private static String param(String query, String key) {
		if (query == null) return null;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && pair.substring(0, eq).equals(key)) return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
		}
		return null;
	}

	private static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static String md5(byte[] data) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(data)) b.append(String.format("%02x", x));
			return b.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** 0.5 s of a sine tone, 8 kHz, 8-bit unsigned mono PCM WAV. */
	static byte[] wav(int hz) {
		int rate = 8000, n = rate / 2;
		ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
		b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
				.putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
				.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
		for (int k = 0; k < n; k++) b.put((byte) (128 + Math.round(40 * Math.sin(2 * Math.PI * hz * k / rate))));
		return b.array();
	}

	/** A 16x16 single-colour RGB PNG. */
	static byte[] png(int rgb) {
		try {
			int size = 16;
			ByteArrayOutputStream pixels = new ByteArrayOutputStream();
			try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
				for (int y = 0; y < size; y++) {
					z.write(0); // filter: none
					for (int x = 0; x < size; x++) { z.write(rgb >> 16); z.write(rgb >> 8); z.write(rgb); }
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[] { 8, 2, 0, 0, 0 }).array());
			chunk(out, "IDAT", pixels.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(t);
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
