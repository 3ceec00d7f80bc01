/*
 * Title-bar activity whose setup hooks are all empty and whose layout hook returns 0 rather than a
 * layout resource id.
 */
package com.calvovo.module_schedule.ui.quadrant;

import com.calvovo.library.base.BaseTitleActivity;

public class QuadrantActivityV2 extends BaseTitleActivity {

    @Override
    protected int generateLayout() {
        return 0;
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
