/*
 * Binds the fragment_important_day_list layout, whose root is a LinearLayout, to four child views:
 * a SmartRefreshLayout, a SwipeRecyclerView, a FrameLayout and a TextView. inflate builds the tree
 * and passes it to bind, which checks the four IDs in order and throws on the first absent one, so
 * a returned holder never has a null field.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentImportantDayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout qcFlEmpty;

  /**
   * Typed as SwipeRecyclerView, so the view under qc_rv_day must be of that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRecyclerView qcRvDay;

  @NonNull
  public final TextView qcTvEmptyTip;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentImportantDayListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout qcFlEmpty, @NonNull SwipeRecyclerView qcRvDay,
      @NonNull TextView qcTvEmptyTip, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.qcFlEmpty = qcFlEmpty;
    this.qcRvDay = qcRvDay;
    this.qcTvEmptyTip = qcTvEmptyTip;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given, not a wrapper.
    return rootView;
  }

  @NonNull
  public static FragmentImportantDayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImportantDayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_important_day_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImportantDayListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // If qc_fl_empty and refresh_layout are both absent, the exception names qc_fl_empty,
      // because id is left holding the first failing ID.
      id = R.id.qc_fl_empty;
      FrameLayout qcFlEmpty = rootView.findViewById(id);
      if (qcFlEmpty == null) {
        break missingId;
      }

      id = R.id.qc_rv_day;
      SwipeRecyclerView qcRvDay = rootView.findViewById(id);
      if (qcRvDay == null) {
        break missingId;
      }

      id = R.id.qc_tv_empty_tip;
      TextView qcTvEmptyTip = rootView.findViewById(id);
      if (qcTvEmptyTip == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Unlike the three RelativeLayout-rooted bindings, this root must be a LinearLayout; any
      // other root class makes this cast throw ClassCastException.
      return new FragmentImportantDayListBinding((LinearLayout) rootView, qcFlEmpty, qcRvDay,
          qcTvEmptyTip, refreshLayout);
    }
    // Only reached after a break; the message ends with the absent view's full resource name, such
    // as package:id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
