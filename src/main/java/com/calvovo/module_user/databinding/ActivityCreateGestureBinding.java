/*
 * Keeps typed references to the five required views of the activity_create_gesture layout: an
 * ImageView, three TextViews and a LockPatternView. inflate builds the layout and passes its root
 * to bind, the only place the private constructor is called. Once built, every field is final and
 * non-null, so callers can use them without checks.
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

public final class ActivityCreateGestureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView gestureDetail;

  @NonNull
  public final TextView gestureDetailError;

  @NonNull
  public final TextView gestureTitle;

  @NonNull
  public final LockPatternView lockPatternView;

  private ActivityCreateGestureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView gestureDetail,
      @NonNull TextView gestureDetailError, @NonNull TextView gestureTitle,
      @NonNull LockPatternView lockPatternView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.gestureDetail = gestureDetail;
    this.gestureDetailError = gestureDetailError;
    this.gestureTitle = gestureTitle;
    this.lockPatternView = lockPatternView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGestureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is returned
    // detached, so the caller must place it into a window or container for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_gesture, parent, false);
    // Attaching after inflation, instead of letting the inflater attach, keeps root as the
    // layout's own view, which bind requires; parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGestureBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.gesture_detail;
      TextView gestureDetail = rootView.findViewById(id);
      if (gestureDetail == null) {
        break missingId;
      }

      id = R.id.gesture_detail_error;
      TextView gestureDetailError = rootView.findViewById(id);
      if (gestureDetailError == null) {
        break missingId;
      }

      id = R.id.gesture_title;
      TextView gestureTitle = rootView.findViewById(id);
      if (gestureTitle == null) {
        break missingId;
      }

      id = R.id.lockPatternView;
      LockPatternView lockPatternView = rootView.findViewById(id);
      if (lockPatternView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is any other type fails here with
      // ClassCastException even when every child is present.
      return new ActivityCreateGestureBinding((LinearLayout) rootView, backButton, gestureDetail,
          gestureDetailError, gestureTitle, lockPatternView);
    }
    // Because id is reassigned before each lookup, it names the view that broke out, e.g. a
    // missing gesture_title leaves id at R.id.gesture_title even though back_button and both
    // detail views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
