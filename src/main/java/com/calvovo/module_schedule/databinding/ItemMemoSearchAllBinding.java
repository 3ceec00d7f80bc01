/*
 * Binds item_memo_search_all, a LinearLayout row holding a FrameLayout around the image, title,
 * content and date texts, an image with a background image, a video play icon and a line view. The
 * root is also exposed as memoItem. The inflate overloads build or attach the tree and then call
 * bind, which checks the required children one by one. bind throws on the first absent id, so a
 * returned object always has every field set.
 */
package com.calvovo.module_schedule.databinding;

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

import com.calvovo.module_schedule.R;

public final class ItemMemoSearchAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only FrameLayout reference in this binding; it comes from a lookup, unlike memoItem.
   */
  @NonNull
  public final FrameLayout ivWarpper;

  /**
   * Same object as rootView; bind assigns it by casting the root instead of searching.
   */
  @NonNull
  public final LinearLayout memoItem;

  @NonNull
  public final TextView memoItemContent;

  @NonNull
  public final TextView memoItemDate;

  @NonNull
  public final ImageView memoItemImage;

  @NonNull
  public final ImageView memoItemImageBg;

  @NonNull
  public final TextView memoItemTitle;

  @NonNull
  public final ImageView memoVideoPlayIcon;

  @NonNull
  public final View viewLine;

  private ItemMemoSearchAllBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ivWarpper, @NonNull LinearLayout memoItem,
      @NonNull TextView memoItemContent, @NonNull TextView memoItemDate,
      @NonNull ImageView memoItemImage, @NonNull ImageView memoItemImageBg,
      @NonNull TextView memoItemTitle, @NonNull ImageView memoVideoPlayIcon,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivWarpper = ivWarpper;
    this.memoItem = memoItem;
    this.memoItemContent = memoItemContent;
    this.memoItemDate = memoItemDate;
    this.memoItemImage = memoItemImage;
    this.memoItemImageBg = memoItemImageBg;
    this.memoItemTitle = memoItemTitle;
    this.memoVideoPlayIcon = memoVideoPlayIcon;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemoSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemoSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind cast the returned root to LinearLayout; attaching here
    // would return the parent instead.
    View root = inflater.inflate(R.layout.item_memo_search_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemoSearchAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_warpper is checked first, so a layout missing both it and later children reports
      // iv_warpper.
      id = R.id.iv_warpper;
      FrameLayout ivWarpper = rootView.findViewById(id);
      if (ivWarpper == null) {
        break missingId;
      }

      // Sits between lookups but never changes id, so a later failure still reports the child
      // being searched.
      LinearLayout memoItem = (LinearLayout) rootView;

      id = R.id.memo_item_content;
      TextView memoItemContent = rootView.findViewById(id);
      if (memoItemContent == null) {
        break missingId;
      }

      id = R.id.memo_item_date;
      TextView memoItemDate = rootView.findViewById(id);
      if (memoItemDate == null) {
        break missingId;
      }

      id = R.id.memo_item_image;
      ImageView memoItemImage = rootView.findViewById(id);
      if (memoItemImage == null) {
        break missingId;
      }

      id = R.id.memo_item_image_bg;
      ImageView memoItemImageBg = rootView.findViewById(id);
      if (memoItemImageBg == null) {
        break missingId;
      }

      id = R.id.memo_item_title;
      TextView memoItemTitle = rootView.findViewById(id);
      if (memoItemTitle == null) {
        break missingId;
      }

      id = R.id.memo_video_play_icon;
      ImageView memoVideoPlayIcon = rootView.findViewById(id);
      if (memoVideoPlayIcon == null) {
        break missingId;
      }

      // Last of the seven lookups; a failure here means every earlier child was found.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // All seven lookups succeeded, so the cast root fills both rootView and memoItem.
      return new ItemMemoSearchAllBinding((LinearLayout) rootView, ivWarpper, memoItem,
          memoItemContent, memoItemDate, memoItemImage, memoItemImageBg, memoItemTitle,
          memoVideoPlayIcon, viewLine);
    }
    // Example: if memo_item_date is missing, id is R.id.memo_item_date when the block breaks, and
    // the message ends with that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
