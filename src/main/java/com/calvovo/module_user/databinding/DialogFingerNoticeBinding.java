/*
 * Binds the dialog_finger_notice layout: inflate builds the tree and bind finds one button and two
 * text views by id, returning them with the LinearLayout root in one object.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class DialogFingerNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsNotice;

  /**
   * Private, so the only way in is bind, which supplies views already found.
   */
  private DialogFingerNoticeBinding(@NonNull LinearLayout rootView, @NonNull Button btnLeft,
      @NonNull TextView tvTips, @NonNull TextView tvTipsNotice) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.tvTips = tvTips;
    this.tvTipsNotice = tvTipsNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFingerNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFingerNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but attaches only through the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_finger_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFingerNoticeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Checked first, so a missing btn_left is reported even if the tips views are also absent.
      id = R.id.btn_left;
      Button btnLeft = (Button) rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      // The id tvTips is camel case while the next one, tvTips_notice, mixes styles; the fields
      // drop the underscore, giving tvTips and tvTipsNotice.
      id = R.id.tvTips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTips_notice;
      TextView tvTipsNotice = (TextView) rootView.findViewById(id);
      if (tvTipsNotice == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new DialogFingerNoticeBinding((LinearLayout) rootView, btnLeft, tvTips, tvTipsNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
