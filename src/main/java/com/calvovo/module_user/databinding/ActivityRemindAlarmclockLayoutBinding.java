/*
 * Binds the alarm reminder layout, whose root is a LinearLayout, to typed fields for its views.
 * The shared title bar is kept as a nested AllUiBaseTitlebarBinding instead of a plain view.
 * inflate builds the layout and then defers to bind, which finds each id in order, wraps the title
 * bar on the way, and either returns a complete binding or throws a NullPointerException naming
 * the first id it could not find. Fields are final and set only through the private constructor,
 * so a returned instance always holds every view.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_user.R;

/**
 * A view binding class for the layout activity_remind_alarmclock_layout.xml.
 */
public final class ActivityRemindAlarmclockLayoutBinding implements ViewBinding {
  /**
   * This is the root that getRoot returns. bind casts its argument to LinearLayout, so the
   * layout's root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds the nested binding built from the included title bar view, not the view
   * itself, so the title bar's children are reached through it.
   */
  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ConstraintLayout llSleep;

  @NonNull
  public final ConstraintLayout llUp;

  @NonNull
  public final SwitchButton qcSwitch;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvMusic2;

  /**
   * Only bind calls this private constructor. Several TextView and ConstraintLayout parameters sit
   * side by side, so arguments swapped in bind would compile and silently bind the wrong views.
   */
  private ActivityRemindAlarmclockLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ConstraintLayout llSleep, @NonNull ConstraintLayout llUp,
      @NonNull SwitchButton qcSwitch, @NonNull TextView tv1, @NonNull TextView tv7,
      @NonNull TextView tv8, @NonNull TextView tvMusic, @NonNull TextView tvMusic2) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.llSleep = llSleep;
    this.llUp = llUp;
    this.qcSwitch = qcSwitch;
    this.tv1 = tv1;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tvMusic = tvMusic;
    this.tvMusic2 = tvMusic2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemindAlarmclockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemindAlarmclockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can take layout params from it.
    // Adding to the parent is left to the branch below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_remind_alarmclock_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemindAlarmclockLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that the code after the block can name whichever
      // view was not found.
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // The found title bar view is handed to AllUiBaseTitlebarBinding.bind before any later id is
      // checked. Anything that call throws therefore surfaces here, ahead of checks on the views
      // below.
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.ll_sleep;
      ConstraintLayout llSleep = rootView.findViewById(id);
      if (llSleep == null) {
        break missingId;
      }

      id = R.id.ll_up;
      ConstraintLayout llUp = rootView.findViewById(id);
      if (llUp == null) {
        break missingId;
      }

      id = R.id.qc_switch;
      SwitchButton qcSwitch = rootView.findViewById(id);
      if (qcSwitch == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv7;
      TextView tv7 = rootView.findViewById(id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      TextView tv8 = rootView.findViewById(id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView tvMusic = rootView.findViewById(id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_music2;
      TextView tvMusic2 = rootView.findViewById(id);
      if (tvMusic2 == null) {
        break missingId;
      }

      // All lookups have returned views at this point. The cast then requires that the view given
      // to bind is the LinearLayout root of this layout.
      return new ActivityRemindAlarmclockLayoutBinding((LinearLayout) rootView, binding_baseTitleBar,
          iv1, iv2, llSleep, llUp, qcSwitch, tv1, tv7, tv8, tvMusic, tvMusic2);
    }
    // Example: if iv1 exists but iv2 does not, id holds R.id.iv2 at the break, so the exception
    // message ends with the full resource name of iv2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
