/*
 * Inflates a name and phone form for MyAssistantsActivity and shows it as a full-width popup that
 * can take keyboard focus. The input fields and the activity are package-private, and the static
 * validateInput reads the fields through the popup passed to it. clearInputs empties both fields.
 */
package com.soldenia.specialist.ui.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.soldenia.specialist.R;
import com.soldenia.specialist.ui.MyAssistantsActivity;
import com.soldenia.specialist.utils.DeviceUtils;
import com.soldenia.specialist.utils.PhoneUtils;
import com.soldenia.specialist.utils.StringUtils;
import com.soldenia.specialist.utils.ToastUtils;

/**
 * Bottom popup for entering an assistant's name and phone number. Submit is handled by
 * ConfirmClickListener.
 */
public final class AddAssistantPopup extends PopupWindow {

	EditText nameInput;
	EditText phoneInput;
	MyAssistantsActivity activity;

	private LayoutInflater inflater;
	private View contentView;
	private Button submitButton;

	@SuppressLint("InflateParams")
	public AddAssistantPopup(MyAssistantsActivity activity) {
		super();

		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);

		contentView = this.inflater.inflate(R.layout.activity_addassitpopwind, null);

		nameInput = (EditText) contentView.findViewById(R.id.name);
		phoneInput = (EditText) contentView.findViewById(R.id.phone);
		submitButton = (Button) contentView.findViewById(R.id.btn_add);
		// The listener receives this popup, so it can reach the fields and the activity.
		submitButton.setOnClickListener(new ConfirmClickListener(this));

		setContentView(contentView);

		setWidth(DeviceUtils.screenWidth);
		// Full screen width, with the height converted from 230dp to pixels for the current
		// density.
		setHeight(DeviceUtils.dpToPx(230.0F));
		// The popup must be focusable for its EditTexts to receive keyboard input.
		setFocusable(true);
		setAnimationStyle(R.style.bottomDialog);

		// A fully transparent drawable, so the layout's own background is what shows.
		setBackgroundDrawable(new ColorDrawable(0x00000000));
	}

	public void clearInputs() {
		this.phoneInput.setText("");
		this.nameInput.setText("");
	}

	// Checks the phone number and name, showing a toast for the first problem found
	static boolean validateInput(AddAssistantPopup popup) {
		boolean valid = false;
		String phone = popup.phoneInput.getEditableText().toString();
		String name = popup.nameInput.getEditableText().toString();
		boolean phoneValid = PhoneUtils.isMobile(phone);
		// The phone is checked first, so when both inputs are bad only the phone toast appears.
		if (!StringUtils.isEmpty(phone) && phoneValid) {
			if (StringUtils.isEmpty(name)) {
				ToastUtils.show(R.string.qsrxm);
			} else if (name.length() > 12 || name.length() <= 0) {
				ToastUtils.show(R.string.toast_input_nickname_error);
			} else {
				valid = true;
			}
		} else {
			ToastUtils.show(R.string.qsrsjh);
		}
		return valid;
	}
}
