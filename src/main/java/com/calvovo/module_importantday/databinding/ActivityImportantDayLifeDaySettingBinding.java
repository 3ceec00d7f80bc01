/*
 * Binds the activity_important_day_life_day_setting layout, a LinearLayout root whose descendants
 * include four LinearLayouts, four TextViews and a SwitchButton from com.calvovo.library.widght.
 * Callers either use inflate, which hands the new root to bind, or call bind on a view already
 * built from this layout. bind resolves all nine required children once and stores them in final
 * public fields. If any of them is absent it throws instead, so a binding never holds a null
 * reference.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_importantday.R;

public final class ActivityImportantDayLifeDaySettingBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTable;

  @NonNull
  public final LinearLayout qcLlBirthday;

  @NonNull
  public final LinearLayout qcLlLife;

  @NonNull
  public final LinearLayout qcLlSex;

  @NonNull
  public final TextView qcTvBirthday;

  @NonNull
  public final TextView qcTvLife;

  @NonNull
  public final TextView qcTvSex;

  /**
   * The cast in bind requires the view with ID sw_short to be this SwitchButton class or a
   * subclass.
   */
  @NonNull
  public final SwitchButton swShort;

  @NonNull
  public final TextView tvTableAdd;

  /**
   * Private, so instances come only from bind, after every reference has passed its null check.
   */
  private ActivityImportantDayLifeDaySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTable, @NonNull LinearLayout qcLlBirthday,
      @NonNull LinearLayout qcLlLife, @NonNull LinearLayout qcLlSex,
      @NonNull TextView qcTvBirthday, @NonNull TextView qcTvLife, @NonNull TextView qcTvSex,
      @NonNull SwitchButton swShort, @NonNull TextView tvTableAdd) {
    this.rootView = rootView;
    this.llTable = llTable;
    this.qcLlBirthday = qcLlBirthday;
    this.qcLlLife = qcLlLife;
    this.qcLlSex = qcLlSex;
    this.qcTvBirthday = qcTvBirthday;
    this.qcTvLife = qcTvLife;
    this.qcTvSex = qcTvSex;
    this.swShort = swShort;
    this.tvTableAdd = tvTableAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportantDayLifeDaySettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and no attaching: the root keeps default layout params until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportantDayLifeDaySettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false; the parent only supplies layout params, and
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_important_day_life_day_setting, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportantDayLifeDaySettingBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in the order below, and each stores its ID in id first. The first null
    // result jumps past the return statement to the error path with that ID still held.
    // findViewById also searches the root itself and all of its descendants.
    missingId: {
      id = R.id.ll_table;
      LinearLayout llTable = (LinearLayout) rootView.findViewById(id);
      if (llTable == null) {
        break missingId;
      }

      id = R.id.qc_ll_birthday;
      LinearLayout qcLlBirthday = (LinearLayout) rootView.findViewById(id);
      if (qcLlBirthday == null) {
        break missingId;
      }

      id = R.id.qc_ll_life;
      LinearLayout qcLlLife = (LinearLayout) rootView.findViewById(id);
      if (qcLlLife == null) {
        break missingId;
      }

      id = R.id.qc_ll_sex;
      LinearLayout qcLlSex = (LinearLayout) rootView.findViewById(id);
      if (qcLlSex == null) {
        break missingId;
      }

      id = R.id.qc_tv_birthday;
      TextView qcTvBirthday = (TextView) rootView.findViewById(id);
      if (qcTvBirthday == null) {
        break missingId;
      }

      id = R.id.qc_tv_life;
      TextView qcTvLife = (TextView) rootView.findViewById(id);
      if (qcTvLife == null) {
        break missingId;
      }

      id = R.id.qc_tv_sex;
      TextView qcTvSex = (TextView) rootView.findViewById(id);
      if (qcTvSex == null) {
        break missingId;
      }

      // Like the other casts here, this throws ClassCastException if the view with this ID has an
      // unrelated type, rather than yielding null.
      id = R.id.sw_short;
      SwitchButton swShort = (SwitchButton) rootView.findViewById(id);
      if (swShort == null) {
        break missingId;
      }

      id = R.id.tv_tableAdd;
      TextView tvTableAdd = (TextView) rootView.findViewById(id);
      if (tvTableAdd == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a LinearLayout.
      return new ActivityImportantDayLifeDaySettingBinding((LinearLayout) rootView, llTable,
          qcLlBirthday, qcLlLife, qcLlSex, qcTvBirthday, qcTvLife, qcTvSex, swShort, tvTableAdd);
    }
    // Example: with the first seven views present and sw_short absent, id holds R.id.sw_short
    // here, so the message ends with that entry's full resource name. The label and this local
    // share the name missingId without clashing, since Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
