/*
 * Binds dialog_base_notice: a LinearLayout root and seven required children (two ImageViews, a
 * ScrollView and four TextViews) held as final fields. Callers inflate through either overload or
 * bind an existing tree. bind checks the children in a fixed order and either returns a full
 * binding or throws, naming the first view not found.
 */
package com.calvovo.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.R;

public final class DialogBaseNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imClosedialog;

  @NonNull
  public final ImageView imTitleImage;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private DialogBaseNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imClosedialog, @NonNull ImageView imTitleImage,
      @NonNull ScrollView scrollView, @NonNull TextView tvBottom, @NonNull TextView tvConfirm,
      @NonNull TextView tvDetail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imClosedialog = imClosedialog;
    this.imTitleImage = imTitleImage;
    this.scrollView = scrollView;
    this.tvBottom = tvBottom;
    this.tvConfirm = tvConfirm;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and its root has no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by hand through addView, so true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_base_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if im_titleImage
    // is missing, scrollView and the later IDs are never searched, and id names im_titleImage.
    missingId: {
      id = R.id.im_closedialog;
      ImageView imClosedialog = rootView.findViewById(id);
      if (imClosedialog == null) {
        break missingId;
      }

      id = R.id.im_titleImage;
      ImageView imTitleImage = rootView.findViewById(id);
      if (imTitleImage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = rootView.findViewById(id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; otherwise the cast throws ClassCastException.
      return new DialogBaseNoticeBinding((LinearLayout) rootView, imClosedialog, imTitleImage,
          scrollView, tvBottom, tvConfirm, tvDetail, tvTitle);
    }
    // getResourceName makes the message show a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
