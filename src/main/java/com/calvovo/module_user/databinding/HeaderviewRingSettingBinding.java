/*
 * Holds direct references to the root LinearLayout and five child views of the
 * headerview_ring_setting layout, so callers can reach the views without looking them up again.
 * Either inflate overload builds the view tree and passes it to bind. bind finds every child by id
 * and constructs the instance. bind can also be called on its own for a view tree that already
 * exists. Each reference is resolved once, when the binding is created, and never changes after
 * that.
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

import com.calvovo.module_user.R;

public final class HeaderviewRingSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQuiet;

  @NonNull
  public final TextView tvRing;

  @NonNull
  public final TextView tvRingAndVibrate;

  @NonNull
  public final TextView tvVibrate;

  /**
   * Kept as a plain View, so bind only checks that the id exists, not which widget type carries
   * it.
   */
  @NonNull
  public final View viewDivider;

  private HeaderviewRingSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvQuiet,
      @NonNull TextView tvRing, @NonNull TextView tvRingAndVibrate, @NonNull TextView tvVibrate,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.tvQuiet = tvQuiet;
    this.tvRing = tvRing;
    this.tvRingAndVibrate = tvRingAndVibrate;
    this.tvVibrate = tvVibrate;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderviewRingSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to having no container: with a null parent the root's layout_* attributes from
    // the XML are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderviewRingSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built against it. Attaching is
    // left to the next step. When attachToParent is true, parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.headerview_ring_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderviewRingSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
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

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast means a root of any type other than LinearLayout fails here with
      // ClassCastException.
      return new HeaderviewRingSettingBinding((LinearLayout) rootView, tvQuiet, tvRing,
          tvRingAndVibrate, tvVibrate, viewDivider);
    }
    // Example: if tv_quiet and tv_ring are found but tv_ring_and_vibrate is not, id still holds
    // R.id.tv_ring_and_vibrate here. The message then names that entry in package:id/name form,
    // and tv_vibrate is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
