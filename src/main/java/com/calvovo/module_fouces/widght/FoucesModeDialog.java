/*
 * Shows a bottom-anchored dialog where the user picks one of three focus modes (indices 0, 1, 2)
 * and turns a strict-focus switch on or off. onCreate binds the views and restores the saved mode
 * index from UserInfoPref into both the SVGA animations (setFirstAnimation) and the labels, arrows
 * and hint text (setCurrentSelectPostition). A tap on a mode's animation view updates currentState
 * and the highlight first, then plays that view's select range and resets any other view that is
 * still animating. Confirm stores currentState under the multi or plain key, posts a String event
 * on EventBus and dismisses; mode 2 first needs both the overlay and the usage-stats permission.
 * Switch changes are undone while focus is running or the float is shown.
 */
package com.calvovo.module_fouces.widght;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.widget.commontabview.FrameClick;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_fouces.R;
import com.calvovo.widget.toast.ToastUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARange;

import org.greenrobot.eventbus.EventBus;

/**
 * 专注弹窗
 */
public class FoucesModeDialog extends Dialog {


    private LinearLayout weeldialogLinear;
    private RelativeLayout llTitle;
    private TextView closeIv;
    private TextView titleText;
    private SVGAImageView failSvgaimageview;
    private TextView tvNotive1;
    private SVGAImageView failSvgaimageview2;
    private TextView tvNotive2;
    private SVGAImageView failSvgaimageview3;
    private TextView tvNotive3;
    private ImageView focus_strict_notice_iv;
    private SwitchButton focus_strict_sb;
    private TextView modeTitleTv;
    private ImageView lightModeIv;
    private ImageView savantModeIv;
    private ImageView flipModeIv;
    private TextView confirmTv;

    //定义动画的帧范围，startFrame和endFrame为动画的起始和结束帧
    private FrameClick select = new FrameClick(11, 69);
    /**
     * Frame ranges played on the mode animations: select (frames 11 to 69) runs on the chosen
     * view, and stop (frames 0 to 5) is started and then halted at once on the other views.
     */
    private FrameClick stop = new FrameClick(0, 5);
    /**
     * Index of the selected mode, 0 to 2. Only setCurrentSelectPostition writes it, and the
     * confirm handler reads it to choose what to save and whether permissions are checked.
     */
    private int currentState = 0;
    private FullScreenNoticeDialog fullScreenNoticeDialog;

    /**
     * Called only after the new strict-switch value has been written to UserInfoPref.
     */
    public interface OnCheckChangeListener {
        void onSwitchChange();
    }

    /**
     * May stay null. The switch handler checks it before calling.
     */
    private OnCheckChangeListener onCheckChangeListener;

    /**
     * Keeps the passed context, which is later used for toasts, string resources and the child
     * dialogs opened from this one.
     */
    public FoucesModeDialog(Context context) {
        super(context, R.style.loadDialog);
        this.context = context;
    }

    private Context context;

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each findViewById below must run after setContentView, or it returns null.
        setContentView(R.layout.dialog_fouces_mode);
        weeldialogLinear = findViewById(R.id.weeldialog_linear);
        llTitle = findViewById(R.id.ll_title);
        closeIv = findViewById(R.id.close_iv);
        titleText = findViewById(R.id.title_text);
        failSvgaimageview = findViewById(R.id.fail_svgaimageview);
        tvNotive1 = findViewById(R.id.tv_notive1);
        failSvgaimageview2 = findViewById(R.id.fail_svgaimageview2);
        tvNotive2 = findViewById(R.id.tv_notive2);
        failSvgaimageview3 = findViewById(R.id.fail_svgaimageview3);
        tvNotive3 = findViewById(R.id.tv_notive3);
        focus_strict_notice_iv = findViewById(R.id.focus_strict_notice_iv);
        focus_strict_sb = findViewById(R.id.focus_strict_sb);
        modeTitleTv = findViewById(R.id.mode_title_tv);
        lightModeIv = findViewById(R.id.light_mode_arrow_iv);
        savantModeIv = findViewById(R.id.savant_mode_arrow_iv);
        flipModeIv = findViewById(R.id.flip_mode_arrow_iv);
        confirmTv = findViewById(R.id.confirm_tv);
        // Anchors the dialog to the bottom of the screen at full width and content height, with
        // its own enter and exit animation style.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);
        // The switch is seeded from the saved strict flag before its listener is attached, so this
        // first value is not persisted again or reported to onCheckChangeListener.
        focus_strict_sb.setCheck(UserInfoPref.getInstance().isFocusStrictOpen());
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //开关状态监听
        focus_strict_sb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The lock applies only when the application holds a "zuanzhu_ing" entry. With no
                // entry, the change always goes through. The stored value is cast to boolean, so
                // it must be a Boolean.
                if (BaseApplication.getInstance().containsKey("zuanzhu_ing")) {
                    //专注进行中时不允许修改
                    boolean zuanzhu = (boolean) BaseApplication.getInstance().getValue("zuanzhu_ing");
                    if (zuanzhu || UserInfoPref.getInstance().getFoucesFloatShow()) {
                        ToastUtils.showCenter(context.getResources().getString(R.string.focus_cannot_change));
                        // Flips the switch back to its previous state and returns early, so
                        // nothing is saved and the listener is not called.
                        focus_strict_sb.setCheck(!focus_strict_sb.isChecked());
                        return;
                    }
                }
                //是否设置过高级专注
                if(UserInfoPref.getInstance().isFocusMulti()){
                    UserInfoPref.getInstance().putFocusMultiStrict(isChecked);
                }else{
                    UserInfoPref.getInstance().putFocusStrict(isChecked);
                }
                if (onCheckChangeListener != null) {
                    onCheckChangeListener.onSwitchChange();
                }
            }
        });
        //专注模式介绍弹窗
        focus_strict_notice_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show() comes before the setters. For a Dialog, onCreate runs on the first
                // show(), so views created there exist only after this call.
                FocusLockPhoneGuideDialog dialog = new FocusLockPhoneGuideDialog(context);
                dialog.show();
                dialog.setImage(R.drawable.focus_tc_img3);
                dialog.setTitle(context.getResources().getString(R.string.focus_focusing_strict_describePopup_title));
                dialog.setContent(context.getResources().getString(R.string.focus_focusing_strict_describePopup_content));
                dialog.setBottomButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        /**
         * 选择专注模式
         */
        failSvgaimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight and currentState are updated first, then the animation. The other
                // two mode views follow the same order with indices 1 and 2.
                setCurrentSelectPostition(0);
                clickAnimationCHange(0);
            }
        });
        failSvgaimageview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentSelectPostition(1);
                clickAnimationCHange(1);
            }
        });
        failSvgaimageview3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentSelectPostition(2);
                clickAnimationCHange(2);
            }
        });
        /**
         * 确定
         */
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only mode 2 is gated. If either permission is missing, FocusPermissionDialog is
                // told which ones are already granted and the return leaves this dialog open with
                // nothing saved.
                if (currentState == 2) {//专注模式检测权限
                    boolean b = hasDrawOverlaysPermission(context);
                    boolean c = hasUserStatePermission(context);
                    if (!b || !c) {
                        FocusPermissionDialog mFocusPermissionDialog = new FocusPermissionDialog(context);
                        mFocusPermissionDialog.show();
                        mFocusPermissionDialog.changeFloatPermissionShow(b);
                        mFocusPermissionDialog.changeUseStatePermissionShow(c);
                        return;
                    }
                }
                //是否设置过高级专注
                if(UserInfoPref.getInstance().isFocusMulti()){
                    UserInfoPref.getInstance().putFocusMultiMode(currentState);
                }else {
                    UserInfoPref.getInstance().putZuanzhuModeStatus(currentState);
                }
                // Subscribers receive this plain String, not a typed event.
                EventBus.getDefault().post("EVENT_KEY_FOUCES_CHANGE_ZHUANHZU_MODE");
                dismiss();
            }
        });
        // Both calls read the same stored index. setFirstAnimation finishes asynchronously, while
        // the labels update right away.
        setFirstAnimation(UserInfoPref.getInstance().getZuanzhuModeStatus());
        setCurrentSelectPostition(UserInfoPref.getInstance().getZuanzhuModeStatus());
    }

    /**
     * 判断动画
     *
     * @param type
     */
    private void clickAnimationCHange(int type) {
        // Example: with view 0 still animating, tapping view 1 (type 1) plays frames 11 to 69
        // forward on view 1, while view 0 gets frames 0 to 5 and is stopped at once. View 2 is
        // touched only if it is animating. Any type other than 0 to 2 does nothing.
        switch (type) {
            case 0:
                // 播放选中模式的动画
                SVGARange range16 = new SVGARange(select.getStartFrame(), select.getEndFrame());
                SVGARange range17 = new SVGARange(stop.getStartFrame(), stop.getEndFrame());
                // The second argument is the reverse flag, so false plays the range forward. The
                // fill mode is then set to Backward.
                failSvgaimageview.startAnimation(range16, false);
                failSvgaimageview.setFillMode(SVGAImageView.FillMode.Backward);
                // 停止其他模式的动画
                if (failSvgaimageview2.isAnimating()) {
                    failSvgaimageview2.startAnimation(range17, false);
                    failSvgaimageview2.setFillMode(SVGAImageView.FillMode.Backward);
                    failSvgaimageview2.stopAnimation();
                }
                if (failSvgaimageview3.isAnimating()) {
                    failSvgaimageview3.startAnimation(range17, false);
                    failSvgaimageview3.setFillMode(SVGAImageView.FillMode.Backward);
                    failSvgaimageview3.stopAnimation();
                }
                break;
            case 1:
                // 播放选中模式的动画
                SVGARange range18 = new SVGARange(select.getStartFrame(), select.getEndFrame());
                SVGARange range19 = new SVGARange(stop.getStartFrame(), stop.getEndFrame());
                failSvgaimageview2.startAnimation(range18, false);
                failSvgaimageview2.setFillMode(SVGAImageView.FillMode.Backward);
                // 停止其他模式的动画
                if (failSvgaimageview.isAnimating()) {
                    failSvgaimageview.startAnimation(range19, false);
                    failSvgaimageview.setFillMode(SVGAImageView.FillMode.Backward);
                    failSvgaimageview.stopAnimation();
                }
                if (failSvgaimageview3.isAnimating()) {
                    failSvgaimageview3.startAnimation(range19, false);
                    failSvgaimageview3.setFillMode(SVGAImageView.FillMode.Backward);
                    failSvgaimageview3.stopAnimation();
                }
                break;
            case 2:
                // 播放选中模式的动画
                SVGARange range20 = new SVGARange(select.getStartFrame(), select.getEndFrame());
                SVGARange range21 = new SVGARange(stop.getStartFrame(), stop.getEndFrame());
                failSvgaimageview3.startAnimation(range20, false);
                failSvgaimageview3.setFillMode(SVGAImageView.FillMode.Backward);
                // 停止其他模式的动画
                if (failSvgaimageview.isAnimating()) {
                    failSvgaimageview.startAnimation(range21, false);
                    failSvgaimageview.setFillMode(SVGAImageView.FillMode.Backward);
                    failSvgaimageview.stopAnimation();
                }
                if (failSvgaimageview2.isAnimating()) {
                    failSvgaimageview2.startAnimation(range21, false);
                    failSvgaimageview2.setFillMode(SVGAImageView.FillMode.Backward);
                    failSvgaimageview2.stopAnimation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载三种模式的动画，当前模式播放选中动画
     */
    private void setFirstAnimation(int position) {
        // Starts three independent asset decodes, one for each mode view. Their callbacks can
        // arrive in any order, so each callback sets only its own view and compares position with
        // its own index. onError is empty, so a view whose asset fails to decode gets no drawable.
        // The progress callback passed as the last argument is ignored.
        SVGAParser svgaParser1 = new SVGAParser(getContext());
        svgaParser1.decodeFromAssets("fx_focus_mode_01.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // The drawable has to be set before startAnimation, because the range plays on the
                // decoded video.
                SVGADrawable drawable = new SVGADrawable(videoItem);
                failSvgaimageview.setImageDrawable(drawable);
                SVGARange range;
                if (position == 0) {
                    // 选中模式的动画
                    range = new SVGARange(select.getStartFrame(), select.getEndFrame());
                } else {
                    // 未选中模式的动画
                    range = new SVGARange(stop.getStartFrame(), stop.getEndFrame());
                }
                failSvgaimageview.startAnimation(range, false);
                failSvgaimageview.setFillMode(SVGAImageView.FillMode.Backward);
                // An unselected view starts the stop range and is halted straight away, so it
                // shows a still frame rather than running the range.
                if (position != 0) {
                    failSvgaimageview.stopAnimation();
                }
            }

            @Override
            public void onError() {
            }
        }, list -> {
        });
        // Same flow as the first view for index 1, using its own parser instance.
        new SVGAParser(getContext()).decodeFromAssets("fx_focus_mode_02.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                failSvgaimageview2.setImageDrawable(drawable);
                SVGARange range;
                if (position == 1) {
                    // 选中模式的动画
                    range = new SVGARange(select.getStartFrame(), select.getEndFrame());
                } else {
                    // 未选中模式的动画
                    range = new SVGARange(stop.getStartFrame(), stop.getEndFrame());
                }
                failSvgaimageview2.startAnimation(range, false);
                failSvgaimageview2.setFillMode(SVGAImageView.FillMode.Backward);
                if (position != 1) {
                    failSvgaimageview2.stopAnimation();
                }
            }

            @Override
            public void onError() {
            }
        }, list -> {
        });
        // Same flow for index 2. This view decodes the asset whose name ends in 04.
        new SVGAParser(getContext()).decodeFromAssets("fx_focus_mode_04.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                failSvgaimageview3.setImageDrawable(drawable);
                SVGARange range;
                if (position == 2) {
                    // 选中模式的动画
                    range = new SVGARange(select.getStartFrame(), select.getEndFrame());
                } else {
                    // 未选中模式的动画
                    range = new SVGARange(stop.getStartFrame(), stop.getEndFrame());
                }
                failSvgaimageview3.startAnimation(range, false);
                failSvgaimageview3.setFillMode(SVGAImageView.FillMode.Backward);
                if (position != 2) {
                    failSvgaimageview3.stopAnimation();
                }
            }

            @Override
            public void onError() {
            }
        }, list -> {
        });
    }

    /**
     * 更改UI
     *
     * @param position
     */
    private void setCurrentSelectPostition(int position) {
        // currentState is stored before the switch. A position outside 0 to 2 is still kept, but
        // no label changes. The arrows do not follow the view order: index 1 shows flipModeIv and
        // index 2 shows savantModeIv. Example: position 2 selects tvNotive3, gives it the blue
        // background, clears the other two, shows only savantModeIv and sets the deep-focus hint.
        currentState = position;
        switch (position) {
            case 0:
                // Selected state and background move together, so exactly one label is highlighted
                // after each case.
                tvNotive1.setSelected(true);
                tvNotive2.setSelected(false);
                tvNotive3.setSelected(false);
                tvNotive1.setBackgroundResource(R.drawable.shape_blue_fill_180);
                tvNotive2.setBackground(null);
                tvNotive3.setBackground(null);
                lightModeIv.setVisibility(View.VISIBLE);
                savantModeIv.setVisibility(View.INVISIBLE);
                flipModeIv.setVisibility(View.INVISIBLE);
                modeTitleTv.setText(getContext().getString(R.string.focus_focusing_brightMode_hint));
                break;
            case 1:
                tvNotive1.setSelected(false);
                tvNotive2.setSelected(true);
                tvNotive3.setSelected(false);
                tvNotive2.setBackgroundResource(R.drawable.shape_blue_fill_180);
                tvNotive1.setBackground(null);
                tvNotive3.setBackground(null);
                lightModeIv.setVisibility(View.INVISIBLE);
                savantModeIv.setVisibility(View.INVISIBLE);
                flipModeIv.setVisibility(View.VISIBLE);
                modeTitleTv.setText(getContext().getString(R.string.focus_focusing_clamshell_hint));
                break;
            case 2:
                tvNotive1.setSelected(false);
                tvNotive2.setSelected(false);
                tvNotive3.setSelected(true);
                tvNotive3.setBackgroundResource(R.drawable.shape_blue_fill_180);
                tvNotive1.setBackground(null);
                tvNotive2.setBackground(null);
                lightModeIv.setVisibility(View.INVISIBLE);
                savantModeIv.setVisibility(View.VISIBLE);
                flipModeIv.setVisibility(View.INVISIBLE);
                modeTitleTv.setText(getContext().getString(R.string.focus_focusing_deepFocus_hint_2));
                break;
        }
    }

    /**
     * 是否允许使用应用统计权限
     */
    public static boolean hasUserStatePermission(Context context) {
        // Starts from MODE_ALLOWED, so on KITKAT or older it returns true without any query. On
        // newer versions it asks AppOpsManager for the usage-stats op for this app's uid and
        // package. Only MODE_ALLOWED counts as granted: MODE_DEFAULT, MODE_IGNORED and
        // MODE_ERRORED all give false.
        boolean hasPermission = false;
        AppOpsManager mgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int currentMode = AppOpsManager.MODE_ALLOWED;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // checkOpNoThrow reports a mode instead of throwing a SecurityException.
            currentMode = mgr.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
        }
        if (currentMode == AppOpsManager.MODE_ALLOWED) {
            hasPermission = true;
        }
        return hasPermission;
    }

    /**
     * 允许显示悬浮窗权限
     */
    public static boolean hasDrawOverlaysPermission(Context ctx) {
        // Overlay permission is granted at runtime only from API 23 (M). Older versions treat it
        // as granted, so this returns true there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(ctx);
        }
        return true;
    }
}
