/*
 * Shows a bookkeeping entry screen that records a page-view event when a Tracker source is
 * supplied, then sends the user on when the go-to-bill button is tapped. setUpDatas looks up the
 * tracker service through ARouter. The click handler reads the launching intent's extras to choose
 * between the bill-add route, carrying its id, and the main bill route, carrying the same Tracker
 * value. The screen finishes itself after either navigation.
 */
package com.calvovo.module_accounting.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_accounting.R;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/account/program_bill_guide")
public class BillProgramGuideActivity extends BaseTitleActivity {
    private TextView goToBill;
    private String trackerFrom;
    private TrackerProvider trackerProvider;

    @Override
    protected void setUpViews() {
        title.setBackgroundResource(R.color.transparent);
        // The title bar is transparent and has no back arrow.
        back.setVisibility(View.GONE);
        goToBill = findViewById(R.id.go_to_bill);
        mTitle.setText("记账");
        mTitle.setTextColor(getResources().getColor(R.color.qc_schedule_text_color));

    }

    @Override
    protected void setUpDatas() {
        trackerFrom = getIntent().getStringExtra("Tracker");
        // The provider comes from the /tracker/update route; if that yields nothing, tracking is
        // skipped.
        if (trackerProvider == null){
            trackerProvider= (TrackerProvider) ARouter.getInstance().build( "/tracker/update").navigation();
        }
        // The Tracker extra is used as both sourceName and fromPath.
        if (trackerProvider != null && !TextUtils.isEmpty(trackerFrom)){
            Map<String,Object> trackerDataMap = new HashMap<>();
            trackerDataMap.put("sourceName",trackerFrom);
            trackerDataMap.put("fromPath",trackerFrom);
            trackerDataMap.put("toPath","bookkeeping/view_bookkeeping_guide");
            trackerProvider.updateTracherViewPageEvent("view_bookkeeping_guide", trackerDataMap,
                    "bookkeeping/view_bookkeeping_guide");
        }
    }

    @Override
    protected void setListenner() {
        goToBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {

                    String action = bundle.getString("action");
                    //添加账单页面
                    if (!TextUtils.isEmpty(action) && "add".equals(action)) {

                        String timeString = bundle.getString("id");
                        if (timeString != null) {
                            ARouter.getInstance()
                                    .build("/account/program_bill_add")
                                    .withString("id", timeString)
                                    .navigation();
                            finish();
                            return;
                        }

                    }
                }

                // The main page gets the same Tracker value so that its own tracking can name this
                // source.
                ARouter.getInstance()
                        .build("/account/program_bill_main")
                        .withString("Tracker",trackerFrom)
                        .navigation();
                finish();
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_bill_program_guide;
    }
}
