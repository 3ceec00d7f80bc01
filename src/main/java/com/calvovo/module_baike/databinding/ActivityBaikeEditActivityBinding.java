/*
 * Binds the views of the activity-editing layout, including a DragViewGroup, to typed fields.
 * inflate creates the layout and passes it to bind. bind checks each required view in turn and
 * either builds the binding or throws, naming the first missing id. Once built, the fields give
 * direct access to the views, and getRoot returns the root LinearLayout.
 */
package com.calvovo.module_baike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.DragViewGroup;
import com.calvovo.module_baike.R;

public final class ActivityBaikeEditActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DragViewGroup mDragViewGroup;

  @NonNull
  public final EditText qcEtDesc;

  @NonNull
  public final EditText qcEtName;

  @NonNull
  public final LinearLayout qcLlTime;

  @NonNull
  public final TextView qcTvTime;

  @NonNull
  public final TextView qcTvWordLeft;

  private ActivityBaikeEditActivityBinding(@NonNull LinearLayout rootView,
      @NonNull DragViewGroup mDragViewGroup, @NonNull EditText qcEtDesc,
      @NonNull EditText qcEtName, @NonNull LinearLayout qcLlTime, @NonNull TextView qcTvTime,
      @NonNull TextView qcTvWordLeft) {
    this.rootView = rootView;
    this.mDragViewGroup = mDragViewGroup;
    this.qcEtDesc = qcEtDesc;
    this.qcEtName = qcEtName;
    this.qcLlTime = qcLlTime;
    this.qcTvTime = qcTvTime;
    this.qcTvWordLeft = qcTvWordLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaikeEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaikeEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and parent still supplies layout
    // parameters. addView below attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_baike_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaikeEditActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to that view's id, which
    // skips the constructor call.
    missingId: {
      id = R.id.mDragViewGroup;
      // Checked first, so if several views are absent the first one in this order is the one
      // reported.
      DragViewGroup mDragViewGroup = rootView.findViewById(id);
      if (mDragViewGroup == null) {
        break missingId;
      }

      id = R.id.qc_et_desc;
      EditText qcEtDesc = rootView.findViewById(id);
      if (qcEtDesc == null) {
        break missingId;
      }

      id = R.id.qc_et_name;
      EditText qcEtName = rootView.findViewById(id);
      if (qcEtName == null) {
        break missingId;
      }

      id = R.id.qc_ll_time;
      LinearLayout qcLlTime = rootView.findViewById(id);
      if (qcLlTime == null) {
        break missingId;
      }

      id = R.id.qc_tv_time;
      TextView qcTvTime = rootView.findViewById(id);
      if (qcTvTime == null) {
        break missingId;
      }

      id = R.id.qc_tv_word_left;
      TextView qcTvWordLeft = rootView.findViewById(id);
      if (qcTvWordLeft == null) {
        break missingId;
      }

      // Casting assumes the layout's root element is a LinearLayout.
      return new ActivityBaikeEditActivityBinding((LinearLayout) rootView, mDragViewGroup,
          qcEtDesc, qcEtName, qcLlTime, qcTvTime, qcTvWordLeft);
    }
    // Only reached after a break; the resource name makes the exception show which layout id was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
