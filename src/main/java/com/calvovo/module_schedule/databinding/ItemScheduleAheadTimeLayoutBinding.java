/*
 * Wraps the item_schedule_ahead_time_layout layout, a LinearLayout root holding a text view and an
 * image view. The inflate overloads produce the tree and call bind. bind checks the two ids in
 * order and throws with the name of the first one absent, or casts the root and returns the filled
 * object.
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

public final class ItemScheduleAheadTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAheadtimeText;

  /**
   * Declared and looked up as an ImageView; a view with this id of another, unrelated type fails
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final ImageView tvRightTopDeleteIcon;

  private ItemScheduleAheadTimeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAheadtimeText, @NonNull ImageView tvRightTopDeleteIcon) {
    this.rootView = rootView;
    this.tvAheadtimeText = tvAheadtimeText;
    this.tvRightTopDeleteIcon = tvRightTopDeleteIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleAheadTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleAheadTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_ahead_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleAheadTimeLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The lookup searches only this root's subtree, so the same id used in the ahead-time item
      // layout does not clash.
      id = R.id.tv_aheadtime_text;
      TextView tvAheadtimeText = rootView.findViewById(id);
      if (tvAheadtimeText == null) {
        break missingId;
      }

      id = R.id.tv_right_top_delete_icon;
      ImageView tvRightTopDeleteIcon = rootView.findViewById(id);
      if (tvRightTopDeleteIcon == null) {
        break missingId;
      }

      // Reached only when both views exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemScheduleAheadTimeLayoutBinding((LinearLayout) rootView, tvAheadtimeText,
          tvRightTopDeleteIcon);
    }
    // Turns whichever of the two ids failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
