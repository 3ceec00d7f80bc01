/*
 * Binds the activity_fouces_guide layout: inflate builds the tree and bind looks up four child
 * views by ID, then stores them and the RelativeLayout root through a private constructor. bind
 * either returns a binding with every field set or throws an exception naming the first ID it
 * could not find.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ActivityFoucesGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView imSvgaimageview;

  @NonNull
  public final LinearLayout llLinear1;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvNotice;

  private ActivityFoucesGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull SVGAImageView imSvgaimageview, @NonNull LinearLayout llLinear1,
      @NonNull TextView tvKnow, @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.imSvgaimageview = imSvgaimageview;
    this.llLinear1 = llLinear1;
    this.tvKnow = tvKnow;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoucesGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoucesGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so inflate returns the layout's own root for bind; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_fouces_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a RelativeLayout, since it is cast to one at construction.
   */
  @NonNull
  public static ActivityFoucesGuideBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one ends in an exception naming its ID.
    int id;
    // Checks run in field order; if both tv_know and tv_notice are missing, tv_know is the one
    // reported because its break comes first.
    missingId: {
      id = R.id.im_svgaimageview;
      // Each typed assignment casts the found view, so a view of a different class under this ID
      // throws ClassCastException.
      SVGAImageView imSvgaimageview = rootView.findViewById(id);
      if (imSvgaimageview == null) {
        break missingId;
      }

      id = R.id.ll_linear1;
      LinearLayout llLinear1 = rootView.findViewById(id);
      if (llLinear1 == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = rootView.findViewById(id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      return new ActivityFoucesGuideBinding((RelativeLayout) rootView, imSvgaimageview, llLinear1,
          tvKnow, tvNotice);
    }
    // id holds the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
