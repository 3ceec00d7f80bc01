/*
 * Binds the statistics screen layout, rooted in a ConstraintLayout, to typed fields. These include
 * chart containers and chart views, notes, icons, text values, an empty-state view and a pager
 * with its page index bar. The inflate overloads inflate the layout and pass the root to bind.
 * bind resolves each child by id in declaration order and wraps the included title bar in its own
 * binding. It returns an instance only if every lookup succeeds; otherwise it throws
 * NullPointerException with the resource name of the first missing id. Each field keeps the view
 * object found at bind time.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.module_user.R;
import com.calvovo.ui.chart.ChartFactory;
import com.calvovo.ui.pagerandindex.index.textpagerindex.TextPagerIndexBar;
import com.calvovo.widget.viewpager.ViewPager;

public final class ActivityStatisticsLayoutBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot and passed to bind as the search scope for every child
   * lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout allSelect;

  /**
   * Holds a nested binding, not a view: bind finds the included title bar root by id and hands it
   * to AllUiBaseTitlebarBinding.bind. Its child views are therefore reached through this object's
   * own fields.
   */
  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  /**
   * The four chart containers are plain ConstraintLayouts, each located by its own id. They are
   * separate from the ChartFactory views stored in chartFactory1, chartFactory2 and chartFactory4.
   */
  @NonNull
  public final ConstraintLayout chart1;

  @NonNull
  public final ConstraintLayout chart2;

  @NonNull
  public final ConstraintLayout chart3;

  @NonNull
  public final ConstraintLayout chart4;

  @NonNull
  public final ChartFactory chartFactory1;

  @NonNull
  public final ChartFactory chartFactory2;

  @NonNull
  public final ChartFactory chartFactory4;

  @NonNull
  public final LinearLayout chartNote1;

  @NonNull
  public final LinearLayout chartNote2;

  @NonNull
  public final ImageView clockChartImg;

  @NonNull
  public final TextView clockChartSubTxt;

  /**
   * A LinearLayout resolved from the empty_view id; like every other field it must exist in the
   * layout, or bind throws.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView foucesAll;

  @NonNull
  public final TextView foucesMean;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final TextPagerIndexBar pageIndex;

  /**
   * Typed as the ViewPager from com.calvovo.widget.viewpager, so the view under the pager id must
   * be that class. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView waterTv;

  private ActivityStatisticsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout allSelect, @NonNull AllUiBaseTitlebarBinding baseTitleBar,
      @NonNull ConstraintLayout chart1, @NonNull ConstraintLayout chart2,
      @NonNull ConstraintLayout chart3, @NonNull ConstraintLayout chart4,
      @NonNull ChartFactory chartFactory1, @NonNull ChartFactory chartFactory2,
      @NonNull ChartFactory chartFactory4, @NonNull LinearLayout chartNote1,
      @NonNull LinearLayout chartNote2, @NonNull ImageView clockChartImg,
      @NonNull TextView clockChartSubTxt, @NonNull LinearLayout emptyView,
      @NonNull TextView foucesAll, @NonNull TextView foucesMean, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull TextPagerIndexBar pageIndex, @NonNull ViewPager pager, @NonNull TextView waterTv) {
    this.rootView = rootView;
    this.allSelect = allSelect;
    this.baseTitleBar = baseTitleBar;
    this.chart1 = chart1;
    this.chart2 = chart2;
    this.chart3 = chart3;
    this.chart4 = chart4;
    this.chartFactory1 = chartFactory1;
    this.chartFactory2 = chartFactory2;
    this.chartFactory4 = chartFactory4;
    this.chartNote1 = chartNote1;
    this.chartNote2 = chartNote2;
    this.clockChartImg = clockChartImg;
    this.clockChartSubTxt = clockChartSubTxt;
    this.emptyView = emptyView;
    this.foucesAll = foucesAll;
    this.foucesMean = foucesMean;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.pageIndex = pageIndex;
    this.pager = pager;
    this.waterTv = waterTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatisticsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; the attach happens below via
    // addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_statistics_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so on a break the label's exit sees exactly the id
    // that failed. Later views are not searched once one is missing.
    missingId: {
      id = R.id.allSelect;
      LinearLayout allSelect = rootView.findViewById(id);
      if (allSelect == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      // Looked up as a plain View because the field stores a binding built from it. The type check
      // happens inside the nested bind, not in this cast.
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives the found title
      // bar view rather than null.
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      id = R.id.chart1;
      ConstraintLayout chart1 = rootView.findViewById(id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.chart2;
      ConstraintLayout chart2 = rootView.findViewById(id);
      if (chart2 == null) {
        break missingId;
      }

      id = R.id.chart3;
      ConstraintLayout chart3 = rootView.findViewById(id);
      if (chart3 == null) {
        break missingId;
      }

      id = R.id.chart4;
      ConstraintLayout chart4 = rootView.findViewById(id);
      if (chart4 == null) {
        break missingId;
      }

      id = R.id.chart_factory1;
      ChartFactory chartFactory1 = rootView.findViewById(id);
      if (chartFactory1 == null) {
        break missingId;
      }

      id = R.id.chart_factory2;
      ChartFactory chartFactory2 = rootView.findViewById(id);
      if (chartFactory2 == null) {
        break missingId;
      }

      id = R.id.chart_factory4;
      ChartFactory chartFactory4 = rootView.findViewById(id);
      if (chartFactory4 == null) {
        break missingId;
      }

      id = R.id.chart_note1;
      LinearLayout chartNote1 = rootView.findViewById(id);
      if (chartNote1 == null) {
        break missingId;
      }

      id = R.id.chart_note2;
      LinearLayout chartNote2 = rootView.findViewById(id);
      if (chartNote2 == null) {
        break missingId;
      }

      id = R.id.clock_chart_img;
      ImageView clockChartImg = rootView.findViewById(id);
      if (clockChartImg == null) {
        break missingId;
      }

      id = R.id.clock_chart_sub_txt;
      TextView clockChartSubTxt = rootView.findViewById(id);
      if (clockChartSubTxt == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fouces_all;
      TextView foucesAll = rootView.findViewById(id);
      if (foucesAll == null) {
        break missingId;
      }

      id = R.id.fouces_mean;
      TextView foucesMean = rootView.findViewById(id);
      if (foucesMean == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.pageIndex;
      TextPagerIndexBar pageIndex = rootView.findViewById(id);
      if (pageIndex == null) {
        break missingId;
      }

      id = R.id.pager;
      // findViewById is generic, so the cast to the expected class happens at this assignment. A
      // differently typed view under the pager id throws here instead of reaching the constructor.
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.water_tv;
      TextView waterTv = rootView.findViewById(id);
      if (waterTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child lookup has succeeded. A
      // different root type therefore fails last, with ClassCastException.
      return new ActivityStatisticsLayoutBinding((ConstraintLayout) rootView, allSelect,
          binding_baseTitleBar, chart1, chart2, chart3, chart4, chartFactory1, chartFactory2,
          chartFactory4, chartNote1, chartNote2, clockChartImg, clockChartSubTxt, emptyView,
          foucesAll, foucesMean, iv1, iv2, iv3, iv4, pageIndex, pager, waterTv);
    }
    // id holds the first id whose lookup returned null. For example, if every view before water_tv
    // is found but water_tv is absent, the message names water_tv's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
