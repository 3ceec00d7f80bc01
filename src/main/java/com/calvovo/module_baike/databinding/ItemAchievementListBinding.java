/*
 * Binds the item_achievement_list layout: an ImageView and three TextViews under a FrameLayout
 * root. inflate creates the tree and hands it to bind. bind checks the four ids in order and
 * either returns a binding with every field set or throws a NullPointerException naming the first
 * missing id.
 */
package com.calvovo.module_baike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_baike.R;

public final class ItemAchievementListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView qcImgLogo;

  @NonNull
  public final TextView qcTvDesc;

  @NonNull
  public final TextView qcTvName;

  @NonNull
  public final TextView qcTvTime;

  private ItemAchievementListBinding(@NonNull FrameLayout rootView, @NonNull ImageView qcImgLogo,
      @NonNull TextView qcTvDesc, @NonNull TextView qcTvName, @NonNull TextView qcTvTime) {
    this.rootView = rootView;
    this.qcImgLogo = qcImgLogo;
    this.qcTvDesc = qcTvDesc;
    this.qcTvName = qcTvName;
    this.qcTvTime = qcTvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchievementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAchievementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as the inflated layout rather than the parent the inflater would otherwise
    // return.
    View root = inflater.inflate(R.layout.item_achievement_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAchievementListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.qc_img_logo;
      ImageView qcImgLogo = rootView.findViewById(id);
      if (qcImgLogo == null) {
        break missingId;
      }

      id = R.id.qc_tv_desc;
      TextView qcTvDesc = rootView.findViewById(id);
      if (qcTvDesc == null) {
        break missingId;
      }

      id = R.id.qc_tv_name;
      TextView qcTvName = rootView.findViewById(id);
      if (qcTvName == null) {
        break missingId;
      }

      id = R.id.qc_tv_time;
      TextView qcTvTime = rootView.findViewById(id);
      if (qcTvTime == null) {
        break missingId;
      }

      // The cast requires the root element to be a FrameLayout. A LinearLayout root throws
      // ClassCastException here even if every id was found.
      return new ItemAchievementListBinding((FrameLayout) rootView, qcImgLogo, qcTvDesc, qcTvName,
          qcTvTime);
    }
    // Example: if the first three ids are found but qc_tv_time is absent, id holds
    // R.id.qc_tv_time, and that resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
