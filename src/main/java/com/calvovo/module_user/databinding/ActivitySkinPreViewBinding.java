/*
 * Binds the views of the skin preview screen layout to typed final fields so callers can reach
 * them without their own lookups. Either inflate overload creates the layout and passes its root
 * to bind. bind looks up each required child by id, reuses the root itself as the rlRalative view,
 * and builds the binding only when every lookup succeeds. Otherwise it throws with the resource
 * name of the first view it could not find.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;
import com.calvovo.ui.cardui.CardUIFactory;
import com.calvovo.ui.progress.ProgressUIFactory;

public final class ActivitySkinPreViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable from outside only through getRoot; bind casts the same
   * object to fill rlRalative as well.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CardUIFactory cardUi;

  @NonNull
  public final ProgressUIFactory downloadBt;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * This is the root view itself, not a separate child, so rlRalative == getRoot() holds for every
   * instance built by bind.
   */
  @NonNull
  public final RelativeLayout rlRalative;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvNoticeText;

  private ActivitySkinPreViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull CardUIFactory cardUi, @NonNull ProgressUIFactory downloadBt,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlRalative,
      @NonNull TextView titleText, @NonNull TextView tvNoticeText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cardUi = cardUi;
    this.downloadBt = downloadBt;
    this.rlHeader = rlHeader;
    this.rlRalative = rlRalative;
    this.titleText = titleText;
    this.tvNoticeText = tvNoticeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySkinPreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySkinPreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that parent only supplies layout params.
    // The attach is then done by addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_skin_pre_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySkinPreViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cardUi;
      CardUIFactory cardUi = rootView.findViewById(id);
      if (cardUi == null) {
        break missingId;
      }

      id = R.id.download_bt;
      ProgressUIFactory downloadBt = rootView.findViewById(id);
      if (downloadBt == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      // The root is cast here without any lookup and without updating id. A root that is not a
      // RelativeLayout therefore fails with ClassCastException rather than the missing-view error
      // below.
      RelativeLayout rlRalative = (RelativeLayout) rootView;

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_noticeText;
      TextView tvNoticeText = rootView.findViewById(id);
      if (tvNoticeText == null) {
        break missingId;
      }

      return new ActivitySkinPreViewBinding((RelativeLayout) rootView, backButton, cardUi,
          downloadBt, rlHeader, rlRalative, titleText, tvNoticeText);
    }
    // Control reaches here only through a break, so id still holds the id assigned just before the
    // failed lookup. For example, if every view up to title_text is found but tv_noticeText is
    // not, the message names tv_noticeText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
