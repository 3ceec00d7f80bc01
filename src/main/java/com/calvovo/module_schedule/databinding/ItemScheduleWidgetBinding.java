/*
 * Gives typed access to the twelve child views of the item_schedule_widget layout under a
 * LinearLayout root. It mirrors ItemScheduleWidgetAllBinding field for field, differing only in
 * the layout it inflates. inflate builds the view tree and bind fills the final fields, with the
 * private constructor reached only after every child is found, so a returned instance never holds
 * a null view.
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

public final class ItemScheduleWidgetBinding implements ViewBinding {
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
   * bind casts whatever view carries id status to DrawMarkView, so another class there throws
   * ClassCastException.
   */
  @NonNull
  public final DrawMarkView status;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTime;

  /**
   * Must be a SkinCompatTextView in the layout, not a plain TextView, or the typed lookup in bind
   * fails.
   */
  @NonNull
  public final SkinCompatTextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ItemScheduleWidgetBinding(@NonNull LinearLayout rootView,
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
  public static ItemScheduleWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false; the attachToParent flag is honoured by the addView
    // call below, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_schedule_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before calling findViewById, so on a null result the labeled break exits
    // with id naming that view. E.g. if only iv_local_status is missing, expand_child_item_iv and
    // fl_status are found, the third lookup breaks, and the error below names iv_local_status.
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

      // All twelve views are non-null at this point; the root cast throws ClassCastException if
      // the root element is not a LinearLayout.
      return new ItemScheduleWidgetBinding((LinearLayout) rootView, expandChildItemIv, flStatus,
          ivLocalStatus, lineDivider, llContent, llSub, quadrantSelectIv, status, tvSubtitle,
          tvTime, tvTitle, tvType);
    }
    // Converts the id left over from the break into its resource name so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
