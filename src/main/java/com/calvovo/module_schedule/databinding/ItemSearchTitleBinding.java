/*
 * Gives typed access to the item_search_title layout: a LinearLayout root holding a title TextView
 * and a line View. inflate hands the root to bind, which finds both children by id and only then
 * builds the instance.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemSearchTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSearchTitle;

  @NonNull
  public final View llLine;

  private ItemSearchTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemSearchTitle, @NonNull View llLine) {
    this.rootView = rootView;
    this.itemSearchTitle = itemSearchTitle;
    this.llLine = llLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the flag is applied by addView below, so true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_search_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a missing view leaves id naming it; e.g. with ll_line
    // absent, item_search_title is found and the error reports ll_line.
    missingId: {
      id = R.id.item_search_title;
      TextView itemSearchTitle = rootView.findViewById(id);
      if (itemSearchTitle == null) {
        break missingId;
      }

      id = R.id.ll_line;
      View llLine = rootView.findViewById(id);
      if (llLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemSearchTitleBinding((LinearLayout) rootView, itemSearchTitle, llLine);
    }
    // Turns the leftover id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
