/*
 * Wraps an inflated item_important_day_memorial_day_page_index layout: a RelativeLayout root with
 * eight children. The children are three ImageViews, a nested RelativeLayout and four TextViews,
 * each exposed as a final field. inflate builds the hierarchy and passes its root to bind. bind
 * finds each child by ID and either returns a complete binding or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class ItemImportantDayMemorialDayPageIndexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView centerPointIv;

  /**
   * A nested RelativeLayout, distinct from the root, which is also a RelativeLayout and is
   * reachable only through getRoot.
   */
  @NonNull
  public final RelativeLayout flImg;

  @NonNull
  public final ImageView imgP;

  @NonNull
  public final TextView qcTvAlreadyFlag;

  @NonNull
  public final TextView qcTvLastDay;

  @NonNull
  public final ImageView tipsView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  private ItemImportantDayMemorialDayPageIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView centerPointIv, @NonNull RelativeLayout flImg, @NonNull ImageView imgP,
      @NonNull TextView qcTvAlreadyFlag, @NonNull TextView qcTvLastDay,
      @NonNull ImageView tipsView, @NonNull TextView tvDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.centerPointIv = centerPointIv;
    this.flImg = flImg;
    this.imgP = imgP;
    this.qcTvAlreadyFlag = qcTvAlreadyFlag;
    this.qcTvLastDay = qcTvLastDay;
    this.tipsView = tipsView;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImportantDayMemorialDayPageIndexBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportantDayMemorialDayPageIndexBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from the
    // parent while returning the root itself, which bind needs to cast to RelativeLayout.
    View root = inflater.inflate(R.layout.item_important_day_memorial_day_page_index, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImportantDayMemorialDayPageIndexBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookups run in the same order as the constructor parameters. The first null ends the block,
    // so if tips_view is missing, tv_date and tv_title are never searched and the error names
    // tips_view.
    missingId: {
      id = R.id.center_point_iv;
      ImageView centerPointIv = rootView.findViewById(id);
      if (centerPointIv == null) {
        break missingId;
      }

      id = R.id.fl_img;
      RelativeLayout flImg = rootView.findViewById(id);
      if (flImg == null) {
        break missingId;
      }

      id = R.id.img_p;
      ImageView imgP = rootView.findViewById(id);
      if (imgP == null) {
        break missingId;
      }

      id = R.id.qc_tv_already_flag;
      TextView qcTvAlreadyFlag = rootView.findViewById(id);
      if (qcTvAlreadyFlag == null) {
        break missingId;
      }

      id = R.id.qc_tv_last_day;
      TextView qcTvLastDay = rootView.findViewById(id);
      if (qcTvLastDay == null) {
        break missingId;
      }

      id = R.id.tips_view;
      ImageView tipsView = rootView.findViewById(id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Succeeds only when the root is a RelativeLayout; otherwise ClassCastException, even though
      // every child lookup passed.
      return new ItemImportantDayMemorialDayPageIndexBinding((RelativeLayout) rootView,
          centerPointIv, flImg, imgP, qcTvAlreadyFlag, qcTvLastDay, tipsView, tvDate, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
