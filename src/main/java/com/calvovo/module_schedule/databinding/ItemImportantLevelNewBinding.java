/*
 * Wraps the item_important_level_new layout in typed references to its icon, select mark, tip text
 * and RelativeLayout root. Both inflate overloads end in bind, which resolves every child once up
 * front so callers read the final fields rather than searching the tree again. If any required
 * child is absent, bind throws instead of returning a half-filled object.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemImportantLevelNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvImportantIcon;

  @NonNull
  public final ImageView imvImportantSelect;

  @NonNull
  public final RelativeLayout llImportantOne;

  @NonNull
  public final TextView tvImportantTips;

  private ItemImportantLevelNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imvImportantIcon, @NonNull ImageView imvImportantSelect,
      @NonNull RelativeLayout llImportantOne, @NonNull TextView tvImportantTips) {
    this.rootView = rootView;
    this.imvImportantIcon = imvImportantIcon;
    this.imvImportantSelect = imvImportantSelect;
    this.llImportantOne = llImportantOne;
    this.tvImportantTips = tvImportantTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImportantLevelNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_* attributes have nothing to be resolved against
    // and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportantLevelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so this call returns the layout root rather than
    // the parent, and bind always receives the root it expects.
    View root = inflater.inflate(R.layout.item_important_level_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImportantLevelNewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first child that was not found.
    int id;
    missingId: {
      id = R.id.imv_important_icon;
      ImageView imvImportantIcon = rootView.findViewById(id);
      if (imvImportantIcon == null) {
        break missingId;
      }

      id = R.id.imv_important_select;
      ImageView imvImportantSelect = rootView.findViewById(id);
      if (imvImportantSelect == null) {
        break missingId;
      }

      // The root doubles as llImportantOne, so no lookup can fail here; a root that is not a
      // RelativeLayout throws ClassCastException instead.
      RelativeLayout llImportantOne = (RelativeLayout) rootView;

      id = R.id.tv_important_tips;
      TextView tvImportantTips = rootView.findViewById(id);
      if (tvImportantTips == null) {
        break missingId;
      }

      return new ItemImportantLevelNewBinding((RelativeLayout) rootView, imvImportantIcon,
          imvImportantSelect, llImportantOne, tvImportantTips);
    }
    // Example: with imv_important_select absent, id still equals R.id.imv_important_select and the
    // message ends in its package:id/imv_important_select name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
