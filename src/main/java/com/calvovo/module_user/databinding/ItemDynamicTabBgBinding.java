/*
 * Holds direct references to eight views of the item_dynamic_tab_bg layout under a
 * SkinCompatFrameLayout root: two images, two plain Views, a progress bar and three text views.
 * Either inflate overload builds the tree and passes it to bind, which resolves each child by ID
 * and passes them to the private constructor in declaration order. Calling bind directly wraps a
 * tree that was inflated elsewhere. Nothing in the object changes after construction.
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

public final class ItemDynamicTabBgBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type is narrowed from View to SkinCompatFrameLayout
   * so callers need no cast.
   */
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
  public final TextView qcTvDefault;

  @NonNull
  public final TextView qcTvSelected;

  @NonNull
  public final TextView qcTvThemeDefault;

  @NonNull
  public final View qcVSelectedBg;

  private ItemDynamicTabBgBinding(@NonNull SkinCompatFrameLayout rootView,
      @NonNull ImageView qcImgBg, @NonNull ImageView qcSkinDownloadIv,
      @NonNull View qcSkinGrayBgView, @NonNull ProgressBar qcSkinPg, @NonNull TextView qcTvDefault,
      @NonNull TextView qcTvSelected, @NonNull TextView qcTvThemeDefault,
      @NonNull View qcVSelectedBg) {
    this.rootView = rootView;
    this.qcImgBg = qcImgBg;
    this.qcSkinDownloadIv = qcSkinDownloadIv;
    this.qcSkinGrayBgView = qcSkinGrayBgView;
    this.qcSkinPg = qcSkinPg;
    this.qcTvDefault = qcTvDefault;
    this.qcTvSelected = qcTvSelected;
    this.qcTvThemeDefault = qcTvThemeDefault;
    this.qcVSelectedBg = qcVSelectedBg;
  }

  @Override
  @NonNull
  public SkinCompatFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicTabBgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from its XML, so a container
    // that adds it later falls back to its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicTabBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so both cases run the same bind path; the parent still supplies
    // layout parameters, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_dynamic_tab_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicTabBgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so when a lookup misses, the break leaves id holding
    // exactly that view's ID for the error below.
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

      // Looked up as a plain View, so a view of any class carrying this ID satisfies the binding.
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

      id = R.id.qc_tv_default;
      TextView qcTvDefault = rootView.findViewById(id);
      if (qcTvDefault == null) {
        break missingId;
      }

      id = R.id.qc_tv_selected;
      TextView qcTvSelected = rootView.findViewById(id);
      if (qcTvSelected == null) {
        break missingId;
      }

      id = R.id.qc_tv_theme_default;
      TextView qcTvThemeDefault = rootView.findViewById(id);
      if (qcTvThemeDefault == null) {
        break missingId;
      }

      id = R.id.qc_v_selected_bg;
      View qcVSelectedBg = rootView.findViewById(id);
      if (qcVSelectedBg == null) {
        break missingId;
      }

      // The root cast runs only after all eight children are found; a root of another class then
      // fails with ClassCastException.
      return new ItemDynamicTabBgBinding((SkinCompatFrameLayout) rootView, qcImgBg,
          qcSkinDownloadIv, qcSkinGrayBgView, qcSkinPg, qcTvDefault, qcTvSelected,
          qcTvThemeDefault, qcVSelectedBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here at bind time as a NullPointerException carrying the resource
    // name, rather than later at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
