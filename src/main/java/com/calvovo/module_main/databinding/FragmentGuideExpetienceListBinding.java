/*
 * Binds the fragment_guide_expetience_list layout: a LinearLayout root, eleven directly found
 * views including a RecyclerView, and two nested LayoutGuideAlarmClockBinding objects built from
 * the views with ids ll_clock_day and ll_clock_night. inflate creates the tree and passes it to
 * bind; bind resolves each id in a fixed order, wraps each clock container with
 * LayoutGuideAlarmClockBinding.bind as soon as it is found, and constructs the instance once
 * everything is present. A missing id stops the sequence and produces a NullPointerException
 * naming it.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class FragmentGuideExpetienceListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imAdd;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final View lineDivider;

  /**
   * Typed as a nested binding, not a view, built in bind from the view with id ll_clock_day.
   */
  @NonNull
  public final LayoutGuideAlarmClockBinding llClockDay;

  /**
   * Same kind of nested binding as llClockDay, built from the view with id ll_clock_night.
   */
  @NonNull
  public final LayoutGuideAlarmClockBinding llClockNight;

  @NonNull
  public final ImageView qcTvLogo;

  @NonNull
  public final TextView qcTvSubtitle;

  @NonNull
  public final TextView qcTvTitle;

  @NonNull
  public final RecyclerView rvApp;

  @NonNull
  public final TextView tvAddSub;

  @NonNull
  public final TextView tvAddTitle;

  @NonNull
  public final TextView tvDetail;

  private FragmentGuideExpetienceListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imAdd, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull View lineDivider, @NonNull LayoutGuideAlarmClockBinding llClockDay,
      @NonNull LayoutGuideAlarmClockBinding llClockNight, @NonNull ImageView qcTvLogo,
      @NonNull TextView qcTvSubtitle, @NonNull TextView qcTvTitle, @NonNull RecyclerView rvApp,
      @NonNull TextView tvAddSub, @NonNull TextView tvAddTitle, @NonNull TextView tvDetail) {
    this.rootView = rootView;
    this.imAdd = imAdd;
    this.image1 = image1;
    this.image2 = image2;
    this.lineDivider = lineDivider;
    this.llClockDay = llClockDay;
    this.llClockNight = llClockNight;
    this.qcTvLogo = qcTvLogo;
    this.qcTvSubtitle = qcTvSubtitle;
    this.qcTvTitle = qcTvTitle;
    this.rvApp = rvApp;
    this.tvAddSub = tvAddSub;
    this.tvAddTitle = tvAddTitle;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideExpetienceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideExpetienceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends LayoutParams without attaching, so the returned view is this layout's root,
    // which bind expects.
    View root = inflater.inflate(R.layout.fragment_guide_expetience_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideExpetienceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order and the first absent id wins: with im_add and tv_detail both
      // missing, im_add is reported.
      id = R.id.im_add;
      ImageView imAdd = (ImageView) rootView.findViewById(id);
      if (imAdd == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = (ImageView) rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = (ImageView) rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = rootView.findViewById(id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.ll_clock_day;
      // Looked up as a plain View with no cast, since it is passed whole to the nested bind rather
      // than stored.
      View llClockDay = rootView.findViewById(id);
      if (llClockDay == null) {
        break missingId;
      }
      // Anything LayoutGuideAlarmClockBinding.bind throws is not caught here and leaves this
      // method unchanged; it runs before ll_clock_night is looked up, so a failure in the day
      // clock surfaces first.
      LayoutGuideAlarmClockBinding binding_llClockDay = LayoutGuideAlarmClockBinding.bind(llClockDay);

      id = R.id.ll_clock_night;
      View llClockNight = rootView.findViewById(id);
      if (llClockNight == null) {
        break missingId;
      }
      LayoutGuideAlarmClockBinding binding_llClockNight = LayoutGuideAlarmClockBinding.bind(llClockNight);

      id = R.id.qc_tv_logo;
      ImageView qcTvLogo = (ImageView) rootView.findViewById(id);
      if (qcTvLogo == null) {
        break missingId;
      }

      id = R.id.qc_tv_subtitle;
      TextView qcTvSubtitle = (TextView) rootView.findViewById(id);
      if (qcTvSubtitle == null) {
        break missingId;
      }

      id = R.id.qc_tv_title;
      TextView qcTvTitle = (TextView) rootView.findViewById(id);
      if (qcTvTitle == null) {
        break missingId;
      }

      id = R.id.rv_app;
      RecyclerView rvApp = (RecyclerView) rootView.findViewById(id);
      if (rvApp == null) {
        break missingId;
      }

      id = R.id.tv_add_sub;
      TextView tvAddSub = (TextView) rootView.findViewById(id);
      if (tvAddSub == null) {
        break missingId;
      }

      id = R.id.tv_add_title;
      TextView tvAddTitle = (TextView) rootView.findViewById(id);
      if (tvAddTitle == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = (TextView) rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the nested bindings, not the raw clock views, go
      // into the constructor.
      return new FragmentGuideExpetienceListBinding((LinearLayout) rootView, imAdd, image1, image2,
          lineDivider, binding_llClockDay, binding_llClockNight, qcTvLogo, qcTvSubtitle, qcTvTitle,
          rvApp, tvAddSub, tvAddTitle, tvDetail);
    }
    // Builds the message from the full resource name of the id that broke the block, of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
