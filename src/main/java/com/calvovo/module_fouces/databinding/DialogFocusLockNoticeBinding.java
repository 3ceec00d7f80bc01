/*
 * Binds the dialog_focus_lock_notice layout, a RelativeLayout root holding three TextViews and one
 * ImageView, into public final fields. Either inflate method loads the layout and hands its root
 * to bind. bind resolves the four ids in field order and stops at the first one findViewById
 * cannot find. It then turns that id into a resource name for the thrown message.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;

public final class DialogFocusLockNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView focusDialogContentTv;

  @NonNull
  public final ImageView focusDialogImageIv;

  @NonNull
  public final TextView focusDialogTitleTv;

  @NonNull
  public final TextView focusLockphoneNoticeTv;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private DialogFocusLockNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView focusDialogContentTv, @NonNull ImageView focusDialogImageIv,
      @NonNull TextView focusDialogTitleTv, @NonNull TextView focusLockphoneNoticeTv) {
    this.rootView = rootView;
    this.focusDialogContentTv = focusDialogContentTv;
    this.focusDialogImageIv = focusDialogImageIv;
    this.focusDialogTitleTv = focusDialogTitleTv;
    this.focusLockphoneNoticeTv = focusLockphoneNoticeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFocusLockNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so the
    // root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFocusLockNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_focus_lock_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFocusLockNoticeBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id in 'id'.
    int id;
    missingId: {
      id = R.id.focus_dialog_content_tv;
      // findViewById searches rootView and all its descendants, so the view may sit at any depth
      // in the layout.
      TextView focusDialogContentTv = rootView.findViewById(id);
      if (focusDialogContentTv == null) {
        break missingId;
      }

      id = R.id.focus_dialog_image_iv;
      ImageView focusDialogImageIv = rootView.findViewById(id);
      if (focusDialogImageIv == null) {
        break missingId;
      }

      id = R.id.focus_dialog_title_tv;
      TextView focusDialogTitleTv = rootView.findViewById(id);
      if (focusDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.focus_lockphone_notice_tv;
      TextView focusLockphoneNoticeTv = rootView.findViewById(id);
      if (focusLockphoneNoticeTv == null) {
        break missingId;
      }

      return new DialogFocusLockNoticeBinding((RelativeLayout) rootView, focusDialogContentTv,
          focusDialogImageIv, focusDialogTitleTv, focusLockphoneNoticeTv);
    }
    // Reached only through a break. For example, if focus_dialog_image_iv is absent, the content
    // TextView was already found and id still holds the image id, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
