/*
 * Binds the VIP sign-in layout: a LinearLayout root holding btnSgin, a plain view named line, six
 * text views for count, day notice, rule, title, total and success, and a VipSignView. inflate
 * builds the tree and defers to bind, which finds the nine children in declaration order. bind
 * throws at the first absent child, naming its id. The returned object keeps direct references, so
 * later code reads fields instead of searching the hierarchy again.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;
import com.calvovo.module_user.widght.VipSignView;

public final class LayoutVipSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSgin;

  /**
   * Typed as plain View, so the lookup only requires that some view carries R.id.line, whatever
   * its class.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvSignCount;

  @NonNull
  public final TextView tvSignDayNotice;

  @NonNull
  public final TextView tvSignRule;

  @NonNull
  public final TextView tvSignTitle;

  @NonNull
  public final TextView tvSignTotal;

  @NonNull
  public final TextView tvSuccess;

  /**
   * Because the field is typed as VipSignView, the view found under R.id.vip_signview must be that
   * class or a subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VipSignView vipSignview;

  private LayoutVipSignBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSgin,
      @NonNull View line, @NonNull TextView tvSignCount, @NonNull TextView tvSignDayNotice,
      @NonNull TextView tvSignRule, @NonNull TextView tvSignTitle, @NonNull TextView tvSignTotal,
      @NonNull TextView tvSuccess, @NonNull VipSignView vipSignview) {
    this.rootView = rootView;
    this.btnSgin = btnSgin;
    this.line = line;
    this.tvSignCount = tvSignCount;
    this.tvSignDayNotice = tvSignDayNotice;
    this.tvSignRule = tvSignRule;
    this.tvSignTitle = tvSignTitle;
    this.tvSignTotal = tvSignTotal;
    this.tvSuccess = tvSuccess;
    this.vipSignview = vipSignview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent is used here only for layout params, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_vip_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipSignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_sgin;
      // btnSgin is typed as TextView, so if R.id.btn_sgin sits on a view that is not a TextView,
      // this assignment throws ClassCastException rather than the missing-view
      // NullPointerException.
      TextView btnSgin = rootView.findViewById(id);
      if (btnSgin == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_sign_count;
      TextView tvSignCount = rootView.findViewById(id);
      if (tvSignCount == null) {
        break missingId;
      }

      id = R.id.tv_sign_day_notice;
      TextView tvSignDayNotice = rootView.findViewById(id);
      if (tvSignDayNotice == null) {
        break missingId;
      }

      // The id constant has a capital R in tv_sign_Rule, so the layout must keep that exact case
      // for the lookup to compile and match.
      id = R.id.tv_sign_Rule;
      TextView tvSignRule = rootView.findViewById(id);
      if (tvSignRule == null) {
        break missingId;
      }

      id = R.id.tv_sign_title;
      TextView tvSignTitle = rootView.findViewById(id);
      if (tvSignTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign_total;
      TextView tvSignTotal = rootView.findViewById(id);
      if (tvSignTotal == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = rootView.findViewById(id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.vip_signview;
      VipSignView vipSignview = rootView.findViewById(id);
      if (vipSignview == null) {
        break missingId;
      }

      return new LayoutVipSignBinding((LinearLayout) rootView, btnSgin, line, tvSignCount,
          tvSignDayNotice, tvSignRule, tvSignTitle, tvSignTotal, tvSuccess, vipSignview);
    }
    // This line is reached only through a break, with id still holding the failed lookup; for
    // example, it holds R.id.tv_success when the first seven views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
