/*
 * Binds the dialog_bottom_subtitle_show layout: three SwitchButton widgets and two TextViews under
 * a LinearLayout root. inflate creates the tree and defers to bind, which resolves all five
 * children in a fixed order. bind then passes them to the private constructor, so every public
 * field is non-null in any instance. There is no mutable state; each field is assigned once.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_schedule.R;

/**
 * View binding for the {@code dialog_bottom_subtitle_show.xml} layout file.
 */
@SuppressWarnings("unused")
public final class DialogBottomSubtitleShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is typed as SwitchButton, so the view found under classify_switch_btn must be that
   * class or a subclass. Otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final SwitchButton classifySwitchBtn;

  @NonNull
  public final SwitchButton detailSwitchBtn;

  @NonNull
  public final SwitchButton importanceSwitchBtn;

  @NonNull
  public final TextView subtitleCancelTv;

  @NonNull
  public final TextView subtitleConfirmTv;

  private DialogBottomSubtitleShowBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton classifySwitchBtn, @NonNull SwitchButton detailSwitchBtn,
      @NonNull SwitchButton importanceSwitchBtn, @NonNull TextView subtitleCancelTv,
      @NonNull TextView subtitleConfirmTv) {
    this.rootView = rootView;
    this.classifySwitchBtn = classifySwitchBtn;
    this.detailSwitchBtn = detailSwitchBtn;
    this.importanceSwitchBtn = importanceSwitchBtn;
    this.subtitleCancelTv = subtitleCancelTv;
    this.subtitleConfirmTv = subtitleConfirmTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout file.
   */
  @NonNull
  public static DialogBottomSubtitleShowBinding inflate(@NonNull LayoutInflater inflate) {
    // This overload delegates with a null parent and useParent false, so nothing is attached and
    // the caller places getRoot() itself.
    return inflate(inflate, null, false);
  }

  /**
   * Inflates and binds the layout file.
   */
  @NonNull
  public static DialogBottomSubtitleShowBinding inflate(@NonNull LayoutInflater inflate,
      ViewGroup parent, boolean useParent) {
    // The parent only contributes layout parameters here; attaching is left to the useParent check
    // so root stays the inflated view.
    View root = inflate.inflate(R.layout.dialog_bottom_subtitle_show, parent, false);
    if (useParent) {
      // A null parent with useParent true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds {@link DialogBottomSubtitleShowBinding} to the specified root.
   */
  @NonNull
  public static DialogBottomSubtitleShowBinding bind(@NonNull View rootView) {
    // missing resource IDs will throw a NullPointerException
    int id;
    // All five lookups share one exit. The first null result breaks to the throw with id still set
    // to the ID that failed. If detail_switch_btn is missing, the later lookups never run and that
    // ID is reported.
    missingId: {
      id = R.id.classify_switch_btn;
      SwitchButton classifySwitchBtn = rootView.findViewById(id);
      if (classifySwitchBtn == null) {
        break missingId;
      }

      id = R.id.detail_switch_btn;
      SwitchButton detailSwitchBtn = rootView.findViewById(id);
      if (detailSwitchBtn == null) {
        break missingId;
      }

      id = R.id.importance_switch_btn;
      SwitchButton importanceSwitchBtn = rootView.findViewById(id);
      if (importanceSwitchBtn == null) {
        break missingId;
      }

      id = R.id.subtitle_cancel_tv;
      TextView subtitleCancelTv = rootView.findViewById(id);
      if (subtitleCancelTv == null) {
        break missingId;
      }

      id = R.id.subtitle_confirm_tv;
      TextView subtitleConfirmTv = rootView.findViewById(id);
      if (subtitleConfirmTv == null) {
        break missingId;
      }

      // This is reached only when all five lookups returned non-null views, which matches the
      // @NonNull contract on the fields.
      return new DialogBottomSubtitleShowBinding((LinearLayout) rootView, classifySwitchBtn,
          detailSwitchBtn, importanceSwitchBtn, subtitleCancelTv, subtitleConfirmTv);
    }
    // getResourceName expands the integer ID into its package:type/entry name so the message
    // identifies the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
