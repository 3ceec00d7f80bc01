/*
 * Binds the frag_skin_my_background layout: a LinearLayout root and the qc_grid_rv RecyclerView
 * under it. inflate builds the tree and hands it to bind. bind either returns a complete binding
 * or throws NullPointerException naming the absent id.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class FragSkinMyBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and set once from bind's lookup, so it keeps pointing at the RecyclerView found at bind
   * time.
   */
  @NonNull
  public final RecyclerView qcGridRv;

  private FragSkinMyBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView qcGridRv) {
    this.rootView = rootView;
    this.qcGridRv = qcGridRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSkinMyBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSkinMyBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The root is added to it below just when attachToParent
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.frag_skin_my_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSkinMyBackgroundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    missingId: {
      id = R.id.qc_grid_rv;
      RecyclerView qcGridRv = rootView.findViewById(id);
      if (qcGridRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of any other type fails this cast with
      // ClassCastException.
      return new FragSkinMyBackgroundBinding((LinearLayout) rootView, qcGridRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
