/*
 * Holds the two TextViews of the activity_first_guide_header layout beside its RelativeLayout
 * root, found once by bind after either inflate overload builds the tree. bind checks
 * guide_sub_title, then guide_title, and throws a NullPointerException naming whichever is missing
 * first.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class ActivityFirstGuideHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView guideSubTitle;

  @NonNull
  public final TextView guideTitle;

  private ActivityFirstGuideHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView guideSubTitle, @NonNull TextView guideTitle) {
    this.rootView = rootView;
    this.guideSubTitle = guideSubTitle;
    this.guideTitle = guideTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstGuideHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstGuideHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a caller who wants the header attached must pass
    // attachToParent true together with a non-null parent.
    View root = inflater.inflate(R.layout.activity_first_guide_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstGuideHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the whole subtree under the root, so both TextViews may sit at any
      // depth, not only as direct children.
      id = R.id.guide_sub_title;
      TextView guideSubTitle = (TextView) rootView.findViewById(id);
      if (guideSubTitle == null) {
        break missingId;
      }

      id = R.id.guide_title;
      TextView guideTitle = (TextView) rootView.findViewById(id);
      if (guideTitle == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ActivityFirstGuideHeaderBinding((RelativeLayout) rootView, guideSubTitle,
          guideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
