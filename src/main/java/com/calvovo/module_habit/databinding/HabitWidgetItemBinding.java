/*
 * Binds the inflated habit widget item layout: two background views, an icon, and three text views
 * for item text, name and target. inflate creates the layout unattached, optionally adds it to the
 * parent, then calls bind. bind resolves each child by ID in a fixed order and either builds the
 * binding or throws, naming the first ID it could not find.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_habit.R;
import com.calvovo.widget.view.WaggleImageView;

public final class HabitWidgetItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so bind does no cast for it and only requires that a view with this ID
   * exists.
   */
  @NonNull
  public final View habitItemBg1;

  @NonNull
  public final WaggleImageView habitItemBg2;

  @NonNull
  public final WaggleImageView habitItemIv;

  @NonNull
  public final TextView habitItemTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView tvTarget;

  private HabitWidgetItemBinding(@NonNull RelativeLayout rootView, @NonNull View habitItemBg1,
      @NonNull WaggleImageView habitItemBg2, @NonNull WaggleImageView habitItemIv,
      @NonNull TextView habitItemTv, @NonNull TextView nameTv, @NonNull TextView tvTarget) {
    this.rootView = rootView;
    this.habitItemBg1 = habitItemBg1;
    this.habitItemBg2 = habitItemBg2;
    this.habitItemIv = habitItemIv;
    this.habitItemTv = habitItemTv;
    this.nameTv = nameTv;
    this.tvTarget = tvTarget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HabitWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HabitWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the new root is returned, then adds it manually.
    // attachToParent with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.habit_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HabitWidgetItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.habit_item_bg1;
      // Unlike the other lookups there is no cast here, so any view type with this ID is accepted.
      View habitItemBg1 = rootView.findViewById(id);
      if (habitItemBg1 == null) {
        break missingId;
      }

      id = R.id.habit_item_bg2;
      // Both WaggleImageView lookups cast the result, so a plain ImageView with this ID would
      // throw ClassCastException.
      WaggleImageView habitItemBg2 = (WaggleImageView) rootView.findViewById(id);
      if (habitItemBg2 == null) {
        break missingId;
      }

      id = R.id.habit_item_iv;
      WaggleImageView habitItemIv = (WaggleImageView) rootView.findViewById(id);
      if (habitItemIv == null) {
        break missingId;
      }

      id = R.id.habit_item_tv;
      TextView habitItemTv = (TextView) rootView.findViewById(id);
      if (habitItemTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = (TextView) rootView.findViewById(id);
      if (tvTarget == null) {
        break missingId;
      }

      return new HabitWidgetItemBinding((RelativeLayout) rootView, habitItemBg1, habitItemBg2,
          habitItemIv, habitItemTv, nameTv, tvTarget);
    }
    // Turns the numeric ID of the first failed lookup into its resource name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
