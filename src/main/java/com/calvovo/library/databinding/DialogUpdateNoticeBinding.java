/*
 * Binds dialog_update_notice, whose FrameLayout root holds five required children: an ImageView, a
 * ScrollView and three TextViews. bind, reached directly or through either inflate overload, finds
 * each child by ID in a fixed order. It returns a binding only when all five are present; the
 * first absent ID ends in a NullPointerException naming it.
 */
package com.calvovo.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.R;

public final class DialogUpdateNoticeBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so callers of getRoot need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imClosedialog;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  private DialogUpdateNoticeBinding(@NonNull FrameLayout rootView, @NonNull ImageView imClosedialog,
      @NonNull ScrollView scrollView, @NonNull TextView tvConfirm, @NonNull TextView tvDetail,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imClosedialog = imClosedialog;
    this.scrollView = scrollView;
    this.tvConfirm = tvConfirm;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Shares these five IDs with DialogBaseNoticeBinding but searches only them. For example, a
    // FrameLayout tree with all five but no im_titleImage binds here, while
    // DialogBaseNoticeBinding.bind would throw for it.
    missingId: {
      id = R.id.im_closedialog;
      ImageView imClosedialog = rootView.findViewById(id);
      if (imClosedialog == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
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

      // The cast to FrameLayout is the only check on the root's type and throws ClassCastException
      // otherwise.
      return new DialogUpdateNoticeBinding((FrameLayout) rootView, imClosedialog, scrollView,
          tvConfirm, tvDetail, tvTitle);
    }
    // id here is the last ID assigned before the break, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
