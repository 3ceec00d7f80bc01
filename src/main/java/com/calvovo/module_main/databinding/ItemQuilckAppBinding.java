/*
 * Binds the item_quilck_app layout, whose LinearLayout root holds a SwitchButton and a title
 * TextView, to final fields found once. inflate creates the view tree and hands it to bind, which
 * either returns the binding or throws a NullPointerException naming the absent id.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_main.R;

public final class ItemQuilckAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton qcSwitch;

  @NonNull
  public final TextView tvTitle;

  private ItemQuilckAppBinding(@NonNull LinearLayout rootView, @NonNull SwitchButton qcSwitch,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.qcSwitch = qcSwitch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuilckAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuilckAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView below, which puts the layout at the end of the
    // parent's children. A true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.item_quilck_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuilckAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still in "id".
    int id;
    missingId: {
      // The switch is checked before the title, so if both are missing the message names
      // qc_switch.
      id = R.id.qc_switch;
      SwitchButton qcSwitch = rootView.findViewById(id);
      if (qcSwitch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound tree is not a LinearLayout.
      return new ItemQuilckAppBinding((LinearLayout) rootView, qcSwitch, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
