/*
 * Binds the item_travel_good layout to two text views, editText and selctionId, under a
 * LinearLayout root. Callers either inflate the layout through this class or pass an existing root
 * to bind. bind looks up both views by id and throws on the first one missing.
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

public final class ItemTravelGoodBinding implements ViewBinding {
  /**
   * The LinearLayout root, exposed through getRoot for adding to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the cast in bind accepts any TextView subclass, such as EditText, placed
   * under this id.
   */
  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView selctionId;

  private ItemTravelGoodBinding(@NonNull LinearLayout rootView, @NonNull TextView editText,
      @NonNull TextView selctionId) {
    this.rootView = rootView;
    this.editText = editText;
    this.selctionId = selctionId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the flag below, so parent only supplies layout params; a true flag
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.item_travel_good, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelGoodBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the break report exactly which of the two views was
    // absent.
    missingId: {
      id = R.id.edit_text;
      TextView editText = (TextView) rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.selction_id;
      TextView selctionId = (TextView) rootView.findViewById(id);
      if (selctionId == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new ItemTravelGoodBinding((LinearLayout) rootView, editText, selctionId);
    }
    // Turns the id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
