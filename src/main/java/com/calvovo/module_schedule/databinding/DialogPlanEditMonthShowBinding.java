/*
 * Binds the dialog_plan_edit_month_show layout, which holds a close ImageView and a RecyclerView.
 * bind finds both by id and throws a NullPointerException naming whichever is missing first,
 * checking the image first. Otherwise it returns a binding rooted at the LinearLayout.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class DialogPlanEditMonthShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed ImageView here, although DialogPlanEditCusomBinding looks up the same im_closedialog id
   * as a TextView. Each layout decides the type.
   */
  @NonNull
  public final ImageView imClosedialog;

  /**
   * bind sets nothing on this RecyclerView. It shows no items until an adapter is attached.
   */
  @NonNull
  public final RecyclerView rcMonthShow;

  private DialogPlanEditMonthShowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imClosedialog, @NonNull RecyclerView rcMonthShow) {
    this.rootView = rootView;
    this.imClosedialog = imClosedialog;
    this.rcMonthShow = rcMonthShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlanEditMonthShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlanEditMonthShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when attachToParent is true. That flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_plan_edit_month_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlanEditMonthShowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.im_closedialog;
      ImageView imClosedialog = rootView.findViewById(id);
      if (imClosedialog == null) {
        break missingId;
      }

      id = R.id.rc_month_show;
      RecyclerView rcMonthShow = rootView.findViewById(id);
      if (rcMonthShow == null) {
        break missingId;
      }

      // Both views were found. The root cast to LinearLayout happens only now.
      return new DialogPlanEditMonthShowBinding((LinearLayout) rootView, imClosedialog,
          rcMonthShow);
    }
    // Turns the id of the missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
