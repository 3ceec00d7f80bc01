/*
 * Binds the views of the achievement-editing layout to typed fields. inflate builds the layout and
 * hands it to bind. bind looks up each required view by id and either returns a binding holding
 * all of them or throws, naming the first id it could not find. Callers keep the binding and reach
 * the views through its fields, and getRoot returns the top LinearLayout.
 */
package com.calvovo.module_baike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_baike.R;

public final class ActivityBaikeEditAchievementInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText qcEtDesc;

  @NonNull
  public final EditText qcEtName;

  @NonNull
  public final ImageView qcImgPic;

  @NonNull
  public final LinearLayout qcLlTime;

  @NonNull
  public final TextView qcTvTime;

  @NonNull
  public final TextView qcTvWordLeft;

  private ActivityBaikeEditAchievementInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText qcEtDesc, @NonNull EditText qcEtName, @NonNull ImageView qcImgPic,
      @NonNull LinearLayout qcLlTime, @NonNull TextView qcTvTime,
      @NonNull TextView qcTvWordLeft) {
    this.rootView = rootView;
    this.qcEtDesc = qcEtDesc;
    this.qcEtName = qcEtName;
    this.qcImgPic = qcImgPic;
    this.qcLlTime = qcLlTime;
    this.qcTvTime = qcTvTime;
    this.qcTvWordLeft = qcTvWordLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaikeEditAchievementInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaikeEditAchievementInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater uses parent only for layout parameters.
    // When asked, attaching is done explicitly by addView afterwards.
    View root = inflater.inflate(R.layout.activity_baike_edit_achievement_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaikeEditAchievementInfoBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it holds the id of the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.qc_et_desc;
      EditText qcEtDesc = rootView.findViewById(id);
      if (qcEtDesc == null) {
        break missingId;
      }

      id = R.id.qc_et_name;
      EditText qcEtName = rootView.findViewById(id);
      if (qcEtName == null) {
        break missingId;
      }

      id = R.id.qc_img_pic;
      ImageView qcImgPic = rootView.findViewById(id);
      if (qcImgPic == null) {
        break missingId;
      }

      id = R.id.qc_ll_time;
      LinearLayout qcLlTime = rootView.findViewById(id);
      if (qcLlTime == null) {
        break missingId;
      }

      id = R.id.qc_tv_time;
      TextView qcTvTime = rootView.findViewById(id);
      if (qcTvTime == null) {
        break missingId;
      }

      id = R.id.qc_tv_word_left;
      TextView qcTvWordLeft = rootView.findViewById(id);
      if (qcTvWordLeft == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise this throws
      // ClassCastException.
      return new ActivityBaikeEditAchievementInfoBinding((LinearLayout) rootView, qcEtDesc,
          qcEtName, qcImgPic, qcLlTime, qcTvTime, qcTvWordLeft);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
