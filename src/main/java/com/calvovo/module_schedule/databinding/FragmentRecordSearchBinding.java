/*
 * Binds a layout whose root is itself the expandable recycler list, so the binding exposes one
 * view reached two ways. bind needs no id lookups: it rejects a null root and casts it, while the
 * inflate methods route through bind as usual.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;
import com.calvovo.ui.expandlist.ExpandRecycleView;

public final class FragmentRecordSearchBinding implements ViewBinding {
  @NonNull
  private final ExpandRecycleView rootView;

  @NonNull
  public final ExpandRecycleView recordSearchList;

  private FragmentRecordSearchBinding(@NonNull ExpandRecycleView rootView,
      @NonNull ExpandRecycleView recordSearchList) {
    this.rootView = rootView;
    this.recordSearchList = recordSearchList;
  }

  @Override
  @NonNull
  public ExpandRecycleView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_record_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordSearchBinding bind(@NonNull View rootView) {
    // The only failure checked here is a null root, reported with the message "rootView". A root
    // of any other type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // recordSearchList and rootView end up as the same object.
    ExpandRecycleView recordSearchList = (ExpandRecycleView) rootView;

    return new FragmentRecordSearchBinding((ExpandRecycleView) rootView, recordSearchList);
  }
}
