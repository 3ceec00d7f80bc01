/*
 * Exposes the seven identified views of the item_show_manager_app layout, under a LinearLayout
 * root, as final fields resolved once. The inflate overloads create the tree and pass its root to
 * bind. bind looks up every id in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first id it could not find. Nothing changes after construction.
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

public final class ItemShowManagerAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImgArrow;

  @NonNull
  public final ImageView qcImgOp;

  @NonNull
  public final ImageView qcImgPreview;

  @NonNull
  public final LinearLayout qcLlSub;

  /**
   * Typed as View, so callers must cast to use any subclass methods.
   */
  @NonNull
  public final View qcLlSubItem;

  @NonNull
  public final LinearLayout qcLlTitle;

  @NonNull
  public final TextView qcTvTitle;

  /**
   * Arguments follow the alphabetical order of the ids, which matches the lookup order in bind.
   */
  private ItemShowManagerAppBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView qcImgArrow, @NonNull ImageView qcImgOp, @NonNull ImageView qcImgPreview,
      @NonNull LinearLayout qcLlSub, @NonNull View qcLlSubItem, @NonNull LinearLayout qcLlTitle,
      @NonNull TextView qcTvTitle) {
    this.rootView = rootView;
    this.qcImgArrow = qcImgArrow;
    this.qcImgOp = qcImgOp;
    this.qcImgPreview = qcImgPreview;
    this.qcLlSub = qcLlSub;
    this.qcLlSubItem = qcLlSubItem;
    this.qcLlTitle = qcLlTitle;
    this.qcTvTitle = qcTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowManagerAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowManagerAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent from the one-argument overload is allowed here, because inflate then just
    // skips layout params. The same null with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.item_show_manager_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowManagerAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.qc_img_arrow;
      ImageView qcImgArrow = rootView.findViewById(id);
      if (qcImgArrow == null) {
        break missingId;
      }

      id = R.id.qc_img_op;
      ImageView qcImgOp = rootView.findViewById(id);
      if (qcImgOp == null) {
        break missingId;
      }

      id = R.id.qc_img_preview;
      ImageView qcImgPreview = rootView.findViewById(id);
      if (qcImgPreview == null) {
        break missingId;
      }

      id = R.id.qc_ll_sub;
      LinearLayout qcLlSub = rootView.findViewById(id);
      if (qcLlSub == null) {
        break missingId;
      }

      // qc_ll_sub_item is checked after qc_ll_sub. If the sub container is missing, its item is
      // never looked up and the message names qc_ll_sub.
      id = R.id.qc_ll_sub_item;
      View qcLlSubItem = rootView.findViewById(id);
      if (qcLlSubItem == null) {
        break missingId;
      }

      id = R.id.qc_ll_title;
      LinearLayout qcLlTitle = rootView.findViewById(id);
      if (qcLlTitle == null) {
        break missingId;
      }

      id = R.id.qc_tv_title;
      TextView qcTvTitle = rootView.findViewById(id);
      if (qcTvTitle == null) {
        break missingId;
      }

      return new ItemShowManagerAppBinding((LinearLayout) rootView, qcImgArrow, qcImgOp,
          qcImgPreview, qcLlSub, qcLlSubItem, qcLlTitle, qcTvTitle);
    }
    // Only reachable through a break, so id always holds the failed lookup here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
