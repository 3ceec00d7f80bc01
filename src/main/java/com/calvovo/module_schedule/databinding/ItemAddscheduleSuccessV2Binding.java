/*
 * Binds the root LinearLayout and three children of the item_addschedule_success_v2 layout to
 * final fields. The inflate overloads hand the inflated tree to bind. bind takes the root itself
 * as itemAddsuccessExpandlayout, then finds the icon, subtitle and title by id in that order. It
 * returns a binding only if all three are found, and otherwise throws naming the first absent id.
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

public final class ItemAddscheduleSuccessV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemAddsuccessExpandlayout;

  @NonNull
  public final ImageView itemAddsuccessIcon;

  @NonNull
  public final TextView itemAddsuccessSubtitle;

  @NonNull
  public final TextView itemAddsuccessTitle;

  private ItemAddscheduleSuccessV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemAddsuccessExpandlayout, @NonNull ImageView itemAddsuccessIcon,
      @NonNull TextView itemAddsuccessSubtitle, @NonNull TextView itemAddsuccessTitle) {
    this.rootView = rootView;
    this.itemAddsuccessExpandlayout = itemAddsuccessExpandlayout;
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
  public static ItemAddscheduleSuccessV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddscheduleSuccessV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_addschedule_success_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddscheduleSuccessV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      // Taken from the root with no id check and before id is first set; every break below runs
      // after id is assigned, so the error path never reads id unset. A root that is not a
      // LinearLayout throws a ClassCastException here.
      LinearLayout itemAddsuccessExpandlayout = (LinearLayout) rootView;

      id = R.id.item_addsuccess_icon;
      // The first id-checked lookup, so a layout without item_addsuccess_icon is reported by that
      // name, whatever else is missing.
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

      return new ItemAddscheduleSuccessV2Binding((LinearLayout) rootView,
          itemAddsuccessExpandlayout, itemAddsuccessIcon, itemAddsuccessSubtitle,
          itemAddsuccessTitle);
    }
    // Example: icon and subtitle present, title absent gives id R.id.item_addsuccess_title and a
    // message ending with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
