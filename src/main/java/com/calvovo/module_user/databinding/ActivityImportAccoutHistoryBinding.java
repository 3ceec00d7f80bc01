/*
 * Binds activity_import_accout_history, a LinearLayout root holding a DragParentFrameLayout, a
 * RecyclerView and an empty-state TextView. inflate inflates detached, optionally adds the view to
 * a parent, then calls bind. bind resolves the three children in order and throws, naming the
 * first missing id.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.module_user.R;

public final class ActivityImportAccoutHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as DragParentFrameLayout from the shared widget library; the cast in bind fails if the
   * layout declares another class under qc_dprl.
   */
  @NonNull
  public final DragParentFrameLayout qcDprl;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvEmpty;

  private ActivityImportAccoutHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull DragParentFrameLayout qcDprl, @NonNull RecyclerView recycleView,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.qcDprl = qcDprl;
    this.recycleView = recycleView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportAccoutHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportAccoutHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_import_accout_history, parent, false);
    // Attaching is done after inflation so bind receives the layout's root, not the parent; a true
    // flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportAccoutHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Order qc_dprl, recycleView, tv_empty decides which id the error names when several are
    // absent.
    missingId: {
      id = R.id.qc_dprl;
      DragParentFrameLayout qcDprl = (DragParentFrameLayout) rootView.findViewById(id);
      if (qcDprl == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = (RecyclerView) rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ActivityImportAccoutHistoryBinding((LinearLayout) rootView, qcDprl, recycleView,
          tvEmpty);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
