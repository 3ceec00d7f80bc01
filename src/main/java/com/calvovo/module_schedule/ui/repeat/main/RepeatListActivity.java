/*
 * Screen at route "/schedule/repeatlist" that hosts a CurrentMonthFragment from its layout and
 * keeps the title in step with the fragment's pages. Page 0 shows the fragment's current month in
 * a year-month format from UIAdapter; other pages show a fixed string resource.
 */
package com.calvovo.module_schedule.ui.repeat.main;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.lib_qccommon.widget.commonheader.CommonBaseTitleLayout;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_schedule.R;

@Route(path = "/schedule/repeatlist")
public class RepeatListActivity extends BaseTitleActivity {

    private CurrentMonthFragment fragment;
    private CommonBaseTitleLayout titleLayout;

    @Override
    protected int generateLayout() {
        return R.layout.activity_repeat_list;
    }

    @Override
    protected void setUpDatas() {

    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected void setUpViews() {

        titleLayout = findViewById(R.id.rl_top);
        // The fragment is declared in the layout, so it is looked up by id rather than added here.
        fragment = (CurrentMonthFragment) getSupportFragmentManager().findFragmentById(R.id.monthViewFragment);
        fragment.setOnPageChangerListener(new CurrentMonthFragment.OnPageChangerListener() {
            @Override
            public void onSelect(int index) {
                if(index == 0){
                    titleLayout.setUpTitleText(fragment.getCurrentTime().toString(UIAdapter.getDateFormat("yyyy年MM月" )));
                }else{
                    titleLayout.setUpTitleText(getString(R.string.android_repeatAll));
                }
            }
        });

        // Posted to the UI handler so the first title is set after setUpViews returns rather than
        // inline, before any page change is reported.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                titleLayout.setUpTitleText(fragment.getCurrentTime().toString(UIAdapter.getDateFormat("yyyy年MM月" )));
            }
        });
    }
}
