/*
 * Binds the item_impression layout, a LinearLayout root holding an icon, a date text, an
 * impression text and a line view. Inflation and binding are split so a view that is already
 * inflated, such as a recycled item, can go straight to bind. bind looks up the four children in
 * order and refuses to build the object unless every one exists.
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

public final class ItemImpressionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvImpress;

  @NonNull
  public final View viewLine;

  private ItemImpressionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvDate, @NonNull TextView tvImpress, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDate = tvDate;
    this.tvImpress = tvImpress;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImpressionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root are not applied until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImpressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the inflated root, which bind then casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.item_impression, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImpressionBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before each lookup, so when a break happens it holds exactly
    // the id that returned null.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_impress;
      TextView tvImpress = rootView.findViewById(id);
      if (tvImpress == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the root of the bound view to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ItemImpressionBinding((LinearLayout) rootView, ivIcon, tvDate, tvImpress,
          viewLine);
    }
    // Example: if tv_date is missing, the search stops there, tv_impress and view_line are never
    // checked, and the message names tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
