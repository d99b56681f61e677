package com.soldenia.specialist.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.soldenia.specialist.ServerTestCase;
import com.soldenia.specialist.database.UserDao;
import com.soldenia.specialist.domain.User;
import com.soldenia.specialist.ui.MainActivity;

import org.junit.Test;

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
}
