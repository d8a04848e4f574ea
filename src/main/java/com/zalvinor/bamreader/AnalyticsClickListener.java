package com.zalvinor.bamreader;

import android.view.View;

import com.zalvinor.bamreader.analytics.AnalyticUtils;

class AnalyticsClickListener implements View.OnClickListener {
    final GeneralInfoActivity activity;

    AnalyticsClickListener(GeneralInfoActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // The click is handed to AnalyticUtils.showAnalyticsInfo with the activity.
        AnalyticUtils.showAnalyticsInfo(activity);
    }
}
