/*
 * Turns the activity_vip_sn layout into a holder of thirteen typed views and its FrameLayout root.
 * inflate builds the tree and passes the root to bind, which looks each view up by id in
 * constructor order and gives up at the first gap with a NullPointerException naming that id. The
 * private constructor is reached only from bind, so every public field of an instance refers to a
 * view that was found.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityVipSnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText qcEtSn;

  @NonNull
  public final FrameLayout qcFlPickSn;

  @NonNull
  public final FrameLayout qcFlSnChoose;

  @NonNull
  public final ImageView qcImgConfirm;

  @NonNull
  public final LinearLayout qcLlSnInput;

  @NonNull
  public final LinearLayout qcLlSnInputParent;

  @NonNull
  public final RecyclerView qcRvVipSn;

  @NonNull
  public final SmartRefreshLayout qcSmrf;

  @NonNull
  public final TextView qcTvInputAgain;

  @NonNull
  public final TextView qcTvJoin;

  @NonNull
  public final TextView qcTvPickVipId;

  /**
   * Declared only as View, so bind accepts any widget carrying this id without a type check.
   */
  @NonNull
  public final View qcVBg;

  @NonNull
  public final SVGAImageView svgaPlanet;

  /**
   * Private, so bind is the only way to get an instance and each argument is a view bind has
   * already checked for null.
   */
  private ActivityVipSnBinding(@NonNull FrameLayout rootView, @NonNull EditText qcEtSn,
      @NonNull FrameLayout qcFlPickSn, @NonNull FrameLayout qcFlSnChoose,
      @NonNull ImageView qcImgConfirm, @NonNull LinearLayout qcLlSnInput,
      @NonNull LinearLayout qcLlSnInputParent, @NonNull RecyclerView qcRvVipSn,
      @NonNull SmartRefreshLayout qcSmrf, @NonNull TextView qcTvInputAgain,
      @NonNull TextView qcTvJoin, @NonNull TextView qcTvPickVipId, @NonNull View qcVBg,
      @NonNull SVGAImageView svgaPlanet) {
    this.rootView = rootView;
    this.qcEtSn = qcEtSn;
    this.qcFlPickSn = qcFlPickSn;
    this.qcFlSnChoose = qcFlSnChoose;
    this.qcImgConfirm = qcImgConfirm;
    this.qcLlSnInput = qcLlSnInput;
    this.qcLlSnInputParent = qcLlSnInputParent;
    this.qcRvVipSn = qcRvVipSn;
    this.qcSmrf = qcSmrf;
    this.qcTvInputAgain = qcTvInputAgain;
    this.qcTvJoin = qcTvJoin;
    this.qcTvPickVipId = qcTvPickVipId;
    this.qcVBg = qcVBg;
    this.svgaPlanet = svgaPlanet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipSnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipSnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a non-null parent supply layout params; the addView below
    // runs only when asked and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.activity_vip_sn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipSnBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and reports its id below.
    int id;
    missingId: {
      // Thirteen lookups follow the constructor's parameter order; since they stop at the first
      // gap, only the earliest missing id in this order is ever reported.
      id = R.id.qc_et_sn;
      // findViewById searches the root and its descendants, and assigning to a typed local inserts
      // a cast, so a view with this id but another class throws ClassCastException instead of
      // being reported missing.
      EditText qcEtSn = rootView.findViewById(id);
      if (qcEtSn == null) {
        break missingId;
      }

      id = R.id.qc_fl_pick_sn;
      FrameLayout qcFlPickSn = rootView.findViewById(id);
      if (qcFlPickSn == null) {
        break missingId;
      }

      id = R.id.qc_fl_sn_choose;
      FrameLayout qcFlSnChoose = rootView.findViewById(id);
      if (qcFlSnChoose == null) {
        break missingId;
      }

      id = R.id.qc_img_confirm;
      ImageView qcImgConfirm = rootView.findViewById(id);
      if (qcImgConfirm == null) {
        break missingId;
      }

      id = R.id.qc_ll_sn_input;
      LinearLayout qcLlSnInput = rootView.findViewById(id);
      if (qcLlSnInput == null) {
        break missingId;
      }

      id = R.id.qc_ll_sn_input_parent;
      LinearLayout qcLlSnInputParent = rootView.findViewById(id);
      if (qcLlSnInputParent == null) {
        break missingId;
      }

      id = R.id.qc_rv_vip_sn;
      RecyclerView qcRvVipSn = rootView.findViewById(id);
      if (qcRvVipSn == null) {
        break missingId;
      }

      id = R.id.qc_smrf;
      SmartRefreshLayout qcSmrf = rootView.findViewById(id);
      if (qcSmrf == null) {
        break missingId;
      }

      id = R.id.qc_tv_input_again;
      TextView qcTvInputAgain = rootView.findViewById(id);
      if (qcTvInputAgain == null) {
        break missingId;
      }

      id = R.id.qc_tv_join;
      TextView qcTvJoin = rootView.findViewById(id);
      if (qcTvJoin == null) {
        break missingId;
      }

      id = R.id.qc_tv_pick_vip_id;
      TextView qcTvPickVipId = rootView.findViewById(id);
      if (qcTvPickVipId == null) {
        break missingId;
      }

      id = R.id.qc_v_bg;
      View qcVBg = rootView.findViewById(id);
      if (qcVBg == null) {
        break missingId;
      }

      id = R.id.svga_planet;
      SVGAImageView svgaPlanet = rootView.findViewById(id);
      if (svgaPlanet == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a root that is not a
      // FrameLayout fails here rather than earlier.
      return new ActivityVipSnBinding((FrameLayout) rootView, qcEtSn, qcFlPickSn, qcFlSnChoose,
          qcImgConfirm, qcLlSnInput, qcLlSnInputParent, qcRvVipSn, qcSmrf, qcTvInputAgain, qcTvJoin,
          qcTvPickVipId, qcVBg, svgaPlanet);
    }
    // If qc_smrf and qc_tv_join are both absent, the search stops at qc_smrf, the eighth lookup,
    // so only that id appears in the message; adding it back then surfaces qc_tv_join on the next
    // bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
