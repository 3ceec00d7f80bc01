/*
 * Binds activity_gesture_login, a LinearLayout root holding a back button, two text labels, a
 * LockPatternView and a forgot-password text. inflate inflates detached, optionally adds the
 * result to a parent, then calls bind. bind looks up all five children in order and, if any is
 * absent, stops with an exception that names its id.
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

import com.calvovo.lib_qccommon.widget.LockPatternView;
import com.calvovo.module_user.R;

public final class ActivityGestureLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView gestureDetail;

  @NonNull
  public final TextView gestureSubTitle;

  /**
   * bind only finds and casts this pattern widget and stores it; nothing in this class configures
   * it.
   */
  @NonNull
  public final LockPatternView lockPatternView;

  @NonNull
  public final TextView tvForgetPass;

  private ActivityGestureLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView gestureDetail,
      @NonNull TextView gestureSubTitle, @NonNull LockPatternView lockPatternView,
      @NonNull TextView tvForgetPass) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.gestureDetail = gestureDetail;
    this.gestureSubTitle = gestureSubTitle;
    this.lockPatternView = lockPatternView;
    this.tvForgetPass = tvForgetPass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestureLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestureLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding separately keeps root equal to the layout's LinearLayout,
    // which the final cast in bind depends on.
    View root = inflater.inflate(R.layout.activity_gesture_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestureLoginBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is declared outside the labeled block so the throw after it can still read
    // which lookup failed.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = (ImageView) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.gesture_detail;
      TextView gestureDetail = (TextView) rootView.findViewById(id);
      if (gestureDetail == null) {
        break missingId;
      }

      id = R.id.gesture_subTitle;
      TextView gestureSubTitle = (TextView) rootView.findViewById(id);
      if (gestureSubTitle == null) {
        break missingId;
      }

      id = R.id.lockPatternView;
      // The cast fails with ClassCastException if the view under this id is not a LockPatternView.
      LockPatternView lockPatternView = (LockPatternView) rootView.findViewById(id);
      if (lockPatternView == null) {
        break missingId;
      }

      id = R.id.tv_forgetPass;
      TextView tvForgetPass = (TextView) rootView.findViewById(id);
      if (tvForgetPass == null) {
        break missingId;
      }

      // Built only after all five views were found, so no field of the result is ever null.
      return new ActivityGestureLoginBinding((LinearLayout) rootView, backButton, gestureDetail,
          gestureSubTitle, lockPatternView, tvForgetPass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
