/*
 * Wraps one inflated bill-input keypad layout and hands out its views as typed final fields: a
 * LinearLayout root and twenty-three required child views. Callers either inflate the layout
 * through one of the two inflate methods or pass an existing root straight to bind. Both paths end
 * in bind, which looks up every id in a fixed order. It then either builds the instance through
 * the private constructor or throws, naming the first id it could not find. Once built, the object
 * only holds references and does no work of its own.
 */
package com.calvovo.module_accounting.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class LayoutBillInputKeyboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etInput;

  @NonNull
  public final EditText etPurpose;

  @NonNull
  public final ImageView imvDelete;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final LinearLayout llAddContainer;

  @NonNull
  public final TextView tvAddition;

  @NonNull
  public final RelativeLayout tvDate;

  @NonNull
  public final ImageView tvDateImg;

  @NonNull
  public final TextView tvDateTxt;

  @NonNull
  public final TextView tvDecimal;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvNum0;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum2;

  @NonNull
  public final TextView tvNum3;

  @NonNull
  public final TextView tvNum4;

  @NonNull
  public final TextView tvNum5;

  @NonNull
  public final TextView tvNum6;

  @NonNull
  public final TextView tvNum7;

  @NonNull
  public final TextView tvNum8;

  @NonNull
  public final TextView tvNum9;

  @NonNull
  public final TextView tvSubtraction;

  @NonNull
  public final TextView walletTv;

  /**
   * Private, so bind is the only way to get an instance, and its null checks guarantee that every
   * field here is non-null.
   */
  private LayoutBillInputKeyboardBinding(@NonNull LinearLayout rootView, @NonNull TextView etInput,
      @NonNull EditText etPurpose, @NonNull ImageView imvDelete, @NonNull ImageView ivTakePhoto,
      @NonNull LinearLayout llAddContainer, @NonNull TextView tvAddition,
      @NonNull RelativeLayout tvDate, @NonNull ImageView tvDateImg, @NonNull TextView tvDateTxt,
      @NonNull TextView tvDecimal, @NonNull TextView tvFinish, @NonNull TextView tvNum0,
      @NonNull TextView tvNum1, @NonNull TextView tvNum2, @NonNull TextView tvNum3,
      @NonNull TextView tvNum4, @NonNull TextView tvNum5, @NonNull TextView tvNum6,
      @NonNull TextView tvNum7, @NonNull TextView tvNum8, @NonNull TextView tvNum9,
      @NonNull TextView tvSubtraction, @NonNull TextView walletTv) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.etPurpose = etPurpose;
    this.imvDelete = imvDelete;
    this.ivTakePhoto = ivTakePhoto;
    this.llAddContainer = llAddContainer;
    this.tvAddition = tvAddition;
    this.tvDate = tvDate;
    this.tvDateImg = tvDateImg;
    this.tvDateTxt = tvDateTxt;
    this.tvDecimal = tvDecimal;
    this.tvFinish = tvFinish;
    this.tvNum0 = tvNum0;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvNum3 = tvNum3;
    this.tvNum4 = tvNum4;
    this.tvNum5 = tvNum5;
    this.tvNum6 = tvNum6;
    this.tvNum7 = tvNum7;
    this.tvNum8 = tvNum8;
    this.tvNum9 = tvNum9;
    this.tvSubtraction = tvSubtraction;
    this.walletTv = walletTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBillInputKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so the root's
    // layout_ attributes in the XML have no effect until the caller attaches the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBillInputKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root gets LayoutParams of the parent's type. Attaching is
    // held back here because inflate would then return the parent, and bind needs the keypad root
    // itself.
    View root = inflater.inflate(R.layout.layout_bill_input_keyboard, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws a
      // NullPointerException after inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBillInputKeyboardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // A break from any failed lookup skips the constructor call and lands on the throw below, with
    // id still holding the value of the lookup that failed.
    missingId: {
      id = R.id.et_input;
      // findViewById checks rootView itself and then searches its whole subtree, so a view nested
      // several layouts deep still counts as found.
      TextView etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.et_purpose;
      EditText etPurpose = rootView.findViewById(id);
      if (etPurpose == null) {
        break missingId;
      }

      id = R.id.imv_delete;
      ImageView imvDelete = rootView.findViewById(id);
      if (imvDelete == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView ivTakePhoto = rootView.findViewById(id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.ll_add_container;
      LinearLayout llAddContainer = rootView.findViewById(id);
      if (llAddContainer == null) {
        break missingId;
      }

      id = R.id.tv_addition;
      TextView tvAddition = rootView.findViewById(id);
      if (tvAddition == null) {
        break missingId;
      }

      id = R.id.tv_date;
      RelativeLayout tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_img;
      ImageView tvDateImg = rootView.findViewById(id);
      if (tvDateImg == null) {
        break missingId;
      }

      id = R.id.tv_date_txt;
      TextView tvDateTxt = rootView.findViewById(id);
      if (tvDateTxt == null) {
        break missingId;
      }

      id = R.id.tv_decimal;
      TextView tvDecimal = rootView.findViewById(id);
      if (tvDecimal == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_num_0;
      // The ten digit keys are fetched in order from 0 to 9. For example, if tv_num_5 is absent,
      // the lookups through tv_num_4 pass and the message names tv_num_5, even when later ids are
      // also missing.
      TextView tvNum0 = rootView.findViewById(id);
      if (tvNum0 == null) {
        break missingId;
      }

      id = R.id.tv_num_1;
      TextView tvNum1 = rootView.findViewById(id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.tv_num_2;
      TextView tvNum2 = rootView.findViewById(id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = R.id.tv_num_3;
      TextView tvNum3 = rootView.findViewById(id);
      if (tvNum3 == null) {
        break missingId;
      }

      id = R.id.tv_num_4;
      TextView tvNum4 = rootView.findViewById(id);
      if (tvNum4 == null) {
        break missingId;
      }

      id = R.id.tv_num_5;
      TextView tvNum5 = rootView.findViewById(id);
      if (tvNum5 == null) {
        break missingId;
      }

      id = R.id.tv_num_6;
      TextView tvNum6 = rootView.findViewById(id);
      if (tvNum6 == null) {
        break missingId;
      }

      id = R.id.tv_num_7;
      TextView tvNum7 = rootView.findViewById(id);
      if (tvNum7 == null) {
        break missingId;
      }

      id = R.id.tv_num_8;
      TextView tvNum8 = rootView.findViewById(id);
      if (tvNum8 == null) {
        break missingId;
      }

      id = R.id.tv_num_9;
      TextView tvNum9 = rootView.findViewById(id);
      if (tvNum9 == null) {
        break missingId;
      }

      id = R.id.tv_subtraction;
      TextView tvSubtraction = rootView.findViewById(id);
      if (tvSubtraction == null) {
        break missingId;
      }

      id = R.id.wallet_tv;
      TextView walletTv = rootView.findViewById(id);
      if (walletTv == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed; the cast throws ClassCastException if
      // the root passed in is not a LinearLayout.
      return new LayoutBillInputKeyboardBinding((LinearLayout) rootView, etInput, etPurpose,
          imvDelete, ivTakePhoto, llAddContainer, tvAddition, tvDate, tvDateImg, tvDateTxt,
          tvDecimal, tvFinish, tvNum0, tvNum1, tvNum2, tvNum3, tvNum4, tvNum5, tvNum6, tvNum7,
          tvNum8, tvNum9, tvSubtraction, walletTv);
    }
    // getResourceName turns the int into a name of the form package:id/entry. It would itself
    // throw Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here, at bind time, instead of producing an
    // instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
