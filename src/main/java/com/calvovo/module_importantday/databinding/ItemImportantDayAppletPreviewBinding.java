/*
 * Gives typed access to the item_important_day_applet_preview layout, a LinearLayout root with
 * four required TextViews. Either inflate overload builds the view tree and passes it to bind.
 * bind resolves the four ids in a fixed order and returns a binding only when all are present. The
 * first missing one raises a NullPointerException naming its resource, so a returned binding has
 * no null fields.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class ItemImportantDayAppletPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qcTvAlreadyFlag;

  @NonNull
  public final TextView qcTvDay;

  @NonNull
  public final TextView qcTvDayFlag;

  @NonNull
  public final TextView qcTvTitle;

  /**
   * Private, so bind is the only source of instances, and it has checked each argument first.
   */
  private ItemImportantDayAppletPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView qcTvAlreadyFlag, @NonNull TextView qcTvDay, @NonNull TextView qcTvDayFlag,
      @NonNull TextView qcTvTitle) {
    this.rootView = rootView;
    this.qcTvAlreadyFlag = qcTvAlreadyFlag;
    this.qcTvDay = qcTvDay;
    this.qcTvDayFlag = qcTvDayFlag;
    this.qcTvTitle = qcTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImportantDayAppletPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportantDayAppletPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_important_day_applet_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImportantDayAppletPreviewBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. For example, if qc_tv_day_flag is absent, the message names
    // it and qc_tv_title is not searched.
    missingId: {
      id = R.id.qc_tv_already_flag;
      TextView qcTvAlreadyFlag = rootView.findViewById(id);
      if (qcTvAlreadyFlag == null) {
        break missingId;
      }

      id = R.id.qc_tv_day;
      // findViewById takes its type from this variable without checking, so a non-TextView
      // carrying this id throws ClassCastException here.
      TextView qcTvDay = rootView.findViewById(id);
      if (qcTvDay == null) {
        break missingId;
      }

      id = R.id.qc_tv_day_flag;
      TextView qcTvDayFlag = rootView.findViewById(id);
      if (qcTvDayFlag == null) {
        break missingId;
      }

      id = R.id.qc_tv_title;
      TextView qcTvTitle = rootView.findViewById(id);
      if (qcTvTitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root class.
      return new ItemImportantDayAppletPreviewBinding((LinearLayout) rootView, qcTvAlreadyFlag,
          qcTvDay, qcTvDayFlag, qcTvTitle);
    }
    // getResourceName turns the id that failed into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
