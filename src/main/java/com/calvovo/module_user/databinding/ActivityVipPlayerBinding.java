/*
 * Turns the activity_vip_player layout into a holder of five typed views plus its root. inflate
 * builds the tree and hands it to bind, which casts the root, then looks up four children by id in
 * a fixed order and stops at the first one missing. The fields are final and set once in the
 * private constructor, so an instance exists only when every view was found.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.module_user.R;

public final class ActivityVipPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root itself, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout drawerLayout;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final TextView openVipTv;

  @NonNull
  public final TextView tvBtnTry;

  private ActivityVipPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout drawerLayout, @NonNull ImageView imClose,
      @NonNull ViewPager mViewPager, @NonNull TextView openVipTv, @NonNull TextView tvBtnTry) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.imClose = imClose;
    this.mViewPager = mViewPager;
    this.openVipTv = openVipTv;
    this.tvBtnTry = tvBtnTry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here; attaching is a separate step below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout drawerLayout = (RelativeLayout) rootView;

      id = R.id.im_close;
      ImageView imClose = rootView.findViewById(id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.open_vip_tv;
      TextView openVipTv = rootView.findViewById(id);
      if (openVipTv == null) {
        break missingId;
      }

      id = R.id.tv_btn_try;
      TextView tvBtnTry = rootView.findViewById(id);
      if (tvBtnTry == null) {
        break missingId;
      }

      return new ActivityVipPlayerBinding((RelativeLayout) rootView, drawerLayout, imClose,
          mViewPager, openVipTv, tvBtnTry);
    }
    // Here id holds the last id tried: if mViewPager is absent, im_close has already passed and
    // the message ends with the full resource name of mViewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
