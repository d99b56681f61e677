/*
 * Robolectric tests of the order detail screens against the stub server. Each test opens a screen
 * with the extras the service list passes and waits until the order status has loaded. It then
 * agrees to, refuses or closes the order and checks three things: the toast, the status the server
 * stores, and which action areas are hidden. Reopening the screen afterwards shows that the new
 * status comes back from the server. The last test follows a case screen on to its image pager.
 */
package com.soldenia.specialist.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.ServerTestCase;
import com.soldenia.specialist.domain.JhDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class OrderDetailsTest extends ServerTestCase {

	/**
	 * JUnit makes a new instance for each test, so sign-in happens once per test, on its first
	 * open. Reopening the screen later in the same test reuses that session.
	 */
	private boolean signedIn;

	/** Opens an order's screen with the extras the service list gives it, once it shows the order. */
	private <T extends Activity> T open(Class<T> screen, int type, int id) {
		if (!signedIn) {
			signIn(SPECIALIST);
			MainActivity.initSession(RuntimeEnvironment.getApplication());
			signedIn = true;
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		// The order type goes under both i10 and i9 and the order id under i1. i7 carries
		// CenterActivity2.
		intent.putExtra("i10", type);
		intent.putExtra("i7", "CenterActivity2");
		intent.putExtra("i1", id);
		intent.putExtra("i9", type);
		final T activity = Robolectric.buildActivity(screen, intent).setup().get();
		waitUntil("the order", new Condition() {
			public boolean holds() {
				// The status text is only the label until the order has loaded. Once it is longer
				// than the label, the status has been filled in.
				return text(activity, R.id.tv_ddzt).length() > "订单状态：".length();
			}
		});
		return activity;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void waitForToast(final String toast) {
		waitUntil(toast, new Condition() {
			public boolean holds() {
				return toast.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void agreeingToAFaceDiagnosisIsStoredAndHidesTheActions() {
		JHDetailNewActivity order = open(JHDetailNewActivity.class, 2, 4001);
		assertEquals("订单状态：待审核", text(order, R.id.tv_ddzt));
		assertEquals("患者姓名：张伟", text(order, R.id.tv_hzxm));
		assertEquals(View.VISIBLE, order.findViewById(R.id.tv_tyjh).getVisibility());

		order.findViewById(R.id.tv_tyjh).performClick();
		waitForToast("已同意加号");
		// The server stores 1 for an agreed order. The other tests expect 2 after a refusal and 3
		// after a close.
		assertEquals(1, server.orderStatus(4001));
		assertEquals(View.GONE, order.llFoot.getVisibility());
		// A new screen for the same order reads the confirmed status back from the server.
		assertEquals("订单状态：已确认", text(open(JHDetailNewActivity.class, 2, 4001), R.id.tv_ddzt));
	}

	@Test
	public void refusingATelInquiryIsStoredAndHidesTheActions() {
		PhoneDetailActivity order = open(PhoneDetailActivity.class, 3, 4101);
		assertEquals("订单状态：待审核", text(order, R.id.tv_ddzt));
		assertEquals(View.VISIBLE, order.findViewById(R.id.btn_jj).getVisibility());

		order.findViewById(R.id.btn_jj).performClick();
		waitForToast("已拒绝电话问诊");
		assertEquals(2, server.orderStatus(4101));
		assertEquals(View.GONE, order.phoneLayout.getVisibility());
		assertEquals("订单状态：未接受", text(open(PhoneDetailActivity.class, 3, 4101), R.id.tv_ddzt));
	}

	@Test
	public void aVideoOrderLoadsIsAgreedAndClosed() {
		VideoDetailActivity order = open(VideoDetailActivity.class, 6, 4301);
		assertEquals("订单状态：待审核", text(order, R.id.tv_ddzt));
		assertEquals("复查结果解读。", text(order, R.id.tv_bqmss));

		order.findViewById(R.id.btn_ty).performClick();
		waitForToast("已同意视频会诊");
		assertEquals(1, server.orderStatus(4301));
		assertEquals(View.GONE, order.doctorUpdateLayout.getVisibility());
		// Agreeing hides doctorUpdateLayout and shows llTelephone3. The close that follows hides
		// llTelephone3 as well.
		assertEquals(View.VISIBLE, order.llTelephone3.getVisibility());

		order.findViewById(R.id.btn_gbdd).performClick();
		waitForToast("订单已关闭");
		assertEquals(3, server.orderStatus(4301));
		assertEquals(View.GONE, order.llTelephone3.getVisibility());
	}

	@Test
	public void aGroupOrderShowsItsStatus() {
		DingdandetailHz order = open(DingdandetailHz.class, 5, 5104);
		assertEquals("订单状态：待首诊", text(order, R.id.tv_ddzt));
		assertEquals("患者姓名：杨磊", text(order, R.id.tv_hzxm));
		assertEquals("订单编号：5104", text(order, R.id.tv_ddh));
	}

	@Test
	public void theCaseShowsThePatientAndItsImageOpensThePager() {
		JHDetailNewActivity order = open(JHDetailNewActivity.class, 2, 4001);
		// The title bar's right button starts the case screen, passing the order's JhDetail under
		// i1.
		order.findViewById(R.id.bar_right_btn2).performClick();
		Intent caseIntent = shadowOf(order).getNextStartedActivity();
		assertEquals(4001, ((JhDetail) caseIntent.getSerializableExtra("i1")).getId());

		Activity caseScreen = Robolectric.buildActivity(BldetailGeneralActivity.class, caseIntent).setup().get();
		assertEquals("患者姓名：张伟", text(caseScreen, R.id.tv_hzxm));
		assertEquals("反复头晕一个月，血压控制不佳。", text(caseScreen, R.id.tv_bqmss));
		GridView images = (GridView) caseScreen.findViewById(R.id.keshi_grid);
		assertEquals(1, images.getAdapter().getCount());

		// The first grid cell is built straight from the adapter. Clicking its image starts the
		// pager.
		images.getAdapter().getView(0, null, images).findViewById(R.id.iv_hz).performClick();
		Intent pagerIntent = shadowOf(caseScreen).getNextStartedActivity();
		assertEquals(ImagePagerActivity2.class.getName(), pagerIntent.getComponent().getClassName());
		ImagePagerActivity2 pager = Robolectric.buildActivity(ImagePagerActivity2.class, pagerIntent).setup().get();
		// The pager gets a list of full image URLs under i1, made from the server's base URL and
		// the file path.
		assertEquals(server.url() + "/files/case_1.png", ((ArrayList<?>) pagerIntent.getSerializableExtra("i1")).get(0));
		assertEquals(1, pager.pager.getAdapter().getCount());
		// With one image, the indicator reads 1/1, the current page over the total.
		assertEquals("1/1", pager.pageIndicator.getText().toString());
	}
}
