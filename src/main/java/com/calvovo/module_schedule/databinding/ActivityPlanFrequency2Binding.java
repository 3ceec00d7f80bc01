/*
 * Binds the views of the activity_plan_frequency2 layout, a LinearLayout root holding a
 * CusRepeatPickerV2 and five other children, into one object of final fields. inflate creates the
 * tree and delegates to bind. bind looks up each child by id and, if one is missing, fails with
 * its name rather than returning a partial binding.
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
import com.calvovo.module_schedule.widght.CusRepeatPickerV2;

public final class ActivityPlanFrequency2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CusRepeatPickerV2 cpSettingFreq;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout noticeLinear;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after every lookup has succeeded, so the root and all six child fields
   * are non-null.
   */
  private ActivityPlanFrequency2Binding(@NonNull LinearLayout rootView,
      @NonNull CusRepeatPickerV2 cpSettingFreq, @NonNull LinearLayout llTime,
      @NonNull LinearLayout noticeLinear, @NonNull TextView tvNotice, @NonNull TextView tvSave,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cpSettingFreq = cpSettingFreq;
    this.llTime = llTime;
    this.noticeLinear = noticeLinear;
    this.tvNotice = tvNotice;
    this.tvSave = tvSave;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanFrequency2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout params the root declares in the layout
    // file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanFrequency2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; attaching afterwards keeps
    // bind working on that root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_plan_frequency2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanFrequency2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // A failed lookup jumps past the return and leaves id on the missing view; for example, if
    // notice_linear is found but tv_notice is not, the error names tv_notice.
    missingId: {
      id = R.id.cp_setting_freq;
      CusRepeatPickerV2 cpSettingFreq = rootView.findViewById(id);
      if (cpSettingFreq == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.notice_linear;
      LinearLayout noticeLinear = rootView.findViewById(id);
      if (noticeLinear == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActivityPlanFrequency2Binding((LinearLayout) rootView, cpSettingFreq, llTime,
          noticeLinear, tvNotice, tvSave, tvTime);
    }
    // Resolves the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
