/*
 * Binds the item_day_search_empty layout to its LinearLayout root and two required TextViews,
 * month and tvName. bind looks them up in that order and throws naming the first absent ID; both
 * inflate overloads delegate to it.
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

public final class ItemDaySearchEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView tvName;

  private ItemDaySearchEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView month,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.month = month;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDaySearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDaySearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps its layout params and returns the item's
    // own root for bind.
    View root = inflater.inflate(R.layout.item_day_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDaySearchEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before the search so the error path can name it.
      id = R.id.month;
      TextView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast fails if the layout root is not a
      // LinearLayout.
      return new ItemDaySearchEmptyBinding((LinearLayout) rootView, month, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
