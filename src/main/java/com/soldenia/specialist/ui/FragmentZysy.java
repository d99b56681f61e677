/*
 * Holds three text fields for a specialist's specialty, profile and remark, prefilled from the
 * GrzlSpecialistDetail passed under "i1". It sends no requests itself, since both network hooks
 * are empty. The host reads the edited values back through the three getters, which can only be
 * called after onCreateView has bound the fields.
 */
package com.soldenia.specialist.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.GrzlSpecialistDetail;
import com.soldenia.specialist.ui.base.BaseNetWorkFragment;

/**
 * 个人资料：执业信息（擅长、教育经历、自我评价）
 */
public class FragmentZysy extends BaseNetWorkFragment {

	private EditText specialtyEdit, profileEdit, remarkEdit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_zysy, container, false);
		// Setting a click listener also makes the root clickable, so touches on its empty area are
		// consumed here and do not reach views beneath it.
		view.setOnClickListener(new ZysyNoopClickListener(this));
		specialtyEdit = (EditText) view.findViewById(R.id.zysy_specialty);
		profileEdit = (EditText) view.findViewById(R.id.zysy_profile);
		remarkEdit = (EditText) view.findViewById(R.id.zysy_remark);

		GrzlSpecialistDetail specialistDetail = (GrzlSpecialistDetail) getArguments()
				.getSerializable("i1");
		// Without the argument the fields keep their layout defaults.
		if (specialistDetail != null) {
			specialtyEdit.setText(specialistDetail.getSpecialty());
			profileEdit.setText(specialistDetail.getProfile());
			remarkEdit.setText(specialistDetail.getRemark());
		}
		return view;
	}

	@Override
	protected void onRequestStart(int requestCode) {
	}

	@Override
	protected void handleResult(AsyncTaskMessage result) {
	}

	/**
	 * Each getter trims surrounding whitespace, so a field of only spaces reads as an empty
	 * string.
	 */
	public final String getSpecialty() {
		return specialtyEdit.getText().toString().trim();
	}

	public final String getProfile() {
		return profileEdit.getText().toString().trim();
	}

	public final String getRemark() {
		return remarkEdit.getText().toString().trim();
	}
}
