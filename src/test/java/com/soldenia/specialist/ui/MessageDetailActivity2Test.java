/*
 * Tests the chat screen against the test server. It covers the first page of messages, the stored
 * copy shown on reopening, texts going from sending to sent with the server's id, photos from the
 * camera or the phone's folders, and voice recording and playback. It also covers paging to older
 * messages, resending a failed text, answering a consultation free or paid, and closing it. As the
 * waits show, a message's status is "0" while sending, "1" once sent and "2" after a failure.
 * Results between built activities are handed back by hand with receiveResult.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldenia.specialist.R;
import com.soldenia.specialist.database.MessageDetailDao;
import com.soldenia.specialist.domain.LocalPhoto;
import com.soldenia.specialist.domain.MessageDetailNew;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.ui.common.PhotoGridAdapter;
import com.soldenia.specialist.ui.common.ShowAllPictureActivity;
import com.soldenia.specialist.ui.common.ShowDetailPicturesActivity;
import com.soldenia.specialist.ui.common.ShowImageActivity;
import com.soldenia.specialist.utils.VoicePlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MessageDetailActivity2Test extends ChatTestCase {

	@Test
	public void theConversationShowsTheServersMessagesAndOpensTheInput() {
		MessageDetailActivity2 chat = openChat(SPECIALIST, 3001);

		// The server's first page holds four messages, from id 15 at the top to id 18 at the
		// bottom.
		assertEquals(4, chat.adapter.getCount());
		assertEquals(15, shown(chat, 0).getId());
		assertEquals(18, shown(chat, -1).getId());
		assertTrue(chat.contentEdit.isEnabled());
	}

	@Test
	public void aReopenedChatShowsItsStoredCopyAtOnce() {
		final MessageDetailActivity2 first = openChat(SPECIALIST, 3001);
		first.contentEdit.setText("今天量了吗？");
		first.submitBtn.performClick();
		waitUntil("the reply", () -> "1".equals(shown(first, -1).getStatus()));
		// The same intent builds a second chat, and its five rows are there right after setup,
		// before any server reply.
		final MessageDetailActivity2 chat = Robolectric.buildActivity(MessageDetailActivity2.class, first.getIntent()).setup().get();
		assertEquals(5, chat.adapter.getCount());

		// Once historyMessages is set the newer messages have arrived, and the count stays at
		// five, so nothing is shown twice.
		waitUntil("the newer messages", () -> chat.historyMessages != null);
		assertEquals(5, chat.adapter.getCount());
	}

	@Test
	public void aTextShowsAsSendingThenSentWithTheServersId() {
		final MessageDetailActivity2 chat = openChat(SPECIALIST, 3001);
		chat.contentEdit.setText("请按时服药");
		chat.submitBtn.performClick();

		List<MessageDetailNew> stored = MessageDetailDao.getInstance().getByConsultation(3001);
		// Right after the click, the stored copy at index 4, after the four loaded messages, has
		// status "0".
		assertEquals("0", stored.get(4).getStatus());
		waitUntil("the reply", () -> "1".equals(shown(chat, -1).getStatus()));
		JsonObject sent = lastOnServer(3001);
		assertEquals("请按时服药", sent.get("Content").getAsString());
		assertEquals(sent.get("Id").getAsInt(), shown(chat, -1).getId());
		// The input is cleared after sending.
		assertEquals("", chat.contentEdit.getText().toString());
	}

	@Test
	public void aTextWhoseStoredCopyIsGoneIsStoredAgainWithTheServersId() {
		final MessageDetailActivity2 chat = openChat(SPECIALIST, 3001);
		chat.contentEdit.setText("请按时服药");
		chat.submitBtn.performClick();
		// Deletes the local copy of the pending text before the reply arrives, so the reply must
		// store the message again under the server's id.
		MessageDetailDao.getInstance().deleteByIds(MessageDetailDao.getInstance().getByConsultation(3001).get(4).getId(), 3001);

		// Five server messages means the text arrived, and the lookup by the server's id shows it
		// was stored again.
		waitUntil("the reply", () -> server.messages(3001).size() == 5 && MessageDetailDao.getInstance()
				.getByIdAndConsultation(lastOnServer(3001).get("Id").getAsInt(), 3001) != null);
	}

	@Test
	public void twoQuickTextsEachGetTheirOwnReply() {
		final MessageDetailActivity2 chat = openChat(SPECIALIST, 3001);
		chat.contentEdit.setText("第一条");
		chat.submitBtn.performClick();
		chat.contentEdit.setText("第二条");
		chat.submitBtn.performClick();

		// Each text gets its own row, 4 and 5, and both must reach status "1".
		waitUntil("both replies", () -> chat.adapter.getCount() == 6
				&& "1".equals(shown(chat, 4).getStatus()) && "1".equals(shown(chat, 5).getStatus()));
		assertEquals(6, server.messages(3001).size());
		// Distinct ids show that each row took its own reply.
		assertNotEquals(shown(chat, 4).getId(), shown(chat, 5).getId());
	}

	@Test
	public void aPhotoFromTheCameraReachesTheServerWithItsSizeInKbAndOpensInThePager() throws Exception {
		final MessageDetailActivity2 chat = openChat(SPECIALIST, 3001);
		// Registers PhoneMedia under the media authority, which the camera flow asks.
		Robolectric.setupContentProvider(PhoneMedia.class, "media");
		chat.pictureBtn.performClick(); // msg_picture_btn
		// Item 0 of the picture dialog is the camera.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The test writes the photo where the camera intent says to, then reports success.
		File photo = writePicture(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);

		waitUntil("the reply", () -> chat.adapter.getCount() == 5 && "1".equals(shown(chat, -1).getStatus()));
		JsonObject sent = lastOnServer(3001);
		assertEquals("image/jpg", sent.get("MimeType").getAsString());
		// Length is in kilobytes: a 3072-byte file is sent as 3.0.
		assertEquals(photo.length() / 1024f, sent.get("Length").getAsFloat(), 0.001);

		row(chat, 4).findViewById(R.id.msg_img).performClick();
		ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class,
				shadowOf(chat).getNextStartedActivity()).setup().get();
		// Tapping the new image opens the pager at item 1, whose url is the local file.
		assertEquals(1, pager.pager.getCurrentItem());
		assertEquals("file://" + photo.getPath(), pager.imageUrls.get(1));
	}

	@Test
	public void aPicturePickedFromThePhoneReachesTheServer() throws Exception {
		final MessageDetailActivity2 chat = openChat(SPECIALIST, 3001);
		// The only phone picture is a JPEG in the cache folder, and PhoneMedia's single row points
		// at it.
		PhoneMedia.picture = writePicture(RuntimeEnvironment.getApplication().getCacheDir() + "/p.jpg").getPath();
		Robolectric.setupContentProvider(PhoneMedia.class, "media");
		chat.pictureBtn.performClick();
		// Item 1 opens the picture folders.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent toFolders = shadowOf(chat).getNextStartedActivityForResult().intent;
		ShowAllPictureActivity folders = Robolectric.buildActivity(ShowAllPictureActivity.class, toFolders).setup().get();
		// The folders screen, and then the folder screen, each list one entry, which pick clicks.
		pick(folders);
		Intent toFolder = shadowOf(folders).getNextStartedActivityForResult().intent;
		ShowDetailPicturesActivity folder = Robolectric.buildActivity(ShowDetailPicturesActivity.class, toFolder).setup().get();
		pick(folder);
		Intent toPicture = shadowOf(folder).getNextStartedActivityForResult().intent;
		ShowImageActivity picture = Robolectric.buildActivity(ShowImageActivity.class, toPicture).setup().get();
		picture.findViewById(R.id.bar_right_btn).performClick();
		// Results are passed back innermost first: picture to folder, folder to folders, folders
		// to chat.
		shadowOf(folder).receiveResult(toPicture, shadowOf(picture).getResultCode(), shadowOf(picture).getResultIntent());
		shadowOf(folders).receiveResult(toFolder, shadowOf(folder).getResultCode(), shadowOf(folder).getResultIntent());
		shadowOf(chat).receiveResult(toFolders, shadowOf(folders).getResultCode(), shadowOf(folders).getResultIntent());

		waitUntil("the reply", () -> chat.adapter.getCount() == 5 && "1".equals(shown(chat, -1).getStatus()));
		JsonObject sent = lastOnServer(3001);
		assertEquals("image/jpg", sent.get("MimeType").getAsString());
		assertEquals(new File(PhoneMedia.picture).length() / 1024f, sent.get("Length").getAsFloat(), 0.001);
	}

	@Test
	public void aMarkedPicturesCellReusedForAnotherShowsThatOneUnmarked() {
		ArrayList<LocalPhoto> photos = new ArrayList<LocalPhoto>();
		photos.add(new LocalPhoto());
		photos.add(new LocalPhoto());
		photos.get(0).path = photos.get(1).path = "/sdcard/DCIM/p.jpg";
		GlobalApplication.getImageLoader(); // set up by the chat that opens the picker
		PhotoGridAdapter grid = new PhotoGridAdapter(RuntimeEnvironment.getApplication(), photos);
		View cell = grid.getView(0, null, null);
		// Marks photo 0 as chosen through its cell.
		cell.findViewById(R.id.imgchoose).performClick();

		// Reusing that cell for photo 1 must hide the mark, while photo 0 keeps it.
		assertEquals(View.GONE, grid.getView(1, cell, null).findViewById(R.id.imgSelect).getVisibility());
		assertEquals(View.VISIBLE, grid.getView(0, cell, null).findViewById(R.id.imgSelect).getVisibility());
	}

	@Test
	public void aVoiceMessageRecordsWithATimerReachesTheServerAndPlays() throws Exception {
		final MessageDetailActivity2 chat = openChat(SPECIALIST, 3001);
		chat.voiceBtn.performClick();
		touch(chat.messageList, MotionEvent.ACTION_DOWN); // nothing is focused in voice mode
		View talk = chat.findViewById(R.id.msg_voice_btn_toutch);
		touch(talk, MotionEvent.ACTION_DOWN);
		// A recording of more than 2.1 seconds passes the two-second minimum that a later test
		// checks.
		waitUntil("over two seconds", () -> chat.recordLength > 2.1f);
		// The timer shows whole seconds against a 60-second limit.
		assertEquals("2″/60″", chat.recordTimeText.getText().toString());
		Files.write(new File(chat.mediaPath).toPath(), new byte[] { 35, 33, 65, 77, 82, 10, 1, 2 }); // the microphone's
		touch(talk, MotionEvent.ACTION_UP);

		waitUntil("the reply", () -> chat.adapter.getCount() == 5 && "1".equals(shown(chat, -1).getStatus()));
		JsonObject sent = lastOnServer(3001);
		assertEquals("audio/amr", sent.get("MimeType").getAsString());
		// The voice's Length is its whole seconds, here 2.
		assertEquals(2, sent.get("Length").getAsInt());

		// The shadow player needs media info for the file, here 2000 ms long, before it can play
		// it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(chat.mediaPath), new ShadowMediaPlayer.MediaInfo(2000, 0));
		row(chat, 4).findViewById(R.id.msg_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(VoicePlayer.animation.isRunning());
		// 2100 ms outlasts the 2000 ms clip, after which the animation is cleared.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		assertNull(VoicePlayer.animation);
	}

	@Test
	public void aVoiceRowReusedForAnHttpsImageLoadsTheImageAndPlaysNoVoice() {
		MessageDetailActivity2 chat = openChat(SPECIALIST, 3001);
		// Row 0 becomes a voice message whose file the player would accept.
		shown(chat, 0).setMimeType("audio/amr");
		shown(chat, 0).setUrl("http://files.example/voice.amr");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://files.example/voice.amr"), new ShadowMediaPlayer.MediaInfo(2000, 0));
		shown(chat, 2).setUrl("https://files.example/chat_1.png");
		// Row 0's view is reused to show row 2, which now has an https image url.
		View reused = chat.adapter.getView(2, row(chat, 0), chat.messageList);
		reused.findViewById(R.id.msg_layout).performClick();

		// Clicking the reused row plays nothing.
		assertNull(VoicePlayer.animation);
		assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) reused.findViewById(R.id.msg_img))
				.startsWith("https://files.example/chat_1.png"));
	}

	@Test
	public void aRecordingOfTwoSecondsOrLessIsNotSent() {
		MessageDetailActivity2 chat = openChat(SPECIALIST, 3001);
		chat.voiceBtn.performClick();
		View talk = chat.findViewById(R.id.msg_voice_btn_toutch);
		// Pressing and releasing at once records well under two seconds.
		touch(talk, MotionEvent.ACTION_DOWN);
		touch(talk, MotionEvent.ACTION_UP);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(chat.getString(R.string.lysjgd), ShadowToast.getTextOfLatestToast());
		// Neither the list nor the server gains a message.
		assertEquals(4, chat.adapter.getCount());
		assertEquals(4, server.messages(3001).size());
	}

	@Test
	public void pullingDownPutsOlderMessagesOnTopUntilThereAreNoMore() {
		final MessageDetailActivity2 chat = openChat(SPECIALIST, 3001);
		chat.onRefresh();
		// The refresh's work runs once 1.5 s of looper time has passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// Six older messages join the four, making ten.
		waitUntil("the older messages", () -> chat.adapter.getCount() == 10);
		assertEquals(1, shown(chat, 0).getId());
		// The older page sits on top: id 1 at index 0, and the former first message, 15, now at
		// index 6.
		assertEquals(15, shown(chat, 6).getId());

		chat.onRefresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// The second pull finds no older messages and only stops the spinner.
		waitUntil("the empty page", () -> !chat.refreshLayout.isRefreshing());
		assertEquals(10, chat.adapter.getCount());
	}

	@Test
	public void pullingDownAnEmptyChatOnlyStopsTheSpinner() {
		Intent tap = tapConsultation(SPECIALIST, 3001);
		// The chat is built while offline, so no message loads.
		online(false);
		final MessageDetailActivity2 chat = Robolectric.buildActivity(MessageDetailActivity2.class, tap).setup().get();
		// The spinner is started by hand because onRefresh is called directly.
		chat.refreshLayout.setRefreshing(true);
		chat.onRefresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

		assertFalse(chat.refreshLayout.isRefreshing());
		assertEquals(0, chat.adapter.getCount());
	}

	@Test
	public void aFailedTextShowsTheRedMarkAndIsResentFromThePopup() {
		final MessageDetailActivity2 chat = openChat(SPECIALIST, 3001);
		online(false);
		chat.contentEdit.setText("网络断了");
		chat.submitBtn.performClick();
		// Offline, the text ends with status "2".
		waitUntil("the failure", () -> "2".equals(shown(chat, -1).getStatus()));
		View mark = row(chat, 4).findViewById(R.id.msg_lose);
		assertEquals(View.VISIBLE, mark.getVisibility());

		online(true);
		mark.performClick();
		// The red mark opens a popup whose resend button sends the text again.
		latestPopup().findViewById(R.id.btn_resend).performClick();
		// Five server messages means the resend arrived once.
		waitUntil("the resend", () -> server.messages(3001).size() == 5);
		assertEquals("网络断了", lastOnServer(3001).get("Content").getAsString());
		waitUntil("the sent row", () -> "1".equals(shown(chat, -1).getStatus()));
	}

	@Test
	public void freeAnswersTheConsultationAndOpensTheInput() {
		MessageDetailActivity2 chat = openChat(SPECIALIST, 3002);
		// The chat for 3002 shows a choice dialog, and choose clicks one of its labels and waits
		// for the toast.
		choose(R.id.tv_free);

		// Free sets the consultation's status to 1.
		assertEquals(1, server.consultationStatus(3002));
		assertEquals(chat.getString(R.string.tip_six), ShadowToast.getTextOfLatestToast());
		assertTrue(chat.contentEdit.isEnabled());
	}

	@Test
	public void payChargesForTheConsultationAndClosesTheInput() {
		MessageDetailActivity2 chat = openChat(SPECIALIST, 3002);
		choose(R.id.tv_pay);

		// Paying sets the order of the second consultation row to status 4.
		assertEquals(4, consultation(1).getAsJsonObject("Order").get("Status").getAsInt());
		assertEquals(chat.getString(R.string.tip_five), ShadowToast.getTextOfLatestToast());
		assertFalse(chat.contentEdit.isEnabled());
	}

	@Test
	public void closingPostsTheResultAndEndsTheChat() {
		// Closing is tested as the assistant account, for which the close button shows.
		final MessageDetailActivity2 chat = openChat(ASSISTANT, 3001);
		View popup = openClosePopup(chat);
		((EditText) popup.findViewById(R.id.name)).setText("高血压，继续服药");
		// Ticking img_jazhen is stored as Transferred 1.
		popup.findViewById(R.id.img_jazhen).performClick();
		popup.findViewById(R.id.btn_add).performClick();

		// A hidden bottom bar marks the chat as ended.
		waitUntil("the close", () -> chat.bottomLayout.getVisibility() == View.GONE);
		// The closed consultation is stored with status 0.
		assertEquals(0, server.consultationStatus(3001));
		assertEquals("高血压，继续服药", consultation(0).get("Results").getAsString());
		assertEquals(1, consultation(0).get("Transferred").getAsInt());
	}

	@Test
	public void aFailedCloseKeepsTheChatOpen() {
		final MessageDetailActivity2 chat = openChat(ASSISTANT, 3001);
		online(false);
		openClosePopup(chat).findViewById(R.id.btn_add).performClick();

		// The failed close shows the network error toast and leaves the status, bottom bar and
		// input as they were.
		waitUntil("the error", () -> chat.getString(R.string.error_net).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, chat.consultation.getStatus());
		assertEquals(View.VISIBLE, chat.bottomLayout.getVisibility());
		assertTrue(chat.contentEdit.isEnabled());
	}

	private JsonObject consultation(int row) {
		// Reads a Consultations table row by its index, not by id.
		return server.table("Consultations").get(row).getAsJsonObject();
	}

	private static View latestPopup() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Fails unless the latest popup is still showing.
		assertTrue(popup.isShowing());
		return popup.getContentView();
	}

	private static View openClosePopup(MessageDetailActivity2 chat) {
		assertEquals(View.VISIBLE, chat.findViewById(R.id.msg_close_btn).getVisibility());
		chat.findViewById(R.id.msg_close_btn).performClick();
		return latestPopup();
	}

	private void choose(int label) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(label).performClick();
		// Any toast ends the wait, which means the dialog's server call has returned.
		waitUntil("the choice", () -> ShadowToast.getTextOfLatestToast() != null);
	}

	private static void pick(Activity grid) {
		final GridView view = (GridView) grid.findViewById(R.id.imagegridview);
		// The grid loads asynchronously, and each screen here has exactly one entry.
		waitUntil("the grid", () -> view.getAdapter() != null && view.getAdapter().getCount() == 1);
		view.performItemClick(null, 0, 0);
	}

	private static void touch(View view, int action) {
		// Event time 0 and the point (10,10), which lies inside the view.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	private static File writePicture(String path) throws Exception {
		File file = new File(path);
		// Creates missing parent folders, because the camera output path may not exist yet.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// A 64 by 48 JPEG at quality 90 gives a real picture file that can be decoded.
		Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}
}
