/*
 * Gives typed access to the views of the activity_system_notice layout: a title bar wrapped in its
 * own binding, three LinearLayout containers and eight TextViews. Both inflate overloads create
 * the view tree without attaching it, optionally add it to the given parent, and pass the root to
 * bind. bind resolves the title bar first and hands it to AllUiBaseTitlebarBinding.bind, then
 * checks the remaining eleven ids in order. It throws with the resource name of the first absent
 * one, or builds an instance whose final fields are all non-null.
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

public final class ActivitySystemNoticeBinding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding that AllUiBaseTitlebarBinding.bind produced for the view under
   * base_titleBar, not the raw view, so callers reach the title bar's children through this
   * object.
   */
  @NonNull
  public final AllUiBaseTitlebarBinding baseTitleBar;

  @NonNull
  public final LinearLayout llPushRing;

  @NonNull
  public final LinearLayout llPushRingAndVibarate;

  @NonNull
  public final LinearLayout llRing;

  @NonNull
  public final TextView tvPushQuiet;

  @NonNull
  public final TextView tvPushRing;

  @NonNull
  public final TextView tvPushRingAndVibrate;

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

  /**
   * Private and called only from bind, so the constructor needs no checks of its own.
   */
  private ActivitySystemNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull AllUiBaseTitlebarBinding baseTitleBar, @NonNull LinearLayout llPushRing,
      @NonNull LinearLayout llPushRingAndVibarate, @NonNull LinearLayout llRing,
      @NonNull TextView tvPushQuiet, @NonNull TextView tvPushRing,
      @NonNull TextView tvPushRingAndVibrate, @NonNull TextView tvPushVibrate,
      @NonNull TextView tvQuiet, @NonNull TextView tvRing, @NonNull TextView tvRingAndVibrate,
      @NonNull TextView tvVibrate) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.llPushRing = llPushRing;
    this.llPushRingAndVibarate = llPushRingAndVibarate;
    this.llRing = llRing;
    this.tvPushQuiet = tvPushQuiet;
    this.tvPushRing = tvPushRing;
    this.tvPushRingAndVibrate = tvPushRingAndVibrate;
    this.tvPushVibrate = tvPushVibrate;
    this.tvQuiet = tvQuiet;
    this.tvRing = tvRing;
    this.tvRingAndVibrate = tvRingAndVibrate;
    this.tvVibrate = tvVibrate;
  }

  /**
   * Returns the stored root, the same object bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root has no container layout parameters, and the caller must add it
   * to a hierarchy itself.
   */
  @NonNull
  public static ActivitySystemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns this layout's root. When attaching, the parent must
    // be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_system_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemNoticeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.base_titleBar;
      // Looked up as a plain View, because it is not stored directly but passed to its own binding
      // class.
      View baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // Runs before the later lookups. If that nested bind throws, its exception propagates from
      // here, and none of the ids below are checked or reported.
      AllUiBaseTitlebarBinding binding_baseTitleBar = AllUiBaseTitlebarBinding.bind(baseTitleBar);

      id = R.id.ll_push_ring;
      LinearLayout llPushRing = rootView.findViewById(id);
      if (llPushRing == null) {
        break missingId;
      }

      // The id spelling ll_push_ringAndVibarate must match the layout exactly, because
      // findViewById returns null for any other id and bind then throws.
      id = R.id.ll_push_ringAndVibarate;
      LinearLayout llPushRingAndVibarate = rootView.findViewById(id);
      if (llPushRingAndVibarate == null) {
        break missingId;
      }

      id = R.id.ll_ring;
      LinearLayout llRing = rootView.findViewById(id);
      if (llRing == null) {
        break missingId;
      }

      id = R.id.tv_push_quiet;
      TextView tvPushQuiet = rootView.findViewById(id);
      if (tvPushQuiet == null) {
        break missingId;
      }

      id = R.id.tv_push_ring;
      TextView tvPushRing = rootView.findViewById(id);
      if (tvPushRing == null) {
        break missingId;
      }

      id = R.id.tv_push_ringAndVibrate;
      TextView tvPushRingAndVibrate = rootView.findViewById(id);
      if (tvPushRingAndVibrate == null) {
        break missingId;
      }

      id = R.id.tv_push_vibrate;
      TextView tvPushVibrate = rootView.findViewById(id);
      if (tvPushVibrate == null) {
        break missingId;
      }

      id = R.id.tv_quiet;
      TextView tvQuiet = rootView.findViewById(id);
      if (tvQuiet == null) {
        break missingId;
      }

      id = R.id.tv_ring;
      TextView tvRing = rootView.findViewById(id);
      if (tvRing == null) {
        break missingId;
      }

      id = R.id.tv_ring_and_vibrate;
      TextView tvRingAndVibrate = rootView.findViewById(id);
      if (tvRingAndVibrate == null) {
        break missingId;
      }

      id = R.id.tv_vibrate;
      TextView tvVibrate = rootView.findViewById(id);
      if (tvVibrate == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires the layout's outermost
      // element to be a LinearLayout.
      return new ActivitySystemNoticeBinding((LinearLayout) rootView, binding_baseTitleBar,
          llPushRing, llPushRingAndVibarate, llRing, tvPushQuiet, tvPushRing, tvPushRingAndVibrate,
          tvPushVibrate, tvQuiet, tvRing, tvRingAndVibrate, tvVibrate);
    }
    // Example: if tv_push_ring is missing, base_titleBar, the three containers and tv_push_quiet
    // were found first, id holds R.id.tv_push_ring, and that single name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
