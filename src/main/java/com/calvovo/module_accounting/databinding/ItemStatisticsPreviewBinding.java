/*
 * Wraps the item_statistics_preview layout, a LinearLayout root holding three RelativeLayout
 * groups and six TextViews, in typed public fields. Both inflate overloads build the view tree and
 * then pass it to bind, and bind can also take a tree that has already been inflated. bind finds
 * each child by id once, so callers read these final fields instead of calling findViewById again.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ItemStatisticsPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout only after all nine lookups
   * succeed, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expendNum;

  @NonNull
  public final TextView expendTxt;

  @NonNull
  public final TextView incomeNum;

  @NonNull
  public final TextView incomeTxt;

  @NonNull
  public final TextView remainNum;

  @NonNull
  public final TextView remainTxt;

  @NonNull
  public final RelativeLayout statisticsIncomeLayout;

  @NonNull
  public final RelativeLayout statisticsLeaveLayout;

  @NonNull
  public final RelativeLayout statisticsPayLayout;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * none of the nine child views is null.
   */
  private ItemStatisticsPreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView expendNum,
      @NonNull TextView expendTxt, @NonNull TextView incomeNum, @NonNull TextView incomeTxt,
      @NonNull TextView remainNum, @NonNull TextView remainTxt,
      @NonNull RelativeLayout statisticsIncomeLayout,
      @NonNull RelativeLayout statisticsLeaveLayout,
      @NonNull RelativeLayout statisticsPayLayout) {
    this.rootView = rootView;
    this.expendNum = expendNum;
    this.expendTxt = expendTxt;
    this.incomeNum = incomeNum;
    this.incomeTxt = incomeTxt;
    this.remainNum = remainNum;
    this.remainTxt = remainTxt;
    this.statisticsIncomeLayout = statisticsIncomeLayout;
    this.statisticsLeaveLayout = statisticsLeaveLayout;
    this.statisticsPayLayout = statisticsPayLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root from a container, and the
    // caller must add the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater still derives layout params from
    // parent while the explicit addView below does the attaching. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_statistics_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step sets id before its search, so after a break id still names the view that was not
    // found. For example, if expend_txt is absent, the second lookup breaks out with id equal to
    // R.id.expend_txt.
    missingId: {
      id = R.id.expend_num;
      TextView expendNum = rootView.findViewById(id);
      if (expendNum == null) {
        break missingId;
      }

      id = R.id.expend_txt;
      TextView expendTxt = rootView.findViewById(id);
      if (expendTxt == null) {
        break missingId;
      }

      id = R.id.income_num;
      TextView incomeNum = rootView.findViewById(id);
      if (incomeNum == null) {
        break missingId;
      }

      id = R.id.income_txt;
      TextView incomeTxt = rootView.findViewById(id);
      if (incomeTxt == null) {
        break missingId;
      }

      id = R.id.remain_num;
      TextView remainNum = rootView.findViewById(id);
      if (remainNum == null) {
        break missingId;
      }

      id = R.id.remain_txt;
      TextView remainTxt = rootView.findViewById(id);
      if (remainTxt == null) {
        break missingId;
      }

      id = R.id.statistics_income_layout;
      RelativeLayout statisticsIncomeLayout = rootView.findViewById(id);
      if (statisticsIncomeLayout == null) {
        break missingId;
      }

      id = R.id.statistics_leave_layout;
      RelativeLayout statisticsLeaveLayout = rootView.findViewById(id);
      if (statisticsLeaveLayout == null) {
        break missingId;
      }

      id = R.id.statistics_pay_layout;
      RelativeLayout statisticsPayLayout = rootView.findViewById(id);
      if (statisticsPayLayout == null) {
        break missingId;
      }

      return new ItemStatisticsPreviewBinding((LinearLayout) rootView, expendNum, expendTxt,
          incomeNum, incomeTxt, remainNum, remainTxt, statisticsIncomeLayout,
          statisticsLeaveLayout, statisticsPayLayout);
    }
    // Turns the numeric id into its full resource name so the exception message names the layout
    // child that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
