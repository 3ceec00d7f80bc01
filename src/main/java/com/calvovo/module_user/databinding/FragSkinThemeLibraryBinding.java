/*
 * Binds the frag_skin_theme_library layout, holding its LinearLayout root and one ThemeLibraryView
 * with id theme_libs_mlv. Control flows from either inflate overload into bind, which finds the
 * view, verifies it and builds the instance. bind can also be called alone on a root that is
 * already inflated.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;
import com.calvovo.module_user.widght.ThemeLibraryView;

public final class FragSkinThemeLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null for any constructed binding, because bind throws before construction if the lookup
   * fails.
   */
  @NonNull
  public final ThemeLibraryView themeLibsMlv;

  private FragSkinThemeLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull ThemeLibraryView themeLibsMlv) {
    this.rootView = rootView;
    this.themeLibsMlv = themeLibsMlv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSkinThemeLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so this call never attaches and never
    // touches a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSkinThemeLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_skin_theme_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSkinThemeLibraryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    missingId: {
      id = R.id.theme_libs_mlv;
      // Found anywhere beneath rootView. If it is absent, the break leaves id as theme_libs_mlv
      // for the message below.
      ThemeLibraryView themeLibsMlv = rootView.findViewById(id);
      if (themeLibsMlv == null) {
        break missingId;
      }

      return new FragSkinThemeLibraryBinding((LinearLayout) rootView, themeLibsMlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
