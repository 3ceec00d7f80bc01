/*
 * Binds the activity_fouces_finish_one layout: inflate builds the view tree and passes its root to
 * bind, which fetches eight child views by ID and stores them, with the root, in final fields
 * through a private constructor. A lookup that finds nothing stops bind with a
 * NullPointerException naming the ID, so any binding it returns has every field filled.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;
import com.calvovo.widget.view.WaggleImageView;

public final class ActivityFoucesFinishOneBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it received to RelativeLayout to set it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final TextView imFinish;

  /**
   * Typed as a plain ImageView, so bind accepts any ImageView or subclass under im_svgaimageview.
   */
  @NonNull
  public final ImageView imSvgaimageview;

  @NonNull
  public final WaggleImageView qcImgBg;

  @NonNull
  public final TextView tvLong;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ActivityFoucesFinishOneBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout baseTitleBar, @NonNull TextView imFinish,
      @NonNull ImageView imSvgaimageview, @NonNull WaggleImageView qcImgBg,
      @NonNull TextView tvLong, @NonNull TextView tvMore, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.imFinish = imFinish;
    this.imSvgaimageview = imSvgaimageview;
    this.qcImgBg = qcImgBg;
    this.tvLong = tvLong;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, leaving the root detached and without parent layout
   * parameters.
   */
  @NonNull
  public static ActivityFoucesFinishOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoucesFinishOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, comes back for bind; with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_fouces_finish_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also callable on a root inflated elsewhere from this layout, which must be a RelativeLayout.
   */
  @NonNull
  public static ActivityFoucesFinishOneBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one ends in an exception naming its ID.
    int id;
    // A failed check breaks out with id holding that check's ID; for example, a missing tv_more
    // leaves id at R.id.tv_more after the five earlier checks have passed.
    missingId: {
      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.im_finish;
      TextView imFinish = rootView.findViewById(id);
      if (imFinish == null) {
        break missingId;
      }

      id = R.id.im_svgaimageview;
      ImageView imSvgaimageview = rootView.findViewById(id);
      if (imSvgaimageview == null) {
        break missingId;
      }

      id = R.id.qc_img_bg;
      WaggleImageView qcImgBg = rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.tv_long;
      TextView tvLong = rootView.findViewById(id);
      if (tvLong == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActivityFoucesFinishOneBinding((RelativeLayout) rootView, baseTitleBar, imFinish,
          imSvgaimageview, qcImgBg, tvLong, tvMore, tvName, tvTime);
    }
    // Only reached after a break; the resource name of the failed ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
