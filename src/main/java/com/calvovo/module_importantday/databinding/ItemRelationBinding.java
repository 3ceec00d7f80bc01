/*
 * Wraps an inflated item_relation layout whose root is itself a TextView with no children to look
 * up. inflate builds the view and passes it to bind, which only checks for null and casts, so
 * getRoot returns that TextView directly.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class ItemRelationBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemRelationBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelationBinding bind(@NonNull View rootView) {
    // With no findViewById call there is no missing-child path. A null root is instead rejected
    // here with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView; a layout with any other root view fails this cast with
    // ClassCastException.
    return new ItemRelationBinding((TextView) rootView);
  }
}
