package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

/**
 * A view binding class for the layout file {@link R.layout#schedule_item_add_remindtime}.
 */
@SuppressWarnings("all")
public final class ScheduleItemAddRemindtimeBinding implements ViewBinding {
  /**
   * The layout's root is a single TextView, so rootView and tvRemindTime always refer to the same
   * object.
   */
  @NonNull
  private final TextView rootView;

  /**
   * The view for layout file {@link
   * R.layout#schedule_item_add_remindtime}.
   */
  @NonNull
  public final TextView tvRemindTime;

  private ScheduleItemAddRemindtimeBinding(@NonNull TextView rootView,
      @NonNull TextView tvRemindTime) {
    this.rootView = rootView;
    this.tvRemindTime = tvRemindTime;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout file associated with this view binding.
   */
  @NonNull
  public static ScheduleItemAddRemindtimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout file associated with this view binding.
   */
  @NonNull
  public static ScheduleItemAddRemindtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. It gets parent only to build layout params, and
    // attaching happens below. This is because inflating with attach set returns the parent
    // instead of the new view, and bind needs the new view.
    View root = inflater.inflate(R.layout.schedule_item_add_remindtime, parent, false);
    // parent may be null only while attachToParent is false; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view associated with this view binding.
   */
  @NonNull
  public static ScheduleItemAddRemindtimeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the given view is not a TextView.
    TextView tvRemindTime = (TextView) rootView;
    return new ScheduleItemAddRemindtimeBinding((TextView) rootView, tvRemindTime);
  }
}
