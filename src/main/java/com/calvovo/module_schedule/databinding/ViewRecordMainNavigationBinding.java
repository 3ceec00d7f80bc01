/*
 * Holds typed references to the views of the view_record_main_navigation layout so callers reach
 * them without their own lookups. Either inflate overload builds the layout from the resource and
 * hands the new root to bind. bind can also be called directly on a view that was inflated
 * elsewhere. bind looks up each child by ID in a fixed order, stops at the first one that is
 * absent and throws with that ID's resource name; only when every lookup succeeds does it call the
 * private constructor. The root must be a LinearLayout, and it is stored twice: as the value of
 * getRoot and as viewRecordNavigationLl.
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

public final class ViewRecordMainNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewNavigationIcon1;

  @NonNull
  public final ImageView viewNavigationIcon2;

  @NonNull
  public final ImageView viewNavigationIcon3;

  @NonNull
  public final ImageView viewNavigationIcon4;

  @NonNull
  public final LinearLayout viewNavigationLayout1;

  @NonNull
  public final LinearLayout viewNavigationLayout2;

  @NonNull
  public final LinearLayout viewNavigationLayout3;

  @NonNull
  public final LinearLayout viewNavigationLayout4;

  @NonNull
  public final TextView viewNavigationText1;

  @NonNull
  public final TextView viewNavigationText2;

  @NonNull
  public final TextView viewNavigationText3;

  @NonNull
  public final TextView viewNavigationText4;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking up a child, so
   * this is the one field that can never be reported missing.
   */
  @NonNull
  public final LinearLayout viewRecordNavigationLl;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores them.
   */
  private ViewRecordMainNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView viewNavigationIcon1, @NonNull ImageView viewNavigationIcon2,
      @NonNull ImageView viewNavigationIcon3, @NonNull ImageView viewNavigationIcon4,
      @NonNull LinearLayout viewNavigationLayout1, @NonNull LinearLayout viewNavigationLayout2,
      @NonNull LinearLayout viewNavigationLayout3, @NonNull LinearLayout viewNavigationLayout4,
      @NonNull TextView viewNavigationText1, @NonNull TextView viewNavigationText2,
      @NonNull TextView viewNavigationText3, @NonNull TextView viewNavigationText4,
      @NonNull LinearLayout viewRecordNavigationLl) {
    this.rootView = rootView;
    this.viewNavigationIcon1 = viewNavigationIcon1;
    this.viewNavigationIcon2 = viewNavigationIcon2;
    this.viewNavigationIcon3 = viewNavigationIcon3;
    this.viewNavigationIcon4 = viewNavigationIcon4;
    this.viewNavigationLayout1 = viewNavigationLayout1;
    this.viewNavigationLayout2 = viewNavigationLayout2;
    this.viewNavigationLayout3 = viewNavigationLayout3;
    this.viewNavigationLayout4 = viewNavigationLayout4;
    this.viewNavigationText1 = viewNavigationText1;
    this.viewNavigationText2 = viewNavigationText2;
    this.viewNavigationText3 = viewNavigationText3;
    this.viewNavigationText4 = viewNavigationText4;
    this.viewRecordNavigationLl = viewRecordNavigationLl;
  }

  /**
   * Returns the LinearLayout root, the view a caller adds to a hierarchy or sets as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordMainNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordMainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned View is the layout root itself; parent only supplies
    // layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.view_record_main_navigation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same lookups whether the root came from here or from elsewhere.
    return bind(root);
  }

  @NonNull
  public static ViewRecordMainNavigationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that failed, which
    // skips the return; the code after the block is reached only through a break.
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the first; for
      // example, if icon2 and text4 are both missing, the message names view_navigation_icon2.
      id = R.id.view_navigation_icon1;
      ImageView viewNavigationIcon1 = rootView.findViewById(id);
      if (viewNavigationIcon1 == null) {
        break missingId;
      }

      id = R.id.view_navigation_icon2;
      ImageView viewNavigationIcon2 = rootView.findViewById(id);
      if (viewNavigationIcon2 == null) {
        break missingId;
      }

      id = R.id.view_navigation_icon3;
      ImageView viewNavigationIcon3 = rootView.findViewById(id);
      if (viewNavigationIcon3 == null) {
        break missingId;
      }

      id = R.id.view_navigation_icon4;
      ImageView viewNavigationIcon4 = rootView.findViewById(id);
      if (viewNavigationIcon4 == null) {
        break missingId;
      }

      id = R.id.view_navigation_layout1;
      LinearLayout viewNavigationLayout1 = rootView.findViewById(id);
      if (viewNavigationLayout1 == null) {
        break missingId;
      }

      id = R.id.view_navigation_layout2;
      LinearLayout viewNavigationLayout2 = rootView.findViewById(id);
      if (viewNavigationLayout2 == null) {
        break missingId;
      }

      id = R.id.view_navigation_layout3;
      LinearLayout viewNavigationLayout3 = rootView.findViewById(id);
      if (viewNavigationLayout3 == null) {
        break missingId;
      }

      id = R.id.view_navigation_layout4;
      LinearLayout viewNavigationLayout4 = rootView.findViewById(id);
      if (viewNavigationLayout4 == null) {
        break missingId;
      }

      id = R.id.view_navigation_text1;
      TextView viewNavigationText1 = rootView.findViewById(id);
      if (viewNavigationText1 == null) {
        break missingId;
      }

      id = R.id.view_navigation_text2;
      TextView viewNavigationText2 = rootView.findViewById(id);
      if (viewNavigationText2 == null) {
        break missingId;
      }

      id = R.id.view_navigation_text3;
      TextView viewNavigationText3 = rootView.findViewById(id);
      if (viewNavigationText3 == null) {
        break missingId;
      }

      id = R.id.view_navigation_text4;
      TextView viewNavigationText4 = rootView.findViewById(id);
      if (viewNavigationText4 == null) {
        break missingId;
      }

      // No lookup here; the cast throws ClassCastException if the layout's root is not a
      // LinearLayout.
      LinearLayout viewRecordNavigationLl = (LinearLayout) rootView;

      // Reached only after all twelve child lookups returned non-null views.
      return new ViewRecordMainNavigationBinding((LinearLayout) rootView, viewNavigationIcon1,
          viewNavigationIcon2, viewNavigationIcon3, viewNavigationIcon4, viewNavigationLayout1,
          viewNavigationLayout2, viewNavigationLayout3, viewNavigationLayout4, viewNavigationText1,
          viewNavigationText2, viewNavigationText3, viewNavigationText4, viewRecordNavigationLl);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message; it
    // throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports a layout that lacks a required view, and its message tells
    // the caller which ID is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
