/*
 * Wraps an app widget layout whose root holds a single list, giving callers a typed lvToday field
 * and the root. Both inflate methods end in bind, which looks up the list and throws a
 * NullPointerException naming the ID if the list is absent.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class AppWidgetEverythingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvToday;

  private AppWidgetEverythingBinding(@NonNull LinearLayout rootView, @NonNull ListView lvToday) {
    this.rootView = rootView;
    this.lvToday = lvToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetEverythingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetEverythingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always the layout root that bind
    // expects. Attaching happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.app_widget_everything, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetEverythingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.lv_today;
      ListView lvToday = rootView.findViewById(id);
      if (lvToday == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the list is found, so a missing list is
      // reported before a root of the wrong type would fail with ClassCastException.
      return new AppWidgetEverythingBinding((LinearLayout) rootView, lvToday);
    }
    // id is the ID whose lookup returned null, resolved to its package:type/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
