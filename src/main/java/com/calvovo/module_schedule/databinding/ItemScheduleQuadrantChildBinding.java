/*
 * Wraps the item_schedule_quadrant_child layout, a LinearLayout root holding a FrameLayout, a
 * DrawMarkView and two SkinCompatTextView fields, exposed as typed references. The inflate
 * overloads build the tree and hand it to bind. bind finds each id in turn, throwing with the name
 * of the first one missing, then casts the root and returns the object.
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

import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.module_schedule.R;
import com.calvovo.widget.drawmark.view.DrawMarkView;

public final class ItemScheduleQuadrantChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flStatus;

  /**
   * Typed as DrawMarkView; bind's assignment fails with ClassCastException if the view with id
   * status is of another class.
   */
  @NonNull
  public final DrawMarkView status;

  @NonNull
  public final SkinCompatTextView tvSubtitle;

  @NonNull
  public final SkinCompatTextView tvTitle;

  private ItemScheduleQuadrantChildBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flStatus, @NonNull DrawMarkView status,
      @NonNull SkinCompatTextView tvSubtitle, @NonNull SkinCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flStatus = flStatus;
    this.status = status;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleQuadrantChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleQuadrantChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; a true attachToParent adds the view below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_schedule_quadrant_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleQuadrantChildBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Checked in order fl_status, status, tv_subtitle, tv_title; if status and tv_title are both
      // missing, the error names status.
      id = R.id.fl_status;
      FrameLayout flStatus = rootView.findViewById(id);
      if (flStatus == null) {
        break missingId;
      }

      id = R.id.status;
      DrawMarkView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      // findViewById is generic, so a TextView that is not a SkinCompatTextView under this id
      // fails here with ClassCastException rather than with the missing-view message.
      SkinCompatTextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      SkinCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found; a non-LinearLayout root throws
      // ClassCastException here.
      return new ItemScheduleQuadrantChildBinding((LinearLayout) rootView, flStatus, status,
          tvSubtitle, tvTitle);
    }
    // id holds the first id that was not found, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
