package com.soldenia.specialist.ui;

import android.view.View;

final class SubmitInfoClickListener implements View.OnClickListener {
    final MyInfoActivity activity;

    SubmitInfoClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Only the visible tab is checked and saved: tab 0 holds the basic info, tab 1 the practice
        // info; other indexes do nothing.
        if (this.activity.tabStrip.getSelectedIndex() == 0) {
            String name = this.activity.pagerAdapter.getJczlFragment().getName();
            String hospital = this.activity.pagerAdapter.getJczlFragment().getHospitalName();
            int hospitalId = this.activity.pagerAdapter.getJczlFragment().getHospitalId();
            String title = this.activity.pagerAdapter.getJczlFragment().getTitle();
            String workLocation = this.activity.pagerAdapter.getJczlFragment().getWorkLocation();
            // Saving runs only when validation passes.
            if (MyInfoActivity.checkBaseInfo(name, hospital, title, workLocation)) {
                MyInfoActivity.submitBaseInfo(this.activity, name, hospitalId, title, workLocation);
            }
        } else if (this.activity.tabStrip.getSelectedIndex() == 1) {
            String specialty = this.activity.pagerAdapter.getZysyFragment().getSpecialty();
            String profile = this.activity.pagerAdapter.getZysyFragment().getProfile();
            String remark = this.activity.pagerAdapter.getZysyFragment().getRemark();
            // Same rule for the practice tab: nothing is saved unless specialty, profile and
            // remark pass validation.
            if (MyInfoActivity.checkJobInfo(specialty, profile, remark)) {
                MyInfoActivity.submitJobInfo(this.activity, specialty, profile, remark);
            }
        }
    }
}
