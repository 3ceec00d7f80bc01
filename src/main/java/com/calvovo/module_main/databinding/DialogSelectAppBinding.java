/*
 * Binds the dialog_select_app layout, a LinearLayout root with two text views. bind finds both by
 * ID and throws a NullPointerException naming the first missing one; inflate just builds the tree
 * and calls bind.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class DialogSelectAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView startBtn;

  @NonNull
  public final TextView tvNo;

  /**
   * Private, so only bind creates instances, after both views are found.
   */
  private DialogSelectAppBinding(@NonNull LinearLayout rootView, @NonNull TextView startBtn,
      @NonNull TextView tvNo) {
    this.rootView = rootView;
    this.startBtn = startBtn;
    this.tvNo = tvNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, is returned; attaching is
    // done by hand.
    View root = inflater.inflate(R.layout.dialog_select_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAppBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      // If start_btn is found but tv_no is not, id has already moved to tv_no, so the error names
      // tv_no.
      id = R.id.start_btn;
      TextView startBtn = rootView.findViewById(id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new DialogSelectAppBinding((LinearLayout) rootView, startBtn, tvNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
