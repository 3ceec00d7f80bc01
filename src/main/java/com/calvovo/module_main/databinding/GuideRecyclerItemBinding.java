/*
 * Holds direct references to the views of the guide_recycler_item layout so callers can reach them
 * without repeated findViewById calls. Both inflate overloads end in bind. bind looks up four
 * required children under a LinearLayout root and returns a binding built through the private
 * constructor. If any child is absent, it throws with that view's resource name. The fields are
 * final and set once, and each inflate call builds a fresh view tree with its own binding.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_main.R;

public final class GuideRecyclerItemBinding implements ViewBinding {
  /**
   * The layout's root view. It stays private and is reached through getRoot, and it is typed
   * LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIv;

  @NonNull
  public final RelativeLayout itemIvLayout;

  @NonNull
  public final TextView itemTv;

  @NonNull
  public final ImageView selectIv;

  private GuideRecyclerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIv,
      @NonNull RelativeLayout itemIvLayout, @NonNull TextView itemTv, @NonNull ImageView selectIv) {
    this.rootView = rootView;
    this.itemIv = itemIv;
    this.itemIvLayout = itemIvLayout;
    this.itemTv = itemTv;
    this.selectIv = selectIv;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout parameters from a
    // parent and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always told not to attach, so it returns the layout root rather than the
    // parent. Any attaching is done by hand just below, which means attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.guide_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideRecyclerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a break leaves the labeled block, id
    // still holds the first view that was not found. The lookups run in this fixed order and stop
    // at the first gap.
    missingId: {
      id = R.id.item_iv;
      ImageView itemIv = rootView.findViewById(id);
      if (itemIv == null) {
        break missingId;
      }

      id = R.id.item_iv_layout;
      RelativeLayout itemIvLayout = rootView.findViewById(id);
      if (itemIvLayout == null) {
        break missingId;
      }

      id = R.id.item_tv;
      TextView itemTv = rootView.findViewById(id);
      if (itemTv == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = rootView.findViewById(id);
      if (selectIv == null) {
        break missingId;
      }

      // The cast requires the given view to be this layout's LinearLayout root. Passing a child or
      // another view type throws ClassCastException.
      return new GuideRecyclerItemBinding((LinearLayout) rootView, itemIv, itemIvLayout, itemTv,
          selectIv);
    }
    // For example, if item_tv were absent, id holds R.id.item_tv after the break, and the
    // exception message ends with the resource name id/item_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
