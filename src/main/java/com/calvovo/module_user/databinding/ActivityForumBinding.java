/*
 * Holds only a root view and no typed children. Its inflate puts the activity_forum layout
 * straight into a required parent and binds that parent, so getRoot returns the container and not
 * the layout's own root.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ActivityForumBinding implements ViewBinding {
  private final View rootView;

  private ActivityForumBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityForumBinding inflate(LayoutInflater layoutInflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches to the non-null parent, so the returned view is discarded and
    // parent serves as the root.
    layoutInflater.inflate(R.layout.activity_forum, parent);
    return bind(parent);
  }

  public static ActivityForumBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityForumBinding(rootView);
  }
}
