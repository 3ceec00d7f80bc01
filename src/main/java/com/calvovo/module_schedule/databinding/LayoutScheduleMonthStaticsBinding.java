/*
 * Wraps the month statistics screen layout. It gives typed, non-null handles to its two buttons,
 * calendar header, chart, two lists, share container, scroll view and many text fields, plus a
 * nested binding for the included import-statistics section. Callers use inflate to create the
 * tree from R.layout.layout_schedule_month_statics, or bind when the tree already exists. Both
 * paths end in bind, which resolves every id in a fixed order and builds the instance through the
 * private constructor. If any expected id is absent, bind throws instead of returning a partial
 * binding.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.module_schedule.R;
import com.calvovo.ui.chart.ChartFactory;
import com.calvovo.ui.view.QcCalenderHeaderView;

public final class LayoutScheduleMonthStaticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SkinCompatTextView leftBtn;

  @NonNull
  public final QcCalenderHeaderView llCalender;

  /**
   * Holds a nested binding built from the view with id ll_import_all, so the included section's
   * own views are reached through this field rather than from the root.
   */
  @NonNull
  public final LayoutScheduleImportStaticsBinding llImportAll;

  @NonNull
  public final ChartFactory pieChart1;

  @NonNull
  public final SkinCompatTextView rightBtn;

  @NonNull
  public final RecyclerView rvClass;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final LinearLayout scheduleLlShare;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvChartAll;

  @NonNull
  public final TextView tvCurrentProgress;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayT;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvHourT;

  @NonNull
  public final TextView tvLastProgress;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMinuteT;

  @NonNull
  public final TextView tvPCurrentH;

  @NonNull
  public final TextView tvPCurrentM;

  @NonNull
  public final TextView tvPLastH;

  @NonNull
  public final TextView tvPLastM;

  @NonNull
  public final TextView tvProgressTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores references and does no lookups.
   */
  private LayoutScheduleMonthStaticsBinding(@NonNull LinearLayout rootView,
      @NonNull SkinCompatTextView leftBtn, @NonNull QcCalenderHeaderView llCalender,
      @NonNull LayoutScheduleImportStaticsBinding llImportAll, @NonNull ChartFactory pieChart1,
      @NonNull SkinCompatTextView rightBtn, @NonNull RecyclerView rvClass,
      @NonNull RecyclerView rvList, @NonNull LinearLayout scheduleLlShare,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvChartAll,
      @NonNull TextView tvCurrentProgress, @NonNull TextView tvDay, @NonNull TextView tvDayT,
      @NonNull TextView tvEmpty, @NonNull TextView tvHour, @NonNull TextView tvHourT,
      @NonNull TextView tvLastProgress, @NonNull TextView tvMinute, @NonNull TextView tvMinuteT,
      @NonNull TextView tvPCurrentH, @NonNull TextView tvPCurrentM, @NonNull TextView tvPLastH,
      @NonNull TextView tvPLastM, @NonNull TextView tvProgressTitle) {
    this.rootView = rootView;
    this.leftBtn = leftBtn;
    this.llCalender = llCalender;
    this.llImportAll = llImportAll;
    this.pieChart1 = pieChart1;
    this.rightBtn = rightBtn;
    this.rvClass = rvClass;
    this.rvList = rvList;
    this.scheduleLlShare = scheduleLlShare;
    this.scrollView = scrollView;
    this.tvChartAll = tvChartAll;
    this.tvCurrentProgress = tvCurrentProgress;
    this.tvDay = tvDay;
    this.tvDayT = tvDayT;
    this.tvEmpty = tvEmpty;
    this.tvHour = tvHour;
    this.tvHourT = tvHourT;
    this.tvLastProgress = tvLastProgress;
    this.tvMinute = tvMinute;
    this.tvMinuteT = tvMinuteT;
    this.tvPCurrentH = tvPCurrentH;
    this.tvPCurrentM = tvPCurrentM;
    this.tvPLastH = tvPLastH;
    this.tvPLastM = tvPLastM;
    this.tvProgressTitle = tvProgressTitle;
  }

  /**
   * Returns the same LinearLayout that bind received; after the one-argument inflate, the caller
   * still has to add this view to a hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScheduleMonthStaticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root gets no layout params from a
    // parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScheduleMonthStaticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent still lets it build the root's
    // layout params from that parent's type, and the addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.layout_schedule_month_statics, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent is dereferenced here, so that flag
      // needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScheduleMonthStaticsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup returns null and control breaks out, id still
    // holds the failing resource id for the error message.
    int id;
    // Every failed lookup breaks to the code after this labeled block, while the success path
    // returns from inside it, so that trailing code runs only when a view is missing.
    missingId: {
      id = R.id.left_btn;
      // findViewById searches rootView and its descendants and is assigned straight to the
      // declared type, so a view of another class under this id fails with ClassCastException, not
      // the missing-view error.
      SkinCompatTextView leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.ll_calender;
      QcCalenderHeaderView llCalender = rootView.findViewById(id);
      if (llCalender == null) {
        break missingId;
      }

      id = R.id.ll_import_all;
      // Fetched as a plain View because it is only handed to the nested binding's bind.
      View llImportAll = rootView.findViewById(id);
      if (llImportAll == null) {
        break missingId;
      }
      // Runs before the remaining lookups, and any exception from it propagates uncaught, before
      // pie_chart1 and the later ids are checked.
      LayoutScheduleImportStaticsBinding binding_llImportAll = LayoutScheduleImportStaticsBinding.bind(llImportAll);

      id = R.id.pie_chart1;
      ChartFactory pieChart1 = rootView.findViewById(id);
      if (pieChart1 == null) {
        break missingId;
      }

      id = R.id.right_btn;
      SkinCompatTextView rightBtn = rootView.findViewById(id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.rv_class;
      RecyclerView rvClass = rootView.findViewById(id);
      if (rvClass == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.schedule_ll_share;
      LinearLayout scheduleLlShare = rootView.findViewById(id);
      if (scheduleLlShare == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_chart_all;
      TextView tvChartAll = rootView.findViewById(id);
      if (tvChartAll == null) {
        break missingId;
      }

      id = R.id.tv_current_progress;
      TextView tvCurrentProgress = rootView.findViewById(id);
      if (tvCurrentProgress == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_t;
      TextView tvDayT = rootView.findViewById(id);
      if (tvDayT == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = rootView.findViewById(id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_hour_t;
      TextView tvHourT = rootView.findViewById(id);
      if (tvHourT == null) {
        break missingId;
      }

      id = R.id.tv_last_progress;
      TextView tvLastProgress = rootView.findViewById(id);
      if (tvLastProgress == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = rootView.findViewById(id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_minute_t;
      TextView tvMinuteT = rootView.findViewById(id);
      if (tvMinuteT == null) {
        break missingId;
      }

      id = R.id.tv_p_current_h;
      TextView tvPCurrentH = rootView.findViewById(id);
      if (tvPCurrentH == null) {
        break missingId;
      }

      id = R.id.tv_p_current_m;
      TextView tvPCurrentM = rootView.findViewById(id);
      if (tvPCurrentM == null) {
        break missingId;
      }

      id = R.id.tv_p_last_h;
      TextView tvPLastH = rootView.findViewById(id);
      if (tvPLastH == null) {
        break missingId;
      }

      id = R.id.tv_p_last_m;
      TextView tvPLastM = rootView.findViewById(id);
      if (tvPLastM == null) {
        break missingId;
      }

      id = R.id.tv_progress_title;
      TextView tvProgressTitle = rootView.findViewById(id);
      if (tvProgressTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; rootView itself must be a
      // LinearLayout, otherwise this cast throws even though every child was found.
      return new LayoutScheduleMonthStaticsBinding((LinearLayout) rootView, leftBtn, llCalender,
          binding_llImportAll, pieChart1, rightBtn, rvClass, rvList, scheduleLlShare, scrollView,
          tvChartAll, tvCurrentProgress, tvDay, tvDayT, tvEmpty, tvHour, tvHourT, tvLastProgress,
          tvMinute, tvMinuteT, tvPCurrentH, tvPCurrentM, tvPLastH, tvPLastM, tvProgressTitle);
    }
    // getResourceName turns the int id into its full "package:type/entry" name. For example, if
    // only tv_day is absent, the eleven earlier lookups succeed, id is left at R.id.tv_day, and
    // the message ends with ":id/tv_day". Only the first missing id in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Views found before the failure are dropped; no partially filled binding leaves this method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
