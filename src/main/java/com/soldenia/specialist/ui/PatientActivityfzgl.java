/*
 * Group management screen: loads the group list, creates groups through a centered popup and a
 * name dialog, and binds each group row to long-press and remove listeners. Every request goes
 * through startRequest with a code (1 list, 2 add, 3 rename, 4 delete), and handleResult
 * dispatches on that code. Add, rename and delete all end in loadGroups, so the list is fetched
 * again after every change. renameCallback forwards its id and name straight to renameGroup.
 */
package com.soldenia.specialist.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.callback.CodeCallback;
import com.soldenia.specialist.callback.ErrorCallback;
import com.soldenia.specialist.callback.TripleCallback;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.GroupNewName;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.utils.StringUtils;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组管理：分组列表，新建、重命名、删除分组
 */
public class PatientActivityfzgl extends BaseNetWorkActivity {
	private TextView newGroupButton;
	private ListView listView;
	View rootView;
	PopupWindow popupWindow;
	/**
	 * Replaced by a new list, not cleared, on each successful list reply.
	 */
	List<GroupNewName> groupList;
	GroupAdapter<GroupNewName> groupAdapter;

	// 长按分组的编辑/删除菜单
	TripleCallback groupMenuCallback = new GroupMenuCallback(this);
	// 删除分组确认
	CodeCallback deleteCallback = new DeleteGroupCallback(this);
	// 重命名分组
	ErrorCallback renameCallback = new RenameGroupCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		rootView = View.inflate(this, R.layout.activity_patientfzgl, null);
		setContentView(rootView);
		this.initTitleBar(getString(R.string.fzgl));
		findViewById(R.id.image_back).setOnClickListener(
				new FinishClickListener(this));

		newGroupButton = (TextView) findViewById(R.id.bar_right_btn2);
		newGroupButton.setText(getResources().getString(R.string.xjfz));
		newGroupButton.setVisibility(View.VISIBLE);
		newGroupButton.setOnClickListener(new TogglePopupClickListener(this));

		// 居中的弹出菜单：新建分组
		View popupView = View.inflate(this, R.layout.popup_fzgl, null);
		popupWindow = new PopupWindow(popupView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// With focusable true the popup takes key input and closes on back; the ColorDrawable(0)
		// background is also needed on older Android versions for outside touches to dismiss it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupView.findViewById(R.id.tv_xjfz).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The popup closes before the dialog opens, so the two never show
						// together.
						popupWindow.dismiss();
						new GroupEditDialog(PatientActivityfzgl.this).show();
					}
				});

		listView = (ListView) findViewById(R.id.hide_list);
		groupList = new ArrayList<GroupNewName>();
		// The adapter starts with its own empty list, so no rows show until the first load
		// completes.
		groupAdapter = new GroupAdapter<GroupNewName>(this);
		listView.setAdapter(groupAdapter);

		loadGroups();
	}

	/**
	 * 获取分组
	 */
	final void loadGroups() {
		try {
			JsonObject jo = new JsonObject();
			// The list request sends only the shared MainActivity.headerJson, with no Body.
			jo.add("Header", MainActivity.headerJson);

			startRequest(1, getString(R.string.progress_loading),
					"https://api.example/AppApi2/api/Group/GetGroups",
					jo.toString());
		} catch (Exception e) {
			// Exceptions are printed and swallowed here and in the other request methods, so such
			// a failure shows nothing to the user.
			e.printStackTrace();
		}
	}

	/**
	 * 新建分组
	 */
	final void addGroup(String groupName) {
		try {
			JsonObject jo = new JsonObject();
			JsonObject prop = new JsonObject();
			// Names from GroupEditDialog arrive trimmed and non-empty; this method checks nothing
			// itself.
			prop.addProperty("GroupName", groupName);
			jo.add("Body", prop);
			jo.add("Header", MainActivity.headerJson);

			startRequest(2, getString(R.string.progress_submit),
					"https://api.example/AppApi2/api/Group/AddGroup",
					jo.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 重命名分组
	 */
	public final void renameGroup(int id, String groupName) {
		try {
			JsonObject jo = new JsonObject();
			JsonObject prop = new JsonObject();
			// Id is sent as a JSON number, e.g. {"Body":{"Id":7,"GroupName":"A"},"Header":...}.
			prop.addProperty("Id", id);
			prop.addProperty("GroupName", groupName);
			jo.add("Body", prop);
			jo.add("Header", MainActivity.headerJson);

			startRequest(3, getString(R.string.progress_submit),
					"https://api.example/AppApi2/api/Group/RenameGroup",
					jo.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除分组
	 */
	public final void deleteGroup(int id) {
		try {
			JsonObject jo = new JsonObject();
			JsonObject prop = new JsonObject();
			prop.addProperty("Id", id);
			jo.add("Body", prop);
			jo.add("Header", MainActivity.headerJson);

			startRequest(4, getString(R.string.progress_submit),
					"https://api.example/AppApi2/api/Group/DeleteGroup",
					jo.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void handleResult(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1: {// 分组列表
			// what == 1 marks success; any other value only toasts msg.error.
			if (msg.what == 1) {
				// A fresh list is built instead of clearing the old one, so any holder of the old
				// reference keeps its items.
				groupList = new ArrayList<GroupNewName>();
				groupList.addAll(JsonUtils.parseList(msg.result, "Items",
						GroupNewName.class));
				// The adapter refresh is posted through the base class handler instead of running
				// inside handleResult.
				handler.post(new GroupListRefreshRunnable(this));
			} else {
				ToastUtils.show(msg.error);
			}
			break;
		}
		case 2: // 新建
		case 3: // 重命名
		case 4: {// 删除
			if (msg.what == 1) {
				// The nested ternary picks the toast: 2 gives xjcg, 3 gives yxg, anything else
				// (here 4) gives ysc.
				ToastUtils.show(getResources().getString(
						msg.requestCode == 2 ? R.string.xjcg
								: msg.requestCode == 3 ? R.string.yxg
										: R.string.ysc));
			} else {
				ToastUtils.show(msg.error);
			}
			// The list is reloaded even after a failed change, so the rows reflect the server
			// either way.
			loadGroups();
			break;
		}
		}
	}

	/**
	 * 分组列表适配器：长按编辑/删除，删除按钮直接删除
	 */
	static final class GroupAdapter<T extends GroupNewName> extends BaseAdapter {
		final PatientActivityfzgl activity;
		List<T> groups = new ArrayList<T>();

		GroupAdapter(PatientActivityfzgl activity) {
			this.activity = activity;
		}

		/**
		 * Keeps the given list by reference, so later changes to it show after the next
		 * notifyDataSetChanged.
		 */
		public void setData(List<T> groups) {
			this.groups = groups;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return groups.size();
		}

		@Override
		public Object getItem(int position) {
			return groups.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows reuse their inflated view; only a null convertView inflates fzgl_item.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.fzgl_item, null);
			}
			T group = groups.get(position);
			((TextView) convertView.findViewById(R.id.tv_groupname))
					.setText(group.getGroupName());
			// Listeners are replaced on every bind, so a recycled row always acts on the group now
			// at its position.
			convertView.setOnLongClickListener(new GroupLongClickListener(
					this, group));
			convertView.findViewById(R.id.btn_remove).setOnClickListener(
					new RemoveGroupClickListener(this, position, group));
			return convertView;
		}
	}

	/**
	 * 新建分组对话框
	 */
	static final class GroupEditDialog extends Dialog {
		final EditText nameEdit;

		GroupEditDialog(final PatientActivityfzgl activity) {
			super(activity, R.style.Theme_Transparent);
			View view = View.inflate(activity, R.layout.af_dialog_view1, null);
			nameEdit = (EditText) view.findViewById(R.id.txt_dailog_message);
			nameEdit.setHint(R.string.qsrfzmc);
			nameEdit.setOnFocusChangeListener(new ToggleKeyboardFocusListener(
					this));
			((Button) view.findViewById(R.id.btn_cancel))
					.setOnClickListener(new DismissClickListener(this));
			((Button) view.findViewById(R.id.btn_ok))
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The name is trimmed, so input of only spaces counts as empty.
							String name = nameEdit.getText().toString().trim();
							if (StringUtils.isEmpty(name)) {
								ToastUtils.show(activity.getResources()
										.getString(R.string.bnwk));
								return;
							}
							// The dialog closes before the request starts; a failed add is
							// reported later by handleResult as a toast.
							dismiss();
							activity.addGroup(name);
						}
					});
			setContentView(view);
		}
	}
}
