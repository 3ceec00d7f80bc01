/*
 * Binds item_focus_statistics_record_head, a RelativeLayout root whose three TextViews tvDuration,
 * tvTime and tvTimes use the same ids and types as ItemFocusStatisticsRecordBinding but come from
 * a different layout file. inflate creates the tree and hands its root to bind, which checks each
 * child in turn and throws on the first one that is missing.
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

public final class ItemFocusStatisticsRecordHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimes;

  private ItemFocusStatisticsRecordHeadBinding(@NonNull RelativeLayout rootView,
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
  public static ItemFocusStatisticsRecordHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusStatisticsRecordHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the result, so bind works on the right
    // view.
    View root = inflater.inflate(R.layout.item_focus_statistics_record_head, parent, false);
    // A true flag needs a non-null parent for the direct addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusStatisticsRecordHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so the failing id survives the break; with tv_duration
      // and tv_time found but tv_times absent, id ends as R.id.tv_times.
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

      // Reached only after all three lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new ItemFocusStatisticsRecordHeadBinding((RelativeLayout) rootView, tvDuration, tvTime,
          tvTimes);
    }
    // The failing id is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
