/*
 * Binds the item_suggestion_to_text row, a LinearLayout root with three image views, a nested
 * linear layout and two text views, to final fields. The one-argument inflate delegates to the
 * three-argument one, which inflates the layout and calls bind. bind checks six ids in order and
 * returns a holder only when all are present; otherwise it throws, naming the missing one.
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

import com.calvovo.module_user.R;

public final class ItemSuggestionToTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImgError;

  @NonNull
  public final ImageView qcImgLoading;

  @NonNull
  public final ImageView qcImgToLogo;

  @NonNull
  public final LinearLayout qcLlContent;

  @NonNull
  public final TextView qcTvContent;

  @NonNull
  public final TextView qcTvTime;

  /**
   * bind is the sole caller, so every argument here has passed its null check.
   */
  private ItemSuggestionToTextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView qcImgError, @NonNull ImageView qcImgLoading,
      @NonNull ImageView qcImgToLogo, @NonNull LinearLayout qcLlContent,
      @NonNull TextView qcTvContent, @NonNull TextView qcTvTime) {
    this.rootView = rootView;
    this.qcImgError = qcImgError;
    this.qcImgLoading = qcImgLoading;
    this.qcImgToLogo = qcImgToLogo;
    this.qcLlContent = qcLlContent;
    this.qcTvContent = qcTvContent;
    this.qcTvTime = qcTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestionToTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row root's layout params from the layout file are not applied and the
    // row is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestionToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the row root; a parent, if given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_suggestion_to_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestionToTextBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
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

      id = R.id.qc_img_to_logo;
      ImageView qcImgToLogo = rootView.findViewById(id);
      if (qcImgToLogo == null) {
        break missingId;
      }

      id = R.id.qc_ll_content;
      // A LinearLayout inside the root; if the view with qc_ll_content has another class, the cast
      // on assignment throws ClassCastException.
      LinearLayout qcLlContent = rootView.findViewById(id);
      if (qcLlContent == null) {
        break missingId;
      }

      id = R.id.qc_tv_content;
      TextView qcTvContent = rootView.findViewById(id);
      if (qcTvContent == null) {
        break missingId;
      }

      id = R.id.qc_tv_time;
      TextView qcTvTime = rootView.findViewById(id);
      if (qcTvTime == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view whose root is not a
      // LinearLayout.
      return new ItemSuggestionToTextBinding((LinearLayout) rootView, qcImgError, qcImgLoading,
          qcImgToLogo, qcLlContent, qcTvContent, qcTvTime);
    }
    // id names the first failed lookup, e.g. R.id.qc_tv_content when that text view is absent
    // while the four earlier ones were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
