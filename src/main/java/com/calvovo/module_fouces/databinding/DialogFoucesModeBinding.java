/*
 * Binds the dialog_fouces_mode layout, whose LinearLayout root holds eight TextViews, four
 * ImageViews, three SVGAImageView views, a SwitchButton and two RelativeLayout containers. inflate
 * produces the tree and passes it to bind, which looks up eighteen ids in a fixed order. The
 * object is constructed only if each is present; otherwise a NullPointerException names the first
 * missing id. The weeldialogLinear field is not looked up by id: it is the root itself, so the
 * binding holds the root under two names.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_fouces.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogFoucesModeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A TextView, not an ImageView. bind casts the view at R.id.close_iv to TextView, so the
     * layout must keep a TextView under that id.
     */
    @NonNull
    public final TextView closeIv;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final RelativeLayout drawerBtn12;

    /**
     * First of three SVGAImageView fields, bound to fail_svgaimageview, fail_svgaimageview2 and
     * fail_svgaimageview3. bind requires all three.
     */
    @NonNull
    public final SVGAImageView failSvgaimageview;

    @NonNull
    public final SVGAImageView failSvgaimageview2;

    @NonNull
    public final SVGAImageView failSvgaimageview3;

    @NonNull
    public final ImageView flipModeArrowIv;

    @NonNull
    public final ImageView focusStrictNoticeIv;

    @NonNull
    public final SwitchButton focusStrictSb;

    @NonNull
    public final ImageView lightModeArrowIv;

    @NonNull
    public final RelativeLayout llTitle;

    @NonNull
    public final TextView modeTitleTv;

    @NonNull
    public final ImageView savantModeArrowIv;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvFocusStrict;

    @NonNull
    public final TextView tvNotive1;

    @NonNull
    public final TextView tvNotive2;

    @NonNull
    public final TextView tvNotive3;

    /**
     * Same object as rootView. bind assigns the cast root here instead of searching for a child
     * id, so changes made through either reference affect one view.
     */
    @NonNull
    public final LinearLayout weeldialogLinear;

    /**
     * Private, and it stores every argument without checks. bind passes the root twice, once as
     * rootView and once as weeldialogLinear.
     */
    private DialogFoucesModeBinding(@NonNull LinearLayout rootView, @NonNull TextView closeIv,
            @NonNull TextView confirmTv, @NonNull RelativeLayout drawerBtn12,
            @NonNull SVGAImageView failSvgaimageview, @NonNull SVGAImageView failSvgaimageview2,
            @NonNull SVGAImageView failSvgaimageview3, @NonNull ImageView flipModeArrowIv,
            @NonNull ImageView focusStrictNoticeIv, @NonNull SwitchButton focusStrictSb,
            @NonNull ImageView lightModeArrowIv, @NonNull RelativeLayout llTitle,
            @NonNull TextView modeTitleTv, @NonNull ImageView savantModeArrowIv,
            @NonNull TextView titleText, @NonNull TextView tvFocusStrict, @NonNull TextView tvNotive1,
            @NonNull TextView tvNotive2, @NonNull TextView tvNotive3,
            @NonNull LinearLayout weeldialogLinear) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.confirmTv = confirmTv;
        this.drawerBtn12 = drawerBtn12;
        this.failSvgaimageview = failSvgaimageview;
        this.failSvgaimageview2 = failSvgaimageview2;
        this.failSvgaimageview3 = failSvgaimageview3;
        this.flipModeArrowIv = flipModeArrowIv;
        this.focusStrictNoticeIv = focusStrictNoticeIv;
        this.focusStrictSb = focusStrictSb;
        this.lightModeArrowIv = lightModeArrowIv;
        this.llTitle = llTitle;
        this.modeTitleTv = modeTitleTv;
        this.savantModeArrowIv = savantModeArrowIv;
        this.titleText = titleText;
        this.tvFocusStrict = tvFocusStrict;
        this.tvNotive1 = tvNotive1;
        this.tvNotive2 = tvNotive2;
        this.tvNotive3 = tvNotive3;
        this.weeldialogLinear = weeldialogLinear;
    }

    /**
     * Returns the root LinearLayout, which is identical to weeldialogLinear.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes yield no LayoutParams until the
     * caller adds it to a container.
     */
    @NonNull
    public static DialogFoucesModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFoucesModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout root that bind needs.
        // Attaching, when requested, happens in the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fouces_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFoucesModeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // The order below decides which name is reported: if close_iv and tv_notive3 were both
        // missing, only close_iv would appear in the message.
        missingId: {
            id = R.id.close_iv;
            TextView closeIv = rootView.findViewById(id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.confirm_tv;
            TextView confirmTv = rootView.findViewById(id);
            if (confirmTv == null) {
                break missingId;
            }

            id = R.id.drawer_btn12;
            RelativeLayout drawerBtn12 = rootView.findViewById(id);
            if (drawerBtn12 == null) {
                break missingId;
            }

            id = R.id.fail_svgaimageview;
            SVGAImageView failSvgaimageview = rootView.findViewById(id);
            if (failSvgaimageview == null) {
                break missingId;
            }

            id = R.id.fail_svgaimageview2;
            SVGAImageView failSvgaimageview2 = rootView.findViewById(id);
            if (failSvgaimageview2 == null) {
                break missingId;
            }

            id = R.id.fail_svgaimageview3;
            SVGAImageView failSvgaimageview3 = rootView.findViewById(id);
            if (failSvgaimageview3 == null) {
                break missingId;
            }

            id = R.id.flip_mode_arrow_iv;
            ImageView flipModeArrowIv = rootView.findViewById(id);
            if (flipModeArrowIv == null) {
                break missingId;
            }

            id = R.id.focus_strict_notice_iv;
            ImageView focusStrictNoticeIv = rootView.findViewById(id);
            if (focusStrictNoticeIv == null) {
                break missingId;
            }

            id = R.id.focus_strict_sb;
            SwitchButton focusStrictSb = rootView.findViewById(id);
            if (focusStrictSb == null) {
                break missingId;
            }

            id = R.id.light_mode_arrow_iv;
            ImageView lightModeArrowIv = rootView.findViewById(id);
            if (lightModeArrowIv == null) {
                break missingId;
            }

            id = R.id.ll_title;
            RelativeLayout llTitle = rootView.findViewById(id);
            if (llTitle == null) {
                break missingId;
            }

            id = R.id.mode_title_tv;
            TextView modeTitleTv = rootView.findViewById(id);
            if (modeTitleTv == null) {
                break missingId;
            }

            id = R.id.savant_mode_arrow_iv;
            ImageView savantModeArrowIv = rootView.findViewById(id);
            if (savantModeArrowIv == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_focus_strict;
            TextView tvFocusStrict = rootView.findViewById(id);
            if (tvFocusStrict == null) {
                break missingId;
            }

            id = R.id.tv_notive1;
            TextView tvNotive1 = rootView.findViewById(id);
            if (tvNotive1 == null) {
                break missingId;
            }

            id = R.id.tv_notive2;
            TextView tvNotive2 = rootView.findViewById(id);
            if (tvNotive2 == null) {
                break missingId;
            }

            id = R.id.tv_notive3;
            TextView tvNotive3 = rootView.findViewById(id);
            if (tvNotive3 == null) {
                break missingId;
            }

            // The root itself fills this field, so no lookup can fail here. The cast still throws
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout weeldialogLinear = (LinearLayout) rootView;

            // Reached only after all eighteen lookups succeed.
            return new DialogFoucesModeBinding((LinearLayout) rootView, closeIv, confirmTv,
                    drawerBtn12, failSvgaimageview, failSvgaimageview2, failSvgaimageview3,
                    flipModeArrowIv, focusStrictNoticeIv, focusStrictSb, lightModeArrowIv, llTitle,
                    modeTitleTv, savantModeArrowIv, titleText, tvFocusStrict, tvNotive1, tvNotive2,
                    tvNotive3, weeldialogLinear);
        }
        // Converts the failing numeric id to its full resource name for the message; for example,
        // a missing tv_notive2 gives a name ending in id/tv_notive2.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps bind from ever returning a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
