/*
 * Binds the layout_bill_empty_view layout: a RelativeLayout root with one required ImageView.
 * inflate builds the tree, optionally adds it to the parent, then calls bind. bind looks up the
 * image by id and either returns a holder or throws, naming that id.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class LayoutBillEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvIcon;

  private LayoutBillEmptyViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imvIcon) {
    this.rootView = rootView;
    this.imvIcon = imvIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBillEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBillEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bill_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBillEmptyViewBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its id.
    int id;
    // With only one lookup, a break always leaves id as R.id.imv_icon, so that is the only id this
    // method can report.
    missingId: {
      id = R.id.imv_icon;
      ImageView imvIcon = rootView.findViewById(id);
      if (imvIcon == null) {
        break missingId;
      }

      return new LayoutBillEmptyViewBinding((RelativeLayout) rootView, imvIcon);
    }
    // The resource name built from the id is the only detail the exception carries about which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
