/*
 * Binds the layout_export_history_empty layout, a FrameLayout root holding one ImageView. inflate
 * builds the layout and passes its root to bind, which looks up that image by id. If the image is
 * absent, bind throws instead of returning.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class LayoutExportHistoryEmptyBinding implements ViewBinding {
  /**
   * The FrameLayout root; getRoot returns it so it can be shown in place of empty content.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  private LayoutExportHistoryEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExportHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExportHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the flag below decides; a true flag with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.layout_export_history_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExportHistoryEmptyBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break always reports iv_icon.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new LayoutExportHistoryEmptyBinding((FrameLayout) rootView, ivIcon);
    }
    // Resolves the id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
