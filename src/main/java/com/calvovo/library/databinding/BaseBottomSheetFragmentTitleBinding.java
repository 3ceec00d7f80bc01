/*
 * Binds the title row of a bottom-sheet layout: a close text, a confirm text and a dialog title
 * inside a ConstraintLayout. inflate creates the tree and bind finds the three texts by id,
 * exposing the root both through getRoot and as clTitleContainer; the first text not found aborts
 * with a NullPointerException naming its id.
 */
package com.calvovo.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.R;

public final class BaseBottomSheetFragmentTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleContainer;

  @NonNull
  public final TextView tvBtnClose;

  @NonNull
  public final TextView tvBtnConfirm;

  @NonNull
  public final TextView tvDialogTitle;

  private BaseBottomSheetFragmentTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleContainer, @NonNull TextView tvBtnClose,
      @NonNull TextView tvBtnConfirm, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.clTitleContainer = clTitleContainer;
    this.tvBtnClose = tvBtnClose;
    this.tvBtnConfirm = tvBtnConfirm;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBottomSheetFragmentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBottomSheetFragmentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.base_bottom_sheet_fragment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomSheetFragmentTitleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before missing children are checked.
      ConstraintLayout clTitleContainer = (ConstraintLayout) rootView;

      id = R.id.tv_btn_close;
      TextView tvBtnClose = rootView.findViewById(id);
      if (tvBtnClose == null) {
        break missingId;
      }

      id = R.id.tv_btn_confirm;
      TextView tvBtnConfirm = rootView.findViewById(id);
      if (tvBtnConfirm == null) {
        break missingId;
      }

      // Checked last, so when several texts are missing the error names the earliest one in the
      // order close, confirm, title.
      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      return new BaseBottomSheetFragmentTitleBinding((ConstraintLayout) rootView, clTitleContainer,
          tvBtnClose, tvBtnConfirm, tvDialogTitle);
    }
    // id is the one whose lookup failed; the message uses its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
