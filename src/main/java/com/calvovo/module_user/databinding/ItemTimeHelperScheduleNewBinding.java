/*
 * Binds the item_time_helper_schedule_new layout: it inflates it and resolves thirteen required
 * views, made up of an icon, four LinearLayout containers and seven text views, plus the root,
 * which is also exposed as llParent. Both inflate overloads route the inflated root into bind.
 * bind searches each ID in field order and passes the results to the private constructor. The
 * first ID that cannot be found stops binding with a NullPointerException that names it. All of
 * the containers and text views are required, not optional.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemTimeHelperScheduleNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout llEditButton;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llFinishedNum;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvMoveToday;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemTimeHelperScheduleNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageIcon, @NonNull LinearLayout llEditButton,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llFinishedNum,
      @NonNull LinearLayout llList, @NonNull LinearLayout llParent, @NonNull TextView tvCancel,
      @NonNull TextView tvEdit, @NonNull TextView tvFinish, @NonNull TextView tvMainTitle,
      @NonNull TextView tvMoveToday, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.llEditButton = llEditButton;
    this.llEmpty = llEmpty;
    this.llFinishedNum = llFinishedNum;
    this.llList = llList;
    this.llParent = llParent;
    this.tvCancel = tvCancel;
    this.tvEdit = tvEdit;
    this.tvFinish = tvFinish;
    this.tvMainTitle = tvMainTitle;
    this.tvMoveToday = tvMoveToday;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeHelperScheduleNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeHelperScheduleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent provide layout params. The explicit
    // addView that follows then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_time_helper_schedule_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeHelperScheduleNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_icon;
      ImageView imageIcon = (ImageView) rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      // The four containers ll_edit_button, ll_empty, ll_finished_num and ll_list are cast to
      // LinearLayout. A layout that changes any of them to another ViewGroup type makes binding
      // throw ClassCastException.
      id = R.id.ll_edit_button;
      LinearLayout llEditButton = (LinearLayout) rootView.findViewById(id);
      if (llEditButton == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_finished_num;
      LinearLayout llFinishedNum = (LinearLayout) rootView.findViewById(id);
      if (llFinishedNum == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = (LinearLayout) rootView.findViewById(id);
      if (llList == null) {
        break missingId;
      }

      // llParent is taken straight from the root rather than searched for, so it is always present
      // and identical to getRoot().
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = (TextView) rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = (TextView) rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      // The ID keeps its capital M and T, so the layout must spell it exactly as tv_MainTitle.
      id = R.id.tv_MainTitle;
      TextView tvMainTitle = (TextView) rootView.findViewById(id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_move_today;
      TextView tvMoveToday = (TextView) rootView.findViewById(id);
      if (tvMoveToday == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow field order. rootView fills both the root slot and, through llParent, the
      // llParent slot.
      return new ItemTimeHelperScheduleNewBinding((LinearLayout) rootView, imageIcon, llEditButton,
          llEmpty, llFinishedNum, llList, llParent, tvCancel, tvEdit, tvFinish, tvMainTitle,
          tvMoveToday, tvTime, tvTitle);
    }
    // Reached only after a break, when id names the first view that was not found. For example, if
    // tv_move_today is absent, the message ends in id/tv_move_today.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
