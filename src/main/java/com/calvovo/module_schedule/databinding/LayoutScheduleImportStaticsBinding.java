/*
 * Binds the import-statistics layout, a RelativeLayout root holding containers and text views
 * whose names carry suffixes 1 through 4, plus two line containers and tvAll. inflate builds the
 * tree from R.layout.layout_schedule_import_statics and hands it to bind. bind can also be called
 * on an existing view, as LayoutScheduleDayStaticsBinding does for its ll_import_all child. bind
 * looks up 35 required views by id in a fixed order and fills the final fields through the private
 * constructor, throwing a NullPointerException that names the first id it cannot find.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

/**
 * Every field is final and set once by the constructor, so a binding never changes which views it
 * refers to. Binding the same root again gives a separate instance that holds the same view
 * objects.
 */
public final class LayoutScheduleImportStaticsBinding implements ViewBinding {
  /**
   * Stores the view handed to bind after the cast; when reached through the day-statistics
   * binding, this is the ll_import_all view itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The numbered containers and text views are independent fields with no array or index over
   * them, so code that handles suffixes 1 to 4 must name each field.
   */
  @NonNull
  public final LinearLayout llImport1;

  @NonNull
  public final LinearLayout llImport2;

  @NonNull
  public final LinearLayout llImport3;

  @NonNull
  public final LinearLayout llImport4;

  @NonNull
  public final LinearLayout llLine1;

  @NonNull
  public final LinearLayout llLine2;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvDay3;

  @NonNull
  public final TextView tvDay4;

  @NonNull
  public final TextView tvDayNum1;

  @NonNull
  public final TextView tvDayNum2;

  @NonNull
  public final TextView tvDayNum3;

  @NonNull
  public final TextView tvDayNum4;

  @NonNull
  public final TextView tvHour1;

  @NonNull
  public final TextView tvHour2;

  @NonNull
  public final TextView tvHour3;

  @NonNull
  public final TextView tvHour4;

  @NonNull
  public final TextView tvHourNum1;

  @NonNull
  public final TextView tvHourNum2;

  @NonNull
  public final TextView tvHourNum3;

  @NonNull
  public final TextView tvHourNum4;

  @NonNull
  public final TextView tvImportTitle1;

  @NonNull
  public final TextView tvImportTitle2;

  @NonNull
  public final TextView tvImportTitle3;

  @NonNull
  public final TextView tvImportTitle4;

  @NonNull
  public final TextView tvMinute1;

  @NonNull
  public final TextView tvMinute2;

  @NonNull
  public final TextView tvMinute3;

  @NonNull
  public final TextView tvMinute4;

  @NonNull
  public final TextView tvMinuteNum1;

  @NonNull
  public final TextView tvMinuteNum3;

  @NonNull
  public final TextView tvMinuteNum4;

  /**
   * Declared after tvMinuteNum4, and both bind and the constructor follow this same field order,
   * so tv_minute_nute2 is the last id checked.
   */
  @NonNull
  public final TextView tvMinuteNute2;

  /**
   * Takes its views positionally. Apart from the root and the six LinearLayouts, every parameter
   * is a TextView, so a parameter moved without updating the call in bind would compile and assign
   * the wrong view to a field.
   */
  private LayoutScheduleImportStaticsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llImport1, @NonNull LinearLayout llImport2,
      @NonNull LinearLayout llImport3, @NonNull LinearLayout llImport4,
      @NonNull LinearLayout llLine1, @NonNull LinearLayout llLine2, @NonNull TextView tvAll,
      @NonNull TextView tvDay1, @NonNull TextView tvDay2, @NonNull TextView tvDay3,
      @NonNull TextView tvDay4, @NonNull TextView tvDayNum1, @NonNull TextView tvDayNum2,
      @NonNull TextView tvDayNum3, @NonNull TextView tvDayNum4, @NonNull TextView tvHour1,
      @NonNull TextView tvHour2, @NonNull TextView tvHour3, @NonNull TextView tvHour4,
      @NonNull TextView tvHourNum1, @NonNull TextView tvHourNum2, @NonNull TextView tvHourNum3,
      @NonNull TextView tvHourNum4, @NonNull TextView tvImportTitle1,
      @NonNull TextView tvImportTitle2, @NonNull TextView tvImportTitle3,
      @NonNull TextView tvImportTitle4, @NonNull TextView tvMinute1, @NonNull TextView tvMinute2,
      @NonNull TextView tvMinute3, @NonNull TextView tvMinute4, @NonNull TextView tvMinuteNum1,
      @NonNull TextView tvMinuteNum3, @NonNull TextView tvMinuteNum4,
      @NonNull TextView tvMinuteNute2) {
    this.rootView = rootView;
    this.llImport1 = llImport1;
    this.llImport2 = llImport2;
    this.llImport3 = llImport3;
    this.llImport4 = llImport4;
    this.llLine1 = llLine1;
    this.llLine2 = llLine2;
    this.tvAll = tvAll;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDayNum1 = tvDayNum1;
    this.tvDayNum2 = tvDayNum2;
    this.tvDayNum3 = tvDayNum3;
    this.tvDayNum4 = tvDayNum4;
    this.tvHour1 = tvHour1;
    this.tvHour2 = tvHour2;
    this.tvHour3 = tvHour3;
    this.tvHour4 = tvHour4;
    this.tvHourNum1 = tvHourNum1;
    this.tvHourNum2 = tvHourNum2;
    this.tvHourNum3 = tvHourNum3;
    this.tvHourNum4 = tvHourNum4;
    this.tvImportTitle1 = tvImportTitle1;
    this.tvImportTitle2 = tvImportTitle2;
    this.tvImportTitle3 = tvImportTitle3;
    this.tvImportTitle4 = tvImportTitle4;
    this.tvMinute1 = tvMinute1;
    this.tvMinute2 = tvMinute2;
    this.tvMinute3 = tvMinute3;
    this.tvMinute4 = tvMinute4;
    this.tvMinuteNum1 = tvMinuteNum1;
    this.tvMinuteNum3 = tvMinuteNum3;
    this.tvMinuteNum4 = tvMinuteNum4;
    this.tvMinuteNute2 = tvMinuteNute2;
  }

  /**
   * Returns the object stored at construction, which is the very view bind received after the
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree; with no parent, the inflater generates no layout params for the root
   * from a container.
   */
  @NonNull
  public static LayoutScheduleImportStaticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScheduleImportStaticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to the inflater only to derive the root's layout params; attachment is
    // never left to the inflater but done by the addView call below.
    View root = inflater.inflate(R.layout.layout_schedule_import_statics, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScheduleImportStaticsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block is left either by the return at its end, after all lookups succeed, or by
    // a break, after which id holds the failing id for the exception below.
    missingId: {
      id = R.id.ll_import1;
      // Lookups are relative to rootView. When this binding is built from an included view,
      // matching views elsewhere in the outer layout are never found, and each id only has to
      // occur within this subtree.
      LinearLayout llImport1 = rootView.findViewById(id);
      if (llImport1 == null) {
        break missingId;
      }

      id = R.id.ll_import2;
      LinearLayout llImport2 = rootView.findViewById(id);
      if (llImport2 == null) {
        break missingId;
      }

      id = R.id.ll_import3;
      LinearLayout llImport3 = rootView.findViewById(id);
      if (llImport3 == null) {
        break missingId;
      }

      id = R.id.ll_import4;
      LinearLayout llImport4 = rootView.findViewById(id);
      if (llImport4 == null) {
        break missingId;
      }

      id = R.id.ll_line1;
      LinearLayout llLine1 = rootView.findViewById(id);
      if (llLine1 == null) {
        break missingId;
      }

      id = R.id.ll_line2;
      LinearLayout llLine2 = rootView.findViewById(id);
      if (llLine2 == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_day1;
      TextView tvDay1 = rootView.findViewById(id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tv_day2;
      TextView tvDay2 = rootView.findViewById(id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tv_day3;
      TextView tvDay3 = rootView.findViewById(id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.tv_day4;
      TextView tvDay4 = rootView.findViewById(id);
      if (tvDay4 == null) {
        break missingId;
      }

      id = R.id.tv_day_num1;
      TextView tvDayNum1 = rootView.findViewById(id);
      if (tvDayNum1 == null) {
        break missingId;
      }

      // If tv_day_num2 and tv_hour1 are both missing, the break happens here at tv_day_num2 and
      // tv_hour1 is never looked up.
      id = R.id.tv_day_num2;
      TextView tvDayNum2 = rootView.findViewById(id);
      if (tvDayNum2 == null) {
        break missingId;
      }

      id = R.id.tv_day_num3;
      TextView tvDayNum3 = rootView.findViewById(id);
      if (tvDayNum3 == null) {
        break missingId;
      }

      id = R.id.tv_day_num4;
      TextView tvDayNum4 = rootView.findViewById(id);
      if (tvDayNum4 == null) {
        break missingId;
      }

      id = R.id.tv_hour1;
      TextView tvHour1 = rootView.findViewById(id);
      if (tvHour1 == null) {
        break missingId;
      }

      id = R.id.tv_hour2;
      TextView tvHour2 = rootView.findViewById(id);
      if (tvHour2 == null) {
        break missingId;
      }

      id = R.id.tv_hour3;
      TextView tvHour3 = rootView.findViewById(id);
      if (tvHour3 == null) {
        break missingId;
      }

      id = R.id.tv_hour4;
      TextView tvHour4 = rootView.findViewById(id);
      if (tvHour4 == null) {
        break missingId;
      }

      id = R.id.tv_hour_num1;
      TextView tvHourNum1 = rootView.findViewById(id);
      if (tvHourNum1 == null) {
        break missingId;
      }

      id = R.id.tv_hour_num2;
      TextView tvHourNum2 = rootView.findViewById(id);
      if (tvHourNum2 == null) {
        break missingId;
      }

      id = R.id.tv_hour_num3;
      TextView tvHourNum3 = rootView.findViewById(id);
      if (tvHourNum3 == null) {
        break missingId;
      }

      id = R.id.tv_hour_num4;
      TextView tvHourNum4 = rootView.findViewById(id);
      if (tvHourNum4 == null) {
        break missingId;
      }

      id = R.id.tv_import_title1;
      // findViewById returns the type the variable expects, so a view of the wrong class under
      // this id would fail with a ClassCastException on assignment, not with the missing-view
      // error.
      TextView tvImportTitle1 = rootView.findViewById(id);
      if (tvImportTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_import_title2;
      TextView tvImportTitle2 = rootView.findViewById(id);
      if (tvImportTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_import_title3;
      TextView tvImportTitle3 = rootView.findViewById(id);
      if (tvImportTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_import_title4;
      TextView tvImportTitle4 = rootView.findViewById(id);
      if (tvImportTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_minute1;
      TextView tvMinute1 = rootView.findViewById(id);
      if (tvMinute1 == null) {
        break missingId;
      }

      id = R.id.tv_minute2;
      TextView tvMinute2 = rootView.findViewById(id);
      if (tvMinute2 == null) {
        break missingId;
      }

      id = R.id.tv_minute3;
      TextView tvMinute3 = rootView.findViewById(id);
      if (tvMinute3 == null) {
        break missingId;
      }

      id = R.id.tv_minute4;
      TextView tvMinute4 = rootView.findViewById(id);
      if (tvMinute4 == null) {
        break missingId;
      }

      id = R.id.tv_minute_num1;
      TextView tvMinuteNum1 = rootView.findViewById(id);
      if (tvMinuteNum1 == null) {
        break missingId;
      }

      id = R.id.tv_minute_num3;
      TextView tvMinuteNum3 = rootView.findViewById(id);
      if (tvMinuteNum3 == null) {
        break missingId;
      }

      id = R.id.tv_minute_num4;
      TextView tvMinuteNum4 = rootView.findViewById(id);
      if (tvMinuteNum4 == null) {
        break missingId;
      }

      id = R.id.tv_minute_nute2;
      TextView tvMinuteNute2 = rootView.findViewById(id);
      if (tvMinuteNute2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, including tvMinuteNum3 and
      // tvMinuteNum4 before tvMinuteNute2. The RelativeLayout cast throws ClassCastException if
      // bind was handed a root of another type.
      return new LayoutScheduleImportStaticsBinding((RelativeLayout) rootView, llImport1, llImport2,
          llImport3, llImport4, llLine1, llLine2, tvAll, tvDay1, tvDay2, tvDay3, tvDay4,
          tvDayNum1, tvDayNum2, tvDayNum3, tvDayNum4, tvHour1, tvHour2, tvHour3, tvHour4,
          tvHourNum1, tvHourNum2, tvHourNum3, tvHourNum4, tvImportTitle1, tvImportTitle2,
          tvImportTitle3, tvImportTitle4, tvMinute1, tvMinute2, tvMinute3, tvMinute4, tvMinuteNum1,
          tvMinuteNum3, tvMinuteNum4, tvMinuteNute2);
    }
    // Runs only after a break; getResourceName gives the package:type/entry form, so a missing
    // tv_minute_nute2 is reported as package:id/tv_minute_nute2 rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
