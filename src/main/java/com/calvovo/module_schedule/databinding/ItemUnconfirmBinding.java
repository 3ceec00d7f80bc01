/*
 * Binds the item_unconfirm layout: a LinearLayout root holding two FrameLayouts, a DrawMarkView,
 * an ImageView, three text views and a divider view. inflate creates the view tree and passes it
 * to bind, which resolves the eight children by id in a fixed order and builds the holder only
 * when every one is found. The fields are public and final, so callers read the views directly
 * after binding without further lookups.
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

import com.calvovo.lib_qccommon.widget.DrawMarkView;
import com.calvovo.module_schedule.R;

public final class ItemUnconfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ffTime;

  @NonNull
  public final FrameLayout flStatusFather;

  @NonNull
  public final DrawMarkView scheduleStatusFather;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final ImageView tvScheduleIndictor;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods are reachable on the divider without a cast.
   */
  @NonNull
  public final View vDividerBot;

  private ItemUnconfirmBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ffTime,
      @NonNull FrameLayout flStatusFather, @NonNull DrawMarkView scheduleStatusFather,
      @NonNull TextView tvRemark, @NonNull ImageView tvScheduleIndictor,
      @NonNull TextView tvScheduleTime, @NonNull TextView tvTitle, @NonNull View vDividerBot) {
    this.rootView = rootView;
    this.ffTime = ffTime;
    this.flStatusFather = flStatusFather;
    this.scheduleStatusFather = scheduleStatusFather;
    this.tvRemark = tvRemark;
    this.tvScheduleIndictor = tvScheduleIndictor;
    this.tvScheduleTime = tvScheduleTime;
    this.tvTitle = tvTitle;
    this.vDividerBot = vDividerBot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnconfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnconfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; when attachToParent is true the root is added to parent
    // in the next step, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_unconfirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnconfirmBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in declaration order and the first null one ends the block; for example,
    // if tv_remark is absent, id still holds R.id.tv_remark and the message names it, whatever the
    // later lookups would have returned.
    missingId: {
      id = R.id.ff_time;
      FrameLayout ffTime = rootView.findViewById(id);
      if (ffTime == null) {
        break missingId;
      }

      id = R.id.fl_status_father;
      FrameLayout flStatusFather = rootView.findViewById(id);
      if (flStatusFather == null) {
        break missingId;
      }

      id = R.id.schedule_status_father;
      DrawMarkView scheduleStatusFather = rootView.findViewById(id);
      if (scheduleStatusFather == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_schedule_indictor;
      ImageView tvScheduleIndictor = rootView.findViewById(id);
      if (tvScheduleIndictor == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = rootView.findViewById(id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider_bot;
      View vDividerBot = rootView.findViewById(id);
      if (vDividerBot == null) {
        break missingId;
      }

      return new ItemUnconfirmBinding((LinearLayout) rootView, ffTime, flStatusFather,
          scheduleStatusFather, tvRemark, tvScheduleIndictor, tvScheduleTime, tvTitle,
          vDividerBot);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the error
    // shows a readable view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
