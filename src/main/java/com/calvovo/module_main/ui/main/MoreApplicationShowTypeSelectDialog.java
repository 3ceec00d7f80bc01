/*
 * Shows a bottom-anchored, full-width dialog for choosing between two display modes, float and
 * pull, each with a checkbox and an SVGA preview decoded from assets. The decode callbacks set
 * per-preview ready flags. Those flags gate row taps and the first playback. When the dialog
 * appears, a handler polls until both previews are ready, then sets the checkboxes from
 * UserInfoPref. It plays the selected previews in a loop and freezes the others on their first
 * frame. Confirm dismisses and passes both checkbox states to the listener, and release stops
 * playback and drops pending polls.
 */
package com.calvovo.module_main.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;

import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.module_main.R;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARange;

/**
 * 选择更多应用展示方式的 Dialog
 */
public class MoreApplicationShowTypeSelectDialog extends Dialog {

    /**
     * The checkbox states are what confirm reports to the listener, and they are overwritten from
     * preferences once both previews are ready.
     */
    private CheckBox mQcCbFloat;
    private CheckBox mQcCbPull;
    private SVGAImageView mQcSvgaFloat;
    private SVGAImageView mQcSvgaPull;
    private OnConfirmListener onConfirmListener;
    /**
     * Created in onCreate, so it posts to that thread's looper. It carries only the readiness
     * polling runnable.
     */
    private Handler mHandler;
    /**
     * Only the decode completion callbacks set these to true, and nothing shown resets them, so a
     * failed decode leaves its row unresponsive to taps.
     */
    private boolean floatSVGAReady = false;
    private boolean pullSVGAReady = false;

    public MoreApplicationShowTypeSelectDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_more_application_show_type);
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height gives a sheet
            // spanning the screen width.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(com.calvovo.lib_qccommon.R.style.dialog_anim_style);
        }
        
        mHandler = new Handler();
        
        // 初始化控件
        mQcSvgaFloat = findViewById(R.id.qc_svga_float);
        mQcSvgaPull = findViewById(R.id.qc_svga_pull);
        mQcCbFloat = findViewById(R.id.qc_cb_float);
        mQcCbPull = findViewById(R.id.qc_cb_pull);
        
        // 无限循环，停止后不清除画面
        mQcSvgaFloat.setLoops(0); // 无限循环
        mQcSvgaPull.setLoops(0); // 无限循环
        // Keeping the last frame after stop lets an unselected row keep showing its first frame
        // instead of going blank.
        mQcSvgaFloat.setClearsAfterStop(false);
        mQcSvgaPull.setClearsAfterStop(false);
        
        // 设置点击事件
        findViewById(R.id.qc_ll_float).setOnClickListener(v -> {
            // 点击整行时，如果 SVGA 已准备好，则切换选中状态
            if (floatSVGAReady) {
                // Taps before the drawable is set are ignored, so a checkbox cannot change while
                // its preview is still empty.
                mQcCbFloat.setChecked(!mQcCbFloat.isChecked());
                playSelectedSVGA(mQcSvgaFloat, mQcCbFloat.isChecked());
            }
        });
        findViewById(R.id.qc_ll_pull).setOnClickListener(v -> {
            if (pullSVGAReady) {
                mQcCbPull.setChecked(!mQcCbPull.isChecked());
                playSelectedSVGA(mQcSvgaPull, mQcCbPull.isChecked());
            }
        });
        
        // 取消按钮
        findViewById(R.id.qc_tv_cancel).setOnClickListener(v -> dismiss());
        
        // 确定按钮
        findViewById(R.id.qc_tv_ok).setOnClickListener(v -> {
            // Dismissing first triggers the dismiss listener that stops animations, and the
            // checkbox views stay intact, so their states can still be read afterwards.
            dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(mQcCbFloat.isChecked(), mQcCbPull.isChecked());
            }
        });
        
        // Dialog 关闭时停止动画
        setOnDismissListener(dialog -> {
            // 停止所有正在播放的 SVGA 动画
            if (mQcSvgaFloat != null) {
                if (mQcSvgaFloat.isAnimating()) {
                    mQcSvgaFloat.stopAnimation();
                }
            }
            if (mQcSvgaPull != null) {
                if (mQcSvgaPull.isAnimating()) {
                    mQcSvgaPull.stopAnimation();
                }
            }
        });
        
        // Dialog 显示时开始播放选中项的动画
        setOnShowListener(dialog -> {
            // 延迟后开始检查
            mHandler.postDelayed(new Runnable() {
                // The first check runs 300 ms after show, then every 500 ms. For example, float
                // ready at 200 ms and pull ready at 900 ms gives checks at 300 and 800 that fail
                // and one at 1300 that plays. It reschedules until both flags are set or release
                // clears the handler.
                @Override
                public void run() {
                    // 检查是否所有 SVGA 都已准备好
                    if (floatSVGAReady && pullSVGAReady) {
                        playAllSelectedSVGA();
                    } else {
                        // 如果还没准备好，继续等待
                        mHandler.postDelayed(this, 500);
                    }
                }
            }, 300);
        });
        
        // 初始化 SVGA 动画（从 assets 加载）
        loadSVGA();
    }

    private void loadSVGA() {
        // 加载配置浮球的 SVGA
        SVGAParser parser = new SVGAParser(getContext());
        // Both assets are decoded by one parser with separate callbacks, so they can finish in
        // either order. The third argument's result list is ignored.
        parser.decodeFromAssets("fx_app_style_floating_ball.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                mQcSvgaFloat.setImageDrawable(drawable);
                floatSVGAReady = true;
            }
            
            @Override
            public void onError() {
            }
        }, list -> {
        });
        
        // 加载下拉配置的 SVGA
        parser.decodeFromAssets("fx_app_style_pulldown.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                mQcSvgaPull.setImageDrawable(drawable);
                pullSVGAReady = true;
            }
            
            @Override
            public void onError() {
            }
        }, list -> {
        });
    }

    /**
     * 播放所有已选中的 SVGA 动画
     */
    private void playAllSelectedSVGA() {
        // 先停止所有正在播放的动画
        if (mQcSvgaFloat != null && mQcSvgaFloat.isAnimating()) {
            mQcSvgaFloat.stopAnimation();
        }
        if (mQcSvgaPull != null && mQcSvgaPull.isAnimating()) {
            mQcSvgaPull.stopAnimation();
        }
        
        // 根据已选中的显示类型播放动画
        boolean floatSelected = UserInfoPref.getInstance().getIsApplicationShowTypeFloatSelected();
        boolean pullSelected = UserInfoPref.getInstance().getIsApplicationShowTypePullSelected();
        
        // 同步 CheckBox 状态
        mQcCbFloat.setChecked(floatSelected);
        mQcCbPull.setChecked(pullSelected);
        
        // 根据选中状态播放动画
        if (mQcSvgaFloat != null && mQcSvgaFloat.getDrawable() != null) {
            if (floatSelected) {
                // 选中状态：播放完整动画（从0开始）
                mQcSvgaFloat.startAnimation();
            } else {
                // 非选中状态：只播放第一帧（静止）
                mQcSvgaFloat.startAnimation(new com.opensource.svgaplayer.utils.SVGARange(0, 1), false);
            }
        }
        
        if (mQcSvgaPull != null && mQcSvgaPull.getDrawable() != null) {
            if (pullSelected) {
                // 选中状态：播放完整动画（从0开始）
                mQcSvgaPull.startAnimation();
            } else {
                // 非选中状态：只播放第一帧（静止）
                mQcSvgaPull.startAnimation(new com.opensource.svgaplayer.utils.SVGARange(0, 1), false);
            }
        }
    }

    /**
     * 播放选中的 SVGA 动画
     */
    private void playSelectedSVGA(SVGAImageView svgaImageView, boolean isSelected) {
        if (svgaImageView != null) {
            if (isSelected) {
                // 选中状态：播放完整动画（从0开始，播放完所有帧）
                svgaImageView.startAnimation();
            } else {
                // 非选中状态：只播放第一帧（静止）
                svgaImageView.stopAnimation();
                // 只播放第一帧，不反向播放
                svgaImageView.startAnimation(new com.opensource.svgaplayer.utils.SVGARange(0, 1), false);
            }
        }
    }
    
    /**
     * 释放资源
     */
    public void release() {
        // 停止所有正在播放的 SVGA 动画
        if (mQcSvgaFloat != null && mQcSvgaFloat.isAnimating()) {
            mQcSvgaFloat.stopAnimation();
        }
        if (mQcSvgaPull != null && mQcSvgaPull.isAnimating()) {
            mQcSvgaPull.stopAnimation();
        }
        // After these are nulled, the null checks in the dismiss listener and the play methods
        // skip these views.
        mQcSvgaFloat = null;
        mQcSvgaPull = null;
        if (mHandler != null) {
            // Passing null removes every pending callback, including a scheduled readiness check.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 设置确认监听器
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        // May be null, and confirm checks for null before calling it.
        this.onConfirmListener = listener;
    }

    /**
     * 确认监听器
     */
    public interface OnConfirmListener {
        /**
         * Receives the checkbox states as they stand when confirm is pressed, including states set
         * from preferences.
         */
        void onConfirm(boolean isFloatSelected, boolean isPullSelected);
    }
}
