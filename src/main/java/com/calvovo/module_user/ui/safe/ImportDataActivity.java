/*
 * Screen reachable through the ARouter path /mine/data_import; its one action navigates to
 * /mine/accout_data_import.
 */
package com.calvovo.module_user.ui.safe;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.utils.PreventFastClick;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_user.R;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 导入数据
 */
@Route(path = "/mine/data_import")
public class ImportDataActivity extends BaseTitleActivity {

    @Override
    protected int generateLayout() {
        return R.layout.activity_import_data;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(R.string.user_import_data);
    }

    @Override
    protected void setListenner() {
        // Taps arrive through PreventFastClick's onClickNotFast rather than a plain onClick.
        findViewById(R.id.tv_import_bookkeeping).setOnClickListener(new PreventFastClick() {
            @Override
            public void onClickNotFast(View v) {
                ARouter.getInstance().build("/mine/accout_data_import").navigation();
            }
        });
    }

    @Override
    protected void setUpViews() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
