/*
 * Gives typed access to the views of the item_schedule_search_title layout: a LinearLayout root
 * holding two TextViews and two plain Views. Both inflate overloads pass the inflated root to
 * bind, which finds each child by id and only then calls the private constructor, so an instance
 * exists only once all four children were found.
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

public final class ItemScheduleSearchTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSearchMore;

  @NonNull
  public final TextView itemSearchTitle;

  @NonNull
  public final View llLine;

  @NonNull
  public final View llLineTop;

  private ItemScheduleSearchTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemSearchMore, @NonNull TextView itemSearchTitle, @NonNull View llLine,
      @NonNull View llLineTop) {
    this.rootView = rootView;
    this.itemSearchMore = itemSearchMore;
    this.itemSearchTitle = itemSearchTitle;
    this.llLine = llLine;
    this.llLineTop = llLineTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout params have no container to resolve against
    // and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params, and attaching is left
    // to the flag below, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_search_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleSearchTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes id first, so a break leaves id on the missing view; e.g. with
    // item_search_title absent, item_search_more is found, id becomes item_search_title and the
    // message names it.
    missingId: {
      id = R.id.item_search_more;
      TextView itemSearchMore = rootView.findViewById(id);
      if (itemSearchMore == null) {
        break missingId;
      }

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

      id = R.id.ll_line_top;
      View llLineTop = rootView.findViewById(id);
      if (llLineTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ItemScheduleSearchTitleBinding((LinearLayout) rootView, itemSearchMore,
          itemSearchTitle, llLine, llLineTop);
    }
    // Maps the numeric id back to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
