/*
 * Base fragment activity that runs POST requests as background tasks keyed by a request code the
 * caller chooses. startRequest starts a FragmentActivityNetTask and stores it. The task shows the
 * shared loadingDialog when dialogMessage is non-empty, does the HTTP call and JSON parsing off
 * the UI thread, then hides the dialog and calls the subclass's handleResult. A back press or
 * onDestroy cancels every unfinished task and hides the dialog.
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
 * 需要访问网络服务器的BaseFragmentActivity
 *
 */
public abstract class BaseNetWorkFragmentActivity extends
		BaseFragmentActivity {

	/** 公用的显示进度条对话框 */
	protected LoadingDialog loadingDialog;

	/** 网络请求TASK池 */
	@SuppressLint("UseSparseArrays")
	protected HashMap<Integer, FragmentActivityNetTask> requestTasks = new HashMap<Integer, BaseNetWorkFragmentActivity.FragmentActivityNetTask>();

	/** 提交数据POST方法访问服务器 */
	private static final Integer TYPE_POST = 1;
	/** 提交数据GET方法访问服务器,目前暂时不用 */
	private static final Integer TYPE_GET = 2;

	/**
	 * 提交POST参数进行网络请求
	 * 
	 * @param params
	 *            请求参数
	 */
	public final void startRequest(int requestCode, String dialogMessage,
			String url, String params) {
		FragmentActivityNetTask task = new FragmentActivityNetTask(requestCode,
				dialogMessage, TYPE_POST, url, params);
		// Call from the UI thread; onPreExecute runs inside execute(), before the task is stored.
		task.execute();
		// A repeated requestCode overwrites the earlier entry, so only the latest task with that
		// code can still be cancelled.
		requestTasks.put(requestCode, task);
	}

	/**
	 * 网络请求任务
	 */
	protected final class FragmentActivityNetTask extends
			AsyncTask<Void, Integer, AsyncTaskMessage> {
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

		public FragmentActivityNetTask(int requestCode, String dialogMessage,
				int requestType, String url, String params) {

			this.requestCode = requestCode;
			this.dialogMessage = dialogMessage;
			this.requestType = requestType;
			this.url = url;
			this.params = params;
		}

		@Override
		protected final void onPreExecute() {
			// 如果对话框的文字不为空,则执行对话框
			if (dialogMessage != null && !"".equals(dialogMessage)) {
						// The dialog is built once through DialogUtils and shown again for later
						// tasks. Its text is not passed in, because dialogMessage only switches it
						// on.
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
			// Because the dialog is shared, the first task to finish hides it for all tasks.
			dismissLoadingDialog();

			// 连接处理结果,分别回调到具体的实现类中
			handleResult(result);
		}

		/**
		 * Exceptions are caught and stored as result.error. A cancelled task returns null, which
		 * AsyncTask sends to onCancelled rather than onPostExecute.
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
					JSONObject json = new JSONObject(new String(temp));
					// For example {"Code":200,"Body":"b"} gives what=1 and result "b", and
					// {"Code":401,"Message":"m"} gives error "m". A non-200 reply without Message
					// throws and becomes error_data.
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
						// Network up with no bytes gives data_err; network down, which also means
						// the request was skipped, gives error_net.
						result.error = getString(R.string.data_err);
					} else {
						result.error = getString(R.string.error_net);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				result.error = getString(R.string.error_data);
			}
			// Rechecked because cancellation can arrive while parsing.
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
		// Only tasks not yet FINISHED are cancelled, with interruption allowed; map entries are
		// kept.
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
	private  boolean dismissLoadingDialog() {
		// True only if a dialog existed and was showing when dismissed.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			return true;
		}
		return false;
	}
}
