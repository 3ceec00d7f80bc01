/*
 * Binds the appwidget_addschedule_floatingview layout, whose only view is an ImageView root. bind
 * checks the root for null and then casts it; that same object is stored as both rootView and
 * infoText.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class AppwidgetAddscheduleFloatingviewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView infoText;

  private AppwidgetAddscheduleFloatingviewBinding(@NonNull ImageView rootView,
      @NonNull ImageView infoText) {
    this.rootView = rootView;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetAddscheduleFloatingviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetAddscheduleFloatingviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appwidget_addschedule_floatingview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetAddscheduleFloatingviewBinding bind(@NonNull View rootView) {
    // The check is explicit because no findViewById call here would fail first on a null root; the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup: the cast throws ClassCastException if the layout's top view is not an ImageView.
    ImageView infoText = (ImageView) rootView;

    return new AppwidgetAddscheduleFloatingviewBinding((ImageView) rootView, infoText);
  }
}
