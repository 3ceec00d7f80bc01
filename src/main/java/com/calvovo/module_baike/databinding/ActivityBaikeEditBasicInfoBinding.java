/*
 * Binds the fourteen views of the basic-info editing layout to typed fields: text fields, a photo
 * image, birthday and birthplace rows, a radio group and two text views. inflate creates the
 * layout and hands it to bind. bind looks up each view by id in a fixed order and either returns a
 * binding holding all of them or throws a NullPointerException naming the first id it could not
 * find. Once built, the binding's fields are final, and getRoot returns the root LinearLayout.
 */
package com.calvovo.module_baike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_baike.R;

public final class ActivityBaikeEditBasicInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn0;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final EditText qcEtDesc;

  @NonNull
  public final EditText qcEtEmail;

  @NonNull
  public final EditText qcEtName;

  @NonNull
  public final EditText qcEtNickname;

  @NonNull
  public final EditText qcEtPhone;

  @NonNull
  public final ImageView qcImgPic;

  @NonNull
  public final LinearLayout qcLlBirthday;

  @NonNull
  public final LinearLayout qcLlBirthplace;

  @NonNull
  public final TextView qcTvBirthday;

  @NonNull
  public final TextView qcTvBirthplace;

  @NonNull
  public final TextView qcTvWordLeft;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Private, so instances come only from bind, which supplies every view after confirming none is
   * null.
   */
  private ActivityBaikeEditBasicInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView btn0,
      @NonNull TextView btn2, @NonNull EditText qcEtDesc, @NonNull EditText qcEtEmail,
      @NonNull EditText qcEtName, @NonNull EditText qcEtNickname, @NonNull EditText qcEtPhone,
      @NonNull ImageView qcImgPic, @NonNull LinearLayout qcLlBirthday,
      @NonNull LinearLayout qcLlBirthplace, @NonNull TextView qcTvBirthday,
      @NonNull TextView qcTvBirthplace, @NonNull TextView qcTvWordLeft,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn2 = btn2;
    this.qcEtDesc = qcEtDesc;
    this.qcEtEmail = qcEtEmail;
    this.qcEtName = qcEtName;
    this.qcEtNickname = qcEtNickname;
    this.qcEtPhone = qcEtPhone;
    this.qcImgPic = qcImgPic;
    this.qcLlBirthday = qcLlBirthday;
    this.qcLlBirthplace = qcLlBirthplace;
    this.qcTvBirthday = qcTvBirthday;
    this.qcTvBirthplace = qcTvBirthplace;
    this.qcTvWordLeft = qcTvWordLeft;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaikeEditBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and does not attach, leaving the view
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaikeEditBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater never attaches and parent, if given, only
    // supplies layout parameters. addView below attaches when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_baike_edit_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaikeEditBasicInfoBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that when a lookup fails and breaks out of the
    // block it names the missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the exception names the first
      // one reached, here btn_0.
      id = R.id.btn_0;
      TextView btn0 = rootView.findViewById(id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      TextView btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.qc_et_desc;
      EditText qcEtDesc = rootView.findViewById(id);
      if (qcEtDesc == null) {
        break missingId;
      }

      id = R.id.qc_et_email;
      EditText qcEtEmail = rootView.findViewById(id);
      if (qcEtEmail == null) {
        break missingId;
      }

      id = R.id.qc_et_name;
      EditText qcEtName = rootView.findViewById(id);
      if (qcEtName == null) {
        break missingId;
      }

      id = R.id.qc_et_nickname;
      EditText qcEtNickname = rootView.findViewById(id);
      if (qcEtNickname == null) {
        break missingId;
      }

      id = R.id.qc_et_phone;
      EditText qcEtPhone = rootView.findViewById(id);
      if (qcEtPhone == null) {
        break missingId;
      }

      id = R.id.qc_img_pic;
      ImageView qcImgPic = rootView.findViewById(id);
      if (qcImgPic == null) {
        break missingId;
      }

      id = R.id.qc_ll_birthday;
      LinearLayout qcLlBirthday = rootView.findViewById(id);
      if (qcLlBirthday == null) {
        break missingId;
      }

      id = R.id.qc_ll_birthplace;
      LinearLayout qcLlBirthplace = rootView.findViewById(id);
      if (qcLlBirthplace == null) {
        break missingId;
      }

      id = R.id.qc_tv_birthday;
      TextView qcTvBirthday = rootView.findViewById(id);
      if (qcTvBirthday == null) {
        break missingId;
      }

      id = R.id.qc_tv_birthplace;
      TextView qcTvBirthplace = rootView.findViewById(id);
      if (qcTvBirthplace == null) {
        break missingId;
      }

      id = R.id.qc_tv_word_left;
      TextView qcTvWordLeft = rootView.findViewById(id);
      if (qcTvWordLeft == null) {
        break missingId;
      }

      // Last check; passing it means all fourteen views were found.
      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, matching the root field's type.
      return new ActivityBaikeEditBasicInfoBinding((LinearLayout) rootView, btn0, btn2, qcEtDesc,
          qcEtEmail, qcEtName, qcEtNickname, qcEtPhone, qcImgPic, qcLlBirthday, qcLlBirthplace,
          qcTvBirthday, qcTvBirthplace, qcTvWordLeft, radioGroup);
    }
    // Reached only via break; getResourceName gives the package:type/entry form of the id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
