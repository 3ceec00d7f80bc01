/*
 * Binds item_focus_statistics_record, a RelativeLayout root with the TextViews tvDuration, tvTime
 * and tvTimes. inflate builds the tree and passes its root to bind, which finds the three children
 * and throws on the first one absent; bind can also be used alone on an already inflated view.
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

public final class ItemFocusStatisticsRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimes;

  private ItemFocusStatisticsRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDuration, @NonNull TextView tvTime, @NonNull TextView tvTimes) {
    this.rootView = rootView;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
    this.tvTimes = tvTimes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusStatisticsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusStatisticsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.item_focus_statistics_record, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusStatisticsRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks go tv_duration, then tv_time, then tv_times; if tv_duration is absent the block
      // exits at once with id equal to R.id.tv_duration, and the other two are not searched.
      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = rootView.findViewById(id);
      if (tvTimes == null) {
        break missingId;
      }

      // Runs only when all three views were found; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new ItemFocusStatisticsRecordBinding((RelativeLayout) rootView, tvDuration, tvTime,
          tvTimes);
    }
    // Looks up the name of the id left by the break for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
