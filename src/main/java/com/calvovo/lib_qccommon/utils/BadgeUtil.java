/*
 * Builds a badge-count broadcast addressed to the app's launch activity and sends it; nothing is
 * kept between calls.
 */
package com.calvovo.lib_qccommon.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The number on the launcher icon. Launchers that follow the BADGE_COUNT_UPDATE broadcast show it;
 * others ignore it.
 */
public final class BadgeUtil {

    private BadgeUtil() {
    }

    public static void setBadgeCount(Context context, int count, int iconResId) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        // With no launch activity there is no component to name, so no broadcast is sent at all.
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts are sent as 0, so -3 shows as 0.
        intent.putExtra("badge_count", Math.max(0, count));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
