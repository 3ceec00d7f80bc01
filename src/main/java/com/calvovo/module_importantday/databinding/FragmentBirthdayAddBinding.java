/*
 * Wraps the views of the inflated fragment_birthday_add layout in one object, so callers reach
 * each widget through a typed final field instead of searching by id. Both inflate overloads
 * produce the root view and pass it to bind. bind looks up twenty child ids in a fixed order and
 * hands the results to the private constructor, so bind is the only way to get an instance. A
 * binding therefore either holds every widget or is never created, because the first missing id
 * stops construction with an exception that names it.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.DragViewGroup;
import com.calvovo.lib_qccommon.widget.PLEditText;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_importantday.R;

public final class FragmentBirthdayAddBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the view it is given to RelativeLayout, so it must be one,
   * or a ClassCastException is thrown instead of a binding being returned.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView closeIv;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView imLuar;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final LinearLayout llRelation;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final DragViewGroup mDragViewGroup;

  @NonNull
  public final PLEditText qcEtRemark;

  @NonNull
  public final SwitchButton qcImgImportantSwitch;

  @NonNull
  public final TextView qcImgOk;

  @NonNull
  public final NestedScrollView qcSv;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvBirthDay;

  @NonNull
  public final TextView tvBirthDayRemind;

  @NonNull
  public final EditText tvPhone;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvRepeate;

  @NonNull
  public final TextView tvTextcount;

  /**
   * Private, so instances come only from bind after every argument has passed its null check; the
   * constructor itself only stores the references.
   */
  private FragmentBirthdayAddBinding(@NonNull RelativeLayout rootView, @NonNull TextView closeIv,
      @NonNull EditText etName, @NonNull ImageView imLuar, @NonNull ImageView ivHead,
      @NonNull ImageView ivPhone, @NonNull LinearLayout llRelation, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout llTitle, @NonNull DragViewGroup mDragViewGroup,
      @NonNull PLEditText qcEtRemark, @NonNull SwitchButton qcImgImportantSwitch,
      @NonNull TextView qcImgOk, @NonNull NestedScrollView qcSv, @NonNull TextView titleText,
      @NonNull TextView tvBirthDay, @NonNull TextView tvBirthDayRemind, @NonNull EditText tvPhone,
      @NonNull TextView tvRelation, @NonNull TextView tvRepeate, @NonNull TextView tvTextcount) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.etName = etName;
    this.imLuar = imLuar;
    this.ivHead = ivHead;
    this.ivPhone = ivPhone;
    this.llRelation = llRelation;
    this.llRoot = llRoot;
    this.llTitle = llTitle;
    this.mDragViewGroup = mDragViewGroup;
    this.qcEtRemark = qcEtRemark;
    this.qcImgImportantSwitch = qcImgImportantSwitch;
    this.qcImgOk = qcImgOk;
    this.qcSv = qcSv;
    this.titleText = titleText;
    this.tvBirthDay = tvBirthDay;
    this.tvBirthDayRemind = tvBirthDayRemind;
    this.tvPhone = tvPhone;
    this.tvRelation = tvRelation;
    this.tvRepeate = tvRepeate;
    this.tvTextcount = tvTextcount;
  }

  /**
   * Returns the exact view that was passed to bind, typed as RelativeLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root is inflated without a container and stays
   * detached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentBirthdayAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBirthdayAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the inflater returns the
    // layout's own root rather than the parent, and that root is what bind needs. A non-null
    // parent still supplies layout parameters for it.
    View root = inflater.inflate(R.layout.fragment_birthday_add, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The one-argument overload passes null with false and never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants. The lookups run in field-declaration
   * order, so if both et_name and tv_phone are absent, the exception names et_name, the first one
   * reached.
   */
  @NonNull
  public static FragmentBirthdayAddBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.close_iv;
      // findViewById takes its return type from the local variable, so a view with this id but of
      // another class fails here with ClassCastException, not the NullPointerException below.
      TextView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.im_luar;
      ImageView imLuar = rootView.findViewById(id);
      if (imLuar == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ll_relation;
      LinearLayout llRelation = rootView.findViewById(id);
      if (llRelation == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.mDragViewGroup;
      DragViewGroup mDragViewGroup = rootView.findViewById(id);
      if (mDragViewGroup == null) {
        break missingId;
      }

      id = R.id.qc_et_remark;
      PLEditText qcEtRemark = rootView.findViewById(id);
      if (qcEtRemark == null) {
        break missingId;
      }

      id = R.id.qc_img_important_switch;
      SwitchButton qcImgImportantSwitch = rootView.findViewById(id);
      if (qcImgImportantSwitch == null) {
        break missingId;
      }

      id = R.id.qc_img_ok;
      TextView qcImgOk = rootView.findViewById(id);
      if (qcImgOk == null) {
        break missingId;
      }

      id = R.id.qc_sv;
      NestedScrollView qcSv = rootView.findViewById(id);
      if (qcSv == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_birth_day;
      TextView tvBirthDay = rootView.findViewById(id);
      if (tvBirthDay == null) {
        break missingId;
      }

      id = R.id.tv_birth_day_remind;
      TextView tvBirthDayRemind = rootView.findViewById(id);
      if (tvBirthDayRemind == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      EditText tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_relation;
      TextView tvRelation = rootView.findViewById(id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tv_repeate;
      TextView tvRepeate = rootView.findViewById(id);
      if (tvRepeate == null) {
        break missingId;
      }

      id = R.id.tv_textcount;
      TextView tvTextcount = rootView.findViewById(id);
      if (tvTextcount == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view. The root cast comes last, so a root of
      // the wrong type is detected only after every child was found.
      return new FragmentBirthdayAddBinding((RelativeLayout) rootView, closeIv, etName, imLuar,
          ivHead, ivPhone, llRelation, llRoot, llTitle, mDragViewGroup, qcEtRemark,
          qcImgImportantSwitch, qcImgOk, qcSv, titleText, tvBirthDay, tvBirthDayRemind, tvPhone,
          tvRelation, tvRepeate, tvTextcount);
    }
    // id still holds the failing lookup. getResourceName gives its full package:type/entry name,
    // so the message shows the id's name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
