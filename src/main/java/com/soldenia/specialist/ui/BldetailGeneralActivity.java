/*
 * Shows one case's patient details and image grid from a JhDetail passed in the intent. onCreate
 * reads the extra and binds the views. It builds each line as a label string plus the field value,
 * then either feeds the images to the CaseImageAdapter or hides every image section. handleResult
 * only reports failures of request code 5, and a return from request 1008 closes this page as
 * well.
 */
package com.soldenia.specialist.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldenia.specialist.R;
import com.soldenia.specialist.domain.AsyncTaskMessage;
import com.soldenia.specialist.domain.CaseImageModel;
import com.soldenia.specialist.domain.JhDetail;
import com.soldenia.specialist.ui.base.BaseNetWorkActivity;
import com.soldenia.specialist.ui.view.adapter.CaseImageAdapter;
import com.soldenia.specialist.utils.ToastUtils;

import java.util.List;

/**
 * Shows a case's patient details and images.
 */
public class BldetailGeneralActivity extends BaseNetWorkActivity {

    private String sexLabel;
    private JhDetail detail;
    private CaseImageAdapter imageAdapter;

    private GridView imageGrid;

    private TextView patientNameText;
    private TextView sexText;
    private TextView ageText;
    private TextView descText;
    private TextView firstVisitText;
    private TextView caseNameText;
    private TextView hospitalText;
    private TextView imageTitleText;

    private LinearLayout imageLayout;
    private LinearLayout imageGridLayout;
    private LinearLayout picLayout;
    private View divider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.open_next, R.anim.close_main);
        setContentView(R.layout.activity_blxq);
        initTitleBar(getString(R.string.blxq));

        // The activity must be started with extras; the case object is read from key "i1" and may
        // be null, in which case every view keeps its layout default.
        detail = (JhDetail) getIntent().getExtras().getSerializable("i1");

        patientNameText = (TextView) findViewById(R.id.tv_hzxm);
        sexText = (TextView) findViewById(R.id.tv_xb);
        ageText = (TextView) findViewById(R.id.tv_hznl);
        descText = (TextView) findViewById(R.id.tv_bqmss);
        firstVisitText = (TextView) findViewById(R.id.ab_czfz);
        caseNameText = (TextView) findViewById(R.id.tv_bqmc);
        hospitalText = (TextView) findViewById(R.id.tv_yjzyy);

        imageTitleText = (TextView) findViewById(R.id.ajn_tpzl);
        imageLayout = (LinearLayout) findViewById(R.id.ajn_tpzl_ll);
        imageGridLayout = (LinearLayout) findViewById(R.id.ajn_tpzl_grid_ll);
        picLayout = (LinearLayout) findViewById(R.id.ajn_tpzl_ll_pic);
        divider = findViewById(R.id.ajn_tpzl_divider);
        imageGrid = (GridView) findViewById(R.id.keshi_grid);
        // Grid presses draw a white selector instead of the default one.
        imageGrid.setSelector(new ColorDrawable(getResources().getColor(R.color.white)));
        imageAdapter = new CaseImageAdapter(this, this);
        imageGrid.setAdapter(imageAdapter);
        if (detail != null) {
            // Sex code 1 maps to R.string.femal, 2 to R.string.meal, and any other value to an
            // empty suffix, so the line then shows only its label.
            if (detail.getSex() == 1) {
                sexLabel = getResources().getString(R.string.femal);
            } else if (detail.getSex() == 2) {
                sexLabel = getResources().getString(R.string.meal);
            } else {
                sexLabel = "";
            }
            patientNameText.setText(getResources().getString(R.string.jh_hzxm)
                    + detail.getPatientName());
            sexText.setText(getResources().getString(R.string.jh_xb)
                    + sexLabel);
            ageText.setText(getResources().getString(R.string.jh_hznl)
                    + detail.getAge());
            String czfz = "";
            // First-visit code 1 selects the chuzhen string and 2 the fuzhen string; any other
            // value leaves czfz empty, so only the label is shown.
            if (detail.getFirstVisit() == 1) {
                czfz = getResources().getString(R.string.chuzhen);
            } else if (detail.getFirstVisit() == 2) {
                czfz = getResources().getString(R.string.fuzhen);
            }
            firstVisitText.setText(getResources()
                    .getString(R.string.jh_czfz) + czfz);
            caseNameText.setText(getResources().getString(R.string.bqmc)
                    + detail.getCaseName());
            hospitalText.setText(getResources().getString(R.string.yjzyy)
                    + detail.getHospital());
            descText.setText(detail.getDesc());

            int tpzl = 0;
            List<CaseImageModel> images = detail.getCaseImages();
            // A null image list hides picLayout here and leaves tpzl at 0, so the branch below
            // also hides the remaining image views; an empty list reaches the same hiding branch.
            if (images != null)
                tpzl = images.size();
            else
                picLayout.setVisibility(View.GONE);

            if (tpzl > 0) {
                // The count is wrapped in full-width parentheses, so three images give the tpzl
                // label followed by （3）.
                imageTitleText.setText(getResources().getString(R.string.tpzl) + "（" + tpzl + "）");
                imageAdapter.setImages(images);
                imageAdapter.notifyDataSetChanged();
            } else {
                imageLayout.setVisibility(View.GONE);
                imageGridLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                picLayout.setVisibility(View.GONE);
            }

        }

    }

    @Override
    protected final void handleResult(AsyncTaskMessage res) {
        switch (res.requestCode) {
            case 5:
                // A successful code 5 reply is ignored; only failures produce a toast.
                if (res.what == 1) {
                } else {
                    ToastUtils.show(res.error);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Coming back from request 1008, with any result code, backs out of this page too.
        if (requestCode == 1008) {
            onBackPressed();
        }
    }

}
