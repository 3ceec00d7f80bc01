/*
 * Binds the course search item, a LinearLayout root with title and subtitle text views and a line
 * view. inflate creates the layout and passes it to bind, which looks up the three children by id
 * and throws a NullPointerException naming the first id it cannot find.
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

public final class ItemCourseSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemSearchSubtitle;

  @NonNull
  public final TextView itemSearchTitle;

  /**
   * Declared as a plain View, so whatever view type carries ll_line satisfies the lookup.
   */
  @NonNull
  public final View llLine;

  private ItemCourseSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemSearchSubtitle, @NonNull TextView itemSearchTitle,
      @NonNull View llLine) {
    this.rootView = rootView;
    this.itemSearchSubtitle = itemSearchSubtitle;
    this.itemSearchTitle = itemSearchTitle;
    this.llLine = llLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Does not attach during inflation; addView below attaches, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_course_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseSearchBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, the break skips the constructor and lands at the error below, with id set
    // to the failing view.
    missingId: {
      id = R.id.item_search_subtitle;
      TextView itemSearchSubtitle = rootView.findViewById(id);
      if (itemSearchSubtitle == null) {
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

      // The root must be a LinearLayout for this cast to succeed, otherwise it throws
      // ClassCastException.
      return new ItemCourseSearchBinding((LinearLayout) rootView, itemSearchSubtitle,
          itemSearchTitle, llLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
