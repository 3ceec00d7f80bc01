/*
 * Binds the item_edit_finish_location layout, a RelativeLayout root, to a location text and its
 * icon. Inflation goes through bind, which finds both children by id and throws, naming the id, if
 * either is absent.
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

public final class ItemEditFinishLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The location text is a TextView, not an EditText, so this binding gives no typed access to
   * editing methods.
   */
  @NonNull
  public final TextView editFinishLocation;

  @NonNull
  public final ImageView editFinishLocationIcon;

  private ItemEditFinishLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView editFinishLocation, @NonNull ImageView editFinishLocationIcon) {
    this.rootView = rootView;
    this.editFinishLocation = editFinishLocation;
    this.editFinishLocationIcon = editFinishLocationIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditFinishLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are dropped until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditFinishLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_edit_finish_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditFinishLocationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // The text is looked up before the icon. If both are missing, the message names
      // edit_finish_location only.
      id = R.id.edit_finish_location;
      TextView editFinishLocation = rootView.findViewById(id);
      if (editFinishLocation == null) {
        break missingId;
      }

      id = R.id.edit_finish_location_icon;
      ImageView editFinishLocationIcon = rootView.findViewById(id);
      if (editFinishLocationIcon == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws a ClassCastException if the root
      // is not a RelativeLayout.
      return new ItemEditFinishLocationBinding((RelativeLayout) rootView, editFinishLocation,
          editFinishLocationIcon);
    }
    // getResourceName turns the failed id into a full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
