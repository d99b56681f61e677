/*
 * Shows the sign-in screen, checks the phone number and password typed in, and sends them with an
 * app and device header as one JSON request through the base class's startRequest. The reply comes
 * back in handleResult, which on success stores or updates the returned user, opens MainActivity
 * and closes this screen. The two other buttons open ResetPwdActivity and pass the mode through
 * the i7 extra, which that screen compares with the static action strings declared here.
 * buildHeader leaves its parts in static fields that stay set after it returns.
 */
package com.soldenia.specialist.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.specialist.R;
import com.soldenia.specialist.database.UserDao;
import com.soldenia.specialist.domain.App;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.Device;
import com.soldenia.specialist.domain.Header;
import com.soldenia.specialist.domain.User;
import com.soldenia.specialist.ui.MainActivity;
import com.soldenia.specialist.ui.base.BaseNetWorkActivityLogin;
import com.soldenia.specialist.utils.CurrentUserCache;
import com.soldenia.specialist.utils.DeviceUtils;
import com.soldenia.specialist.utils.LoginLogoAnimator;
import com.soldenia.specialist.utils.PhoneUtils;
import com.soldenia.specialist.utils.StringUtils;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;
import com.umeng.update.UmengUpdateAgent;

public class LoginActivity extends BaseNetWorkActivityLogin implements View.OnClickListener {
    /**
     * Set on each buildHeader call and null before the first; they keep the parts of the last
     * header built.
     */
    public static Header header;
    public static App app;
    public static Device device;
    public static JsonElement headerJson;
    /**
     * Mode values sent as i7 to ResetPwdActivity, which compares against these same fields to pick
     * its title and its request.
     */
    public static String forgetAction = "FORGET";
    public static String findAction = "FIND";
    public static String modifyFindAction = "MODFIND";
    private RelativeLayout parentLayout;
    private EditText nameEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private Button forgetButton;
    private Button findButton;
    private ImageView logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.open_next, R.anim.close_main);
        setContentView(R.layout.activity_login);

        logo = (ImageView) this.findViewById(R.id.iv_logo);
        parentLayout = (RelativeLayout) this.findViewById(R.id.rl_parent);
        nameEdit = (EditText) this.findViewById(R.id.login_name_edit);
        passwordEdit = (EditText) this.findViewById(R.id.login_pwd_edit);
        loginButton = (Button) this.findViewById(R.id.login_btn);
        forgetButton = (Button) this.findViewById(R.id.forget_btn);
        findButton = (Button) this.findViewById(R.id.find_btn);

        // One listener serves all three buttons; onClick tells them apart by view id.
        loginButton.setOnClickListener(this);
        findButton.setOnClickListener(this);
        forgetButton.setOnClickListener(this);

        // The animator receives the parent layout and the logo; no reference to it is kept here.
        new LoginLogoAnimator(this, parentLayout, logo);
     
        UmengUpdateAgent.update(this);
    }

    @Override
    public void onBackPressed() {    

        super.onBackPressed();
    }

    /**
     * Builds a new app, device and header from the given context and whatever user
     * CurrentUserCache holds at call time, stores each in the static fields and returns the header
     * as a JSON tree.
     */
    public static JsonElement buildHeader(Context context) {
        app = new App(context);
        device = new Device(context, DeviceUtils.getDeviceId());
        header = new Header(app, device, CurrentUserCache.getCurrentUser());
        headerJson = new Gson().toJsonTree(header);
        return headerJson;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.login_btn:
                hideKeyboard();
                boolean status = true;
                String name = nameEdit.getEditableText().toString();
                String pwd = passwordEdit.getEditableText().toString();
                boolean isPhone = PhoneUtils.isMobile(name);
                // Only the first failing check shows its toast: an empty or non-mobile name, then
                // an empty password, then one shorter than 6 characters. A valid number with a
                // 5-character password reaches the third toast and nothing is sent.
                if (StringUtils.isEmpty(name) || !isPhone) {
                    status = false;
                    ToastUtils.show(R.string.qsrsjh);
                } else if (StringUtils.isEmpty(pwd)) {
                    status = false;
                    ToastUtils.show(R.string.qsrmm);
                } else {
                	if(pwd.length()<6){
                		status = false;
                		 ToastUtils.show(R.string.toast_input_password_error);
                	}
                }
               
                if (status) {                	
                	 try {
						// The body reads both fields again, which still hold the same text as name
						// and pwd.
						JsonObject b = new JsonObject();
                         b.addProperty("LoginName", nameEdit.getEditableText().toString());
                         b.addProperty("Password",passwordEdit.getEditableText().toString());
                         JsonObject params = new JsonObject();
                         params.add("Body", b);
                         // A fresh header is built on every login attempt, so the static header
                         // fields are refreshed here.
                         params.add("Header", buildHeader(context));
                         // This overload takes no request code; the reply arrives in handleResult.
                         this.startRequest(this.getString(R.string.progress_login), "https://app-api.example/AppApi2/api/User/Login",

                                params.toString());
                         
                     } catch (Exception e) {
                         // A failure while building or sending only prints the trace; no toast
                         // appears.
                         e.printStackTrace();
                     }
                }
                break;

            case R.id.forget_btn:
                // Both reset buttons open the same screen; only the i7 value differs.
                intent = new Intent(context, ResetPwdActivity.class);
                intent.putExtra("i7", forgetAction);
                context.startActivity(intent);
                break;
            case R.id.find_btn:
                intent = new Intent(context, ResetPwdActivity.class);
                intent.putExtra("i7", findAction);
                context.startActivity(intent);
                break;
        }
    }

    @Override
    protected final void handleResult(AsyncTaskMessage message) {
    	// what == 1 is the success case; any other value shows message.error as it is.
    	if (message.what == 1){
            try {
                final User user = JsonUtils.parseObject(message.result, null,User.class);
               
                UserDao.getInstance();
                // The token decides between insert and update: a token not yet stored saves a new
                // user, a known one updates the stored record.
                if (UserDao.getUserByToken(user.getToken())==null){
                	UserDao.getInstance();             
                	UserDao.saveUser(user);	
                }else {
                	UserDao.getInstance();
                	UserDao.updateUser(user);
				}
                
                Intent intent = new Intent(context, MainActivity.class);
                this.startActivity(intent);  
                // Finishing after starting MainActivity takes the login screen off the back stack.
                LoginActivity.this.finish();
            } catch (Exception e) {
                // A parse or storage error shows error_data and keeps the user on this screen.
                ToastUtils.show(this.getString(R.string.error_data));
            }
        } else {
            ToastUtils.show(message.error);
        }
    }
    
}
