/*
 * Holds typed references to the logo, description, name and time views of the item_activity_list
 * layout, whose root must be a FrameLayout. Either inflate method inflates the layout and hands
 * the root to bind, and bind alone can wrap a view inflated elsewhere. bind returns a holder only
 * when every id resolves and throws otherwise.
 */
package com.calvovo.module_baike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_baike.R;

public final class ItemActivityListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView qcImgLogo;

  @NonNull
  public final TextView qcTvDesc;

  @NonNull
  public final TextView qcTvName;

  @NonNull
  public final TextView qcTvTime;

  private ItemActivityListBinding(@NonNull FrameLayout rootView, @NonNull ImageView qcImgLogo,
      @NonNull TextView qcTvDesc, @NonNull TextView qcTvName, @NonNull TextView qcTvTime) {
    this.rootView = rootView;
    this.qcImgLogo = qcImgLogo;
    this.qcTvDesc = qcTvDesc;
    this.qcTvName = qcTvName;
    this.qcTvTime = qcTvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout parameters, so
    // whoever adds the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityListBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.qc_img_logo;
      ImageView qcImgLogo = rootView.findViewById(id);
      if (qcImgLogo == null) {
        break missingId;
      }

      id = R.id.qc_tv_desc;
      TextView qcTvDesc = rootView.findViewById(id);
      if (qcTvDesc == null) {
        break missingId;
      }

      id = R.id.qc_tv_name;
      TextView qcTvName = rootView.findViewById(id);
      if (qcTvName == null) {
        break missingId;
      }

      id = R.id.qc_tv_time;
      TextView qcTvTime = rootView.findViewById(id);
      if (qcTvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind gets a root of another type, even when all four
      // ids are present.
      return new ItemActivityListBinding((FrameLayout) rootView, qcImgLogo, qcTvDesc, qcTvName,
          qcTvTime);
    }
    // getResourceName turns the integer id kept from the failed lookup into its full resource
    // name, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
