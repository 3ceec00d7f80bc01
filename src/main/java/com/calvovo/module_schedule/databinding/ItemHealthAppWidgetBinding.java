/*
 * Binds the item_health_app_widget layout, whose LinearLayout root is also exposed as llParent, to
 * seven child views found by ID. Both inflate overloads inflate without attaching, optionally add
 * the root to the parent, and then call bind. bind performs the lookups in a fixed order. It
 * builds the immutable holder only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemHealthAppWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imImage;

  @NonNull
  public final LinearLayout llFirst;

  /**
   * This field is the same LinearLayout as the root, so getRoot and llParent return one object.
   */
  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llSchedule;

  @NonNull
  public final TextView tvScheduleTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTitle;

  /**
   * The constructor is private, so the only way to obtain an instance is through bind and its
   * lookup checks.
   */
  private ItemHealthAppWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView imImage,
      @NonNull LinearLayout llFirst, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llSchedule, @NonNull TextView tvScheduleTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleTitle) {
    this.rootView = rootView;
    this.imImage = imImage;
    this.llFirst = llFirst;
    this.llParent = llParent;
    this.llSchedule = llSchedule;
    this.tvScheduleTitle = tvScheduleTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTitleTitle = tvTitleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; a non-null parent only supplies layout parameters for
    // the root.
    View root = inflater.inflate(R.layout.item_health_app_widget, parent, false);
    // This path calls addView on parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthAppWidgetBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.im_image;
      ImageView imImage = rootView.findViewById(id);
      if (imImage == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout llFirst = rootView.findViewById(id);
      if (llFirst == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A non-LinearLayout root fails here with
      // ClassCastException after im_image and ll_first have already been found.
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.ll_schedule;
      LinearLayout llSchedule = rootView.findViewById(id);
      if (llSchedule == null) {
        break missingId;
      }

      id = R.id.tv_schedule_title;
      TextView tvScheduleTitle = rootView.findViewById(id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_title;
      TextView tvTitleTitle = rootView.findViewById(id);
      if (tvTitleTitle == null) {
        break missingId;
      }

      // This call runs only after all seven lookups returned non-null views.
      return new ItemHealthAppWidgetBinding((LinearLayout) rootView, imImage, llFirst, llParent,
          llSchedule, tvScheduleTitle, tvTime, tvTitle, tvTitleTitle);
    }
    // id holds the last ID tried. For example, if the first six children are present but
    // tv_title_title is missing, the message names tv_title_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
