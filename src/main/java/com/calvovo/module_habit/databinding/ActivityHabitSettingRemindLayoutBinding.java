/*
 * Binds the reminder settings layout, a LinearLayout root holding an included title bar and one
 * SwitchButton. inflate builds the view tree and hands its root to bind. bind wraps base_titleBar
 * in AllUiBaseTitlebarBinding and then finds sw_short. Whichever of the two is missing first is
 * named in a NullPointerException.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_habit.R;

public final class ActivityHabitSettingRemindLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a raw view, so the title bar's children are read through it.
   */
  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  /**
   * Looked up only within this layout's root, so it is a different view from any sw_short in
   * another inflated layout.
   */
  @NonNull
  public final SwitchButton swShort;

  private ActivityHabitSettingRemindLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull SwitchButton swShort) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.swShort = swShort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHabitSettingRemindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHabitSettingRemindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The addView below attaches when asked, so the returned
    // binding always wraps the inflated root, never the parent.
    View root = inflater.inflate(R.layout.activity_habit_setting_remind_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHabitSettingRemindLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      id = R.id.sw_short;
      SwitchButton swShort = rootView.findViewById(id);
      if (swShort == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a LinearLayout throws
      // ClassCastException only once both views are found.
      return new ActivityHabitSettingRemindLayoutBinding((LinearLayout) rootView, binding_baseTitleBar,
          swShort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
