/*
 * Binds the activity_schedule_finish layout, a RelativeLayout root holding four TextView children,
 * to typed final fields. The inflate overloads build the tree and delegate to bind, which resolves
 * the children by id and throws, naming the first one it cannot find.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;

public final class ActivityScheduleFinishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView scheduleAgin;

  @NonNull
  public final TextView scheduleFinish;

  @NonNull
  public final TextView scheduleTitle;

  @NonNull
  public final TextView tvFinishNotice;

  private ActivityScheduleFinishBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView scheduleAgin, @NonNull TextView scheduleFinish,
      @NonNull TextView scheduleTitle, @NonNull TextView tvFinishNotice) {
    this.rootView = rootView;
    this.scheduleAgin = scheduleAgin;
    this.scheduleFinish = scheduleFinish;
    this.scheduleTitle = scheduleTitle;
    this.tvFinishNotice = tvFinishNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind always gets the layout's own root; the parent only
    // contributes layout parameters.
    View root = inflater.inflate(R.layout.activity_schedule_finish, parent, false);
    if (attachToParent) {
      // parent must be non-null here, as addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleFinishBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // Checked in the order schedule_agin, schedule_finish, schedule_title, tv_finish_notice. If
    // the last two were both absent, schedule_title would be the one reported.
    missingId: {
      id = R.id.schedule_agin;
      TextView scheduleAgin = rootView.findViewById(id);
      if (scheduleAgin == null) {
        break missingId;
      }

      id = R.id.schedule_finish;
      TextView scheduleFinish = rootView.findViewById(id);
      if (scheduleFinish == null) {
        break missingId;
      }

      id = R.id.schedule_title;
      TextView scheduleTitle = rootView.findViewById(id);
      if (scheduleTitle == null) {
        break missingId;
      }

      id = R.id.tv_finish_notice;
      TextView tvFinishNotice = rootView.findViewById(id);
      if (tvFinishNotice == null) {
        break missingId;
      }

      // The root cast follows all lookups, so a non-RelativeLayout root fails with
      // ClassCastException after the children were found.
      return new ActivityScheduleFinishBinding((RelativeLayout) rootView, scheduleAgin,
          scheduleFinish, scheduleTitle, tvFinishNotice);
    }
    // Converts the numeric id left by the failed step into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
