/*
 * Binds the first_guide_recycler_item layout to typed view references. inflate builds the view
 * tree and hands its root to bind, which looks up the two CicleView children by id and wraps them,
 * with the root, in a new instance. Callers may also call bind directly on a root they inflated
 * themselves, as long as that root is a ConstraintLayout containing both ids.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;
import com.calvovo.module_user.ui.skin.CicleView;

/**
 * 首次引导页
 */
public final class FirstGuideRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CicleView circleView1;

  @NonNull
  public final CicleView circleView2;

  /**
   * Private, so every instance comes from bind, which has already checked that both views exist.
   */
  private FirstGuideRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CicleView circleView1, @NonNull CicleView circleView2) {
    this.rootView = rootView;
    this.circleView1 = circleView1;
    this.circleView2 = circleView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstGuideRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstGuideRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Adding happens below only when attachToParent is true, and parent
    // must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.first_guide_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstGuideRecyclerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    // id always holds the id of the most recent lookup, so a break reports exactly the first view
    // not found. If circle_view1 is absent, circle_view2 is never searched.
    missingId: {
      id = R.id.circle_view1;
      CicleView circleView1 = rootView.findViewById(id);
      if (circleView1 == null) {
        break missingId;
      }

      id = R.id.circle_view2;
      CicleView circleView2 = rootView.findViewById(id);
      if (circleView2 == null) {
        break missingId;
      }

      return new FirstGuideRecyclerItemBinding((ConstraintLayout) rootView, circleView1,
          circleView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
