/*
 * Binds the activity_important_day_main_list layout, a FrameLayout root holding a LinearLayout
 * title bar and a FrameLayout content area. inflate builds the view tree and passes it to bind.
 * bind finds both children once, throws if either is missing, and keeps them in final fields for
 * the caller.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class ActivityImportantDayMainListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final FrameLayout qcFlContent;

  /**
   * Only bind calls this, after both lookups have returned non-null.
   */
  private ActivityImportantDayMainListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout baseTitleBar, @NonNull FrameLayout qcFlContent) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.qcFlContent = qcFlContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportantDayMainListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportantDayMainListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent, when given, only provides layout params.
    View root = inflater.inflate(R.layout.activity_important_day_main_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportantDayMainListBinding bind(@NonNull View rootView) {
    int id;
    // base_titleBar is checked before qc_fl_content, so if both are missing the message names
    // base_titleBar.
    missingId: {
      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = (LinearLayout) rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.qc_fl_content;
      FrameLayout qcFlContent = (FrameLayout) rootView.findViewById(id);
      if (qcFlContent == null) {
        break missingId;
      }

      // The cast requires the root element to be a FrameLayout.
      return new ActivityImportantDayMainListBinding((FrameLayout) rootView, baseTitleBar,
          qcFlContent);
    }
    // id still holds the ID whose lookup failed; getResourceName turns it into a readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
