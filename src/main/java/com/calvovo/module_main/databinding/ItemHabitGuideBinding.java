/*
 * Binds the item_habit_guide layout, a LinearLayout root with two images and two texts. bind
 * resolves the four children in a fixed order and returns a binding holding them. If one is
 * absent, it throws with that view's resource name. Both inflate overloads produce a new view tree
 * and pass it straight to bind.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class ItemHabitGuideBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot, cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imLogo;

  @NonNull
  public final ImageView imSelect;

  @NonNull
  public final TextView imSubTitle;

  @NonNull
  public final TextView imTitle;

  private ItemHabitGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView imLogo,
      @NonNull ImageView imSelect, @NonNull TextView imSubTitle, @NonNull TextView imTitle) {
    this.rootView = rootView;
    this.imLogo = imLogo;
    this.imSelect = imSelect;
    this.imSubTitle = imSubTitle;
    this.imTitle = imTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHabitGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHabitGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false in the inflater so the returned view is always the layout root. A true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_habit_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHabitGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run im_logo, im_select, im_subTitle, im_title, and id is updated before each
    // one. A missing im_select leaves id equal to R.id.im_select and skips the last two lookups.
    missingId: {
      id = R.id.im_logo;
      ImageView imLogo = rootView.findViewById(id);
      if (imLogo == null) {
        break missingId;
      }

      id = R.id.im_select;
      ImageView imSelect = rootView.findViewById(id);
      if (imSelect == null) {
        break missingId;
      }

      id = R.id.im_subTitle;
      TextView imSubTitle = rootView.findViewById(id);
      if (imSubTitle == null) {
        break missingId;
      }

      id = R.id.im_title;
      TextView imTitle = rootView.findViewById(id);
      if (imTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A child view or a different container throws
      // ClassCastException here.
      return new ItemHabitGuideBinding((LinearLayout) rootView, imLogo, imSelect, imSubTitle,
          imTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
