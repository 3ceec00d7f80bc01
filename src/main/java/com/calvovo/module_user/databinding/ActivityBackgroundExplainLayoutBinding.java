/*
 * Wraps the activity_background_explain_layout view tree, whose root is a ConstraintLayout, in a
 * binding with one field per required child: a text view, a ViewPager, three indicator ImageViews
 * and their LinearLayout container. inflate creates the tree and hands it to bind, and bind can
 * also be called directly on a tree that already exists. The fields only reference views in the
 * hierarchy under getRoot and are set once in the private constructor.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.module_user.R;

public final class ActivityBackgroundExplainLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView explainTv;

  @NonNull
  public final ViewPager explainVp;

  /**
   * indicatorIv1 to indicatorIv3 are separate fields, and bind checks each one on its own, so a
   * layout missing any one of them fails to bind even if the other two exist.
   */
  @NonNull
  public final ImageView indicatorIv1;

  @NonNull
  public final ImageView indicatorIv2;

  @NonNull
  public final ImageView indicatorIv3;

  @NonNull
  public final LinearLayout indicatorLy;

  private ActivityBackgroundExplainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView explainTv, @NonNull ViewPager explainVp,
      @NonNull ImageView indicatorIv1, @NonNull ImageView indicatorIv2,
      @NonNull ImageView indicatorIv3, @NonNull LinearLayout indicatorLy) {
    this.rootView = rootView;
    this.explainTv = explainTv;
    this.explainVp = explainVp;
    this.indicatorIv1 = indicatorIv1;
    this.indicatorIv2 = indicatorIv2;
    this.indicatorIv3 = indicatorIv3;
    this.indicatorLy = indicatorLy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundExplainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundExplainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_background_explain_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundExplainLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order, so if several ids are missing, the error names the first one:
      // explain_tv before explain_vp, and so on.
      id = R.id.explain_tv;
      TextView explainTv = rootView.findViewById(id);
      if (explainTv == null) {
        break missingId;
      }

      id = R.id.explain_vp;
      ViewPager explainVp = rootView.findViewById(id);
      if (explainVp == null) {
        break missingId;
      }

      id = R.id.indicator_iv1;
      ImageView indicatorIv1 = rootView.findViewById(id);
      if (indicatorIv1 == null) {
        break missingId;
      }

      id = R.id.indicator_iv2;
      ImageView indicatorIv2 = rootView.findViewById(id);
      if (indicatorIv2 == null) {
        break missingId;
      }

      id = R.id.indicator_iv3;
      ImageView indicatorIv3 = rootView.findViewById(id);
      if (indicatorIv3 == null) {
        break missingId;
      }

      id = R.id.indicator_ly;
      LinearLayout indicatorLy = rootView.findViewById(id);
      if (indicatorLy == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, and only
      // after all six children were found.
      return new ActivityBackgroundExplainLayoutBinding((ConstraintLayout) rootView, explainTv,
          explainVp, indicatorIv1, indicatorIv2, indicatorIv3, indicatorLy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
