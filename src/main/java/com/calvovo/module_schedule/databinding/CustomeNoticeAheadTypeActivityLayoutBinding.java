/*
 * Binds an activity layout made of an included title bar, a RecyclerView and a MyLeftTextView, all
 * under a LinearLayout root. For the title bar, bind finds the included view by id and wraps it in
 * AllUiBaseTitlebarBinding, so callers reach its children through that nested binding. The other
 * two views are plain id lookups, and the first absent id is reported in a NullPointerException.
 * Both inflate overloads funnel into bind.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.library.widght.MyLeftTextView;
import com.calvovo.module_schedule.R;

public final class CustomeNoticeAheadTypeActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; it is built from the view found under base_titleBar.
   */
  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  @NonNull
  public final RecyclerView rvCustomAheadtime;

  @NonNull
  public final MyLeftTextView tvAdd;

  private CustomeNoticeAheadTypeActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull RecyclerView rvCustomAheadtime,
      @NonNull MyLeftTextView tvAdd) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.rvCustomAheadtime = rvCustomAheadtime;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root of the whole screen, not the title bar.
    return rootView;
  }

  @NonNull
  public static CustomeNoticeAheadTypeActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No-parent shorthand; the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomeNoticeAheadTypeActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, when requested, and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.custome_notice_ahead_type_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomeNoticeAheadTypeActivityLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // This runs before the RecyclerView and text view lookups, so if
      // AllUiBaseTitlebarBinding.bind throws, this method stops there without checking them.
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      id = R.id.rv_custom_aheadtime;
      RecyclerView rvCustomAheadtime = rootView.findViewById(id);
      if (rvCustomAheadtime == null) {
        break missingId;
      }

      id = R.id.tv_add;
      MyLeftTextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout; it runs only
      // after all three lookups have passed.
      return new CustomeNoticeAheadTypeActivityLayoutBinding((LinearLayout) rootView,
          binding_baseTitleBar, rvCustomAheadtime, tvAdd);
    }
    // Reached only by a break, with id set to the first view that was not found, checked in the
    // order base_titleBar, rv_custom_aheadtime, tv_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
