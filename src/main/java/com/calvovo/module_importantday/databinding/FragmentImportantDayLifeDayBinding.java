/*
 * Binds the fragment_important_day_life_day layout to typed references: a RelativeLayout root and
 * thirty-three child views. The children are of the ImageView, TextView, LinearLayout,
 * FrameLayout, RelativeLayout and SVGAImageView classes. inflate builds the tree with a
 * LayoutInflater and passes it to bind; bind can also be called on its own for a tree that already
 * exists. bind walks the thirty-three IDs in a fixed order, stops at the first absent one and
 * throws with its resource name, and builds the holder only when all are found. The holder shares
 * no state and does nothing after construction; callers read and update the views through its
 * public fields.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Every field is final and set once from bind, so the references stay fixed even if the layout is
 * later re-inflated; a new bind call is needed to reach a new tree.
 */
public final class FragmentImportantDayLifeDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final ImageView menuIv;

  @NonNull
  public final ImageView moreButton;

  /**
   * The only FrameLayout among the fields, so the lookup for qc_fl_pass_present fails with
   * ClassCastException if the layout gives that ID to another view class.
   */
  @NonNull
  public final FrameLayout qcFlPassPresent;

  @NonNull
  public final ImageView qcImgContent;

  @NonNull
  public final LinearLayout qcLlAgeElement;

  @NonNull
  public final LinearLayout qcLlContent;

  @NonNull
  public final LinearLayout qcLlCountTime;

  @NonNull
  public final LinearLayout qcLlDeathContent;

  /**
   * Typed as RelativeLayout. If its ID were moved onto a view of another class, bind would fail
   * with a cast error, not with the missing-view message.
   */
  @NonNull
  public final RelativeLayout qcRlSvga;

  /**
   * Typed as SVGAImageView from com.opensource.svgaplayer. Nothing in this class starts, stops or
   * configures it; the holder only keeps the reference.
   */
  @NonNull
  public final SVGAImageView qcSvga;

  @NonNull
  public final TextView qcTvAgeElement;

  @NonNull
  public final TextView qcTvContent1;

  @NonNull
  public final TextView qcTvContent2;

  @NonNull
  public final TextView qcTvContent3;

  /**
   * Despite the Tv in its name this field is an ImageView, matching the view class used for
   * qc_tv_content_age_element_iv in the layout.
   */
  @NonNull
  public final ImageView qcTvContentAgeElementIv;

  @NonNull
  public final TextView qcTvContentAgeElementTv;

  @NonNull
  public final TextView qcTvContentCount1;

  @NonNull
  public final TextView qcTvContentCount2;

  @NonNull
  public final TextView qcTvContentCount3;

  @NonNull
  public final TextView qcTvContentDeathDesc;

  @NonNull
  public final TextView qcTvContentDesc;

  @NonNull
  public final TextView qcTvContentTitle;

  @NonNull
  public final TextView qcTvEnd;

  @NonNull
  public final TextView qcTvLeftMonthWeekDay;

  @NonNull
  public final TextView qcTvPassPresent;

  @NonNull
  public final TextView qcTvYearDesc;

  @NonNull
  public final TextView qcTvYearOld;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final RelativeLayout titleParent;

  @NonNull
  public final TextView titleText;

  /**
   * Fields, constructor parameters and bind lookups all follow the same alphabetical order. The
   * final call passes arguments by position, and twenty-one of the parameters are TextView, so a
   * view inserted at the wrong position still compiles but binds the wrong widget. Adding a view
   * means inserting it at the matching spot in all three places.
   */
  private FragmentImportantDayLifeDayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull LinearLayout baseTitleBar, @NonNull ImageView menuIv,
      @NonNull ImageView moreButton, @NonNull FrameLayout qcFlPassPresent,
      @NonNull ImageView qcImgContent, @NonNull LinearLayout qcLlAgeElement,
      @NonNull LinearLayout qcLlContent, @NonNull LinearLayout qcLlCountTime,
      @NonNull LinearLayout qcLlDeathContent, @NonNull RelativeLayout qcRlSvga,
      @NonNull SVGAImageView qcSvga, @NonNull TextView qcTvAgeElement,
      @NonNull TextView qcTvContent1, @NonNull TextView qcTvContent2, @NonNull TextView qcTvContent3,
      @NonNull ImageView qcTvContentAgeElementIv, @NonNull TextView qcTvContentAgeElementTv,
      @NonNull TextView qcTvContentCount1, @NonNull TextView qcTvContentCount2,
      @NonNull TextView qcTvContentCount3, @NonNull TextView qcTvContentDeathDesc,
      @NonNull TextView qcTvContentDesc, @NonNull TextView qcTvContentTitle,
      @NonNull TextView qcTvEnd, @NonNull TextView qcTvLeftMonthWeekDay,
      @NonNull TextView qcTvPassPresent, @NonNull TextView qcTvYearDesc,
      @NonNull TextView qcTvYearOld, @NonNull LinearLayout rightLayout,
      @NonNull TextView rightText, @NonNull RelativeLayout titleParent,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.menuIv = menuIv;
    this.moreButton = moreButton;
    this.qcFlPassPresent = qcFlPassPresent;
    this.qcImgContent = qcImgContent;
    this.qcLlAgeElement = qcLlAgeElement;
    this.qcLlContent = qcLlContent;
    this.qcLlCountTime = qcLlCountTime;
    this.qcLlDeathContent = qcLlDeathContent;
    this.qcRlSvga = qcRlSvga;
    this.qcSvga = qcSvga;
    this.qcTvAgeElement = qcTvAgeElement;
    this.qcTvContent1 = qcTvContent1;
    this.qcTvContent2 = qcTvContent2;
    this.qcTvContent3 = qcTvContent3;
    this.qcTvContentAgeElementIv = qcTvContentAgeElementIv;
    this.qcTvContentAgeElementTv = qcTvContentAgeElementTv;
    this.qcTvContentCount1 = qcTvContentCount1;
    this.qcTvContentCount2 = qcTvContentCount2;
    this.qcTvContentCount3 = qcTvContentCount3;
    this.qcTvContentDeathDesc = qcTvContentDeathDesc;
    this.qcTvContentDesc = qcTvContentDesc;
    this.qcTvContentTitle = qcTvContentTitle;
    this.qcTvEnd = qcTvEnd;
    this.qcTvLeftMonthWeekDay = qcTvLeftMonthWeekDay;
    this.qcTvPassPresent = qcTvPassPresent;
    this.qcTvYearDesc = qcTvYearDesc;
    this.qcTvYearOld = qcTvYearOld;
    this.rightLayout = rightLayout;
    this.rightText = rightText;
    this.titleParent = titleParent;
    this.titleText = titleText;
  }

  /**
   * Returns the same RelativeLayout that bind received, already narrowed from View, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImportantDayLifeDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is then called on it;
   * with false, parent may be null and only informs layout params.
   */
  @NonNull
  public static FragmentImportantDayLifeDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so that the addView below is the only
    // place the root joins parent and bind always receives the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_important_day_life_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView and its descendants; if the layout repeats an ID, whichever view
   * the search reaches first is the one bound.
   */
  @NonNull
  public static FragmentImportantDayLifeDayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Checks run top to bottom, so if back_button and title_text are both absent, the exception
      // names back_button, because id is left holding R.id.back_button.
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

      id = R.id.menu_iv;
      ImageView menuIv = rootView.findViewById(id);
      if (menuIv == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageView moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.qc_fl_pass_present;
      FrameLayout qcFlPassPresent = rootView.findViewById(id);
      if (qcFlPassPresent == null) {
        break missingId;
      }

      id = R.id.qc_img_content;
      ImageView qcImgContent = rootView.findViewById(id);
      if (qcImgContent == null) {
        break missingId;
      }

      id = R.id.qc_ll_age_element;
      LinearLayout qcLlAgeElement = rootView.findViewById(id);
      if (qcLlAgeElement == null) {
        break missingId;
      }

      id = R.id.qc_ll_content;
      LinearLayout qcLlContent = rootView.findViewById(id);
      if (qcLlContent == null) {
        break missingId;
      }

      id = R.id.qc_ll_count_time;
      LinearLayout qcLlCountTime = rootView.findViewById(id);
      if (qcLlCountTime == null) {
        break missingId;
      }

      id = R.id.qc_ll_death_content;
      LinearLayout qcLlDeathContent = rootView.findViewById(id);
      if (qcLlDeathContent == null) {
        break missingId;
      }

      id = R.id.qc_rl_svga;
      RelativeLayout qcRlSvga = rootView.findViewById(id);
      if (qcRlSvga == null) {
        break missingId;
      }

      // The generic findViewById result is cast to SVGAImageView on assignment, so a wrong view
      // class here throws ClassCastException before the null check runs.
      id = R.id.qc_svga;
      SVGAImageView qcSvga = rootView.findViewById(id);
      if (qcSvga == null) {
        break missingId;
      }

      id = R.id.qc_tv_age_element;
      TextView qcTvAgeElement = rootView.findViewById(id);
      if (qcTvAgeElement == null) {
        break missingId;
      }

      // The IDs qc_tv_content_1 to qc_tv_content_3 carry an underscore before the digit, while
      // qc_tv_content_count1 to qc_tv_content_count3 do not. The field names drop the underscore
      // in both sets, so a renamed ID in the layout must be matched exactly here.
      id = R.id.qc_tv_content_1;
      TextView qcTvContent1 = rootView.findViewById(id);
      if (qcTvContent1 == null) {
        break missingId;
      }

      id = R.id.qc_tv_content_2;
      TextView qcTvContent2 = rootView.findViewById(id);
      if (qcTvContent2 == null) {
        break missingId;
      }

      id = R.id.qc_tv_content_3;
      TextView qcTvContent3 = rootView.findViewById(id);
      if (qcTvContent3 == null) {
        break missingId;
      }

      // Looked up as an ImageView even though its ID sits among the TextView lookups; a TextView
      // under this ID would fail the cast.
      id = R.id.qc_tv_content_age_element_iv;
      ImageView qcTvContentAgeElementIv = rootView.findViewById(id);
      if (qcTvContentAgeElementIv == null) {
        break missingId;
      }

      id = R.id.qc_tv_content_age_element_tv;
      TextView qcTvContentAgeElementTv = rootView.findViewById(id);
      if (qcTvContentAgeElementTv == null) {
        break missingId;
      }

      id = R.id.qc_tv_content_count1;
      TextView qcTvContentCount1 = rootView.findViewById(id);
      if (qcTvContentCount1 == null) {
        break missingId;
      }

      id = R.id.qc_tv_content_count2;
      TextView qcTvContentCount2 = rootView.findViewById(id);
      if (qcTvContentCount2 == null) {
        break missingId;
      }

      id = R.id.qc_tv_content_count3;
      TextView qcTvContentCount3 = rootView.findViewById(id);
      if (qcTvContentCount3 == null) {
        break missingId;
      }

      id = R.id.qc_tv_content_death_desc;
      TextView qcTvContentDeathDesc = rootView.findViewById(id);
      if (qcTvContentDeathDesc == null) {
        break missingId;
      }

      id = R.id.qc_tv_content_desc;
      TextView qcTvContentDesc = rootView.findViewById(id);
      if (qcTvContentDesc == null) {
        break missingId;
      }

      id = R.id.qc_tv_content_title;
      TextView qcTvContentTitle = rootView.findViewById(id);
      if (qcTvContentTitle == null) {
        break missingId;
      }

      id = R.id.qc_tv_end;
      TextView qcTvEnd = rootView.findViewById(id);
      if (qcTvEnd == null) {
        break missingId;
      }

      id = R.id.qc_tv_left_month_week_day;
      TextView qcTvLeftMonthWeekDay = rootView.findViewById(id);
      if (qcTvLeftMonthWeekDay == null) {
        break missingId;
      }

      id = R.id.qc_tv_pass_present;
      TextView qcTvPassPresent = rootView.findViewById(id);
      if (qcTvPassPresent == null) {
        break missingId;
      }

      id = R.id.qc_tv_year_desc;
      TextView qcTvYearDesc = rootView.findViewById(id);
      if (qcTvYearDesc == null) {
        break missingId;
      }

      id = R.id.qc_tv_year_old;
      TextView qcTvYearOld = rootView.findViewById(id);
      if (qcTvYearOld == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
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

      // Reached only when all thirty-three lookups succeeded. The RelativeLayout cast still throws
      // ClassCastException if bind was handed a root of another class.
      return new FragmentImportantDayLifeDayBinding((RelativeLayout) rootView, backButton,
          baseTitleBar, menuIv, moreButton, qcFlPassPresent, qcImgContent, qcLlAgeElement,
          qcLlContent, qcLlCountTime, qcLlDeathContent, qcRlSvga, qcSvga, qcTvAgeElement,
          qcTvContent1, qcTvContent2, qcTvContent3, qcTvContentAgeElementIv, qcTvContentAgeElementTv,
          qcTvContentCount1, qcTvContentCount2, qcTvContentCount3, qcTvContentDeathDesc,
          qcTvContentDesc, qcTvContentTitle, qcTvEnd, qcTvLeftMonthWeekDay, qcTvPassPresent,
          qcTvYearDesc, qcTvYearOld, rightLayout, rightText, titleParent, titleText);
    }
    // Only a break reaches this line, so id is the first absent view's ID. getResourceName yields
    // a name of the form package:id/qc_svga, which is appended to the fixed message before the
    // NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
