/*
 * Activity registered with ARouter under the "/quadrant/main" path. It only supplies its layout
 * resource, and its listener, data and view setup hooks are empty, so its behavior comes from that
 * layout and the base class.
 */
package com.calvovo.module_schedule.ui.quadrant;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.module_schedule.R;

@Route(path = "/quadrant/main")
public class QuadrantActivity  extends BasePermissionsActivity {

    @Override
    protected int generateLayout() {
        return R.layout.activity_quadrant_view;
    }

    @Override
    protected void setListenner() {

    }

    @Override
    protected void setUpDatas() {

    }

    @Override
    protected void setUpViews() {

    }
}
