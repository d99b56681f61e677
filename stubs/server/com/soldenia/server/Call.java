/*
 * One API call to the server stand-in: the request's Body and the signed-in user named by its
 * Header.User.Token, with the small JSON helpers that the call handlers share.
 */
package com.soldenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Call {

	/** A refusal: the reply carries this Code and Message instead of Code 200. */
	static final class Refused extends RuntimeException {
		final int code;

		Refused(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	final StubServer server;
	/** The request's "Body" as sent: an object, or for UpdatePushId a bare string. */
	final JsonElement rawBody;
	/** The Body when it is an object, else an empty one. */
	final JsonObject body;
	/** The user whose token the Header carries, or null. */
	final JsonObject user;

	Call(StubServer server, JsonObject root) {
		this.server = server;
		rawBody = root.get("Body");
		body = rawBody != null && rawBody.isJsonObject() ? rawBody.getAsJsonObject() : new JsonObject();
		JsonObject header = object(root, "Header");
		JsonObject headerUser = header == null ? null : object(header, "User");
		Integer id = headerUser == null ? null : server.tokens.get(s(headerUser, "Token"));
		user = id == null ? null : server.byId("Users", id);
	}

	/** The signed-in user; a call without a known token is refused. */
	JsonObject user() {
		if (user == null) {
			throw new Refused(401, "登录已失效，请重新登录");
		}
		return user;
	}

	/** The specialist whose data the user works on: the user, or an assistant's specialist. */
	JsonObject specialist() {
		JsonObject signedIn = user();
		return i(signedIn, "Role") == 1 ? server.byId("Users", i(signedIn, "SpecialistId")) : signedIn;
	}

	int sid() {
		return i(specialist(), "Id");
	}

	/** A number the request must carry. */
	int number(String field) {
		return (int) amount(field);
	}

	/** A decimal the request must carry. */
	double amount(String field) {
		JsonElement value = body.get(field);
		if (value == null || value.isJsonNull()) {
			throw new Refused(400, "缺少参数：" + field);
		}
		try {
			return value.getAsDouble();
		} catch (RuntimeException e) {
			throw new Refused(400, "参数错误：" + field);
		}
	}

	/** A text of the request, "" when absent. */
	String text(String field) {
		String value = s(body, field);
		return value == null ? "" : value;
	}

	/** The row of the table with this id that belongs to the signed-in specialist, else a refusal. */
	JsonObject own(String table, int id, String what) {
		JsonObject row = server.byId(table, id);
		if (row == null || i(row, "SpecialistId") != sid()) {
			throw new Refused(404, what + "不存在");
		}
		return row;
	}

	JsonObject patient(int id) {
		JsonObject patient = server.byId("Patients", id);
		if (patient == null) {
			throw new Refused(404, "患者不存在");
		}
		return patient;
	}

	// ---- JSON helpers

	static int i(JsonObject row, String field) {
		JsonElement value = row.get(field);
		return value == null || value.isJsonNull() ? 0 : value.getAsInt();
	}

	static long l(JsonObject row, String field) {
		JsonElement value = row.get(field);
		return value == null || value.isJsonNull() ? 0 : value.getAsLong();
	}

	static double d(JsonObject row, String field) {
		JsonElement value = row.get(field);
		return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
	}

	static String s(JsonObject row, String field) {
		JsonElement value = row.get(field);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	static JsonObject object(JsonObject row, String field) {
		JsonElement value = row.get(field);
		return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
	}

	/** A copy of the named fields that the row has. */
	static JsonObject pick(JsonObject row, String... fields) {
		JsonObject copy = new JsonObject();
		for (String field : fields) {
			if (row.has(field)) {
				copy.add(field, row.get(field).deepCopy());
			}
		}
		return copy;
	}

	/** Copies of the rows, for a reply. */
	static List<JsonObject> copies(Iterable<? extends JsonElement> rows) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement row : rows) {
			list.add(row.getAsJsonObject().deepCopy());
		}
		return list;
	}

	/** The row with the other's fields added (replacing its own of the same name). */
	static JsonObject with(JsonObject row, JsonObject other) {
		for (Map.Entry<String, JsonElement> field : other.entrySet()) {
			row.add(field.getKey(), field.getValue());
		}
		return row;
	}

	/** The rows sorted by a time field, newest first. */
	static List<JsonObject> newestFirst(List<JsonObject> rows, String field) {
		List<JsonObject> sorted = new ArrayList<JsonObject>(rows);
		sorted.sort((a, b) -> Long.compare(l(b, field), l(a, field)));
		return sorted;
	}

	/** Rows from..from+count of the list (as far as they go). */
	static List<JsonObject> slice(List<JsonObject> rows, int from, int count) {
		int start = Math.max(0, Math.min(from, rows.size()));
		return rows.subList(start, Math.max(start, Math.min(rows.size(), start + Math.max(0, count))));
	}

	/** Page "Page" (1-based) of "Size" rows, as the list screens ask. */
	List<JsonObject> page(List<JsonObject> rows) {
		int size = number("Size");
		return slice(rows, (Math.max(1, number("Page")) - 1) * size, size);
	}

	static JsonObject items(List<JsonObject> rows) {
		JsonArray array = new JsonArray();
		for (JsonObject row : rows) {
			array.add(row);
		}
		JsonObject reply = new JsonObject();
		reply.add("Items", array);
		return reply;
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}
}
