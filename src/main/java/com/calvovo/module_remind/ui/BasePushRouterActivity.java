/*
 * Base for activities that open from a push tap: it shows a fixed layout with no views or
 * listeners and, at data setup, passes the launching intent to the subclass's parseData.
 */
package com.calvovo.module_remind.ui;

import android.content.Intent;

import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_remind.R;

public abstract class BasePushRouterActivity extends BaseTitleActivity {
    @Override
    protected void setUpViews() {

    }

    @Override
    protected void setUpDatas() {
        parseData(getIntent());
    }

    protected abstract void parseData(Intent intent);

    @Override
    protected void setListenner() {

    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_base_router;
    }
}
