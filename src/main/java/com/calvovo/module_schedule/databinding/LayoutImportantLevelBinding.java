/*
 * Binds the layout_important_level resource, whose root is a NestedScrollView holding four
 * TextViews looked up by ID. inflate creates the tree and hands the root to bind. bind checks the
 * IDs in the order four, one, three, two, as written, and constructs the binding only when all are
 * found. A missing ID yields a NullPointerException that names it.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class LayoutImportantLevelBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvImportantFour;

  @NonNull
  public final TextView tvImportantOne;

  @NonNull
  public final TextView tvImportantThree;

  @NonNull
  public final TextView tvImportantTwo;

  private LayoutImportantLevelBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvImportantFour, @NonNull TextView tvImportantOne,
      @NonNull TextView tvImportantThree, @NonNull TextView tvImportantTwo) {
    this.rootView = rootView;
    this.tvImportantFour = tvImportantFour;
    this.tvImportantOne = tvImportantOne;
    this.tvImportantThree = tvImportantThree;
    this.tvImportantTwo = tvImportantTwo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImportantLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImportantLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; addView below does so on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_important_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImportantLevelBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID being looked up, so after a break it names the view that was missing. If
    // tv_important_one and tv_important_two are both absent, only tv_important_one is reported,
    // because it is searched first.
    missingId: {
      id = R.id.tv_important_four;
      TextView tvImportantFour = rootView.findViewById(id);
      if (tvImportantFour == null) {
        break missingId;
      }

      id = R.id.tv_important_one;
      TextView tvImportantOne = rootView.findViewById(id);
      if (tvImportantOne == null) {
        break missingId;
      }

      id = R.id.tv_important_three;
      TextView tvImportantThree = rootView.findViewById(id);
      if (tvImportantThree == null) {
        break missingId;
      }

      id = R.id.tv_important_two;
      TextView tvImportantTwo = rootView.findViewById(id);
      if (tvImportantTwo == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only at construction, after every child lookup
      // succeeded.
      return new LayoutImportantLevelBinding((NestedScrollView) rootView, tvImportantFour,
          tvImportantOne, tvImportantThree, tvImportantTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
