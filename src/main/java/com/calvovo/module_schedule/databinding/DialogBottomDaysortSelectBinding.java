/*
 * Gives typed access to the dialog_bottom_daysort_select layout: two TextViews and a RecyclerView
 * under a LinearLayout root. The inflate overloads create the view tree, and bind finds each child
 * by ID in a fixed order. bind then builds the instance through the private constructor, or throws
 * on the first child it cannot find. The references are final and set once.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

/**
 * View binding for the {@code dialog_bottom_daysort_select.xml} layout file.
 */
@SuppressWarnings("unused")
public final class DialogBottomDaysortSelectBinding implements ViewBinding {
  /**
   * This field is private and is exposed only through getRoot, which narrows the ViewBinding
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView daysortCancelTv;

  @NonNull
  public final TextView daysortConfirmTv;

  /**
   * findViewById infers its return type from the assignment target in bind. A view of another
   * class under dialog_recycleView therefore throws a ClassCastException there rather than being
   * stored.
   */
  @NonNull
  public final RecyclerView dialogRecycleView;

  private DialogBottomDaysortSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView daysortCancelTv, @NonNull TextView daysortConfirmTv,
      @NonNull RecyclerView dialogRecycleView) {
    this.rootView = rootView;
    this.daysortCancelTv = daysortCancelTv;
    this.daysortConfirmTv = daysortConfirmTv;
    this.dialogRecycleView = dialogRecycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates and binds the layout file.
   */
  @NonNull
  public static DialogBottomDaysortSelectBinding inflate(@NonNull LayoutInflater inflate) {
    return inflate(inflate, null, false);
  }

  /**
   * Inflates and binds the layout file.
   */
  @NonNull
  public static DialogBottomDaysortSelectBinding inflate(@NonNull LayoutInflater inflate,
      ViewGroup parent, boolean useParent) {
    // attachToRoot is false even when a parent is given; the parent only shapes the root's layout
    // parameters, and attaching happens through useParent.
    View root = inflate.inflate(R.layout.dialog_bottom_daysort_select, parent, false);
    if (useParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds {@link DialogBottomDaysortSelectBinding} to the specified root.
   */
  @NonNull
  public static DialogBottomDaysortSelectBinding bind(@NonNull View rootView) {
    // missing resource IDs will throw a NullPointerException
    int id;
    missingId: {
      id = R.id.daysort_cancel_tv;
      TextView daysortCancelTv = rootView.findViewById(id);
      if (daysortCancelTv == null) {
        break missingId;
      }

      id = R.id.daysort_confirm_tv;
      TextView daysortConfirmTv = rootView.findViewById(id);
      if (daysortConfirmTv == null) {
        break missingId;
      }

      // The lookup covers only rootView and its descendants, so this ID is resolved within this
      // layout alone.
      id = R.id.dialog_recycleView;
      RecyclerView dialogRecycleView = rootView.findViewById(id);
      if (dialogRecycleView == null) {
        break missingId;
      }

      return new DialogBottomDaysortSelectBinding((LinearLayout) rootView, daysortCancelTv,
          daysortConfirmTv, dialogRecycleView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
