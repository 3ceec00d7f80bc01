/*
 * Binds the activity_record_finish layout: a LinearLayout root with one FrameLayout at
 * record_finish_content_fl. inflate passes the new tree to bind. If that ID is absent, bind fails
 * with a NullPointerException naming it.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ActivityRecordFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single child reference; nothing in this class adds content to it.
   */
  @NonNull
  public final FrameLayout recordFinishContentFl;

  private ActivityRecordFinishBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout recordFinishContentFl) {
    this.rootView = rootView;
    this.recordFinishContentFl = recordFinishContentFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; a true attachToParent with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.activity_record_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordFinishBinding bind(@NonNull View rootView) {
    // With a single lookup, the ID reported on failure can only be record_finish_content_fl.
    int id;
    missingId: {
      id = R.id.record_finish_content_fl;
      FrameLayout recordFinishContentFl = rootView.findViewById(id);
      if (recordFinishContentFl == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityRecordFinishBinding((LinearLayout) rootView, recordFinishContentFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
