/*
 * Gives typed access to a screen built from a refresh layout, an expandable recycler list, an
 * empty-state text and a delete bar with select-all and selection-count texts. inflate creates the
 * view tree and passes its root to bind. bind looks up eight children by id in a fixed order and
 * either constructs the binding or throws, naming the first id it could not find. The root must be
 * a RelativeLayout, because bind casts it and getRoot returns that type.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;
import com.calvovo.ui.expandlist.ExpandRecycleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRecordFunBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout layoutDelete;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final View line;

  @NonNull
  public final ExpandRecycleView recordFun;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEmptyFolder;

  @NonNull
  public final TextView tvSelectall;

  @NonNull
  public final TextView tvSelectnum;

  private FragmentRecordFunBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout layoutDelete, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull View line, @NonNull ExpandRecycleView recordFun, @NonNull TextView tvDelete,
      @NonNull TextView tvEmptyFolder, @NonNull TextView tvSelectall,
      @NonNull TextView tvSelectnum) {
    this.rootView = rootView;
    this.layoutDelete = layoutDelete;
    this.layoutRefresh = layoutRefresh;
    this.line = line;
    this.recordFun = recordFun;
    this.tvDelete = tvDelete;
    this.tvEmptyFolder = tvEmptyFolder;
    this.tvSelectall = tvSelectall;
    this.tvSelectnum = tvSelectnum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordFunBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form yields a root with no parent layout params and no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. When attachToParent is true, addView below does it,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_record_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordFunBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Lookups run in the alphabetical order of the id names. If several views are missing, only
    // the first in that order is reported.
    missingId: {
      id = R.id.layout_delete;
      ConstraintLayout layoutDelete = rootView.findViewById(id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      // findViewById casts its result to the declared type. A layout view under this id that is
      // not a SmartRefreshLayout, or a subclass of it, fails with ClassCastException rather than
      // the missing-view error.
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.record_fun;
      ExpandRecycleView recordFun = rootView.findViewById(id);
      if (recordFun == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_empty_folder;
      TextView tvEmptyFolder = rootView.findViewById(id);
      if (tvEmptyFolder == null) {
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

      // The root cast comes last here. A root of the wrong type therefore fails with
      // ClassCastException only after all eight ids were found.
      return new FragmentRecordFunBinding((RelativeLayout) rootView, layoutDelete, layoutRefresh,
          line, recordFun, tvDelete, tvEmptyFolder, tvSelectall, tvSelectnum);
    }
    // For example, if tv_selectall is absent, the checks for layout_delete through tv_empty_folder
    // pass. id is left at R.id.tv_selectall, and tv_selectnum is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
