/*
 * Gives typed access to the six child views of layout_guide_alarm_clock under a LinearLayout root.
 * The inflate overloads create the layout and delegate to bind. bind searches the tree for each id
 * in turn and stops at the first that is absent; otherwise it wraps the root and the six views in
 * a new instance.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class LayoutGuideAlarmClockBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView qcImgClockLogo;

  @NonNull
  public final ImageView qcImgSwitch;

  @NonNull
  public final TextView qcTvClockFrequency;

  @NonNull
  public final TextView qcTvClockName;

  @NonNull
  public final TextView qcTvClockTime;

  private LayoutGuideAlarmClockBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull ImageView qcImgClockLogo, @NonNull ImageView qcImgSwitch,
      @NonNull TextView qcTvClockFrequency, @NonNull TextView qcTvClockName,
      @NonNull TextView qcTvClockTime) {
    this.rootView = rootView;
    this.line = line;
    this.qcImgClockLogo = qcImgClockLogo;
    this.qcImgSwitch = qcImgSwitch;
    this.qcTvClockFrequency = qcTvClockFrequency;
    this.qcTvClockName = qcTvClockName;
    this.qcTvClockTime = qcTvClockTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root stays detached from any container.
   */
  @NonNull
  public static LayoutGuideAlarmClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build the root's layout parameters from it even when
   * attachToParent is false. When attachToParent is true the root is added with addView, so parent
   * must be non-null then.
   */
  @NonNull
  public static LayoutGuideAlarmClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guide_alarm_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideAlarmClockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and id holds the id last searched: if only qc_tv_clock_time
      // were absent, five views would be found before the break, with id equal to
      // R.id.qc_tv_clock_time.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.qc_img_clock_logo;
      // findViewById returns a view of whatever class the layout declares, so a mismatched type
      // fails this cast with ClassCastException rather than the missing-view exception.
      ImageView qcImgClockLogo = (ImageView) rootView.findViewById(id);
      if (qcImgClockLogo == null) {
        break missingId;
      }

      id = R.id.qc_img_switch;
      ImageView qcImgSwitch = (ImageView) rootView.findViewById(id);
      if (qcImgSwitch == null) {
        break missingId;
      }

      id = R.id.qc_tv_clock_frequency;
      TextView qcTvClockFrequency = (TextView) rootView.findViewById(id);
      if (qcTvClockFrequency == null) {
        break missingId;
      }

      id = R.id.qc_tv_clock_name;
      TextView qcTvClockName = (TextView) rootView.findViewById(id);
      if (qcTvClockName == null) {
        break missingId;
      }

      id = R.id.qc_tv_clock_time;
      TextView qcTvClockTime = (TextView) rootView.findViewById(id);
      if (qcTvClockTime == null) {
        break missingId;
      }

      return new LayoutGuideAlarmClockBinding((LinearLayout) rootView, line, qcImgClockLogo,
          qcImgSwitch, qcTvClockFrequency, qcTvClockName, qcTvClockTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException carrying the resource name, not as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
