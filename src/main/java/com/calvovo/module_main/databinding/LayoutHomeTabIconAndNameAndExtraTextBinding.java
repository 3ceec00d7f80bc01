/*
 * Maps layout_home_tab_icon_and_name_and_extra_text, rooted in a FrameLayout, to four typed
 * fields. inflate builds the view tree and passes its root to bind. bind finds each child by id,
 * throws on the first one absent, and returns a holder whose final fields and root do not change
 * afterwards.
 */
package com.calvovo.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.module_main.R;

public final class LayoutHomeTabIconAndNameAndExtraTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView qcImgIcon;

  @NonNull
  public final LinearLayout qcLl;

  @NonNull
  public final TextView qcTvExtra;

  /**
   * Typed as SkinCompatTextView, so the layout must declare qc_tv_name as that class or bind fails
   * its cast.
   */
  @NonNull
  public final SkinCompatTextView qcTvName;

  private LayoutHomeTabIconAndNameAndExtraTextBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView qcImgIcon, @NonNull LinearLayout qcLl, @NonNull TextView qcTvExtra,
      @NonNull SkinCompatTextView qcTvName) {
    this.rootView = rootView;
    this.qcImgIcon = qcImgIcon;
    this.qcLl = qcLl;
    this.qcTvExtra = qcTvExtra;
    this.qcTvName = qcTvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTabIconAndNameAndExtraTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; when attachToParent is true the root is added afterwards,
   * which needs parent to be non-null. bind receives the inflated root in either case.
   */
  @NonNull
  public static LayoutHomeTabIconAndNameAndExtraTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_tab_icon_and_name_and_extra_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTabIconAndNameAndExtraTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the message: if both qc_ll and qc_tv_name were absent, the break at
      // qc_ll is taken first and only that id is reported.
      id = R.id.qc_img_icon;
      ImageView qcImgIcon = (ImageView) rootView.findViewById(id);
      if (qcImgIcon == null) {
        break missingId;
      }

      id = R.id.qc_ll;
      LinearLayout qcLl = (LinearLayout) rootView.findViewById(id);
      if (qcLl == null) {
        break missingId;
      }

      id = R.id.qc_tv_extra;
      TextView qcTvExtra = (TextView) rootView.findViewById(id);
      if (qcTvExtra == null) {
        break missingId;
      }

      id = R.id.qc_tv_name;
      SkinCompatTextView qcTvName = (SkinCompatTextView) rootView.findViewById(id);
      if (qcTvName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four lookups succeed.
      return new LayoutHomeTabIconAndNameAndExtraTextBinding((FrameLayout) rootView, qcImgIcon,
          qcLl, qcTvExtra, qcTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
