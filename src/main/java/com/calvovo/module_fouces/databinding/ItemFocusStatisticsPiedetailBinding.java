/*
 * Binds item_focus_statistics_piedetail, a LinearLayout root with the ImageView ivColor and the
 * TextViews tvPercent, tvTime and tvTitle. inflate creates the tree and hands it to bind, which
 * finds the four children in order and throws on the first one absent. The fields are final and
 * assigned once, so a binding always refers to the views of the one tree it was built from.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;

public final class ItemFocusStatisticsPiedetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemFocusStatisticsPiedetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivColor, @NonNull TextView tvPercent, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivColor = ivColor;
    this.tvPercent = tvPercent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusStatisticsPiedetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusStatisticsPiedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_focus_statistics_piedetail, parent, false);
    // Only safe with a non-null parent, which then receives the view through addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusStatisticsPiedetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before every lookup; e.g. with iv_color and tv_percent found and tv_time
      // absent, the block exits with id equal to R.id.tv_time and tv_title is never searched.
      id = R.id.iv_color;
      ImageView ivColor = rootView.findViewById(id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Last of the four lookups; passing it means all required children exist.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ItemFocusStatisticsPiedetailBinding((LinearLayout) rootView, ivColor, tvPercent,
          tvTime, tvTitle);
    }
    // Converts the remembered id into its resource name so the exception identifies which child is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
