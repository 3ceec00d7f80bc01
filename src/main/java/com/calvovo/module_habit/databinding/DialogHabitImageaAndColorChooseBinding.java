/*
 * Holds typed references to the views of layout dialog_habit_imagea_and_color_choose, so callers
 * use fields instead of id lookups. Either inflate variant builds the tree and passes its root to
 * bind. bind finds all seven required views in a fixed order and throws, naming the first one
 * absent; only when all are found does the private constructor store them. getRoot hands back the
 * LinearLayout root for the caller to display.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.widget.FlowIndicator;
import com.calvovo.module_habit.R;

public final class DialogHabitImageaAndColorChooseBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout; the cast in bind is what
   * guarantees that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final FlowIndicator habitIndicator;

  @NonNull
  public final ImageView likeIconIv;

  @NonNull
  public final RecyclerView mColorRecylcerView;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final TextView qcImgOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already checked each of these references
   * for null.
   */
  private DialogHabitImageaAndColorChooseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull FlowIndicator habitIndicator,
      @NonNull ImageView likeIconIv, @NonNull RecyclerView mColorRecylcerView,
      @NonNull ViewPager mViewPager, @NonNull TextView qcImgOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.habitIndicator = habitIndicator;
    this.likeIconIv = likeIconIv;
    this.mColorRecylcerView = mColorRecylcerView;
    this.mViewPager = mViewPager;
    this.qcImgOk = qcImgOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHabitImageaAndColorChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHabitImageaAndColorChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attaching is
    // always false in this call and is done by addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_habit_imagea_and_color_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHabitImageaAndColorChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    // If btn_cancel and habit_indicator are found but like_icon_iv is not, id still holds
    // R.id.like_icon_iv at the break. The message then reads "Missing required view with ID: "
    // followed by a name of the form package:id/like_icon_iv.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.habit_indicator;
      FlowIndicator habitIndicator = rootView.findViewById(id);
      if (habitIndicator == null) {
        break missingId;
      }

      id = R.id.like_icon_iv;
      ImageView likeIconIv = rootView.findViewById(id);
      if (likeIconIv == null) {
        break missingId;
      }

      id = R.id.mColorRecylcerView;
      RecyclerView mColorRecylcerView = rootView.findViewById(id);
      if (mColorRecylcerView == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.qc_img_ok;
      TextView qcImgOk = rootView.findViewById(id);
      if (qcImgOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast. findViewById searches only this
      // root and its descendants, so ids that other layouts also use, such as btn_cancel or
      // mColorRecylcerView, match only inside this tree.
      return new DialogHabitImageaAndColorChooseBinding((LinearLayout) rootView, btnCancel,
          habitIndicator, likeIconIv, mColorRecylcerView, mViewPager, qcImgOk, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
