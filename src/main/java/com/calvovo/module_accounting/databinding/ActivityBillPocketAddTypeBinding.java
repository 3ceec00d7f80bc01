/*
 * Binds a layout whose RelativeLayout root has one required child, a RecyclerView. inflate builds
 * the tree and bind looks up that single ID. bind returns a binding only if the child is found and
 * otherwise throws, using the ID's resource name.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ActivityBillPocketAddTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView pocketTypeRecycle;

  private ActivityBillPocketAddTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView pocketTypeRecycle) {
    this.rootView = rootView;
    this.pocketTypeRecycle = pocketTypeRecycle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillPocketAddTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillPocketAddTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the root itself is returned; the parent only provides layout
    // parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bill_pocket_add_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillPocketAddTypeBinding bind(@NonNull View rootView) {
    // The view is required; a missing ID is reported.
    int id;
    missingId: {
      // id is assigned before the lookup, so the error path after the block can name it.
      id = R.id.pocket_type_recycle;
      RecyclerView pocketTypeRecycle = rootView.findViewById(id);
      if (pocketTypeRecycle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityBillPocketAddTypeBinding((RelativeLayout) rootView, pocketTypeRecycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
