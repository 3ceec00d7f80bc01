/*
 * Binds a ConstraintLayout root to four required children: three TextViews and a plain View. The
 * inflate overloads build the layout and send its root to bind. bind looks the children up by ID
 * in a fixed order, and only when all four exist does it construct the holder. A missing child
 * stops the sequence and raises a NullPointerException that carries the missing ID's resource
 * name.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

/**
 * Constructed only by bind, so each public field refers to a view that was actually found.
 */
public final class ItemPhoneMessageHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMessageHistoryCount;

  @NonNull
  public final TextView tvMessageHistoryTime;

  @NonNull
  public final TextView tvMessageHistoryTitle;

  /**
   * Held as a plain View, so whatever view class sits under view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  private ItemPhoneMessageHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMessageHistoryCount, @NonNull TextView tvMessageHistoryTime,
      @NonNull TextView tvMessageHistoryTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvMessageHistoryCount = tvMessageHistoryCount;
    this.tvMessageHistoryTime = tvMessageHistoryTime;
    this.tvMessageHistoryTitle = tvMessageHistoryTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneMessageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneMessageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root, while a supplied parent still provides
    // layout parameters. Attachment is handled below.
    View root = inflater.inflate(R.layout.item_phone_message_history, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneMessageHistoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      // Checked first. If both the count and time views were missing, only
      // tv_message_history_count would be named.
      id = R.id.tv_message_history_count;
      TextView tvMessageHistoryCount = rootView.findViewById(id);
      if (tvMessageHistoryCount == null) {
        break missingId;
      }

      id = R.id.tv_message_history_time;
      TextView tvMessageHistoryTime = rootView.findViewById(id);
      if (tvMessageHistoryTime == null) {
        break missingId;
      }

      // Reaching this lookup means the count and time views were both found. A failure here
      // reports tv_message_history_title.
      id = R.id.tv_message_history_title;
      TextView tvMessageHistoryTitle = rootView.findViewById(id);
      if (tvMessageHistoryTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ItemPhoneMessageHistoryBinding((ConstraintLayout) rootView, tvMessageHistoryCount,
          tvMessageHistoryTime, tvMessageHistoryTitle, viewLine);
    }
    // id holds the ID in use at the break, which is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
