/*
 * Binds the four required views of activity_select_application_guide to final fields on a
 * RelativeLayout root. inflate creates the tree and passes it to bind, which looks up each id in a
 * fixed order and throws on the first one that is absent. An instance therefore exists only with
 * all four views present.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class ActivitySelectApplicationGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView guideRv;

  /**
   * Typed as RelativeLayout, the same type as the root, but it is a looked-up child, not the root
   * itself.
   */
  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView skipTv;

  @NonNull
  public final TextView startBtn;

  private ActivitySelectApplicationGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView guideRv, @NonNull RelativeLayout rlTop, @NonNull TextView skipTv,
      @NonNull TextView startBtn) {
    this.rootView = rootView;
    this.guideRv = guideRv;
    this.rlTop = rlTop;
    this.skipTv = skipTv;
    this.startBtn = startBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectApplicationGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectApplicationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams; bind needs the inflated root, which
    // inflate with attach true would replace by the parent.
    View root = inflater.inflate(R.layout.activity_select_application_guide, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectApplicationGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // guide_rv is checked first, so if it and start_btn are both absent the error names
      // guide_rv.
      id = R.id.guide_rv;
      RecyclerView guideRv = rootView.findViewById(id);
      if (guideRv == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.skip_tv;
      TextView skipTv = rootView.findViewById(id);
      if (skipTv == null) {
        break missingId;
      }

      id = R.id.start_btn;
      TextView startBtn = rootView.findViewById(id);
      if (startBtn == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException only after
      // every lookup has succeeded.
      return new ActivitySelectApplicationGuideBinding((RelativeLayout) rootView, guideRv, rlTop,
          skipTv, startBtn);
    }
    // Converts the id of the first absent view into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
