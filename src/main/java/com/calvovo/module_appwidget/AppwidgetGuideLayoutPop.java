/*
 * Builds a full-screen overlay window that shows the widget guide layout over a half-transparent
 * gray backdrop; BaseAppWidget.onEnabled shows it. initView creates the view tree and
 * WindowManager.LayoutParams. init fetches the WindowManager and writes the overlay type into
 * those params again. The only way out is the finish text. It sets the guide preference to false
 * and dismisses the window, so onEnabled stops creating the guide after that.
 */
package com.calvovo.module_appwidget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.widget.WindowPopBase;
import com.calvovo.module_schedule.R;

/**
 * Description 桌面引导页
 */
public class AppwidgetGuideLayoutPop extends WindowPopBase {
    private TextView finishTv;
    @Override
    public void initView() {
        FrameLayout frameLayout = new FrameLayout(mContext);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.appwidget_guide_windows_layout, null);
        // The gray frame fills the whole window (MATCH_PARENT both ways), so the guide content
        // sits over a dimmed screen.
        frameLayout.setBackgroundColor(mContext.getResources().getColor(R.color.half_transplant_gray));
        frameLayout.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mView = frameLayout;
        finishTv = (TextView) contentView.findViewById(R.id.appwidget_guide_windows_finish_tv);

        // The window type is set from overlayWindowType() here and again in init(). Keep the two in
        // agreement.
        mLayoutParams = new WindowManager.LayoutParams(overlayWindowType());
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.width = width;
        mLayoutParams.height = height;
        mLayoutParams.format = PixelFormat.TRANSLUCENT;
        // The empty listener makes the backdrop clickable, so taps anywhere except the finish text
        // are absorbed and do nothing.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        finishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoPref.getInstance().putAppwidgetGuideShow(false);
                dismiss();
            }
        });

        mCurWindowType = overlayWindowType();
    }

    /**
     * From API 26 on, application overlays must use TYPE_APPLICATION_OVERLAY. Older releases fall
     * back to TYPE_TOAST.
     */
    private static int overlayWindowType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_TOAST;
    }

    public AppwidgetGuideLayoutPop(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        //获取窗口管理
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mCurWindowType = overlayWindowType();
        // This writes into mLayoutParams, so that object must already have been created by
        // initView when init runs.
        mLayoutParams.type = mCurWindowType;
    }

    @Override
    public void bindAllListeners() {
    }
}
