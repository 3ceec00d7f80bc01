package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

/**
 * A view binding class for the layout file {@link R.layout#todo_app_widget}.
 */
@SuppressWarnings("all")
public final class TodoAppWidgetBinding implements ViewBinding {
  /**
   * Binding for the widget layout. Eleven views are held, and appwidgetTodoBg is the LinearLayout
   * root itself rather than a looked-up child.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view for layout file {@link
   * R.layout#todo_app_widget}.
   */
  @NonNull
  public final LinearLayout appwidgetEmptyView;

  /**
   * The view for layout file {@link
   * R.layout#todo_app_widget}.
   */
  @NonNull
  public final LinearLayout appwidgetListLl;

  /**
   * The view for layout file {@link
   * R.layout#todo_app_widget}.
   */
  @NonNull
  public final LinearLayout appwidgetRefreshLl;

  /**
   * The view for layout file {@link
   * R.layout#todo_app_widget}.
   */
  @NonNull
  public final TextView appwidgetRefreshTododataTv;

  /**
   * The view for layout file {@link
   * R.layout#todo_app_widget}.
   */
  @NonNull
  public final LinearLayout appwidgetTodoBg;

  /**
   * The view for layout file {@link
   * R.layout#todo_app_widget}.
   */
  @NonNull
  public final ImageView ivAddSchedule;

  /**
   * The view for layout file {@link
   * R.layout#todo_app_widget}.
   */
  @NonNull
  public final ImageView ivSetting;

  /**
   * The view for layout file {@link
   * R.layout#todo_app_widget}.
   */
  @NonNull
  public final ListView lvSchedule;

  /**
   * The view for layout file {@link
   * R.layout#todo_app_widget}.
   */
  @NonNull
  public final TextView tvCount;

  /**
   * The view for layout file {@link
   * R.layout#todo_app_widget}.
   */
  @NonNull
  public final TextView tvMonth;

  /**
   * The view for layout file {@link
   * R.layout#todo_app_widget}.
   */
  @NonNull
  public final TextView tvUnfinish;

  private TodoAppWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appwidgetEmptyView, @NonNull LinearLayout appwidgetListLl,
      @NonNull LinearLayout appwidgetRefreshLl, @NonNull TextView appwidgetRefreshTododataTv,
      @NonNull LinearLayout appwidgetTodoBg, @NonNull ImageView ivAddSchedule,
      @NonNull ImageView ivSetting, @NonNull ListView lvSchedule, @NonNull TextView tvCount,
      @NonNull TextView tvMonth, @NonNull TextView tvUnfinish) {
    this.rootView = rootView;
    this.appwidgetEmptyView = appwidgetEmptyView;
    this.appwidgetListLl = appwidgetListLl;
    this.appwidgetRefreshLl = appwidgetRefreshLl;
    this.appwidgetRefreshTododataTv = appwidgetRefreshTododataTv;
    this.appwidgetTodoBg = appwidgetTodoBg;
    this.ivAddSchedule = ivAddSchedule;
    this.ivSetting = ivSetting;
    this.lvSchedule = lvSchedule;
    this.tvCount = tvCount;
    this.tvMonth = tvMonth;
    this.tvUnfinish = tvUnfinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of the layout file associated with this view binding.
   */
  @NonNull
  public static TodoAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of the layout file associated with this view binding.
   */
  @NonNull
  public static TodoAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below so bind receives the widget
    // root and not parent.
    View root = inflater.inflate(R.layout.todo_app_widget, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view associated with this view binding.
   */
  @NonNull
  public static TodoAppWidgetBinding bind(@NonNull View rootView) {
    // id keeps the ID of the latest lookup, so the error after the block names the first absent
    // view.
    int id;
    // Lookups follow field order and stop at the first null; later missing views are not reported.
    missingId: {
      id = R.id.appwidget_empty_view;
      LinearLayout appwidgetEmptyView = rootView.findViewById(id);
      if (appwidgetEmptyView == null) {
        break missingId;
      }

      id = R.id.appwidget_list_ll;
      LinearLayout appwidgetListLl = rootView.findViewById(id);
      if (appwidgetListLl == null) {
        break missingId;
      }

      id = R.id.appwidget_refresh_ll;
      LinearLayout appwidgetRefreshLl = rootView.findViewById(id);
      if (appwidgetRefreshLl == null) {
        break missingId;
      }

      id = R.id.appwidget_refresh_tododata_tv;
      TextView appwidgetRefreshTododataTv = rootView.findViewById(id);
      if (appwidgetRefreshTododataTv == null) {
        break missingId;
      }

      // This field is the root, so no lookup is made and id is not updated. A non-LinearLayout
      // root throws ClassCastException here rather than a missing-view error.
      LinearLayout appwidgetTodoBg = (LinearLayout) rootView;

      id = R.id.iv_add_schedule;
      ImageView ivAddSchedule = rootView.findViewById(id);
      if (ivAddSchedule == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.lv_schedule;
      // A view under this ID that is not a ListView throws ClassCastException on assignment.
      ListView lvSchedule = rootView.findViewById(id);
      if (lvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_unfinish;
      TextView tvUnfinish = rootView.findViewById(id);
      if (tvUnfinish == null) {
        break missingId;
      }

      // The root cast is repeated here, so rootView and appwidgetTodoBg always refer to the same
      // object.
      return new TodoAppWidgetBinding((LinearLayout) rootView, appwidgetEmptyView, appwidgetListLl,
          appwidgetRefreshLl, appwidgetRefreshTododataTv, appwidgetTodoBg, ivAddSchedule, ivSetting,
          lvSchedule, tvCount, tvMonth, tvUnfinish);
    }
    // Converts the numeric ID into its resource name so the failure message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
