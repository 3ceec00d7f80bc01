/*
 * Binds the item_export_button layout: a LinearLayout root that is also exposed as rlSchedule,
 * plus three TextView fields. inflate creates the tree and calls bind, which finds the text views
 * by ID and passes them to the private constructor; a missing one ends in an exception naming its
 * ID.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ItemExportButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivSelect;

  @NonNull
  public final LinearLayout rlSchedule;

  @NonNull
  public final TextView tvDatePick;

  @NonNull
  public final TextView tvDateTime;

  private ItemExportButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView ivSelect,
      @NonNull LinearLayout rlSchedule, @NonNull TextView tvDatePick,
      @NonNull TextView tvDateTime) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.rlSchedule = rlSchedule;
    this.tvDatePick = tvDatePick;
    this.tvDateTime = tvDateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExportButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExportButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters; addView below attaches it, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_export_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExportButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search so that a break reports exactly the lookup that failed.
    missingId: {
      id = R.id.iv_select;
      TextView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      // rlSchedule is the root itself, taken by cast rather than lookup, so it cannot be missing
      // and is the same object getRoot returns; a root of another type throws ClassCastException
      // here, before tv_date_pick is searched.
      LinearLayout rlSchedule = (LinearLayout) rootView;

      id = R.id.tv_date_pick;
      TextView tvDatePick = rootView.findViewById(id);
      if (tvDatePick == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = rootView.findViewById(id);
      if (tvDateTime == null) {
        break missingId;
      }

      return new ItemExportButtonBinding((LinearLayout) rootView, ivSelect, rlSchedule, tvDatePick,
          tvDateTime);
    }
    // Turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
