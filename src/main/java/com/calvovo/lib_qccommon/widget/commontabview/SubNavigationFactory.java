/*
 * Picks the tab bar's sub-menu view for a given type and builds it with the caller's context.
 */
package com.calvovo.lib_qccommon.widget.commontabview;

import android.content.Context;

import com.calvovo.lib_qccommon.widget.commontabview.listener.SubNavigationApi;

/** Builds the tab bar's sub-menu of a type. */
public class SubNavigationFactory {

    public static SubNavigationApi getSubNavigation(Context context, SubNavigationType type) {
        if (type == SubNavigationType.BLUR) {
            return new BlurSelectionView(context);
        }
        // Any type other than BLUR, including SECTOR and null, falls back to the sector view.
        return new SectorSelectionView(context);
    }
}
