/*
 * Binds the input-history item layout, a LinearLayout that holds a single text view exposed as
 * tvItemHistory. Only bind creates instances, and it throws rather than return a binding without
 * that text view.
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

public final class ItemInputHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemHistory;

  private ItemInputHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemHistory) {
    this.rootView = rootView;
    this.tvItemHistory = tvItemHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInputHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInputHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout parameters come from the parent while
    // attachToParent decides whether to add it. Adding it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_input_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInputHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_item_history;
      TextView tvItemHistory = rootView.findViewById(id);
      if (tvItemHistory == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemInputHistoryBinding((LinearLayout) rootView, tvItemHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
