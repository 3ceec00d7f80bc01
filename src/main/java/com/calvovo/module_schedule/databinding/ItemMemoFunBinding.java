/*
 * Binds item_memo_fun, a RelativeLayout row with title, content, date and sort texts, an image
 * with a background image, and a video play icon. inflate creates the tree and bind resolves each
 * child once, producing an object whose fields stay tied to that tree. The root is exposed twice,
 * through getRoot and through memoItem, which refer to the same view. A missing child stops bind
 * with a NullPointerException that names it.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemMemoFunBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, since bind fills both from the root view.
   */
  @NonNull
  public final RelativeLayout memoItem;

  @NonNull
  public final TextView memoItemContent;

  @NonNull
  public final TextView memoItemDate;

  @NonNull
  public final ImageView memoItemImage;

  @NonNull
  public final ImageView memoItemImageBg;

  @NonNull
  public final TextView memoItemSort;

  @NonNull
  public final TextView memoItemTitle;

  @NonNull
  public final ImageView memoVideoPlayIcon;

  private ItemMemoFunBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout memoItem,
      @NonNull TextView memoItemContent, @NonNull TextView memoItemDate,
      @NonNull ImageView memoItemImage, @NonNull ImageView memoItemImageBg,
      @NonNull TextView memoItemSort, @NonNull TextView memoItemTitle,
      @NonNull ImageView memoVideoPlayIcon) {
    this.rootView = rootView;
    this.memoItem = memoItem;
    this.memoItemContent = memoItemContent;
    this.memoItemDate = memoItemDate;
    this.memoItemImage = memoItemImage;
    this.memoItemImageBg = memoItemImageBg;
    this.memoItemSort = memoItemSort;
    this.memoItemTitle = memoItemTitle;
    this.memoVideoPlayIcon = memoVideoPlayIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemoFunBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached, so adding it to a container is the
    // caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemoFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is this layout's root; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_memo_fun, parent, false);
    // parent is dereferenced only on this path, so a null parent is acceptable only when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemoFunBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is first assigned, so it cannot lead to the missing-id path; a
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout memoItem = (RelativeLayout) rootView;

      id = R.id.memo_item_content;
      TextView memoItemContent = rootView.findViewById(id);
      // If this first lookup fails, id already equals R.id.memo_item_content, so the message names
      // it.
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

      id = R.id.memo_item_sort;
      TextView memoItemSort = rootView.findViewById(id);
      if (memoItemSort == null) {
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

      // The root is passed once as rootView and once as memoItem, giving two fields for one view.
      return new ItemMemoFunBinding((RelativeLayout) rootView, memoItem, memoItemContent,
          memoItemDate, memoItemImage, memoItemImageBg, memoItemSort, memoItemTitle,
          memoVideoPlayIcon);
    }
    // Reached only through a break, at which point id holds the child that findViewById could not
    // find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
