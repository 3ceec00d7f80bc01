/*
 * Binds the layout_focus_home_widget layout, a LinearLayout root that holds four LinearLayout
 * groups and five TextViews. bind searches the whole tree for each of the nine ids in a fixed
 * order and keeps the views it finds in locals. It builds the binding only after every lookup has
 * succeeded. A null lookup ends the search at once, and the id held at that point becomes the
 * resource name in the thrown NullPointerException.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;

public final class LayoutFocusHomeWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAvg;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llStatics;

  @NonNull
  public final LinearLayout llTotal;

  @NonNull
  public final TextView qcFocusTime;

  @NonNull
  public final TextView qcTvStart;

  @NonNull
  public final TextView tvAvg;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTotal;

  private LayoutFocusHomeWidgetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAvg,
      @NonNull LinearLayout llCount, @NonNull LinearLayout llStatics,
      @NonNull LinearLayout llTotal, @NonNull TextView qcFocusTime, @NonNull TextView qcTvStart,
      @NonNull TextView tvAvg, @NonNull TextView tvCount, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.llAvg = llAvg;
    this.llCount = llCount;
    this.llStatics = llStatics;
    this.llTotal = llTotal;
    this.qcFocusTime = qcFocusTime;
    this.qcTvStart = qcTvStart;
    this.tvAvg = tvAvg;
    this.tvCount = tvCount;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFocusHomeWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFocusHomeWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params while still returning the inflated view, so bind receives the layout root and not
    // parent.
    View root = inflater.inflate(R.layout.layout_focus_home_widget, parent, false);
    // Attaching by hand requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFocusHomeWidgetBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up; it is reported if that view is missing.
    int id;
    // Example: if tv_avg is absent, the first six lookups succeed and id is left at R.id.tv_avg.
    // The break then skips tv_count and tv_total, and the exception names tv_avg.
    missingId: {
      id = R.id.ll_avg;
      LinearLayout llAvg = rootView.findViewById(id);
      if (llAvg == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = rootView.findViewById(id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.ll_statics;
      LinearLayout llStatics = rootView.findViewById(id);
      if (llStatics == null) {
        break missingId;
      }

      id = R.id.ll_total;
      LinearLayout llTotal = rootView.findViewById(id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.qc_focus_time;
      TextView qcFocusTime = rootView.findViewById(id);
      if (qcFocusTime == null) {
        break missingId;
      }

      id = R.id.qc_tv_start;
      TextView qcTvStart = rootView.findViewById(id);
      if (qcTvStart == null) {
        break missingId;
      }

      id = R.id.tv_avg;
      TextView tvAvg = rootView.findViewById(id);
      if (tvAvg == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast needs the layout root to be a
      // LinearLayout.
      return new LayoutFocusHomeWidgetBinding((LinearLayout) rootView, llAvg, llCount, llStatics,
          llTotal, qcFocusTime, qcTvStart, tvAvg, tvCount, tvTotal);
    }
    // getResourceName gives the id in package:type/entry form, and throws
    // Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
