/*
 * Binds the popup item layout, whose LinearLayout root holds one text view exposed as qcTvData.
 * inflate passes its result to bind, which looks that view up by id and throws if it is absent.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ItemPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qcTvData;

  private ItemPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView qcTvData) {
    this.rootView = rootView;
    this.qcTvData = qcTvData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.qc_tv_data;
      TextView qcTvData = rootView.findViewById(id);
      if (qcTvData == null) {
        break missingId;
      }

      return new ItemPopupBinding((LinearLayout) rootView, qcTvData);
    }
    // Turns the numeric id into its resource name, so the message carries qc_tv_data instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
