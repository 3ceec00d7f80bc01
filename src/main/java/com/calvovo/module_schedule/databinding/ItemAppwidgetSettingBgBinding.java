/*
 * Binds the four ImageViews of the item_appwidget_setting_bg layout, under a FrameLayout root, to
 * final fields. The inflate overloads inflate that layout and pass the tree to bind. bind looks up
 * item_appwidget_add, item_appwidget_del, item_appwidget_setting_check_iv and
 * item_appwidget_setting_iv in that order. It builds the binding only when all four exist, and
 * otherwise throws naming the first missing id.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemAppwidgetSettingBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemAppwidgetAdd;

  @NonNull
  public final ImageView itemAppwidgetDel;

  @NonNull
  public final ImageView itemAppwidgetSettingCheckIv;

  @NonNull
  public final ImageView itemAppwidgetSettingIv;

  private ItemAppwidgetSettingBgBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemAppwidgetAdd, @NonNull ImageView itemAppwidgetDel,
      @NonNull ImageView itemAppwidgetSettingCheckIv, @NonNull ImageView itemAppwidgetSettingIv) {
    this.rootView = rootView;
    this.itemAppwidgetAdd = itemAppwidgetAdd;
    this.itemAppwidgetDel = itemAppwidgetDel;
    this.itemAppwidgetSettingCheckIv = itemAppwidgetSettingCheckIv;
    this.itemAppwidgetSettingIv = itemAppwidgetSettingIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppwidgetSettingBgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppwidgetSettingBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the addView below does, and it requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_appwidget_setting_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppwidgetSettingBgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.item_appwidget_add;
      // Lookups stop at the first miss, so if several ids are absent the error always names the
      // earliest one in this order.
      ImageView itemAppwidgetAdd = rootView.findViewById(id);
      if (itemAppwidgetAdd == null) {
        break missingId;
      }

      id = R.id.item_appwidget_del;
      ImageView itemAppwidgetDel = rootView.findViewById(id);
      if (itemAppwidgetDel == null) {
        break missingId;
      }

      id = R.id.item_appwidget_setting_check_iv;
      // Must resolve to an ImageView; a view of another class under this id throws a
      // ClassCastException instead of the missing-view message.
      ImageView itemAppwidgetSettingCheckIv = rootView.findViewById(id);
      if (itemAppwidgetSettingCheckIv == null) {
        break missingId;
      }

      id = R.id.item_appwidget_setting_iv;
      ImageView itemAppwidgetSettingIv = rootView.findViewById(id);
      if (itemAppwidgetSettingIv == null) {
        break missingId;
      }

      // Reached only after all four lookups pass; the cast fails with a ClassCastException if the
      // layout root is not a FrameLayout.
      return new ItemAppwidgetSettingBgBinding((FrameLayout) rootView, itemAppwidgetAdd,
          itemAppwidgetDel, itemAppwidgetSettingCheckIv, itemAppwidgetSettingIv);
    }
    // Example: if item_appwidget_add and item_appwidget_del are found but
    // item_appwidget_setting_check_iv is not, id holds that check view's id, and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
