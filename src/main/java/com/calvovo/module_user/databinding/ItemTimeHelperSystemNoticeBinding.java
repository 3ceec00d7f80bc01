/*
 * Binds the item_time_helper_system_notice layout: it inflates it and keeps the LinearLayout root,
 * two images, two inner LinearLayouts and four text views. The root itself also serves as the
 * llParent field. Both inflate overloads pass the inflated root to bind. bind resolves the IDs in
 * field order and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first absent ID.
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

public final class ItemTimeHelperSystemNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imNoticeImage;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout llNoticeBg;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemTimeHelperSystemNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imNoticeImage, @NonNull ImageView imageIcon,
      @NonNull LinearLayout llNoticeBg, @NonNull LinearLayout llParent,
      @NonNull LinearLayout llText, @NonNull TextView tvMainTitle, @NonNull TextView tvNotice,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imNoticeImage = imNoticeImage;
    this.imageIcon = imageIcon;
    this.llNoticeBg = llNoticeBg;
    this.llParent = llParent;
    this.llText = llText;
    this.tvMainTitle = tvMainTitle;
    this.tvNotice = tvNotice;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeHelperSystemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeHelperSystemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root joins parent only through this explicit addView, so a true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_time_helper_system_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeHelperSystemNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Storing the ID before each search is what lets the error path report which view was
      // missing. The first lookup here is im_notice_image.
      id = R.id.im_notice_image;
      ImageView imNoticeImage = (ImageView) rootView.findViewById(id);
      if (imNoticeImage == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = (ImageView) rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.ll_notice_bg;
      LinearLayout llNoticeBg = (LinearLayout) rootView.findViewById(id);
      if (llNoticeBg == null) {
        break missingId;
      }

      // llParent needs no lookup, since it is the root itself. It therefore cannot trigger the
      // missing-view error and always equals getRoot().
      LinearLayout llParent = (LinearLayout) rootView;

      id = R.id.ll_text;
      LinearLayout llText = (LinearLayout) rootView.findViewById(id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.tv_MainTitle;
      TextView tvMainTitle = (TextView) rootView.findViewById(id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = (TextView) rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Any child under an expected ID but of another widget type, such as ll_text not being a
      // LinearLayout, throws ClassCastException at its cast rather than reaching this constructor.
      return new ItemTimeHelperSystemNoticeBinding((LinearLayout) rootView, imNoticeImage,
          imageIcon, llNoticeBg, llParent, llText, tvMainTitle, tvNotice, tvTime, tvTitle);
    }
    // id holds the ID that failed. For example, if ll_notice_bg is absent, the lookups after it
    // never run and the message ends in id/ll_notice_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
