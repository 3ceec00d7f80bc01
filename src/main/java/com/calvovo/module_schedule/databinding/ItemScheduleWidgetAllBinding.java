/*
 * Gives typed access to the twelve child views of the item_schedule_widget_all layout under a
 * LinearLayout root. The mix includes image views, two LinearLayout containers, a FrameLayout, a
 * DrawMarkView and a SkinCompatTextView. Both inflate overloads pass the inflated root to bind,
 * the only caller of the private constructor, so every public field is set once and is non-null.
 * ItemScheduleWidgetBinding in the same package uses the same ids, field types and lookup order
 * but inflates item_schedule_widget.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.module_schedule.R;
import com.calvovo.widget.drawmark.view.DrawMarkView;

public final class ItemScheduleWidgetAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expandChildItemIv;

  @NonNull
  public final FrameLayout flStatus;

  @NonNull
  public final ImageView ivLocalStatus;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSub;

  @NonNull
  public final ImageView quadrantSelectIv;

  /**
   * Typed as DrawMarkView, so bind throws ClassCastException if the view with id status in the
   * layout is of another class.
   */
  @NonNull
  public final DrawMarkView status;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTime;

  /**
   * The only title view typed as SkinCompatTextView; the layout's tv_title element must be that
   * class for bind to succeed.
   */
  @NonNull
  public final SkinCompatTextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ItemScheduleWidgetAllBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView expandChildItemIv, @NonNull FrameLayout flStatus,
      @NonNull ImageView ivLocalStatus, @NonNull View lineDivider,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llSub,
      @NonNull ImageView quadrantSelectIv, @NonNull DrawMarkView status,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTime,
      @NonNull SkinCompatTextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.expandChildItemIv = expandChildItemIv;
    this.flStatus = flStatus;
    this.ivLocalStatus = ivLocalStatus;
    this.lineDivider = lineDivider;
    this.llContent = llContent;
    this.llSub = llSub;
    this.quadrantSelectIv = quadrantSelectIv;
    this.status = status;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleWidgetAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleWidgetAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only lends layout params; attaching happens below
    // when the flag is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_widget_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleWidgetAllBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The twelve lookups run in field order and stop at the first missing id, so later views are
    // never searched. If several are missing, only the first is reported; e.g. with both ll_sub
    // and tv_time absent, the break fires at ll_sub and the message names it.
    missingId: {
      id = R.id.expand_child_item_iv;
      ImageView expandChildItemIv = rootView.findViewById(id);
      if (expandChildItemIv == null) {
        break missingId;
      }

      id = R.id.fl_status;
      FrameLayout flStatus = rootView.findViewById(id);
      if (flStatus == null) {
        break missingId;
      }

      id = R.id.iv_local_status;
      ImageView ivLocalStatus = rootView.findViewById(id);
      if (ivLocalStatus == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = rootView.findViewById(id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_sub;
      LinearLayout llSub = rootView.findViewById(id);
      if (llSub == null) {
        break missingId;
      }

      id = R.id.quadrant_select_iv;
      ImageView quadrantSelectIv = rootView.findViewById(id);
      if (quadrantSelectIv == null) {
        break missingId;
      }

      id = R.id.status;
      DrawMarkView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      SkinCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the root cast requires the
      // layout's root element to be a LinearLayout.
      return new ItemScheduleWidgetAllBinding((LinearLayout) rootView, expandChildItemIv, flStatus,
          ivLocalStatus, lineDivider, llContent, llSub, quadrantSelectIv, status, tvSubtitle,
          tvTime, tvTitle, tvType);
    }
    // id still holds the value that caused the break, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
