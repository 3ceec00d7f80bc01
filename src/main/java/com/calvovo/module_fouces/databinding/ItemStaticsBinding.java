/*
 * Binds the item_statics layout, a LinearLayout root holding the RecyclerView recycleChild, the
 * TextView tvTime and two plain Views, viewBottom and viewTop. inflate builds the tree and passes
 * the root to bind, which finds the four children in order and throws on the first one absent.
 * bind only locates the RecyclerView; nothing here gives it an adapter or layout manager.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_fouces.R;

public final class ItemStaticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleChild;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as plain View, so the view_bottom id may sit on a view of any type.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  private ItemStaticsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleChild, @NonNull TextView tvTime, @NonNull View viewBottom,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.recycleChild = recycleChild;
    this.tvTime = tvTime;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives this layout's root, not the parent.
    View root = inflater.inflate(R.layout.item_statics, parent, false);
    // A true flag needs a non-null parent for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before every lookup; with recycle_child and tv_time found but view_bottom
      // absent, id ends as R.id.view_bottom and view_top is never searched.
      id = R.id.recycle_child;
      RecyclerView recycleChild = rootView.findViewById(id);
      if (recycleChild == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all four were found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ItemStaticsBinding((LinearLayout) rootView, recycleChild, tvTime, viewBottom,
          viewTop);
    }
    // The id left by the break is turned into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
