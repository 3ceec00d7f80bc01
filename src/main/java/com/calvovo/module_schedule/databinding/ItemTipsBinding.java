/*
 * Gives typed access to the item_tips layout, whose LinearLayout root is also exposed as llTips
 * beside one TextView. bind reuses the root for llTips and looks up only tv_picker_tips, so the
 * exception path can report only that view.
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

public final class ItemTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView tvPickerTips;

  private ItemTipsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTips,
      @NonNull TextView tvPickerTips) {
    this.rootView = rootView;
    this.llTips = llTips;
    this.tvPickerTips = tvPickerTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a true flag is handled by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself is used, so no lookup or null check is needed, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llTips = (LinearLayout) rootView;

      // This is the only assignment to id, so when the break fires id always names tv_picker_tips.
      id = R.id.tv_picker_tips;
      TextView tvPickerTips = rootView.findViewById(id);
      if (tvPickerTips == null) {
        break missingId;
      }

      // llTips and the returned root are the same object.
      return new ItemTipsBinding((LinearLayout) rootView, llTips, tvPickerTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
