/*
 * Binds the item_diary_day_search_common layout, a LinearLayout root, to eight typed child
 * references: text views for a day, month, title, content and date, and image views for an image,
 * its background and a play icon. Both inflate overloads inflate the layout and then call bind.
 * bind resolves every child once, in a fixed order, and fails on the first one it cannot find.
 * Callers then read the public final fields instead of calling findViewById again.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemDiaryDaySearchCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like each child field below, this is set once by bind and is never null after a binding has
   * been built.
   */
  @NonNull
  public final TextView day;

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
  public final TextView month;

  private ItemDiaryDaySearchCommonBinding(@NonNull LinearLayout rootView, @NonNull TextView day,
      @NonNull TextView memoItemContent, @NonNull TextView memoItemDate,
      @NonNull ImageView memoItemImage, @NonNull ImageView memoItemImageBg,
      @NonNull TextView memoItemTitle, @NonNull ImageView memoVideoPlayIcon,
      @NonNull TextView month) {
    this.rootView = rootView;
    this.day = day;
    this.memoItemContent = memoItemContent;
    this.memoItemDate = memoItemDate;
    this.memoItemImage = memoItemImage;
    this.memoItemImageBg = memoItemImageBg;
    this.memoItemTitle = memoItemTitle;
    this.memoVideoPlayIcon = memoVideoPlayIcon;
    this.month = month;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiaryDaySearchCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the view without a parent, so any layout_* attributes on the root are dropped until
    // a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiaryDaySearchCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens on the next line.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_diary_day_search_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiaryDaySearchCommonBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // The lookups run in declaration order, and the error names only the first miss. For
      // example, if both memo_item_image and month are absent, the four lookups before
      // memo_item_image succeed, the break happens there, and the message names memo_item_image
      // while month goes unreported.
      id = R.id.day;
      // findViewById searches the root and all of its descendants. A view with this id but a
      // different class throws a ClassCastException at this assignment, not the missing-view
      // error.
      TextView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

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

      id = R.id.month;
      TextView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      // This is reached only when all eight lookups returned a view, so every field of the new
      // binding is non-null. The cast fails if the root is not a LinearLayout.
      return new ItemDiaryDaySearchCommonBinding((LinearLayout) rootView, day, memoItemContent,
          memoItemDate, memoItemImage, memoItemImageBg, memoItemTitle, memoVideoPlayIcon, month);
    }
    // id still holds the resource id whose lookup failed. getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
