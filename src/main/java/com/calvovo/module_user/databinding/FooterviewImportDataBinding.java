/*
 * Binds the footerview_import_data layout. inflate creates the LinearLayout tree, and bind finds
 * the tv_import_all TextView under it and returns an instance exposing that TextView and the root.
 * If the view is absent, bind throws rather than returning a partial binding.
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

public final class FooterviewImportDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvImportAll;

  private FooterviewImportDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvImportAll) {
    this.rootView = rootView;
    this.tvImportAll = tvImportAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterviewImportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterviewImportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can produce fitting layout params. The view is
    // attached below only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.footerview_import_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterviewImportDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    missingId: {
      id = R.id.tv_import_all;
      TextView tvImportAll = rootView.findViewById(id);
      if (tvImportAll == null) {
        break missingId;
      }

      return new FooterviewImportDataBinding((LinearLayout) rootView, tvImportAll);
    }
    // Turns the numeric id into its full resource name so the exception says which view was
    // absent, for example a name ending in id/tv_import_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
