/*
 * Binds the classify-select bottom item, a RelativeLayout root with an icon image, a selection
 * image and a tips text. inflate creates the layout and delegates to bind, which finds the
 * children by id and throws when one is missing. llImportantOne is the root itself, so getRoot and
 * that field return the same view.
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

public final class ItemClassifySelectBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvImportantIcon;

  @NonNull
  public final ImageView imvImportantSelect;

  /**
   * Assigned from the root by a cast, never by a lookup, so it cannot be the view reported as
   * missing.
   */
  @NonNull
  public final RelativeLayout llImportantOne;

  @NonNull
  public final TextView tvImportantTips;

  private ItemClassifySelectBottomBinding(@NonNull RelativeLayout rootView,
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
  public static ItemClassifySelectBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifySelectBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.item_classify_select_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassifySelectBottomBinding bind(@NonNull View rootView) {
    int id;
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

      // Sits between lookups in field order; because it never breaks, id still holds
      // R.id.imv_important_select until the next assignment.
      RelativeLayout llImportantOne = (RelativeLayout) rootView;

      id = R.id.tv_important_tips;
      TextView tvImportantTips = rootView.findViewById(id);
      if (tvImportantTips == null) {
        break missingId;
      }

      return new ItemClassifySelectBottomBinding((RelativeLayout) rootView, imvImportantIcon,
          imvImportantSelect, llImportantOne, tvImportantTips);
    }
    // Example: if tv_important_tips is absent, both image lookups pass, id becomes
    // R.id.tv_important_tips, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
