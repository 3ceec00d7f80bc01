/*
 * Binds the frag_skin_material_library layout, exposing its LinearLayout root and one
 * MaterialLibraryView found by id material_libs_mlv. Both inflate overloads end in bind, which
 * checks that the child exists before building the instance. A binding that has been created
 * therefore always has a non-null view.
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
import com.calvovo.module_user.widght.MaterialLibraryView;

public final class FragSkinMaterialLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialLibraryView materialLibsMlv;

  private FragSkinMaterialLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialLibraryView materialLibsMlv) {
    this.rootView = rootView;
    this.materialLibsMlv = materialLibsMlv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSkinMaterialLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's own layout
    // params get no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSkinMaterialLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_skin_material_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSkinMaterialLibraryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    missingId: {
      id = R.id.material_libs_mlv;
      MaterialLibraryView materialLibsMlv = rootView.findViewById(id);
      if (materialLibsMlv == null) {
        break missingId;
      }

      return new FragSkinMaterialLibraryBinding((LinearLayout) rootView, materialLibsMlv);
    }
    // Reached only after a break, when id is material_libs_mlv. The exception text then carries
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
