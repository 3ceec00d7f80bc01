/*
 * Binds the item_achievement_info layout: an ImageView and three TextViews under a LinearLayout
 * root. inflate builds the tree and hands it to bind. bind looks up the four ids in order and
 * either returns a binding with all of them set or throws, naming the first id it could not find.
 */
package com.calvovo.module_baike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_baike.R;

/**
 * Uses the same four ids as ItemAchievementListBinding, but its root is a LinearLayout, so a tree
 * from one layout cannot be bound by the other's bind.
 */
public final class ItemAchievementInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImgLogo;

  @NonNull
  public final TextView qcTvDesc;

  @NonNull
  public final TextView qcTvName;

  @NonNull
  public final TextView qcTvTime;

  private ItemAchievementInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView qcImgLogo,
      @NonNull TextView qcTvDesc, @NonNull TextView qcTvName, @NonNull TextView qcTvTime) {
    this.rootView = rootView;
    this.qcImgLogo = qcImgLogo;
    this.qcTvDesc = qcTvDesc;
    this.qcTvName = qcTvName;
    this.qcTvTime = qcTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchievementInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAchievementInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as the inflated layout rather than the parent the inflater would otherwise
    // return.
    View root = inflater.inflate(R.layout.item_achievement_info, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAchievementInfoBinding bind(@NonNull View rootView) {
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

      // The cast requires the root element to be a LinearLayout. A FrameLayout root throws
      // ClassCastException here even if all four ids were found.
      return new ItemAchievementInfoBinding((LinearLayout) rootView, qcImgLogo, qcTvDesc, qcTvName,
          qcTvTime);
    }
    // Example: if qc_img_logo is present but qc_tv_desc is absent, id holds R.id.qc_tv_desc when
    // the block is left, and its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
