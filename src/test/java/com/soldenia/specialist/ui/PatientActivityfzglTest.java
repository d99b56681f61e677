/*
 * A single Robolectric test of PatientActivityfzgl, the specialist's list of groups. Groups are
 * added through the title popup and a name dialog, renamed and deleted through a row's long-press
 * menu, and deleted with a row's remove button. After each step, names waits until the list and
 * the server's Groups table both hold the expected count. It then returns the names in the table's
 * order.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.soldenia.specialist.R;
import com.soldenia.specialist.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PatientActivityfzglTest extends ServerTestCase {

	private PatientActivityfzgl groups;

	/** The names of the specialist's groups on the server, once the list shows as many. */
	private String names(final int count) {
		waitUntil(count + " groups", new Condition() {
			public boolean holds() {
				// The list and the table are checked together because the list refreshes apart
				// from the server's write.
				return groups.groupAdapter.getCount() == count && server.table("Groups").size() == count;
			}
		});
		StringBuilder names = new StringBuilder();
		for (JsonElement group : server.table("Groups")) {
			names.append(group.getAsJsonObject().get("GroupName").getAsString()).append(' ');
		}
		// The names are joined with a space after each, and trim drops the last one.
		return names.toString().trim();
	}

	/** The row as the list shows it. */
	private View row(int position) {
		// Idling the main looper lets the list lay out its rows, since getChildAt sees only views
		// that are attached.
		shadowOf(Looper.getMainLooper()).idle();
		return ((ListView) groups.findViewById(R.id.hide_list)).getChildAt(position);
	}

	/** Types into the latest dialog's text field and presses its OK button. */
	private static void enter(String text) {
		// This acts on the dialog shown most recently, so it must run right after that dialog
		// opens.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.txt_dailog_message)).setText(text);
		dialog.findViewById(R.id.btn_ok).performClick();
	}

	@Test
	public void groupsAreAddedRenamedAndDeleted() {
		signIn(SPECIALIST);
		MainActivity.initSession(RuntimeEnvironment.getApplication());
		groups = Robolectric.buildActivity(PatientActivityfzgl.class, new Intent().putExtra("i1", "")).setup().get();
		names(3);

		// add: the title button's popup opens the name dialog; an empty name is refused
		groups.findViewById(R.id.bar_right_btn2).performClick();
		assertTrue(groups.popupWindow.isShowing());
		groups.popupWindow.getContentView().findViewById(R.id.tv_xjfz).performClick();
		// A blank name is refused with a toast, and no group is added.
		enter(" ");
		assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
		enter("高血脂");
		// The new group is added after the three seeded ones.
		assertEquals("高血压 冠心病 术后随访 高血脂", names(4));

		// rename through the long-press menu's edit item
		row(3).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_bianji).performClick();
		enter("血脂异常");
		// The row is polled because the list updates apart from the server.
		waitUntil("renamed in the list", new Condition() {
			public boolean holds() {
				return ((TextView) row(3).findViewById(R.id.tv_groupname)).getText().toString().equals("血脂异常");
			}
		});
		assertEquals("高血压 冠心病 术后随访 血脂异常", names(4));

		// delete through the menu's delete item after a confirm, and by the row's delete button
		row(3).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_del).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("高血压 冠心病 术后随访", names(3));
		// The row's remove button deletes group 0 without any confirm dialog.
		row(0).findViewById(R.id.btn_remove).performClick();
		assertEquals("冠心病 术后随访", names(2));
	}
}
