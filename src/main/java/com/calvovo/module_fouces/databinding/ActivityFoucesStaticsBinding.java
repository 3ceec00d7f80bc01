/*
 * Binds the activity_fouces_statics layout, rooted at a LinearLayout, to five typed child fields,
 * including a DragParentFrameLayout and a ViewPagerAndIndexFactory. The inflate overloads build
 * the tree and delegate to bind. bind resolves the five children by id in a fixed order and
 * constructs the binding only if none is absent.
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

import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.module_fouces.R;
import com.calvovo.ui.pagerandindex.ViewPagerAndIndexFactory;

public final class ActivityFoucesStaticsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final DragParentFrameLayout flGridParent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPagerAndIndexFactory vpviewpager;

  private ActivityFoucesStaticsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar,
      @NonNull DragParentFrameLayout flGridParent, @NonNull TextView titleText,
      @NonNull ViewPagerAndIndexFactory vpviewpager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.flGridParent = flGridParent;
    this.titleText = titleText;
    this.vpviewpager = vpviewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoucesStaticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoucesStaticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so bind receives the inflated root itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_fouces_statics, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoucesStaticsBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its resource name.
    int id;
    // The lookup order decides which absent view is reported: back_button is checked first and
    // vpviewpager last.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.fl_grid_parent;
      DragParentFrameLayout flGridParent = rootView.findViewById(id);
      if (flGridParent == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vpviewpager;
      ViewPagerAndIndexFactory vpviewpager = rootView.findViewById(id);
      if (vpviewpager == null) {
        break missingId;
      }

      // Every child was found by here, but the root cast can still fail with ClassCastException if
      // the layout's top element is not a LinearLayout.
      return new ActivityFoucesStaticsBinding((LinearLayout) rootView, backButton, baseTitleBar,
          flGridParent, titleText, vpviewpager);
    }
    // getResourceName gives the package:type/entry form of the id recorded by the last step before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
