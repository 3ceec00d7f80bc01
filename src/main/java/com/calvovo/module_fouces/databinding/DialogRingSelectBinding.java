/*
 * Binds the dialog_ring_select layout, whose LinearLayout root holds a label container, the texts
 * notice_know, notice_later, switch_button, tv_ring and tv_vibrate, a FlowIndicator and a
 * ViewPager. inflate builds the tree from the layout, and bind looks up eight views by ID in a
 * fixed order. The views go to the private constructor only if every lookup returned a view;
 * otherwise bind throws with the missing ID.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calvovo.lib_qccommon.widget.FlowIndicator;
import com.calvovo.module_fouces.R;

public final class DialogRingSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout labelFrameLayout;

  @NonNull
  public final TextView noticeKnow;

  @NonNull
  public final TextView noticeLater;

  @NonNull
  public final FlowIndicator ringIndicator;

  @NonNull
  public final ViewPager ringViewpager;

  @NonNull
  public final TextView switchButton;

  @NonNull
  public final TextView tvRing;

  @NonNull
  public final TextView tvVibrate;

  private DialogRingSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout labelFrameLayout, @NonNull TextView noticeKnow,
      @NonNull TextView noticeLater, @NonNull FlowIndicator ringIndicator,
      @NonNull ViewPager ringViewpager, @NonNull TextView switchButton, @NonNull TextView tvRing,
      @NonNull TextView tvVibrate) {
    this.rootView = rootView;
    this.labelFrameLayout = labelFrameLayout;
    this.noticeKnow = noticeKnow;
    this.noticeLater = noticeLater;
    this.ringIndicator = ringIndicator;
    this.ringViewpager = ringViewpager;
    this.switchButton = switchButton;
    this.tvRing = tvRing;
    this.tvVibrate = tvVibrate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRingSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRingSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by the explicit addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ring_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRingSelectBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its ID in id, so after a break the exception below can name the
    // exact view that was not found.
    missingId: {
      id = R.id.label_frameLayout;
      LinearLayout labelFrameLayout = rootView.findViewById(id);
      if (labelFrameLayout == null) {
        break missingId;
      }

      id = R.id.notice_know;
      TextView noticeKnow = rootView.findViewById(id);
      if (noticeKnow == null) {
        break missingId;
      }

      id = R.id.notice_later;
      TextView noticeLater = rootView.findViewById(id);
      if (noticeLater == null) {
        break missingId;
      }

      id = R.id.ring_indicator;
      // If the view under ring_indicator is not a FlowIndicator, the generic findViewById result
      // fails its implicit cast with a ClassCastException rather than returning null. The null
      // check therefore covers only an absent ID.
      FlowIndicator ringIndicator = rootView.findViewById(id);
      if (ringIndicator == null) {
        break missingId;
      }

      id = R.id.ring_viewpager;
      // The same holds here: the view under ring_viewpager must be a ViewPager or a subclass of
      // it.
      ViewPager ringViewpager = rootView.findViewById(id);
      if (ringViewpager == null) {
        break missingId;
      }

      id = R.id.switch_button;
      TextView switchButton = rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_ring;
      TextView tvRing = rootView.findViewById(id);
      if (tvRing == null) {
        break missingId;
      }

      id = R.id.tv_vibrate;
      TextView tvVibrate = rootView.findViewById(id);
      if (tvVibrate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only trees whose top view is a
      // LinearLayout.
      return new DialogRingSelectBinding((LinearLayout) rootView, labelFrameLayout, noticeKnow,
          noticeLater, ringIndicator, ringViewpager, switchButton, tvRing, tvVibrate);
    }
    // Only a break reaches this line. getResourceName converts the recorded numeric ID into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
