/*
 * Binds the popup_pocket_detail layout to typed fields for its divider, inner parent layout,
 * detail recycler, title and root. Inflate creates the tree and passes its root to bind. Bind
 * checks the required views in a fixed order and throws a NullPointerException naming the first
 * one missing. Only a complete set reaches the private constructor, whose final fields then keep
 * those views for the binding's lifetime.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class PopupPocketDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final RecyclerView pocketDetailRecycler;

  @NonNull
  public final TextView pocketDetailTitle;

  /**
   * The same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout popupPocketDetailLayout;

  private PopupPocketDetailBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull RelativeLayout parent, @NonNull RecyclerView pocketDetailRecycler,
      @NonNull TextView pocketDetailTitle, @NonNull RelativeLayout popupPocketDetailLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.parent = parent;
    this.pocketDetailRecycler = pocketDetailRecycler;
    this.pocketDetailTitle = pocketDetailTitle;
    this.popupPocketDetailLayout = popupPocketDetailLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPocketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPocketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that the layout's own root is returned. The parent only
    // lends layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.popup_pocket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPocketDetailBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the other popups, this one checks divider and parent before the recycler and title.
    // With both divider and pocket_detail_title missing, the divider is the one reported.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.parent;
      RelativeLayout parent = rootView.findViewById(id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.pocket_detail_recycler;
      RecyclerView pocketDetailRecycler = rootView.findViewById(id);
      if (pocketDetailRecycler == null) {
        break missingId;
      }

      id = R.id.pocket_detail_title;
      TextView pocketDetailTitle = rootView.findViewById(id);
      if (pocketDetailTitle == null) {
        break missingId;
      }

      // No lookup is needed because the root is this layout; a root that is not a RelativeLayout
      // makes the cast throw ClassCastException.
      RelativeLayout popupPocketDetailLayout = (RelativeLayout) rootView;

      return new PopupPocketDetailBinding((RelativeLayout) rootView, divider, parent,
          pocketDetailRecycler, pocketDetailTitle, popupPocketDetailLayout);
    }
    // Only a break gets here, with id set to the failed lookup's ID, which is then turned into its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
