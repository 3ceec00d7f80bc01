/*
 * Binds the three text views of the item_career_info layout to final fields, with a LinearLayout
 * root. Both inflate overloads inflate the layout and end in bind, and bind also works on a view
 * that was inflated elsewhere. bind succeeds only when every id is present and otherwise throws,
 * naming the first one it could not find.
 */
package com.calvovo.module_baike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_baike.R;

public final class ItemCareerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qcTvCompany;

  @NonNull
  public final TextView qcTvTime;

  @NonNull
  public final TextView qcTvTitleName;

  private ItemCareerInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView qcTvCompany,
      @NonNull TextView qcTvTime, @NonNull TextView qcTvTitleName) {
    this.rootView = rootView;
    this.qcTvCompany = qcTvCompany;
    this.qcTvTime = qcTvTime;
    this.qcTvTitleName = qcTvTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCareerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCareerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. The parent, if given, only supplies layout
    // parameters, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.item_career_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCareerInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the id of the view that was not found.
    int id;
    // The three lookups run in order. If qc_tv_time is missing, id holds R.id.qc_tv_time at the
    // break, and qc_tv_title_name is never searched.
    missingId: {
      id = R.id.qc_tv_company;
      TextView qcTvCompany = rootView.findViewById(id);
      if (qcTvCompany == null) {
        break missingId;
      }

      id = R.id.qc_tv_time;
      TextView qcTvTime = rootView.findViewById(id);
      if (qcTvTime == null) {
        break missingId;
      }

      id = R.id.qc_tv_title_name;
      TextView qcTvTitleName = rootView.findViewById(id);
      if (qcTvTitleName == null) {
        break missingId;
      }

      return new ItemCareerInfoBinding((LinearLayout) rootView, qcTvCompany, qcTvTime,
          qcTvTitleName);
    }
    // getResourceName maps the id left from the failed lookup to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
