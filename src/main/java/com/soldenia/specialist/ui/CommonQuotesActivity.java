/*
 * Manages a list of saved quick-reply phrases kept through HistoryDao. loadHistories fills the
 * adapter with the entries stored under the fixed tel value "11111111111", sorted, followed by the
 * current user's own entries. Saving, updating and the row listeners change both the store and the
 * adapter. Tapping a row returns its text to the caller in extra "i1" and finishes. historyAdapter
 * is static so the static saveHistory can reach it, which means onCreate must have run before
 * saveHistory is called.
 */
package com.soldenia.specialist.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.callback.ErrorCallback;
import com.soldenia.specialist.callback.TextCallback;
import com.soldenia.specialist.callback.TripleCallback;
import com.soldenia.specialist.database.HistoryDao;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.Histry;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.ui.view.QuotesPopupWindow;
import com.soldenia.specialist.utils.CurrentUserCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 常用语列表
 */
public class CommonQuotesActivity extends BaseNetWorkActivity {

	private Button addButton;

	ListView listView;

	private TextView addTitleButton;
	QuotesPopupWindow dialog;
	/**
	 * Shared across instances; each onCreate replaces it, and saveHistory writes into whichever
	 * adapter was set last.
	 */
	public static CommonQuotesActivity.HistoryAdapter historyAdapter;
	private List<Histry> histories;

	private ErrorCallback replyListener = new QuoteMessageListener(this);
	TextCallback editListener = new QuoteEditListener(this);

	TripleCallback historyListener = new QuoteActionListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_commonquotes);
		this.initTitleBar(getString(R.string.cyyl));
		addTitleButton = (TextView) findViewById(R.id.bar_right_btn2);
		addTitleButton.setVisibility(View.VISIBLE);
		addTitleButton.setText(getResources().getString(R.string.tjj));
		addTitleButton.setOnClickListener(new QuotesPopupToggleListener(this));
		listView = (ListView) findViewById(R.id.hide_list);
		addButton = (Button) findViewById(R.id.btn_add);
		dialog = new QuotesPopupWindow(this);

		// The adapter is created before loadHistories because that method writes straight into it.
		historyAdapter = new HistoryAdapter(this);
		/**
		 * loading data
		 */
		loadHistories();
		listView.setAdapter(historyAdapter);
		addButton.setOnClickListener(new QuotesPopupButtonListener(this));
	}

	public final void selectHistory(final int position) {
		// position indexes the combined list: default entries first, then the user's entries
		// appended after them.
		String history = ((Histry) historyAdapter.getItem(position))
				.getContent();
		Intent dataIntent = new Intent();
		dataIntent.putExtra("i1", history);
		this.setResult(RESULT_OK, dataIntent);
		this.finish();
	}

	public static String[] presetReplies = {
			"您好，我目前出诊，稍后回复您的问题! ",
			"您好，您的病情不属于我的诊治范围，我会让客服人员转诊处理。",
			"您好，请届时携带身份证和本次对话内容来门诊找我加号。" };

	final void loadHistories() {
		HistoryDao.getInstance();
		histories = HistoryDao.getByTel("11111111111");
		// The default list is sorted by time inside setHistories; the user's list is appended
		// unsorted, so it follows in the order the DAO returned it.
		historyAdapter.setHistories(histories);
		HistoryDao.getInstance();
		histories = HistoryDao.getByTel(CurrentUserCache.getCurrentUser()
				.getProfile().getMobileNumber());
		historyAdapter.appendHistories(histories);
	}

	/**
	 * create a history itme
	 * 
	 * @param content
	 */
	public static void saveHistory(final String content) {
		Histry histry = new Histry();
		histry.setContent(content);
		histry.setTime(System.currentTimeMillis());
		histry.setTel(CurrentUserCache.getCurrentUser().getProfile()
				.getMobileNumber());
		// The entry is appended to the adapter first and then stored with the user's mobile number
		// as its tel.
		historyAdapter.addHistory(histry);
		HistoryDao.getInstance();
		HistoryDao.insert(histry);
	}

	/**
	 * Stores an entry under the fixed default tel without touching the adapter, so it shows up
	 * only after the next loadHistories.
	 */
	public static void saveDefaultHistory(final String content) {
		Histry histry = new Histry();
		histry.setContent(content);
		histry.setTime(System.currentTimeMillis());
		histry.setTel("11111111111");
		HistoryDao.getInstance();
		HistoryDao.insert(histry);
	}

	public final void updateHistory(final String content, final String oldContent) {
		HistoryDao.getInstance();
		// oldContent must match a stored entry, since the result is used without a null check;
		// after saving, the whole list is rebuilt from the store.
		Histry histry = HistoryDao.getByContent(oldContent);
		histry.setContent(content);
		HistoryDao.getInstance();
		HistoryDao.insertForTel(histry, oldContent);
		loadHistories();
	}

	/**
	 * 处理异步任务返回结果
	 * 
	 * @param res
	 */
	@Override
	protected final void handleResult(AsyncTaskMessage res) {
		switch (res.requestCode) {
		}
	}

	public final class HistoryAdapter extends BaseAdapter {
		protected LayoutInflater inflater;
		protected CommonQuotesActivity activity;
		List<Histry> histories;

		public HistoryAdapter(CommonQuotesActivity activity) {
			this.activity = activity;
			inflater = LayoutInflater.from(activity);
			histories = new ArrayList<Histry>();
		}

		public final void setHistories(List<Histry> histories) {

			// The passed list is kept rather than copied, so the in-place sort and later
			// appendHistories calls change the caller's list too.
			this.histories = histories;
			Collections.sort(histories, new HistoryTimeComparator(this));
			notifyDataSetChanged();
		}

		public final void appendHistories(List<Histry> histories) {
			this.histories.addAll(histories);
			notifyDataSetChanged();
		}

		public final void addHistory(Histry history) {
			// Inserting at getCount() is the same as appending at the end.
			this.histories.add(this.getCount(), history);
			notifyDataSetChanged();
		}

		@Override
		public final int getCount() {
			return histories.size();
		}

		@Override
		public final Object getItem(int position) {
			return histories.get(position);
		}

		@Override
		public final long getItemId(int position) {
			// The row position doubles as the id, so ids shift when entries are added or
			// reordered.
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public final View getView(final int position, final View convertView,
				final ViewGroup parent) {
			ViewHolder holder;
			Histry history = histories.get(position);
			View view = convertView;

			// New rows inflate commonquotes_item2 and cache their views in a ViewHolder tag;
			// recycled rows reuse that holder.
			if (view == null) {
				view = inflater.inflate(R.layout.commonquotes_item2, null);
				holder = new ViewHolder();
				holder.nameText = (TextView) view.findViewById(R.id.name);
				holder.editButton = (Button) view.findViewById(R.id.btn_edit);
				holder.deleteButton = (Button) view
						.findViewById(R.id.btn_delete);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// Rows are numbered from 1, so position 0 holding "hello" shows "1.hello".
			holder.nameText.setText((position + 1) + "." + history.getContent());
			holder.nameText.setEnabled(false);
			// Listeners are rebuilt on every bind because a recycled row would otherwise act on
			// the entry it showed before.
			holder.editButton.setOnClickListener(new HistoryEditClickListener(
					this, history));
			holder.deleteButton
					.setOnClickListener(new HistoryDeleteClickListener(this, position,
							history));
			view.setOnClickListener(new HistoryPositionClickListener(this,
					position));
			view.setOnLongClickListener(new HistoryLongClickListener(this,
					history));
			return view;
		}

		private final class ViewHolder {
			TextView nameText;
			Button editButton;
			Button deleteButton;
		}

	}
}
