/*
 * Binds five views of the item_addschedule_success layout, including an ExpandAnimationLayout, to
 * final fields under a LinearLayout root. The inflate overloads inflate that layout and pass the
 * tree to bind. bind looks up item_addsuccess_expandlayout, then the frame, icon, subtitle and
 * title in that order, stopping at the first missing id. It returns a binding only when all five
 * are present, otherwise it throws naming the missing one.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.addschedule.widget.ExpandAnimationLayout;

public final class ItemAddscheduleSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandAnimationLayout itemAddsuccessExpandlayout;

  @NonNull
  public final FrameLayout itemAddsuccessFl;

  @NonNull
  public final ImageView itemAddsuccessIcon;

  @NonNull
  public final TextView itemAddsuccessSubtitle;

  @NonNull
  public final TextView itemAddsuccessTitle;

  private ItemAddscheduleSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandAnimationLayout itemAddsuccessExpandlayout,
      @NonNull FrameLayout itemAddsuccessFl, @NonNull ImageView itemAddsuccessIcon,
      @NonNull TextView itemAddsuccessSubtitle, @NonNull TextView itemAddsuccessTitle) {
    this.rootView = rootView;
    this.itemAddsuccessExpandlayout = itemAddsuccessExpandlayout;
    this.itemAddsuccessFl = itemAddsuccessFl;
    this.itemAddsuccessIcon = itemAddsuccessIcon;
    this.itemAddsuccessSubtitle = itemAddsuccessSubtitle;
    this.itemAddsuccessTitle = itemAddsuccessTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddscheduleSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attach; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddscheduleSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the manual addView below does, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_addschedule_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddscheduleSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.item_addsuccess_expandlayout;
      // The view under this id must be an ExpandAnimationLayout or one of its subclasses; any
      // other class throws a ClassCastException here instead of the missing-view message.
      ExpandAnimationLayout itemAddsuccessExpandlayout = rootView.findViewById(id);
      if (itemAddsuccessExpandlayout == null) {
        break missingId;
      }

      id = R.id.item_addsuccess_fl;
      // Searched only after the expand layout was found, so with both views absent the error names
      // item_addsuccess_expandlayout.
      FrameLayout itemAddsuccessFl = rootView.findViewById(id);
      if (itemAddsuccessFl == null) {
        break missingId;
      }

      id = R.id.item_addsuccess_icon;
      ImageView itemAddsuccessIcon = rootView.findViewById(id);
      if (itemAddsuccessIcon == null) {
        break missingId;
      }

      id = R.id.item_addsuccess_subtitle;
      TextView itemAddsuccessSubtitle = rootView.findViewById(id);
      if (itemAddsuccessSubtitle == null) {
        break missingId;
      }

      id = R.id.item_addsuccess_title;
      TextView itemAddsuccessTitle = rootView.findViewById(id);
      if (itemAddsuccessTitle == null) {
        break missingId;
      }

      // The constructor is reached only after all five lookups succeed; the root cast fails with a
      // ClassCastException if the layout root is not a LinearLayout.
      return new ItemAddscheduleSuccessBinding((LinearLayout) rootView,
          itemAddsuccessExpandlayout, itemAddsuccessFl, itemAddsuccessIcon,
          itemAddsuccessSubtitle, itemAddsuccessTitle);
    }
    // Example: with the icon present but item_addsuccess_subtitle missing, id is
    // R.id.item_addsuccess_subtitle, so the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
