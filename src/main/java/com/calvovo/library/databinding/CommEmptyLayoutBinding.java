/*
 * Binds the empty-state layout: a FrameLayout root holding one text. inflate builds the tree and
 * bind returns a binding whose root also serves as baseEmpty, or throws a NullPointerException
 * naming tv_empty_text if that text is missing.
 */
package com.calvovo.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.R;

public final class CommEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout baseEmpty;

  @NonNull
  public final TextView tvEmptyText;

  private CommEmptyLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout baseEmpty,
      @NonNull TextView tvEmptyText) {
    this.rootView = rootView;
    this.baseEmpty = baseEmpty;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; addView below attaches and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.comm_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommEmptyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup: the root is cast, so a root that is not a FrameLayout throws ClassCastException
      // before the text is checked.
      FrameLayout baseEmpty = (FrameLayout) rootView;

      id = R.id.tv_empty_text;
      TextView tvEmptyText = rootView.findViewById(id);
      if (tvEmptyText == null) {
        break missingId;
      }

      return new CommEmptyLayoutBinding((FrameLayout) rootView, baseEmpty, tvEmptyText);
    }
    // Only tv_empty_text can reach here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
