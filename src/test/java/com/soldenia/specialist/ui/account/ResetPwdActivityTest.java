/*
 * Covers the three password flows of ResetPwdActivity, each chosen by the mode in extra "i7", and
 * the bar title must match that mode. In each flow a code is requested for the SPECIALIST number
 * and read back from the test server, then the form is submitted with that code and NEW_PASSWORD
 * twice. forgetAction calls User/ResetPassword and findAction calls User/ChangePassword, each
 * exactly once, and afterwards signing in with NEW_PASSWORD reaches MainActivity. With a wrong
 * code the screen stays open and the stored password is still PASSWORD.
 */
package com.soldenia.specialist.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.ServerTestCase;
import com.soldenia.specialist.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ResetPwdActivityTest extends ServerTestCase {

	private static final String NEW_PASSWORD = "654321";

	@Test
	public void forgottenPasswordIsResetWithTheIssuedCode() {
		resetsWithTheIssuedCode(LoginActivity.forgetAction, R.string.forget_pwd, "User/ResetPassword");
	}

	@Test
	public void passwordIsChangedWithTheIssuedCode() {
		resetsWithTheIssuedCode(LoginActivity.findAction, R.string.reset_pwd, "User/ChangePassword");
	}

	/** MODFIND (the My tab) takes FORGET's ResetPassword path; here its code is wrong. */
	@Test
	public void aWrongCodeIsRefusedAndThePasswordStays() {
		ResetPwdActivity reset = open(LoginActivity.modifyFindAction, R.string.xgmm);
		String code = sendCode(reset);

		// Picks a code that cannot match: an issued 000000 gets 111111, and any other issued code
		// gets 000000.
		submit(reset, code.equals("000000") ? "111111" : "000000");
		waitUntil("the refusal", () -> reset.getString(R.string.xgsb).equals(ShadowToast.getTextOfLatestToast()));

		assertFalse(reset.isFinishing());
		assertEquals(1, server.calls("User/ResetPassword"));
		assertEquals(PASSWORD, server.table("Users").get(0).getAsJsonObject().get("Password").getAsString());
	}

	private void resetsWithTheIssuedCode(String mode, int title, String call) {
		ResetPwdActivity reset = open(mode, title);
		String code = sendCode(reset);

		submit(reset, code);
		// Finishing marks success, so the toast and the call count are read only after it.
		waitUntil("the reset", reset::isFinishing);

		assertEquals(reset.getString(R.string.toast_resetpassuc), ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.calls(call));
		// Signing in with the new password shows the server stored it, not only that the call was
		// made.
		Intent next = signIn(SPECIALIST, NEW_PASSWORD);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	private static ResetPwdActivity open(String mode, int title) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPwdActivity.class).putExtra("i7", mode);
		ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, intent).setup().get();
		assertEquals(reset.getString(title), ((TextView) reset.findViewById(R.id.bar_title)).getText().toString());
		return reset;
	}

	/** Asks for a code as the user does; returns the one the server issued once the countdown runs. */
	private String sendCode(ResetPwdActivity reset) {
		((EditText) reset.findViewById(R.id.login_name_edit)).setText(SPECIALIST);
		Button button = (Button) reset.findViewById(R.id.register_captcha_btn);
		button.performClick();
		// The button turns disabled once the countdown starts, so the server has issued the code
		// by the time it is read below.
		waitUntil("the code", () -> !button.isEnabled());

		assertEquals(reset.getString(R.string.toast_codesuc), ShadowToast.getTextOfLatestToast());
		return server.verifyCode(SPECIALIST);
	}

	private static void submit(ResetPwdActivity reset, String code) {
		((EditText) reset.findViewById(R.id.register_captcha_edit)).setText(code);
		((EditText) reset.findViewById(R.id.register_pwd_edit)).setText(NEW_PASSWORD);
		((EditText) reset.findViewById(R.id.register_confpwd_edit)).setText(NEW_PASSWORD);
		reset.findViewById(R.id.register_next_btn).performClick();
	}
}
