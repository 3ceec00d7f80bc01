/*
 * Wraps the activity_weixin_notice layout: inflate builds the view tree and passes its root to
 * bind, which finds each required child by id and hands them all to the private constructor. The
 * result exposes the children as final public fields and the LinearLayout root through getRoot.
 * The title bar is bound through AllUiBaseTitlebarBinding, so its own children are reached via
 * baseTitleBar. A layout that lacks any listed id makes bind throw instead of returning a partly
 * filled object.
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
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.module_user.R;

public final class ActivityWeixinNoticeBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding, not a raw View, built in bind from the view with id base_titleBar.
   */
  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  @NonNull
  public final ImageView imvSwitch;

  @NonNull
  public final LinearLayout llBandWeixin;

  @NonNull
  public final LinearLayout llGuanhzuWeixin;

  @NonNull
  public final LinearLayout llLine1;

  @NonNull
  public final LinearLayout llLine2;

  @NonNull
  public final TextView tvGuanzhu;

  @NonNull
  public final TextView tvLiucheng;

  @NonNull
  public final TextView tvNoticedetail;

  @NonNull
  public final TextView tvNoticetitle;

  @NonNull
  public final TextView tvWeixin;

  @NonNull
  public final TextView tvYulan;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found in the tree.
   */
  private ActivityWeixinNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull ImageView imvSwitch,
      @NonNull LinearLayout llBandWeixin, @NonNull LinearLayout llGuanhzuWeixin,
      @NonNull LinearLayout llLine1, @NonNull LinearLayout llLine2, @NonNull TextView tvGuanzhu,
      @NonNull TextView tvLiucheng, @NonNull TextView tvNoticedetail,
      @NonNull TextView tvNoticetitle, @NonNull TextView tvWeixin, @NonNull TextView tvYulan) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.imvSwitch = imvSwitch;
    this.llBandWeixin = llBandWeixin;
    this.llGuanhzuWeixin = llGuanhzuWeixin;
    this.llLine1 = llLine1;
    this.llLine2 = llLine2;
    this.tvGuanzhu = tvGuanzhu;
    this.tvLiucheng = tvLiucheng;
    this.tvNoticedetail = tvNoticedetail;
    this.tvNoticetitle = tvNoticetitle;
    this.tvWeixin = tvWeixin;
    this.tvYulan = tvYulan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeixinNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeixinNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the inflater can build matching layout params, but attachToRoot stays
    // false and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_weixin_notice, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWeixinNoticeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first gap, so with both ll_line1 and
      // tv_yulan absent the message names only ll_line1.
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // The title bar's own binding resolves its children inside the included view, not across the
      // whole screen.
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      id = R.id.imv_switch;
      // If a view with this id exists but is not an ImageView, the cast throws ClassCastException
      // rather than the exception below.
      ImageView imvSwitch = (ImageView) rootView.findViewById(id);
      if (imvSwitch == null) {
        break missingId;
      }

      id = R.id.ll_bandWeixin;
      LinearLayout llBandWeixin = (LinearLayout) rootView.findViewById(id);
      if (llBandWeixin == null) {
        break missingId;
      }

      id = R.id.ll_guanhzuWeixin;
      LinearLayout llGuanhzuWeixin = (LinearLayout) rootView.findViewById(id);
      if (llGuanhzuWeixin == null) {
        break missingId;
      }

      id = R.id.ll_line1;
      LinearLayout llLine1 = (LinearLayout) rootView.findViewById(id);
      if (llLine1 == null) {
        break missingId;
      }

      id = R.id.ll_line2;
      LinearLayout llLine2 = (LinearLayout) rootView.findViewById(id);
      if (llLine2 == null) {
        break missingId;
      }

      id = R.id.tv_guanzhu;
      TextView tvGuanzhu = (TextView) rootView.findViewById(id);
      if (tvGuanzhu == null) {
        break missingId;
      }

      id = R.id.tv_liucheng;
      TextView tvLiucheng = (TextView) rootView.findViewById(id);
      if (tvLiucheng == null) {
        break missingId;
      }

      id = R.id.tv_noticedetail;
      TextView tvNoticedetail = (TextView) rootView.findViewById(id);
      if (tvNoticedetail == null) {
        break missingId;
      }

      id = R.id.tv_noticetitle;
      TextView tvNoticetitle = (TextView) rootView.findViewById(id);
      if (tvNoticetitle == null) {
        break missingId;
      }

      id = R.id.tv_weixin;
      TextView tvWeixin = (TextView) rootView.findViewById(id);
      if (tvWeixin == null) {
        break missingId;
      }

      id = R.id.tv_yulan;
      TextView tvYulan = (TextView) rootView.findViewById(id);
      if (tvYulan == null) {
        break missingId;
      }

      // Assumes the layout's top element is a LinearLayout; another root type fails here with
      // ClassCastException.
      return new ActivityWeixinNoticeBinding((LinearLayout) rootView, binding_baseTitleBar, imvSwitch,
          llBandWeixin, llGuanhzuWeixin, llLine1, llLine2, tvGuanzhu, tvLiucheng, tvNoticedetail,
          tvNoticetitle, tvWeixin, tvYulan);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the id as written in resources rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
