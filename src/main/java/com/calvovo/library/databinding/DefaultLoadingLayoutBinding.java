/*
 * Inflates default_loading_layout directly into a required parent and binds its one child, a
 * ProgressBar. The root kept by the binding is the parent, and the bar is searched for beneath it.
 */
package com.calvovo.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.R;

/**
 * 默认loading布局
 */
public final class DefaultLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressbar;

  private DefaultLoadingLayoutBinding(@NonNull View rootView, @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.default_loading_layout, parent);
    // bind receives parent, so the progressbar lookup covers all of parent's descendants, not only
    // the newly added views.
    return bind(parent);
  }

  @NonNull
  public static DefaultLoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      return new DefaultLoadingLayoutBinding((View) rootView, progressbar);
    }
    // Reached only when the progressbar lookup returns null; the exception message carries that
    // ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
