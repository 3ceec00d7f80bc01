/*
 * Binds the item_wallet_day_detail layout, a LinearLayout root with a logo ImageView and three
 * TextViews, to typed fields. Both inflate paths end in bind. bind searches the tree for each id
 * in turn and fails on the first absent view; otherwise it builds an immutable holder whose fields
 * share that tree.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ItemWalletDayDetailBinding implements ViewBinding {
  /**
   * Exposed by getRoot. The root element of this layout must be a LinearLayout, or the cast in
   * bind throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImgLogo;

  @NonNull
  public final TextView qcTvName;

  @NonNull
  public final TextView qcTvRemark;

  @NonNull
  public final TextView qcTvValue;

  /**
   * Only bind calls this, after it has confirmed that all four child views exist.
   */
  private ItemWalletDayDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView qcImgLogo,
      @NonNull TextView qcTvName, @NonNull TextView qcTvRemark, @NonNull TextView qcTvValue) {
    this.rootView = rootView;
    this.qcImgLogo = qcImgLogo;
    this.qcTvName = qcTvName;
    this.qcTvRemark = qcTvRemark;
    this.qcTvValue = qcTvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletDayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletDayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument supplies layout params only; addView attaches when asked and would fail
    // if parent were null.
    View root = inflater.inflate(R.layout.item_wallet_day_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletDayDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups are scoped to rootView, so these qc_ ids are found within this layout alone. For
    // example, if qc_tv_value is absent, the first three checks pass and the fourth breaks out
    // with its id.
    missingId: {
      id = R.id.qc_img_logo;
      ImageView qcImgLogo = rootView.findViewById(id);
      if (qcImgLogo == null) {
        break missingId;
      }

      id = R.id.qc_tv_name;
      TextView qcTvName = rootView.findViewById(id);
      if (qcTvName == null) {
        break missingId;
      }

      id = R.id.qc_tv_remark;
      TextView qcTvRemark = rootView.findViewById(id);
      if (qcTvRemark == null) {
        break missingId;
      }

      id = R.id.qc_tv_value;
      TextView qcTvValue = rootView.findViewById(id);
      if (qcTvValue == null) {
        break missingId;
      }

      return new ItemWalletDayDetailBinding((LinearLayout) rootView, qcImgLogo, qcTvName,
          qcTvRemark, qcTvValue);
    }
    // Turns the recorded id into a resource name so the exception text identifies the absent
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
