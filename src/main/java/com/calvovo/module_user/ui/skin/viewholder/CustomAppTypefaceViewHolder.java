/*
 * Lets the user pick a font scale step on a ScaleSeekBar and reports that step as a ratio.
 * Neighbouring steps differ by TYPEFACE_RATIO, and step 1 means ratio 1. onProgressChanged turns a
 * step into a ratio for OnTypefaceRatioChangeListener, and setData(Float) turns a ratio back into
 * a step and moves the bar. A label is placed over the bar with a margin computed from the screen
 * width.
 */
package com.calvovo.module_user.ui.skin.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calvovo.lib_qccommon.widget.ScaleSeekBar;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_user.R;
import com.calvovo.ui.common.IViewHolder;

import java.util.List;

public class CustomAppTypefaceViewHolder implements IViewHolder<Float> {

    // 每档字体缩放比例
    private static final float TYPEFACE_RATIO = 0.13f;

    private Context mContext;
    private View mRootView;
    private TextView tvBiaozun;
    private ScaleSeekBar mQcSbTypeface;
    private OnTypefaceRatioChangeListener onTypefaceRatioChangeListener;
    /**
     * Starts at step 1, which is ratio 1.
     */
    private int mCurrentSelection = 1;

    public CustomAppTypefaceViewHolder(Context context) {
        this.mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_custom_app_typeface, null);
        initViews();
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void setData(List<Float> list) {

    }

    private void initViews() {
        mQcSbTypeface = mRootView.findViewById(R.id.qc_sb_typeface);

        tvBiaozun = mRootView.findViewById(R.id.tv_biaozun);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvBiaozun.getLayoutParams();
        // Offsets the label by 26dp plus a quarter of the screen width minus 80dp. For example, a
        // 1080px screen at 3x density gives 78 + (1080 - 240) / 4 = 288px.
        layoutParams.leftMargin = DpPxConvertUtil.dip2px(getContext(), 20 + 6)
                + (AppUtil.getScreenWidth(getContext()) - DpPxConvertUtil.dip2px(getContext(), 80)) / 4;
        tvBiaozun.setLayoutParams(layoutParams);

        mQcSbTypeface.setLineColor(Color.parseColor("#FF9D9DA1"));
        mQcSbTypeface.setLineWidth(DpPxConvertUtil.dip2px(mContext, 2));
        mQcSbTypeface.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int position, boolean b) {
                // Fires for setProgress calls as well as for drags, since the fromUser flag b is
                // not checked.
                mCurrentSelection = position;
                if (onTypefaceRatioChangeListener != null) {
                    // Maps a step to a ratio: step 0 gives 0.87, step 1 gives 1 and step 3 gives
                    // 1.26.
                    onTypefaceRatioChangeListener.OnTypefaceRatioChange(1 + (position - 1) * TYPEFACE_RATIO);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void setData(Float ratio) {
        // 计算在哪个档位
        float float0 = ratio - 1;
        // An exact ratio of 1 maps straight to step 1.
        if (float0 == 0f) {
            mCurrentSelection = 1;
        } else {
            // 取整，确定档位
            mCurrentSelection = (int) (float0 / TYPEFACE_RATIO) + 1;
        }
        // Moving the bar fires onProgressChanged whenever the step changes, so the listener hears
        // back the ratio of the chosen step.
        mQcSbTypeface.setProgress(mCurrentSelection);
    }

    public void setOnTypefaceRatioChangeListener(OnTypefaceRatioChangeListener onTypefaceRatioChangeListener) {
        this.onTypefaceRatioChangeListener = onTypefaceRatioChangeListener;
    }

    public interface OnTypefaceRatioChangeListener {
        void OnTypefaceRatioChange(float ratio);
    }

}
