/*
 * Binds item_month_out_layout, a FrameLayout root with a RelativeLayout, number and time texts,
 * and a background view. Callers get the binding from inflate or from bind on an existing view.
 * bind looks up the four children in order and returns only when all are present, so every field
 * is non-null afterwards.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemMonthOutLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewBg;

  private ItemMonthOutLayoutBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout rlBg,
      @NonNull TextView tvNum, @NonNull TextView tvTime, @NonNull View viewBg) {
    this.rootView = rootView;
    this.rlBg = rlBg;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthOutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthOutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the layout root whatever parent is given.
    View root = inflater.inflate(R.layout.item_month_out_layout, parent, false);
    // Requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthOutLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked rl_bg, tv_num, tv_time, view_bg; the first null result decides which id
    // the error reports.
    missingId: {
      id = R.id.rl_bg;
      RelativeLayout rlBg = rootView.findViewById(id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Declared as a plain View, so any view type with this id satisfies the lookup.
      id = R.id.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // Only here is the root cast to FrameLayout, after all four children were found.
      return new ItemMonthOutLayoutBinding((FrameLayout) rootView, rlBg, tvNum, tvTime, viewBg);
    }
    // Example: if tv_time is missing, id equals R.id.tv_time at the break, view_bg is never
    // searched, and the message names tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
