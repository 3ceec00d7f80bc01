/*
 * Binds the activity_base_plan_detail layout to typed references for seventeen of its child views
 * plus the root. Both inflate overloads end in bind. bind looks each id up under the root, casts
 * the root to MainPageLayout and passes everything to the private constructor. Only bind calls
 * that constructor, and only after every lookup succeeded, so each public field is non-null for
 * the life of the binding. A single absent id aborts the whole bind with a NullPointerException
 * naming that id.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.FlowIndicator;
import com.calvovo.lib_qccommon.widget.MainPageLayout;
import com.calvovo.library.widght.MyLeftTextView;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.ContentViewPager;
import com.calvovo.module_schedule.widght.PlanDetailCalenderView;

public final class ActivityBasePlanDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept as its concrete MainPageLayout type so getRoot can return it
   * without the caller casting.
   */
  @NonNull
  private final MainPageLayout rootView;

  /**
   * Each view field is final and set once by the constructor, so it always refers to a view in
   * this one inflated tree; inflating again yields a separate binding with separate views.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View dividerRemark;

  @NonNull
  public final FlowIndicator fiIndicator;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout labelFrameLayout;

  @NonNull
  public final LinearLayout llAddRemark;

  @NonNull
  public final LinearLayout llImpression;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout nsScroll;

  @NonNull
  public final PlanDetailCalenderView pdCalendarview;

  @NonNull
  public final RecyclerView recycleImpression;

  @NonNull
  public final RecyclerView recyclePlan;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MyLeftTextView tvAdd;

  @NonNull
  public final TextView tvDakatime;

  @NonNull
  public final ContentViewPager vpViewpager;

  /**
   * Private so bind is the only caller, which is why every argument has already passed its null
   * check; the argument order has to match the call at the end of bind.
   */
  private ActivityBasePlanDetailBinding(@NonNull MainPageLayout rootView,
      @NonNull ImageView backButton, @NonNull View dividerRemark, @NonNull FlowIndicator fiIndicator,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout labelFrameLayout,
      @NonNull LinearLayout llAddRemark, @NonNull LinearLayout llImpression,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout nsScroll,
      @NonNull PlanDetailCalenderView pdCalendarview, @NonNull RecyclerView recycleImpression,
      @NonNull RecyclerView recyclePlan, @NonNull ImageView rightButton,
      @NonNull TextView titleText, @NonNull MyLeftTextView tvAdd, @NonNull TextView tvDakatime,
      @NonNull ContentViewPager vpViewpager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.dividerRemark = dividerRemark;
    this.fiIndicator = fiIndicator;
    this.flContainer = flContainer;
    this.labelFrameLayout = labelFrameLayout;
    this.llAddRemark = llAddRemark;
    this.llImpression = llImpression;
    this.nestedScrollView = nestedScrollView;
    this.nsScroll = nsScroll;
    this.pdCalendarview = pdCalendarview;
    this.recycleImpression = recycleImpression;
    this.recyclePlan = recyclePlan;
    this.rightButton = rightButton;
    this.titleText = titleText;
    this.tvAdd = tvAdd;
    this.tvDakatime = tvDakatime;
    this.vpViewpager = vpViewpager;
  }

  /**
   * Returns the same root instance on every call; nothing is inflated or looked up again.
   */
  @Override
  @NonNull
  public MainPageLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityBasePlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasePlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false because an inflate that attaches returns the parent instead of the
    // layout root, and bind needs the layout root; the parent is still passed so the inflater can
    // build the root's layout parameters from it.
    View root = inflater.inflate(R.layout.activity_base_plan_detail, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that already holds this layout; lookups run in the order below and stop
   * at the first id that is absent.
   */
  @NonNull
  public static ActivityBasePlanDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Example: if back_button is found but divider_remark is not, the block is left with id
      // equal to R.id.divider_remark and none of the later lookups run.
      id = R.id.back_button;
      // findViewById is generic, so a view found under an id but of another class fails this
      // assignment with ClassCastException instead of reaching the missing-view error.
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.divider_remark;
      View dividerRemark = rootView.findViewById(id);
      if (dividerRemark == null) {
        break missingId;
      }

      id = R.id.fi_indicator;
      FlowIndicator fiIndicator = rootView.findViewById(id);
      if (fiIndicator == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.label_frameLayout;
      LinearLayout labelFrameLayout = rootView.findViewById(id);
      if (labelFrameLayout == null) {
        break missingId;
      }

      id = R.id.ll_addRemark;
      LinearLayout llAddRemark = rootView.findViewById(id);
      if (llAddRemark == null) {
        break missingId;
      }

      id = R.id.ll_impression;
      LinearLayout llImpression = rootView.findViewById(id);
      if (llImpression == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.ns_scroll;
      LinearLayout nsScroll = rootView.findViewById(id);
      if (nsScroll == null) {
        break missingId;
      }

      id = R.id.pd_calendarview;
      PlanDetailCalenderView pdCalendarview = rootView.findViewById(id);
      if (pdCalendarview == null) {
        break missingId;
      }

      id = R.id.recycle_impression;
      RecyclerView recycleImpression = rootView.findViewById(id);
      if (recycleImpression == null) {
        break missingId;
      }

      id = R.id.recycle_plan;
      RecyclerView recyclePlan = rootView.findViewById(id);
      if (recyclePlan == null) {
        break missingId;
      }

      id = R.id.right_button;
      ImageView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_add;
      MyLeftTextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_dakatime;
      TextView tvDakatime = rootView.findViewById(id);
      if (tvDakatime == null) {
        break missingId;
      }

      id = R.id.vp_viewpager;
      ContentViewPager vpViewpager = rootView.findViewById(id);
      if (vpViewpager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a MainPageLayout; a different root
      // holding all these ids would fail here with ClassCastException.
      return new ActivityBasePlanDetailBinding((MainPageLayout) rootView, backButton, dividerRemark,
          fiIndicator, flContainer, labelFrameLayout, llAddRemark, llImpression, nestedScrollView,
          nsScroll, pdCalendarview, recycleImpression, recyclePlan, rightButton, titleText, tvAdd,
          tvDakatime, vpViewpager);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the example above
    // yields a message ending in id/divider_remark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
