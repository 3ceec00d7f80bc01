/*
 * Wraps the activity_finish_notice layout so callers reach its title bar, two LinearLayout rows
 * and seven TextViews through typed final fields instead of repeated lookups. Both inflate
 * overloads end in bind. bind looks up each required id in turn and either builds the binding or
 * throws, naming the first id it could not find. The title bar is held as its own nested
 * AllUiBaseTitlebarBinding rather than as a raw View. Every field is final and set once in the
 * private constructor, so one instance matches exactly one inflated view tree.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.databinding.AllUiBaseTitlebarBinding;
import com.calvovo.module_user.R;

public final class ActivityFinishNoticeBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, whose return type narrows the interface's
   * View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by calling AllUiBaseTitlebarBinding.bind on the found title bar view, so that view's own
   * children are reached through this nested object.
   */
  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  @NonNull
  public final LinearLayout llPushRing;

  @NonNull
  public final LinearLayout llRing;

  @NonNull
  public final TextView tvPushQuiet;

  @NonNull
  public final TextView tvPushRing;

  @NonNull
  public final TextView tvPushVibrate;

  @NonNull
  public final TextView tvQuiet;

  @NonNull
  public final TextView tvRing;

  @NonNull
  public final TextView tvRingAndVibrate;

  @NonNull
  public final TextView tvVibrate;

  private ActivityFinishNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull LinearLayout llPushRing,
      @NonNull LinearLayout llRing, @NonNull TextView tvPushQuiet, @NonNull TextView tvPushRing,
      @NonNull TextView tvPushVibrate, @NonNull TextView tvQuiet, @NonNull TextView tvRing,
      @NonNull TextView tvRingAndVibrate, @NonNull TextView tvVibrate) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.llPushRing = llPushRing;
    this.llRing = llRing;
    this.tvPushQuiet = tvPushQuiet;
    this.tvPushRing = tvPushRing;
    this.tvPushVibrate = tvPushVibrate;
    this.tvQuiet = tvQuiet;
    this.tvRing = tvRing;
    this.tvRingAndVibrate = tvRingAndVibrate;
    this.tvVibrate = tvVibrate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinishNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the result is a detached tree whose root gets
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view, so bind receives the layout's
    // own root and not the parent; a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_finish_notice, parent, false);
    // A true flag requires a non-null parent, because the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the null check, so a break from any step leaves id holding
    // exactly the missing one when control reaches the throw.
    missingId: {
      id = R.id.base_titleBar;
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks on the title bar subtree and can throw
      // by itself before the later lookups run.
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      id = R.id.ll_push_ring;
      LinearLayout llPushRing = (LinearLayout) rootView.findViewById(id);
      if (llPushRing == null) {
        break missingId;
      }

      id = R.id.ll_ring;
      LinearLayout llRing = (LinearLayout) rootView.findViewById(id);
      if (llRing == null) {
        break missingId;
      }

      id = R.id.tv_push_quiet;
      TextView tvPushQuiet = (TextView) rootView.findViewById(id);
      if (tvPushQuiet == null) {
        break missingId;
      }

      id = R.id.tv_push_ring;
      TextView tvPushRing = (TextView) rootView.findViewById(id);
      if (tvPushRing == null) {
        break missingId;
      }

      id = R.id.tv_push_vibrate;
      TextView tvPushVibrate = (TextView) rootView.findViewById(id);
      if (tvPushVibrate == null) {
        break missingId;
      }

      id = R.id.tv_quiet;
      TextView tvQuiet = (TextView) rootView.findViewById(id);
      if (tvQuiet == null) {
        break missingId;
      }

      id = R.id.tv_ring;
      TextView tvRing = (TextView) rootView.findViewById(id);
      if (tvRing == null) {
        break missingId;
      }

      id = R.id.tv_ring_and_vibrate;
      TextView tvRingAndVibrate = (TextView) rootView.findViewById(id);
      if (tvRingAndVibrate == null) {
        break missingId;
      }

      id = R.id.tv_vibrate;
      TextView tvVibrate = (TextView) rootView.findViewById(id);
      if (tvVibrate == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new ActivityFinishNoticeBinding((LinearLayout) rootView, binding_baseTitleBar,
          llPushRing, llRing, tvPushQuiet, tvPushRing, tvPushVibrate, tvQuiet, tvRing,
          tvRingAndVibrate, tvVibrate);
    }
    // Turns the numeric id into its full resource name, so the message names the view that is
    // absent instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
