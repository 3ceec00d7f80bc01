/*
 * Binds activity_clip_image2: a LinearLayout root with a nested title bar binding, a
 * ClipImageLayout and a Button. inflate creates the tree without attaching it, adds it to the
 * parent on request, and then calls bind. bind resolves base_titleBar, clipview and comfirm in
 * turn. Any absent id stops binding with a NullPointerException carrying that id's resource name.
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
import com.calvovo.module_user.widght.ClipImageLayout;

public final class ActivityClipImage2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  @NonNull
  public final ClipImageLayout clipview;

  @NonNull
  public final Button comfirm;

  private ActivityClipImage2Binding(@NonNull LinearLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull ClipImageLayout clipview,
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
  public static ActivityClipImage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClipImage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attachToRoot stays false so the inflater returns
    // the inflated root, not the parent, and bind searches from that root.
    View root = inflater.inflate(R.layout.activity_clip_image2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClipImage2Binding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      id = R.id.clipview;
      // If a view with the clipview id exists but is of another class, this assignment throws
      // ClassCastException before the null check is reached.
      ClipImageLayout clipview = rootView.findViewById(id);
      if (clipview == null) {
        break missingId;
      }

      id = R.id.comfirm;
      Button comfirm = rootView.findViewById(id);
      if (comfirm == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast fails with ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ActivityClipImage2Binding((LinearLayout) rootView, binding_baseTitleBar, clipview,
          comfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
