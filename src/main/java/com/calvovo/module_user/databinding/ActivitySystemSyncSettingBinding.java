/*
 * Binds the activity_system_sync_setting layout, whose only required child is the ImageView with
 * id imv_switch. inflate builds the view tree and calls bind. bind throws with the resource name
 * if that view is absent, and otherwise stores it together with the LinearLayout root in final
 * fields.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ActivitySystemSyncSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvSwitch;

  private ActivitySystemSyncSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvSwitch) {
    this.rootView = rootView;
    this.imvSwitch = imvSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemSyncSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemSyncSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind gets this layout's root. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_system_sync_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemSyncSettingBinding bind(@NonNull View rootView) {
    // With a single lookup, id always equals R.id.imv_switch when the exception below is reached.
    int id;
    missingId: {
      id = R.id.imv_switch;
      ImageView imvSwitch = rootView.findViewById(id);
      if (imvSwitch == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a LinearLayout.
      return new ActivitySystemSyncSettingBinding((LinearLayout) rootView, imvSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
