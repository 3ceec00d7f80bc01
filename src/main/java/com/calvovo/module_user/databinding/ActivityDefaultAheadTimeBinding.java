/*
 * Wraps the activity_default_ahead_time layout in typed fields, with a LinearLayout root. The
 * fields cover a nested title bar binding, an image view, two LinearLayouts, a NestedScrollView, a
 * RecyclerView and three text views. inflate produces the view tree and bind resolves the ids one
 * by one in declaration order. A fully resolved set goes to the private constructor. Otherwise the
 * first unresolved id is reported in a NullPointerException.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.module_user.R;

public final class ActivityDefaultAheadTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  @NonNull
  public final ImageView imvSwitch;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final NestedScrollView nsvMenu;

  @NonNull
  public final LinearLayout rlSettingDaily;

  @NonNull
  public final RecyclerView rvAheadtime;

  @NonNull
  public final TextView tvNoticeDetail;

  /**
   * A different view from tvNoticeDetail: it is looked up by tv_noticedetail, while that field
   * uses tv_notice_detail. The layout must contain both ids.
   */
  @NonNull
  public final TextView tvNoticedetail;

  @NonNull
  public final TextView tvNoticetitle;

  /**
   * Reached only from bind, after all nine lookups have returned non-null views.
   */
  private ActivityDefaultAheadTimeBinding(@NonNull LinearLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull ImageView imvSwitch,
      @NonNull LinearLayout llEdit, @NonNull NestedScrollView nsvMenu,
      @NonNull LinearLayout rlSettingDaily, @NonNull RecyclerView rvAheadtime,
      @NonNull TextView tvNoticeDetail, @NonNull TextView tvNoticedetail,
      @NonNull TextView tvNoticetitle) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.imvSwitch = imvSwitch;
    this.llEdit = llEdit;
    this.nsvMenu = nsvMenu;
    this.rlSettingDaily = rlSettingDaily;
    this.rvAheadtime = rvAheadtime;
    this.tvNoticeDetail = tvNoticeDetail;
    this.tvNoticedetail = tvNoticedetail;
    this.tvNoticetitle = tvNoticetitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefaultAheadTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefaultAheadTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout parameters but not attached, and addView
    // attaches it when asked. The return value is therefore the layout root. attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_default_ahead_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefaultAheadTimeBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block carries the current value of id to the error path. That value is the
    // id of the lookup that returned null.
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // The title bar is wrapped in its nested binding as soon as it is found, and that binding is
      // what the field holds.
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      id = R.id.imv_switch;
      ImageView imvSwitch = rootView.findViewById(id);
      if (imvSwitch == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.nsv_menu;
      NestedScrollView nsvMenu = rootView.findViewById(id);
      if (nsvMenu == null) {
        break missingId;
      }

      id = R.id.rl_setting_daily;
      LinearLayout rlSettingDaily = rootView.findViewById(id);
      if (rlSettingDaily == null) {
        break missingId;
      }

      id = R.id.rv_aheadtime;
      RecyclerView rvAheadtime = rootView.findViewById(id);
      if (rvAheadtime == null) {
        break missingId;
      }

      id = R.id.tv_notice_detail;
      TextView tvNoticeDetail = rootView.findViewById(id);
      if (tvNoticeDetail == null) {
        break missingId;
      }

      id = R.id.tv_noticedetail;
      TextView tvNoticedetail = rootView.findViewById(id);
      if (tvNoticedetail == null) {
        break missingId;
      }

      id = R.id.tv_noticetitle;
      TextView tvNoticetitle = rootView.findViewById(id);
      if (tvNoticetitle == null) {
        break missingId;
      }

      // rootView has to be the layout's LinearLayout root; otherwise the cast throws
      // ClassCastException.
      return new ActivityDefaultAheadTimeBinding((LinearLayout) rootView, binding_baseTitleBar,
          imvSwitch, llEdit, nsvMenu, rlSettingDaily, rvAheadtime, tvNoticeDetail, tvNoticedetail,
          tvNoticetitle);
    }
    // For example, if tv_noticedetail is absent but tv_notice_detail is present, id holds
    // R.id.tv_noticedetail. The message ends with package:id/tv_noticedetail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
