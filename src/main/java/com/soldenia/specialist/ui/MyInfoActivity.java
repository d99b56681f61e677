/*
 * Shows and edits a specialist's profile across two tabbed fragments in a ViewPager. The detail
 * arrives as a serializable extra under "i1", and each fragment receives the same object in its
 * arguments. The static check helpers validate one tab's fields, showing a toast for the first
 * empty field. The static submit helpers post the base fields under request code 2 and the job
 * fields under code 3; both report success with the same toast. A reply under code 1 replaces the
 * stored detail, refreshes the avatar and copies the fields into the cached strings.
 */
package com.soldenia.specialist.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.GrzlSpecialistDetail;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.ui.base.BaseNetWorkFragment;
import com.soldenia.specialist.ui.base.BaseNetWorkFragmentActivity;
import com.soldenia.specialist.ui.view.PagerSlidingTabStrip;
import com.soldenia.specialist.utils.PrefsUtils;
import com.soldenia.specialist.utils.StringUtils;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

/**
 * 功能说明：我的信息Activity
 */
public class MyInfoActivity extends BaseNetWorkFragmentActivity {
	/**
	 * Screen density used to turn the dip and sp sizes below into pixels for the tab strip.
	 */
	private DisplayMetrics displayMetrics;

	private ViewPager viewPager;

	private Button saveButton;

	PagerSlidingTabStrip tabStrip;

	/**
	 * This and the following strings are refreshed only by a successful code 1 reply.
	 */
	private String specialistName;

	private String hospitalName;

	private String title;

	private String workLocation;

	private String specialty;

	private String profile;

	/**
	 * 备注
	 */
	private String remark;

	private ImageView avatarView;

	GrzlSpecialistDetail specialistDetail;

	MyPagerAdapter pagerAdapter;

	/**
	 * The tab count comes from this array: it sets the pager's page count, its offscreen limit and
	 * the titles.
	 */
	private int[] tabTitleIds = { R.string.grzl_jczl, R.string.grzl_zysy, };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_myinfo);
		// Stores false under "a6" every time the screen opens, before anything else is read.
		PrefsUtils.put("a6", Boolean.valueOf(false));
		// Requires extras holding a GrzlSpecialistDetail under "i1"; without the extras the call
		// fails here, and without the detail the avatar load below fails.
		specialistDetail = (GrzlSpecialistDetail) getIntent().getExtras()
				.getSerializable("i1");

		avatarView = (ImageView) findViewById(R.id.info_touxiang);
		saveButton = (Button) findViewById(R.id.am_btn_save);
		saveButton.setOnClickListener(new SubmitInfoClickListener(this));
		GlobalApplication.getImageLoader().displayImage(
				specialistDetail.getDetailsProfilePicture(), avatarView,
				GlobalApplication.getHeadOptions());
		viewPager = (ViewPager) findViewById(R.id.am_pager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.am_tabs);
		displayMetrics = getResources().getDisplayMetrics();

		initTitleBar(getString(R.string.grzl));
	
		// With the limit equal to the tab count, both fragments stay attached while switching
		// tabs, so neither tab's inputs are torn down.
		viewPager.setOffscreenPageLimit(tabTitleIds.length);
		pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		viewPager.setCurrentItem(0);
		/** Set up the {@link PagerSlidingTabStrip} values. */
		tabStrip.expandTabs();
		tabStrip.setUnderlineColor(getResources().getColor(R.color.gray_list_item_text_light));
		tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 0.1f, displayMetrics));
		// Example: 4 dip at density 2.0 gives an 8 pixel indicator.
		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				4f, displayMetrics));
		// The sp value is scaled by the user's font scale and passed on as a pixel count.
		tabStrip.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));
		tabStrip.setIndicatorColor(getResources().getColor(R.color.qingse));
		tabStrip.setSelectedTextColor(getResources().getColor(R.color.qingse));
		tabStrip.notifyDataSetChanged();

	}

	public class MyPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Both fragments are built along with the adapter, and getItem hands out these same
		 * instances instead of creating new ones.
		 */
		private FragmentJczl jczlFragment = new FragmentJczl( context);
		private FragmentZysy zysyFragment = new FragmentZysy();

		@Override
		public CharSequence getPageTitle(int position) {
			return getString(tabTitleIds[position]);
		}

		public final FragmentJczl getJczlFragment() {
			return jczlFragment;
		}

		public final FragmentZysy getZysyFragment() {
			return zysyFragment;
		}

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return tabTitleIds.length;
		}

		// 界面重建后ViewPager用的是恢复出来的Fragment，保存时要取这两个
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The superclass returns a fragment restored from the FragmentManager if one exists;
			// otherwise it calls getItem. Position 0 is cast to FragmentJczl and every other
			// position to FragmentZysy, which holds because getCount allows only 0 and 1.
			Object fragment = super.instantiateItem(container, position);
			if (position == 0) {
				jczlFragment = (FragmentJczl) fragment;
			} else {
				zysyFragment = (FragmentZysy) fragment;
			}
			return fragment;
		}

		@Override
		public Fragment getItem(int position) {
			// Each call attaches a new Bundle holding the current detail before the fragment is
			// added.
			switch (position) {
			case 0:
				Bundle bundle = new Bundle();
				bundle.putSerializable("i1", specialistDetail);
				jczlFragment.setArguments(bundle);
				return jczlFragment;
			case 1:
				Bundle bundle2 = new Bundle();
				bundle2.putSerializable("i1", specialistDetail);
				zysyFragment.setArguments(bundle2);
				return zysyFragment;

			}
			// Not reached while getCount stays at 2.
			return null;
		}
	}

	@Override
	protected final void handleResult(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			// A failed or unreadable reload keeps the detail the screen was opened with.
			if (msg.what == 1) {
				GrzlSpecialistDetail detail = JsonUtils.parseObject(msg.result, null,
						GrzlSpecialistDetail.class);
				if (detail != null) {
					specialistDetail = detail;
					GlobalApplication.getImageLoader().displayImage(
							specialistDetail.getDetailsProfilePicture(),
							avatarView, GlobalApplication.getHeadOptions());
					specialistName = specialistDetail.getSpecialistName();
					hospitalName = specialistDetail.getHospitalName();
					title = specialistDetail.getTitle();
					workLocation = specialistDetail.getWorkLocation();
					specialty = specialistDetail.getSpecialty();
					profile = specialistDetail.getProfile();
					remark = specialistDetail.getRemark();
				}
			}
			break;
		case 2:
			if (msg.what == 1) {
				// Cases 2 and 3 only confirm success; a failed save shows nothing from here.
				ToastUtils.showRes(R.string.xgcg);
			}
			break;
		case 3:
			if (msg.what == 1) {
				ToastUtils.showRes(R.string.xgcg);
			}
			break;
		}
	}

	// 提交基础资料，医院为0时沿用原来的医院
	static void submitBaseInfo(MyInfoActivity activity, String displayName,
			int hospitalId, String title, String workLocation) {
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("DisplayName", displayName);
			// Example: hospitalId 0 sends the hospital id already in the stored detail, while 15
			// sends 15.
			if (hospitalId == 0) {
				body.addProperty("HospitalId",
						activity.specialistDetail.getHospitalId());
			} else {
				body.addProperty("HospitalId", Integer.valueOf(hospitalId));
			}
			body.addProperty("Title", title);
			body.addProperty("WorkLocation", workLocation);
			jsonObject.add("Body", body);
			jsonObject.add("Header", MainActivity.headerJson);
			activity.startRequest(2, "",
					"https://app.example/AppApi2/api/Specialist/ModifyBase",
					jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 提交执业信息
	static void submitJobInfo(MyInfoActivity activity, String specialty,
			String profile, String remark) {
		try {
			JsonObject jsonObject = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("Specialty", specialty);
			body.addProperty("Profile", profile);
			body.addProperty("Remark", remark);
			jsonObject.add("Body", body);
			jsonObject.add("Header", MainActivity.headerJson);
			activity.startRequest(3, "",
					"https://app.example/AppApi2/api/Specialist/ModifyJob",
					jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 校验基础资料，有空项时提示并返回false
	static boolean checkBaseInfo(String displayName, String hospital,
			String title, String workLocation) {
		// The checks stop at the first empty field, so only one toast is shown; if the name and
		// title are both empty, only the name message appears.
		boolean valid = false;
		if (StringUtils.isEmpty(displayName)) {
			ToastUtils.showRes(R.string.xmbnwk);
		} else if (StringUtils.isEmpty(hospital)) {
			ToastUtils.showRes(R.string.yybnwk);
		} else if (StringUtils.isEmpty(title)) {
			ToastUtils.showRes(R.string.zcbnwk);
		} else if (StringUtils.isEmpty(workLocation)) {
			ToastUtils.showRes(R.string.mzddbnwk);
		} else {
			valid = true;
		}
		return valid;
	}

	// 校验执业信息，有空项时提示并返回false
	static boolean checkJobInfo(String specialty, String profile, String remark) {
		// Fields are checked in the order specialty, profile, remark, and only the first empty one
		// is reported.
		boolean valid = false;
		if (StringUtils.isEmpty(specialty)) {
			ToastUtils.showRes(R.string.sclybnwk);
		} else if (StringUtils.isEmpty(profile)) {
			ToastUtils.showRes(R.string.grxxbnwk);
		} else if (StringUtils.isEmpty(remark)) {
			ToastUtils.showRes(R.string.jbbnwk);
		} else {
			valid = true;
		}
		return valid;
	}
}
