/*
 * Binds layout_monthly_content: a BgRelativeLayout root with the ll_schedule LinearLayout, the
 * tv_aunt_point FrameLayout, two ImageViews, the solar, lunar and rest-day TextViews, and eight
 * schedule TextViews numbered 1 to 8. inflate builds the tree and hands it to bind, which looks
 * each child up by id in declaration order and stops at the first one that is absent. The root
 * doubles as rlContainor, so that field needs no lookup. Callers get a binding whose sixteen
 * public fields are all non-null, or an exception naming the missing id.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_month.widget.BgRelativeLayout;
import com.calvovo.module_schedule.R;

public final class LayoutMonthlyContentBinding implements ViewBinding {
  @NonNull
  private final BgRelativeLayout rootView;

  @NonNull
  public final LinearLayout llSchedule;

  @NonNull
  public final BgRelativeLayout rlContainor;

  @NonNull
  public final FrameLayout tvAuntPoint;

  @NonNull
  public final ImageView tvBirthday;

  @NonNull
  public final TextView tvLunar;

  @NonNull
  public final ImageView tvPoint;

  @NonNull
  public final TextView tvRestday;

  /**
   * tvSchedule1 to tvSchedule8 are eight separate fields rather than an array, so code that fills
   * them must address each one by name. bind requires all eight ids to be present.
   */
  @NonNull
  public final TextView tvSchedule1;

  @NonNull
  public final TextView tvSchedule2;

  @NonNull
  public final TextView tvSchedule3;

  @NonNull
  public final TextView tvSchedule4;

  @NonNull
  public final TextView tvSchedule5;

  @NonNull
  public final TextView tvSchedule6;

  @NonNull
  public final TextView tvSchedule7;

  @NonNull
  public final TextView tvSchedule8;

  @NonNull
  public final TextView tvSolar;

  /**
   * The constructor is private, so instances come only from bind, which has already confirmed that
   * every argument is non-null.
   */
  private LayoutMonthlyContentBinding(@NonNull BgRelativeLayout rootView,
      @NonNull LinearLayout llSchedule, @NonNull BgRelativeLayout rlContainor,
      @NonNull FrameLayout tvAuntPoint, @NonNull ImageView tvBirthday, @NonNull TextView tvLunar,
      @NonNull ImageView tvPoint, @NonNull TextView tvRestday, @NonNull TextView tvSchedule1,
      @NonNull TextView tvSchedule2, @NonNull TextView tvSchedule3, @NonNull TextView tvSchedule4,
      @NonNull TextView tvSchedule5, @NonNull TextView tvSchedule6, @NonNull TextView tvSchedule7,
      @NonNull TextView tvSchedule8, @NonNull TextView tvSolar) {
    this.rootView = rootView;
    this.llSchedule = llSchedule;
    this.rlContainor = rlContainor;
    this.tvAuntPoint = tvAuntPoint;
    this.tvBirthday = tvBirthday;
    this.tvLunar = tvLunar;
    this.tvPoint = tvPoint;
    this.tvRestday = tvRestday;
    this.tvSchedule1 = tvSchedule1;
    this.tvSchedule2 = tvSchedule2;
    this.tvSchedule3 = tvSchedule3;
    this.tvSchedule4 = tvSchedule4;
    this.tvSchedule5 = tvSchedule5;
    this.tvSchedule6 = tvSchedule6;
    this.tvSchedule7 = tvSchedule7;
    this.tvSchedule8 = tvSchedule8;
    this.tvSolar = tvSolar;
  }

  @Override
  @NonNull
  public BgRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMonthlyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMonthlyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching builds its layout params and still returns root
    // rather than parent. If attachToParent is true, parent must be non-null for the manual
    // addView.
    View root = inflater.inflate(R.layout.layout_monthly_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMonthlyContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // ll_schedule is checked first, so when it is absent the exception names it even if later
      // ids are also missing.
      id = R.id.ll_schedule;
      LinearLayout llSchedule = rootView.findViewById(id);
      if (llSchedule == null) {
        break missingId;
      }

      // rlContainor is the root itself, cast without a lookup, so this step can never break out. A
      // root of another type throws a ClassCastException here once ll_schedule has been found.
      BgRelativeLayout rlContainor = (BgRelativeLayout) rootView;

      id = R.id.tv_aunt_point;
      FrameLayout tvAuntPoint = rootView.findViewById(id);
      if (tvAuntPoint == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      ImageView tvBirthday = rootView.findViewById(id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_lunar;
      TextView tvLunar = rootView.findViewById(id);
      if (tvLunar == null) {
        break missingId;
      }

      id = R.id.tv_point;
      ImageView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_restday;
      TextView tvRestday = rootView.findViewById(id);
      if (tvRestday == null) {
        break missingId;
      }

      // The eight schedule TextViews are resolved in numeric order. A layout with fewer than eight
      // of them cannot be bound at all.
      id = R.id.tv_schedule_1;
      TextView tvSchedule1 = rootView.findViewById(id);
      if (tvSchedule1 == null) {
        break missingId;
      }

      id = R.id.tv_schedule_2;
      TextView tvSchedule2 = rootView.findViewById(id);
      if (tvSchedule2 == null) {
        break missingId;
      }

      id = R.id.tv_schedule_3;
      TextView tvSchedule3 = rootView.findViewById(id);
      if (tvSchedule3 == null) {
        break missingId;
      }

      id = R.id.tv_schedule_4;
      TextView tvSchedule4 = rootView.findViewById(id);
      if (tvSchedule4 == null) {
        break missingId;
      }

      id = R.id.tv_schedule_5;
      TextView tvSchedule5 = rootView.findViewById(id);
      if (tvSchedule5 == null) {
        break missingId;
      }

      id = R.id.tv_schedule_6;
      TextView tvSchedule6 = rootView.findViewById(id);
      if (tvSchedule6 == null) {
        break missingId;
      }

      id = R.id.tv_schedule_7;
      TextView tvSchedule7 = rootView.findViewById(id);
      if (tvSchedule7 == null) {
        break missingId;
      }

      id = R.id.tv_schedule_8;
      TextView tvSchedule8 = rootView.findViewById(id);
      if (tvSchedule8 == null) {
        break missingId;
      }

      id = R.id.tv_solar;
      TextView tvSolar = rootView.findViewById(id);
      if (tvSolar == null) {
        break missingId;
      }

      // The first argument and rlContainor are the same rootView, so both root fields point at one
      // view.
      return new LayoutMonthlyContentBinding((BgRelativeLayout) rootView, llSchedule, rlContainor,
          tvAuntPoint, tvBirthday, tvLunar, tvPoint, tvRestday, tvSchedule1, tvSchedule2, tvSchedule3,
          tvSchedule4, tvSchedule5, tvSchedule6, tvSchedule7, tvSchedule8, tvSolar);
    }
    // id holds the first id whose lookup returned null, so its resource name identifies exactly
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
