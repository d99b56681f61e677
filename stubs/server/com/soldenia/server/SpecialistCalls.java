/*
 * The server stand-in's calls on the specialist's own account: the profile (Specialist/GetSpecialistDetail,
 * ModifyBase, ModifyJob, GetCard), service settings and add-number appointments
 * (GetDoctorServiceSettings, SetDoctor...Settings, SetDoctorAddNumSettings), the wallet
 * (Order/GetOrderHistory, GetPresentHistory, Specialist/GetDoctorCardInfo, SetDoctorCardInfo: a
 * withdrawal) and the ratings (Rating/GetSpecialistRatings).
 */
package com.soldenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.soldenia.server.Call.Refused;
import static com.soldenia.server.Call.d;
import static com.soldenia.server.Call.i;
import static com.soldenia.server.Call.items;
import static com.soldenia.server.Call.newestFirst;
import static com.soldenia.server.Call.pick;
import static com.soldenia.server.Call.s;

final class SpecialistCalls {

	private SpecialistCalls() {
	}

	static void register(Map<String, StubServer.Handler> handlers) {
		handlers.put("Specialist/GetSpecialistDetail", SpecialistCalls::getSpecialistDetail);
		handlers.put("Specialist/ModifyBase", SpecialistCalls::modifyBase);
		handlers.put("Specialist/ModifyJob", call -> {
			for (String field : new String[] {"Specialty", "Profile", "Remark"}) {
				call.specialist().addProperty(field, call.text(field));
			}
			return new JsonObject();
		});
		handlers.put("Specialist/GetCard", call -> {
			JsonObject specialist = viewed(call);
			JsonObject card = pick(specialist, "QRCode");
			card.add("Specialist", summary(call.server, specialist));
			return card;
		});
		handlers.put("Specialist/GetDoctorServiceSettings", SpecialistCalls::getDoctorServiceSettings);
		handlers.put("Specialist/SetDoctorAskSettings", call -> setService(call, "Ask", "OpenAsk", "AskAmount"));
		for (String service : new String[] {"Emergency", "Tel", "Video", "GroupCon", "FirstCon"}) {
			handlers.put("Specialist/SetDoctor" + service + "Settings", call -> setService(call, service, "Open", "Amount"));
		}
		handlers.put("Specialist/SetDoctorAddNumSettings", SpecialistCalls::setDoctorAddNumSettings);
		handlers.put("Specialist/GetDoctorCardInfo", call -> {
			JsonObject card = call.specialist().getAsJsonObject("Card").deepCopy();
			card.addProperty("Amount", d(call.specialist(), "Balance"));
			return card;
		});
		handlers.put("Specialist/SetDoctorCardInfo", SpecialistCalls::setDoctorCardInfo);
		handlers.put("Order/GetOrderHistory", SpecialistCalls::getOrderHistory);
		handlers.put("Order/GetPresentHistory", call -> {
			List<JsonObject> rows = new ArrayList<JsonObject>();
			for (JsonObject withdrawal : newestFirst(call.server.rows("Withdrawals", "SpecialistId", call.sid()), "Date")) {
				rows.add(pick(withdrawal, "Date", "Amount"));
			}
			return items(rows);
		});
		handlers.put("Rating/GetSpecialistRatings", SpecialistCalls::getSpecialistRatings);
	}

	/** Body {Id} -> GrzlSpecialistDetail{DetailsProfilePicture, SpecialistName, HospitalName, HospitalId (text),
	 * Title, WorkLocation, Specialty, Profile, Remark}. */
	private static JsonElement getSpecialistDetail(Call call) {
		JsonObject specialist = viewed(call);
		JsonObject detail = pick(specialist, "Title", "WorkLocation", "Specialty", "Profile", "Remark");
		detail.addProperty("DetailsProfilePicture", s(specialist, "ProfilePicture"));
		detail.addProperty("SpecialistName", s(specialist, "DisplayName"));
		detail.addProperty("HospitalName", hospitalName(call.server, specialist));
		detail.addProperty("HospitalId", String.valueOf(i(specialist, "HospitalId")));
		return detail;
	}

	/** Body {DisplayName, HospitalId (text or number), Title, WorkLocation}. */
	private static JsonElement modifyBase(Call call) {
		JsonObject specialist = call.specialist();
		int hospitalId;
		try {
			hospitalId = Integer.parseInt(call.text("HospitalId").trim());
		} catch (NumberFormatException e) {
			throw new Refused(400, "参数错误：HospitalId");
		}
		if (call.server.byId("Hospitals", hospitalId) == null) {
			throw new Refused(404, "医院不存在");
		}
		if (call.text("DisplayName").trim().isEmpty()) {
			throw new Refused(400, "姓名不能为空");
		}
		specialist.addProperty("DisplayName", call.text("DisplayName"));
		specialist.addProperty("HospitalId", hospitalId);
		specialist.addProperty("Title", call.text("Title"));
		specialist.addProperty("WorkLocation", call.text("WorkLocation"));
		return new JsonObject();
	}

	/** Body {Id} -> MySetting: the Open.../...Amount settings and Appointments[{Id, SpecialistId, AppointDate,
	 * CanMorning, CanAfternoon, CanEvening, WorkLocation}]. */
	private static JsonElement getDoctorServiceSettings(Call call) {
		JsonObject specialist = viewed(call);
		JsonObject settings = specialist.getAsJsonObject("Settings").deepCopy();
		JsonArray appointments = new JsonArray();
		for (JsonElement appointment : specialist.getAsJsonArray("Appointments")) {
			JsonObject row = appointment.getAsJsonObject().deepCopy();
			row.addProperty("SpecialistId", i(specialist, "Id"));
			appointments.add(row);
		}
		settings.add("Appointments", appointments);
		return settings;
	}

	/** Body {open: 0/1, amount: fee}: switches one service on or off with its fee. */
	private static JsonElement setService(Call call, String service, String open, String amount) {
		int on = call.number(open);
		double fee = call.amount(amount);
		if ((on != 0 && on != 1) || fee < 0) {
			throw new Refused(400, "设置不正确");
		}
		JsonObject settings = call.specialist().getAsJsonObject("Settings");
		settings.addProperty("Open" + service, on);
		settings.addProperty(service + "Amount", fee);
		return new JsonObject();
	}

	/** Body {OpenAddNum, AddNumAmount, AddNumCount, Appointments:[{AppointDate, CanMorning, CanAfternoon,
	 * CanEvening, WorkLocation}]}: the add-number service and its appointments, which replace the old ones. */
	private static JsonElement setDoctorAddNumSettings(Call call) {
		JsonObject specialist = call.specialist();
		int open = call.number("OpenAddNum");
		double amount = call.amount("AddNumAmount");
		int count = call.number("AddNumCount");
		if ((open != 0 && open != 1) || amount < 0 || count < 0) {
			throw new Refused(400, "设置不正确");
		}
		int id = 0;
		for (JsonElement appointment : specialist.getAsJsonArray("Appointments")) {
			id = Math.max(id, i(appointment.getAsJsonObject(), "Id"));
		}
		JsonArray appointments = new JsonArray();
		if (call.body.has("Appointments") && call.body.get("Appointments").isJsonArray()) {
			for (JsonElement element : call.body.getAsJsonArray("Appointments")) {
				JsonObject appointment = pick(element.getAsJsonObject(), "AppointDate", "CanMorning", "CanAfternoon",
						"CanEvening", "WorkLocation");
				appointment.addProperty("Id", ++id);
				appointments.add(appointment);
			}
		}
		JsonObject settings = specialist.getAsJsonObject("Settings");
		settings.addProperty("OpenAddNum", open);
		settings.addProperty("AddNumAmount", amount);
		settings.addProperty("AddNumCount", count);
		specialist.add("Appointments", appointments);
		return new JsonObject();
	}

	/** Body {CardName, CardNo, IdNumber, CardBank, Amount}: keeps the card and withdraws the amount from the balance. */
	private static JsonElement setDoctorCardInfo(Call call) {
		JsonObject specialist = call.specialist();
		double amount = call.amount("Amount");
		BigDecimal balance = BigDecimal.valueOf(d(specialist, "Balance"));
		if (call.text("CardName").trim().isEmpty() || call.text("CardNo").trim().isEmpty()
				|| call.text("CardBank").trim().isEmpty()) {
			throw new Refused(400, "请填写完整的银行卡信息");
		}
		if (amount <= 0 || BigDecimal.valueOf(amount).compareTo(balance) > 0) {
			throw new Refused(400, "提现金额超出余额");
		}
		specialist.add("Card", pick(call.body, "CardName", "CardNo", "IdNumber", "CardBank"));
		specialist.addProperty("Balance", balance.subtract(BigDecimal.valueOf(amount)).setScale(2, RoundingMode.HALF_UP).doubleValue());
		JsonObject withdrawal = new JsonObject();
		withdrawal.addProperty("Id", call.server.nextId("Withdrawals"));
		withdrawal.addProperty("SpecialistId", i(specialist, "Id"));
		withdrawal.addProperty("Amount", amount);
		withdrawal.addProperty("Date", Call.now());
		call.server.rows("Withdrawals").add(withdrawal);
		return new JsonObject();
	}

	/** Body {Page, Size} -> {TotalAmount: the balance, Items:[OrderNew{PatientName, Amount, OrderType, OrderTypeString,
	 * PayTime}]}, that page of the paid orders. */
	private static JsonElement getOrderHistory(Call call) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject order : newestFirst(call.server.rows("PaidOrders", "SpecialistId", call.sid()), "PayTime")) {
			JsonObject row = pick(order, "Amount", "OrderType", "OrderTypeString", "PayTime");
			row.addProperty("PatientName", s(call.patient(i(order, "PatientId")), "DisplayName"));
			rows.add(row);
		}
		JsonObject reply = items(call.page(rows));
		reply.addProperty("TotalAmount", d(call.specialist(), "Balance"));
		return reply;
	}

	/**
	 * Body {Page, Size, Id} -> {Items:[Ratings2{Id, Content, HiddenName, SpecialistId (text), Rate, Time,
	 * RaterProfilePicture, RaterName (the name hidden), RaterFullName, RaterRegion, Reply, Impressions}]}.
	 */
	private static JsonElement getSpecialistRatings(Call call) {
		JsonObject specialist = viewed(call);
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject rating : newestFirst(call.server.rows("Ratings", "SpecialistId", i(specialist, "Id")), "Time")) {
			JsonObject rater = call.patient(i(rating, "PatientId"));
			JsonObject row = pick(rating, "Id", "Content", "HiddenName", "Rate", "Time", "Reply", "Impressions");
			row.addProperty("SpecialistId", String.valueOf(i(specialist, "Id")));
			row.addProperty("RaterProfilePicture", s(rater, "ProfilePicture"));
			row.addProperty("RaterName", s(rater, "DisplayName").substring(0, 1) + "**");
			row.addProperty("RaterFullName", s(rater, "DisplayName"));
			row.addProperty("RaterRegion", s(rater, "Region"));
			rows.add(row);
		}
		return items(call.page(rows));
	}

	/** The specialist that Body.Id names, else the one the signed-in user works for. */
	private static JsonObject viewed(Call call) {
		JsonObject own = call.specialist();
		JsonObject named = call.body.has("Id") ? call.server.byId("Users", call.number("Id")) : null;
		return named != null && i(named, "Role") == 0 ? named : own;
	}

	/** {Id, ProfilePicture, MobileNumber, DisplayName, Title, Hospital, Department} (a record's Specialist,
	 * the card's CodeSpecialist). */
	static JsonObject summary(StubServer server, JsonObject specialist) {
		JsonObject summary = pick(specialist, "Id", "ProfilePicture", "MobileNumber", "DisplayName", "Title", "Department");
		summary.addProperty("Hospital", hospitalName(server, specialist));
		return summary;
	}

	static String hospitalName(StubServer server, JsonObject specialist) {
		JsonObject hospital = server.byId("Hospitals", i(specialist, "HospitalId"));
		return hospital == null ? "" : s(hospital, "Name");
	}
}
