/*
 * Home screen for the signed-in specialist: it shows the cached user's avatar and name, two tabbed
 * lists (notices and ratings) with pull-to-refresh, and five service labels that open settings
 * screens. Every network call goes through startRequest with a numeric request code, and
 * handleResult switches on that same code, so a code's meaning must match between sender and
 * handler. Shared state links the steps: pendingSettingKey is set by a label click and read when
 * reply 9 arrives, and the rating paging fields are reset on page-one replies and changed by later
 * pages. onResume registers the activity with the application and reloads the active tab; onPause
 * unregisters it.
 */
package com.soldenia.specialist.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.swipemenulistview.SwipeMenuListView;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.ConsultationNew;
import com.soldenia.specialist.domain.GetNotices;
import com.soldenia.specialist.domain.MySetting;
import com.soldenia.specialist.domain.Ratings2;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity2;
import com.soldenia.specialist.ui.view.adapter.NoticeAdapter;
import com.soldenia.specialist.ui.view.adapter.RatingAdapter;
import com.soldenia.specialist.utils.AppLog2;
import com.soldenia.specialist.utils.CurrentUserCache;
import com.soldenia.specialist.utils.JsonData;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class LeftMainActivity extends BaseNetWorkActivity2 implements SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener {

	/**
	 * Used as the log tag for the position dumps in buildSlideAnimation.
	 */
	public static final String TAG = LeftMainActivity.class.getSimpleName();

	// 声明一个下拉刷新的布局

	SwipeRefreshLayout swipeRefreshNotices;
	/**
	 * One refresh layout per list; both report to this activity's onRefresh, which picks the work
	 * by which container is visible.
	 */
	SwipeRefreshLayout swipeRefreshRatings;

	// 定义两个种类的不同列表，公告和评价 <<提供下拉刷新>>
	private SwipeMenuListView noticeMenuList;
	/**
	 * Plain ListView whose only footer is loadMoreFooter, so a footer count of zero means the
	 * footer was removed.
	 */
	private ListView ratingList;

	// 空视图
	private RelativeLayout noticeEmptyView;
	private RelativeLayout ratingEmptyView;

	// 公告的列表集合,评价的集合需要分页来获取
	List<GetNotices> notices;

	NoticeAdapter noticeAdapter;

	// 初始化模式，第一个ListView显示
	private int initialMode;

	// 定义关于评价的List
	private List<Ratings2> ratings;

	// 定义评价的Adapter
	private RatingAdapter ratingAdapter;

	/**
	 * Added to ratingList in onCreate, removed once a page returns fewer than 10 items, and
	 * re-added by resetRatingPaging.
	 */
	RelativeLayout loadMoreFooter;

	/**
	 * Starts at 1, is reset to 1 on every page-one reply, and is decremented when a later page
	 * fails so a retry asks for the same page.
	 */
	int footerPageIndex;

	// 声明一个配置类
	private MySetting mySetting;

	/**
	 * 中间的头象，服务指示线，服务标签
	 */

	// 头象的Layout
	private RelativeLayout anchorHeader;

	private RelativeLayout anchorContainer;

	private View lineView;
	View lineView2;
	ConsultationNew consultation;

	private Animation translateAnimation;
	private Animation scaleAnimation;
	/**
	 * Time of the last back press that only showed the toast; a second press within 3000 ms
	 * leaves.
	 */
	long lastBackPressTime;
	private TextView patientListButton;
	private ImageView avatarView;
	private TextView nameView;

	// 五个服务定制标签
	private TextView textConsult, textVisit, textPhone, textMeeting, textVideo;

	/**
	 * 公告和评价的标签和分类显示容器
	 */
	// 定义两个标签
	private LinearLayout noticeTabLayout, ratingTabLayout;

	private TextView noticeTabText, ratingTabText;

	private View noticeTabIndicator, ratingTabIndicator;

	private LinearLayout listContainer1;
	private LinearLayout listContainer2;

	/**
	 * 真实的加载状态
	 */
	// 公告的加载状态
	private boolean noticesLoading = false;
	// 评价的进入加载状态
	boolean ratingsLoading = false;
	// 是否已没有更多的评价需要加载
	boolean noMoreRatings = false;

	boolean atListEnd = false;

	// 定义一个缓存，缓存头象
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * 当前选中的标签，0 为公告，1 为评价
	 */
	private int currentTab = 0;

	/**
	 * Set by a service-label click just before request 9; the reply branch tests it with endsWith
	 * to choose the settings screen.
	 */
	private String pendingSettingKey = "";

	private int currentPage = 1;

	// 关于动画的两个距离
	private float translateDistanceDown = 38;
	/**
	 * Placeholder values; onCreate overwrites both from dimension resources before
	 * buildSlideAnimation reads them.
	 */
	private float translateDistanceUp = -220;

	/**
	 * 动画运行的次数，控制一下
	 */
	int animationStep = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every findViewById below depends on this layout being set first.
		setContentView(R.layout.activity_new_center);

		patientListButton = (TextView) findViewById(R.id.bar_right_btn2);
		patientListButton.setText(getResources().getString(R.string.hzml));
		patientListButton.setVisibility(View.VISIBLE);
		// The listener receives this activity so it can act on its behalf.
		patientListButton.setOnClickListener(new LeftMainOpenConstractListener(this));

		avatarView = (ImageView) findViewById(R.id.info_touxiang);

		if (CurrentUserCache.getCurrentUser().getProfile().getProfilePicture()
				.equals("")) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));
			imageLoader.displayImage("", avatarView,
					GlobalApplication.getLoadingOptions());
		} else if (CurrentUserCache.getCurrentUser().getProfile()
				.getProfilePicture().startsWith("file:///")) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));

			if (JsonData.getInstance().get("paths") != null) {

				imageLoader.displayImage(JsonData.getInstance().get(
						"paths").toString(), avatarView,
						GlobalApplication.getLoadingOptions());
			}

			// Issued for the same ImageView right after the optional "paths" call, so this profile
			// picture request is the one left on the view.
			imageLoader.displayImage(CurrentUserCache.getCurrentUser()
					.getProfile().getProfilePicture(), avatarView,
					GlobalApplication.getLoadingOptions());
		}

		if (CurrentUserCache.getCurrentUser().getProfile().getProfilePicture()
				.startsWith("http://")) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));

			imageLoader.displayImage(CurrentUserCache.getCurrentUser()
					.getProfile().getProfilePicture(), avatarView,
					GlobalApplication.getCellOptions());
		}

		nameView = (TextView) findViewById(R.id.tv_name1);
		// The display name is followed by a fixed string resource.
		nameView.setText(CurrentUserCache.getCurrentUser().getProfile()
				.getDisplayName()
				+ getResources().getString(R.string.dfhyncz));

		textConsult = (TextView) findViewById(R.id.tv_mswz);
		textVisit = (TextView) findViewById(R.id.tv_jzjh);
		textPhone = (TextView) findViewById(R.id.tv_dhyy);
		textMeeting = (TextView) findViewById(R.id.tv_majh);
		textVideo = (TextView) findViewById(R.id.tv_spwz);

		noticeTabLayout = (LinearLayout) findViewById(R.id.ll_wzfw1);
		ratingTabLayout = (LinearLayout) findViewById(R.id.ll_jhfw1);

		noticeTabText = (TextView) findViewById(R.id.tv_wzfw1);
		ratingTabText = (TextView) findViewById(R.id.tv_jhfw1);

		noticeTabIndicator = findViewById(R.id.view_wzfw1);
		ratingTabIndicator = findViewById(R.id.view_jhfw1);

		listContainer1 = (LinearLayout) findViewById(R.id.ll_footer_ceng1);
		listContainer2 = (LinearLayout) findViewById(R.id.ll_footer_ceng2);

		swipeRefreshNotices = (SwipeRefreshLayout) findViewById(R.id.swipe_container1);

		swipeRefreshRatings = (SwipeRefreshLayout) findViewById(R.id.swipe_container2);

		noticeMenuList = (SwipeMenuListView) findViewById(R.id.hide_list1);

		ratingList = (ListView) findViewById(R.id.hide_list2);

		noticeEmptyView = (RelativeLayout) findViewById(R.id.nodata1);

		ratingEmptyView = (RelativeLayout) findViewById(R.id.nodata2);

		// 先重置标签状态
		resetTabs();
		// resetTabs clears both tabs, so the notice tab is highlighted afterwards as the starting
		// tab.
		noticeTabText.setTextColor(getResources().getColor(R.color.qingse));
		noticeTabIndicator.setVisibility(View.VISIBLE);

		// Only the notices container is shown at start; request 1 fills it.
		listContainer1.setVisibility(View.VISIBLE);
		listContainer2.setVisibility(View.GONE);

		// 说明初始化列表是第一个
		initialMode = 1;

		// 第一次的公告的Adapter
		noticeAdapter = new NoticeAdapter(this);

		// 设置一个SwipeMenuListView
		noticeMenuList.setAdapter(noticeAdapter);
		// Menu creator, menu click, swipe state and item click listeners all receive this
		// activity.
		noticeMenuList.setMenuCreator(new LeftMainSwipeMenuCreator(this));
		noticeMenuList.setOnMenuItemClickListener(new LeftMainSwipeMenuItemListener(this));
		noticeMenuList.setOnSwipeListener(new LeftMainSwipeStateListener(this));

		// 打开和关闭菜单的插值器
		noticeMenuList.setOpenInterpolator(new BounceInterpolator());
		noticeMenuList.setCloseInterpolator(new AnticipateInterpolator());

		// 设置Item的点击事件
		noticeMenuList.setOnItemClickListener(new LeftMainNoticeClickListener(this));

		// Inflated once and kept in a field so it can be removed and re-added as paging state
		// changes.
		loadMoreFooter = (RelativeLayout) View.inflate(context,
				R.layout.pull_down_foot, null);
		ratingList.addFooterView(loadMoreFooter);
		// Paging starts at page 1.
		footerPageIndex = 1;
		ratingAdapter = new RatingAdapter(this);
		ratingList.setAdapter(ratingAdapter);
		
		anchorHeader = (RelativeLayout) findViewById(R.id.anch_headview_rl);
		anchorContainer = (RelativeLayout) findViewById(R.id.anch_yuantou);
		// 小圆点
		lineView = findViewById(R.id.view_line);

		lineView2 = findViewById(R.id.anchview_line2);

		// 先把小圆点隐藏了
		lineView.setVisibility(View.INVISIBLE);

		// Both line views stay hidden; onResume animates lineView through buildScaleAnimation.
		lineView2.setVisibility(View.INVISIBLE);

		// 关于动画上下的距离,约定的
		translateDistanceUp = -getResources().getDimension(R.dimen.x110);
		// The up distance is negated so the header's slide starts above its laid-out position and
		// moves downward.
		translateDistanceDown = getResources().getDimension(R.dimen.x30);

		// 头像的平移动画
		buildSlideAnimation(anchorHeader);

		// 把小圆点影藏
		lineView.setVisibility(View.INVISIBLE);

		// 为每一个Listview设置swipeRefresh
		swipeRefreshNotices = (SwipeRefreshLayout) findViewById(R.id.swipe_container1);
		// Both refresh layouts share this listener; onRefresh tells them apart by container
		// visibility.
		swipeRefreshNotices.setOnRefreshListener(this);
		swipeRefreshNotices.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		// Each refresh layout gets its own global-layout listener that receives this activity.
		swipeRefreshNotices.getViewTreeObserver().addOnGlobalLayoutListener(new LeftMainSwipeTriggerAdjuster(this));

		// 为每一个Listview设置swipeRefresh
		swipeRefreshRatings = (SwipeRefreshLayout) findViewById(R.id.swipe_container2);
		swipeRefreshRatings.setOnRefreshListener(this);
		swipeRefreshRatings.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		swipeRefreshRatings.getViewTreeObserver().addOnGlobalLayoutListener(new LeftMainSwipeDistanceListener(this));

		textConsult.setOnClickListener(this);
		textVisit.setOnClickListener(this);
		textPhone.setOnClickListener(this);
		textMeeting.setOnClickListener(this);
		textVideo.setOnClickListener(this);
		
		noticeTabLayout.setOnClickListener(this);
		ratingTabLayout.setOnClickListener(this);
		noticeEmptyView.setOnClickListener(this);
		ratingEmptyView.setOnClickListener(this);
		// The footer's click listener and the list's scroll listener both receive this activity.
		loadMoreFooter.setOnClickListener(new LeftMainLoadMoreClickListener(this));
		ratingList.setOnScrollListener(new LeftMainScrollListener(this));

		// 在第一次加载数据的服务设置等数据
		fetchNotices();

		// Both requests are asynchronous, so replies 1 and 5 may arrive in either order.
		loadServiceSettings();
	}

	/**
	 * 
	 * 加载服务设置
	 */
	private void loadServiceSettings() {
		// Request 5 only stores the parsed reply in mySetting; no screen is opened.
		try {
			JsonObject jo = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("Id", CurrentUserCache.getCurrentUser()
					.getProfile().getId());

			jo.add("Body", body);
			// The shared request header comes from MainActivity.headerJson; the body carries the
			// current user's profile Id.
			jo.add("Header", MainActivity.headerJson);

			startRequest(
					5,
					getString(R.string.progress_loading),
					"https://api.clinic.example/AppApi2/api/Specialist/GetDoctorServiceSettings",
					jo.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取设置
	 */
	private void loadSettingsForEdit() {
		// Same body and endpoint as loadServiceSettings, but code 9 makes handleResult open the
		// settings screen chosen by pendingSettingKey.
		try {
			JsonObject jo = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("Id", CurrentUserCache.getCurrentUser()
					.getProfile().getId());

			jo.add("Body", body);
			jo.add("Header", MainActivity.headerJson);

			startRequest(
					9,
					getString(R.string.progress_loading),
					"https://api.clinic.example/AppApi2/api/Specialist/GetDoctorServiceSettings",
					jo.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Codes 1010 to 1014 are the ones passed to startActivityForResult in reply 9; any of them
		// reloads settings, whatever resultCode is.
		if (requestCode == 1010) {
			loadServiceSettings();
		}

		if (requestCode == 1011) {
			loadServiceSettings();
		}

		if (requestCode == 1012) {
			loadServiceSettings();
		}

		if (requestCode == 1013) {
			loadServiceSettings();
		}

		if (requestCode == 1014) {
			loadServiceSettings();
		}

	}

	// Click事件
	public void onClick(final View v) {
		switch (v.getId()) {

		// Tapping the empty notices view repeats the notices request with code 1, here with a
		// progress message.
		case R.id.nodata1:

			// 请求重新获取数据
			try {
				JsonObject jo = new JsonObject();
				JsonObject body = new JsonObject();
				// 请求公告
				jo.add("Header", MainActivity.headerJson);

				startRequest(1, getString(R.string.progress_loading),
						"https://api.clinic.example/AppApi2/api/System/GetNotices",
						jo.toString());
			} catch (Exception e) {

				e.printStackTrace();
			}
			break;

		// Tapping the empty ratings view asks for page 1 with size 10 under code 3, the same path
		// as a page-one reload.
		case R.id.nodata2:
			try {
				JsonObject jo = new JsonObject();
				JsonObject body = new JsonObject();
				body.addProperty("Page", 1);
				body.addProperty("Size", 10);
				body.addProperty("Id", CurrentUserCache.getCurrentUser()
						.getProfile().getId());

				jo.add("Body", body);
				jo.add("Header", MainActivity.headerJson);

				startRequest(3, getString(R.string.progress_loading),
						"https://api.clinic.example/AppApi2/api/Rating/GetSpecialistRatings",
						jo.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.ll_wzfw1:

			// currentTab decides which list onResume reloads.
			currentTab = 0;
			resetTabs();
			noticeTabText.setTextColor(getResources().getColor(R.color.qingse));
			noticeTabIndicator.setVisibility(View.VISIBLE);

			listContainer1.setVisibility(View.VISIBLE);
			listContainer2.setVisibility(View.GONE);
			break;

		case R.id.ll_jhfw1:

			currentTab = 1;

			resetTabs();
			ratingTabText.setTextColor(getResources().getColor(R.color.qingse));
			ratingTabIndicator.setVisibility(View.VISIBLE);

			listContainer2.setVisibility(View.VISIBLE);
			listContainer1.setVisibility(View.GONE);
			// Choosing the ratings tab always reloads page one, which resets paging through reply
			// 3.
			loadRatings(1);

			break;

		// 定制图文问诊
		case R.id.tv_mswz:
			// The key is stored before the request so reply 9 knows which service was tapped.
			pendingSettingKey = "LeftMainActivity_MSWZ";
			loadSettingsForEdit();
			break;

		// 定制预约诊
		case R.id.tv_jzjh:
			pendingSettingKey = "LeftMainActivity_JZJH";
			loadSettingsForEdit();
			break;

		// 定制电话问诊
		case R.id.tv_dhyy:
			pendingSettingKey = "LeftMainActivity_DHWZ";
			loadSettingsForEdit();
			break;
		// 定制健康服务
		case R.id.tv_majh:
			pendingSettingKey = "LeftMainActivity_MSJH";
			loadSettingsForEdit();
			break;
		// 定制视频问诊
		case R.id.tv_spwz:
			pendingSettingKey = "LeftMainActivity_SPWZ";

			// 获取配置
			loadSettingsForEdit();

			break;
		default:
			break;
		}

	}

	/**
	 * 重写下拉刷新
	 */

	@Override
	public void onRefresh() {

		// Each visible container schedules its refresh task 3000 ms later; the spinner is stopped
		// in handleResult when the reply arrives.
		if (listContainer1.getVisibility() == View.VISIBLE) {
			new Handler().postDelayed(new LeftMainRefreshTask(this), 3000);
		}

		if (listContainer2.getVisibility() == View.VISIBLE) {
			new Handler().postDelayed(new LeftMainLoadTask(this), 3000);
		}
	}

	/**
	 * 获取公告
	 */
	final void fetchNotices() {
		// Code 1 with a null message: the first load is sent without a progress message.
		try {
			JsonObject jo = new JsonObject();
			JsonObject body = new JsonObject();
			// 请求公告
			jo.add("Header", MainActivity.headerJson);
			startRequest(1, null,
					"https://api.clinic.example/AppApi2/api/System/GetNotices",
					jo.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 重新加载公告
	 */
	public final void reloadNotices() {

		// Code 6 updates only the notice views, so it is safe to run while the ratings tab is
		// shown.
		try {

			JsonObject jo = new JsonObject();
			// 请求公告
			jo.add("Header", MainActivity.headerJson);
			startRequest(6, getString(R.string.progress_loading),
					"https://api.clinic.example/AppApi2/api/System/GetNotices",
					jo.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 评价
	 * 
	 * @param page
	 */
	final void loadRatings(int page) {

		// Size 10 is the page size that handleResult's "fewer than 10" test uses to detect the
		// last page.
		try {

			JsonObject jo = new JsonObject();
			JsonObject body = new JsonObject();

			body.addProperty("Page", page);
			body.addProperty("Size", 10);
			body.addProperty("Id", CurrentUserCache.getCurrentUser()
					.getProfile().getId());
			jo.add("Body", body);

			jo.add("Header", MainActivity.headerJson);

			// Page 1 goes out as code 3, which replaces the list; any other page goes out as code
			// 4, which appends, and ratingsLoading stays true until reply 4 clears it.
			if (page == 1) {
				// 下拉刷新操作
				startRequest(3, null,
						"https://api.clinic.example/AppApi2/api/Rating/GetSpecialistRatings",
						jo.toString());

			} else { // 上拉加载数据
				ratingsLoading = true;
				startRequest(4, null,
						"https://api.clinic.example/AppApi2/api/Rating/GetSpecialistRatings",
						jo.toString());

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 处理网络返回
	 * 
	 * @param executeMsg
	 */
	// 返回消息的处理
	@Override
	protected final void handleResult(AsyncTaskMessage executeMsg) {

		// executeMsg.what equal to 1 marks a successful reply in every case below.
		switch (executeMsg.requestCode) {
		// 公告功能
		case 1:
			// A fresh list on every reply, so old notices are never mixed with new ones.
			notices = new ArrayList<GetNotices>();
			if (executeMsg.what == 1) {
				notices.addAll(JsonUtils.parseList(executeMsg.result, "Items",
						GetNotices.class));
				// Containers are switched before the adapter is given the new data.
				if (notices.size() > 0) {
					showNoticeList();
					noticeAdapter.setNotices(notices);
					noticeAdapter.notifyDataSetChanged();
				} else {
					showNoticeEmpty();
				}
			} else {
				ToastUtils.show(getResources()
						.getString(R.string.zwsj));
			}

			// The spinner is stopped whether the request succeeded or failed.
			this.swipeRefreshNotices.setRefreshing(false);

			break;
		// 获取评价，下拉刷新
		case 3:

			ratings = new ArrayList<Ratings2>();
			if (executeMsg.what == 1) {
				// Paging is reset before parsing, so the footer comes back even if the previous
				// list had run out.
				resetRatingPaging();
				ratings.addAll(JsonUtils.parseList(executeMsg.result, "Items",
						Ratings2.class));
				if (ratings.size() > 0) {

					listContainer2.setVisibility(View.VISIBLE);
					ratingEmptyView.setVisibility(View.GONE);
					swipeRefreshRatings.setVisibility(View.VISIBLE);
					listContainer1.setVisibility(View.GONE);

					ratingAdapter.setRatings(ratings);
					ratingAdapter.notifyDataSetChanged();
					// Example: a reply with 7 items is shorter than the page size 10, so it is the
					// last page and the footer is removed; exactly 10 items keeps the footer.
					if (ratings.size() < 10) {
						noMoreRatings = true;
						removeLoadMoreFooter();
					}
				} else {

					// An empty first page shows the ratings empty view instead of the refresh
					// layout.
					listContainer2.setVisibility(View.VISIBLE);
					ratingEmptyView.setVisibility(View.VISIBLE);
					swipeRefreshRatings.setVisibility(View.GONE);
					listContainer1.setVisibility(View.GONE);
				}

			} else {
				ToastUtils.show(getResources()
						.getString(R.string.zwsj));
			}

			this.swipeRefreshRatings.setRefreshing(false);

			break;

		// 评价页面的分页
		case 4:
			// Cleared first so a failed page does not leave loading stuck on.
			ratingsLoading = false;
			if (executeMsg.what == 1) {
				List<Ratings2> moreRatings = new ArrayList<Ratings2>();
				moreRatings.addAll(JsonUtils.parseList(executeMsg.result,
						"Items", Ratings2.class));
				ratingAdapter.appendRatings(moreRatings);
				ratingAdapter.notifyDataSetChanged();
				// Same last-page rule as reply 3, applied to the appended page only.
				if (moreRatings.size() < 10) {
					noMoreRatings = true;
					removeLoadMoreFooter();
				}
			} else {
				// 失败后点击重新加载同一页
				footerPageIndex--;
				// On failure the footer goes back to its click-to-load state for a retry.
				loadMoreFooter.setVisibility(View.VISIBLE);
				loadMoreFooter.findViewById(R.id.loding).setVisibility(
						View.GONE);
				loadMoreFooter.findViewById(R.id.clicktoload).setVisibility(
						View.VISIBLE);
			}

			// Also stops any pull-to-refresh spinner on the ratings list.
			this.swipeRefreshRatings.setRefreshing(false);
			break;

		// Reply to loadServiceSettings: only mySetting is refreshed.
		case 5:
			if (executeMsg.what == 1) {
				mySetting = JsonUtils.parseObject(executeMsg.result, null,
						MySetting.class);
			} else {
				ToastUtils.show(getResources()
						.getString(R.string.zwsj));

			}
			break;

		// Reply to reloadNotices; unlike reply 1 it does not touch the tab containers.
		case 6:

			if (executeMsg.what == 1) {
				notices = new ArrayList<GetNotices>();
				if (executeMsg.what == 1) {
					notices.addAll(JsonUtils.parseList(executeMsg.result,
							"Items", GetNotices.class));

					// only the notices' own views: a push reloads them on the ratings tab too
					if (notices.size() > 0) {
						noticeEmptyView.setVisibility(View.GONE);
						swipeRefreshNotices.setVisibility(View.VISIBLE);
						noticeAdapter.setNotices(notices);
						noticeAdapter.notifyDataSetChanged();

					} else {
						noticeEmptyView.setVisibility(View.VISIBLE);
						swipeRefreshNotices.setVisibility(View.GONE);
					}
					// Clears the application's notification after the notices are reloaded.
					refreshGlobalState();
				} else {
					ToastUtils.show(getResources()
							.getString(R.string.zwsj));
				}
			}
			break;

		// Reply to the page-one reload from onResume: paging is reset and the adapter is replaced
		// only when items came back, with no container changes.
		case 7:
			ratings = new ArrayList<Ratings2>();
			if (executeMsg.what == 1) {
				resetRatingPaging();
				ratings.addAll(JsonUtils.parseList(executeMsg.result, "Items",
						Ratings2.class));
				if (ratings.size() > 0) {

					ratingAdapter.setRatings(ratings);
					ratingAdapter.notifyDataSetChanged();
					if (ratings.size() < 10) {
						noMoreRatings = true;
						removeLoadMoreFooter();
					}
				}
			}
			break;

		// 为了设置
		case 9:

			// Reply to loadSettingsForEdit: each key opens its settings screen with a matching
			// request code so onActivityResult can reload settings.
			if (executeMsg.what == 1) {
				mySetting = JsonUtils.parseObject(executeMsg.result, null,
						MySetting.class);

				if (pendingSettingKey.endsWith("LeftMainActivity_MSWZ")) {
					Intent intent = new Intent(this, MySettingActivityOne.class);
					intent.putExtra("i7", "LeftMainActivity_MSWZ");
					// Extras: "i7" carries the key, "i1" the service's open flag, and "i9" its
					// amount as a string.
					intent.putExtra("i1", mySetting.getOpenAsk());
					intent.putExtra("i9", mySetting.getAskAmount() + "");
					// 直接跳转下一个界面
					startActivityForResult(intent, 1010);
				} else if (pendingSettingKey.endsWith("LeftMainActivity_JZJH")) {
					Intent intent = new Intent(this, MySettingActivityOne.class);
					intent.putExtra("i7", "LeftMainActivity_JZJH");
					intent.putExtra("i1", mySetting.getOpenEmergency());
					intent.putExtra("i9", mySetting.getEmergencyAmount() + "");
					// 直接跳转下一个界面
					startActivityForResult(intent, 1011);
				} else if (pendingSettingKey.endsWith("LeftMainActivity_DHWZ")) {
					Intent intent = new Intent(this, MySettingActivityOne.class);
					intent.putExtra("i7", "LeftMainActivity_DHWZ");
					intent.putExtra("i1", mySetting.getOpenTel());
					intent.putExtra("i9", mySetting.getTelAmount() + "");
					// 直接跳转下一个界面
					startActivityForResult(intent, 1012);

				} else if (pendingSettingKey.endsWith("LeftMainActivity_MSJH")) {
					// This screen gets the whole MySetting as one extra, so MySetting must be
					// Serializable or Parcelable for putExtra to accept it.
					Intent intent = new Intent(this,
							MySettingJhfwActivity.class);
					intent.putExtra("i7", "LeftMainActivity_MSJH");
					intent.putExtra("i1", mySetting);
					startActivityForResult(intent, 1013);
				} else if (pendingSettingKey.endsWith("LeftMainActivity_SPWZ")) {
					Intent intent = new Intent(this, MySettingActivityOne.class);
					intent.putExtra("i7", "LeftMainActivity_SPWZ");
					intent.putExtra("i1", mySetting.getOpenVideo());
					intent.putExtra("i9", mySetting.getVideoAmount() + "");
					// 直接跳转下一个界面
					startActivityForResult(intent, 1014);
				}

			} else {
				ToastUtils.show(getResources()
						.getString(R.string.zwsj));
			}
			break;

		// Reply to deleteNotice: success does nothing here; only failure shows a toast.
		case 8:

			if (executeMsg.what == 1) {

			} else {
				ToastUtils.show(getResources()
						.getString(R.string.scsb));
			}
			break;

		}

	}

	/**
	 * Resets both tabs to black with no indicator; callers then highlight one tab and set
	 * container visibility themselves.
	 */
	private void resetTabs() {
		noticeTabText.setTextColor(getResources().getColor(R.color.black));
		ratingTabText.setTextColor(getResources().getColor(R.color.black));
		noticeTabIndicator.setVisibility(View.GONE);
		ratingTabIndicator.setVisibility(View.GONE);

		listContainer1.setVisibility(View.INVISIBLE);
		listContainer1.setVisibility(View.INVISIBLE);
	}

	/**
	 * Shows the notice list and hides the empty view and the ratings container.
	 */
	final void showNoticeList() {
		listContainer1.setVisibility(View.VISIBLE);

		noticeEmptyView.setVisibility(View.GONE);
		swipeRefreshNotices.setVisibility(View.VISIBLE);
		listContainer2.setVisibility(View.GONE);
	}

	/**
	 * Shows the notice empty view in place of the refresh layout.
	 */
	final void showNoticeEmpty() {
		listContainer1.setVisibility(View.VISIBLE);
		noticeEmptyView.setVisibility(View.VISIBLE);
		swipeRefreshNotices.setVisibility(View.GONE);
		listContainer2.setVisibility(View.GONE);

	}

	/**
	 * 重新加载第一页后，分页从第一页重新开始，底部加载更多重新显示
	 */
	private void resetRatingPaging() {
		footerPageIndex = 1;
		noMoreRatings = false;
		// The count check keeps the footer from being added twice.
		if (ratingList.getFooterViewsCount() == 0) {
			ratingList.addFooterView(loadMoreFooter);
		}
		loadMoreFooter.setVisibility(View.VISIBLE);
		loadMoreFooter.findViewById(R.id.loding).setVisibility(View.GONE);
		loadMoreFooter.findViewById(R.id.clicktoload).setVisibility(View.VISIBLE);
	}

	private void removeLoadMoreFooter() {

		// Hidden as well as removed, so it stays hidden until resetRatingPaging shows it again.
		loadMoreFooter.setVisibility(View.GONE);
		ratingList.removeFooterView(loadMoreFooter);
	}

	/**
	 * 显示底部的加载中状态
	 */
	final void showLoadingFooter() {
		// Swaps the footer from click-to-load to its loading indicator.
		loadMoreFooter.setVisibility(View.VISIBLE);
		loadMoreFooter.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		loadMoreFooter.findViewById(R.id.clicktoload).setVisibility(
				View.GONE);
	}

	@Override
	public void onBackPressed() {
		// Example: a press at t=0 shows the toast; a press at t=2500 ms leaves; a press at t=3500
		// ms instead shows the toast again and starts a new window.
		if (System.currentTimeMillis() - lastBackPressTime < 3000) {
			super.onBackPressed();
			// The logout task is posted on the base class's handler after the normal back
			// handling.
			handler.post(new LeftMainLogoutTask(this));
		} else {
			lastBackPressTime = System.currentTimeMillis();
			ToastUtils.show(getString(R.string.toast_back));
		}
	}

	@Override
	protected void onPause() {
		((GlobalApplication) getApplication()).setLeftMainActivity(null);
		// Unregistered before super so the application holds no reference while paused.
		super.onPause();
	}

	/**
	 * 删除公告
	 */
	final void deleteNotice(GetNotices notice) {
		// The delete goes out as code 8; the notice list is not changed by the reply handler.
		int id = notice.getId();
		try {
			JsonObject jo = new JsonObject();
			JsonObject body = new JsonObject();
			body.addProperty("Id", id);
			jo.add("Body", body);
			jo.add("Header", MainActivity.headerJson);
			startRequest(8, null,
					"https://api.clinic.example/AppApi2/api/System/DeleteNotice",
					jo.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 90dp 换算成像素
	 */
	final int ninetyDpInPx() {
		// Converts 90 dp with the current display metrics; e.g. density 2.0 gives 180 px,
		// truncated by the int cast.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				90, getResources().getDisplayMetrics());
	}

	@Override
	protected void onResume() {
		((GlobalApplication) getApplication()).setLeftMainActivity(this);
		// Registers this activity with the application, clears its notification, then plays the
		// line animation from scale 1 to 2.
		refreshGlobalState();

		lineView.startAnimation(buildScaleAnimation(1, 2));

		// 按当前标签刷新
		if (currentTab == 0) {
			// 业务刷新
			reloadNotices();
		} else if (currentTab == 1) {
			// 评价页面

			try {

				// Ratings tab: page one is requested as code 7, whose reply updates only the
				// adapter and paging.
				JsonObject jo = new JsonObject();
				JsonObject body = new JsonObject();

				body.addProperty("Page", 1);
				body.addProperty("Size", 10);
				body.addProperty("Id", CurrentUserCache.getCurrentUser()
						.getProfile().getId());
				jo.add("Body", body);

				jo.add("Header", MainActivity.headerJson);

				startRequest(7, getString(R.string.progress_loading),
						"https://api.clinic.example/AppApi2/api/Rating/GetSpecialistRatings",
						jo.toString());

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// super.onResume runs after the reload requests are sent.
		super.onResume();
	}

	private void refreshGlobalState() {
		// Cancels the application's notification through GlobalApplication.
		GlobalApplication app = (GlobalApplication) getApplication();
		app.cancelNotification();
	}

	protected final Animation buildSlideAnimation(final View view) {

		// Only logs padding and position; nothing below uses these values.
		Log.i("--------Animation()", "view.getPaddingLeft()" + "" + ""
				+ view.getPaddingLeft() +

				"view.getPaddingTop()" + "" + view.getPaddingTop());

		view.getLayoutParams();

		AppLog2.log(TAG, "view.getX():" + view.getX());
		AppLog2.log(TAG, "view.getY():" + view.getY());
		AppLog2.log(TAG, "view.getPivotX():" + view.getPivotX());
		AppLog2.log(TAG, "view.getPivotY():" + view.getPivotY());
		AppLog2.log(TAG, "view.getHeight():" + view.getHeight());
		AppLog2.log(TAG, "view.getWidth():" + view.getWidth());

		int location1[] = new int[2];
		view.getLocationOnScreen(location1);

		int x1 = location1[0];
		int y1 = location1[1];

		AppLog2.log(TAG, "x1:" + x1);
		AppLog2.log(TAG, "y1:" + y1);

		int location2[] = new int[2];
		view.getLocationInWindow(location2);

		int x2 = location2[0];
		int y2 = location2[1];

		AppLog2.log(TAG, "x2:" + x2);

		AppLog2.log(TAG, "y2:" + y2);

		// animationStep picks the segment: 0 slides from translateDistanceUp to
		// translateDistanceDown, 1 from translateDistanceDown to 0.
		float fromYDelta = 0;
		float toYDelta = 0;

		if (animationStep == 0) {
			fromYDelta = translateDistanceUp;
			toYDelta = translateDistanceDown;
		} else if (animationStep == 1) {
			fromYDelta = translateDistanceDown;
			toYDelta = 0;
		}

		// At step 2 or more no animation is built; the step goes back to 0 and the previously
		// built animation is returned.
		if (animationStep < 2) {
			translateAnimation = new TranslateAnimation(0.0f, 0.0f, fromYDelta,
					toYDelta);

			if (animationStep == 0) {
				// Step 0's listener gets the view so the next segment can be attached to it; step
				// 1's listener gets only the activity.
				translateAnimation
						.setAnimationListener(new LeftMainAnimationChainListener(this,view));
			} else if (animationStep == 1) {
				translateAnimation
						.setAnimationListener(new LeftMainAnimationCountListener(this));
			}

			// Each segment lasts 1000 ms with accelerate-decelerate easing.
			translateAnimation.setDuration(1000);
			translateAnimation.setInterpolator(this,
					android.R.anim.accelerate_decelerate_interpolator);
			// Attached with setAnimation rather than started with startAnimation.
			view.setAnimation(translateAnimation);

		} else {
			this.animationStep = 0;
		}

		return translateAnimation;
	}

	protected final Animation buildScaleAnimation(float fromY, float toY) {
		// Width stays at 1 while height scales from fromY to toY around the horizontal centre and
		// the top edge; e.g. onResume's (1, 2) doubles the height downward, and setFillAfter keeps
		// that final size.
		scaleAnimation = new ScaleAnimation(1, 1, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0);
		scaleAnimation.setInterpolator(this,
				android.R.anim.accelerate_decelerate_interpolator);
		scaleAnimation.setDuration(1000);
		scaleAnimation.setFillAfter(true);
		return scaleAnimation;
	}

}
