/*
 * Shows a small drop-down menu that toggles whether completed items are shown for one of four
 * calendar views, opens a management screen for that view, or reports a share tap to the host. The
 * view is picked by an integer type (112 day, 113 week, 114 month, 115 year), and the
 * show-completed flag is read from and written to the user preference for that view. Showing dims
 * the current activity's window and animates the content in. Dismissing restores the window,
 * animates the content out and closes the window once the animation ends.
 */
package com.calvovo.lib_qccommon.widget.commonheader;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.StringUtils;

public class CommonHeaderPopupWindow extends PopupWindow {
    private Context mContext;
    private View mRoot;
    private TextView mQcTvHideComplete;
    /**
     * Defaults to true and is loaded from preferences by the constructor and by setType. For an
     * unknown type, the toggle label and the first toggle are based on this default.
     */
    private boolean showComplete = true;
    private TextView mQcTvShowManagement;
    private View qc_tv_show_share;
    private int mType;
    private IHideOrShowCompleteListener onHideOrShowCompleteListener;
    private OnButtonClickListener mOnButtonClickListener;

    /**
     * 点击事件回掉
     */
    public interface OnButtonClickListener {
        /**
         * @param buttonTag 被点击按钮的标记
         */
        public void onButtonClick(String buttonTag);
    }

    /**
     * 添加点击完成事件回调
     */
    public interface IHideOrShowCompleteListener {
        /**
         * 事件回调
         *
         * @param isShowCompleted true：显示已完成事项，false:不现实已完成事项
         */
        void completeState(boolean isShowCompleted);
    }

    /**
     * 默认类型为日视图
     *
     * @param context
     */
    public CommonHeaderPopupWindow(Context context) {
        // Day view is the default type.
        this(context, 112);
    }


    /**
     * @param context
     * @param type    112 日视图，113 周视图，114 月视图，115 年视图
     */
    public CommonHeaderPopupWindow(Context context, int type) {
        super(context);
        // mType must be set before getShowComplete, which picks the preference key from it;
        // initView must run first because getShowComplete updates the label view that initView
        // finds.
        mType = type;
        mContext = context;
        initView(context);
        getShowComplete();
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener){
        mOnButtonClickListener = onButtonClickListener;
    }

    private void initView(Context context) {
        mRoot = LayoutInflater.from(context).inflate(R.layout.layout_header_popup_window, null);
        setContentView(mRoot);
        // A background drawable is set alongside the focus and outside-touch flags so that taps
        // outside close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        // Fixed width of 140 dp, converted to pixels; height follows the content.
        setWidth(DpPxConvertUtil.dip2px(context, 140));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mQcTvHideComplete = (TextView) mRoot.findViewById(R.id.qc_tv_hide_complete);
        mQcTvShowManagement = (TextView) mRoot.findViewById(R.id.qc_tv_show_management);
        qc_tv_show_share = mRoot.findViewById(R.id.qc_tv_show_share);
        //显示以及隐藏已完成事项逻辑
        mQcTvHideComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped, saved for the current type, the label redrawn, and the host
                // told the new value; e.g. true becomes false, the stored flag becomes false and
                // the row then offers to show completed items.
                dismiss();
                showComplete = !showComplete;
                setShowComplete(showComplete);
                setCompleteLogo();
                if (onHideOrShowCompleteListener != null) {
                    onHideOrShowCompleteListener.completeState(showComplete);
                }
            }
        });

        //打开管理页面
        mQcTvShowManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                // Navigates by route path, passing the current type under KEY_SHOW_MANAGER_TYPE.
                ARouter.getInstance().build("/main/week_manager")
                        .withInt("KEY_SHOW_MANAGER_TYPE", mType).
                        navigation();
            }
        });


        qc_tv_show_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The host receives the fixed tag "share"; with no listener the tap only closes
                // the popup.
                if(mOnButtonClickListener != null){
                    mOnButtonClickListener.onButtonClick("share");
                }
            }
        });
        //设置动画锚点
        float px = DpPxConvertUtil.dip2pxFloat(120);
        float py = DpPxConvertUtil.dip2pxFloat(10);
        mRoot.setPivotX(px);
        mRoot.setPivotY(py);

    }

    /**
     * 添加完成状态的回调
     *
     * @param listener
     */
    public void setOnHideOrShowCompleteListener(IHideOrShowCompleteListener listener) {
        this.onHideOrShowCompleteListener = listener;
    }


    /**
     * Switching type reloads the flag and label from that type's preference; an unknown type keeps
     * the previous flag.
     */
    public void setType(int type) {
        this.mType = type;
        getShowComplete();
    }

    /**
     * Types other than 112 to 115 write nothing, so toggling then changes only the in-memory flag
     * and the label.
     */
    private void setShowComplete(boolean showComplete) {
        switch (mType) {
            case 112:
                UserInfoPref.getInstance().putShowCompleteInDayView(showComplete);
                break;
            case 113:
                UserInfoPref.getInstance().putShowCompleteInWeekView(showComplete);
                break;
            case 114:
                UserInfoPref.getInstance().putShowCompleteInMonthView(showComplete);
                break;
            case 115:
                UserInfoPref.getInstance().putShowCompleteInYearView(showComplete);
                break;
        }
    }


    private void getShowComplete() {
        switch (mType) {
            case 112:
                showComplete = UserInfoPref.getInstance().getShowCompleteInDayView();
                break;
            case 113:
                showComplete = UserInfoPref.getInstance().getShowCompleteInWeekView();
                break;
            case 114:
                showComplete = UserInfoPref.getInstance().getShowCompleteInMonthView();
                break;
            case 115:
                showComplete = UserInfoPref.getInstance().getShowCompleteInYearView();
                break;
        }
        setCompleteLogo();
    }

    private void setCompleteLogo() {
        // When completed items are shown the row offers to hide them, and the other way round,
        // each with a matching left icon.
        mQcTvHideComplete.setText(StringUtils.getString(showComplete ? R.string.matter_hideFinished : R.string.common_show_completed));
        mQcTvHideComplete.setCompoundDrawablesWithIntrinsicBounds(showComplete ? R.drawable.more_icon_hide_nor :
                R.drawable.more_icon_display_nor, 0, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Dims the activity to half opacity and animates the content back to full size and
        // opacity, which undoes the shrink left by a previous dismiss.
        super.showAsDropDown(anchor, xoff, yoff);
        backgroundAlpha(0.5f);
        mRoot.animate().alpha(1).scaleX(1).scaleY(1).setDuration(300).setStartDelay(50).start();
    }

    @Override
    public void dismiss() {
        // Window alpha is restored at once, while the real dismiss waits 300 ms so the
        // shrink-and-fade animation can finish first.
        backgroundAlpha(1f);
        mRoot.animate().alpha(0).scaleX(0).scaleY(0).setDuration(300).start();
        mRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonHeaderPopupWindow.super.dismiss();
            }
        }, 300);
    }

    private void backgroundAlpha(float bgAlpha) {
        // Acts on the window of the activity the application reports as current; a null window is
        // skipped.
        Window window = BaseApplication.getInstance().getCurActivity().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = bgAlpha;
            window.setAttributes(lp);
        }
    }

}
