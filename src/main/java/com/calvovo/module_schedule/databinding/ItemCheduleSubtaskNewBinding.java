/*
 * Binds the subtask item layout: a LinearLayout root containing a status frame with a
 * DrawMarkView, a content column with skin-aware title and subtitle text views, remark and time
 * texts, and a bottom divider. Both inflate methods funnel into bind, which resolves all eight
 * children by id in declaration order and throws if any lookup returns null. The resulting binding
 * holds final references and does no further lookups.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.module_schedule.R;
import com.calvovo.widget.drawmark.view.DrawMarkView;

public final class ItemCheduleSubtaskNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flStatus;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Typed as DrawMarkView, so the view carrying this id must be that class or a subclass.
   * findViewById infers its return type from the assignment, so a mismatch surfaces as
   * ClassCastException inside bind.
   */
  @NonNull
  public final DrawMarkView scheduleStatus;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final SkinCompatTextView tvSubtitle;

  @NonNull
  public final SkinCompatTextView tvTitle;

  /**
   * Declared as a plain View, so any view type under v_divider_bot satisfies the lookup.
   */
  @NonNull
  public final View vDividerBot;

  private ItemCheduleSubtaskNewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flStatus, @NonNull LinearLayout llContent,
      @NonNull DrawMarkView scheduleStatus, @NonNull TextView tvRemark,
      @NonNull TextView tvScheduleTime, @NonNull SkinCompatTextView tvSubtitle,
      @NonNull SkinCompatTextView tvTitle, @NonNull View vDividerBot) {
    this.rootView = rootView;
    this.flStatus = flStatus;
    this.llContent = llContent;
    this.scheduleStatus = scheduleStatus;
    this.tvRemark = tvRemark;
    this.tvScheduleTime = tvScheduleTime;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vDividerBot = vDividerBot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheduleSubtaskNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheduleSubtaskNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the later addView is the only attach; attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_chedule_subtask_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheduleSubtaskNewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks straight to the error below, skipping the remaining
    // lookups and the constructor.
    missingId: {
      id = R.id.fl_status;
      FrameLayout flStatus = rootView.findViewById(id);
      if (flStatus == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.schedule_status;
      DrawMarkView scheduleStatus = rootView.findViewById(id);
      if (scheduleStatus == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = rootView.findViewById(id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      SkinCompatTextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      SkinCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider_bot;
      View vDividerBot = rootView.findViewById(id);
      if (vDividerBot == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; all eight children are non-null at this point.
      return new ItemCheduleSubtaskNewBinding((LinearLayout) rootView, flStatus, llContent,
          scheduleStatus, tvRemark, tvScheduleTime, tvSubtitle, tvTitle, vDividerBot);
    }
    // Example: a layout lacking tv_remark passes the first three lookups, breaks with id equal to
    // R.id.tv_remark, and the message reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
