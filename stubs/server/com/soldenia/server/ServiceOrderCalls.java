/*
 * The server stand-in's service order calls: face-diagnosis (add-number), tel, emergency and video
 * orders (the Consultation/Get...List lists, GetCase and the Get...Detail details, Agree...,
 * SpecialistRefuse..., CloseVideo, ModifyFaceDiagnoseDate) and the group consultations
 * (GroupConsultation/GetList).
 * Face-diagnosis Status: 0 waiting, 1 agreed, 2 paid, 3 visited, 4 rated, 5 closed (refused).
 * Tel, emergency and video Status: 0 waiting, 1 agreed, 2 refused, 3 closed.
 */
package com.soldenia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.soldenia.server.Call.Refused;
import static com.soldenia.server.Call.i;
import static com.soldenia.server.Call.items;
import static com.soldenia.server.Call.l;
import static com.soldenia.server.Call.newestFirst;
import static com.soldenia.server.Call.pick;
import static com.soldenia.server.Call.s;

final class ServiceOrderCalls {

	private static final String FACE = "FaceDiagnose";
	private static final String[] TIMES = {"", "上午", "下午", "晚上"};

	private ServiceOrderCalls() {
	}

	static void register(Map<String, StubServer.Handler> handlers) {
		String[][] types = {
				{FACE, "GetSpecialistFaceDiagnoseList", "GetCase", "AgreeFaceDiagnose", "SpecialistRefuseFaceDiagnose"},
				{"Tel", "GetTelInquiryList", "GetTelDetail", "AgreeTelInquiry", "SpecialistRefuseTel"},
				{"Emergency", "GetEmergencyList", "GetEmergencyDetail", "AgreeEmergency", "SpecialistRefuseEmergency"},
				{"Video", "GetVideoList", "GetVideoDetail", "AgreeVideo", "SpecialistRefuseVideo"}};
		for (String[] names : types) {
			final String type = names[0];
			handlers.put("Consultation/" + names[1], call -> list(call, type));
			handlers.put("Consultation/" + names[2], call -> detail(call, order(call, call.number("Id"), type)));
			handlers.put("Consultation/" + names[3], call -> change(call, type, 0, 1));
			handlers.put("Consultation/" + names[4], call -> change(call, type, 0, type.equals(FACE) ? 5 : 2));
		}
		handlers.put("Consultation/CloseVideo", call -> change(call, "Video", 1, 3));
		handlers.put("Consultation/ModifyFaceDiagnoseDate", ServiceOrderCalls::modifyFaceDiagnoseDate);
		handlers.put("GroupConsultation/GetList", ServiceOrderCalls::groupConsultations);
	}

	/** Body {Page, Size} -> {Items:[JiahaoFuwu{Id, SpecialistId, SpecialistName, PatientId, PatientName,
	 * Hospital, Datetime, Code, Status}]}: a page of the specialist's orders of the type, latest first. */
	private static JsonElement list(Call call, String type) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject order : newestFirst(call.server.rows("Orders", "SpecialistId", call.sid()), "Date")) {
			if (type.equals(s(order, "Type"))) {
				JsonObject row = pick(order, "Id", "SpecialistId", "PatientId", "Hospital", "Code", "Status");
				row.addProperty("SpecialistName", s(call.specialist(), "DisplayName"));
				row.addProperty("PatientName", s(call.patient(i(order, "PatientId")), "DisplayName"));
				row.addProperty("Datetime", datetime(order));
				rows.add(row);
			}
		}
		return items(call.page(rows));
	}

	/** Body {Id} -> JhDetail: the order with its patient's case and the specialist. */
	private static JsonElement detail(Call call, JsonObject order) {
		JsonObject patient = call.patient(i(order, "PatientId"));
		JsonObject detail = pick(order, "Id", "PatientId", "Status", "Amount", "Date", "AppointDate", "FirstVisit", "Desc",
				"Hospital", "Area", "IDNumber", "IsDoctorUpdated", "CaseImages");
		if (!detail.has("AppointDate")) {
			detail.addProperty("AppointDate", datetime(order));
		}
		detail.addProperty("PatientName", s(patient, "DisplayName"));
		detail.addProperty("CaseName", s(patient, "DisplayName"));
		detail.addProperty("Age", i(patient, "Age"));
		detail.addProperty("Sex", i(patient, "Gender") == 1 ? 2 : 1);
		detail.addProperty("Phone", s(patient, "MobileNumber"));
		JsonObject specialist = call.specialist();
		detail.addProperty("SpeclialistName", s(specialist, "DisplayName"));
		detail.addProperty("Department", s(specialist, "Department"));
		detail.addProperty("SpecialistHospital", SpecialistCalls.hospitalName(call.server, specialist));
		return detail;
	}

	/** Body {Id}: moves an order of the type from one status to another; any other status is refused. */
	private static JsonElement change(Call call, String type, int from, int to) {
		JsonObject order = order(call, call.number("Id"), type);
		if (i(order, "Status") != from) {
			throw new Refused(400, "订单状态已变更，请刷新");
		}
		order.addProperty("Status", to);
		return new JsonObject();
	}

	/**
	 * Body {FaceId, Dates:[{Date (s, local midnight), Time (1 morning, 2 afternoon, 3 evening, 0 none),
	 * WorkLocation}]}: the specialist's new dates for a waiting or agreed face-diagnosis order.
	 */
	private static JsonElement modifyFaceDiagnoseDate(Call call) {
		JsonObject order = order(call, call.number("FaceId"), FACE);
		if (i(order, "Status") > 1) {
			throw new Refused(400, "订单状态已变更，请刷新");
		}
		if (!call.body.has("Dates") || !call.body.get("Dates").isJsonArray() || call.body.getAsJsonArray("Dates").size() == 0) {
			throw new Refused(400, "请选择加号时间");
		}
		StringBuilder text = new StringBuilder();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		for (JsonElement element : call.body.getAsJsonArray("Dates")) {
			JsonObject date = element.getAsJsonObject();
			int time = i(date, "Time");
			text.append(text.length() == 0 ? "" : "；").append(format.format(new Date(l(date, "Date") * 1000)))
					.append(time > 0 && time < TIMES.length ? " " + TIMES[time] : "");
			if (s(date, "WorkLocation") != null && !s(date, "WorkLocation").isEmpty()) {
				text.append(" ").append(s(date, "WorkLocation"));
			}
		}
		order.addProperty("AppointDate", text.toString());
		order.add("Dates", call.body.get("Dates").deepCopy());
		order.addProperty("IsDoctorUpdated", 1);
		return new JsonObject();
	}

	/** Body {Page, Size} -> {Items:[GroupCon{GroupConId, Status, SpecialistName, PatientName, Hospital,
	 * CreateTime}]}, latest first. */
	private static JsonElement groupConsultations(Call call) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject group : call.server.rows("GroupConsultations", "SpecialistId", call.sid())) {
			JsonObject row = pick(group, "Status", "Hospital", "CreateTime");
			row.addProperty("GroupConId", i(group, "Id"));
			row.addProperty("SpecialistName", s(call.specialist(), "DisplayName"));
			row.addProperty("PatientName", s(call.patient(i(group, "PatientId")), "DisplayName"));
			rows.add(row);
		}
		rows.sort((a, b) -> s(b, "CreateTime").compareTo(s(a, "CreateTime")));
		return items(call.page(rows));
	}

	/** The specialist's order of the type with this id. */
	private static JsonObject order(Call call, int id, String type) {
		JsonObject order = call.own("Orders", id, "订单");
		if (!type.equals(s(order, "Type"))) {
			throw new Refused(404, "订单不存在");
		}
		return order;
	}

	/** The time a list row shows: the appointment of a face diagnosis, else when the order came. */
	private static String datetime(JsonObject order) {
		return order.has("AppointDate") ? s(order, "AppointDate")
				: new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(l(order, "Date") * 1000));
	}
}
