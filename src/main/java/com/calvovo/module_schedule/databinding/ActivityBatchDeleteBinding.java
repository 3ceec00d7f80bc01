/*
 * Binds the activity_batch_delete layout, whose root is a LinearLayout, to typed references for
 * eleven child views. inflate creates the tree and delegates to bind, which checks each id in a
 * fixed order. bind builds the binding only when all eleven views are present, so every public
 * field is non-null once an instance exists. The first absent id stops the lookups and becomes the
 * name in a NullPointerException.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ActivityBatchDeleteBinding implements ViewBinding {
  /**
   * Root view of this binding, typed as LinearLayout, and the value getRoot hands back.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout editLinear;

  @NonNull
  public final ImageView etClear;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flSearchContainor;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final LinearLayout llIconSearch;

  @NonNull
  public final TextView llIconSearchHint;

  @NonNull
  public final RecyclerView recycleList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDeleteAll;

  @NonNull
  public final ImageView tvSelectAll;

  /**
   * Only bind reaches this constructor, after every view has been found; the parameter order has
   * to line up with the call in bind.
   */
  private ActivityBatchDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout editLinear, @NonNull ImageView etClear, @NonNull EditText etSearch,
      @NonNull FrameLayout flSearchContainor, @NonNull LinearLayout llChoose,
      @NonNull LinearLayout llIconSearch, @NonNull TextView llIconSearchHint,
      @NonNull RecyclerView recycleList, @NonNull TextView tvCancel, @NonNull TextView tvDeleteAll,
      @NonNull ImageView tvSelectAll) {
    this.rootView = rootView;
    this.editLinear = editLinear;
    this.etClear = etClear;
    this.etSearch = etSearch;
    this.flSearchContainor = flSearchContainor;
    this.llChoose = llChoose;
    this.llIconSearch = llIconSearch;
    this.llIconSearchHint = llIconSearchHint;
    this.recycleList = recycleList;
    this.tvCancel = tvCancel;
    this.tvDeleteAll = tvDeleteAll;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the root then carries no layout
   * parameters taken from a container.
   */
  @NonNull
  public static ActivityBatchDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatchDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root that bind expects; the optional
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_batch_delete, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a tree inflated elsewhere, as long as it contains every id below and its root is a
   * LinearLayout.
   */
  @NonNull
  public static ActivityBatchDeleteBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Example: with edit_linear, et_clear and et_search found but fl_search_containor absent,
      // the block exits holding R.id.fl_search_containor in id.
      id = R.id.edit_linear;
      RelativeLayout editLinear = rootView.findViewById(id);
      if (editLinear == null) {
        break missingId;
      }

      id = R.id.et_clear;
      ImageView etClear = rootView.findViewById(id);
      if (etClear == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_search_containor;
      FrameLayout flSearchContainor = rootView.findViewById(id);
      if (flSearchContainor == null) {
        break missingId;
      }

      id = R.id.ll_choose;
      LinearLayout llChoose = rootView.findViewById(id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.ll_icon_search;
      LinearLayout llIconSearch = rootView.findViewById(id);
      if (llIconSearch == null) {
        break missingId;
      }

      id = R.id.ll_icon_search_hint;
      TextView llIconSearchHint = rootView.findViewById(id);
      if (llIconSearchHint == null) {
        break missingId;
      }

      id = R.id.recycle_list;
      RecyclerView recycleList = rootView.findViewById(id);
      if (recycleList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_deleteAll;
      TextView tvDeleteAll = rootView.findViewById(id);
      if (tvDeleteAll == null) {
        break missingId;
      }

      id = R.id.tv_selectAll;
      ImageView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // A root of another class fails this cast with ClassCastException even when all child ids
      // were found.
      return new ActivityBatchDeleteBinding((LinearLayout) rootView, editLinear, etClear, etSearch,
          flSearchContainor, llChoose, llIconSearch, llIconSearchHint, recycleList, tvCancel,
          tvDeleteAll, tvSelectAll);
    }
    // The numeric id is turned into its package:id/name resource name, so the example above
    // reports id/fl_search_containor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
