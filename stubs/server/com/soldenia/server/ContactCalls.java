/*
 * The server stand-in's contact calls: the specialist's patients in groups (Group/GetGroupContacts,
 * GetGroups, UpdateContact, AddGroup, RenameGroup, DeleteGroup) and one patient
 * (User/GetContact, RemoveContact). A contact row holds the specialist's remark name (Nickname),
 * group (-1 = none), notes and time for a patient.
 */
package com.soldenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.soldenia.server.Call.Refused;
import static com.soldenia.server.Call.i;
import static com.soldenia.server.Call.items;
import static com.soldenia.server.Call.newestFirst;
import static com.soldenia.server.Call.pick;
import static com.soldenia.server.Call.s;
import static com.soldenia.server.Call.with;

final class ContactCalls {

	private static final String[] GROUP = {"Id", "GroupName", "Rank", "Remark", "SpecialistId"};
	private static final String[] CONTACT = {"GroupId", "Nickname", "Notes", "LastUpdateTime"};

	private ContactCalls() {
	}

	static void register(Map<String, StubServer.Handler> handlers) {
		handlers.put("Group/GetGroupContacts", ContactCalls::getGroupContacts);
		handlers.put("Group/GetGroups", call -> {
			List<JsonObject> groups = new ArrayList<JsonObject>();
			for (JsonObject group : groups(call)) {
				groups.add(pick(group, GROUP));
			}
			return items(groups);
		});
		handlers.put("Group/UpdateContact", ContactCalls::updateContact);
		handlers.put("Group/AddGroup", ContactCalls::addGroup);
		handlers.put("Group/RenameGroup", call -> {
			call.own("Groups", call.number("Id"), "分组").addProperty("GroupName", groupName(call));
			return new JsonObject();
		});
		handlers.put("Group/DeleteGroup", ContactCalls::deleteGroup);
		handlers.put("User/GetContact", ContactCalls::getContact);
		handlers.put("User/RemoveContact", call -> {
			call.server.rows("Contacts").remove(contact(call, call.number("PatientId")));
			return new JsonObject();
		});
	}

	/** -> {Items:[GroupNew{Id, GroupName, Rank, Remark, SpecialistId, Contacts:[ContactsNew]}]} by Rank. */
	private static JsonElement getGroupContacts(Call call) {
		List<JsonObject> all = newestFirst(call.server.rows("Contacts", "SpecialistId", call.sid()), "LastUpdateTime");
		List<JsonObject> groups = new ArrayList<JsonObject>();
		for (JsonObject group : groups(call)) {
			JsonArray contacts = new JsonArray();
			for (JsonObject contact : all) {
				if (i(contact, "GroupId") == i(group, "Id")) {
					contacts.add(with(pick(call.patient(i(contact, "PatientId")),
							"Id", "DisplayName", "Region", "ProfilePicture", "Gender", "Age"), pick(contact, CONTACT)));
				}
			}
			JsonObject row = pick(group, GROUP);
			row.add("Contacts", contacts);
			groups.add(row);
		}
		return items(groups);
	}

	/** Body {Nickname, GroupId (-1 = none), PatientId}: an empty Nickname clears the remark name. */
	private static JsonElement updateContact(Call call) {
		JsonObject contact = contact(call, call.number("PatientId"));
		int groupId = call.number("GroupId");
		if (groupId != -1) {
			call.own("Groups", groupId, "分组");
		}
		contact.addProperty("GroupId", groupId);
		if (call.text("Nickname").isEmpty()) {
			contact.remove("Nickname");
		} else {
			contact.addProperty("Nickname", call.text("Nickname"));
		}
		contact.addProperty("LastUpdateTime", Call.now());
		return new JsonObject();
	}

	/** Body {GroupName} -> {Id}: a new group ranked last. */
	private static JsonElement addGroup(Call call) {
		String name = groupName(call);
		int rank = 0;
		for (JsonObject group : groups(call)) {
			rank = Math.max(rank, i(group, "Rank"));
		}
		JsonObject group = new JsonObject();
		group.addProperty("Id", call.server.nextId("Groups"));
		group.addProperty("SpecialistId", call.sid());
		group.addProperty("GroupName", name);
		group.addProperty("Rank", rank + 1);
		group.addProperty("Remark", "");
		call.server.rows("Groups").add(group);
		return pick(group, "Id");
	}

	/** Body {Id}: removes the group; its patients stay contacts without a group. */
	private static JsonElement deleteGroup(Call call) {
		JsonObject group = call.own("Groups", call.number("Id"), "分组");
		for (JsonObject contact : call.server.rows("Contacts", "GroupId", i(group, "Id"))) {
			contact.addProperty("GroupId", -1);
		}
		call.server.rows("Groups").remove(group);
		return new JsonObject();
	}

	/**
	 * Body {PatientId} -> Patient{Id, MobileNumber, DisplayName, ProfilePicture, Gender, Region, Age (text),
	 * Nickname, Notes, LastUpdateTime, GroupId, Group, ConsulationId (the latest consultation)}.
	 * A patient who is not (or no longer) a contact is shown without remark name and group.
	 */
	private static JsonElement getContact(Call call) {
		int patientId = call.number("PatientId");
		JsonObject patient = pick(call.patient(patientId), "Id", "MobileNumber", "DisplayName", "ProfilePicture",
				"Gender", "Region");
		patient.addProperty("Age", String.valueOf(i(call.patient(patientId), "Age")));
		patient.addProperty("GroupId", -1);
		for (JsonObject contact : call.server.rows("Contacts", "PatientId", patientId)) {
			if (i(contact, "SpecialistId") == call.sid()) {
				with(patient, pick(contact, CONTACT));
				JsonObject group = call.server.byId("Groups", i(contact, "GroupId"));
				if (group != null) {
					patient.add("Group", pick(group, GROUP));
				}
			}
		}
		List<JsonObject> consultations = newestFirst(call.server.rows("Consultations", "PatientId", patientId), "StartTime");
		for (JsonObject consultation : consultations) {
			if (i(consultation, "SpecialistId") == call.sid()) {
				patient.addProperty("ConsulationId", i(consultation, "Id"));
				break;
			}
		}
		return patient;
	}

	private static JsonObject contact(Call call, int patientId) {
		for (JsonObject contact : call.server.rows("Contacts", "PatientId", patientId)) {
			if (i(contact, "SpecialistId") == call.sid()) {
				return contact;
			}
		}
		throw new Refused(404, "联系人不存在");
	}

	/** The specialist's groups by Rank. */
	private static List<JsonObject> groups(Call call) {
		List<JsonObject> groups = call.server.rows("Groups", "SpecialistId", call.sid());
		groups.sort((a, b) -> Integer.compare(i(a, "Rank"), i(b, "Rank")));
		return groups;
	}

	/** The GroupName of the request: not empty, and not the name of another group of the specialist. */
	private static String groupName(Call call) {
		String name = call.text("GroupName").trim();
		if (name.isEmpty()) {
			throw new Refused(400, "分组名称不能为空");
		}
		for (JsonObject group : groups(call)) {
			if (name.equals(s(group, "GroupName")) && i(group, "Id") != i(call.body, "Id")) {
				throw new Refused(400, "分组名称已存在");
			}
		}
		return name;
	}
}
