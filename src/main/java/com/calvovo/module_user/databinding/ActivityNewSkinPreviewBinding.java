/*
 * Gives typed access to the views of the activity_new_skin_preview layout. Its root is a
 * RelativeLayout, and it holds seventeen views: a title bar container, a background image, several
 * layout zones, five SeekBars, cancel and ok texts, and a ViewPager. Both inflate overloads
 * inflate the layout and pass the root to bind. bind resolves each id in a fixed order, casting to
 * the declared type, and stops at the first one missing. Only when all seventeen are found does
 * the private constructor fill the final public fields. Otherwise a NullPointerException names the
 * missing id.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.module_user.R;

public final class ActivityNewSkinPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the base_titleBar view itself as a LinearLayout, not a title bar binding, so its
     * children are not exposed through this class.
     */
    @NonNull
    public final LinearLayout baseTitleBar;

    @NonNull
    public final ImageView qcBg;

    @NonNull
    public final LinearLayout qcLlAlpha;

    @NonNull
    public final LinearLayout qcLlAlphaSeekBarZone;

    @NonNull
    public final LinearLayout qcLlBrightness;

    /**
     * Declared as RelativeLayout; the cast made at lookup means qc_ll_change in the layout must be
     * a RelativeLayout or a subclass.
     */
    @NonNull
    public final RelativeLayout qcLlChange;

    @NonNull
    public final LinearLayout qcLlColorSeekZone;

    @NonNull
    public final LinearLayout qcLlIndexParent;

    /**
     * Declared as FrameLayout, so the qc_ll_seek_zone element must be a FrameLayout or a subclass
     * for bind to succeed.
     */
    @NonNull
    public final FrameLayout qcLlSeekZone;

    /**
     * This field and the four SeekBars after it are only exposed here; reading and setting their
     * progress is left to callers.
     */
    @NonNull
    public final SeekBar qcSbAlpha;

    @NonNull
    public final SeekBar qcSbBrightness;

    @NonNull
    public final SeekBar qcSbColor;

    @NonNull
    public final SeekBar qcSbSaturation;

    @NonNull
    public final SeekBar qcSbVal;

    @NonNull
    public final TextView qcTvCancel;

    @NonNull
    public final TextView qcTvOk;

    /**
     * Must be an androidx ViewPager or a subclass in the layout, or the typed lookup throws
     * ClassCastException.
     */
    @NonNull
    public final ViewPager qcVpPreview;

    /**
     * Private and with seventeen view parameters plus the root. bind is the only caller and passes
     * each view after its null check, in the same order as the fields.
     */
    private ActivityNewSkinPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout baseTitleBar, @NonNull ImageView qcBg,
            @NonNull LinearLayout qcLlAlpha, @NonNull LinearLayout qcLlAlphaSeekBarZone,
            @NonNull LinearLayout qcLlBrightness, @NonNull RelativeLayout qcLlChange,
            @NonNull LinearLayout qcLlColorSeekZone, @NonNull LinearLayout qcLlIndexParent,
            @NonNull FrameLayout qcLlSeekZone, @NonNull SeekBar qcSbAlpha,
            @NonNull SeekBar qcSbBrightness, @NonNull SeekBar qcSbColor,
            @NonNull SeekBar qcSbSaturation, @NonNull SeekBar qcSbVal, @NonNull TextView qcTvCancel,
            @NonNull TextView qcTvOk, @NonNull ViewPager qcVpPreview) {
        this.rootView = rootView;
        this.baseTitleBar = baseTitleBar;
        this.qcBg = qcBg;
        this.qcLlAlpha = qcLlAlpha;
        this.qcLlAlphaSeekBarZone = qcLlAlphaSeekBarZone;
        this.qcLlBrightness = qcLlBrightness;
        this.qcLlChange = qcLlChange;
        this.qcLlColorSeekZone = qcLlColorSeekZone;
        this.qcLlIndexParent = qcLlIndexParent;
        this.qcLlSeekZone = qcLlSeekZone;
        this.qcSbAlpha = qcSbAlpha;
        this.qcSbBrightness = qcSbBrightness;
        this.qcSbColor = qcSbColor;
        this.qcSbSaturation = qcSbSaturation;
        this.qcSbVal = qcSbVal;
        this.qcTvCancel = qcTvCancel;
        this.qcTvOk = qcTvOk;
        this.qcVpPreview = qcVpPreview;
    }

    /**
     * Returns the root as a RelativeLayout, a narrower type than the View required by ViewBinding,
     * so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewSkinPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, leaving the caller to place the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewSkinPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching is done by addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_new_skin_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewSkinPreviewBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.base_titleBar;
            // Found as a LinearLayout and stored directly, with no wrapping binding, so a failure
            // here can only come from a missing id or a type mismatch.
            LinearLayout baseTitleBar = rootView.findViewById(id);
            if (baseTitleBar == null) {
                break missingId;
            }

            id = R.id.qc_bg;
            ImageView qcBg = rootView.findViewById(id);
            if (qcBg == null) {
                break missingId;
            }

            id = R.id.qc_ll_alpha;
            LinearLayout qcLlAlpha = rootView.findViewById(id);
            if (qcLlAlpha == null) {
                break missingId;
            }

            id = R.id.qc_ll_alpha_seek_bar_zone;
            LinearLayout qcLlAlphaSeekBarZone = rootView.findViewById(id);
            if (qcLlAlphaSeekBarZone == null) {
                break missingId;
            }

            // Each lookup overwrites id before searching, so at any break id names the view that
            // was just missed.
            id = R.id.qc_ll_brightness;
            LinearLayout qcLlBrightness = rootView.findViewById(id);
            if (qcLlBrightness == null) {
                break missingId;
            }

            id = R.id.qc_ll_change;
            RelativeLayout qcLlChange = rootView.findViewById(id);
            if (qcLlChange == null) {
                break missingId;
            }

            id = R.id.qc_ll_color_seek_zone;
            LinearLayout qcLlColorSeekZone = rootView.findViewById(id);
            if (qcLlColorSeekZone == null) {
                break missingId;
            }

            id = R.id.qc_ll_index_parent;
            LinearLayout qcLlIndexParent = rootView.findViewById(id);
            if (qcLlIndexParent == null) {
                break missingId;
            }

            id = R.id.qc_ll_seek_zone;
            FrameLayout qcLlSeekZone = rootView.findViewById(id);
            if (qcLlSeekZone == null) {
                break missingId;
            }

            // The five SeekBar lookups run in the order alpha, brightness, color, saturation, val;
            // if brightness and val are both missing, only brightness is reported.
            id = R.id.qc_sb_alpha;
            SeekBar qcSbAlpha = rootView.findViewById(id);
            if (qcSbAlpha == null) {
                break missingId;
            }

            id = R.id.qc_sb_brightness;
            SeekBar qcSbBrightness = rootView.findViewById(id);
            if (qcSbBrightness == null) {
                break missingId;
            }

            id = R.id.qc_sb_color;
            SeekBar qcSbColor = rootView.findViewById(id);
            if (qcSbColor == null) {
                break missingId;
            }

            id = R.id.qc_sb_saturation;
            SeekBar qcSbSaturation = rootView.findViewById(id);
            if (qcSbSaturation == null) {
                break missingId;
            }

            id = R.id.qc_sb_val;
            SeekBar qcSbVal = rootView.findViewById(id);
            if (qcSbVal == null) {
                break missingId;
            }

            id = R.id.qc_tv_cancel;
            TextView qcTvCancel = rootView.findViewById(id);
            if (qcTvCancel == null) {
                break missingId;
            }

            id = R.id.qc_tv_ok;
            TextView qcTvOk = rootView.findViewById(id);
            if (qcTvOk == null) {
                break missingId;
            }

            // Last lookup: reaching the return below means all seventeen ids were found under
            // rootView.
            id = R.id.qc_vp_preview;
            ViewPager qcVpPreview = rootView.findViewById(id);
            if (qcVpPreview == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a RelativeLayout, matching the
            // rootView field and getRoot's return type.
            return new ActivityNewSkinPreviewBinding((RelativeLayout) rootView, baseTitleBar, qcBg,
                    qcLlAlpha, qcLlAlphaSeekBarZone, qcLlBrightness, qcLlChange, qcLlColorSeekZone,
                    qcLlIndexParent, qcLlSeekZone, qcSbAlpha, qcSbBrightness, qcSbColor,
                    qcSbSaturation, qcSbVal, qcTvCancel, qcTvOk, qcVpPreview);
        }
        // Reached only by a break out of the labeled block, so id holds the first missing id;
        // getResourceName gives its package:type/entry form, for example one ending in
        // id/qc_sb_color.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
