/*
 * Binds the item_common_todo_layout layout, a ConstraintLayout root holding an image and two
 * texts. bind looks up the three children in order and either builds the binding through the
 * private constructor or throws, naming the first missing one. Both inflate overloads create the
 * tree and then pass its root to bind.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class ItemCommonTodoLayoutBinding implements ViewBinding {
  /**
   * The root view. It is typed ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView finishBtn;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemCommonTodoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView finishBtn, @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.finishBtn = finishBtn;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonTodoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and attachToParent false, so the caller must add
    // getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonTodoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater gets attach false so it returns this layout's root. Attaching happens
    // afterwards by hand, so a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_common_todo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonTodoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run finish_btn, time_tv, title_tv, each preceded by storing its id. If time_tv were
    // absent, id equals R.id.time_tv after the break, and title_tv is never searched.
    missingId: {
      id = R.id.finish_btn;
      ImageView finishBtn = rootView.findViewById(id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast succeeds only if the given view is a ConstraintLayout. Otherwise
      // ClassCastException is thrown after all children were found.
      return new ItemCommonTodoLayoutBinding((ConstraintLayout) rootView, finishBtn, timeTv,
          titleTv);
    }
    // The integer id is turned into its resource name so the thrown message shows which view was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
