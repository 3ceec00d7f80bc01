/*
 * Bottom-sheet editor for the opacity and brightness of a chosen skin on one home tab. setUpView
 * binds the two seek bars and their rows. setUpData reads the tab, skin and sub-tab index from the
 * arguments to seed the bars. setListenner turns bar movement into values for
 * OnSeekBarValueChange. The cancel button, a dialog cancel and the back key each report to
 * OnFragmentDismissListener; both listeners are set from outside and may be null, so every call is
 * guarded.
 */
package com.calvovo.module_user.ui.skin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;

import com.calvovo.lib_qccommon.model.HomeTab;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.module_user.R;
import com.calvovo.widget.toast.ToastUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * 选中主题以后的透明度
 */
public class AlphaModifyFragment extends BaseBottomSheetFragment {

    private SeekBar mQcSbAlpha;
    private SeekBar mQcSbBrightness;
    private View mQcLlAlpha;
    private View mQcLlBrightness;
    private OnSeekBarValueChange onSeekBarValueChange;
    private OnFragmentDismissListener onFragmentDismissListener;
    @Override
    protected int generateLayout() {
        return R.layout.fragment_alpha_modify;
    }

    @Override
    protected void setUpView(View contentView) {
        // A dim amount of 0 leaves the screen behind the sheet undarkened while the bars are
        // dragged.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (null != window) {
                window.setDimAmount(0.0f);
            }
        }

        // setUpData and setListenner read these four fields, so this binding has to happen first.
        mQcSbAlpha = (SeekBar) contentView.findViewById(R.id.qc_sb_alpha);
        mQcSbBrightness = (SeekBar) contentView.findViewById(R.id.qc_sb_brightness);
        mQcLlAlpha = contentView.findViewById(R.id.qc_ll_alpha);
        mQcLlBrightness = contentView.findViewById(R.id.qc_ll_brightness);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments there is nothing to edit, so show the data-error toast, close, and
        // return before any field is read.
        if (null == bundle) {
            ToastUtils.show(getString(R.string.common_data_err));
            dismiss();
            return;
        }
        Serializable tabBean = bundle.getSerializable("HOME_TAB");
        Serializable skinBean = bundle.getSerializable("BASE_BEAN");
        int position = bundle.getInt("SUB_TAB_INDEX");

        // Both serialized values must have the expected types; anything else takes the same error
        // path as a missing bundle.
        if (null != tabBean && tabBean instanceof HomeTab && skinBean instanceof SkinBean) {
            // Opacity defaults to fully opaque when the skin has no map or no entry for this tab.
            float alpha = 1.0f;
            SkinBean iconBean = (SkinBean) skinBean;
            HomeTab homeTab = (HomeTab) tabBean;
            Map<Integer, Float> alphaMap = iconBean.alphaMap;
            if (null != alphaMap) {
                // alphaMap is keyed by the app id parsed to an int. With sub tabs the lookup uses
                // the sub tab at SUB_TAB_INDEX, otherwise the tab itself.
                if (homeTab.hasSubTab) {
                    HomeTab subTab = homeTab.subTabs[position];
                    Float value = iconBean.alphaMap.get(Integer.parseInt(subTab.appId));
                    if (null != value) {
                        alpha = value;
                    }
                } else {
                    Float value = iconBean.alphaMap.get(Integer.parseInt(homeTab.appId));
                    if (null != value) {
                        alpha = value;
                    }
                }
            }
            // Colour skins get no brightness row.
            if ("color".equals(iconBean.skinType)) {
                mQcLlBrightness.setVisibility(View.GONE);
            }
            // The alpha row's visibility always follows the parent tab's app id, even when the
            // opacity came from a sub tab.
            setAlphaBarVisibilityByAppId(homeTab.appId);
            initPhotoSeekBar(alpha, iconBean.photoBrightness);
        } else {
            ToastUtils.show(getString(R.string.common_data_err));
            dismiss();
        }
    }

    @Override
    protected void setListenner() {
        contentView.findViewById(R.id.qc_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onFragmentDismissListener) {
                    onFragmentDismissListener.onFragmentDismiss();
                }
                dismiss();
            }
        });

        if (null != getDialog()) {
            // A cancel closes the dialog on its own, so only the listener needs telling here.
            getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (null != onFragmentDismissListener) {
                        onFragmentDismissListener.onFragmentDismiss();
                    }

                }
            });
        }

        mQcSbAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress becomes a fraction of the bar's max: with a max of 100, progress 37
                // reports 0.37. fromUser is not checked, so setProgress calls made after this
                // listener is set are reported too.
                float value = progress / (float) seekBar.getMax();
                if (null != onSeekBarValueChange) {
                    onSeekBarValueChange.onAlphaChange(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mQcSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float value = progress / (float) seekBar.getMax();
                if (null != onSeekBarValueChange) {
                    onSeekBarValueChange.onBrightnessChange(value);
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

    private void setAlphaBarVisibilityByAppId(String appId) {
        // For any of these eleven app ids the opacity row is hidden; other ids leave it as laid
        // out.
        if ("14".equals(appId)
                || "55".equals(appId)
                || "43".equals(appId)
                || "30".equals(appId)
                || "10".equals(appId)
                || "47".equals(appId)
                || "42".equals(appId)
                || "48".equals(appId)
                || "31".equals(appId)
                || "33".equals(appId)
                || "54".equals(appId)) {
            mQcLlAlpha.setVisibility(View.GONE);
        }
    }

    private void initPhotoSeekBar(float alpha, float bright) {
        // This is the inverse of the listeners' scaling: alpha 0.5 on a max of 100 gives progress
        // 50. The int cast truncates, so 0.999 gives 99.
        mQcSbAlpha.setProgress((int) (alpha * mQcSbAlpha.getMax()));
        mQcSbBrightness.setProgress((int) (bright * mQcSbBrightness.getMax()));
    }

    public void setOnFragmentDismissListener(OnFragmentDismissListener onFragmentDismissListener) {
        this.onFragmentDismissListener = onFragmentDismissListener;
    }

    public void setOnSeekBarValueChange(OnSeekBarValueChange onSeekBarValueChange) {
        this.onSeekBarValueChange = onSeekBarValueChange;
    }

    @Override
    public void onBackPressed() {
        if (null != onFragmentDismissListener) {
            onFragmentDismissListener.onFragmentDismiss();
        }
        // The listener is told before the base class handles the back press.
        super.onBackPressed();
    }

    /**
     * Both callbacks receive a bar's progress divided by its max.
     */
    public interface OnSeekBarValueChange {
        void onAlphaChange(float value);
        void onBrightnessChange(float value);
    }

    public interface OnFragmentDismissListener {
        void onFragmentDismiss();
    }
}
