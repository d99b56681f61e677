/*
 * Shows a contact logo and phone number taken from a server reply. onCreate binds the image and
 * text views. handleResult, which the base network activity calls with a finished request, parses
 * request code 1 into a ContactUs and fills those views, or shows the error as a toast.
 */
package com.soldenia.specialist.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.ContactUs;
import com.soldenia.specialist.module.GlobalApplication;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.utils.ToastUtils;
import com.soldenia.specialist.utils.jsonParserUtils.JsonUtils;

/**
 * About page showing the contact logo and phone number.
 */
public class AboutActivity extends BaseNetWorkActivity {

    private ImageView qrCodeImage;
    private ContactUs contactUs;
    private TextView contactPhoneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(R.anim.open_next, R.anim.close_main);
        setContentView(R.layout.activity_abount);
        initTitleBar(getString(R.string.lxkx));
        // Both views must be bound here before any result arrives, because handleResult writes
        // into them without null checks.
        qrCodeImage = (ImageView) findViewById(R.id.patientmg_code_img);
        contactPhoneView = (TextView) findViewById(R.id.num);
    }

    /**
     * 处理异步任务返回结果
     *
     * @param res
     */
    @Override
    protected final void handleResult(AsyncTaskMessage res) {
        switch (res.requestCode) {
            case 1:
                // A what value of 1 marks success; any other value shows res.error as a toast and
                // leaves the logo and phone views untouched.
                if (res.what == 1) {
                    contactUs = JsonUtils.parseObject(res.result,null, ContactUs.class);
                    GlobalApplication.getImageLoader().displayImage(contactUs.getLogo(), qrCodeImage,GlobalApplication.getMessageImageOptions());
                    contactPhoneView.setText(contactUs.getContactPhone());
                } else {
                    ToastUtils.show(res.error);
                }
                break;
        }
    }
}
