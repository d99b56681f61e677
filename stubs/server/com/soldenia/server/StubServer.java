/*
 * The app's server stand-in (test side; not part of the app). An HTTP server on 127.0.0.1 that
 * answers every /AppApi2/api/... call the app makes with {"Code":200,"Body":...} or another Code
 * with a "Message", serves the help pages under /AppApi2/Assets/about/ and the stored pictures and
 * voice files at /files/<name>. Its state lives in memory, seeded from seed.json beside this file.
 * StubServer.start() binds a free port and points the app at it through the system property
 * "soldenia.server" (read by utils.HttpHelper).
 */
package com.soldenia.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

	public static final String PROPERTY = "soldenia.server";

	private static final String API = "/AppApi2/api/";
	private static final String ABOUT = "/AppApi2/Assets/about/";

	/** One call of the app's API: the request in, the reply Body out (or a Refused). */
	interface Handler {
		JsonElement handle(Call call);
	}

	private final HttpServer http;
	private final ExecutorService executor;
	private final String url;
	private final Map<String, Handler> handlers = new HashMap<String, Handler>();

	/** The seed's tables, changed in place by the calls. */
	final JsonObject data;
	/** Uploaded and seeded files by name. */
	final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	/** Sign-in tokens to user ids. */
	final Map<String, Integer> tokens = new HashMap<String, Integer>();
	/** The last verify code issued for each mobile number. */
	final Map<String, String> verifyCodes = new HashMap<String, String>();
	/** The last Id given out in each table. */
	private final Map<String, Integer> lastIds = new HashMap<String, Integer>();
	/** How many times each call was made. */
	private final Map<String, Integer> calls = new HashMap<String, Integer>();
	/** The user who signed in last (UpdatePushId without a token is theirs). */
	int lastUserId;

	private StubServer() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		url = "http://127.0.0.1:" + http.getAddress().getPort();
		data = JsonParser.parseString(seedText()).getAsJsonObject();
		for (Map.Entry<String, JsonElement> file : data.getAsJsonObject("Files").entrySet()) {
			files.put(file.getKey(), Base64.getDecoder().decode(file.getValue().getAsString()));
		}
		AccountCalls.register(handlers);
		ContactCalls.register(handlers);
		ConsultationCalls.register(handlers);
		ServiceOrderCalls.register(handlers);
		SpecialistCalls.register(handlers);
		executor = Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "stub-server");
			thread.setDaemon(true);
			return thread;
		});
		http.setExecutor(executor);
		http.createContext("/", this::serve);
	}

	/** Starts a fresh server with the seed state on a free loopback port and points the app at it. */
	public static StubServer start() {
		try {
			StubServer server = new StubServer();
			server.http.start();
			System.setProperty(PROPERTY, server.url);
			return server;
		} catch (IOException e) {
			throw new IllegalStateException("stub server did not start", e);
		}
	}

	public void stop() {
		http.stop(0);
		executor.shutdownNow();
		if (url.equals(System.getProperty(PROPERTY))) {
			System.clearProperty(PROPERTY);
		}
	}

	/** The base URL, e.g. "http://127.0.0.1:41234". */
	public String url() {
		return url;
	}

	/** The verify code last issued for the number, or null. */
	public synchronized String verifyCode(String mobileNumber) {
		return verifyCodes.get(mobileNumber);
	}

	/** The push client id stored for the account with this number ("" when none). */
	public synchronized String pushClientId(String mobileNumber) {
		return Call.s(find("Users", "MobileNumber", mobileNumber), "PushId");
	}

	public synchronized int consultationStatus(int consultationId) {
		return Call.i(byId("Consultations", consultationId), "Status");
	}

	/** The status of a face-diagnosis, tel, emergency or video order. */
	public synchronized int orderStatus(int orderId) {
		return Call.i(byId("Orders", orderId), "Status");
	}

	/** A copy of the conversation's messages, oldest first. */
	public synchronized JsonArray messages(int conversationId) {
		JsonArray list = new JsonArray();
		for (JsonObject message : rows("Messages", "ConversationId", conversationId)) {
			list.add(message.deepCopy());
		}
		return list;
	}

	/** How many times the app made the call (e.g. "User/Login"). */
	public synchronized int calls(String name) {
		return calls.containsKey(name) ? calls.get(name) : 0;
	}

	/** A copy of any table of the state by its seed.json name (e.g. "Users", "Notices"). */
	public synchronized JsonArray table(String name) {
		return data.getAsJsonArray(name).deepCopy();
	}

	/** Adds a row to a table of the state, as a test's own data beside the seed. */
	public synchronized void insert(String table, JsonObject row) {
		data.getAsJsonArray(table).add(row);
	}

	// ---- what the other side does (the push that tells the app is the test's)

	/** The consultation's patient sends a text message: one more unread message for the specialist. */
	public synchronized void patientWrites(int consultationId, String content) {
		JsonObject consultation = byId("Consultations", consultationId);
		JsonObject message = new JsonObject();
		message.addProperty("Id", nextId("Messages"));
		message.addProperty("ConversationId", consultationId);
		message.addProperty("Sender", String.valueOf(Call.i(consultation, "PatientId")));
		message.addProperty("Content", content);
		message.addProperty("SendTime", Call.now());
		message.addProperty("MimeType", "");
		message.addProperty("Url", "");
		message.addProperty("Length", 0);
		rows("Messages").add(message);
		consultation.addProperty("MessageCount", Call.i(consultation, "MessageCount") + 1);
	}

	/** A new notice for the user (Tag 1 message, 2 face diagnosis, 3 tel, 4 emergency, 5 page, 6 video). */
	public synchronized void notice(int toId, int tag, String key, String content) {
		JsonObject notice = new JsonObject();
		notice.addProperty("Id", nextId("Notices"));
		notice.addProperty("ToId", toId);
		notice.addProperty("Tag", tag);
		notice.addProperty("Key", key);
		notice.addProperty("Status", 0);
		notice.addProperty("Content", content);
		notice.addProperty("CreateTime", Call.now());
		rows("Notices").add(notice);
	}

	// ---- the store

	JsonArray rows(String table) {
		return data.getAsJsonArray(table);
	}

	List<JsonObject> rows(String table, String field, int value) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement row : rows(table)) {
			if (Call.i(row.getAsJsonObject(), field) == value) {
				list.add(row.getAsJsonObject());
			}
		}
		return list;
	}

	JsonObject byId(String table, int id) {
		List<JsonObject> list = rows(table, "Id", id);
		return list.isEmpty() ? null : list.get(0);
	}

	JsonObject find(String table, String field, String value) {
		for (JsonElement row : rows(table)) {
			if (value.equals(Call.s(row.getAsJsonObject(), field))) {
				return row.getAsJsonObject();
			}
		}
		return null;
	}

	/** A new Id for the table, above every Id it holds or held. */
	int nextId(String table) {
		int max = lastIds.containsKey(table) ? lastIds.get(table) : 0;
		for (JsonElement row : rows(table)) {
			max = Math.max(max, Call.i(row.getAsJsonObject(), "Id"));
		}
		lastIds.put(table, max + 1);
		return max + 1;
	}

	/** Keeps an uploaded file and returns the URL it is served at. */
	String storeFile(String name, byte[] bytes) {
		files.put(name, bytes);
		return url + "/files/" + name;
	}

	// ---- HTTP

	private void serve(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String page = path.startsWith(ABOUT) ? Call.s(data.getAsJsonObject("Pages"), path.substring(ABOUT.length())) : null;
			byte[] file = path.startsWith("/files/") ? files.get(path.substring("/files/".length())) : null;
			if (path.startsWith(API)) {
				reply(exchange, 200, "application/json; charset=utf-8",
						call(path.substring(API.length()), read(exchange)).getBytes(StandardCharsets.US_ASCII));
			} else if (page != null) {
				reply(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
			} else if (file != null) {
				reply(exchange, 200, path.endsWith(".amr") ? "audio/amr" : path.endsWith(".png") ? "image/png" : "image/jpeg", file);
			} else {
				reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.US_ASCII));
			}
		} finally {
			exchange.close();
		}
	}

	/** Runs one API call and returns its reply envelope as JSON text. */
	private synchronized String call(String name, String request) {
		JsonObject reply = new JsonObject();
		Handler handler = handlers.get(name);
		calls.merge(name, 1, Integer::sum);
		try {
			if (handler == null) {
				throw new Call.Refused(404, "接口不存在：" + name);
			}
			JsonObject root;
			try {
				root = JsonParser.parseString(request).getAsJsonObject();
			} catch (RuntimeException e) {
				throw new Call.Refused(400, "请求格式错误");
			}
			JsonElement body = handler.handle(new Call(this, root));
			reply.addProperty("Code", 200);
			reply.add("Body", body);
		} catch (Call.Refused e) {
			reply.addProperty("Code", e.code);
			reply.addProperty("Message", e.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply.addProperty("Code", 500);
			reply.addProperty("Message", "服务器错误：" + e);
		}
		return ascii(new Gson().toJson(reply));
	}

	private static String read(HttpExchange exchange) throws IOException {
		return new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** The app decodes replies with the platform charset, so non-ASCII text goes out as JSON escapes. */
	private static String ascii(String json) {
		StringBuilder text = new StringBuilder(json.length());
		for (char c : json.toCharArray()) {
			if (c < 0x80) {
				text.append(c);
			} else {
				text.append(String.format("\\u%04x", (int) c));
			}
		}
		return text.toString();
	}

	// ---- the seed

	private static final Pattern SECONDS = Pattern.compile("\"\\$\\{(now|day)(?:([+-]\\d+)([dhm]?))?\\}\"");
	private static final Pattern DATE = Pattern.compile("\\$\\{date([+-]\\d+)\\}");

	/** seed.json with its tokens for times and for this server's URL filled in. */
	private String seedText() throws IOException {
		InputStream in = StubServer.class.getResourceAsStream("seed.json");
		String text = in != null ? new String(readAll(in), StandardCharsets.UTF_8)
				: new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
		long now = System.currentTimeMillis() / 1000;
		StringBuffer out = new StringBuffer();
		Matcher seconds = SECONDS.matcher(text);
		while (seconds.find()) {
			long offset = seconds.group(2) == null ? 0 : Long.parseLong(seconds.group(2));
			long value;
			if (seconds.group(1).equals("now")) {
				String unit = seconds.group(3) == null ? "" : seconds.group(3);
				value = now + offset * (unit.equals("d") ? 86400 : unit.equals("h") ? 3600 : unit.equals("m") ? 60 : 1);
			} else {
				value = day((int) offset).getTimeInMillis() / 1000;
			}
			seconds.appendReplacement(out, String.valueOf(value));
		}
		seconds.appendTail(out);
		text = out.toString();
		out = new StringBuffer();
		Matcher date = DATE.matcher(text);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		while (date.find()) {
			date.appendReplacement(out, format.format(day(Integer.parseInt(date.group(1))).getTime()));
		}
		date.appendTail(out);
		return out.toString().replace("${server}", url);
	}

	/** Local midnight, days from today. */
	private static Calendar day(int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
