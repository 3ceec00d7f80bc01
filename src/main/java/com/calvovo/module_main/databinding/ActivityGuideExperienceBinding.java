/*
 * Binds the activity_guide_experience layout to final fields. Its FrameLayout root contains a
 * LinearLayout, a nested FrameLayout, three TextViews and a BottomMenuFactory view. inflate
 * creates the tree and defers to bind, which looks up six ids in order and either returns a filled
 * instance or throws with the name of the first missing id. The fields are final, so a view
 * replaced in the tree later is not reflected in them.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;
import com.calvovo.ui.bottompopupmenu.BottomMenuFactory;

public final class ActivityGuideExperienceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout baseTitleBar;

  /**
   * Typed as BottomMenuFactory, so the view under edit_more_menu_factory must be that class or a
   * subclass, or the cast in bind throws.
   */
  @NonNull
  public final BottomMenuFactory editMoreMenuFactory;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvNext;

  private ActivityGuideExperienceBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout baseTitleBar, @NonNull BottomMenuFactory editMoreMenuFactory,
      @NonNull FrameLayout flContent, @NonNull TextView rightText, @NonNull TextView titleText,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.editMoreMenuFactory = editMoreMenuFactory;
    this.flContent = flContent;
    this.rightText = rightText;
    this.titleText = titleText;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the FrameLayout root itself; attachment, if requested,
    // happens through addView with a parent that must be non-null.
    View root = inflater.inflate(R.layout.activity_guide_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideExperienceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = (LinearLayout) rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      // Only the lookup and cast happen here; the view is stored as found, with nothing configured
      // on it.
      id = R.id.edit_more_menu_factory;
      BottomMenuFactory editMoreMenuFactory = (BottomMenuFactory) rootView.findViewById(id);
      if (editMoreMenuFactory == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = (TextView) rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; it is checked only after all six
      // children were found.
      return new ActivityGuideExperienceBinding((FrameLayout) rootView, baseTitleBar,
          editMoreMenuFactory, flContent, rightText, titleText, tvNext);
    }
    // Converts the id of the failed lookup into its resource name so the exception says which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
