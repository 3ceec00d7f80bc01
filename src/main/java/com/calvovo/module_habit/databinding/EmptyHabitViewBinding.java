/*
 * Binds layout empty_habit_view to a LinearLayout and a TextView found under a RelativeLayout
 * root. The two inflate overloads create the tree and pass it to bind. bind checks ll_empty and
 * then tv_empty_notice, building the binding only if both exist and otherwise throwing a
 * NullPointerException that names the missing id.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_habit.R;

public final class EmptyHabitViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvEmptyNotice;

  private EmptyHabitViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llEmpty,
      @NonNull TextView tvEmptyNotice) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.tvEmptyNotice = tvEmptyNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyHabitViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyHabitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching off so a given parent only supplies layout params. The conditional
    // addView then attaches it, needing a non-null parent.
    View root = inflater.inflate(R.layout.empty_habit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyHabitViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    // Because ll_empty is checked first, a layout missing both views reports ll_empty, not
    // tv_empty_notice.
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_notice;
      TextView tvEmptyNotice = rootView.findViewById(id);
      if (tvEmptyNotice == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast. Since findViewById also tests the root
      // itself, an id placed on the root would satisfy a lookup as well.
      return new EmptyHabitViewBinding((RelativeLayout) rootView, llEmpty, tvEmptyNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
