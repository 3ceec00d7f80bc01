/*
 * Binds the activity_import_data layout, holding two RelativeLayout containers and two
 * SuperTextView items as final fields. inflate builds the tree without attaching it, adds it to
 * the parent only when asked, and then calls bind on the root. bind creates the binding only after
 * all four lookups succeed; otherwise it throws, naming the first missing ID.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.calvovo.module_user.R;

public final class ActivityImportDataBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot and never exposed as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlBookkeeping;

  @NonNull
  public final RelativeLayout rlSchedule;

  @NonNull
  public final SuperTextView tvImportBookkeeping;

  @NonNull
  public final SuperTextView tvImportSchedule;

  /**
   * Private, so an instance exists only once bind has found every view.
   */
  private ActivityImportDataBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlBookkeeping, @NonNull RelativeLayout rlSchedule,
      @NonNull SuperTextView tvImportBookkeeping, @NonNull SuperTextView tvImportSchedule) {
    this.rootView = rootView;
    this.rlBookkeeping = rlBookkeeping;
    this.rlSchedule = rlSchedule;
    this.tvImportBookkeeping = tvImportBookkeeping;
    this.tvImportSchedule = tvImportSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view as the layout root; the parent here
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.activity_import_data, parent, false);
    // Attaching requires a non-null parent, or addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportDataBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    // The order of the lookups decides what is reported. If rl_schedule and tv_import_schedule are
    // both missing, the message names rl_schedule.
    missingId: {
      id = R.id.rl_bookkeeping;
      RelativeLayout rlBookkeeping = rootView.findViewById(id);
      if (rlBookkeeping == null) {
        break missingId;
      }

      id = R.id.rl_schedule;
      RelativeLayout rlSchedule = rootView.findViewById(id);
      if (rlSchedule == null) {
        break missingId;
      }

      id = R.id.tv_import_bookkeeping;
      SuperTextView tvImportBookkeeping = rootView.findViewById(id);
      if (tvImportBookkeeping == null) {
        break missingId;
      }

      id = R.id.tv_import_schedule;
      SuperTextView tvImportSchedule = rootView.findViewById(id);
      if (tvImportSchedule == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout and throws ClassCastException
      // if it is not.
      return new ActivityImportDataBinding((LinearLayout) rootView, rlBookkeeping, rlSchedule,
          tvImportBookkeeping, tvImportSchedule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
