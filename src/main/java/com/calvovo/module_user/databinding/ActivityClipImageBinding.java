/*
 * Keeps typed references to the views of the activity_clip_image layout so callers can reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind, which is the only path to an instance. bind resolves each required view in turn and wraps
 * the included title bar in its own binding. It throws a NullPointerException naming the first ID
 * it cannot find.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.module_user.R;
import com.calvovo.ui.view.CropImageView;

public final class ActivityClipImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  @NonNull
  public final CropImageView clipview;

  @NonNull
  public final Button comfirm;

  private ActivityClipImageBinding(@NonNull LinearLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull CropImageView clipview,
      @NonNull Button comfirm) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.clipview = clipview;
    this.comfirm = comfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClipImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClipImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent only as the source of layout parameters, so bind always receives
    // the layout's own root; attaching happens next and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_clip_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClipImageBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // The title bar root is wrapped by AllUiBaseTitlebarBinding.bind, so its children are
      // reached through baseTitleBar rather than through fields of this class.
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      id = R.id.clipview;
      CropImageView clipview = rootView.findViewById(id);
      if (clipview == null) {
        break missingId;
      }

      id = R.id.comfirm;
      Button comfirm = rootView.findViewById(id);
      if (comfirm == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityClipImageBinding((LinearLayout) rootView, binding_baseTitleBar, clipview,
          comfirm);
    }
    // id still holds the failed lookup, e.g. a missing clipview leaves id equal to R.id.clipview,
    // whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
