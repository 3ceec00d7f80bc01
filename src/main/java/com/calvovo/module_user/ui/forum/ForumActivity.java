/*
 * An empty screen registered with ARouter under /mine/forum_activity. It supplies only the
 * activity_forum layout and leaves every other setup hook blank.
 */
package com.calvovo.module_user.ui.forum;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.module_user.R;

@Route(path = "/mine/forum_activity")
public class ForumActivity extends BaseActivity {

    @Override
    protected void setUpViews() {

    }

    @Override
    protected void setUpDatas() {

    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_forum;
    }

}
