/*
 * Shows a paged order history under an animated balance header. onCreate builds a ListView whose
 * header holds the balance views and three tip images, and whose footer acts as a load-more row,
 * then requests page 1. Each history request sends a Body with the page number and a size of 10,
 * plus the shared MainActivity.headerJson Header. handleResult dispatches on the request code: 1
 * is the first load, 4 reloads from page 1, 2 appends the next page, and 3 triggers a reload.
 * pageIndex, noMoreData and whether the footer is attached are shared state: a page shorter than
 * 10 items sets noMoreData and removes the footer, and reloadHistory restores both.
 */
package com.soldenia.specialist.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.OrderNew;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.utils.DateFormatUtils;
import com.soldenia.specialist.utils.MagicScrollView;
import com.soldenia.specialist.utils.MagicTextView;
import com.soldenia.specialist.utils.PrefsUtils;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 我的订单 列表 */
public class MyOrder extends BaseNetWorkActivity implements View.OnClickListener {
	// 文本上滚基本控件
	TextView withdrawBarButton;
	
	/**
	 * Created in onCreate as an OrderHandler bound to this activity; it is sent message 0 half a
	 * second after setup.
	 */
	private Handler amountHandler;
	MagicTextView amountView;// textview控件
	MagicScrollView amountScrollView;// 滚动控件
	private MagicScrollView headerView;// 订单头部
	private Double totalAmount;// 账户余额
	LinearLayout containerLayout;// 头部容器布局
	/**
	 * Two-slot buffer that getLocationInWindow fills as {x, y}; only index 1, the y coordinate, is
	 * passed on to the amount view.
	 */
	int[] location;
	private RelativeLayout emptyView;// 空列表分部
	private ListView orderList;// 订单列表
	RelativeLayout footerView;// 订单底部
	/**
	 * Replaced with a new list on each first-page or reload result and handed to the adapter by
	 * reference, so pages appended later through addOrders also grow this same list.
	 */
	private List<OrderNew> orders;// 订单列表数据
	private OrderAdapter adapter;// 订单列表适配
	private Button detailButton;// 退款明细按钮
	private Button withdrawButton;// 提现按钮

	/**
	 * 1-based page number sent in the request Body; loadNextPage advances it before requesting,
	 * and a failed page request steps it back.
	 */
	private int pageIndex;// 当前列表页
	/**
	 * Set once a page returns fewer than 10 items; only reloadHistory clears it.
	 */
	boolean noMoreData = false;// 刷新标记
	boolean atListEnd = false;// 是否滑到列表底部
	private ImageView tipImage1;// 提示图标1
	private ImageView tipImage2;// 提示图标2
	private ImageView tipImage3;// 提示图标3

	private Animation tipAnim1; // 动画
	private Animation tipAnim2; // 动画
	private Animation tipAnim3; // 动画
	/**
	 * 标记窗口可见区域的实际大小。 值为屏幕高度减去状态栏高度。
	 */
	public static int windowHeight = 0;

	// 记录金额控件在窗口中的纵坐标
	static void locateAmountView(MyOrder order, MagicTextView view) {
		// Static, so callers pass the activity in; the y value from index 1 is stored on the view
		// through setViewTop, and x is ignored.
		view.getLocationInWindow(order.location);
		view.setViewTop(order.location[1]);
		Log.d("window y is ====>", "" + order.location[1]);
	}

	// 注册界面加载事件并初始化控件
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Allocated before anything else so locateAmountView always has a buffer to fill.
		location = new int[2];
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		this.setContentView(R.layout.activity_patientrating2);
		// Stores false under the preference key a7 each time this screen is created.
		PrefsUtils.put("a7", false);
		amountHandler = new OrderHandler(this);

		initTitleBar(getString(R.string.wdzh));
		// 屏幕最大高度
		Rect frame = new Rect();
		this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// Height of the visible display frame, which excludes the status bar; the field is static,
		// so the most recent onCreate overwrites it.
		windowHeight = frame.height();
		// 右侧按钮
		withdrawBarButton = (TextView) findViewById(R.id.bar_right_btn2);
		withdrawBarButton.setText(getResources().getString(R.string.tx));
		withdrawBarButton.setVisibility(View.VISIBLE);
		withdrawBarButton.setOnClickListener(new ShowConfirmDialogListener(this));

		// 获取控件
		withdrawButton = (Button) findViewById(R.id.btn_tx);
		detailButton = (Button) findViewById(R.id.btn_tkjl);
		detailButton.setOnClickListener(this);

		// 当订单为空时显示
		emptyView = (RelativeLayout) this.findViewById(R.id.nodata);
		orderList = (ListView) findViewById(R.id.hide_list);
		// The footer is inflated without a parent so that hideFooter can detach it and
		// reloadHistory can attach it again.
		footerView = (RelativeLayout) View.inflate(context,
				R.layout.pull_down_foot, null);
		orderList.addFooterView(footerView);
		// 头部添加订单流水页
		headerView = (MagicScrollView) View.inflate(context,
				R.layout.activity_myorder_head, null);
		// Header and footer are added before setAdapter, as ListView requires on older platform
		// versions; the header takes list position 0, so list positions are one ahead of adapter
		// indices.
		orderList.addHeaderView(headerView);

		amountView = (MagicTextView) headerView.findViewById(R.id.tv_qian);
		amountScrollView = (MagicScrollView) headerView
				.findViewById(R.id.magic_scroll);
		containerLayout = (LinearLayout) headerView.findViewById(R.id.container);

		tipImage1 = (ImageView) headerView.findViewById(R.id.patientmg_code_img1);
		tipImage2 = (ImageView) headerView.findViewById(R.id.patientmg_code_img2);
		tipImage3 = (ImageView) headerView.findViewById(R.id.patientmg_code_img3);
		amountScrollView.addScrollListener(amountView);

		// 使收款金额滚动栏延时0.5s后开始动画
		amountHandler.sendEmptyMessageDelayed(0, 500);

		// 创建加速度变化插值器
		LinearInterpolator lin = new LinearInterpolator();
		DecelerateInterpolator dec = new DecelerateInterpolator();

		// 渐变动画效果
		tipAnim1 = AnimationUtils.loadAnimation(this, R.anim.tip1);
		// 匀速动画效果
		tipAnim1.setInterpolator(lin);
		if (tipAnim1 != null) {
			// 动画效果播放
			tipImage1.startAnimation(tipAnim1);
		}

		tipAnim2 = AnimationUtils.loadAnimation(this, R.anim.tip2);
		tipAnim2.setInterpolator(lin);
		if (tipAnim2 != null) {
			// 动画效果播放
			tipImage2.startAnimation(tipAnim2);
		}

		tipAnim3 = AnimationUtils.loadAnimation(this, R.anim.tip3);
		tipAnim3.setInterpolator(lin);
		if (tipAnim3 != null) {
			// 动画效果播放
			tipImage3.startAnimation(tipAnim3);
		}

		// Starting at page 1 means the first request asks for the first 10 items.
		pageIndex = 1;
		adapter = new OrderAdapter(this);
		orderList.setAdapter(adapter);
		// The footer stays in the list until a short page shows there is nothing more to load.
		footerView.setOnClickListener(new OrderRefreshClickListener(this));

		orderList.setOnScrollListener(new OrderScrollListener(this));

		try {
			// The request reads {"Body": {"Page":1,"Size":10}, "Header": ...}; any exception while
			// building or starting it is only printed, and no result arrives.
			JsonObject jsonObject = new JsonObject();
			jsonObject.add("Body", pageBody(pageIndex));
			jsonObject.add("Header", MainActivity.headerJson);
			startRequest(
					1,
					this.getString(R.string.progress_loading),
					"https://api.example/AppApi2/api/Order/GetOrderHistory",
					jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* ~~~~~~~~~~~~~~~~~~~~~~ Animation */

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// An animation that has already started is cleared and restarted so it runs again from the
		// beginning after the configuration change; one that never started is left alone.
		if (tipAnim1 != null && tipImage1 != null) {
			if (tipAnim1.hasStarted()) {
				tipImage1.clearAnimation();
				tipImage1.startAnimation(tipAnim1);
			}
		}

		if (tipAnim2 != null && tipImage2 != null) {
			if (tipAnim2.hasStarted()) {
				tipImage2.clearAnimation();
				tipImage2.startAnimation(tipAnim2);
			}
		}

		if (tipAnim3 != null && tipImage3 != null) {
			if (tipAnim3.hasStarted()) {
				tipImage3.clearAnimation();
				tipImage3.startAnimation(tipAnim3);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1001 triggers a reload whatever the resultCode is; other request codes are
		// ignored.
		switch (requestCode) {
		case 1001:
			reloadHistory();
			break;
		default:
			break;
		}
	}
	/**
	 * This issues the history request under code 4, which refreshes the list and the balance
	 * from the first page.
	 */
	final void reloadHistory() {
		pageIndex = 1;
		noMoreData = false;
		// hideFooter detaches the footer, so it is added back only when it is absent; adding it
		// while it is still present would put two footers in the list.
		if (orderList.getFooterViewsCount() == 0) {
			orderList.addFooterView(footerView);
		}
		try {
			JsonObject jsonObject = new JsonObject();
			jsonObject.add("Body", pageBody(pageIndex));
			jsonObject.add("Header", MainActivity.headerJson);
			startRequest(
					4,
					this.getString(R.string.progress_loading),
					"https://api.example/AppApi2/api/Order/GetOrderHistory",
					jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 加载下一页订单（请求码2）
	final void loadNextPage() {
		// Advanced before the request; if page 3 fails, case 2 in handleResult moves it back to 2,
		// so the next attempt asks for page 3 again.
		pageIndex++;
		try {
			JsonObject jsonObject = new JsonObject();
			jsonObject.add("Body", pageBody(pageIndex));
			jsonObject.add("Header", MainActivity.headerJson);
			// Code 2 routes the result to the append branch of handleResult; no progress message
			// is passed.
			startRequest(2, null,
					"https://api.example/AppApi2/api/Order/GetOrderHistory",
					jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 分页参数，每页10条
	private static JsonObject pageBody(int page) {
		// pageBody(2) yields {"Page":2,"Size":10}. The fixed size of 10 is also the threshold
		// handleResult uses to detect the last page.
		JsonObject body = new JsonObject();
		body.addProperty("Page", page);
		body.addProperty("Size", 10);
		return body;
	}

	// 异步网络请求结果处理
	@Override
	protected final void handleResult(AsyncTaskMessage message) {
		switch (message.requestCode) {
		case 1:
			// A new list replaces the old one, so this result discards any pages loaded before it.
			orders = new ArrayList<OrderNew>();
			if (message.what == 1) {
				orders.addAll(JsonUtils.parseList(message.result, "Items",
						OrderNew.class));
				try {
					JSONObject obj = new JSONObject(message.result);
					totalAmount = obj.getDouble("TotalAmount");
					// Truncated toward zero at two decimals. 12.349 becomes 12.34 and goes to
					// showNumber. 0.019 becomes 0.01 and, like any value at or below 0.01, is
					// handed to SetBalanceHideTask on the UI thread instead.
					BigDecimal b = BigDecimal.valueOf(totalAmount).setScale(2,
							RoundingMode.DOWN);
					if (b.doubleValue() <= 0.01) {
						Double balance = b.doubleValue();

						MyOrder.this
								.runOnUiThread(new SetBalanceHideTask(
										MyOrder.this, balance));
					} else {
						amountView.showNumber(b.doubleValue());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// The empty view is hidden when at least one order arrived or the balance is
				// exactly zero; otherwise visibility stays as the layout set it.
				if (orders.size() > 0 || totalAmount == 0) {
					emptyView.setVisibility(View.GONE);
					orderList.setVisibility(View.VISIBLE);
				}
				adapter.setOrders(orders);
				adapter.notifyDataSetChanged();

				// A page of 7 items is below the size of 10, so no further page is requested and
				// the footer is removed. A full page of 10 keeps the footer, even if that page was
				// the last one.
				if (orders.size() < 10) {
					noMoreData = true;
					hideFooter();
				}

			} else {
				ToastUtils.show(getResources().getString(R.string.zwsj));
			}
			break;
		case 4:// 仅刷新
			// Unlike case 1, the balance always goes through SetBalanceTask whatever its value,
			// and the empty view is hidden only when orders arrived.
			orders = new ArrayList<OrderNew>();
			if (message.what == 1) {
				orders.addAll(JsonUtils.parseList(message.result, "Items",
						OrderNew.class));
				if (orders != null) {
					try {
						JSONObject obj = new JSONObject(message.result);
						totalAmount = obj.getDouble("TotalAmount");
						totalAmount = Double.parseDouble(obj
								.getString("TotalAmount"));
						Double balance = BigDecimal.valueOf(totalAmount).setScale(
								2, RoundingMode.DOWN).doubleValue();
						MyOrder.this.runOnUiThread(new SetBalanceTask(
								MyOrder.this, balance));
					} catch (JSONException e) {
						e.printStackTrace();
					}

					if (orders.size() > 0) {
						emptyView.setVisibility(View.GONE);
						orderList.setVisibility(View.VISIBLE);
					}
					adapter.setOrders(orders);
					adapter.notifyDataSetChanged();

					if (orders.size() < 10) {
						noMoreData = true;
						hideFooter();
					}
				}
			} else {
				ToastUtils.show(getResources().getString(R.string.zwsj));
			}
			break;
		case 3:
			// A successful code 3 result shows the txcg toast and restarts the list from page 1; a
			// failure shows the error text from the message.
			if (message.what == 1) {
				ToastUtils.show(getResources().getString(R.string.txcg));
				this.reloadHistory();
			} else {
				ToastUtils.show(message.error);
			}
			break;
		case 2:// 加载更多
			if (message.what == 1) {
				// This local list shadows the orders field and is appended to the adapter's list
				// rather than replacing it.
				List<OrderNew> orders = new ArrayList<OrderNew>();
				orders.addAll(JsonUtils.parseList(message.result, "Items",
						OrderNew.class));

				adapter.addOrders(orders);
				adapter.notifyDataSetChanged();
				if (orders.size() < 10) {
					noMoreData = true;
					hideFooter();
				}

			} else {
				// On failure the footer switches to the click-to-load prompt so the user can
				// retry the same page.
				pageIndex--;
				footerView.setVisibility(View.VISIBLE);
				footerView.findViewById(R.id.loding).setVisibility(View.GONE);
				footerView.findViewById(R.id.clicktoload).setVisibility(
						View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 隐藏订单底部
	 **/
	private void hideFooter() {
		// Detaching the footer, not just hiding it, takes it out of the list entirely;
		// reloadHistory attaches it again.
		footerView.setVisibility(View.GONE);
		orderList.removeFooterView(footerView);
	}

	// 显示订单底部的加载中状态
	static void showFooterLoading(MyOrder order) {
		// Sets the opposite of the failure state in handleResult: the loding view is shown and the
		// clicktoload view is hidden.
		order.footerView.setVisibility(View.VISIBLE);
		order.footerView.findViewById(R.id.loding).setVisibility(View.VISIBLE);
		order.footerView.findViewById(R.id.clicktoload).setVisibility(
				View.GONE);
	}

	// 点击事件处理
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_tkjl:// 跳转退款记录页面
			startActivity(new Intent(context, MyTkjlActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 订单列表适配器
	 * */
	public final class OrderAdapter extends BaseAdapter {

		protected Context context;
		protected LayoutInflater inflater;
		/**
		 * Starts empty, so getCount returns 0 before the first result; setOrders then swaps in the
		 * activity's list by reference.
		 */
		private List<OrderNew> orders;

		public OrderAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			orders = new ArrayList<OrderNew>();
		}

		public final void setOrders(List<OrderNew> orders) {
			this.orders = orders;
		}

		public final void addOrders(List<OrderNew> orders) {
			this.orders.addAll(orders);
		}

		public final int getCount() {
			return orders.size();
		}

		public final Object getItem(int index) {
			return orders.get(index);
		}

		/**
		 * Returns the position itself as the item id.
		 */
		public final long getItemId(int Id) {
			return Id;
		}

		@SuppressLint("InflateParams")
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			OrderNew order = orders.get(position);
			ViewHolder holder;
			// Rows are recycled. A fresh row is inflated and its three TextViews are cached in a
			// ViewHolder tag; a reused row gets them back from that tag without another
			// findViewById.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.activity_myorder_item,
						null);
				holder = new ViewHolder();
				// 1. 金额
				holder.amountView = (TextView) convertView
						.findViewById(R.id.tv_moneys);
				// 2. 时间
				holder.timeView = (TextView) convertView
						.findViewById(R.id.tv_times);
				// 3. 项目
				holder.kindView = (TextView) convertView
						.findViewById(R.id.tv_kinds);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.amountView.setText(getResources().getString(R.string.je)
					+ order.getAmount()
					+ getResources().getString(R.string.yuan));
			// PayTime is treated as seconds. Multiplying by the long literal 1000L keeps the
			// product in long arithmetic, so 60 becomes 60000 ms. The same instant is formatted
			// twice, once with the date pattern and once as HH:mm, joined by a space.
			holder.timeView
					.setText(getResources().getString(R.string.sjtime)
							+ DateFormatUtils.formatDate(
									new Date(order.getPayTime() * 1000L),
									"yyyy年MM月dd日")
							+ " "
							+ DateFormatUtils.formatDate(
									new Date(order.getPayTime() * 1000L), "HH:mm"));
			holder.kindView.setText(getResources().getString(R.string.lx)
					+ order.getOrderTypeString());

			// A new EmptyClickListener is attached on every bind, replacing the one set earlier on
			// a recycled row.
			convertView.setOnClickListener(new EmptyClickListener(this));
			return convertView;
		}

		private final class ViewHolder {
			TextView amountView;
			TextView timeView;
			TextView kindView;
		}

	}
}
