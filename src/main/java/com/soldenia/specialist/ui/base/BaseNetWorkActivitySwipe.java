/*
 * Base for swipe activities that send a POST off the UI thread and pass the parsed reply to the
 * subclass's handleResult. startRequest builds a SwipeNetTask, starts it and records it in
 * requestTasks. The task shows the shared loadingDialog, runs the HTTP call and JSON parsing in
 * the background, then hides the dialog and calls handleResult on the UI thread. A back press or
 * onDestroy cancels every task that has not finished and hides the dialog.
 */
package com.soldenia.specialist.ui.base;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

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
 * 需要访问网络的BaseSwipeActivity
 *
 */
public abstract class BaseNetWorkActivitySwipe extends BaseActivitySwipe {
	/** 公用的显示进度条对话框 */
	protected LoadingDialog loadingDialog;
	/** 网络请求TASK池 */
	@SuppressLint("UseSparseArrays")
	protected HashMap<Integer, SwipeNetTask> requestTasks = new HashMap<Integer, BaseNetWorkActivitySwipe.SwipeNetTask>();
	// 访问服务器的方式
	/** 提交数据POST方法访问服务器 */
	private static final Integer TYPE_POST = 1;
	/** 提交数据GET方法访问服务器,目前暂时不用 */
	private static final Integer TYPE_GET = 2;

	/**
	 * 提交POST参数进行网络请求
	 * 
	 * @param dialogMessage
	 *            对话框要显示的文字
	 * @param url
	 *            请求URL
	 * @param params
	 *            请求参数
	 */
	protected final void startRequest(String dialogMessage, String url,
			String params) {
		SwipeNetTask task = new SwipeNetTask(dialogMessage, TYPE_POST, url,
				params);
		// Must run on the UI thread, as AsyncTask requires; onPreExecute runs inside execute(), so
		// the dialog is already up when the task is stored.
		task.execute();
		// Each task gets its own key, so every running request stays reachable for cancellation.
		requestTasks.put(requestTasks.size() + 1, task);
	}

	/**
	 * 网络请求任务
	 */
	protected final class SwipeNetTask extends AsyncTask<Void, Integer, AsyncTaskMessage> {
		/** 对话框的文字 */
		private String dialogMessage;
		/** 请求类型 */
		private int requestType;
		/** 请求参数 */
		private String params;
		/** 请求URL */
		private String url;
		/** 请求码,默认为1 */
		private int requestCode = 1;
		/** 需要上传的文件对象 */
		private File uploadFile;

		/**
		 * 网络请求的构造方法
		 * 
		 * @param dialogMessage
		 *            对话框要显示的文字
		 * @param requestType
		 *            请求类型
		 * @param url
		 *            请求URL
		 * @param params
		 *            请求参数
		 */
		public SwipeNetTask(String dialogMessage, int requestType, String url,
				String params) {

			this.dialogMessage = dialogMessage;
			this.requestType = requestType;
			this.url = url;
			this.params = params;
		}

		@Override
		protected final void onPreExecute() {
			// 如果对话框的文字不为空,则执行对话框
			if (dialogMessage != null && !"".equals(dialogMessage)) {
					// One dialog serves every task: it is created on first use and re-shown after
					// that. dialogMessage only decides whether it appears, because its text is not
					// passed to the dialog.
					if (loadingDialog == null) {
						loadingDialog = DialogUtils.showLoadingDialog(context);
					} else {
						loadingDialog.show();
					}
			}
		}

		@Override
		protected final AsyncTaskMessage doInBackground(Void... params) {
			return executeRequest();
		}

		@Override
		protected final void onPostExecute(AsyncTaskMessage result) {
			// The dialog is shared, so whichever task finishes first hides it, even while other
			// tasks are still running.
			dismissLoadingDialog();
			// 连接处理结果,分别回调到具体的实现类中
			handleResult(result);
		}

		/**
		 * Every Exception from the request or the parsing is turned into result.error. A cancelled
		 * task returns null, and AsyncTask then calls onCancelled instead of onPostExecute.
		 */
		private AsyncTaskMessage executeRequest() {
			AsyncTaskMessage result = new AsyncTaskMessage();
			result.requestCode = requestCode;

			try {
				// Stays null when the network is down, and the null branch below then chooses the
				// error text.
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
				
				// Checked right after the blocking call, so a task cancelled during the request
				// skips parsing.
				if (isCancelled()) {
					return null;
				}
				AppLog2.debug("resultByte " + resultByte);
				if (resultByte != null) {
					String temp = new String(resultByte);
					AppLog2.debug("temp " + temp);
					JSONObject json = new JSONObject(temp);
					// A missing or non-numeric Code, or malformed JSON, throws and becomes
					// error_data. For example {"Code":200,"Body":"x"} gives what=1 and result "x",
					// while {"Code":500,"Message":"m"} gives error "m".
					int code = json.getInt("Code");
					if (code == 200) {
						result.what = 1;
						// 返回数据结果,如果body结果正常,返回Body中的内容
						if (json.has("Body")) {
							result.result = json.getString("Body");
						}
					} else {
						// 如果Code不为200,则返回Message中的错误信息
						if (json.has("Message")) {
							result.error = json.getString("Message");
						} else {
							// A non-200 reply with no Message falls back to data_err.
							result.error = getString(R.string.data_err);
						}
					}

				} else {
					
					// 如果resultByte为空,则检查网络状态
					if (HttpHelper.isNetworkAvailable()) {
						// The second network check separates the two null cases: network up but no
						// bytes gives data_err, and network down gives error_net.
						result.error = getString(R.string.data_err);
					} else {
						result.error = getString(R.string.error_net);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				result.error = getString(R.string.error_data);
			}
			if (isCancelled()) {
				return null;
			} else {
				return result;
			}
		}
	}

	/**
	 * 处理返回的数据
	 */
	protected abstract void handleResult(AsyncTaskMessage result);

	/**
	 * 立即取消所有的任务,并dismiss对话框
	 */
	private void cancelRunningTasks() {
		dismissLoadingDialog();
		// Finished tasks are skipped; the rest get cancel(true), which may interrupt the worker
		// thread. The entries stay in the map.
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
	public final boolean dismissLoadingDialog() {
		// Returns true only when a dialog was showing and got dismissed; a null dialog and a
		// hidden one both give false.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			return true;
		}
		return false;
	}
}
