/*
 * Binds the base list layout: a LoadMoreListView and an included title bar inside a LinearLayout
 * root. bind finds the list by id, takes the root as baseParent, finds the included title-bar view
 * and binds it with AllUiBaseTitlebarBinding.bind, so the nested binding's eleven lookups must
 * also succeed.
 */
package com.calvovo.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.R;
import com.calvovo.library.widght.LoadMoreListView;

public final class CommBaseListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadMoreListView baseListview;

  @NonNull
  public final LinearLayout baseParent;

  /**
   * A nested binding rather than a view; its getRoot gives the included title-bar LinearLayout.
   */
  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  private CommBaseListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LoadMoreListView baseListview, @NonNull LinearLayout baseParent,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar) {
    this.rootView = rootView;
    this.baseListview = baseListview;
    this.baseParent = baseParent;
    this.baseTitleBar = baseTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommBaseListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommBaseListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_base_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommBaseListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.base_listview;
      LoadMoreListView baseListview = rootView.findViewById(id);
      if (baseListview == null) {
        break missingId;
      }

      LinearLayout baseParent = (LinearLayout) rootView;

      id = R.id.base_titleBar;
      // Kept as a plain View here; the nested bind casts it to LinearLayout.
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // A failure inside this call throws from the nested bind with that layout's missing id, not
      // through the error path below.
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      return new CommBaseListLayoutBinding((LinearLayout) rootView, baseListview, baseParent,
          binding_baseTitleBar);
    }
    // Reached only for base_listview or base_titleBar; id holds whichever was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
