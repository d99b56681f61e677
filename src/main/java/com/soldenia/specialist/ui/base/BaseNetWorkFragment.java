/*
 * Base fragment that runs POST requests as background tasks keyed by a request code the caller
 * picks, and reports each one through two subclass hooks. startRequest starts a FragmentNetTask
 * and stores it under its code. The task calls onRequestStart on the UI thread, does the HTTP call
 * and JSON parsing in the background, and then passes the AsyncTaskMessage to handleResult.
 * onDestroy cancels unfinished tasks and empties the map. No dialog is kept here, so any progress
 * display belongs in onRequestStart.
 */
package com.soldenia.specialist.ui.base;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.utils.AppLog2;
import com.soldenia.specialist.utils.HttpHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 需要访问网络的BaseFragment
 *
 */
public abstract class BaseNetWorkFragment extends BaseFragment {

	/** 网络请求TASK池 */
	@SuppressLint("UseSparseArrays")
	protected HashMap<Integer, FragmentNetTask> requestTasks = new HashMap<Integer, BaseNetWorkFragment.FragmentNetTask>();

	/** 提交数据POST方法访问服务器 */
	private static final Integer TYPE_POST = 1;
	/** 提交数据GET方法访问服务器,目前暂时不用 */
	private static final Integer TYPE_GET = 2;

	/**
	 * 提交POST参数进行网络请求
	 * @param requestCode
	 * @param url
	 * @param params
	 */
	public final void startRequest(int requestCode, String url, String params) {
		FragmentNetTask task = new FragmentNetTask(requestCode, TYPE_POST, url, params);
		task.execute();
		// Reusing a requestCode replaces the map entry, so onDestroy cancels only the newest task
		// stored under that code.
		requestTasks.put(requestCode, task);
	}

	/**
	 * 网络请求任务
	 */
	protected final class FragmentNetTask extends
			AsyncTask<Void, Integer, AsyncTaskMessage> {

		/** 请求类型 */
		private int requestType;
		/** 请求参数 */
		private String params;
		/** 请求URL */
		private String url;
		private int requestCode;
		/** 需要上传的文件对象 */
		private File uploadFile;

		public FragmentNetTask(int requestCode,
				int requestType, String url, String params) {

			this.requestCode = requestCode;
			this.requestType = requestType;
			this.url = url;
			this.params = params;
		}

		@Override
		protected final void onPreExecute() {
			// Runs on the UI thread before the request starts, so the subclass can show progress
			// for this code.
			onRequestStart(requestCode);
		}

		@Override
		protected final AsyncTaskMessage doInBackground(Void... params) {
			return executeRequest();
		}

		@Override
		protected final void onPostExecute(AsyncTaskMessage result) {

			// 连接处理结果,分别回调到具体的实现类中
			handleResult(result);
		}

		/**
		 * Code 200 sets what=1 and copies Body. Other codes take Message. Null bytes become
		 * data_err or error_net depending on the network state. Exceptions become error_data, and
		 * a cancelled task yields null, which AsyncTask does not deliver to onPostExecute.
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
					// A non-200 reply without Message makes getString throw, so that case ends up
					// as error_data through the catch.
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
						// Resource strings come from the host activity, so these branches need the
						// fragment to be attached.
						result.error = getActivity().getString(R.string.data_err);
					} else {
						result.error = getActivity().getString(R.string.error_net);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// When the fragment is detached, the catch leaves error unset.
				if (getActivity() != null) {
					result.error =  getActivity().getString(R.string.error_data);
				}
			}
			if (isCancelled()) {
				return null;
			} else {
				return result;
			}
		}
	}
	
	/**
	 * 启动请求的回调方法
	 * @param requestCode
	 */
	protected abstract void onRequestStart(int requestCode);

	/**
	 * 处理返回的数据
	 */
	protected abstract void handleResult(AsyncTaskMessage result);

	@Override
	public void onDestroy() {
		Iterator<Integer> iterator = requestTasks.keySet().iterator();
		while (iterator.hasNext()) {
			int requestCode = iterator.next();
			AsyncTask<Void, Integer, AsyncTaskMessage> task = requestTasks
					.get(requestCode);
			if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
				task.cancel(true);
			}
		}
		// Clearing drops the references to the cancelled tasks before the fragment is destroyed.
		requestTasks.clear();
		super.onDestroy();
	}
}
