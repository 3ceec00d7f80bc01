/*
 * Binds the activity_important_day_life_day layout, a FrameLayout root with a LinearLayout, a
 * FrameLayout and an ImageView looked up by ID. Creation always runs through bind, which calls the
 * private constructor only after all three views are found. A missing view produces a
 * NullPointerException naming its ID.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class ActivityImportantDayLifeDayBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout, matching the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final FrameLayout qcFlContent;

  @NonNull
  public final ImageView qcImgBg;

  private ActivityImportantDayLifeDayBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout baseTitleBar, @NonNull FrameLayout qcFlContent,
      @NonNull ImageView qcImgBg) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.qcFlContent = qcFlContent;
    this.qcImgBg = qcImgBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportantDayLifeDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportantDayLifeDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps inflate returning this layout's root for bind; addView below attaches
    // only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_important_day_life_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportantDayLifeDayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go base_titleBar, qc_fl_content, qc_img_bg; if qc_fl_content is absent, id holds it
    // when the block exits and qc_img_bg is skipped.
    missingId: {
      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.qc_fl_content;
      FrameLayout qcFlContent = rootView.findViewById(id);
      if (qcFlContent == null) {
        break missingId;
      }

      id = R.id.qc_img_bg;
      ImageView qcImgBg = rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      return new ActivityImportantDayLifeDayBinding((FrameLayout) rootView, baseTitleBar,
          qcFlContent, qcImgBg);
    }
    // getResourceName turns the failed ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
