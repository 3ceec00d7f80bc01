/*
 * Gives typed access to the views of the fragment_memorial_day_album layout, whose root is a
 * RelativeLayout. inflate creates the tree from the layout resource, and bind resolves eleven
 * required descendants by id into public final fields. The lookups run in a fixed order, and the
 * first one that returns null ends binding with a NullPointerException that names its id. The
 * object is built only when all eleven views exist, so code using the fields need not check them
 * for null.
 */
package com.calvovo.module_importantday.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.calvovo.module_importantday.R;
import com.calvovo.module_importantday.widget.pageindex.MemorialDayTimelinePageIndexView;

public final class FragmentMemorialDayAlbumBinding implements ViewBinding {
  /**
   * The view bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  /**
   * Declared as a plain View, so any widget class carrying the divider_view id is accepted.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView menuIv;

  @NonNull
  public final RelativeLayout qcLlTimeLine;

  @NonNull
  public final LinearLayout qcRlContent;

  @NonNull
  public final MemorialDayTimelinePageIndexView qcTimeline;

  @NonNull
  public final TextView qcVNoData;

  @NonNull
  public final ViewPager2 qcVp;

  @NonNull
  public final RelativeLayout titleParent;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so the only way to get an instance is through bind, which has already verified every
   * argument.
   */
  private FragmentMemorialDayAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar,
      @NonNull View dividerView, @NonNull ImageView menuIv, @NonNull RelativeLayout qcLlTimeLine,
      @NonNull LinearLayout qcRlContent, @NonNull MemorialDayTimelinePageIndexView qcTimeline,
      @NonNull TextView qcVNoData, @NonNull ViewPager2 qcVp, @NonNull RelativeLayout titleParent,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.dividerView = dividerView;
    this.menuIv = menuIv;
    this.qcLlTimeLine = qcLlTimeLine;
    this.qcRlContent = qcRlContent;
    this.qcTimeline = qcTimeline;
    this.qcVNoData = qcVNoData;
    this.qcVp = qcVp;
    this.titleParent = titleParent;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemorialDayAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemorialDayAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_memorial_day_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemorialDayAlbumBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Leaving this block early skips the constructor and falls through to the exception. Because
    // id is overwritten before each lookup, it always holds the id that failed. For example, a
    // tree lacking qc_timeline reports that name, and qc_v_no_data, qc_vp, title_parent and
    // title_text are not searched.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.menu_iv;
      ImageView menuIv = rootView.findViewById(id);
      if (menuIv == null) {
        break missingId;
      }

      id = R.id.qc_ll_time_line;
      RelativeLayout qcLlTimeLine = rootView.findViewById(id);
      if (qcLlTimeLine == null) {
        break missingId;
      }

      id = R.id.qc_rl_content;
      LinearLayout qcRlContent = rootView.findViewById(id);
      if (qcRlContent == null) {
        break missingId;
      }

      id = R.id.qc_timeline;
      // findViewById takes its return type from this variable without checking it, so a view with
      // this id but of another class fails here with ClassCastException instead of the
      // missing-view exception.
      MemorialDayTimelinePageIndexView qcTimeline = rootView.findViewById(id);
      if (qcTimeline == null) {
        break missingId;
      }

      id = R.id.qc_v_no_data;
      TextView qcVNoData = rootView.findViewById(id);
      if (qcVNoData == null) {
        break missingId;
      }

      id = R.id.qc_vp;
      ViewPager2 qcVp = rootView.findViewById(id);
      if (qcVp == null) {
        break missingId;
      }

      id = R.id.title_parent;
      RelativeLayout titleParent = rootView.findViewById(id);
      if (titleParent == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if bind is given a tree with
      // a different root class.
      return new FragmentMemorialDayAlbumBinding((RelativeLayout) rootView, backButton,
          baseTitleBar, dividerView, menuIv, qcLlTimeLine, qcRlContent, qcTimeline, qcVNoData,
          qcVp, titleParent, titleText);
    }
    // Converts the failing numeric id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
