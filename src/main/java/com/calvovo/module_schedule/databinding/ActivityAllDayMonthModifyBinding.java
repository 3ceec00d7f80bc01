/*
 * Gives typed field access to the four views of R.layout.activity_all_day_month_modify under a
 * LinearLayout root. inflate builds the tree and passes the root to bind, which looks up each id
 * in turn and builds the instance only when all four are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ActivityAllDayMonthModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View found by R.id.base_titleBar, with no nested binding wrapped around it, so
   * the caller must look up its children itself.
   */
  @NonNull
  public final View baseTitleBar;

  @NonNull
  public final RecyclerView rvMonthly;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvSave;

  private ActivityAllDayMonthModifyBinding(@NonNull LinearLayout rootView,
      @NonNull View baseTitleBar, @NonNull RecyclerView rvMonthly, @NonNull TextView tvPreview,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.rvMonthly = rvMonthly;
    this.tvPreview = tvPreview;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllDayMonthModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllDayMonthModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached but with the parent for layout params. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_all_day_month_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllDayMonthModifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.rv_monthly;
      RecyclerView rvMonthly = rootView.findViewById(id);
      if (rvMonthly == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here even
      // though all four lookups succeeded.
      return new ActivityAllDayMonthModifyBinding((LinearLayout) rootView, baseTitleBar, rvMonthly,
          tvPreview, tvSave);
    }
    // id still holds the last id assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
