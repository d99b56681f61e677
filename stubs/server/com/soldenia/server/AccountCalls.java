/*
 * The server stand-in's account and system calls: User/Login, SendVerifyCode, ResetPassword,
 * ChangePassword, UpdatePushId, the assistants (User/GetAssistants, AddAssistant,
 * ChangeAssistantStatus) and System/GetNotices, DeleteNotice, GetBanks, GetHospitals.
 */
package com.soldenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static com.soldenia.server.Call.Refused;
import static com.soldenia.server.Call.copies;
import static com.soldenia.server.Call.i;
import static com.soldenia.server.Call.items;
import static com.soldenia.server.Call.newestFirst;
import static com.soldenia.server.Call.pick;
import static com.soldenia.server.Call.s;

/**
 * Each handler takes one Call and either returns its reply body as JSON or throws Refused. Rows
 * are read and changed in place through call.server, so a change such as a new password or a
 * stopped assistant holds for later calls.
 */
final class AccountCalls {

	/**
	 * One generator is shared by all verification codes; nextInt(1000000) gives 0 to 999999.
	 */
	private static final Random RANDOM = new Random();

	private AccountCalls() {
	}

	/**
	 * A later put for the same path would replace the handler stored here.
	 */
	static void register(Map<String, StubServer.Handler> handlers) {
		handlers.put("User/Login", AccountCalls::login);
		handlers.put("User/SendVerifyCode", AccountCalls::sendVerifyCode);
		handlers.put("User/ResetPassword", AccountCalls::resetPassword);
		// ChangePassword shares the reset handler, so it also needs a MobileNumber and a code from
		// SendVerifyCode, not the old password.
		handlers.put("User/ChangePassword", AccountCalls::resetPassword);
		handlers.put("User/UpdatePushId", AccountCalls::updatePushId);
		handlers.put("User/GetAssistants", AccountCalls::getAssistants);
		handlers.put("User/AddAssistant", AccountCalls::addAssistant);
		handlers.put("User/ChangeAssistantStatus", AccountCalls::changeAssistantStatus);
		handlers.put("System/GetNotices", AccountCalls::getNotices);
		handlers.put("System/DeleteNotice", AccountCalls::deleteNotice);
		// Deep copies keep the reply apart from the stored rows.
		handlers.put("System/GetBanks", call -> items(copies(call.server.rows("Banks"))));
		handlers.put("System/GetHospitals", call -> items(copies(call.server.rows("Hospitals"))));
	}

	/** Body {LoginName, Password} -> {Token, Role, Profile{Id, ProfilePicture, MobileNumber, DisplayName}}. */
	private static JsonElement login(Call call) {
		// account refuses an unknown number with 404 before the password is compared, so that case
		// never reads as a wrong password.
		JsonObject user = account(call, call.text("LoginName"));
		if (!call.text("Password").equals(s(user, "Password"))) {
			throw new Refused(400, "密码错误");
		}
		// Only a stopped assistant (Role 1, Status 1) is refused; a specialist's Status is not
		// checked.
		if (i(user, "Role") == 1 && i(user, "Status") == 1) {
			throw new Refused(403, "该助理账号已停用");
		}
		// Each login adds a fresh random token mapped to the user's Id; the shown code removes no
		// earlier token.
		String token = UUID.randomUUID().toString();
		call.server.tokens.put(token, i(user, "Id"));
		// UpdatePushId falls back to this Id when its request carries no known token.
		call.server.lastUserId = i(user, "Id");
		JsonObject reply = new JsonObject();
		reply.addProperty("Token", token);
		reply.addProperty("Role", i(user, "Role"));
		// pick copies only the fields the row has, so a user without ProfilePicture gets a Profile
		// without it.
		reply.add("Profile", pick(user, "Id", "ProfilePicture", "MobileNumber", "DisplayName"));
		return reply;
	}

	/** Body {MobileNumber}: issues a 6-digit code for a registered number and prints it. */
	private static JsonElement sendVerifyCode(Call call) {
		String mobile = s(account(call, call.text("MobileNumber")), "MobileNumber");
		// %06d pads to six digits: 42 becomes "000042".
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		// A new code replaces the one issued before for this number, so only the latest one is
		// accepted.
		call.server.verifyCodes.put(mobile, code);
		// The console is the only place the code appears.
		System.out.println("[StubServer] verify code for " + mobile + ": " + code);
		return new JsonObject();
	}

	/** Body {MobileNumber, VerifyCode, NewPassword}: sets the password when the code is the one issued. */
	private static JsonElement resetPassword(Call call) {
		JsonObject user = account(call, call.text("MobileNumber"));
		String mobile = s(user, "MobileNumber");
		// With no code issued, get gives null and equals fails, so the call is refused; an absent
		// VerifyCode ("") fails the same way.
		if (!call.text("VerifyCode").equals(call.server.verifyCodes.get(mobile))) {
			throw new Refused(400, "验证码错误");
		}
		user.addProperty("Password", call.text("NewPassword"));
		// Removing the code makes it single-use: a second reset with it is refused.
		call.server.verifyCodes.remove(mobile);
		return new JsonObject();
	}

	/** Body: the client id as a bare string, for the header's user or else the last one signed in. */
	private static JsonElement updatePushId(Call call) {
		// Without a known token, the most recent login on this server is used, whoever it was.
		JsonObject user = call.user != null ? call.user : call.server.byId("Users", call.server.lastUserId);
		if (user == null) {
			throw new Refused(401, "未登录");
		}
		// The Body must be a bare value, as in "Body":"abc123"; an object or a missing Body is
		// refused.
		if (call.rawBody == null || !call.rawBody.isJsonPrimitive()) {
			throw new Refused(400, "缺少推送ID");
		}
		user.addProperty("PushId", call.rawBody.getAsString());
		return new JsonObject();
	}

	/** -> {Assistants:[{Status, Id, ProfilePicture, MobileNumber, DisplayName}]}, stopped ones (1) too. */
	private static JsonElement getAssistants(Call call) {
		JsonArray assistants = new JsonArray();
		// sid() maps an assistant to their specialist, so an assistant gets the same list,
		// themselves included.
		for (JsonObject user : call.server.rows("Users", "SpecialistId", call.sid())) {
			assistants.add(pick(user, "Status", "Id", "ProfilePicture", "MobileNumber", "DisplayName"));
		}
		JsonObject reply = new JsonObject();
		reply.add("Assistants", assistants);
		return reply;
	}

	/** Body {MobileNumber, DisplayName} -> {AssistantId}; the new assistant signs in with 123456. */
	private static JsonElement addAssistant(Call call) {
		// sid() runs first, so a call without a known token is refused with 401 before any field
		// is checked.
		int specialistId = call.sid();
		String mobile = call.text("MobileNumber");
		if (mobile.isEmpty() || call.text("DisplayName").isEmpty()) {
			throw new Refused(400, "请填写助理的姓名和手机号");
		}
		// Numbers stay unique among Users because login and the code calls find a user by number.
		if (call.server.find("Users", "MobileNumber", mobile) != null) {
			throw new Refused(400, "该手机号已注册");
		}
		JsonObject assistant = new JsonObject();
		assistant.addProperty("Id", call.server.nextId("Users"));
		assistant.addProperty("Role", 1);
		assistant.addProperty("SpecialistId", specialistId);
		assistant.addProperty("Status", 0);
		assistant.addProperty("MobileNumber", mobile);
		assistant.addProperty("Password", "123456");
		assistant.addProperty("DisplayName", call.text("DisplayName"));
		assistant.addProperty("ProfilePicture", call.server.url() + "/files/head_assistant.png");
		assistant.addProperty("PushId", "");
		call.server.rows("Users").add(assistant);
		JsonObject reply = new JsonObject();
		reply.addProperty("AssistantId", i(assistant, "Id"));
		return reply;
	}

	/** Body {AssistantId, ToStatus}: 0 active, 1 stopped (a stopped assistant cannot sign in). */
	private static JsonElement changeAssistantStatus(Call call) {
		JsonObject assistant = call.own("Users", call.number("AssistantId"), "助理");
		int status = call.number("ToStatus");
		// The lookup comes first, so a wrong AssistantId gives 404 before a bad ToStatus gives
		// 400; number casts to int, so 1.5 counts as 1.
		if (status != 0 && status != 1) {
			throw new Refused(400, "参数错误：ToStatus");
		}
		assistant.addProperty("Status", status);
		return new JsonObject();
	}

	/** -> {Items:[GetNotices{Id, Key, Tag, Status, ToId, Content, CreateTime}]}, newest first. */
	private static JsonElement getNotices(Call call) {
		// Notices are matched on ToId against the specialist's Id, so an assistant sees their
		// specialist's notices.
		return items(copies(newestFirst(call.server.rows("Notices", "ToId", call.sid()), "CreateTime")));
	}

	/** Body {Id}: removes the notice. */
	private static JsonElement deleteNotice(Call call) {
		JsonObject notice = call.server.byId("Notices", call.number("Id"));
		// A notice addressed to another specialist is refused with the same 404 as a missing one.
		if (notice == null || i(notice, "ToId") != call.sid()) {
			throw new Refused(404, "公告不存在");
		}
		call.server.rows("Notices").remove(notice);
		return new JsonObject();
	}

	/**
	 * An absent number reaches find as "" and is refused unless some user row has that number.
	 */
	private static JsonObject account(Call call, String mobile) {
		JsonObject user = call.server.find("Users", "MobileNumber", mobile);
		if (user == null) {
			throw new Refused(404, "该手机号未注册");
		}
		return user;
	}
}
