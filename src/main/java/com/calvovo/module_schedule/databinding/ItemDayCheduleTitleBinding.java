/*
 * Binds the item_day_chedule_title layout, exposing its LinearLayout root and one required
 * TextView. Both inflate overloads go through bind, which throws if tv_schedule_time is absent and
 * otherwise wraps the root together with that view.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemDayCheduleTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvScheduleTime;

  private ItemDayCheduleTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvScheduleTime) {
    this.rootView = rootView;
    this.tvScheduleTime = tvScheduleTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayCheduleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayCheduleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when asked, is done by the addView
    // below.
    View root = inflater.inflate(R.layout.item_day_chedule_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayCheduleTitleBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only be tv_schedule_time when the block is left, so the message
    // always names that ID in package:type/entry form.
    missingId: {
      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = rootView.findViewById(id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      return new ItemDayCheduleTitleBinding((LinearLayout) rootView, tvScheduleTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
