/*
 * Binds a layout with a LinearLayout root, one ImageView and three TextViews, exposing each child
 * as a public final field. Both inflate overloads pass the inflated root to bind, which checks all
 * four children and only then calls the private constructor.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class LayoutImportantBirItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qcImgBirLogo;

  @NonNull
  public final TextView qcTvBirName;

  @NonNull
  public final TextView qcTvDate;

  @NonNull
  public final TextView qcTvName;

  /**
   * Parameters follow the field order. The three TextViews share a type, so swapping them compiles
   * yet mislabels the views.
   */
  private LayoutImportantBirItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView qcImgBirLogo, @NonNull TextView qcTvBirName, @NonNull TextView qcTvDate,
      @NonNull TextView qcTvName) {
    this.rootView = rootView;
    this.qcImgBirLogo = qcImgBirLogo;
    this.qcTvBirName = qcTvBirName;
    this.qcTvDate = qcTvDate;
    this.qcTvName = qcTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImportantBirItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImportantBirItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the LinearLayout root. A non-null parent is
    // needed only when attachToParent is true, for the addView call.
    View root = inflater.inflate(R.layout.layout_important_bir_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImportantBirItemBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Lookups are checked in the order bir logo, bir name, date, name. If qc_tv_date is absent, id
    // is left at R.id.qc_tv_date and qc_tv_name is not searched.
    missingId: {
      id = R.id.qc_img_bir_logo;
      ImageView qcImgBirLogo = rootView.findViewById(id);
      if (qcImgBirLogo == null) {
        break missingId;
      }

      id = R.id.qc_tv_bir_name;
      TextView qcTvBirName = rootView.findViewById(id);
      if (qcTvBirName == null) {
        break missingId;
      }

      id = R.id.qc_tv_date;
      TextView qcTvDate = rootView.findViewById(id);
      if (qcTvDate == null) {
        break missingId;
      }

      id = R.id.qc_tv_name;
      TextView qcTvName = rootView.findViewById(id);
      if (qcTvName == null) {
        break missingId;
      }

      // Casts the root; a view that is not a LinearLayout throws ClassCastException here.
      return new LayoutImportantBirItemBinding((LinearLayout) rootView, qcImgBirLogo, qcTvBirName,
          qcTvDate, qcTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
