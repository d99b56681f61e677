/*
 * Base fragment activity that combines background POST tasks with a swipe-back gesture. Each
 * FragmentActivity2NetTask uses its activity reference to show and hide the shared loadingDialog,
 * read error strings and deliver the AsyncTaskMessage to onRequestComplete. dispatchTouchEvent
 * passes every touch to gestureDetector. Its listener calls onBackPressed on a quick rightward
 * fling from the left edge, which also cancels unfinished tasks and hides the dialog.
 */
package com.soldenia.specialist.ui.base;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.ui.view.dialog.LoadingDialog;
import com.soldenia.specialist.utils.AppLog2;
import com.soldenia.specialist.utils.DialogUtils;
import com.soldenia.specialist.utils.HttpHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 需要访问网络服务器并支持手势返回的BaseFragmentActivity
 */
public abstract class BaseNetWorkFragmentActivity2 extends
		BaseFragmentActivity {
	/** 公用的显示进度条对话框 */
	protected LoadingDialog loadingDialog;

	/** 网络请求TASK池 */
	@SuppressLint("UseSparseArrays")
	protected HashMap<Integer, FragmentActivity2NetTask> requestTasks = new HashMap<Integer, BaseNetWorkFragmentActivity2.FragmentActivity2NetTask>();

	/** 提交数据POST方法访问服务器 */
	private static final Integer TYPE_POST = 1;
	/** 提交数据GET方法访问服务器,目前暂时不用 */
	private static final Integer TYPE_GET = 2;
	/**
	 * 网络请求任务
	 */
	protected final class FragmentActivity2NetTask extends
			AsyncTask<Void, Integer, AsyncTaskMessage> {
		/**
		 * The task reaches the dialog, the context, resource strings and onRequestComplete through
		 * this reference, not through the enclosing instance.
		 */
		BaseNetWorkFragmentActivity2 activity;
		/** 对话框的文字 */
		private String dialogMessage;
		/** 请求类型 */
		private int requestType;
		/** 请求参数 */
		private String params;
		/** 请求URL */
		private String url;
		private int requestCode;
		/** 需要上传的文件对象 */
		private File uploadFile;

		@Override
		protected final void onPreExecute() {
			
			// 如果对话框的文字不为空,则执行对话框
			if (dialogMessage != null && !"".equals(dialogMessage)) {
						// A dialog is created on first use and re-shown after that. dialogMessage
						// acts only as an on/off switch.
						if (activity.loadingDialog == null) {
						activity.loadingDialog = DialogUtils.showLoadingDialog(activity.context);
					} else {
						activity.loadingDialog.show();
					}
			}
		}

		@Override
		protected final AsyncTaskMessage doInBackground(Void... params) {
			return executeRequest();
		}

		@Override
		protected final void onPostExecute(AsyncTaskMessage result) {
			// Hiding before the callback lets onRequestComplete open its own UI. The shared dialog
			// is hidden by whichever task ends first.
			activity.dismissLoadingDialog();

			// 请求结束,回调到具体的实现类中
			activity.onRequestComplete(result);
		}

		/**
		 * Code 200 gives what=1 plus Body. Another code gives Message, or error_data if Message is
		 * absent, because getString throws. No bytes gives data_err or error_net. A cancelled task
		 * returns null, which never reaches onPostExecute.
		 */
		private AsyncTaskMessage executeRequest() {
			AsyncTaskMessage result = new AsyncTaskMessage();
			result.requestCode = requestCode;

			try {
				byte[] resultByte = null;
				// 判断网络状态,若网络状态正常，再去访问.
				if(HttpHelper.isNetworkAvailable()){
					if(requestType == TYPE_POST){
						if(uploadFile == null){
							resultByte = HttpHelper.post(url, params);
						}else{
							resultByte = HttpHelper.postFile(url, params, uploadFile);
						}
					}else if(requestType == TYPE_GET){
						resultByte = HttpHelper.get(url);
					}
				}
				
				if (isCancelled()) {
					return null;
				}
				AppLog2.debug("resultByte " + resultByte);
				if (resultByte != null) {
					String temp = new String(resultByte);
					AppLog2.debug("temp " + temp);
					JSONObject json = new JSONObject(temp);
					// For example {"Code":200,"Body":"b"} gives result "b", and
					// {"Code":403,"Message":"m"} gives error "m".
					int code = json.getInt("Code");
					if (code == 200) {
						result.what = 1;
						// 返回数据结果,如果body结果正常,返回Body中的内容
						if (json.has("Body")) {
							result.result = json.getString("Body");
						}
					} else {
						// 如果Code不为200,则返回Message中的错误信息
						result.error = json.getString("Message");
					}

				} else {

					// 如果resultByte为空,则检查网络状态
					if (HttpHelper.isNetworkAvailable()) {
						// The network is checked again to tell an empty reply (data_err) from
						// being offline (error_net).
						result.error = activity.getString(R.string.data_err);
					} else {
						result.error = activity.getString(R.string.error_net);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				result.error = activity.getString(R.string.error_data);
			}
			// Cancellation during parsing also discards the result.
			if (isCancelled()) {
				return null;
			} else {
				return result;
			}
		}
	}

	/**
	 * 请求结束的回调
	 */
	protected abstract void onRequestComplete(AsyncTaskMessage result);

	/**
	 * 立即取消所有的任务,并dismiss对话框
	 */
	private void cancelRunningTasks() {
		dismissLoadingDialog();
		// Skips FINISHED tasks and cancels the rest with interruption; the map is left as is.
		Iterator<Integer> iterator = requestTasks.keySet().iterator();
		while (iterator.hasNext()) {
			int requestCode = iterator.next();
			AsyncTask<Void, Integer, AsyncTaskMessage> task = requestTasks
					.get(requestCode);
			if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
				task.cancel(true);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// A fling from the gesture listener reaches here too, so swiping back also cancels pending
		// requests.
		cancelRunningTasks();
		dismissLoadingDialog();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		cancelRunningTasks();
		dismissLoadingDialog();
		super.onDestroy();
	}

	/**
	 * 隐藏LoadingDialog
	 */
	private boolean dismissLoadingDialog() {
		// Returns whether a showing dialog was actually dismissed.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			return true;
		}
		return false;
	}

	/*
	 * 设置手势左滑返回
	 */
	public GestureDetector gestureDetector = new GestureDetector(
			new FragmentActivityGestureListener(this));

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every event goes to the detector first, and its return value is ignored, so the normal
		// dispatch still receives the full stream.
		gestureDetector.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}
}
