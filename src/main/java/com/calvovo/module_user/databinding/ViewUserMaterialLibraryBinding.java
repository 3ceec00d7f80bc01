/*
 * Binds the view_user_material_library layout, whose root is a LinearLayout holding a ViewPager2
 * (user_material_library_content_vp) and a SlidingTabLayout (user_material_library_stl). inflate
 * builds the hierarchy, and bind looks up the pager first and then the tab layout. bind returns
 * the binding only when both exist. The class only holds the references and connects neither view
 * to the other.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.calvovo.module_user.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ViewUserMaterialLibraryBinding implements ViewBinding {
  /**
   * Unlike the FrameLayout roots of the other layout bindings in this package, this root is a
   * LinearLayout, and getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 userMaterialLibraryContentVp;

  @NonNull
  public final SlidingTabLayout userMaterialLibraryStl;

  private ViewUserMaterialLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 userMaterialLibraryContentVp,
      @NonNull SlidingTabLayout userMaterialLibraryStl) {
    this.rootView = rootView;
    this.userMaterialLibraryContentVp = userMaterialLibraryContentVp;
    this.userMaterialLibraryStl = userMaterialLibraryStl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserMaterialLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserMaterialLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is added through addView when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_user_material_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserMaterialLibraryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The pager is checked before the tab layout, so if both are absent, the error names
      // user_material_library_content_vp.
      id = R.id.user_material_library_content_vp;
      ViewPager2 userMaterialLibraryContentVp = rootView.findViewById(id);
      if (userMaterialLibraryContentVp == null) {
        break missingId;
      }

      id = R.id.user_material_library_stl;
      // If the view under this id is not a SlidingTabLayout, the assignment throws
      // ClassCastException instead of reaching the null check.
      SlidingTabLayout userMaterialLibraryStl = rootView.findViewById(id);
      if (userMaterialLibraryStl == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a FrameLayout or other root throws
      // ClassCastException.
      return new ViewUserMaterialLibraryBinding((LinearLayout) rootView,
          userMaterialLibraryContentVp, userMaterialLibraryStl);
    }
    // getResourceName turns the failed id into a package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
