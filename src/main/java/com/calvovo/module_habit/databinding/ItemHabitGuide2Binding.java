/*
 * Binds the guide item layout, a FrameLayout holding a logo image, a selection image and title and
 * subtitle texts. inflate creates the layout unattached, optionally adds it to the parent, and
 * then calls bind. bind looks up the four children in order and builds the binding once all are
 * found, otherwise it throws naming the first one missing.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_habit.R;

public final class ItemHabitGuide2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imLogo;

  /**
   * Although the names of imSubTitle and imTitle begin with "im", they are TextViews; only imLogo
   * and imSelect are ImageViews.
   */
  @NonNull
  public final ImageView imSelect;

  @NonNull
  public final TextView imSubTitle;

  @NonNull
  public final TextView imTitle;

  private ItemHabitGuide2Binding(@NonNull FrameLayout rootView, @NonNull ImageView imLogo,
      @NonNull ImageView imSelect, @NonNull TextView imSubTitle, @NonNull TextView imTitle) {
    this.rootView = rootView;
    this.imLogo = imLogo;
    this.imSelect = imSelect;
    this.imSubTitle = imSubTitle;
    this.imTitle = imTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHabitGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHabitGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the inflated root is returned. Manual attachment needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_habit_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHabitGuide2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.im_logo;
      ImageView imLogo = (ImageView) rootView.findViewById(id);
      if (imLogo == null) {
        break missingId;
      }

      id = R.id.im_select;
      ImageView imSelect = (ImageView) rootView.findViewById(id);
      if (imSelect == null) {
        break missingId;
      }

      // The resource ID uses camel case (im_subTitle), so it must be referenced with that exact
      // spelling.
      id = R.id.im_subTitle;
      TextView imSubTitle = (TextView) rootView.findViewById(id);
      if (imSubTitle == null) {
        break missingId;
      }

      id = R.id.im_title;
      TextView imTitle = (TextView) rootView.findViewById(id);
      if (imTitle == null) {
        break missingId;
      }

      return new ItemHabitGuide2Binding((FrameLayout) rootView, imLogo, imSelect, imSubTitle,
          imTitle);
    }
    // The id variable was last set by the failing lookup. For example, if im_title alone is
    // missing, the three earlier lookups pass and the message names im_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
