/*
 * Shows the encyclopedia guide page, records a page-view event for the screen the user came from,
 * and on Next records the guide state and moves on to the main encyclopedia screen. The Tracker
 * extra read in setUpDatas serves both as the tracking source and as the value forwarded to the
 * next screen.
 */
package com.calvovo.module_baike.ui;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.MorePopWindowBean;
import com.calvovo.lib_qccommon.utils.AppletGuideCacheUtil;
import com.calvovo.lib_qccommon.widget.commonheader.CommonBaseTitleLayout;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_baike.R;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/baike/guide")
public class BaikeGuideActivity extends BaseTitleActivity {

    private CommonBaseTitleLayout mQcTitle;
    private String trackerFrom;
    private TrackerProvider trackerProvider;

    @Override
    protected void setUpViews() {
        mQcTitle = findViewById(R.id.qc_title);
        // The left button is hidden, so the title bar offers only the close button, which finishes
        // the activity.
        mQcTitle.getLeftButton().setVisibility(View.GONE);
        mQcTitle.setUpTitleText(BaseApplication.getStr(R.string.myProfile));
    }

    @Override
    protected void setUpDatas() {
        trackerFrom = getIntent().getStringExtra("Tracker");

        if (trackerProvider == null) {
            // The tracker service is looked up through the router by path. If none comes back, or
            // no Tracker extra was given, no event is sent.
            trackerProvider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
        }
        if (trackerProvider != null && !TextUtils.isEmpty(trackerFrom)) {
            Map<String, Object> baikeGuideTrackerMap = new HashMap<>();
            baikeGuideTrackerMap.put("sourceName", trackerFrom);
            // The same source value fills both sourceName and fromPath.
            baikeGuideTrackerMap.put("fromPath", trackerFrom);
            baikeGuideTrackerMap.put("toPath", "my_encyclopedia/view_my_encyclopedia_guide");
            trackerProvider.updateTracherViewPageEvent("view_my_encyclopedia_guide", baikeGuideTrackerMap, "my_encyclopedia/view_my_encyclopedia_guide");
        }
    }

    @Override
    protected void setListenner() {
        mQcTitle.setOnButtonClickListener(new CommonBaseTitleLayout.OnTitleLayoutButtonClickListener() {
            @Override
            public void onRightCloseButtonClick(View closeView) {
                finish();
            }

            @Override
            public void onPopWindowButtonClick(View view, int position, MorePopWindowBean moreBean) {
            }

            @Override
            public void onRightOtherButtonClick(View otherView) {

            }
        });
        findViewById(R.id.qc_tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores guide state 40 through AppletGuideCacheUtil before navigating. The
                // Tracker value is passed on, so the main screen receives the same source.
                AppletGuideCacheUtil.getInstance().updateGuideState(context, "40");
                ARouter.getInstance().build("/baike/main").withString("Tracker", trackerFrom).navigation();
                finish();
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_baike_guide;
    }

}
