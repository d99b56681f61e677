/*
 * Receives the selectable fees in the intent under "i1", lists them with one radio button each,
 * and returns the chosen amount to the caller under the same key. The adapter keeps a map from row
 * to checked state, seeded from each fee's IsSelected flag. Binding a checked row also copies its
 * amount into feeEdit. Taps on the radio buttons and the submit button go to
 * RadioSelectClickListener and FeeInputClickListener, which receive the adapter or this activity.
 */
package com.soldenia.specialist.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.ConsultingFeeNew;
import com.soldenia.specialist.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 咨询费：从列表里选一个金额，或者直接输入金额，提交后把金额交回给调用方
 */
public class ConsultingFee extends BaseActivity {

	/** 金额输入框 */
	EditText feeEdit;
	private ListView listView;
	private ConsultingFeeAdapter adapter;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		setContentView(R.layout.activity_consultingfee);
		initTitleBar(getString(R.string.zxfy));
		feeEdit = (EditText) findViewById(R.id.et_fee);
		listView = (ListView) findViewById(R.id.hide_list);
		// 可选金额由调用方以 "i1" 传入
		List<ConsultingFeeNew> fees = (List<ConsultingFeeNew>) getIntent()
				.getSerializableExtra("i1");
		// A missing extra becomes an empty list, because the adapter's constructor and getCount
		// both call fees.size().
		adapter = new ConsultingFeeAdapter(fees != null ? fees
				: new ArrayList<ConsultingFeeNew>());
		listView.setAdapter(adapter);
		findViewById(R.id.btn_fee_submit).setOnClickListener(
				new FeeInputClickListener(this));
	}

	/**
	 * 提交选中的咨询费
	 */
	final void submitConsultingFee(int fee) {
		// The fee goes back under "i1" with RESULT_OK. setResult comes before finish so the caller
		// receives it.
		Intent data = new Intent();
		data.putExtra("i1", fee);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * 金额单选列表
	 */
	final class ConsultingFeeAdapter extends BaseAdapter {
		/** 行号（字符串）到是否选中 */
		Map<String, Boolean> checkedStates = new HashMap<String, Boolean>();
		private List<ConsultingFeeNew> fees;

		ConsultingFeeAdapter(List<ConsultingFeeNew> fees) {
			this.fees = fees;
			// Keys are row indexes as strings. IsSelected values 0, 1, 0 give {"0": false, "1":
			// true, "2": false}.
			for (int i = 0; i < fees.size(); i++) {
				checkedStates.put(String.valueOf(i), fees.get(i).getIsSelected() == 1);
			}
		}

		@Override
		public int getCount() {
			return fees.size();
		}

		@Override
		public Object getItem(int position) {
			return fees.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflates only when ListView offers no recycled row; a recycled row is fully
				// rebound below.
				convertView = inflater.inflate(R.layout.activity_consultingfee_item, null);
			}
			ConsultingFeeNew fee = fees.get(position);
			TextView amountView = (TextView) convertView.findViewById(R.id.tv_fee);
			RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.rb_fee);
			amountView.setText(fee.getAmount() + getString(R.string.yuan));
			// A missing key gives null, which Boolean.TRUE.equals treats as unchecked.
			boolean checked = Boolean.TRUE.equals(checkedStates.get(String.valueOf(position)));
			radioButton.setChecked(checked);
			// 选中的金额填入输入框
			if (checked) {
				// getView runs on the UI thread, where runOnUiThread runs the task at once, so
				// feeEdit takes the amount during binding.
				runOnUiThread(new FeeTextRunnable(ConsultingFee.this, fee.getAmount()));
			}
			// A fresh listener is set on every bind, because a recycled view would otherwise keep
			// the position of the row it last showed.
			radioButton.setOnClickListener(new RadioSelectClickListener(this, position, radioButton));
			// Giving the row its own click and long-click listeners makes it consume those
			// touches, so ListView's item click callbacks do not fire for it.
			convertView.setOnClickListener(new NoopClickListener(this));
			convertView.setOnLongClickListener(new NoopLongClickListener(this));
			return convertView;
		}
	}
}
