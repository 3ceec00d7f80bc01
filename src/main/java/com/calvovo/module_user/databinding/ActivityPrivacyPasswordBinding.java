/*
 * Wraps the inflated activity_privacy_password layout as final fields: three SVGA animation views
 * from the svgaplayer library, eight LinearLayout containers, six text views, three plain views
 * and one image view. Both inflate overloads build the tree and pass it to bind. bind looks up all
 * twenty-one required ids in a fixed order and constructs the binding only once every lookup has
 * succeeded. A missing id stops construction with a NullPointerException that names it. The layout
 * root must be a LinearLayout, and callers reach it only through getRoot.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * There is no title bar reference here, and construction is possible only through bind because the
 * constructor is private.
 */
public final class ActivityPrivacyPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the svgaplayer library's SVGAImageView, so callers can drive playback on it without a
   * cast.
   */
  @NonNull
  public final SVGAImageView failSvgaimageview;

  @NonNull
  public final SVGAImageView failSvgaimageview2;

  @NonNull
  public final SVGAImageView failSvgaimageview3;

  @NonNull
  public final LinearLayout gestruePassLinear;

  @NonNull
  public final LinearLayout llBootom;

  @NonNull
  public final LinearLayout llBubble;

  @NonNull
  public final LinearLayout llIndictor;

  @NonNull
  public final LinearLayout llPassPrivate;

  @NonNull
  public final LinearLayout modifyGestruePass;

  @NonNull
  public final LinearLayout modifyNumPass;

  @NonNull
  public final TextView passType;

  @NonNull
  public final TextView tvApplications;

  @NonNull
  public final TextView tvIndictorText;

  @NonNull
  public final TextView tvNotive1;

  @NonNull
  public final TextView tvNotive2;

  @NonNull
  public final TextView tvNotive3;

  /**
   * viewPass, viewPrivate and viewTop are plain View fields, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View viewPass;

  @NonNull
  public final View viewPrivate;

  @NonNull
  public final View viewTop;

  @NonNull
  public final LinearLayout zhiwenLinear;

  /**
   * Declared as an ImageView, which has no checked state of its own; any on/off state shown
   * through it is set by the caller.
   */
  @NonNull
  public final ImageView zhiwenSwitch;

  /**
   * bind has already confirmed every argument is non-null before this runs, so none of the public
   * fields can be null.
   */
  private ActivityPrivacyPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull SVGAImageView failSvgaimageview, @NonNull SVGAImageView failSvgaimageview2,
      @NonNull SVGAImageView failSvgaimageview3, @NonNull LinearLayout gestruePassLinear,
      @NonNull LinearLayout llBootom, @NonNull LinearLayout llBubble,
      @NonNull LinearLayout llIndictor, @NonNull LinearLayout llPassPrivate,
      @NonNull LinearLayout modifyGestruePass, @NonNull LinearLayout modifyNumPass,
      @NonNull TextView passType, @NonNull TextView tvApplications,
      @NonNull TextView tvIndictorText, @NonNull TextView tvNotive1, @NonNull TextView tvNotive2,
      @NonNull TextView tvNotive3, @NonNull View viewPass, @NonNull View viewPrivate,
      @NonNull View viewTop, @NonNull LinearLayout zhiwenLinear, @NonNull ImageView zhiwenSwitch) {
    this.rootView = rootView;
    this.failSvgaimageview = failSvgaimageview;
    this.failSvgaimageview2 = failSvgaimageview2;
    this.failSvgaimageview3 = failSvgaimageview3;
    this.gestruePassLinear = gestruePassLinear;
    this.llBootom = llBootom;
    this.llBubble = llBubble;
    this.llIndictor = llIndictor;
    this.llPassPrivate = llPassPrivate;
    this.modifyGestruePass = modifyGestruePass;
    this.modifyNumPass = modifyNumPass;
    this.passType = passType;
    this.tvApplications = tvApplications;
    this.tvIndictorText = tvIndictorText;
    this.tvNotive1 = tvNotive1;
    this.tvNotive2 = tvNotive2;
    this.tvNotive3 = tvNotive3;
    this.viewPass = viewPass;
    this.viewPrivate = viewPrivate;
    this.viewTop = viewTop;
    this.zhiwenLinear = zhiwenLinear;
    this.zhiwenSwitch = zhiwenSwitch;
  }

  /**
   * Returns the LinearLayout that bind cast from its argument, so this is the top of the inflated
   * tree and not any parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the root's layout params are not derived from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root, which bind needs for its
    // id lookups; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_privacy_password, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so passing attachToParent true with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Runs after any attachment, so a missing view throws only after root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPasswordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every lookup that comes back null jumps past the return to the throw below, and id then
    // identifies the first absent view in this order. Example: if both ll_bubble and view_top are
    // absent, only ll_bubble is reported.
    missingId: {
      id = R.id.fail_svgaimageview;
      // findViewById returns its result through an unchecked generic cast, so a view of another
      // class under this id fails here with ClassCastException instead of being treated as
      // missing.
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

      id = R.id.gestrue_pass_linear;
      LinearLayout gestruePassLinear = rootView.findViewById(id);
      if (gestruePassLinear == null) {
        break missingId;
      }

      id = R.id.ll_bootom;
      LinearLayout llBootom = rootView.findViewById(id);
      if (llBootom == null) {
        break missingId;
      }

      id = R.id.ll_bubble;
      LinearLayout llBubble = rootView.findViewById(id);
      if (llBubble == null) {
        break missingId;
      }

      id = R.id.ll_indictor;
      LinearLayout llIndictor = rootView.findViewById(id);
      if (llIndictor == null) {
        break missingId;
      }

      id = R.id.ll_pass_private;
      LinearLayout llPassPrivate = rootView.findViewById(id);
      if (llPassPrivate == null) {
        break missingId;
      }

      id = R.id.modify_gestrue_pass;
      LinearLayout modifyGestruePass = rootView.findViewById(id);
      if (modifyGestruePass == null) {
        break missingId;
      }

      id = R.id.modify_num_pass;
      LinearLayout modifyNumPass = rootView.findViewById(id);
      if (modifyNumPass == null) {
        break missingId;
      }

      id = R.id.pass_type;
      TextView passType = rootView.findViewById(id);
      if (passType == null) {
        break missingId;
      }

      id = R.id.tv_applications;
      TextView tvApplications = rootView.findViewById(id);
      if (tvApplications == null) {
        break missingId;
      }

      id = R.id.tv_indictorText;
      TextView tvIndictorText = rootView.findViewById(id);
      if (tvIndictorText == null) {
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

      id = R.id.view_pass;
      View viewPass = rootView.findViewById(id);
      if (viewPass == null) {
        break missingId;
      }

      id = R.id.view_private;
      View viewPrivate = rootView.findViewById(id);
      if (viewPrivate == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.zhiwen_linear;
      LinearLayout zhiwenLinear = rootView.findViewById(id);
      if (zhiwenLinear == null) {
        break missingId;
      }

      id = R.id.zhiwen_switch;
      ImageView zhiwenSwitch = rootView.findViewById(id);
      if (zhiwenSwitch == null) {
        break missingId;
      }

      // All twenty-one lookups passed; the cast still fails with ClassCastException if the layout
      // root is not a LinearLayout.
      return new ActivityPrivacyPasswordBinding((LinearLayout) rootView, failSvgaimageview,
          failSvgaimageview2, failSvgaimageview3, gestruePassLinear, llBootom, llBubble, llIndictor,
          llPassPrivate, modifyGestruePass, modifyNumPass, passType, tvApplications, tvIndictorText,
          tvNotive1, tvNotive2, tvNotive3, viewPass, viewPrivate, viewTop, zhiwenLinear,
          zhiwenSwitch);
    }
    // Turns the failing numeric id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
