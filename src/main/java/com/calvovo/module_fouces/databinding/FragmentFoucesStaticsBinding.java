/*
 * Binds the fragment_fouces_statics layout, whose LinearLayout root must contain a
 * RecycleViewItemUIFactory under recycle_factory. inflate builds the tree and delegates to bind,
 * which either returns both references or throws naming the missing id.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;
import com.calvovo.ui.itemview.RecycleViewItemUIFactory;

public final class FragmentFoucesStaticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecycleViewItemUIFactory recycleFactory;

  private FragmentFoucesStaticsBinding(@NonNull LinearLayout rootView,
      @NonNull RecycleViewItemUIFactory recycleFactory) {
    this.rootView = rootView;
    this.recycleFactory = recycleFactory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoucesStaticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoucesStaticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's LayoutParams while attachToRoot stays false, so the inflater
    // returns the layout root; attaching happens next only when requested, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_fouces_statics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoucesStaticsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.recycle_factory;
      RecycleViewItemUIFactory recycleFactory = rootView.findViewById(id);
      if (recycleFactory == null) {
        break missingId;
      }

      // The root's type is checked only here, after the lookup, so a non-LinearLayout root that
      // has the child throws ClassCastException rather than the missing-view error.
      return new FragmentFoucesStaticsBinding((LinearLayout) rootView, recycleFactory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
