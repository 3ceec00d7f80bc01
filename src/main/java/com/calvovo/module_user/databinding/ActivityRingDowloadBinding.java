/*
 * Binds the ring download layout, whose root is a FrameLayout, to its cancel and confirm labels, a
 * RecyclerView and a title label. inflate builds R.layout.activity_ring_dowload and passes the
 * root to bind. bind looks up the four ids in order and either returns a binding with every field
 * non-null or throws a NullPointerException that names the first id it could not find.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ActivityRingDowloadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView qcTvCancel;

  @NonNull
  public final TextView qcTvConfirm;

  @NonNull
  public final RecyclerView recycleDowload;

  @NonNull
  public final TextView titleText;

  private ActivityRingDowloadBinding(@NonNull FrameLayout rootView,
      @NonNull TextView qcTvCancel, @NonNull TextView qcTvConfirm,
      @NonNull RecyclerView recycleDowload, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.qcTvCancel = qcTvCancel;
    this.qcTvConfirm = qcTvConfirm;
    this.recycleDowload = recycleDowload;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRingDowloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRingDowloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. The view is added below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ring_dowload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRingDowloadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the exception below name the view that failed.
      id = R.id.qc_tv_cancel;
      TextView qcTvCancel = rootView.findViewById(id);
      if (qcTvCancel == null) {
        break missingId;
      }

      id = R.id.qc_tv_confirm;
      TextView qcTvConfirm = rootView.findViewById(id);
      if (qcTvConfirm == null) {
        break missingId;
      }

      id = R.id.recycle_dowload;
      RecyclerView recycleDowload = rootView.findViewById(id);
      if (recycleDowload == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // qcTvCancel, qcTvConfirm and titleText are all TextViews, so swapping any two of these
      // arguments still compiles but binds the wrong label. The cast requires a FrameLayout root.
      return new ActivityRingDowloadBinding((FrameLayout) rootView, qcTvCancel, qcTvConfirm,
          recycleDowload, titleText);
    }
    // Example: if the cancel label is missing, the break leaves id as R.id.qc_tv_cancel and the
    // three later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
