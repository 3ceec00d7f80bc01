/*
 * Binds the popup_choose_pocket layout to typed fields for its recycler, title, divider, inner
 * parent layout and root. Inflate builds the tree and hands it to bind. Bind checks each required
 * view in a fixed order and throws a NullPointerException naming the first one it cannot find.
 * Only when every lookup succeeds does it call the private constructor, whose fields then never
 * change.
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

public final class PopupChoosePocketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView choosePocketRecycler;

  @NonNull
  public final TextView choosePocketTitle;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout parent;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout popupChoosePocketLayout;

  private PopupChoosePocketBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView choosePocketRecycler, @NonNull TextView choosePocketTitle,
      @NonNull View divider, @NonNull RelativeLayout parent,
      @NonNull RelativeLayout popupChoosePocketLayout) {
    this.rootView = rootView;
    this.choosePocketRecycler = choosePocketRecycler;
    this.choosePocketTitle = choosePocketTitle;
    this.divider = divider;
    this.parent = parent;
    this.popupChoosePocketLayout = popupChoosePocketLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChoosePocketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChoosePocketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and is not attached here, so the layout's root
    // comes back rather than the parent. A true attachToParent with a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.popup_choose_pocket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChoosePocketBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early keeps id at the ID that failed. If both choose_pocket_recycler and
    // divider are missing, only the recycler is reported because it is checked first.
    missingId: {
      id = R.id.choose_pocket_recycler;
      RecyclerView choosePocketRecycler = rootView.findViewById(id);
      if (choosePocketRecycler == null) {
        break missingId;
      }

      id = R.id.choose_pocket_title;
      TextView choosePocketTitle = rootView.findViewById(id);
      if (choosePocketTitle == null) {
        break missingId;
      }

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

      // Taken from the root by a cast, not a lookup; the cast throws ClassCastException when the
      // layout's root is not a RelativeLayout.
      RelativeLayout popupChoosePocketLayout = (RelativeLayout) rootView;

      return new PopupChoosePocketBinding((RelativeLayout) rootView, choosePocketRecycler,
          choosePocketTitle, divider, parent, popupChoosePocketLayout);
    }
    // Reached only through a break, after id has been set to the absent view's ID, which is then
    // resolved to its readable package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
