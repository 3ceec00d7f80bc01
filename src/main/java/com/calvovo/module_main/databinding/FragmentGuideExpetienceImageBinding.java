/*
 * Wraps a view tree inflated from fragment_guide_expetience_image, exposing its LinearLayout root
 * and five views by id: two ImageViews and three TextViews. inflate builds the tree and passes it
 * to bind, which checks each id in turn and either constructs the instance or throws a
 * NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class FragmentGuideExpetienceImageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast means the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imLong;

  @NonNull
  public final ImageView qcTvLogo;

  @NonNull
  public final TextView qcTvSubtitle;

  @NonNull
  public final TextView qcTvTitle;

  @NonNull
  public final TextView tvDetail;

  private FragmentGuideExpetienceImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imLong, @NonNull ImageView qcTvLogo, @NonNull TextView qcTvSubtitle,
      @NonNull TextView qcTvTitle, @NonNull TextView tvDetail) {
    this.rootView = rootView;
    this.imLong = imLong;
    this.qcTvLogo = qcTvLogo;
    this.qcTvSubtitle = qcTvSubtitle;
    this.qcTvTitle = qcTvTitle;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideExpetienceImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideExpetienceImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens next, so bind receives this
    // layout's root and not parent.
    View root = inflater.inflate(R.layout.fragment_guide_expetience_image, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideExpetienceImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so the thrown message names the view that failed; with
      // im_long and tv_detail both missing, im_long is reported.
      id = R.id.im_long;
      ImageView imLong = (ImageView) rootView.findViewById(id);
      if (imLong == null) {
        break missingId;
      }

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

      id = R.id.tv_detail;
      TextView tvDetail = (TextView) rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      // Reached only after all five views were found; the root cast throws ClassCastException if
      // the top element is not a LinearLayout.
      return new FragmentGuideExpetienceImageBinding((LinearLayout) rootView, imLong, qcTvLogo,
          qcTvSubtitle, qcTvTitle, tvDetail);
    }
    // Only reached through a break; the name has the form package:id/entry, such as one ending in
    // id/im_long.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
