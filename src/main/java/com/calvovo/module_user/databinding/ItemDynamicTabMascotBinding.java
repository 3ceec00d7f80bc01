/*
 * Binds the item_dynamic_tab_mascot layout: its SkinCompatFrameLayout root plus seven children
 * (two images, two plain Views, a progress bar and two text views), held in final fields. Control
 * flows from inflate to bind to the private constructor, and bind can be called alone on a tree
 * that is already inflated. Its fields and lookup IDs match the nameplate and theme bindings; only
 * the layout it inflates differs. If any child is missing, no instance is created and an exception
 * names the ID.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_skinsupport.widget.SkinCompatFrameLayout;
import com.calvovo.module_user.R;

public final class ItemDynamicTabMascotBinding implements ViewBinding {
  @NonNull
  private final SkinCompatFrameLayout rootView;

  @NonNull
  public final ImageView qcImgBg;

  @NonNull
  public final ImageView qcSkinDownloadIv;

  @NonNull
  public final View qcSkinGrayBgView;

  @NonNull
  public final ProgressBar qcSkinPg;

  @NonNull
  public final TextView qcTvSelected;

  @NonNull
  public final TextView qcTvTitle;

  @NonNull
  public final View qcVSelectedBg;

  private ItemDynamicTabMascotBinding(@NonNull SkinCompatFrameLayout rootView,
      @NonNull ImageView qcImgBg, @NonNull ImageView qcSkinDownloadIv,
      @NonNull View qcSkinGrayBgView, @NonNull ProgressBar qcSkinPg,
      @NonNull TextView qcTvSelected, @NonNull TextView qcTvTitle, @NonNull View qcVSelectedBg) {
    this.rootView = rootView;
    this.qcImgBg = qcImgBg;
    this.qcSkinDownloadIv = qcSkinDownloadIv;
    this.qcSkinGrayBgView = qcSkinGrayBgView;
    this.qcSkinPg = qcSkinPg;
    this.qcTvSelected = qcTvSelected;
    this.qcTvTitle = qcTvTitle;
    this.qcVSelectedBg = qcVSelectedBg;
  }

  @Override
  @NonNull
  public SkinCompatFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicTabMascotBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicTabMascotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps bind working on the bare item root; a true
    // attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_dynamic_tab_mascot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicTabMascotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that returns null breaks out with id still set to the ID just searched, which skips
    // the remaining lookups and the constructor.
    missingId: {
      id = R.id.qc_img_bg;
      ImageView qcImgBg = rootView.findViewById(id);
      if (qcImgBg == null) {
        break missingId;
      }

      id = R.id.qc_skin_download_iv;
      ImageView qcSkinDownloadIv = rootView.findViewById(id);
      if (qcSkinDownloadIv == null) {
        break missingId;
      }

      id = R.id.qc_skin_gray_bg_view;
      View qcSkinGrayBgView = rootView.findViewById(id);
      if (qcSkinGrayBgView == null) {
        break missingId;
      }

      id = R.id.qc_skin_pg;
      ProgressBar qcSkinPg = rootView.findViewById(id);
      if (qcSkinPg == null) {
        break missingId;
      }

      id = R.id.qc_tv_selected;
      TextView qcTvSelected = rootView.findViewById(id);
      if (qcTvSelected == null) {
        break missingId;
      }

      id = R.id.qc_tv_title;
      TextView qcTvTitle = rootView.findViewById(id);
      if (qcTvTitle == null) {
        break missingId;
      }

      id = R.id.qc_v_selected_bg;
      View qcVSelectedBg = rootView.findViewById(id);
      if (qcVSelectedBg == null) {
        break missingId;
      }

      // Reached only when every child was found; the cast still fails with ClassCastException if
      // the root is not a SkinCompatFrameLayout.
      return new ItemDynamicTabMascotBinding((SkinCompatFrameLayout) rootView, qcImgBg,
          qcSkinDownloadIv, qcSkinGrayBgView, qcSkinPg, qcTvSelected, qcTvTitle, qcVSelectedBg);
    }
    // Appends the full resource name of the first missing ID to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
