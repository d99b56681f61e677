/*
 * Serves three password flows on one form, chosen by the i7 extra compared with LoginActivity's
 * forgetAction, findAction and modifyFindAction. The code button checks the phone number and asks
 * the server to send a verification code; the next button checks phone, code and both password
 * fields and submits them. Each request carries a request code, GET_CODE or SUBMIT, which comes
 * back in handleResult to pick how the reply is treated. Both requests take
 * MainActivity.headerJson as their header rather than a header built here.
 */
package com.soldenia.specialist.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.ui.MainActivity;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.utils.CaptchaCountDownTimer;
import com.soldenia.specialist.utils.PhoneUtils;
import com.soldenia.specialist.utils.StringUtils;
import com.soldenia.specialist.utils.ToastUtils;

public class ResetPwdActivity extends BaseNetWorkActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private EditText captchaEdit;
    private EditText passwordEdit;
    private EditText confirmEdit;
    private Button nextButton;
    private Button captchaButton;
    private CaptchaCountDownTimer countDownTimer;

    private boolean codeSent;
    /**
     * Request codes passed to startRequest and read back as message.requestCode.
     */
    private final static int GET_CODE = 1;
    private final static int SUBMIT = 2;
    /**
     * Read again from the phone field on every tap of either button.
     */
    private String phone;
    private String mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.open_next, R.anim.close_main);
        // The registration layout is reused, which is why the views carry register ids.
        setContentView(R.layout.activity_register);
        
        // The screen must be started with extras, since getExtras returns null otherwise and this
        // line throws. A mode matching none of the three actions skips initTitleBar.
        mode = this.getIntent().getExtras().getString("i7");
        if(LoginActivity.findAction.equals(mode)){
        	 initTitleBar(this.getString(R.string.reset_pwd));
        }else if(LoginActivity.forgetAction.equals(mode)){
        	 initTitleBar(this.getString(R.string.forget_pwd));
        }else if(LoginActivity.modifyFindAction.equals(mode)){
        	initTitleBar(this.getString(R.string.xgmm));
        }

        phoneEdit = (EditText) this.findViewById(R.id.login_name_edit);
        captchaEdit = (EditText) this.findViewById(R.id.register_captcha_edit);
        passwordEdit = (EditText) this.findViewById(R.id.register_pwd_edit);
        confirmEdit = (EditText) this.findViewById(R.id.register_confpwd_edit);
        nextButton = (Button) this.findViewById(R.id.register_next_btn);
        captchaButton = (Button) this.findViewById(R.id.register_captcha_btn);
        // The timer is tied to the code button and is started only after a successful code
        // request.
        countDownTimer = new CaptchaCountDownTimer(captchaButton, this.getApplicationContext());

        nextButton.setOnClickListener(this);
        captchaButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_next_btn:
                phone = phoneEdit.getEditableText().toString();
                String captcha = captchaEdit.getEditableText().toString();
                String password = passwordEdit.getEditableText().toString();
                String confirm = confirmEdit.getEditableText().toString();

                boolean isEmptyPhone = StringUtils.isBlank(phone);
                boolean isPhone = PhoneUtils.isMobile(phone);
                boolean isEmptyCaptcha = StringUtils.isBlank(captcha);
                boolean isEmptyPass = StringUtils.isBlank(password);
                boolean isEmptyConf = StringUtils.isBlank(confirm);

                int cap_length = captcha.length();
                int pass_length = password.length();
                int conf_length = confirm.length();

                // Checks run in order and stop at the first failure, which shows one toast and
                // sends nothing. The code must be exactly 6 characters and each password 6 to 20.
                // Passwords abcdef and abcdeg pass every length check and fail only on equality.
                if (isEmptyPhone) {
                    ToastUtils.show(this.getString(R.string.qsrsjh));
                } else if (!isPhone) {
                    ToastUtils.show(this.getString(R.string.sjhcw));
                } else if (isEmptyCaptcha) {
                    ToastUtils.show(this.getString(R.string.qsryzm));
                } else if (cap_length != 6) {
                    ToastUtils.show(this.getString(R.string.yzmcw));
                } else if (isEmptyPass) {
                    ToastUtils.show(this.getString(R.string.qsrmm));
                } else if (isEmptyConf) {
                    ToastUtils.show(this.getString(R.string.zcsrmm));
                } else if ((pass_length < 6) || (conf_length < 6)) {
                    ToastUtils.show(this.getString(R.string.toast_pas));
                } else if ((pass_length > 20) || (conf_length > 20)) {
                    ToastUtils.show(this.getString(R.string.toast_pas));
                } else if (!password.equals(confirm)) {
                    ToastUtils.show(this.getString(R.string.toast_pasnocompare));                	
                } else {                	
                	 try {
                         JsonObject b = new JsonObject();
                         b.addProperty("MobileNumber", phone);
                         b.addProperty("VerifyCode", captcha);
                         b.addProperty("NewPassword", password);                   
                         JsonObject params = new JsonObject();
                         params.add("Body", b);
                         params.add("Header", MainActivity.headerJson);
                         // Forget and modify modes go to the reset-password endpoint; find mode,
                         // or any other value, goes to the change-password endpoint.
                         if(LoginActivity.forgetAction.equals(mode)||LoginActivity.modifyFindAction.equals(mode)){
                        	 // The submit progress dialog uses the same progress string as the
                        	 // code request.
                        	 this.startRequest(SUBMIT, this.getString(R.string.progress_get_validatecode),"https://app-api.example/AppApi2/api/User/ResetPassword", params.toString());
                         }else{
                        	 this.startRequest(SUBMIT, this.getString(R.string.progress_get_validatecode),"https://app-api.example/AppApi2/api/User/ChangePassword", params.toString());
                         }
                         
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                }
                break;

            case R.id.register_captcha_btn:
                codeSent = true;
                phone = phoneEdit.getEditableText().toString();
                boolean isEmptyPhoneNum = StringUtils.isBlank(phone);
                boolean isPhoneNum = PhoneUtils.isMobile(phone);

                // Blank and malformed numbers both get the qsrsjh toast here, while the submit
                // path uses sjhcw for a malformed one.
                if ((!isEmptyPhoneNum) && (isPhoneNum)){
                    try {
                        JsonObject b = new JsonObject();
                        b.addProperty("MobileNumber", phone);
                        JsonObject params = new JsonObject();
                        params.add("Body", b);
                        params.add("Header", MainActivity.headerJson);
                        this.startRequest(GET_CODE, this.getString(R.string.progress_get_validatecode),"https://app-api.example/AppApi2/api/User/SendVerifyCode", params.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    ToastUtils.show(this.getString(R.string.qsrsjh));
                }
                break;
        }
    }

    @Override
    protected final void handleResult(AsyncTaskMessage message) {
        // message.requestCode=1 获取验证码；2.修改密码
        switch (message.requestCode) {
            case GET_CODE:
                if (message.what == 1) {
                    // Only a successful code request starts the countdown; a failure shows the
                    // server's error and leaves the timer idle.
                    countDownTimer.start();
                    ToastUtils.show(this.getString(R.string.toast_codesuc));
                } else {
                    ToastUtils.show(message.error);
                }
                break;
            case SUBMIT:
            	// A successful submit closes the screen; a failure shows the fixed xgsb string
            	// instead of message.error.
            	if (message.what == 1){
                    ToastUtils.show(this.getString(R.string.toast_resetpassuc));
                    ResetPwdActivity.this.finish();
                } else {
                    ToastUtils.show(this.getResources().getString(R.string.xgsb));
                }
                break;
        }
    }
}
