package com.calvovo.module_user.widght.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The pull layout around a horizontal list of the tab editor: the refresh and load-more callbacks
 * switch between the editor's two pages. It is SmartRefreshLayout's kernel as it is, so the pull
 * is read along the vertical axis; the page tabs switch the pages as well.
 */
public class SmartRefreshHorizontal extends SmartRefreshLayout {

    public SmartRefreshHorizontal(Context context) {
        super(context);
    }

    public SmartRefreshHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
