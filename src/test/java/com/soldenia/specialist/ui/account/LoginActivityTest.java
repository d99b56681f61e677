/*
 * Exercises the login screen. A good sign-in leads to MainActivity and stores the user and a token
 * in UserDao, and the form stays INVISIBLE until the main looper has run 500 ms of the logo
 * animation. Bad entries leave the screen open with no user stored. tryToSignIn types both fields,
 * clicks login_btn and idles the main looper, so the click's posted work runs before any toast is
 * read.
 */
package com.soldenia.specialist.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.soldenia.specialist.R;
import com.soldenia.specialist.ServerTestCase;
import com.soldenia.specialist.database.UserDao;
import com.soldenia.specialist.domain.User;
import com.soldenia.specialist.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTestCase {

	@Test
	public void signingInOpensMainAndStoresTheUser() {
		Intent next = signIn(SPECIALIST);

		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		UserDao.getInstance();
		User user = UserDao.getUser();
		assertEquals(SPECIALIST, user.getProfile().getMobileNumber());
		assertFalse(user.getToken().isEmpty());
	}

	@Test
	public void theFormShowsOnceTheLogoAnimationEnds() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		View form = login.findViewById(R.id.rl_parent);
		assertEquals(View.INVISIBLE, form.getVisibility());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

		assertEquals(View.VISIBLE, form.getVisibility());
	}

	@Test
	public void failedSignInsStayOnTheScreenWithTheirMessage() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

		// The first two attempts are refused on the screen, each with its own toast; the third is
		// turned down by the server, whose message becomes the toast.
		tryToSignIn(login, "12345678901", PASSWORD);
		assertEquals(login.getString(R.string.qsrsjh), ShadowToast.getTextOfLatestToast());
		tryToSignIn(login, SPECIALIST, "12345");
		assertEquals(login.getString(R.string.toast_input_password_error), ShadowToast.getTextOfLatestToast());
		tryToSignIn(login, SPECIALIST, "654321");
		waitUntil("the refusal", () -> server.calls("User/Login") == 1 && "密码错误".equals(ShadowToast.getTextOfLatestToast()));

		// Requests run one after another, so the refused one being the only Login means the two
		// rejected entries sent nothing.
		assertFalse(login.isFinishing());
		// getInstance is called before the static getUser, as in the first test; with no
		// successful sign-in, getUser gives null.
		UserDao.getInstance();
		assertNull(UserDao.getUser());
	}

	private static void tryToSignIn(LoginActivity login, String mobile, String password) {
		((EditText) login.findViewById(R.id.login_name_edit)).setText(mobile);
		((EditText) login.findViewById(R.id.login_pwd_edit)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
