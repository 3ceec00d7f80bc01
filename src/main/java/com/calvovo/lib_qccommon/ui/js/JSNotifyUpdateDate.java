/*
 * JavaScript bridge that lets a page set the title to a date it sends. The title view reformats
 * the date for display and adds a pull-down icon, and the work is posted through that view so it
 * runs on the UI thread.
 */
package com.calvovo.lib_qccommon.ui.js;

import android.view.Gravity;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.StringUtils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * 文件说明：js通知更新当前app时间
 * 
 */
public class JSNotifyUpdateDate {

    private TextView mTitle;

    public JSNotifyUpdateDate(TextView titleTv) {
        mTitle = titleTv;
    }

    @JavascriptInterface
    public void notifyUpdateDate(String updataDate) {
        mTitle.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.calendar_icon_pulldown, 0);
                    // Adds a 3dp gap between the text and the icon, converted to pixels for this
                    // view's density.
                    mTitle.setCompoundDrawablePadding(DpPxConvertUtil.dip2px(mTitle.getContext(), 3.0F));
                    mTitle.setGravity(Gravity.CENTER);
                    // Input must match yyyyMMdd and is shown in the localized month-day-year
                    // pattern. A string that does not match throws and is printed, after the icon,
                    // padding and gravity are already applied.
                    DateTime dateTime = DateTime.parse(updataDate, DateTimeFormat.forPattern("yyyyMMdd"));
                    mTitle.setText(dateTime.toString(UIAdapter.getDateFormat(StringUtils.getString(R.string.common_mm_dd_yyyy))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
