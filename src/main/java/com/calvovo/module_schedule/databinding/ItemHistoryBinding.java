/*
 * Wraps the item_history layout, a single TextView root, and exposes that TextView both through
 * getRoot and as tvHosrory. Both inflate overloads end in bind, which rejects a null root and
 * casts it.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvHosrory;

  private ItemHistoryBinding(@NonNull TextView rootView, @NonNull TextView tvHosrory) {
    this.rootView = rootView;
    this.tvHosrory = tvHosrory;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below, so the inflater is always told not to
    // attach.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The child and the root are one object, so no ID lookup is needed. A root that is not a
    // TextView fails here with ClassCastException.
    TextView tvHosrory = (TextView) rootView;

    return new ItemHistoryBinding((TextView) rootView, tvHosrory);
  }
}
