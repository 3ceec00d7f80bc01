/*
 * Binds the statistics chart item layout: a RelativeLayout root holding a ChartFactory view, a
 * list container, a rank label, a small plain view, and an open-or-close control with its own
 * image and text. inflate turns the layout into views, and bind resolves all seven children by id
 * in a fixed order, stopping at the first one that is missing. The fields are public and final, so
 * callers reach the children directly and each field stays tied to the same view for the life of
 * the binding.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;
import com.calvovo.ui.chart.ChartFactory;

public final class ItemStatisticsChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout charListLayout;

  @NonNull
  public final ChartFactory chartPieView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View littleView;

  @NonNull
  public final RelativeLayout openOrClose;

  @NonNull
  public final ImageView openOrCloseImg;

  @NonNull
  public final TextView openOrCloseTxt;

  @NonNull
  public final TextView statisticsRank;

  private ItemStatisticsChartBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout charListLayout, @NonNull ChartFactory chartPieView,
      @NonNull View littleView, @NonNull RelativeLayout openOrClose,
      @NonNull ImageView openOrCloseImg, @NonNull TextView openOrCloseTxt,
      @NonNull TextView statisticsRank) {
    this.rootView = rootView;
    this.charListLayout = charListLayout;
    this.chartPieView = chartPieView;
    this.littleView = littleView;
    this.openOrClose = openOrClose;
    this.openOrCloseImg = openOrCloseImg;
    this.openOrCloseTxt = openOrCloseTxt;
    this.statisticsRank = statisticsRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; when attachToParent is true it must also be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.item_statistics_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsChartBinding bind(@NonNull View rootView) {
    int id;
    // All seven lookups share the id variable. If, say, open_or_close_img is missing, the two
    // lookups after it never run and the exception names open_or_close_img.
    missingId: {
      id = R.id.char_list_layout;
      LinearLayout charListLayout = rootView.findViewById(id);
      if (charListLayout == null) {
        break missingId;
      }

      id = R.id.chart_pie_view;
      // findViewById is generic, so this assignment casts the found view to ChartFactory. A view
      // with this id of another class throws ClassCastException here instead of breaking out.
      ChartFactory chartPieView = rootView.findViewById(id);
      if (chartPieView == null) {
        break missingId;
      }

      id = R.id.little_view;
      View littleView = rootView.findViewById(id);
      if (littleView == null) {
        break missingId;
      }

      id = R.id.open_or_close;
      RelativeLayout openOrClose = rootView.findViewById(id);
      if (openOrClose == null) {
        break missingId;
      }

      id = R.id.open_or_close_img;
      ImageView openOrCloseImg = rootView.findViewById(id);
      if (openOrCloseImg == null) {
        break missingId;
      }

      id = R.id.open_or_close_txt;
      TextView openOrCloseTxt = rootView.findViewById(id);
      if (openOrCloseTxt == null) {
        break missingId;
      }

      id = R.id.statistics_rank;
      TextView statisticsRank = rootView.findViewById(id);
      if (statisticsRank == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemStatisticsChartBinding((RelativeLayout) rootView, charListLayout,
          chartPieView, littleView, openOrClose, openOrCloseImg, openOrCloseTxt, statisticsRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
