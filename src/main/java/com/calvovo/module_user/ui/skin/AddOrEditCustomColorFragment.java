/*
 * A bottom sheet color picker that edits one color as hue, saturation and value through three seek
 * bars, starting from hue 180 and saturation and value of 0.5. Each bar change updates the shared
 * hsv fields and pushes the new triple through onColorChange for a live preview. Confirm sends the
 * final triple through onColorConfirm and dismisses. Cancel, back and an outside cancel report
 * onFragmentDismiss instead.
 */
package com.calvovo.module_user.ui.skin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.module_user.R;

/**
 * 自定义皮肤中的添加、编辑自定义颜色
 */
@Route(path = "/mine/custom_color_fragment")
public class AddOrEditCustomColorFragment extends BaseBottomSheetFragment {
    private SeekBar mQcSbColor;
    private SeekBar mQcSbVal;
    private SeekBar mQcSbSaturation;
    /**
     * Hue in degrees; saturation and val are fractions from 0 to 1.
     */
    private float hue = 180;
    private float saturation = 0.5f;
    private float val = 0.5f;
    private OnFragmentDismissListener onFragmentDismissListener;
    private OnColorOperateListener onColorOperateListener;
    /**
     * Applied only in setUpView, so it must be set before the view is built, in a format
     * Color.parseColor accepts, which throws IllegalArgumentException otherwise.
     */
    private String bgColor;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_add_or_modify_custom_color;
    }

    @Override
    protected void setUpView(View contentView) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setDimAmount(0);
            }
        }
        mQcSbColor = contentView.findViewById(R.id.qc_sb_color);
        mQcSbVal = contentView.findViewById(R.id.qc_sb_val);
        mQcSbSaturation = contentView.findViewById(R.id.qc_sb_saturation);
        if (bgColor != null) {
            contentView.setBackgroundColor(Color.parseColor(bgColor));
        }
        // The bars are positioned from the current hsv fields, then the starting color is reported
        // once, if a listener is already set.
        initColorSeekBar();
        changeColor();
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    @Override
    protected void setListenner() {
        mQcSbColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each progress step is 3.6 degrees, so progress 50 gives 180, and a bar with a
                // maximum of 100 spans 0 to 360.
                hue = progress * 3.6f;
                changeColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mQcSbSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fraction of the bar's maximum; with a maximum of 100, progress 30 gives 0.3.
                saturation = (float) progress / seekBar.getMax();
                changeColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mQcSbVal.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverted, so the start of the bar is full value: with a maximum of 100, progress
                // 25 gives 0.75 and the maximum gives 0.
                val = 1 - (float) progress / seekBar.getMax();
                changeColor();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        if (getDialog() != null) {
            // Covers an outside touch or other dialog cancel; the cancel button reports on its
            // own, since dismiss() does not fire this listener.
            getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (onFragmentDismissListener != null){
                        onFragmentDismissListener.onFragmentDismiss();
                    }
                }
            });
        }
        contentView.findViewById(R.id.qc_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFragmentDismissListener != null) {
                    onFragmentDismissListener.onFragmentDismiss();
                }
                dismiss();
            }
        });
        contentView.findViewById(R.id.qc_tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onColorOperateListener != null) {
                    onColorOperateListener.onColorConfirm(hue, saturation, val);
                }
                dismiss();
            }
        });
    }

    /**
     * The inverse of the three progress mappings; the int casts truncate, so for example hue 180
     * gives progress 50 and val 0.5 gives half the maximum.
     */
    private void initColorSeekBar() {
        mQcSbColor.setProgress((int) (hue / 3.6f));
        mQcSbSaturation.setProgress((int) (saturation * mQcSbSaturation.getMax()));
        mQcSbVal.setProgress((int) (mQcSbVal.getMax() - (val * mQcSbVal.getMax())));
    }

    /**
     * Does nothing until a color listener is set.
     */
    private void changeColor() {
        if (onColorOperateListener != null) {
            onColorOperateListener.onColorChange(hue, saturation, val);
        }
    }

    public void setOnColorOperateListener(OnColorOperateListener onColorOperateListener) {
        this.onColorOperateListener = onColorOperateListener;
    }

    public void setOnFragmentDismissListener(OnFragmentDismissListener onFragmentDismissListener) {
        this.onFragmentDismissListener = onFragmentDismissListener;
    }

    @Override
    public void onBackPressed() {
        if (onFragmentDismissListener != null){
            onFragmentDismissListener.onFragmentDismiss();
        }
        super.onBackPressed();
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public interface OnColorOperateListener {
        void onColorChange(float hue, float saturation, float val);

        void onColorConfirm(float hue, float saturation, float val);
    }

    public interface OnFragmentDismissListener {
        void onFragmentDismiss();
    }
}
