/*
 * Binds the view_vip_remember layout, whose LinearLayout root holds a SlidingTabLayout and a
 * ViewPager2, to typed fields. Both inflate overloads end in bind. bind looks up each child by ID
 * and throws with the missing resource name rather than return a partly filled binding.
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

public final class ViewVipRememberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout editorStickersTabSl;

  @NonNull
  public final ViewPager2 vpVipview;

  private ViewVipRememberBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout editorStickersTabSl, @NonNull ViewPager2 vpVipview) {
    this.rootView = rootView;
    this.editorStickersTabSl = editorStickersTabSl;
    this.vpVipview = vpVipview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipRememberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipRememberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters, then adds
    // the view itself. When attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.view_vip_remember, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipRememberBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the labeled block with id still holding the view just searched for.
    // The exception therefore names the first missing child, in field order.
    missingId: {
      id = R.id.editor_stickers_tab_sl;
      SlidingTabLayout editorStickersTabSl = rootView.findViewById(id);
      if (editorStickersTabSl == null) {
        break missingId;
      }

      id = R.id.vp_vipview;
      ViewPager2 vpVipview = rootView.findViewById(id);
      if (vpVipview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ViewVipRememberBinding((LinearLayout) rootView, editorStickersTabSl, vpVipview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
