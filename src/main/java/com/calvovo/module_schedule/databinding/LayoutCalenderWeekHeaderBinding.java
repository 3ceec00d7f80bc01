/*
 * Binds the layout_calender_week_header layout: a LinearLayout root with two image views, a
 * QcCalenderHeaderView and a text view. inflate creates the view tree and passes it to bind, which
 * resolves the four children by id in a fixed order and constructs the binding only when every
 * lookup returns a view. The public final fields then give callers direct access to each view
 * without further searches.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;
import com.calvovo.ui.view.QcCalenderHeaderView;

public final class LayoutCalenderWeekHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvLast;

  @NonNull
  public final ImageView imvNext;

  /**
   * Declared with its own class rather than a framework type, so that class's methods are callable
   * without a cast.
   */
  @NonNull
  public final QcCalenderHeaderView llCalenderTitle;

  @NonNull
  public final TextView tvShowDate;

  private LayoutCalenderWeekHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvLast, @NonNull ImageView imvNext,
      @NonNull QcCalenderHeaderView llCalenderTitle, @NonNull TextView tvShowDate) {
    this.rootView = rootView;
    this.imvLast = imvLast;
    this.imvNext = imvNext;
    this.llCalenderTitle = llCalenderTitle;
    this.tvShowDate = tvShowDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalenderWeekHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalenderWeekHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView separately keeps parent's layout
    // parameters on the root even when it is left detached.
    View root = inflater.inflate(R.layout.layout_calender_week_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalenderWeekHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in imv_last, imv_next, ll_calender_title, tv_show_date order; for example, if
    // imv_next is absent, the block exits with id set to R.id.imv_next and the two later views are
    // not searched.
    missingId: {
      id = R.id.imv_last;
      ImageView imvLast = rootView.findViewById(id);
      if (imvLast == null) {
        break missingId;
      }

      id = R.id.imv_next;
      ImageView imvNext = rootView.findViewById(id);
      if (imvNext == null) {
        break missingId;
      }

      id = R.id.ll_calender_title;
      QcCalenderHeaderView llCalenderTitle = rootView.findViewById(id);
      if (llCalenderTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_date;
      TextView tvShowDate = rootView.findViewById(id);
      if (tvShowDate == null) {
        break missingId;
      }

      return new LayoutCalenderWeekHeaderBinding((LinearLayout) rootView, imvLast, imvNext,
          llCalenderTitle, tvShowDate);
    }
    // The integer id is turned into its full resource name so the message identifies which of the
    // four views was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
