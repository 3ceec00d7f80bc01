package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_schedule.R;

/**
 * init view binding
 */
public final class LayoutRecordAdditionAppWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout qcLlFastOp;

  @NonNull
  public final LinearLayout qcLlSort;

  @NonNull
  public final SwitchButton qcSbHideFinish;

  @NonNull
  public final TextView qcTvFastOp;

  @NonNull
  public final TextView qcTvSortName;

  @NonNull
  public final TextView qcTvSubtitleShow;

  private LayoutRecordAdditionAppWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout qcLlFastOp, @NonNull LinearLayout qcLlSort,
      @NonNull SwitchButton qcSbHideFinish, @NonNull TextView qcTvFastOp,
      @NonNull TextView qcTvSortName, @NonNull TextView qcTvSubtitleShow) {
    this.rootView = rootView;
    this.qcLlFastOp = qcLlFastOp;
    this.qcLlSort = qcLlSort;
    this.qcSbHideFinish = qcSbHideFinish;
    this.qcTvFastOp = qcTvFastOp;
    this.qcTvSortName = qcTvSortName;
    this.qcTvSubtitleShow = qcTvSubtitleShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified layout resource file.
   *
   * @return binding for the new root view.
   */
  @NonNull
  public static LayoutRecordAdditionAppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * <p>Inflate a new view hierarchy from the specified layout resource file. The LayoutInflater
   * will set LayoutParams from {@code parent} if non-null.</p>
   *
   * @param parent parent view this view will be attached to.
   * @param attachToParent whether {@code parent} should have the inflated hierarchy attached. If
   * {@code false}, {@code parent} is only used to create the correct subclass of LayoutParams for
   * the root view in the XML.
   * @return binding for the new root view.
   * @throws NullPointerException if {@code attachToParent} is true and parent is null.
   */
  @NonNull
  public static LayoutRecordAdditionAppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind casts to
    // LinearLayout; the manual addView below attaches it when asked.
    View root = inflater.inflate(R.layout.layout_record_addition_app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six views are required and checked in field order. The first one missing ends the lookup and
   * its name goes into the exception, so later missing views are not reported.
   */
  @NonNull
  public static LayoutRecordAdditionAppWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.qc_ll_fast_op;
      LinearLayout qcLlFastOp = rootView.findViewById(id);
      if (qcLlFastOp == null) {
        break missingId;
      }

      id = R.id.qc_ll_sort;
      LinearLayout qcLlSort = rootView.findViewById(id);
      if (qcLlSort == null) {
        break missingId;
      }

      id = R.id.qc_sb_hide_finish;
      // The result is assigned to SwitchButton. A view of another type under this id fails with
      // ClassCastException rather than the missing-id error.
      SwitchButton qcSbHideFinish = rootView.findViewById(id);
      if (qcSbHideFinish == null) {
        break missingId;
      }

      id = R.id.qc_tv_fast_op;
      TextView qcTvFastOp = rootView.findViewById(id);
      if (qcTvFastOp == null) {
        break missingId;
      }

      id = R.id.qc_tv_sort_name;
      TextView qcTvSortName = rootView.findViewById(id);
      if (qcTvSortName == null) {
        break missingId;
      }

      id = R.id.qc_tv_subtitle_show;
      TextView qcTvSubtitleShow = rootView.findViewById(id);
      if (qcTvSubtitleShow == null) {
        break missingId;
      }

      // Arguments mirror the constructor's order. qcTvFastOp, qcTvSortName and qcTvSubtitleShow
      // are all TextViews, so a misordering compiles but binds the wrong views.
      return new LayoutRecordAdditionAppWidgetBinding((LinearLayout) rootView, qcLlFastOp, qcLlSort,
          qcSbHideFinish, qcTvFastOp, qcTvSortName, qcTvSubtitleShow);
    }
    // id is the first view not found; getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
