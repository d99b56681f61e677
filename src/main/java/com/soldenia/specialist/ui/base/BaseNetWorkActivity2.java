/*
 * Titled base that runs POST requests as AsyncTasks, with one shared loading dialog. Each parsed
 * reply goes to the subclass's abstract handleResult. Tasks are kept in requests by requestCode.
 * Back and destroy call cancelRequests, which subclasses may also call because it is protected.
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

import org.json.JSONObject;

/**
 * 网络请求activity
 */
public abstract class BaseNetWorkActivity2 extends BaseActivity {

    private static final Integer TYPE_POST = 1;
    private static final Integer TYPE_GET = 2;

    /**
     * 请求提示对话框
     */
    protected LoadingDialog loadingDialog;

    /**
     * 当前请求
     */
    @SuppressLint("UseSparseArrays")
    protected HashMap<Integer, RequestTask> requests = new HashMap<Integer, RequestTask>();

    /**
     * 开始网络请求
     */
    public final void startRequest(int requestCode, String dialogMessage, String url, String params) {
        RequestTask request = new RequestTask(requestCode, dialogMessage, TYPE_POST, url, params);
        request.execute();
        // Keyed by requestCode, so a second request with the same code drops the first one from
        // the map.
        requests.put(requestCode, request);
    }

    /**
     * 取消所有请求
     */
    protected final void cancelRequests() {
        // dismissDialog returns true only if the dialog was showing, so tasks are cancelled only
        // while a loading dialog is visible. Requests started without a message, or running after
        // the dialog closed, keep going and still reach handleResult.
        if (dismissDialog()) {
            for (Integer key : requests.keySet()) {
                RequestTask request = requests.get(key);
                if (request != null && request.getStatus() != AsyncTask.Status.FINISHED) {
                    request.cancel(true);
                }
            }
        }
    }

    /**
     * 网络请求异步任务
     */
    protected final class RequestTask extends AsyncTask<Void, Void, AsyncTaskMessage> {
        /** 请求编号 */
        private int requestCode;
        /** 加载提示框内容 */
        private String dialogMessage;

        /** 请求URL */
        private String url;
        /** 请求参数 */
        private String params;

        private int requestType;

        /** post的文件地址 */
        private File uploadFile;

        public RequestTask(int requestCode, String dialogMessage, int requestType, String url, String params) {
            this.requestCode = requestCode;
            this.dialogMessage = dialogMessage;
            this.requestType = requestType;
            this.url = url;
            this.params = params;
        }

        @Override
        protected final void onPreExecute() {
            // 如果有提示框内容，则显示提示框
            if (dialogMessage != null && !"".equals(dialogMessage)) {
                // Created lazily with the activity context the first time a message is given, then
                // reused through show on later requests.
                if (loadingDialog == null) {
                    loadingDialog = DialogUtils.createLoadingDialog(context);
                } else {
                    loadingDialog.show();
                }
            }
        }

        @Override
        protected final AsyncTaskMessage doInBackground(Void... arg0) {
            // 根据请求的内容获取对应的内容
            return doRequest();
        }

        /**
         * Runs on the UI thread after doRequest returns, and is not called when the task was
         * cancelled.
         */
        @Override
        protected final void onPostExecute(AsyncTaskMessage result) {
            // 关闭对话框
            dismissDialog();
            // 交给子类处理结果
            handleResult(result);

        }

        /**
         * 请求数据
         */
        private AsyncTaskMessage doRequest() {
            AsyncTaskMessage msg = new AsyncTaskMessage();
            // Copied into the message so handleResult can tell which request answered when several
            // run at once.
            msg.requestCode = requestCode;
            byte[] resultByte = null;
            try {
                // HttpHelper decides connectivity. When offline, the call is skipped and the null
                // result is reported as error_net below.
                if (HttpHelper.isNetworkConnected()) {
                    if (requestType == TYPE_POST) {
                        // POST请求，有文件时上传文件
                        if (uploadFile == null) {
                            resultByte = HttpHelper.postForm(url, params);
                        } else {
                            resultByte = HttpHelper.postFile(url, params, uploadFile);
                        }
                    } else if (requestType == TYPE_GET) {
                        resultByte = HttpHelper.get(url);
                    }
                }
                // A task cancelled during the HTTP call returns here without parsing.
                if (isCancelled()) {
                    return null;
                }
                AppLog2.log("resultByte " + resultByte);
                if (resultByte != null) {
                    String temp = new String(resultByte);
                    AppLog2.log("temp " + temp);
                    JSONObject jobj = new JSONObject(temp);
                    // With Code 200 and no Body, what is 1 and result keeps its default. Any other
                    // Code sets error from Message, or to data_err when Message is absent; for
                    // example, {"Code":401,"Message":"login"} gives error "login".
                    if (jobj.getInt("Code") == 200) {
                        msg.what = 1;
                        if (jobj.has("Body")) {
                            msg.result = jobj.getString("Body");
                        }
                    } else {
                        if (jobj.has("Message")) {
                            msg.error = jobj.getString("Message");
                        } else {
                            msg.error = getString(R.string.data_err);
                        }
                    }
                } else {
                    if (HttpHelper.isNetworkConnected()) {
                        msg.error = getString(R.string.data_err);
                    } else {
                        msg.error = getString(R.string.error_net);
                    }
                }
            } catch (Exception e) {
                // Any exception, such as malformed JSON or a missing Code, becomes error_data
                // instead of ending the worker.
                e.printStackTrace();
                msg.error = getString(R.string.error_data);
            }
            // Cancellation is checked once more, so a task cancelled while parsing also yields
            // null.
            return isCancelled() ? null : msg;
        }
    }

    /**
     * 处理结果
     */
    protected abstract void handleResult(AsyncTaskMessage param);

    @Override
    public void onBackPressed() {
        cancelRequests();
        dismissDialog();
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        cancelRequests();
        dismissDialog();
        super.onDestroy();

    }

    /**
     * 关闭Dialog
     */
    public final boolean dismissDialog() {
        // Reports whether a dialog was actually closed, which cancelRequests uses as its gate.
        boolean show = false;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            show = true;
        }
        return show;
    }

}
