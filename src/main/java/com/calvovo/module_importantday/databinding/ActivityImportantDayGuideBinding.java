/*
 * Binds the activity_important_day_guide layout, a FrameLayout root with a CommonBaseTitleLayout
 * header, a FrameLayout and a TextView, to final fields. The inflate overloads build the tree and
 * defer to bind. Bind resolves the three children by ID and throws, naming the first one absent.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.commonheader.CommonBaseTitleLayout;
import com.calvovo.module_importantday.R;

public final class ActivityImportantDayGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the shared header widget from the common library; like every field here, it is non-null
   * once bind returns.
   */
  @NonNull
  public final CommonBaseTitleLayout mCommonBaseTitleLayout;

  @NonNull
  public final FrameLayout qcFlDate;

  @NonNull
  public final TextView qcTvOk;

  private ActivityImportantDayGuideBinding(@NonNull FrameLayout rootView,
      @NonNull CommonBaseTitleLayout mCommonBaseTitleLayout, @NonNull FrameLayout qcFlDate,
      @NonNull TextView qcTvOk) {
    this.rootView = rootView;
    this.mCommonBaseTitleLayout = mCommonBaseTitleLayout;
    this.qcFlDate = qcFlDate;
    this.qcTvOk = qcTvOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportantDayGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent for layout parameters but never lets the inflater attach, so bind
   * receives this layout's root; when attachToParent is true, a null parent makes addView throw.
   */
  @NonNull
  public static ActivityImportantDayGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_important_day_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportantDayGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The three lookups stop at the first null, leaving id set to that view's ID for the error
    // below.
    missingId: {
      id = R.id.mCommonBaseTitleLayout;
      CommonBaseTitleLayout mCommonBaseTitleLayout = rootView.findViewById(id);
      if (mCommonBaseTitleLayout == null) {
        break missingId;
      }

      id = R.id.qc_fl_date;
      FrameLayout qcFlDate = rootView.findViewById(id);
      if (qcFlDate == null) {
        break missingId;
      }

      id = R.id.qc_tv_ok;
      TextView qcTvOk = rootView.findViewById(id);
      if (qcTvOk == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ActivityImportantDayGuideBinding((FrameLayout) rootView, mCommonBaseTitleLayout,
          qcFlDate, qcTvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
