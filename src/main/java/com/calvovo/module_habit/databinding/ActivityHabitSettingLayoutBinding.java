/*
 * Binds the habit settings layout: a LinearLayout root with an included title bar, a remind row, a
 * table section with its add text, a program text and a SwitchButton. bind looks them up in order
 * and wraps the title bar in its own binding. It reuses the root itself as rlParent rather than
 * looking it up. The first id not found ends the lookup with a NullPointerException carrying that
 * id's resource name.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_habit.R;

public final class ActivityHabitSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding of the included title bar, so its children are read through it, not
   * through this class.
   */
  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  @NonNull
  public final RelativeLayout btnRemind;

  @NonNull
  public final LinearLayout llTable;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final LinearLayout rlParent;

  @NonNull
  public final SwitchButton swShort;

  @NonNull
  public final TextView tvProgram;

  @NonNull
  public final TextView tvTableAdd;

  private ActivityHabitSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull RelativeLayout btnRemind,
      @NonNull LinearLayout llTable, @NonNull LinearLayout rlParent, @NonNull SwitchButton swShort,
      @NonNull TextView tvProgram, @NonNull TextView tvTableAdd) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.btnRemind = btnRemind;
    this.llTable = llTable;
    this.rlParent = rlParent;
    this.swShort = swShort;
    this.tvProgram = tvProgram;
    this.tvTableAdd = tvTableAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHabitSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHabitSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_habit_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHabitSettingLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.base_titleBar;
      // Fetched as a plain View and passed to AllUiBaseTitlebarBinding.bind; the result of that
      // call is what gets stored.
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // The nested bind runs here, before btn_remind and the later views are checked.
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      id = R.id.btn_remind;
      RelativeLayout btnRemind = rootView.findViewById(id);
      if (btnRemind == null) {
        break missingId;
      }

      id = R.id.ll_table;
      LinearLayout llTable = rootView.findViewById(id);
      if (llTable == null) {
        break missingId;
      }

      // The root itself serves as rlParent, so there is no lookup or null check and id stays at
      // ll_table. If the root is not a LinearLayout, the cast throws ClassCastException here,
      // before sw_short and the later views are checked.
      LinearLayout rlParent = (LinearLayout) rootView;

      id = R.id.sw_short;
      SwitchButton swShort = rootView.findViewById(id);
      if (swShort == null) {
        break missingId;
      }

      id = R.id.tv_program;
      TextView tvProgram = rootView.findViewById(id);
      if (tvProgram == null) {
        break missingId;
      }

      id = R.id.tv_tableAdd;
      TextView tvTableAdd = rootView.findViewById(id);
      if (tvTableAdd == null) {
        break missingId;
      }

      // rootView and rlParent are passed as the same instance.
      return new ActivityHabitSettingLayoutBinding((LinearLayout) rootView, binding_baseTitleBar,
          btnRemind, llTable, rlParent, swShort, tvProgram, tvTableAdd);
    }
    // If tv_program were missing while sw_short was found, id would hold tv_program here and that
    // name would appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
