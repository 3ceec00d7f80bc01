/*
 * Wraps the item_record_menu_folder_child layout, a LinearLayout root holding one icon and two
 * text views, and exposes typed references to them. Either inflate overload builds the view tree
 * and passes it to bind. bind looks up each child by id and throws with the resource name of the
 * first one absent; otherwise it casts the root and stores every view in a final field.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemRecordMenuFolderChildBinding implements ViewBinding {
  /**
   * Holds the same object as the public rootView field, because bind passes the one cast root for
   * both constructor parameters.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivFolderChildIcon;

  @NonNull
  public final TextView tvFolderChildName;

  @NonNull
  public final TextView tvFolderChildSummary;

  private ItemRecordMenuFolderChildBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFolderChildIcon, @NonNull LinearLayout rootView1,
      @NonNull TextView tvFolderChildName, @NonNull TextView tvFolderChildSummary) {
    this.rootView_ = rootView;
    this.ivFolderChildIcon = ivFolderChildIcon;
    this.rootView = rootView1;
    this.tvFolderChildName = tvFolderChildName;
    this.tvFolderChildSummary = tvFolderChildSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemRecordMenuFolderChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordMenuFolderChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so layout params can be built from it; attaching
    // happens separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_record_menu_folder_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordMenuFolderChildBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.iv_folder_child_icon;
      ImageView ivFolderChildIcon = rootView.findViewById(id);
      if (ivFolderChildIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout; this cast root is
      // both getRoot() and the rootView field.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.tv_folder_child_name;
      TextView tvFolderChildName = rootView.findViewById(id);
      if (tvFolderChildName == null) {
        break missingId;
      }

      id = R.id.tv_folder_child_summary;
      TextView tvFolderChildSummary = rootView.findViewById(id);
      if (tvFolderChildSummary == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view.
      return new ItemRecordMenuFolderChildBinding((LinearLayout) rootView,
          ivFolderChildIcon, rootView1, tvFolderChildName, tvFolderChildSummary);
    }
    // getResourceName turns the id left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
