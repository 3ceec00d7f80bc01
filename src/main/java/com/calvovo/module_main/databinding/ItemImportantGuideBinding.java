/*
 * Binds the item_important_guide layout, a LinearLayout root holding five TextViews. bind finds
 * them one by one and returns a binding that exposes each as a final field. If any is missing, it
 * throws with the resource name of the first one not found. Each inflate call inflates afresh and
 * then binds.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class ItemImportantGuideBinding implements ViewBinding {
  /**
   * The LinearLayout root behind getRoot, taken from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qcTvAlreadyFlag;

  @NonNull
  public final TextView qcTvDay;

  @NonNull
  public final TextView qcTvDayFlag;

  @NonNull
  public final TextView qcTvSubtitle;

  @NonNull
  public final TextView qcTvTitle;

  private ItemImportantGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView qcTvAlreadyFlag, @NonNull TextView qcTvDay, @NonNull TextView qcTvDayFlag,
      @NonNull TextView qcTvSubtitle, @NonNull TextView qcTvTitle) {
    this.rootView = rootView;
    this.qcTvAlreadyFlag = qcTvAlreadyFlag;
    this.qcTvDay = qcTvDay;
    this.qcTvDayFlag = qcTvDayFlag;
    this.qcTvSubtitle = qcTvSubtitle;
    this.qcTvTitle = qcTvTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImportantGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportantGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which keeps the returned view as the layout root.
    // When attachToParent is true, the root is added by hand below, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_important_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImportantGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups run in sequence, each storing its id first. If qc_tv_day_flag and qc_tv_title
    // were both absent, the block exits at qc_tv_day_flag, so only that name appears in the
    // message.
    missingId: {
      id = R.id.qc_tv_already_flag;
      TextView qcTvAlreadyFlag = rootView.findViewById(id);
      if (qcTvAlreadyFlag == null) {
        break missingId;
      }

      id = R.id.qc_tv_day;
      TextView qcTvDay = rootView.findViewById(id);
      if (qcTvDay == null) {
        break missingId;
      }

      id = R.id.qc_tv_day_flag;
      TextView qcTvDayFlag = rootView.findViewById(id);
      if (qcTvDayFlag == null) {
        break missingId;
      }

      id = R.id.qc_tv_subtitle;
      TextView qcTvSubtitle = rootView.findViewById(id);
      if (qcTvSubtitle == null) {
        break missingId;
      }

      id = R.id.qc_tv_title;
      TextView qcTvTitle = rootView.findViewById(id);
      if (qcTvTitle == null) {
        break missingId;
      }

      // The cast checks that bind received this layout's LinearLayout root. Any other type throws
      // ClassCastException even after every child was found.
      return new ItemImportantGuideBinding((LinearLayout) rootView, qcTvAlreadyFlag, qcTvDay,
          qcTvDayFlag, qcTvSubtitle, qcTvTitle);
    }
    // Translates the numeric id of the first missing view into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
