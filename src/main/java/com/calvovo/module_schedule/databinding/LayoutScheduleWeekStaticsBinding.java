/*
 * Wraps the week statistics screen layout from R.layout.layout_schedule_week_statics. It exposes
 * the same handles as the month binding except the calendar header: navigation buttons, chart, two
 * RecyclerViews, share container, scroll view, text fields and the nested import-statistics
 * binding. Both inflate overloads funnel into bind, which checks twenty-three ids in a fixed order
 * and throws on the first one that is absent. The constructor is reached only from bind, so every
 * field of an instance refers to a view under the single root returned by getRoot.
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

public final class LayoutScheduleWeekStaticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SkinCompatTextView leftBtn;

  /**
   * A binding object rather than a view: it is created from the view found under ll_import_all,
   * and that included section's children are accessed through it.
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
   * Only stores the arguments; bind has already done the null checks, and the private access keeps
   * construction on that path.
   */
  private LayoutScheduleWeekStaticsBinding(@NonNull LinearLayout rootView,
      @NonNull SkinCompatTextView leftBtn, @NonNull LayoutScheduleImportStaticsBinding llImportAll,
      @NonNull ChartFactory pieChart1, @NonNull SkinCompatTextView rightBtn,
      @NonNull RecyclerView rvClass, @NonNull RecyclerView rvList,
      @NonNull LinearLayout scheduleLlShare, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvChartAll, @NonNull TextView tvCurrentProgress, @NonNull TextView tvDay,
      @NonNull TextView tvDayT, @NonNull TextView tvEmpty, @NonNull TextView tvHour,
      @NonNull TextView tvHourT, @NonNull TextView tvLastProgress, @NonNull TextView tvMinute,
      @NonNull TextView tvMinuteT, @NonNull TextView tvPCurrentH, @NonNull TextView tvPCurrentM,
      @NonNull TextView tvPLastH, @NonNull TextView tvPLastM, @NonNull TextView tvProgressTitle) {
    this.rootView = rootView;
    this.leftBtn = leftBtn;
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
   * Hands back exactly the LinearLayout passed to bind, which is the top of this layout's tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScheduleWeekStaticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment; the caller
    // adds the returned root somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScheduleWeekStaticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only shapes the root's layout params, and
    // attaching is done by the addView below.
    View root = inflater.inflate(R.layout.layout_schedule_week_statics, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is used directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScheduleWeekStaticsBinding bind(@NonNull View rootView) {
    // Updated just before each findViewById, so after a break it names the view that could not be
    // found.
    int id;
    // A break from any check skips the return and lands on the throw that follows the block; only
    // a complete set of views reaches the constructor.
    missingId: {
      id = R.id.left_btn;
      SkinCompatTextView leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.ll_import_all;
      // Kept as a generic View; its concrete type matters only to the nested bind on the next
      // line.
      View llImportAll = rootView.findViewById(id);
      if (llImportAll == null) {
        break missingId;
      }
      // Called before pie_chart1 and the later ids are checked, and not wrapped, so anything it
      // throws ends this method at that point.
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

      // All twenty-three checks passed here; the cast further requires the root view to be a
      // LinearLayout.
      return new LayoutScheduleWeekStaticsBinding((LinearLayout) rootView, leftBtn,
          binding_llImportAll, pieChart1, rightBtn, rvClass, rvList, scheduleLlShare, scrollView,
          tvChartAll, tvCurrentProgress, tvDay, tvDayT, tvEmpty, tvHour, tvHourT, tvLastProgress,
          tvMinute, tvMinuteT, tvPCurrentH, tvPCurrentM, tvPLastH, tvPLastM, tvProgressTitle);
    }
    // For example, if rv_list is missing, the first five lookups succeed, id stays R.id.rv_list,
    // and the message carries its "package:id/rv_list" name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
