/*
 * Wraps the inflated error layout of an app widget so callers reach its text view through a typed
 * field instead of repeated lookups. Either inflate method builds the view tree and passes it to
 * bind, which checks the required child and builds the wrapper. bind can also be called directly
 * on a tree inflated elsewhere.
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

public final class AppWidgetErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appwidgetRefreshLl;

  @NonNull
  public final TextView appwidgetRefreshTododataTv;

  private AppWidgetErrorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appwidgetRefreshLl, @NonNull TextView appwidgetRefreshTododataTv) {
    this.rootView = rootView;
    this.appwidgetRefreshLl = appwidgetRefreshLl;
    this.appwidgetRefreshTododataTv = appwidgetRefreshTododataTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can use its layout parameters. Attaching is done
    // by hand below because attaching here would return the parent, and bind needs the inflated
    // root.
    View root = inflater.inflate(R.layout.app_widget_error_layout, parent, false);
    // A true attachToParent needs a non-null parent, since parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetErrorLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The root itself serves as appwidgetRefreshLl, so both fields point to one object. This
      // cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view message.
      LinearLayout appwidgetRefreshLl = (LinearLayout) rootView;

      id = R.id.appwidget_refresh_tododata_tv;
      TextView appwidgetRefreshTododataTv = rootView.findViewById(id);
      if (appwidgetRefreshTododataTv == null) {
        break missingId;
      }

      return new AppWidgetErrorLayoutBinding((LinearLayout) rootView, appwidgetRefreshLl,
          appwidgetRefreshTododataTv);
    }
    // id still holds the ID of the lookup that failed, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
