/*
 * Binds the views of the dialog_focusmulti_add_detail layout to typed final fields, so callers
 * reach an EditText, four arrow images, five RelativeLayout containers, a SwitchButton and seven
 * TextViews without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind resolves all eighteen ids in a fixed order and calls the private constructor only
 * when each one is found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_fouces.R;

public final class DialogFocusmultiAddDetailBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is kept private and exposed through getRoot, whose return type
     * narrows the ViewBinding contract to NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Found under R.id.et_title. Like every public field here it is final, set once in the
     * constructor, and non-null once bind has succeeded.
     */
    @NonNull
    public final EditText etTitle;

    @NonNull
    public final ImageView ivArrowDuration;

    @NonNull
    public final ImageView ivArrowRestduration;

    @NonNull
    public final ImageView ivArrowTomatos;

    @NonNull
    public final ImageView ivArrowType;

    @NonNull
    public final RelativeLayout layoutFocusAutorest;

    @NonNull
    public final RelativeLayout layoutFocusDuration;

    @NonNull
    public final RelativeLayout layoutFocusMode;

    @NonNull
    public final RelativeLayout layoutFocusRestduration;

    @NonNull
    public final RelativeLayout layoutFocusTomato;

    /**
     * Bound to R.id.sb_autorest. The assignment in bind casts the found view to SwitchButton, so a
     * view of another type under that id throws ClassCastException.
     */
    @NonNull
    public final SwitchButton sbAutorest;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvMode;

    @NonNull
    public final TextView tvRestduration;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTomatos;

    /**
     * Private so instances come only from bind, which has already checked every argument for null.
     * It only stores references and does no lookup of its own.
     */
    private DialogFocusmultiAddDetailBinding(@NonNull NestedScrollView rootView, @NonNull EditText etTitle,
            @NonNull ImageView ivArrowDuration, @NonNull ImageView ivArrowRestduration,
            @NonNull ImageView ivArrowTomatos, @NonNull ImageView ivArrowType,
            @NonNull RelativeLayout layoutFocusAutorest, @NonNull RelativeLayout layoutFocusDuration,
            @NonNull RelativeLayout layoutFocusMode, @NonNull RelativeLayout layoutFocusRestduration,
            @NonNull RelativeLayout layoutFocusTomato, @NonNull SwitchButton sbAutorest,
            @NonNull TextView tvCancel, @NonNull TextView tvDuration, @NonNull TextView tvMode,
            @NonNull TextView tvRestduration, @NonNull TextView tvSave, @NonNull TextView tvTitle,
            @NonNull TextView tvTomatos) {
        this.rootView = rootView;
        this.etTitle = etTitle;
        this.ivArrowDuration = ivArrowDuration;
        this.ivArrowRestduration = ivArrowRestduration;
        this.ivArrowTomatos = ivArrowTomatos;
        this.ivArrowType = ivArrowType;
        this.layoutFocusAutorest = layoutFocusAutorest;
        this.layoutFocusDuration = layoutFocusDuration;
        this.layoutFocusMode = layoutFocusMode;
        this.layoutFocusRestduration = layoutFocusRestduration;
        this.layoutFocusTomato = layoutFocusTomato;
        this.sbAutorest = sbAutorest;
        this.tvCancel = tvCancel;
        this.tvDuration = tvDuration;
        this.tvMode = tvMode;
        this.tvRestduration = tvRestduration;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
        this.tvTomatos = tvTomatos;
    }

    /**
     * Returns the same NestedScrollView on every call. This is the view a caller adds to a window
     * or container, and every public field is found within it.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root's layout_ attributes produce no
     * LayoutParams until the caller adds the root somewhere.
     */
    @NonNull
    public static DialogFocusmultiAddDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates dialog_focusmulti_add_detail against an optional parent and binds the result,
     * returning the binding whether or not the root was attached.
     */
    @NonNull
    public static DialogFocusmultiAddDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root. With true the inflater would
        // return parent, and bind would search from the wrong view.
        View root = inflater.inflate(R.layout.dialog_focusmulti_add_detail, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view already inflated from this layout. Lookups run from et_title to
     * tv_tomatos, and the first null ends the search, so only that one id is reported even if
     * later ones are missing too.
     */
    @NonNull
    public static DialogFocusmultiAddDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // Breaking out of this labeled block skips the constructor call and falls through to the
        // error path below.
        missingId: {
            id = R.id.et_title;
            EditText etTitle = rootView.findViewById(id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.iv_arrow_duration;
            ImageView ivArrowDuration = rootView.findViewById(id);
            if (ivArrowDuration == null) {
                break missingId;
            }

            id = R.id.iv_arrow_restduration;
            ImageView ivArrowRestduration = rootView.findViewById(id);
            if (ivArrowRestduration == null) {
                break missingId;
            }

            id = R.id.iv_arrow_tomatos;
            ImageView ivArrowTomatos = rootView.findViewById(id);
            if (ivArrowTomatos == null) {
                break missingId;
            }

            id = R.id.iv_arrow_type;
            ImageView ivArrowType = rootView.findViewById(id);
            if (ivArrowType == null) {
                break missingId;
            }

            id = R.id.layout_focus_autorest;
            RelativeLayout layoutFocusAutorest = rootView.findViewById(id);
            if (layoutFocusAutorest == null) {
                break missingId;
            }

            id = R.id.layout_focus_duration;
            RelativeLayout layoutFocusDuration = rootView.findViewById(id);
            if (layoutFocusDuration == null) {
                break missingId;
            }

            id = R.id.layout_focus_mode;
            RelativeLayout layoutFocusMode = rootView.findViewById(id);
            if (layoutFocusMode == null) {
                break missingId;
            }

            id = R.id.layout_focus_restduration;
            RelativeLayout layoutFocusRestduration = rootView.findViewById(id);
            if (layoutFocusRestduration == null) {
                break missingId;
            }

            id = R.id.layout_focus_tomato;
            RelativeLayout layoutFocusTomato = rootView.findViewById(id);
            if (layoutFocusTomato == null) {
                break missingId;
            }

            id = R.id.sb_autorest;
            SwitchButton sbAutorest = rootView.findViewById(id);
            if (sbAutorest == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = rootView.findViewById(id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_mode;
            TextView tvMode = rootView.findViewById(id);
            if (tvMode == null) {
                break missingId;
            }

            id = R.id.tv_restduration;
            TextView tvRestduration = rootView.findViewById(id);
            if (tvRestduration == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = rootView.findViewById(id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_tomatos;
            TextView tvTomatos = rootView.findViewById(id);
            if (tvTomatos == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups returned non-null. The cast assumes the
            // layout root is a NestedScrollView and throws ClassCastException otherwise.
            return new DialogFocusmultiAddDetailBinding((NestedScrollView) rootView, etTitle,
                    ivArrowDuration, ivArrowRestduration, ivArrowTomatos, ivArrowType,
                    layoutFocusAutorest, layoutFocusDuration, layoutFocusMode, layoutFocusRestduration,
                    layoutFocusTomato, sbAutorest, tvCancel, tvDuration, tvMode, tvRestduration, tvSave,
                    tvTitle, tvTomatos);
        }
        // Turns the numeric id into its full resource name; for example, a missing tv_save gives a
        // name ending in id/tv_save.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller ever receives a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
