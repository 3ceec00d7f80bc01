/*
 * Binds the views of the activity_import_accout_result layout to typed fields. inflate turns the
 * layout into a view tree, optionally adds it to a parent, and hands the root to bind. bind looks
 * up twelve child views by ID in a fixed order and builds the binding only once every lookup has
 * succeeded, so an instance never holds a null view. The first view not found stops the sequence,
 * and its resource name is reported in a NullPointerException. The root must be a LinearLayout,
 * because bind casts it without checking.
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

import com.coorchice.library.SuperTextView;
import com.calvovo.module_user.R;

public final class ActivityImportAccoutResultBinding implements ViewBinding {
  /**
   * Top of the bound tree; it stays private and is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llInHistory;

  @NonNull
  public final LinearLayout llNewAccout;

  @NonNull
  public final LinearLayout llNewIn;

  @NonNull
  public final LinearLayout llNewOut;

  @NonNull
  public final LinearLayout llOutHistory;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SuperTextView stvImport;

  @NonNull
  public final TextView tvInHistory;

  @NonNull
  public final TextView tvNewAccout;

  @NonNull
  public final TextView tvNewIn;

  @NonNull
  public final TextView tvNewOut;

  @NonNull
  public final TextView tvOutHistory;

  /**
   * Private, so an instance can only come from bind after it has checked every view for null.
   */
  private ActivityImportAccoutResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llInHistory, @NonNull LinearLayout llNewAccout,
      @NonNull LinearLayout llNewIn, @NonNull LinearLayout llNewOut,
      @NonNull LinearLayout llOutHistory, @NonNull RecyclerView recycleView,
      @NonNull SuperTextView stvImport, @NonNull TextView tvInHistory,
      @NonNull TextView tvNewAccout, @NonNull TextView tvNewIn, @NonNull TextView tvNewOut,
      @NonNull TextView tvOutHistory) {
    this.rootView = rootView;
    this.llInHistory = llInHistory;
    this.llNewAccout = llNewAccout;
    this.llNewIn = llNewIn;
    this.llNewOut = llNewOut;
    this.llOutHistory = llOutHistory;
    this.recycleView = recycleView;
    this.stvImport = stvImport;
    this.tvInHistory = tvInHistory;
    this.tvNewAccout = tvNewAccout;
    this.tvNewIn = tvNewIn;
    this.tvNewOut = tvNewOut;
    this.tvOutHistory = tvOutHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportAccoutResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportAccoutResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. This way the
    // call returns the layout's own root rather than the parent, which is what bind needs. The
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_import_accout_result, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportAccoutResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // The lookups run in this order and the first miss wins. For example, if both ll_new_in and
    // tv_out_history are absent, only ll_new_in is named.
    missingId: {
      id = R.id.ll_in_history;
      LinearLayout llInHistory = rootView.findViewById(id);
      if (llInHistory == null) {
        break missingId;
      }

      id = R.id.ll_new_accout;
      LinearLayout llNewAccout = rootView.findViewById(id);
      if (llNewAccout == null) {
        break missingId;
      }

      id = R.id.ll_new_in;
      LinearLayout llNewIn = rootView.findViewById(id);
      if (llNewIn == null) {
        break missingId;
      }

      id = R.id.ll_new_out;
      LinearLayout llNewOut = rootView.findViewById(id);
      if (llNewOut == null) {
        break missingId;
      }

      id = R.id.ll_out_history;
      LinearLayout llOutHistory = rootView.findViewById(id);
      if (llOutHistory == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.stv_import;
      SuperTextView stvImport = rootView.findViewById(id);
      if (stvImport == null) {
        break missingId;
      }

      id = R.id.tv_in_history;
      TextView tvInHistory = rootView.findViewById(id);
      if (tvInHistory == null) {
        break missingId;
      }

      id = R.id.tv_new_accout;
      TextView tvNewAccout = rootView.findViewById(id);
      if (tvNewAccout == null) {
        break missingId;
      }

      id = R.id.tv_new_in;
      TextView tvNewIn = rootView.findViewById(id);
      if (tvNewIn == null) {
        break missingId;
      }

      id = R.id.tv_new_out;
      TextView tvNewOut = rootView.findViewById(id);
      if (tvNewOut == null) {
        break missingId;
      }

      id = R.id.tv_out_history;
      TextView tvOutHistory = rootView.findViewById(id);
      if (tvOutHistory == null) {
        break missingId;
      }

      // This line runs only when all twelve lookups succeed. The cast throws ClassCastException if
      // the layout's top element is not a LinearLayout.
      return new ActivityImportAccoutResultBinding((LinearLayout) rootView, llInHistory,
          llNewAccout, llNewIn, llNewOut, llOutHistory, recycleView, stvImport, tvInHistory,
          tvNewAccout, tvNewIn, tvNewOut, tvOutHistory);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows a
    // readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
