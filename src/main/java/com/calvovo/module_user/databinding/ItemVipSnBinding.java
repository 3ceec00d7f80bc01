/*
 * Gives typed access to the views of the item_vip_sn layout: a FrameLayout, an ImageView and two
 * TextViews under a LinearLayout root. inflate builds the layout and passes its root to bind. bind
 * resolves the four views by id in order and throws on the first one that is absent. findViewById
 * searches the whole subtree below the root, so each view is found however deeply it is nested.
 */
package com.calvovo.module_user.databinding;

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

import com.calvovo.module_user.R;

public final class ItemVipSnBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot, for adding the item to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a FrameLayout in the layout, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout qcFlUserLogo;

  @NonNull
  public final ImageView qcImgUserLogo;

  @NonNull
  public final TextView qcTvNum;

  @NonNull
  public final TextView qcTvState;

  private ItemVipSnBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout qcFlUserLogo,
      @NonNull ImageView qcImgUserLogo, @NonNull TextView qcTvNum, @NonNull TextView qcTvState) {
    this.rootView = rootView;
    this.qcFlUserLogo = qcFlUserLogo;
    this.qcImgUserLogo = qcImgUserLogo;
    this.qcTvNum = qcTvNum;
    this.qcTvState = qcTvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipSnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipSnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the flag below; parent supplies only layout params, and it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vip_sn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipSnBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so after a break id still names the view that was not
    // found.
    missingId: {
      id = R.id.qc_fl_user_logo;
      FrameLayout qcFlUserLogo = (FrameLayout) rootView.findViewById(id);
      if (qcFlUserLogo == null) {
        break missingId;
      }

      id = R.id.qc_img_user_logo;
      ImageView qcImgUserLogo = (ImageView) rootView.findViewById(id);
      if (qcImgUserLogo == null) {
        break missingId;
      }

      id = R.id.qc_tv_num;
      TextView qcTvNum = (TextView) rootView.findViewById(id);
      if (qcTvNum == null) {
        break missingId;
      }

      id = R.id.qc_tv_state;
      TextView qcTvState = (TextView) rootView.findViewById(id);
      if (qcTvState == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemVipSnBinding((LinearLayout) rootView, qcFlUserLogo, qcImgUserLogo, qcTvNum,
          qcTvState);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
