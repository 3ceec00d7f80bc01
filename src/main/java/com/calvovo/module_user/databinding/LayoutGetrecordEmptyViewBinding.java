/*
 * Binds the layout_getrecord_empty_view layout, a LinearLayout root with a single TextView,
 * tvNotice. inflate creates the layout and calls bind, which looks up tvNotice by id and throws if
 * it is missing, so tvNotice is never null on a returned binding.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class LayoutGetrecordEmptyViewBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot for insertion into a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNotice;

  private LayoutGetrecordEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGetrecordEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is passed, so the root keeps default layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGetrecordEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; the addView below attaches, and needs a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.layout_getrecord_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGetrecordEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    // Only tv_notice is looked up, so that is the only id a failure can report.
    missingId: {
      id = R.id.tv_notice;
      TextView tvNotice = (TextView) rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutGetrecordEmptyViewBinding((LinearLayout) rootView, tvNotice);
    }
    // Names the missing view by its resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
