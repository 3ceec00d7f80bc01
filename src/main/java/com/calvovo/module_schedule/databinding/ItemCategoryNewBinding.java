/*
 * Binds the category item layout, whose RelativeLayout root holds an icon row, a frame, an icon
 * image, a pick image and a tips text, to typed fields. inflate creates the layout and delegates
 * to bind, which resolves each child by id and throws when one is absent. The root view is exposed
 * twice, through getRoot and as rlCategoryBg.
 */
package com.calvovo.module_schedule.databinding;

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

import com.calvovo.module_schedule.R;

public final class ItemCategoryNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout classifyInfoIconLl;

  @NonNull
  public final FrameLayout flCategory;

  @NonNull
  public final ImageView imvCategoryIcon;

  @NonNull
  public final ImageView imvCategoryPick;

  /**
   * Same object as rootView: bind assigns the root to it rather than looking it up by id.
   */
  @NonNull
  public final RelativeLayout rlCategoryBg;

  @NonNull
  public final TextView tvCategoryTips;

  private ItemCategoryNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout classifyInfoIconLl, @NonNull FrameLayout flCategory,
      @NonNull ImageView imvCategoryIcon, @NonNull ImageView imvCategoryPick,
      @NonNull RelativeLayout rlCategoryBg, @NonNull TextView tvCategoryTips) {
    this.rootView = rootView;
    this.classifyInfoIconLl = classifyInfoIconLl;
    this.flCategory = flCategory;
    this.imvCategoryIcon = imvCategoryIcon;
    this.imvCategoryPick = imvCategoryPick;
    this.rlCategoryBg = rlCategoryBg;
    this.tvCategoryTips = tvCategoryTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can derive layout params; attaching happens below, and a
    // null parent with attachToParent true fails in addView with NullPointerException.
    View root = inflater.inflate(R.layout.item_category_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryNewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error after the labeled block can name the
    // view that caused the break.
    int id;
    missingId: {
      id = R.id.classify_info_icon_ll;
      LinearLayout classifyInfoIconLl = rootView.findViewById(id);
      if (classifyInfoIconLl == null) {
        break missingId;
      }

      id = R.id.fl_category;
      FrameLayout flCategory = rootView.findViewById(id);
      if (flCategory == null) {
        break missingId;
      }

      id = R.id.imv_category_icon;
      ImageView imvCategoryIcon = rootView.findViewById(id);
      if (imvCategoryIcon == null) {
        break missingId;
      }

      id = R.id.imv_category_pick;
      ImageView imvCategoryPick = rootView.findViewById(id);
      if (imvCategoryPick == null) {
        break missingId;
      }

      // No lookup happens here, so this entry can never trigger the missing-id path; a root that
      // is not a RelativeLayout fails with ClassCastException instead.
      RelativeLayout rlCategoryBg = (RelativeLayout) rootView;

      id = R.id.tv_category_tips;
      TextView tvCategoryTips = rootView.findViewById(id);
      if (tvCategoryTips == null) {
        break missingId;
      }

      return new ItemCategoryNewBinding((RelativeLayout) rootView, classifyInfoIconLl, flCategory,
          imvCategoryIcon, imvCategoryPick, rlCategoryBg, tvCategoryTips);
    }
    // Reached only through a break. For example, if imv_category_pick is missing, id is
    // R.id.imv_category_pick and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
