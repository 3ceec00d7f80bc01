/*
 * Holds the views of the activity_baike_setting layout: a LinearLayout, a SwitchButton and two
 * TextViews, each found once by id and kept in a final field. Both inflate methods end in bind,
 * which checks the four ids in order and throws if any is absent.
 */
package com.calvovo.module_baike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_baike.R;

public final class ActivityBaikeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTable;

  @NonNull
  public final SwitchButton swShort;

  @NonNull
  public final TextView tvProgram;

  @NonNull
  public final TextView tvTableAdd;

  private ActivityBaikeSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTable,
      @NonNull SwitchButton swShort, @NonNull TextView tvProgram, @NonNull TextView tvTableAdd) {
    this.rootView = rootView;
    this.llTable = llTable;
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
  public static ActivityBaikeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaikeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps root as the inflated layout. With true the inflater would return parent instead,
    // and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_baike_setting, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaikeSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ll_table;
      LinearLayout llTable = rootView.findViewById(id);
      if (llTable == null) {
        break missingId;
      }

      id = R.id.sw_short;
      // The lookup is generic, so its result is cast to SwitchButton at this assignment. A view
      // under sw_short that is not a SwitchButton fails here with ClassCastException.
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

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityBaikeSettingBinding((LinearLayout) rootView, llTable, swShort, tvProgram,
          tvTableAdd);
    }
    // Example: if ll_table and sw_short are present but tv_program is absent, id holds
    // R.id.tv_program when the block is left, and that id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
