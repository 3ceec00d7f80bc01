/*
 * Binds the views of the activity_bill_recyclebin layout, whose root is a LinearLayout, to typed
 * final fields so callers skip their own lookups. Either inflate overload inflates that layout and
 * hands its root to bind, and bind can also be called on a view that already holds the layout.
 * bind looks up seven child ids in a fixed order and stops at the first one absent, so a
 * constructed object always has every field set.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBillRecyclebinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvSelectall;

  @NonNull
  public final TextView tvSelectnum;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view.
   */
  private ActivityBillRecyclebinBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull View line, @NonNull RecyclerView rvData,
      @NonNull TextView tvDelete, @NonNull TextView tvRestore, @NonNull TextView tvSelectall,
      @NonNull TextView tvSelectnum) {
    this.rootView = rootView;
    this.layoutRefresh = layoutRefresh;
    this.line = line;
    this.rvData = rvData;
    this.tvDelete = tvDelete;
    this.tvRestore = tvRestore;
    this.tvSelectall = tvSelectall;
    this.tvSelectnum = tvSelectnum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillRecyclebinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached;
    // the caller must place getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillRecyclebinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent, which bind needs to cast; a given parent still supplies the layout params for
    // the root.
    View root = inflater.inflate(R.layout.activity_bill_recyclebin, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the behaviour the caller asked for, and it needs parent to be
      // non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillRecyclebinBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants, in this order; if layout_refresh
      // and line are found but rv_data is not, id still holds R.id.rv_data when the block is left,
      // and that id is the one named in the exception.
      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = rootView.findViewById(id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tv_selectall;
      TextView tvSelectall = rootView.findViewById(id);
      if (tvSelectall == null) {
        break missingId;
      }

      id = R.id.tv_selectnum;
      TextView tvSelectnum = rootView.findViewById(id);
      if (tvSelectnum == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; a root of another type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityBillRecyclebinBinding((LinearLayout) rootView, layoutRefresh, line,
          rvData, tvDelete, tvRestore, tvSelectall, tvSelectnum);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message names the view, for example one ending in id/tv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
