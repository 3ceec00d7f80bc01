/*
 * Holds the item_suggestion_to_pic row: a LinearLayout root with a frame layout, four image views
 * and a time text view. inflate creates the row and passes it to bind, which looks up the six ids
 * in field order. bind either builds the holder or throws, naming the first id it could not find,
 * so no field is ever null.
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

public final class ItemSuggestionToPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout qcFlPic;

  @NonNull
  public final ImageView qcImgError;

  @NonNull
  public final ImageView qcImgLoading;

  @NonNull
  public final ImageView qcImgPic;

  @NonNull
  public final ImageView qcImgToLogo;

  @NonNull
  public final TextView qcTvTime;

  /**
   * Called only from bind, with every lookup result already non-null.
   */
  private ItemSuggestionToPicBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout qcFlPic, @NonNull ImageView qcImgError,
      @NonNull ImageView qcImgLoading, @NonNull ImageView qcImgPic,
      @NonNull ImageView qcImgToLogo, @NonNull TextView qcTvTime) {
    this.rootView = rootView;
    this.qcFlPic = qcFlPic;
    this.qcImgError = qcImgError;
    this.qcImgLoading = qcImgLoading;
    this.qcImgPic = qcImgPic;
    this.qcImgToLogo = qcImgToLogo;
    this.qcTvTime = qcTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrowed to LinearLayout so callers can use it without casting.
    return rootView;
  }

  @NonNull
  public static ItemSuggestionToPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionToPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only sets layout params here; attachToRoot stays false so the
    // returned view is the row root that bind expects.
    View root = inflater.inflate(R.layout.item_suggestion_to_pic, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionToPicBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // Searches start at the root and include its descendants; a qc_fl_pic of another class
      // throws ClassCastException on assignment.
      id = R.id.qc_fl_pic;
      FrameLayout qcFlPic = rootView.findViewById(id);
      if (qcFlPic == null) {
        break missingId;
      }

      id = R.id.qc_img_error;
      ImageView qcImgError = rootView.findViewById(id);
      if (qcImgError == null) {
        break missingId;
      }

      id = R.id.qc_img_loading;
      ImageView qcImgLoading = rootView.findViewById(id);
      if (qcImgLoading == null) {
        break missingId;
      }

      id = R.id.qc_img_pic;
      ImageView qcImgPic = rootView.findViewById(id);
      if (qcImgPic == null) {
        break missingId;
      }

      id = R.id.qc_img_to_logo;
      ImageView qcImgToLogo = rootView.findViewById(id);
      if (qcImgToLogo == null) {
        break missingId;
      }

      id = R.id.qc_tv_time;
      TextView qcTvTime = rootView.findViewById(id);
      if (qcTvTime == null) {
        break missingId;
      }

      return new ItemSuggestionToPicBinding((LinearLayout) rootView, qcFlPic, qcImgError,
          qcImgLoading, qcImgPic, qcImgToLogo, qcTvTime);
    }
    // Example: with qc_img_pic absent, id is R.id.qc_img_pic, and qc_img_to_logo and qc_tv_time
    // were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
