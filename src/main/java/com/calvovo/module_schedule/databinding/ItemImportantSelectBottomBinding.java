/*
 * Holds typed references to the children of item_important_select_bottom: two images, a tip text
 * and the RelativeLayout root, which also fills llImportantOne. The inflate overloads build the
 * view tree and hand it to bind, and bind checks each required id in a fixed order. The first
 * missing child aborts construction with a NullPointerException that names it.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemImportantSelectBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvImportantIcon;

  @NonNull
  public final ImageView imvImportantSelect;

  @NonNull
  public final RelativeLayout llImportantOne;

  @NonNull
  public final TextView tvImportantTips;

  private ItemImportantSelectBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imvImportantIcon, @NonNull ImageView imvImportantSelect,
      @NonNull RelativeLayout llImportantOne, @NonNull TextView tvImportantTips) {
    this.rootView = rootView;
    this.imvImportantIcon = imvImportantIcon;
    this.imvImportantSelect = imvImportantSelect;
    this.llImportantOne = llImportantOne;
    this.tvImportantTips = tvImportantTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImportantSelectBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportantSelectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is deferred so the returned view
    // is always this layout's root.
    View root = inflater.inflate(R.layout.item_important_select_bottom, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImportantSelectBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, skipping the
    // constructor.
    missingId: {
      id = R.id.imv_important_icon;
      ImageView imvImportantIcon = rootView.findViewById(id);
      if (imvImportantIcon == null) {
        break missingId;
      }

      id = R.id.imv_important_select;
      ImageView imvImportantSelect = rootView.findViewById(id);
      if (imvImportantSelect == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it is the same object that getRoot
      // returns.
      RelativeLayout llImportantOne = (RelativeLayout) rootView;

      id = R.id.tv_important_tips;
      TextView tvImportantTips = rootView.findViewById(id);
      if (tvImportantTips == null) {
        break missingId;
      }

      return new ItemImportantSelectBottomBinding((RelativeLayout) rootView, imvImportantIcon,
          imvImportantSelect, llImportantOne, tvImportantTips);
    }
    // getResourceName turns the numeric id left from the last lookup into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
