/*
 * Gives typed access to the item_tips_example layout, whose LinearLayout root is also exposed as
 * lvContainor beside one TextView. bind takes the root as lvContainor and looks up only tv_tips,
 * so tv_tips is the only view it can report missing.
 */
package com.calvovo.module_schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_schedule.R;

public final class ItemTipsExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lvContainor;

  @NonNull
  public final TextView tvTips;

  private ItemTipsExampleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lvContainor, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.lvContainor = lvContainor;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipsExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipsExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the flag is applied by addView below, so passing true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_tips_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipsExampleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is reused rather than searched for, so this step cannot fail on a missing id,
      // only with ClassCastException if the root is not a LinearLayout.
      LinearLayout lvContainor = (LinearLayout) rootView;

      // id is assigned only here, so the error message below can only name tv_tips.
      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // lvContainor and getRoot refer to the same view.
      return new ItemTipsExampleBinding((LinearLayout) rootView, lvContainor, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
