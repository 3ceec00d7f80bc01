/*
 * Ties the views of the fragment_countdown layout to typed fields so callers can reach them
 * without doing their own lookups. A caller gets an instance in one of two ways: through an
 * inflate method, which builds the view tree from that layout and passes its root to bind, or by
 * calling bind directly on a tree that already exists. bind finds ten required child views by ID.
 * It builds the binding only when all of them are present, and the first absent view ends the
 * search with a NullPointerException that names its ID.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.ImageDragView;
import com.calvovo.lib_qccommon.widget.cardrecyclerview.CardStackFactory;
import com.calvovo.lib_qccommon.widget.commonheader.CommonHeader;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.lib_qccommon.widget.pullextends.ExtendListHeader;
import com.calvovo.lib_qccommon.widget.pullextends.PullExtendLayoutForRecyclerView;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.widght.AddScheduleTodoLayout;

/**
 * Holds the root and one final reference per child view, all set once in the private constructor.
 */
public final class FragmentCountdownBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as the RelativeLayout that
   * bind casts it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AddScheduleTodoLayout addSchedule;

  @NonNull
  public final ExtendListHeader extendHeader;

  @NonNull
  public final PullExtendLayoutForRecyclerView lyPull;

  @NonNull
  public final RelativeLayout mainCountdownGuide;

  @NonNull
  public final CardStackFactory qcCsvFactory;

  @NonNull
  public final DragParentFrameLayout qcDragParent;

  @NonNull
  public final CommonHeader qcHeader;

  @NonNull
  public final ImageDragView qcImgToday;

  @NonNull
  public final ImageView yearGuideView;

  @NonNull
  public final ImageView yearGuideViewCloseIv;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views it has
   * already checked for null.
   */
  private FragmentCountdownBinding(@NonNull RelativeLayout rootView,
      @NonNull AddScheduleTodoLayout addSchedule, @NonNull ExtendListHeader extendHeader,
      @NonNull PullExtendLayoutForRecyclerView lyPull,
      @NonNull RelativeLayout mainCountdownGuide, @NonNull CardStackFactory qcCsvFactory,
      @NonNull DragParentFrameLayout qcDragParent, @NonNull CommonHeader qcHeader,
      @NonNull ImageDragView qcImgToday, @NonNull ImageView yearGuideView,
      @NonNull ImageView yearGuideViewCloseIv) {
    this.rootView = rootView;
    this.addSchedule = addSchedule;
    this.extendHeader = extendHeader;
    this.lyPull = lyPull;
    this.mainCountdownGuide = mainCountdownGuide;
    this.qcCsvFactory = qcCsvFactory;
    this.qcDragParent = qcDragParent;
    this.qcHeader = qcHeader;
    this.qcImgToday = qcImgToday;
    this.yearGuideView = yearGuideView;
    this.yearGuideViewCloseIv = yearGuideViewCloseIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the inflater then has no parent from which to build layout params for
   * the root's layout attributes.
   */
  @NonNull
  public static FragmentCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false, so the call returns the layout's own root rather than the
    // parent; a non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.fragment_countdown, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here, which requires a non-null parent whenever attachToParent
      // is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is scoped inside the labelled block, so a break skips the constructor and goes
   * to the error path with id still holding the ID of the view just missed. For example, if
   * add_schedule and extend_header are found but ly_pull is not, id equals R.id.ly_pull at the
   * break, and the message names ly_pull.
   */
  @NonNull
  public static FragmentCountdownBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // This labelled block serves only as an early exit; it never loops.
    missingId: {
      id = R.id.add_schedule;
      AddScheduleTodoLayout addSchedule = rootView.findViewById(id);
      if (addSchedule == null) {
        break missingId;
      }

      id = R.id.extend_header;
      ExtendListHeader extendHeader = rootView.findViewById(id);
      if (extendHeader == null) {
        break missingId;
      }

      id = R.id.ly_pull;
      PullExtendLayoutForRecyclerView lyPull = rootView.findViewById(id);
      if (lyPull == null) {
        break missingId;
      }

      id = R.id.main_countdown_guide;
      RelativeLayout mainCountdownGuide = rootView.findViewById(id);
      if (mainCountdownGuide == null) {
        break missingId;
      }

      id = R.id.qc_csv_factory;
      CardStackFactory qcCsvFactory = rootView.findViewById(id);
      if (qcCsvFactory == null) {
        break missingId;
      }

      id = R.id.qc_drag_parent;
      DragParentFrameLayout qcDragParent = rootView.findViewById(id);
      if (qcDragParent == null) {
        break missingId;
      }

      id = R.id.qc_header;
      CommonHeader qcHeader = rootView.findViewById(id);
      if (qcHeader == null) {
        break missingId;
      }

      id = R.id.qc_img_today;
      ImageDragView qcImgToday = rootView.findViewById(id);
      if (qcImgToday == null) {
        break missingId;
      }

      id = R.id.year_guide_view;
      ImageView yearGuideView = rootView.findViewById(id);
      if (yearGuideView == null) {
        break missingId;
      }

      id = R.id.year_guide_view_close_iv;
      ImageView yearGuideViewCloseIv = rootView.findViewById(id);
      if (yearGuideViewCloseIv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // tree's root is not a RelativeLayout.
      return new FragmentCountdownBinding((RelativeLayout) rootView, addSchedule, extendHeader,
          lyPull, mainCountdownGuide, qcCsvFactory, qcDragParent, qcHeader, qcImgToday,
          yearGuideView, yearGuideViewCloseIv);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block; a missing view surfaces as a crash at bind time
    // rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
