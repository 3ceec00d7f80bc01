/*
 * Binds the item_plan_detail layout to five typed fields: a divider held as a plain View, a status
 * ImageView, a LinearLayout and two text views. inflate inflates the layout and hands its root to
 * bind. bind looks up each ID under that root, stops at the first one not found and reports it,
 * and otherwise builds the instance through the private constructor.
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

import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.module_schedule.R;

public final class ItemPlanDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so any view type carrying divider_bottom satisfies bind.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ImageView imStatus;

  @NonNull
  public final LinearLayout llLinear;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final SkinCompatTextView tvTitle;

  private ItemPlanDetailBinding(@NonNull LinearLayout rootView, @NonNull View dividerBottom,
      @NonNull ImageView imStatus, @NonNull LinearLayout llLinear, @NonNull TextView tvTime,
      @NonNull SkinCompatTextView tvTitle) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.imStatus = imStatus;
    this.llLinear = llLinear;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; passing attachToParent true with a null parent
    // would fail at addView below.
    View root = inflater.inflate(R.layout.item_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out and reports that view's resource name.
    int id;
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = rootView.findViewById(id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.im_status;
      ImageView imStatus = rootView.findViewById(id);
      if (imStatus == null) {
        break missingId;
      }

      id = R.id.ll_linear;
      LinearLayout llLinear = rootView.findViewById(id);
      if (llLinear == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title must resolve to a SkinCompatTextView or a subclass, unlike tv_time, which accepts
      // any TextView.
      SkinCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, since getRoot is declared to return one.
      return new ItemPlanDetailBinding((LinearLayout) rootView, dividerBottom, imStatus, llLinear,
          tvTime, tvTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message, for
    // example package:id/tv_time when tv_time is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
