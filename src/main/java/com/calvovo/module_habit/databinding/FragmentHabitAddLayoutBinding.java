/*
 * Finds and holds typed references to the views of the layout R.layout.fragment_habit_add_layout.
 * A caller either inflates the layout through one of the two inflate methods, both of which end in
 * bind, or passes an already inflated tree straight to bind. bind looks up forty-one child views
 * in a fixed order and casts each one to its expected widget type. It stops at the first id that
 * is absent, and it reaches the private constructor only when every lookup has succeeded. From
 * then on the object only exposes those final fields and the root through getRoot.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.PLEditText;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_habit.R;

/**
 * Its references never change once built, because every field is final and is set only by the
 * private constructor. The only way to get an instance is through bind, either directly or through
 * inflate.
 */
public final class FragmentHabitAddLayoutBinding implements ViewBinding {
  /**
   * The top-level view of the layout. bind casts the root it is given to LinearLayout, so a layout
   * with any other root type fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aftBtn;

  @NonNull
  public final TextView allHabitBtn;

  @NonNull
  public final TextView alldayBtn;

  @NonNull
  public final RelativeLayout btnDateChange;

  @NonNull
  public final LinearLayout btnNotice;

  @NonNull
  public final RelativeLayout dateBtn1;

  @NonNull
  public final RelativeLayout dateBtn2;

  @NonNull
  public final RelativeLayout dateBtn3;

  /**
   * dateDay1 to dateDay7 are seven separate TextViews with no array or list over them, so code
   * that handles them together must name each field.
   */
  @NonNull
  public final TextView dateDay1;

  @NonNull
  public final TextView dateDay2;

  @NonNull
  public final TextView dateDay3;

  @NonNull
  public final TextView dateDay4;

  @NonNull
  public final TextView dateDay5;

  @NonNull
  public final TextView dateDay6;

  @NonNull
  public final TextView dateDay7;

  @NonNull
  public final TextView dateDetail;

  @NonNull
  public final EditText edRemark;

  @NonNull
  public final TextView eveBtn;

  @NonNull
  public final LinearLayout finishSelectItem;

  @NonNull
  public final ImageView ivCurrentDisplay;

  @NonNull
  public final TextView ivCurrentTextDisplay;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final RelativeLayout lyNotice;

  @NonNull
  public final LinearLayout lyTarget;

  /**
   * The binding only finds this RecyclerView. It sets no adapter or layout manager, so the list
   * shows nothing until a caller supplies both.
   */
  @NonNull
  public final RecyclerView mTimeRecyclerView;

  @NonNull
  public final TextView morBtn;

  /**
   * Typed as PLEditText rather than plain EditText, so the cast in bind throws if the layout
   * declares a different class under name_et.
   */
  @NonNull
  public final PLEditText nameEt;

  @NonNull
  public final TextView rightText;

  /**
   * switchBtn, switchBtnShowToday and targetSwitchBtn are all SwitchButton instances, and the
   * binding sets no listener or checked state on any of them.
   */
  @NonNull
  public final SwitchButton switchBtn;

  @NonNull
  public final SwitchButton switchBtnShowToday;

  @NonNull
  public final SwitchButton targetSwitchBtn;

  @NonNull
  public final RelativeLayout timeLayout1;

  @NonNull
  public final LinearLayout timeLayout2;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvDateText1;

  @NonNull
  public final TextView tvDateText2;

  @NonNull
  public final TextView tvDateText3;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartDateUnit;

  @NonNull
  public final TextView tvTargetHint;

  /**
   * Assigns each argument to the matching field without checks, because bind leaves before this
   * call whenever a lookup returns null. Many parameters share a type, so a swapped pair would
   * still compile: the parameter order must match the argument list in bind exactly.
   */
  private FragmentHabitAddLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView aftBtn,
      @NonNull TextView allHabitBtn, @NonNull TextView alldayBtn,
      @NonNull RelativeLayout btnDateChange, @NonNull LinearLayout btnNotice,
      @NonNull RelativeLayout dateBtn1, @NonNull RelativeLayout dateBtn2,
      @NonNull RelativeLayout dateBtn3, @NonNull TextView dateDay1, @NonNull TextView dateDay2,
      @NonNull TextView dateDay3, @NonNull TextView dateDay4, @NonNull TextView dateDay5,
      @NonNull TextView dateDay6, @NonNull TextView dateDay7, @NonNull TextView dateDetail,
      @NonNull EditText edRemark, @NonNull TextView eveBtn,
      @NonNull LinearLayout finishSelectItem, @NonNull ImageView ivCurrentDisplay,
      @NonNull TextView ivCurrentTextDisplay, @NonNull TextView leftText,
      @NonNull RelativeLayout lyNotice, @NonNull LinearLayout lyTarget,
      @NonNull RecyclerView mTimeRecyclerView, @NonNull TextView morBtn,
      @NonNull PLEditText nameEt, @NonNull TextView rightText, @NonNull SwitchButton switchBtn,
      @NonNull SwitchButton switchBtnShowToday, @NonNull SwitchButton targetSwitchBtn,
      @NonNull RelativeLayout timeLayout1, @NonNull LinearLayout timeLayout2,
      @NonNull RelativeLayout titleBar, @NonNull TextView titleText,
      @NonNull TextView tvDateText1, @NonNull TextView tvDateText2, @NonNull TextView tvDateText3,
      @NonNull TextView tvStartDate, @NonNull TextView tvStartDateUnit,
      @NonNull TextView tvTargetHint) {
    this.rootView = rootView;
    this.aftBtn = aftBtn;
    this.allHabitBtn = allHabitBtn;
    this.alldayBtn = alldayBtn;
    this.btnDateChange = btnDateChange;
    this.btnNotice = btnNotice;
    this.dateBtn1 = dateBtn1;
    this.dateBtn2 = dateBtn2;
    this.dateBtn3 = dateBtn3;
    this.dateDay1 = dateDay1;
    this.dateDay2 = dateDay2;
    this.dateDay3 = dateDay3;
    this.dateDay4 = dateDay4;
    this.dateDay5 = dateDay5;
    this.dateDay6 = dateDay6;
    this.dateDay7 = dateDay7;
    this.dateDetail = dateDetail;
    this.edRemark = edRemark;
    this.eveBtn = eveBtn;
    this.finishSelectItem = finishSelectItem;
    this.ivCurrentDisplay = ivCurrentDisplay;
    this.ivCurrentTextDisplay = ivCurrentTextDisplay;
    this.leftText = leftText;
    this.lyNotice = lyNotice;
    this.lyTarget = lyTarget;
    this.mTimeRecyclerView = mTimeRecyclerView;
    this.morBtn = morBtn;
    this.nameEt = nameEt;
    this.rightText = rightText;
    this.switchBtn = switchBtn;
    this.switchBtnShowToday = switchBtnShowToday;
    this.targetSwitchBtn = targetSwitchBtn;
    this.timeLayout1 = timeLayout1;
    this.timeLayout2 = timeLayout2;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.tvDateText1 = tvDateText1;
    this.tvDateText2 = tvDateText2;
    this.tvDateText3 = tvDateText3;
    this.tvStartDate = tvStartDate;
    this.tvStartDateUnit = tvStartDateUnit;
    this.tvTargetHint = tvTargetHint;
  }

  /**
   * Returns the same LinearLayout that bind received, using the narrower return type that
   * covariance allows over ViewBinding's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
   * until a caller adds the view to a container.
   */
  @NonNull
  public static FragmentHabitAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; passing true with a null parent makes
   * parent.addView throw NullPointerException.
   */
  @NonNull
  public static FragmentHabitAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching lets the inflater build LayoutParams for the root from
    // parent. Attaching is then done by hand, so this method always returns the layout's own root,
    // whereas inflate with attach set would return parent.
    View root = inflater.inflate(R.layout.fragment_habit_add_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree of this layout and neither inflates nor attaches anything.
   * findViewById searches rootView and all its descendants, so views nested at any depth are
   * found. Each result is cast to its declared type, and a cast throws ClassCastException if the
   * layout uses another class under that id.
   */
  @NonNull
  public static FragmentHabitAddLayoutBinding bind(@NonNull View rootView) {
    // Any missing view leaves this block with its id set, and the error below names it.
    int id;
    // Every null check jumps to the shared error code, so only the first missing id in this order
    // is reported even when several are absent. For example, with both date_day4 and title_text
    // gone, the message ends in id/date_day4.
    missingId: {
      id = R.id.aft_btn;
      TextView aftBtn = (TextView) rootView.findViewById(id);
      if (aftBtn == null) {
        break missingId;
      }

      id = R.id.all_habit_btn;
      TextView allHabitBtn = (TextView) rootView.findViewById(id);
      if (allHabitBtn == null) {
        break missingId;
      }

      id = R.id.allday_btn;
      TextView alldayBtn = (TextView) rootView.findViewById(id);
      if (alldayBtn == null) {
        break missingId;
      }

      id = R.id.btn_date_change;
      RelativeLayout btnDateChange = (RelativeLayout) rootView.findViewById(id);
      if (btnDateChange == null) {
        break missingId;
      }

      id = R.id.btn_notice;
      LinearLayout btnNotice = (LinearLayout) rootView.findViewById(id);
      if (btnNotice == null) {
        break missingId;
      }

      id = R.id.date_btn1;
      RelativeLayout dateBtn1 = (RelativeLayout) rootView.findViewById(id);
      if (dateBtn1 == null) {
        break missingId;
      }

      id = R.id.date_btn2;
      RelativeLayout dateBtn2 = (RelativeLayout) rootView.findViewById(id);
      if (dateBtn2 == null) {
        break missingId;
      }

      id = R.id.date_btn3;
      RelativeLayout dateBtn3 = (RelativeLayout) rootView.findViewById(id);
      if (dateBtn3 == null) {
        break missingId;
      }

      id = R.id.date_day1;
      TextView dateDay1 = (TextView) rootView.findViewById(id);
      if (dateDay1 == null) {
        break missingId;
      }

      id = R.id.date_day2;
      TextView dateDay2 = (TextView) rootView.findViewById(id);
      if (dateDay2 == null) {
        break missingId;
      }

      id = R.id.date_day3;
      TextView dateDay3 = (TextView) rootView.findViewById(id);
      if (dateDay3 == null) {
        break missingId;
      }

      id = R.id.date_day4;
      TextView dateDay4 = (TextView) rootView.findViewById(id);
      if (dateDay4 == null) {
        break missingId;
      }

      id = R.id.date_day5;
      TextView dateDay5 = (TextView) rootView.findViewById(id);
      if (dateDay5 == null) {
        break missingId;
      }

      id = R.id.date_day6;
      TextView dateDay6 = (TextView) rootView.findViewById(id);
      if (dateDay6 == null) {
        break missingId;
      }

      id = R.id.date_day7;
      TextView dateDay7 = (TextView) rootView.findViewById(id);
      if (dateDay7 == null) {
        break missingId;
      }

      id = R.id.date_detail;
      TextView dateDetail = (TextView) rootView.findViewById(id);
      if (dateDetail == null) {
        break missingId;
      }

      id = R.id.ed_remark;
      EditText edRemark = (EditText) rootView.findViewById(id);
      if (edRemark == null) {
        break missingId;
      }

      id = R.id.eve_btn;
      TextView eveBtn = (TextView) rootView.findViewById(id);
      if (eveBtn == null) {
        break missingId;
      }

      id = R.id.finish_select_item;
      LinearLayout finishSelectItem = (LinearLayout) rootView.findViewById(id);
      if (finishSelectItem == null) {
        break missingId;
      }

      id = R.id.iv_current_display;
      ImageView ivCurrentDisplay = (ImageView) rootView.findViewById(id);
      if (ivCurrentDisplay == null) {
        break missingId;
      }

      id = R.id.iv_current_text_display;
      TextView ivCurrentTextDisplay = (TextView) rootView.findViewById(id);
      if (ivCurrentTextDisplay == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = (TextView) rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.ly_notice;
      RelativeLayout lyNotice = (RelativeLayout) rootView.findViewById(id);
      if (lyNotice == null) {
        break missingId;
      }

      id = R.id.ly_target;
      LinearLayout lyTarget = (LinearLayout) rootView.findViewById(id);
      if (lyTarget == null) {
        break missingId;
      }

      id = R.id.mTimeRecyclerView;
      RecyclerView mTimeRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (mTimeRecyclerView == null) {
        break missingId;
      }

      id = R.id.mor_btn;
      TextView morBtn = (TextView) rootView.findViewById(id);
      if (morBtn == null) {
        break missingId;
      }

      id = R.id.name_et;
      PLEditText nameEt = (PLEditText) rootView.findViewById(id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = (TextView) rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      SwitchButton switchBtn = (SwitchButton) rootView.findViewById(id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.switch_btn_show_today;
      SwitchButton switchBtnShowToday = (SwitchButton) rootView.findViewById(id);
      if (switchBtnShowToday == null) {
        break missingId;
      }

      id = R.id.target_switch_btn;
      SwitchButton targetSwitchBtn = (SwitchButton) rootView.findViewById(id);
      if (targetSwitchBtn == null) {
        break missingId;
      }

      id = R.id.time_layout1;
      RelativeLayout timeLayout1 = (RelativeLayout) rootView.findViewById(id);
      if (timeLayout1 == null) {
        break missingId;
      }

      id = R.id.time_layout2;
      LinearLayout timeLayout2 = (LinearLayout) rootView.findViewById(id);
      if (timeLayout2 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = (RelativeLayout) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_date_text1;
      TextView tvDateText1 = (TextView) rootView.findViewById(id);
      if (tvDateText1 == null) {
        break missingId;
      }

      id = R.id.tv_date_text2;
      TextView tvDateText2 = (TextView) rootView.findViewById(id);
      if (tvDateText2 == null) {
        break missingId;
      }

      id = R.id.tv_date_text3;
      TextView tvDateText3 = (TextView) rootView.findViewById(id);
      if (tvDateText3 == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = (TextView) rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_start_date_unit;
      TextView tvStartDateUnit = (TextView) rootView.findViewById(id);
      if (tvStartDateUnit == null) {
        break missingId;
      }

      id = R.id.tv_target_hint;
      TextView tvTargetHint = (TextView) rootView.findViewById(id);
      if (tvTargetHint == null) {
        break missingId;
      }

      // Reached only after all forty-one lookups succeed. The root itself is cast rather than
      // looked up, so a root of the wrong type fails here and not in the checks above.
      return new FragmentHabitAddLayoutBinding((LinearLayout) rootView, aftBtn, allHabitBtn,
          alldayBtn, btnDateChange, btnNotice, dateBtn1, dateBtn2, dateBtn3, dateDay1, dateDay2,
          dateDay3, dateDay4, dateDay5, dateDay6, dateDay7, dateDetail, edRemark, eveBtn,
          finishSelectItem, ivCurrentDisplay, ivCurrentTextDisplay, leftText, lyNotice, lyTarget,
          mTimeRecyclerView, morBtn, nameEt, rightText, switchBtn, switchBtnShowToday,
          targetSwitchBtn, timeLayout1, timeLayout2, titleBar, titleText, tvDateText1, tvDateText2,
          tvDateText3, tvStartDate, tvStartDateUnit, tvTargetHint);
    }
    // getResourceName gives the full package:type/entry form of the id. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks any required view fails at bind time, rather than
    // leaving a field null for later code to hit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
