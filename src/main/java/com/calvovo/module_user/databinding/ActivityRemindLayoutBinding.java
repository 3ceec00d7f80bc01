/*
 * Binds the reminder list layout, whose root is a LinearLayout, to a nested title bar binding, a
 * switch, a RecyclerView and a label. inflate builds the layout and passes it to bind. bind checks
 * the ids in order, wraps the title bar view in AllUiBaseTitlebarBinding, and either returns a
 * binding whose fields are all set or throws a NullPointerException naming the first id it did not
 * find.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_user.R;

public final class ActivityRemindLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  @NonNull
  public final SwitchButton qcSwitch;

  @NonNull
  public final RecyclerView remindRv;

  @NonNull
  public final TextView tv1;

  private ActivityRemindLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull SwitchButton qcSwitch,
      @NonNull RecyclerView remindRv, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.qcSwitch = qcSwitch;
    this.remindRv = remindRv;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent only supplies layout params. The branch below adds the view,
    // so it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_remind_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemindLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // The title bar is bound as a nested binding before the remaining ids are checked, so the
      // field exposes that binding instead of the raw view.
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      id = R.id.qc_switch;
      SwitchButton qcSwitch = rootView.findViewById(id);
      if (qcSwitch == null) {
        break missingId;
      }

      id = R.id.remind_rv;
      RecyclerView remindRv = rootView.findViewById(id);
      if (remindRv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      // The cast requires that the view passed to bind is this layout's LinearLayout root.
      return new ActivityRemindLayoutBinding((LinearLayout) rootView, binding_baseTitleBar,
          qcSwitch, remindRv, tv1);
    }
    // Example: if remind_rv is absent, id is R.id.remind_rv at the break, and tv1 is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
