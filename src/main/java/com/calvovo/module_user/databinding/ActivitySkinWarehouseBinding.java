/*
 * Binds the skin warehouse screen layout, rooted in a FrameLayout, to typed fields for its title
 * bar, content frames and two text tabs. The inflate overloads inflate the layout and hand its
 * root to bind. bind resolves each child by id, reuses the root itself as skinMainContentFl, and
 * returns a binding only when every lookup succeeds. Otherwise it throws NullPointerException
 * naming the first missing id.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ActivitySkinWarehouseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout baseTitleBar;

  /**
   * Always the same object as rootView, because bind fills it from the root itself instead of by
   * id lookup.
   */
  @NonNull
  public final FrameLayout skinMainContentFl;

  /**
   * A child found by the skin_main_fl id, and therefore a different view from skinMainContentFl.
   */
  @NonNull
  public final FrameLayout skinMainFl;

  @NonNull
  public final TextView skinMainMateLibsTv;

  @NonNull
  public final TextView skinMainMybgTv;

  @NonNull
  public final RelativeLayout titleParent;

  private ActivitySkinWarehouseBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout baseTitleBar, @NonNull FrameLayout skinMainContentFl,
      @NonNull FrameLayout skinMainFl, @NonNull TextView skinMainMateLibsTv,
      @NonNull TextView skinMainMybgTv, @NonNull RelativeLayout titleParent) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.baseTitleBar = baseTitleBar;
    this.skinMainContentFl = skinMainContentFl;
    this.skinMainFl = skinMainFl;
    this.skinMainMateLibsTv = skinMainMateLibsTv;
    this.skinMainMybgTv = skinMainMybgTv;
    this.titleParent = titleParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkinWarehouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkinWarehouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added with addView when attachToParent is true, which requires a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_skin_warehouse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkinWarehouseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      // There is no null check and no change to id here. If the root is not a FrameLayout this
      // throws ClassCastException, and a later missing view is still reported by its own id.
      FrameLayout skinMainContentFl = (FrameLayout) rootView;

      id = R.id.skin_main_fl;
      FrameLayout skinMainFl = rootView.findViewById(id);
      if (skinMainFl == null) {
        break missingId;
      }

      id = R.id.skin_main_mate_libs_tv;
      TextView skinMainMateLibsTv = rootView.findViewById(id);
      if (skinMainMateLibsTv == null) {
        break missingId;
      }

      id = R.id.skin_main_mybg_tv;
      TextView skinMainMybgTv = rootView.findViewById(id);
      if (skinMainMybgTv == null) {
        break missingId;
      }

      id = R.id.title_parent;
      RelativeLayout titleParent = rootView.findViewById(id);
      if (titleParent == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so skinMainContentFl and getRoot()
      // return one instance.
      return new ActivitySkinWarehouseBinding((FrameLayout) rootView, backButton, baseTitleBar,
          skinMainContentFl, skinMainFl, skinMainMateLibsTv, skinMainMybgTv, titleParent);
    }
    // Reached only via break; id names the first view that findViewById returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
