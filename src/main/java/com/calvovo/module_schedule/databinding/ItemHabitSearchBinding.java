/*
 * Binds the item_habit_search layout, a LinearLayout root with six children found by ID. Two of
 * the children are containers or plain views, and four are text or image views. Both inflate
 * overloads funnel into bind. bind checks the children in declaration order and builds the holder
 * only when every one is present. Otherwise it reports the first missing ID through a
 * NullPointerException, so a renamed ID fails at bind time.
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

public final class ItemHabitSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstItemTimeTv;

  @NonNull
  public final TextView itemDateTv;

  @NonNull
  public final ImageView itemIconIv;

  @NonNull
  public final TextView itemNameTv;

  /**
   * This field is typed as plain View, so any view class under ll_line satisfies the lookup
   * without a cast failure.
   */
  @NonNull
  public final View llLine;

  @NonNull
  public final LinearLayout lyFirstItemTimeTv;

  private ItemHabitSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstItemTimeTv, @NonNull TextView itemDateTv,
      @NonNull ImageView itemIconIv, @NonNull TextView itemNameTv, @NonNull View llLine,
      @NonNull LinearLayout lyFirstItemTimeTv) {
    this.rootView = rootView;
    this.firstItemTimeTv = firstItemTimeTv;
    this.itemDateTv = itemDateTv;
    this.itemIconIv = itemIconIv;
    this.itemNameTv = itemNameTv;
    this.llLine = llLine;
    this.lyFirstItemTimeTv = lyFirstItemTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHabitSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHabitSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attachment is done explicitly afterwards so that bind
    // always receives the inflated layout root.
    View root = inflater.inflate(R.layout.item_habit_search, parent, false);
    // A true attachToParent needs a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHabitSearchBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.first_item_time_tv;
      TextView firstItemTimeTv = rootView.findViewById(id);
      if (firstItemTimeTv == null) {
        break missingId;
      }

      id = R.id.item_date_tv;
      TextView itemDateTv = rootView.findViewById(id);
      if (itemDateTv == null) {
        break missingId;
      }

      id = R.id.item_icon_iv;
      ImageView itemIconIv = rootView.findViewById(id);
      if (itemIconIv == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = rootView.findViewById(id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.ll_line;
      // Because the target type is View, this lookup can fail only by returning null, never by a
      // class mismatch.
      View llLine = rootView.findViewById(id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.ly_first_item_time_tv;
      LinearLayout lyFirstItemTimeTv = rootView.findViewById(id);
      if (lyFirstItemTimeTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed. If the root is of
      // another class, the cast fails here rather than earlier.
      return new ItemHabitSearchBinding((LinearLayout) rootView, firstItemTimeTv, itemDateTv,
          itemIconIv, itemNameTv, llLine, lyFirstItemTimeTv);
    }
    // For example, if item_icon_iv and ll_line are both missing, the break happens at
    // item_icon_iv, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
