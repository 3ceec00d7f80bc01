/*
 * Gives typed access to the item_taget_search_child layout: a LinearLayout root holding an inner
 * LinearLayout, a divider View and four TextViews. Both inflate overloads end in bind, which looks
 * up the six children in field order. The private constructor is called only when all six are
 * present.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemTagetSearchChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout qcLlChild;

  @NonNull
  public final View qcVLine;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDoing;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  private ItemTagetSearchChildBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout qcLlChild, @NonNull View qcVLine, @NonNull TextView tvDetail,
      @NonNull TextView tvDoing, @NonNull TextView tvProgress, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.qcLlChild = qcLlChild;
    this.qcVLine = qcVLine;
    this.tvDetail = tvDetail;
    this.tvDoing = tvDoing;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagetSearchChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is left unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagetSearchChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done below when the flag is true, and that path
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_taget_search_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagetSearchChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first missing id ends the search, and later views are not checked. E.g. with tv_doing
    // and tv_title both absent, qc_ll_child, qc_v_line and tv_detail are found, the break fires at
    // tv_doing, and only tv_doing is reported.
    missingId: {
      id = R.id.qc_ll_child;
      LinearLayout qcLlChild = rootView.findViewById(id);
      if (qcLlChild == null) {
        break missingId;
      }

      id = R.id.qc_v_line;
      View qcVLine = rootView.findViewById(id);
      if (qcVLine == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_doing;
      TextView tvDoing = rootView.findViewById(id);
      if (tvDoing == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six views are non-null here; casting the root throws ClassCastException unless the
      // layout's root element is a LinearLayout.
      return new ItemTagetSearchChildBinding((LinearLayout) rootView, qcLlChild, qcVLine, tvDetail,
          tvDoing, tvProgress, tvTitle);
    }
    // id holds the view that triggered the break, and getResourceName gives the readable name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
