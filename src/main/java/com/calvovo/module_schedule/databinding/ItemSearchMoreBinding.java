/*
 * Gives typed access to the item_search_more layout: a RelativeLayout root holding a gray line
 * View, two ImageViews and a TextView. bind finds four children by id, while the itemSearchMore
 * field is the root itself, so getRoot and itemSearchMore return the same object. The private
 * constructor runs only after all four lookups succeed.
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

public final class ItemSearchMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View grayLine;

  @NonNull
  public final ImageView itemSearchIcon;

  @NonNull
  public final RelativeLayout itemSearchMore;

  @NonNull
  public final ImageView itemSearchMoreIcon;

  @NonNull
  public final TextView itemSearchMoreTitle;

  private ItemSearchMoreBinding(@NonNull RelativeLayout rootView, @NonNull View grayLine,
      @NonNull ImageView itemSearchIcon, @NonNull RelativeLayout itemSearchMore,
      @NonNull ImageView itemSearchMoreIcon, @NonNull TextView itemSearchMoreTitle) {
    this.rootView = rootView;
    this.grayLine = grayLine;
    this.itemSearchIcon = itemSearchIcon;
    this.itemSearchMore = itemSearchMore;
    this.itemSearchMoreIcon = itemSearchMoreIcon;
    this.itemSearchMoreTitle = itemSearchMoreTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent only supplies layout params, and attaching true
    // needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.item_search_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first missing id; e.g. if item_search_more_icon is absent, gray_line and
    // item_search_icon are found, the root is taken, then id is item_search_more_icon when the
    // break fires.
    missingId: {
      id = R.id.gray_line;
      View grayLine = rootView.findViewById(id);
      if (grayLine == null) {
        break missingId;
      }

      id = R.id.item_search_icon;
      ImageView itemSearchIcon = rootView.findViewById(id);
      if (itemSearchIcon == null) {
        break missingId;
      }

      // The root is reused here instead of being searched for, so there is no null check and id is
      // left unchanged; the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout itemSearchMore = (RelativeLayout) rootView;

      id = R.id.item_search_more_icon;
      ImageView itemSearchMoreIcon = rootView.findViewById(id);
      if (itemSearchMoreIcon == null) {
        break missingId;
      }

      id = R.id.item_search_more_title;
      TextView itemSearchMoreTitle = rootView.findViewById(id);
      if (itemSearchMoreTitle == null) {
        break missingId;
      }

      return new ItemSearchMoreBinding((RelativeLayout) rootView, grayLine, itemSearchIcon,
          itemSearchMore, itemSearchMoreIcon, itemSearchMoreTitle);
    }
    // id still holds the view that broke the sequence, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
