/*
 * Shows the editable basic profile passed in the arguments under "i1" and lets the user pick a
 * hospital from a list fetched from the server. onCreateView fills the fields, wires the hospital
 * view to JczlHospitalClickListener and starts the hospital request, and handleResult replaces
 * hospitals with the parsed Items. JczlSelectCallback, held in listener, writes the picked name
 * and id back through hospitalView and hospitalId. The host reads the edited values through the
 * trimmed getters.
 */
package com.soldenia.specialist.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.callback.CountCallback;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.GrzlSpecialistDetail;
import com.soldenia.specialist.domain.HospitalCho;
import com.soldenia.specialist.ui.base.BaseNetWorkFragment;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料：基础资料（姓名、医院、职称、门诊地点）
 */
public class FragmentJczl extends BaseNetWorkFragment {
	/** 弹出医院列表用的上下文 */
	Context context;

	/** 医院列表 */
	List<HospitalCho> hospitals = new ArrayList<HospitalCho>();

	/** 选中医院后回写名字和id */
	CountCallback listener = new JczlSelectCallback(this);

	TextView hospitalView;

	/** 选中医院的id，0表示沿用原来的医院 */
	int hospitalId;

	private EditText nameEdit, titleEdit, workLocationEdit;

	/**
	 * A public no-argument constructor, which Android needs to recreate the fragment.
	 */
	public FragmentJczl() {
	}

	/**
	 * The context given here is replaced by getActivity() in onCreateView.
	 */
	public FragmentJczl(Context context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.fragment_jczl, container, false);
		// A click listener on the root view makes it consume taps on blank areas.
		view.setOnClickListener(new JczlNoopClickListener(this));
		nameEdit = (EditText) view.findViewById(R.id.jczl_name);
		hospitalView = (TextView) view.findViewById(R.id.jczl_hospital);
		titleEdit = (EditText) view.findViewById(R.id.jczl_title);
		workLocationEdit = (EditText) view.findViewById(R.id.jczl_place);
		hospitalView.setOnClickListener(new JczlHospitalClickListener(this));

		// getArguments() must be non-null; without "i1" the fields start empty.
		GrzlSpecialistDetail specialistDetail = (GrzlSpecialistDetail) getArguments()
				.getSerializable("i1");
		if (specialistDetail != null) {
			nameEdit.setText(specialistDetail.getSpecialistName());
			hospitalView.setText(specialistDetail.getHospitalName());
			titleEdit.setText(specialistDetail.getTitle());
			workLocationEdit.setText(specialistDetail.getWorkLocation());
		}
		// Runs on every view creation, so each recreation fetches the list again.
		loadHospitals();
		return view;
	}

	// 加载医院列表
	private void loadHospitals() {
		try {
			JsonObject myJson = new JsonObject();
			myJson.add("Body", new JsonObject());
			myJson.add("Header", MainActivity.headerJson);
			// Request code 1 routes the reply to the matching case in handleResult.
			startRequest(1,
					"https://service.example/AppApi2/api/System/GetHospitals",
					myJson.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nothing is shown when the request starts.
	 */
	@Override
	protected void onRequestStart(int requestCode) {
	}

	@Override
	protected void handleResult(AsyncTaskMessage result) {
		switch (result.requestCode) {
		case 1:
			if (result.what == 1) {
				// The list is cleared and refilled in place so holders of this list object see the
				// new items; on failure the old items stay.
				hospitals.clear();
				hospitals.addAll(JsonUtils.parseList(result.result, "Items",
						HospitalCho.class));
			} else {
				ToastUtils.show(result.error);
			}
			break;
		}
	}

	/**
	 * These getters need onCreateView to have run, because the views are null before it.
	 */
	public final String getName() {
		return nameEdit.getText().toString().trim();
	}

	public final String getHospitalName() {
		return hospitalView.getText().toString().trim();
	}

	public final int getHospitalId() {
		return hospitalId;
	}

	public final String getTitle() {
		return titleEdit.getText().toString().trim();
	}

	public final String getWorkLocation() {
		return workLocationEdit.getText().toString().trim();
	}
}
