/*
 * Wraps the item_focus_multi_section layout, whose root is a single TextView; inflate creates it
 * and bind wraps it without any lookups by id. getRoot and tvFocusSection both return that same
 * TextView.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;

public final class ItemFocusMultiSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvFocusSection;

  private ItemFocusMultiSectionBinding(@NonNull TextView rootView,
      @NonNull TextView tvFocusSection) {
    this.rootView = rootView;
    this.tvFocusSection = tvFocusSection;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFocusMultiSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFocusMultiSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so the returned view is the TextView itself.
    View root = inflater.inflate(R.layout.item_focus_multi_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFocusMultiSectionBinding bind(@NonNull View rootView) {
    // There is no child to miss here, so the only check is that the root itself is non-null; the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root serves as the field; a root of any other view type throws ClassCastException.
    TextView tvFocusSection = (TextView) rootView;

    return new ItemFocusMultiSectionBinding((TextView) rootView, tvFocusSection);
  }
}
