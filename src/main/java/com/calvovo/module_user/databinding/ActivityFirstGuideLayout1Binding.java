/*
 * Binds activity_first_guide_layout1, a ConstraintLayout that holds a title bar, a card view, a
 * progress-style download control, a skin color list and a skin selection group. inflate always
 * inflates detached and may then add the result to the parent. It then hands the result to bind,
 * which resolves the five required children in a fixed order. The first child not found stops
 * binding with a NullPointerException that names its id.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.module_user.R;
import com.calvovo.module_user.ui.skin.FirstSkinRecyclerView;
import com.calvovo.ui.cardui.CardUIFactory;
import com.calvovo.ui.progress.ProgressUIFactory;

public final class ActivityFirstGuideLayout1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  @NonNull
  public final CardUIFactory cardUi;

  /**
   * Typed as ProgressUIFactory, so the cast in bind throws ClassCastException if the view under
   * download_bt is of another class.
   */
  @NonNull
  public final ProgressUIFactory downloadBt;

  @NonNull
  public final FirstSkinRecyclerView skinColorRv;

  /**
   * A nested ConstraintLayout separate from rootView; both share the type and differ only by id.
   */
  @NonNull
  public final ConstraintLayout skinSelectGroup;

  private ActivityFirstGuideLayout1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull CardUIFactory cardUi,
      @NonNull ProgressUIFactory downloadBt, @NonNull FirstSkinRecyclerView skinColorRv,
      @NonNull ConstraintLayout skinSelectGroup) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.cardUi = cardUi;
    this.downloadBt = downloadBt;
    this.skinColorRv = skinColorRv;
    this.skinSelectGroup = skinSelectGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstGuideLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstGuideLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_first_guide_layout1, parent, false);
    // Adding the view only after inflating detached means bind always gets the layout's root,
    // whether or not a parent is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstGuideLayout1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run title bar, cardUi, download_bt, skin_color_rv, skin_select_group, so when
    // several are absent the error reports the earliest of them.
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      id = R.id.cardUi;
      CardUIFactory cardUi = (CardUIFactory) rootView.findViewById(id);
      if (cardUi == null) {
        break missingId;
      }

      id = R.id.download_bt;
      ProgressUIFactory downloadBt = (ProgressUIFactory) rootView.findViewById(id);
      if (downloadBt == null) {
        break missingId;
      }

      id = R.id.skin_color_rv;
      FirstSkinRecyclerView skinColorRv = (FirstSkinRecyclerView) rootView.findViewById(id);
      if (skinColorRv == null) {
        break missingId;
      }

      id = R.id.skin_select_group;
      ConstraintLayout skinSelectGroup = (ConstraintLayout) rootView.findViewById(id);
      if (skinSelectGroup == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast throws if the layout root is
      // not a ConstraintLayout.
      return new ActivityFirstGuideLayout1Binding((ConstraintLayout) rootView, binding_baseTitleBar,
          cardUi, downloadBt, skinColorRv, skinSelectGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
