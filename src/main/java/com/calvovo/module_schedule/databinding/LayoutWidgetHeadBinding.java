/*
 * Binds the widget head layout, exposing two ImageViews, two TextViews and the LinearLayout root,
 * which also appears as llDayParent. bind looks up iv_point, move_image, tv_day_num and
 * tv_week_china in that order and throws on the first one that is absent. llDayParent is taken
 * from the root itself instead of being looked up, so it and getRoot return the same object.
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

public final class LayoutWidgetHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPoint;

  /**
   * Same object as rootView; bind fills it from the root cast, not from an id lookup.
   */
  @NonNull
  public final LinearLayout llDayParent;

  @NonNull
  public final ImageView moveImage;

  @NonNull
  public final TextView tvDayNum;

  @NonNull
  public final TextView tvWeekChina;

  private LayoutWidgetHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPoint,
      @NonNull LinearLayout llDayParent, @NonNull ImageView moveImage, @NonNull TextView tvDayNum,
      @NonNull TextView tvWeekChina) {
    this.rootView = rootView;
    this.ivPoint = ivPoint;
    this.llDayParent = llDayParent;
    this.moveImage = moveImage;
    this.tvDayNum = tvDayNum;
    this.tvWeekChina = tvWeekChina;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached to it; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_widget_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetHeadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_point;
      ImageView ivPoint = rootView.findViewById(id);
      if (ivPoint == null) {
        break missingId;
      }

      // Taken from the root by cast instead of an id lookup, so no missing-id check applies here.
      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llDayParent = (LinearLayout) rootView;

      id = R.id.move_image;
      ImageView moveImage = rootView.findViewById(id);
      if (moveImage == null) {
        break missingId;
      }

      id = R.id.tv_day_num;
      TextView tvDayNum = rootView.findViewById(id);
      if (tvDayNum == null) {
        break missingId;
      }

      id = R.id.tv_week_china;
      TextView tvWeekChina = rootView.findViewById(id);
      if (tvWeekChina == null) {
        break missingId;
      }

      // rootView and llDayParent are passed as the same view, under two names.
      return new LayoutWidgetHeadBinding((LinearLayout) rootView, ivPoint, llDayParent, moveImage,
          tvDayNum, tvWeekChina);
    }
    // Reports whichever of the four looked-up ids failed first; llDayParent can never be the one
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
