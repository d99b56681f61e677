package com.soldenia.specialist.ui;

import android.view.View;

final class SubmitInfoClickListener implements View.OnClickListener {
    final MyInfoActivity activity;

    SubmitInfoClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Only the visible tab is checked and saved: tab 0 holds the basic info, tab 1 the detail
        // info; other indexes do nothing.
        if (this.activity.tabStrip.getSelectedIndex() == 0) {
            String name = this.activity.pagerAdapter.getBasicInfo().getName();
            String title = this.activity.pagerAdapter.getBasicInfo().getTitle();
            int years = this.activity.pagerAdapter.getBasicInfo().getYears();
            String workLocation = this.activity.pagerAdapter.getBasicInfo().getWorkLocation();
            String specialty = this.activity.pagerAdapter.getBasicInfo().getSpecialty();
            // Saving runs only when validation passes.
            if (MyInfoActivity.validateBasicInfo(name, title, workLocation, specialty)) {
                MyInfoActivity.saveBasicInfo(this.activity, name, years, workLocation, specialty);
            }
        } else if (this.activity.tabStrip.getSelectedIndex() == 1) {
            String hospital = this.activity.pagerAdapter.getDetailInfo().getHospital();
            String department = this.activity.pagerAdapter.getDetailInfo().getDepartment();
            String intro = this.activity.pagerAdapter.getDetailInfo().getIntro();
            // Same rule for the detail tab: nothing is saved unless hospital, department and intro
            // pass validation.
            if (MyInfoActivity.validateSecondaryInfo(hospital, department, intro)) {
                MyInfoActivity.saveSecondaryInfo(this.activity, hospital, department, intro);
            }
        }
    }
}
