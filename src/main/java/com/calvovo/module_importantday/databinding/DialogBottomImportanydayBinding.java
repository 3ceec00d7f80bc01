/*
 * Holds typed references into the bottom dialog layout, a LinearLayout with a RecyclerView and a
 * cancel TextView. Inflating comes first: the inflate overloads create the view tree, then bind
 * finds the two children and builds the object. Lookup stops at the first absent ID, whose
 * resource name becomes the message of a NullPointerException.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class DialogBottomImportanydayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dialogRecycleView;

  @NonNull
  public final TextView importanydayCancelTv;

  private DialogBottomImportanydayBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dialogRecycleView, @NonNull TextView importanydayCancelTv) {
    this.rootView = rootView;
    this.dialogRecycleView = dialogRecycleView;
    this.importanydayCancelTv = importanydayCancelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomImportanydayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped, so the caller must give it layout
    // params when placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomImportanydayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done separately so that bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_bottom_importanyday, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomImportanydayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup, so when control leaves the block it names the view
      // whose check failed.
      id = R.id.dialog_recycleView;
      RecyclerView dialogRecycleView = rootView.findViewById(id);
      if (dialogRecycleView == null) {
        break missingId;
      }

      id = R.id.importanyday_cancel_tv;
      TextView importanydayCancelTv = rootView.findViewById(id);
      if (importanydayCancelTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogBottomImportanydayBinding((LinearLayout) rootView, dialogRecycleView,
          importanydayCancelTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
