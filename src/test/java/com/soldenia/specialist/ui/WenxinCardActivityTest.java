/*
 * Opens the card screen from the My tab's patientmg_code_img and checks its name and hospital
 * lines. It then saves the card image through the confirm dialog, and expects a success toast
 * naming the file and a file that is not empty.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.soldenia.specialist.R;
import com.soldenia.specialist.utils.StringUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

public class WenxinCardActivityTest extends MyTabTestCase {

	@Test
	public void theCardShowsAndItsImageIsSaved() {
		MyAccountActivity tab = tab();
		tab.findViewById(R.id.patientmg_code_img).performClick();
		final WenxinCardActivity card = next(tab, WenxinCardActivity.class);
		shows(card.findViewById(R.id.card_name), "王明");
		assertEquals("北京协和医院 心血管内科", text(card, R.id.card_hospital));

		// The path comes from the card's QR code through StringUtils.getFileName, the same path
		// the success toast must name.
		File saved = new File(StringUtils.getFileName(card.card.getQRCode()));
		saved.getParentFile().mkdirs(); // made at start on a phone with storage; Robolectric starts without
		card.findViewById(R.id.card_save).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		toast(String.format(card.getString(R.string.download_file_success), saved.getPath()));
		assertTrue(saved.length() > 0);
	}
}
