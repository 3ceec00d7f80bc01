/*
 * Binds the dialog_bottom_importance_select layout: a RecyclerView and two TextViews inside a
 * LinearLayout root. Callers go through inflate or bind. bind checks dialog_recycleView,
 * dialog_title_tv and importance_cancel_tv in that order and either returns a fully populated
 * instance or throws. After construction the object only hands out the stored references.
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
 * View binding for the {@code dialog_bottom_importance_select.xml} layout file.
 */
@SuppressWarnings("unused")
public final class DialogBottomImportanceSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The dialog_recycleView ID is also used by DialogBottomDaysortSelectBinding. Each binding
   * searches only its own root, so the two never pick up each other's list.
   */
  @NonNull
  public final RecyclerView dialogRecycleView;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final TextView importanceCancelTv;

  private DialogBottomImportanceSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dialogRecycleView, @NonNull TextView dialogTitleTv,
      @NonNull TextView importanceCancelTv) {
    this.rootView = rootView;
    this.dialogRecycleView = dialogRecycleView;
    this.dialogTitleTv = dialogTitleTv;
    this.importanceCancelTv = importanceCancelTv;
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
  public static DialogBottomImportanceSelectBinding inflate(@NonNull LayoutInflater inflate) {
    // The single-argument form has no parent to attach to, so the root is returned detached and
    // without container layout parameters.
    return inflate(inflate, null, false);
  }

  /**
   * Inflates and binds the layout file.
   */
  @NonNull
  public static DialogBottomImportanceSelectBinding inflate(@NonNull LayoutInflater inflate,
      ViewGroup parent, boolean useParent) {
    View root = inflate.inflate(R.layout.dialog_bottom_importance_select, parent, false);
    if (useParent) {
      // Attaching here, after inflating with attachToRoot false, keeps root pointing at the
      // layout's own root view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds {@link DialogBottomImportanceSelectBinding} to the specified root.
   */
  @NonNull
  public static DialogBottomImportanceSelectBinding bind(@NonNull View rootView) {
    // missing resource IDs will throw a NullPointerException
    int id;
    // id is assigned before each lookup so the throw after the block can name the ID that failed.
    // For example, if only dialog_title_tv is absent, the message names dialog_title_tv.
    missingId: {
      id = R.id.dialog_recycleView;
      RecyclerView dialogRecycleView = rootView.findViewById(id);
      if (dialogRecycleView == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = rootView.findViewById(id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.importance_cancel_tv;
      TextView importanceCancelTv = rootView.findViewById(id);
      if (importanceCancelTv == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout's root element type; a different root throws a
      // ClassCastException.
      return new DialogBottomImportanceSelectBinding((LinearLayout) rootView, dialogRecycleView,
          dialogTitleTv, importanceCancelTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
