/*
 * Opens from a push tap and only runs the native first-load step; it reads no intent payload and
 * routes nowhere.
 */
package com.calvovo.module_remind.ui;

import android.content.Intent;

import com.calvovo.nativepackage.HttpNativeHelper;

public class XiaoMiRouterActivity extends BasePushRouterActivity {
    @Override
    protected void parseData(Intent intent) {
        HttpNativeHelper.firstLoadNative();
    }
}
