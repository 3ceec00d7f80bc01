/*
 * Binds the class-schedule widget item, a LinearLayout root holding an image and three text views
 * for class name, time and subject number. inflate creates the layout and hands its root to bind,
 * which resolves the children by id and throws on the first one missing. The root is exposed both
 * through getRoot and as qcLlParent.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemClassScheduleWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, set by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final LinearLayout qcLlParent;

  @NonNull
  public final ImageView qcTvClassIv;

  @NonNull
  public final TextView qcTvClassName;

  @NonNull
  public final TextView qcTvClassTime;

  @NonNull
  public final TextView tvSubjectNo;

  private ItemClassScheduleWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout qcLlParent, @NonNull ImageView qcTvClassIv,
      @NonNull TextView qcTvClassName, @NonNull TextView qcTvClassTime,
      @NonNull TextView tvSubjectNo) {
    this.rootView = rootView;
    this.qcLlParent = qcLlParent;
    this.qcTvClassIv = qcTvClassIv;
    this.qcTvClassName = qcTvClassName;
    this.qcTvClassTime = qcTvClassTime;
    this.tvSubjectNo = tvSubjectNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassScheduleWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassScheduleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false; addView below does the attaching, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_class_schedule_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassScheduleWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself, so this entry never breaks to the error path. id is still
      // unassigned here, which Java accepts because every break follows an assignment to id.
      LinearLayout qcLlParent = (LinearLayout) rootView;

      id = R.id.qc_tv_class_iv;
      ImageView qcTvClassIv = rootView.findViewById(id);
      if (qcTvClassIv == null) {
        break missingId;
      }

      id = R.id.qc_tv_class_name;
      TextView qcTvClassName = rootView.findViewById(id);
      if (qcTvClassName == null) {
        break missingId;
      }

      id = R.id.qc_tv_class_time;
      TextView qcTvClassTime = rootView.findViewById(id);
      if (qcTvClassTime == null) {
        break missingId;
      }

      id = R.id.tv_subject_no;
      TextView tvSubjectNo = rootView.findViewById(id);
      if (tvSubjectNo == null) {
        break missingId;
      }

      return new ItemClassScheduleWidgetBinding((LinearLayout) rootView, qcLlParent, qcTvClassIv,
          qcTvClassName, qcTvClassTime, tvSubjectNo);
    }
    // For example, a missing qc_tv_class_time leaves id at R.id.qc_tv_class_time, whose resource
    // name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
