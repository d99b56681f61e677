/*
 * The server stand-in's chat consultation calls: the list (Consultation/GetConsultationList,
 * User/GetMyConsultations), one conversation and its messages (GetCurrentConversation,
 * GetPatientsConversation, GetHistoryMessages, SendMessage), closing and referring it
 * (CloseConversation, Referral), charging for it (Order/Charge, Order/Free) and the medical records
 * that closed consultations leave (GetMedicalRecords, GetMedicalRecord).
 * Consultation Status: 1 open, 8 waiting for the specialist to charge or answer free, 2 referred,
 * 0 closed. Its Order.Status 1-3 lets the chat go on, 4 stops it.
 */
package com.soldenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.soldenia.server.Call.Refused;
import static com.soldenia.server.Call.d;
import static com.soldenia.server.Call.i;
import static com.soldenia.server.Call.items;
import static com.soldenia.server.Call.l;
import static com.soldenia.server.Call.newestFirst;
import static com.soldenia.server.Call.object;
import static com.soldenia.server.Call.pick;
import static com.soldenia.server.Call.s;
import static com.soldenia.server.Call.slice;

final class ConsultationCalls {

	private ConsultationCalls() {
	}

	static void register(Map<String, StubServer.Handler> handlers) {
		handlers.put("Consultation/GetConsultationList", ConsultationCalls::getConsultationList);
		handlers.put("User/GetMyConsultations", ConsultationCalls::getMyConsultations);
		handlers.put("Consultation/GetCurrentConversation", call -> {
			JsonObject consultation = consultation(call, call.number("ConversationId"));
			return conversation(call, consultation, messages(call, Collections.singletonList(consultation)));
		});
		handlers.put("Consultation/GetPatientsConversation", ConsultationCalls::getPatientsConversation);
		handlers.put("Consultation/GetHistoryMessages", ConsultationCalls::getHistoryMessages);
		handlers.put("Consultation/SendMessage", ConsultationCalls::sendMessage);
		handlers.put("Consultation/CloseConversation", ConsultationCalls::closeConversation);
		handlers.put("Consultation/Referral", ConsultationCalls::referral);
		handlers.put("Order/Charge", call -> charge(call, 4, "待支付", d(call.specialist().getAsJsonObject("Settings"), "AskAmount")));
		handlers.put("Order/Free", call -> charge(call, 1, "免费", 0));
		handlers.put("Consultation/GetMedicalRecords", ConsultationCalls::getMedicalRecords);
		handlers.put("Consultation/GetMedicalRecord", ConsultationCalls::getMedicalRecord);
	}

	/**
	 * Body {PickAllData (1 = all, 0 = page Page of Size), Page, Size, Mode} -> {Status: unread messages in
	 * all, Items:[ConsultationNew{Id, FromUser, LastMessage{Content, Status}, Status, StatusString,
	 * MessageCount, LastUpdateTime}]}, latest first.
	 */
	private static JsonElement getConsultationList(Call call) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		int unread = 0;
		for (JsonObject consultation : call.server.rows("Consultations", "SpecialistId", call.sid())) {
			List<JsonObject> messages = messages(call, Collections.singletonList(consultation));
			JsonObject row = pick(consultation, "Id", "Status", "MessageCount");
			row.addProperty("StatusString", statusString(i(consultation, "Status")));
			row.add("FromUser", fromUser(call, consultation));
			JsonObject last = new JsonObject();
			last.addProperty("Content", messages.isEmpty() ? "" : summary(messages.get(messages.size() - 1)));
			last.addProperty("Status", 1);
			row.add("LastMessage", last);
			row.addProperty("LastUpdateTime", messages.isEmpty() ? l(consultation, "StartTime")
					: l(messages.get(messages.size() - 1), "SendTime"));
			rows.add(row);
			unread += i(consultation, "MessageCount");
		}
		rows = newestFirst(rows, "LastUpdateTime");
		JsonObject reply = items(call.number("PickAllData") == 1 ? rows : call.page(rows));
		reply.addProperty("Status", unread);
		return reply;
	}

	/** Body {Page, Size} -> {Items:[Consultation2{ConversationId, PatientName, ProfilePicture, CloserName,
	 * ClosedTime, StatusString}]}: the closed and referred consultations, latest first. */
	private static JsonElement getMyConsultations(Call call) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject consultation : newestFirst(call.server.rows("Consultations", "SpecialistId", call.sid()), "ClosedTime")) {
			if (i(consultation, "Status") == 0 || i(consultation, "Status") == 2) {
				JsonObject patient = call.patient(i(consultation, "PatientId"));
				JsonObject row = pick(consultation, "CloserName", "ClosedTime");
				row.addProperty("ConversationId", i(consultation, "Id"));
				row.addProperty("PatientName", s(patient, "DisplayName"));
				row.addProperty("ProfilePicture", s(patient, "ProfilePicture"));
				row.addProperty("StatusString", statusString(i(consultation, "Status")));
				rows.add(row);
			}
		}
		return items(call.page(rows));
	}

	/** Body {PatientId, Begin, Count, Mode}: the latest consultation with the patient, with the messages of
	 * all the specialist's consultations with them. */
	private static JsonElement getPatientsConversation(Call call) {
		List<JsonObject> consultations = withPatient(call, call.number("PatientId"));
		return conversation(call, consultations.get(0), messages(call, consultations));
	}

	/**
	 * Body {FromUserId, Begin (the oldest message shown), Count, Mode} -> {ConsultationId (the latest
	 * consultation), FromUser, MessageList: the Count messages before Begin from all consultations with
	 * that patient}.
	 */
	private static JsonElement getHistoryMessages(Call call) {
		List<JsonObject> consultations = withPatient(call, call.number("FromUserId"));
		List<JsonObject> older = new ArrayList<JsonObject>();
		for (JsonObject message : messages(call, consultations)) {
			if (i(message, "Id") < call.number("Begin")) {
				older.add(message);
			}
		}
		JsonObject reply = new JsonObject();
		reply.addProperty("ConsultationId", i(consultations.get(0), "Id"));
		reply.add("FromUser", fromUser(call, consultations.get(0)));
		reply.add("MessageList", messageList(slice(older, older.size() - call.number("Count"), call.number("Count"))));
		return reply;
	}

	/**
	 * Body {ConversationId, ToId, Content, MimeType ("" text, "image/jpg", "audio/amr"), Bytes (base64 of the
	 * picture or voice), Length} -> MessageId{ConversationId, Id}. The file is served at /files/msg_<id>.*.
	 */
	private static JsonElement sendMessage(Call call) {
		JsonObject consultation = open(call, call.number("ConversationId"));
		if (call.number("ToId") != i(consultation, "PatientId")) {
			throw new Refused(400, "收信人不正确");
		}
		int id = call.server.nextId("Messages");
		String mimeType = call.text("MimeType");
		JsonObject message = new JsonObject();
		message.addProperty("Id", id);
		message.addProperty("ConversationId", i(consultation, "Id"));
		message.addProperty("Sender", String.valueOf(i(call.user(), "Id")));
		message.addProperty("Content", call.text("Content"));
		message.addProperty("SendTime", Call.now());
		message.addProperty("MimeType", mimeType);
		if (mimeType.isEmpty()) {
			if (call.text("Content").isEmpty()) {
				throw new Refused(400, "消息内容不能为空");
			}
			message.addProperty("Url", "");
		} else if (mimeType.equals("image/jpg") || mimeType.equals("audio/amr")) {
			byte[] bytes;
			try {
				bytes = Base64.getMimeDecoder().decode(call.text("Bytes"));
			} catch (IllegalArgumentException e) {
				throw new Refused(400, "文件数据错误");
			}
			if (bytes.length == 0) {
				throw new Refused(400, "文件数据为空");
			}
			message.addProperty("Url", call.server.storeFile("msg_" + id + (mimeType.equals("image/jpg") ? ".jpg" : ".amr"), bytes));
		} else {
			throw new Refused(400, "不支持的消息类型：" + mimeType);
		}
		message.addProperty("Length", call.body.has("Length") ? call.amount("Length") : 0);
		call.server.rows("Messages").add(message);
		JsonObject reply = new JsonObject();
		reply.addProperty("ConversationId", i(consultation, "Id"));
		reply.addProperty("Id", id);
		return reply;
	}

	/** Body {ConversationId, Results, Transferred}: closes the consultation with its result. */
	private static JsonElement closeConversation(Call call) {
		JsonObject consultation = open(call, call.number("ConversationId"));
		end(call, consultation, 0);
		consultation.addProperty("Results", call.text("Results"));
		consultation.addProperty("Transferred", call.number("Transferred"));
		return new JsonObject();
	}

	/** Body {ConversationId, AssistantId (0 = customer service), Subject, Detail, Remark}: refers the consultation. */
	private static JsonElement referral(Call call) {
		JsonObject consultation = open(call, call.number("ConversationId"));
		int assistantId = call.number("AssistantId");
		if (assistantId != 0 && i(call.own("Users", assistantId, "助理"), "Status") != 0) {
			throw new Refused(400, "该助理账号已停用");
		}
		end(call, consultation, 2);
		consultation.add("Referral", pick(call.body, "AssistantId", "Subject", "Detail", "Remark"));
		return new JsonObject();
	}

	/** Body {ConversationId, PatientId}: the specialist's answer to a consultation waiting for it (Status 8). */
	private static JsonElement charge(Call call, int orderStatus, String statusString, double amount) {
		JsonObject consultation = consultation(call, call.number("ConversationId"));
		if (i(consultation, "Status") != 8 || call.number("PatientId") != i(consultation, "PatientId")) {
			throw new Refused(400, "该会诊不需要设置收费");
		}
		int orderId = 0;
		for (JsonElement row : call.server.rows("Consultations")) {
			JsonObject order = object(row.getAsJsonObject(), "Order");
			orderId = Math.max(orderId, order == null ? 0 : i(order, "Id"));
		}
		JsonObject order = new JsonObject();
		order.addProperty("Id", orderId + 1);
		order.addProperty("Status", orderStatus);
		order.addProperty("StatusString", statusString);
		order.addProperty("Amount", amount);
		consultation.add("Order", order);
		consultation.addProperty("Status", 1);
		return new JsonObject();
	}

	/**
	 * Body {PatientId, Begin, Count, Mode (0 first page, 1 the next)} -> {Items:[MedialRecords{Id, Time,
	 * Results, Specialist}]}: the patient's closed consultations, latest first. Begin is the Id of the
	 * last record shown (or, when no record has that Id, the number shown).
	 */
	private static JsonElement getMedicalRecords(Call call) {
		call.patient(call.number("PatientId"));
		List<JsonObject> records = new ArrayList<JsonObject>();
		for (JsonObject consultation : newestFirst(call.server.rows("Consultations", "PatientId", call.number("PatientId")), "ClosedTime")) {
			if (i(consultation, "Status") == 0) {
				JsonObject record = pick(consultation, "Id", "Results");
				record.addProperty("Time", l(consultation, "ClosedTime"));
				record.add("Specialist", SpecialistCalls.summary(call.server, call.server.byId("Users", i(consultation, "SpecialistId"))));
				records.add(record);
			}
		}
		int from = 0;
		if (call.number("Mode") == 1) {
			from = call.number("Begin");
			for (int n = 0; n < records.size(); n++) {
				if (i(records.get(n), "Id") == call.number("Begin")) {
					from = n + 1;
				}
			}
		}
		return items(slice(records, from, call.number("Count")));
	}

	/** Body {RecordId, Begin, Count, Mode} -> {MessageList, FromUser}: the messages of a closed consultation. */
	private static JsonElement getMedicalRecord(Call call) {
		JsonObject consultation = call.server.byId("Consultations", call.number("RecordId"));
		if (consultation == null || i(consultation, "Status") != 0) {
			throw new Refused(404, "病历不存在");
		}
		JsonObject reply = new JsonObject();
		reply.add("MessageList", messageList(window(call, messages(call, Collections.singletonList(consultation)))));
		reply.add("FromUser", fromUser(call, consultation));
		return reply;
	}

	// ---- helpers

	private static JsonObject consultation(Call call, int id) {
		return call.own("Consultations", id, "会诊");
	}

	/** A consultation that is neither closed nor referred. */
	private static JsonObject open(Call call, int id) {
		JsonObject consultation = consultation(call, id);
		if (i(consultation, "Status") == 0 || i(consultation, "Status") == 2) {
			throw new Refused(400, "会诊已结束");
		}
		return consultation;
	}

	private static void end(Call call, JsonObject consultation, int status) {
		consultation.addProperty("Status", status);
		consultation.addProperty("ClosedTime", Call.now());
		consultation.addProperty("CloserName", s(call.user(), "DisplayName"));
		consultation.addProperty("MessageCount", 0);
	}

	/** The specialist's consultations with the patient, latest first; none is refused. */
	private static List<JsonObject> withPatient(Call call, int patientId) {
		call.patient(patientId);
		List<JsonObject> consultations = new ArrayList<JsonObject>();
		for (JsonObject consultation : newestFirst(call.server.rows("Consultations", "PatientId", patientId), "StartTime")) {
			if (i(consultation, "SpecialistId") == call.sid()) {
				consultations.add(consultation);
			}
		}
		if (consultations.isEmpty()) {
			throw new Refused(404, "暂无会诊记录");
		}
		return consultations;
	}

	/**
	 * {ConversationId, Status, Order, FromUser, MessageList: the latest Count messages when Begin is 0,
	 * else the first Count after message Begin}; the specialist has now read the consultation.
	 */
	private static JsonObject conversation(Call call, JsonObject consultation, List<JsonObject> messages) {
		consultation.addProperty("MessageCount", 0);
		JsonObject reply = new JsonObject();
		reply.addProperty("ConversationId", i(consultation, "Id"));
		reply.addProperty("Status", i(consultation, "Status"));
		reply.add("Order", consultation.get("Order").deepCopy());
		reply.add("FromUser", fromUser(call, consultation));
		reply.add("MessageList", messageList(window(call, messages)));
		return reply;
	}

	private static List<JsonObject> window(Call call, List<JsonObject> messages) {
		int begin = call.number("Begin");
		int count = call.number("Count");
		if (begin == 0) {
			return slice(messages, messages.size() - count, count);
		}
		int from = messages.size();
		for (int n = messages.size() - 1; n >= 0 && i(messages.get(n), "Id") > begin; n--) {
			from = n;
		}
		return slice(messages, from, count);
	}

	/** The messages of the consultations, oldest first (by Id). */
	private static List<JsonObject> messages(Call call, List<JsonObject> consultations) {
		List<JsonObject> messages = new ArrayList<JsonObject>();
		for (JsonElement row : call.server.rows("Messages")) {
			for (JsonObject consultation : consultations) {
				if (i(row.getAsJsonObject(), "ConversationId") == i(consultation, "Id")) {
					messages.add(row.getAsJsonObject());
				}
			}
		}
		return messages;
	}

	/** MessageDetailNew rows: sent messages (Status "1") as the app reads them. */
	private static JsonArray messageList(List<JsonObject> messages) {
		JsonArray list = new JsonArray();
		for (JsonObject message : messages) {
			JsonObject row = pick(message, "Id", "Sender", "Content", "SendTime", "MimeType", "Url", "Length");
			row.addProperty("Status", "1");
			row.addProperty("UnRead", 0);
			row.addProperty("Platform", "");
			list.add(row);
		}
		return list;
	}

	private static JsonObject fromUser(Call call, JsonObject consultation) {
		return pick(call.patient(i(consultation, "PatientId")), "Id", "Gender", "ProfilePicture", "DisplayName");
	}

	private static String summary(JsonObject message) {
		String mimeType = s(message, "MimeType");
		return "image/jpg".equals(mimeType) ? "[图片]" : "audio/amr".equals(mimeType) ? "[语音]" : s(message, "Content");
	}

	private static String statusString(int status) {
		switch (status) {
		case 0:
			return "已结束";
		case 2:
			return "已转诊";
		case 8:
			return "待处理";
		default:
			return "进行中";
		}
	}
}
