/*
 * Gives typed access to the item_education_info layout's school name and time texts and a plain
 * line view, under a LinearLayout root. The inflate overloads inflate the layout and pass the root
 * to bind, and bind checks all three ids in order. bind throws a NullPointerException naming the
 * first id that is absent instead of returning a partial holder.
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

public final class ItemEducationInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView qcTvSchoolName;

  @NonNull
  public final TextView qcTvTime;

  @NonNull
  public final View qcVLine;

  private ItemEducationInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView qcTvSchoolName, @NonNull TextView qcTvTime, @NonNull View qcVLine) {
    this.rootView = rootView;
    this.qcTvSchoolName = qcTvSchoolName;
    this.qcTvTime = qcTvTime;
    this.qcVLine = qcVLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEducationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from its layout attributes until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEducationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_education_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEducationInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the id of the view that was not found.
    int id;
    // Lookups stop at the first miss. If qc_tv_time is absent, the exception names qc_tv_time and
    // qc_v_line is never looked up.
    missingId: {
      id = R.id.qc_tv_school_name;
      TextView qcTvSchoolName = rootView.findViewById(id);
      if (qcTvSchoolName == null) {
        break missingId;
      }

      id = R.id.qc_tv_time;
      TextView qcTvTime = rootView.findViewById(id);
      if (qcTvTime == null) {
        break missingId;
      }

      id = R.id.qc_v_line;
      // Typed as View, so this lookup accepts any view type under that id. It can fail only when
      // the id is absent.
      View qcVLine = rootView.findViewById(id);
      if (qcVLine == null) {
        break missingId;
      }

      return new ItemEducationInfoBinding((LinearLayout) rootView, qcTvSchoolName, qcTvTime,
          qcVLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
