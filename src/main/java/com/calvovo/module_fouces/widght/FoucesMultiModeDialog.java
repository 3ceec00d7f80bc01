/*
 * Shows a dialog at the bottom of the screen where the user picks one of three focus modes and
 * toggles a strict switch. The modes are stored as the strings "light", "flap" and "learn" and
 * handled as positions 0, 1 and 2. onCreate binds the views, seeds the switch and the selection
 * from the constructor arguments, and loads three SVGA assets whose playback marks the chosen
 * card. Tapping a card updates the shared currentState, swaps the animations and saves the mode
 * with the switch state to UserInfoPref at once. The caller hears of changes only through
 * OnCheckChangeListener, fired by the strict switch and by the confirm button; confirm also posts
 * an EventBus string and closes the dialog, and two static helpers gate position 2 on the overlay
 * and usage-access permissions.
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
import android.view.ViewGroup;
import android.view.Window;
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

public class FoucesMultiModeDialog extends Dialog{

    private ImageView focus_strict_notice_iv;
    private TextView closeIv;
    private TextView titleText;
    private SVGAImageView failSvgaimageview;
    private TextView tvNotive1;
    private SVGAImageView failSvgaimageview2;
    private TextView tvNotive2;
    private SVGAImageView failSvgaimageview3;
    private TextView tvNotive3;
    private LinearLayout weeldialogLinear;
    private RelativeLayout llTitle;
    private TextView modeTitleTv;
    private SwitchButton focus_strict_sb;
    private ImageView lightModeIv;
    private ImageView savantModeIv;
    private ImageView flipModeIv;
    private TextView confirmTv;

    private FullScreenNoticeDialog fullScreenNoticeDialog;

    //选中时播放的帧段
    private FrameClick select = new FrameClick(11,69);
    //未选中时播放的帧段
    private FrameClick stop = new FrameClick(0,5);
    /**
     * Selected position, 0 to 2 as produced by modeStr2int; it is the value passed to
     * OnCheckChangeListener and the one the confirm button tests for the permission check.
     */
    private int currentState = 0;
    /**
     * Read once in onCreate to pick the first selection; the single-argument constructor leaves it
     * at "light", just as it leaves strict false.
     */
    private String mode = "light";
    private boolean strict = false;


    /**
     * Kept for string resources and as the context of the child dialogs opened from the click
     * handlers.
     */
    private Context context;
    public FoucesMultiModeDialog(Context context){
        super(context, R.style.loadDialog);
        this.context = context;
    }



    /**
     * Opens the dialog on an already chosen mode and strict state; a mode string other than "flap"
     * or "learn", null included, falls back to position 0.
     */
    public FoucesMultiModeDialog(Context context, String mode, boolean strict) {
        super(context,  R.style.loadDialog);
        this.context = context;
        this.mode = mode;
        this.strict = strict;
    }

    private OnCheckChangeListener onCheckChangeListener;
    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener){
        this.onCheckChangeListener = onCheckChangeListener;
    }

    /**
     * Receives the current position and the strict switch state; called both when a switch change
     * is allowed and when the confirm button passes its checks, so one dialog may call it more
     * than once.
     */
    public interface OnCheckChangeListener {
        void onSwitchChange(int currentState,boolean isCheck);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fouces_mode);
        weeldialogLinear = (LinearLayout) findViewById(R.id.weeldialog_linear);
        llTitle = (RelativeLayout) findViewById(R.id.ll_title);
        closeIv = (TextView) findViewById(R.id.close_iv);
        titleText = (TextView) findViewById(R.id.title_text);
        failSvgaimageview = (SVGAImageView) findViewById(R.id.fail_svgaimageview);
        tvNotive1 = (TextView) findViewById(R.id.tv_notive1);
        failSvgaimageview2 = (SVGAImageView) findViewById(R.id.fail_svgaimageview2);
        tvNotive2 = (TextView) findViewById(R.id.tv_notive2);
        failSvgaimageview3 = (SVGAImageView) findViewById(R.id.fail_svgaimageview3);
        tvNotive3 = (TextView) findViewById(R.id.tv_notive3);
        focus_strict_notice_iv = (ImageView) findViewById(R.id.focus_strict_notice_iv);
        focus_strict_sb = (SwitchButton) findViewById(R.id.focus_strict_sb);
        modeTitleTv = (TextView) findViewById(R.id.mode_title_tv);
        lightModeIv = (ImageView) findViewById(R.id.light_mode_arrow_iv);
        savantModeIv = (ImageView) findViewById(R.id.savant_mode_arrow_iv);
        flipModeIv = (ImageView) findViewById(R.id.flip_mode_arrow_iv);
        confirmTv = (TextView) findViewById(R.id.confirm_tv);

        // The window is set up after setContentView so the dialog sits at the screen bottom, spans
        // the full width and takes its height from the layout.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.dialog_anim_style);

        // The switch is seeded before its listener is attached below, so this initial value is
        // never reported to OnCheckChangeListener.
        focus_strict_sb.setCheck(strict);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        focus_strict_sb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The change is refused only when the "zuanzhu_ing" key exists in the application
                // store and either that flag is true or the floating window preference is on; with
                // the key absent, the float preference is not consulted and the change goes
                // through.
                if (BaseApplication.getInstance().containsKey("zuanzhu_ing")          //正在专注 or 已打开悬浮窗
                        && ((Boolean) BaseApplication.getInstance().getValue("zuanzhu_ing") || UserInfoPref.getInstance().getFoucesFloatShow())) {
                    ToastUtils.showCenter(context.getResources().getString(R.string.focus_cannot_change));
                    // The toggle has already happened when this callback runs, so refusing means
                    // flipping the switch back to its previous state.
                    focus_strict_sb.setCheck(!focus_strict_sb.isChecked());

                } else {
                    if (onCheckChangeListener != null) {
                        onCheckChangeListener.onSwitchChange(currentState,focus_strict_sb.isChecked());
                    }
                }
            }
        });

        focus_strict_notice_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide dialog is shown before its image, title and content are set; its
                // bottom button only dismisses it, and the strict switch is left as it was.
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
        // Each card tap does three things in order: it moves the highlight and currentState,
        // replays the animations, and writes the mode string with the current switch state to
        // UserInfoPref, so the choice is stored even if the dialog is then closed without
        // confirming.
        failSvgaimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentSelectPostition(0);
                clickAnimationCHange(0);
                UserInfoPref.getInstance().putFocusMultiMode("light",focus_strict_sb.isChecked());
            }
        });
        failSvgaimageview2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentSelectPostition(1);
                clickAnimationCHange(1);
                UserInfoPref.getInstance().putFocusMultiMode("flap",focus_strict_sb.isChecked());
            }
        });

        failSvgaimageview3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentSelectPostition(2);
                clickAnimationCHange(2);
                UserInfoPref.getInstance().putFocusMultiMode("learn",focus_strict_sb.isChecked());
            }
        });

        // For position 2 both permissions must be granted; otherwise a FocusPermissionDialog is
        // shown with the two results and the handler returns early, leaving this dialog open and
        // neither the listener nor the event fired.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentState == 2 ) {
                    boolean hasDrawOverlaysPermission = hasDrawOverlaysPermission(context); //悬浮窗
                    boolean hasUserStatePermission = hasUserStatePermission(context); //使用情况访问权限
                    if(!hasDrawOverlaysPermission || !hasUserStatePermission){
                        FocusPermissionDialog dialog = new FocusPermissionDialog(context);
                        dialog.show();
                        dialog.changeFloatPermissionShow(hasDrawOverlaysPermission);
                        dialog.changeUseStatePermissionShow(hasUserStatePermission);

                        return;
                    }
                }

                if (onCheckChangeListener != null) {
                    onCheckChangeListener.onSwitchChange(currentState,focus_strict_sb.isChecked());
                }
                // The plain string is the EventBus payload, so subscribers must match this exact
                // text.
                EventBus.getDefault().post("EVENT_KEY_FOUCES_CHANGE_ZHUANHZU_MODE");
                dismiss();
            }
        });

        // Both calls take the position derived from mode, and setCurrentSelectPostition also
        // stores it in currentState, so confirming without a tap reports the initial mode. For
        // example, mode "flap" gives 1: the second card plays the select frames and the second
        // label is highlighted.
        setFirstAnimation(modeStr2int(mode));
        setCurrentSelectPostition(modeStr2int(mode));
    }

    /**
     * Maps a mode string to a card position: "learn" to 2, "flap" to 1, anything else, null
     * included, to 0.
     */
    private int modeStr2int(String mode) {
        if ("learn".equals(mode)) {
            return 2;
        }
        if ("flap".equals(mode)) {
            return 1;
        }
        return 0;
    }

    /**
     * The tapped card starts the select range, frames 11 to 69, while each other card that reports
     * isAnimating is restarted on the stop range, frames 0 to 5, and halted at once. Cards that
     * are not animating are left alone, and a position other than 0, 1 or 2 matches no case and
     * changes nothing.
     */
    private void clickAnimationCHange(int clickPostion) {
        switch (clickPostion) {
            case 0:
                //选中项播放select帧段
                SVGARange range = new SVGARange(select.getStartFrame(), select.getEndFrame());
                SVGARange range1 = new SVGARange(stop.getStartFrame(), stop.getEndFrame());
                failSvgaimageview.startAnimation(range, false);
                failSvgaimageview.setFillMode(SVGAImageView.FillMode.Backward);
                //其余正在播放的项播放stop帧段后停止
                if (failSvgaimageview2.isAnimating()) {
                    failSvgaimageview2.startAnimation(range1, false);
                    failSvgaimageview2.setFillMode(SVGAImageView.FillMode.Backward);
                    failSvgaimageview2.stopAnimation();
                }
                if (failSvgaimageview3.isAnimating()
                ) {
                    failSvgaimageview3.startAnimation(range1, false);
                    failSvgaimageview3.setFillMode(SVGAImageView.FillMode.Backward);
                    failSvgaimageview3.stopAnimation();
                }
                break;
            case 1:
                //选中项播放select帧段，其余正在播放的项播放stop帧段后停止
                SVGARange range2 = new SVGARange(select.getStartFrame(), select.getEndFrame());
                SVGARange range3 = new SVGARange(stop.getStartFrame(), stop.getEndFrame());
                failSvgaimageview2.startAnimation(range2, false);
                failSvgaimageview2.setFillMode(SVGAImageView.FillMode.Backward);
                if (failSvgaimageview.isAnimating()) {
                    failSvgaimageview.startAnimation(range3, false);
                    failSvgaimageview.setFillMode(SVGAImageView.FillMode.Backward);
                    failSvgaimageview.stopAnimation();
                }
                if (failSvgaimageview3.isAnimating()) {
                    failSvgaimageview3.startAnimation(range3, false);
                    failSvgaimageview3.setFillMode(SVGAImageView.FillMode.Backward);
                    failSvgaimageview3.stopAnimation();
                }
                break;
            case 2:
                //选中项播放select帧段，其余正在播放的项播放stop帧段后停止
                SVGARange range4 = new SVGARange(select.getStartFrame(), select.getEndFrame());
                SVGARange range5 = new SVGARange(stop.getStartFrame(), stop.getEndFrame());

                failSvgaimageview3.startAnimation(range4, false);
                failSvgaimageview3.setFillMode(SVGAImageView.FillMode.Backward);
                if (failSvgaimageview.isAnimating()) {
                    failSvgaimageview.startAnimation(range5, false);
                    failSvgaimageview.setFillMode(SVGAImageView.FillMode.Backward);
                    failSvgaimageview.stopAnimation();
                }
                if (failSvgaimageview2.isAnimating()) {
                    failSvgaimageview2.startAnimation(range5, false);
                    failSvgaimageview2.setFillMode(SVGAImageView.FillMode.Backward);
                    failSvgaimageview2.stopAnimation();
                }
                break;
        }
    }

    /**
     * 加载三个模式的动画，选中项播放select帧段，其余播放stop帧段后停止
     *
     * @param INT 选中项的位置
     */
    private void setFirstAnimation(final int INT) {
        // Three parsers decode the card assets independently. Each completion callback installs
        // its drawable, then plays the select range when INT is that card's position, or else
        // starts the stop range and stops it. With INT 2, cards 0 and 1 get frames 0 to 5 and are
        // halted, while card 2 plays 11 to 69. The error callbacks are empty, so a failed decode
        // leaves that card without a drawable.
        SVGAParser parser1 = new SVGAParser(getContext());
        parser1.decodeFromAssets("fx_focus_mode_01.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        failSvgaimageview.setImageDrawable(drawable);
                        SVGARange range;
                        if (INT == 0) {
                            range = new SVGARange(select.getStartFrame(), select.getEndFrame());
                        } else {
                            range = new SVGARange(stop.getStartFrame(), stop.getEndFrame());
                        }
                        failSvgaimageview.startAnimation(range, false);
                        failSvgaimageview.setFillMode(SVGAImageView.FillMode.Backward);
                        if (INT != 0) {
                            failSvgaimageview.stopAnimation();
                        }
                    }

                    @Override
                    public void onError() {
                    }
                }, failed -> {}
        );
        SVGAParser parser2 = new SVGAParser(getContext());
        parser2.decodeFromAssets("fx_focus_mode_02.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        failSvgaimageview2.setImageDrawable(drawable);
                        SVGARange range;
                        if (INT == 1) {
                            range = new SVGARange(select.getStartFrame(), select.getEndFrame());
                        } else {
                            range = new SVGARange(stop.getStartFrame(), stop.getEndFrame());
                        }
                        failSvgaimageview2.startAnimation(range, false);
                        failSvgaimageview2.setFillMode(SVGAImageView.FillMode.Backward);
                        if (INT != 1) {
                            failSvgaimageview2.stopAnimation();
                        }
                    }

                    @Override
                    public void onError() {
                    }
                }, failed -> {}
        );
        SVGAParser parser3 = new SVGAParser(getContext());
        // The third card, position 2, uses the fx_focus_mode_04 asset.
        parser3.decodeFromAssets("fx_focus_mode_04.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        failSvgaimageview3.setImageDrawable(drawable);
                        SVGARange range;
                        if (INT == 2) {
                            range = new SVGARange(select.getStartFrame(), select.getEndFrame());
                        } else {
                            range = new SVGARange(stop.getStartFrame(), stop.getEndFrame());
                        }
                        failSvgaimageview3.startAnimation(range, false);
                        failSvgaimageview3.setFillMode(SVGAImageView.FillMode.Backward);
                        if (INT != 2) {
                            failSvgaimageview3.stopAnimation();
                        }
                    }

                    @Override
                    public void onError() {
                    }
                }, failed -> {}
        );
    }

    /**
     * 改变一下选中状态
     *
     * @param currentState
     */
    private void setCurrentSelectPostition(int currentState) {
        // currentState is stored before the switch, so a value outside 0 to 2 is kept but changes
        // no view.
        this.currentState = currentState;
        switch (currentState) {
            // Each case gives exactly one label the selected state and the blue background and
            // clears the other two. It also shows one arrow and sets its hint text: position 1
            // shows flipModeIv and position 2 shows savantModeIv.
            case 0:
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
     * 是否有使用时间权限
     */
    public static boolean hasUserStatePermission(Context mContext) {
        // The op mode starts at 0, the value of AppOpsManager.MODE_ALLOWED, so on KitKat and
        // earlier, where no check is made, the method returns true. On later versions only
        // MODE_ALLOWED counts as granted, and every other mode returns false.
        AppOpsManager appOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
        int mode = 0;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), mContext.getPackageName());
        }
        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    /**
     * 悬浮窗权限检查（6.0）
     *
     * @param context
     */
    public static boolean hasDrawOverlaysPermission(Context context) {
        // Settings.canDrawOverlays exists only from API 23, so earlier versions are treated as
        // granted without a call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
