/*
 * Binds the item_edit_finish_remark layout, a RelativeLayout root, to its single EditText for the
 * user's impression text. Both inflate overloads inflate the layout and then call bind. bind fails
 * with the name of the missing id if the EditText is not present.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemEditFinishRemarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Reading this field's text gives what the user has currently typed; this class never sets it.
   */
  @NonNull
  public final EditText editImpression;

  private ItemEditFinishRemarkBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editImpression) {
    this.rootView = rootView;
    this.editImpression = editImpression;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditFinishRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes are ignored until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditFinishRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view here; addView below does, and it throws a
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.item_edit_finish_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditFinishRemarkBinding bind(@NonNull View rootView) {
    // The labeled block is exited by break only when the lookup fails, so the code after the block
    // runs only in the error case, with id still set.
    int id;
    missingId: {
      id = R.id.edit_impression;
      EditText editImpression = rootView.findViewById(id);
      if (editImpression == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root of the layout is not a RelativeLayout.
      return new ItemEditFinishRemarkBinding((RelativeLayout) rootView, editImpression);
    }
    // getResourceName turns the failed id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
