/*
 * Binds dialog_loading: a LinearLayout root, plus a ProgressBar and a TextView found by ID.
 * weeldialogLinear is not looked up; it is the root itself. Both inflate overloads pass the
 * inflated root to bind, which constructs the binding only when both lookups succeed.
 */
package com.calvovo.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressLoadingBar;

  @NonNull
  public final TextView tvLoadingTips;

  @NonNull
  public final LinearLayout weeldialogLinear;

  private DialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressLoadingBar, @NonNull TextView tvLoadingTips,
      @NonNull LinearLayout weeldialogLinear) {
    this.rootView = rootView;
    this.progressLoadingBar = progressLoadingBar;
    this.tvLoadingTips = tvLoadingTips;
    this.weeldialogLinear = weeldialogLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree, with no LayoutParams applied from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Only two IDs are searched. If tv_loading_tips is missing, id still holds it after the break,
    // and its name reaches the message.
    missingId: {
      id = R.id.progress_loading_bar;
      ProgressBar progressLoadingBar = rootView.findViewById(id);
      if (progressLoadingBar == null) {
        break missingId;
      }

      id = R.id.tv_loading_tips;
      TextView tvLoadingTips = rootView.findViewById(id);
      if (tvLoadingTips == null) {
        break missingId;
      }

      // This is the same object as rootView, so weeldialogLinear and getRoot() return one view;
      // the cast fails if the root is not a LinearLayout.
      LinearLayout weeldialogLinear = (LinearLayout) rootView;

      return new DialogLoadingBinding((LinearLayout) rootView, progressLoadingBar, tvLoadingTips,
          weeldialogLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
