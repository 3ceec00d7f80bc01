/*
 * Binds the dialog_tomoto_setting layout, whose LinearLayout root holds close and confirm texts, a
 * title container, a SwitchButton, and title, rest and tomoto texts. inflate builds the tree, and
 * bind resolves seven views by ID. weeldialogLinear is not looked up but set to the root itself.
 * The private constructor receives the root twice, once as rootView and once as weeldialogLinear,
 * so getRoot() and weeldialogLinear refer to the same object.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_fouces.R;

public final class DialogTomotoSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeIv;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final SwitchButton sbSwitch1;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvRestNum;

  @NonNull
  public final TextView tvTomotoNum;

  @NonNull
  public final LinearLayout weeldialogLinear;

  /**
   * The parameter sbSwitch1b is stored in the field sbSwitch1. Callers only ever reach this
   * constructor through bind.
   */
  private DialogTomotoSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView closeIv,
      @NonNull TextView confirm, @NonNull RelativeLayout llTitle,
      @NonNull SwitchButton sbSwitch1b, @NonNull TextView titleText, @NonNull TextView tvRestNum,
      @NonNull TextView tvTomotoNum, @NonNull LinearLayout weeldialogLinear) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirm = confirm;
    this.llTitle = llTitle;
    this.sbSwitch1 = sbSwitch1b;
    this.titleText = titleText;
    this.tvRestNum = tvRestNum;
    this.tvTomotoNum = tvTomotoNum;
    this.weeldialogLinear = weeldialogLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTomotoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTomotoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The explicit addView below attaches the root when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tomoto_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTomotoSettingBinding bind(@NonNull View rootView) {
    int id;
    // id records each ID before its lookup, so a break leaves it on the first absent view for the
    // error message.
    missingId: {
      id = R.id.close_iv;
      TextView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.sb_switch1;
      // The view under sb_switch1 must be a SwitchButton, or the implicit cast throws a
      // ClassCastException before the null check runs.
      SwitchButton sbSwitch1b = rootView.findViewById(id);
      if (sbSwitch1b == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_rest_num;
      TextView tvRestNum = rootView.findViewById(id);
      if (tvRestNum == null) {
        break missingId;
      }

      id = R.id.tv_tomoto_num;
      TextView tvTomotoNum = rootView.findViewById(id);
      if (tvTomotoNum == null) {
        break missingId;
      }

      // The root needs no lookup or null check, because it is the view passed in. If it is not a
      // LinearLayout, this cast throws a ClassCastException.
      LinearLayout weeldialogLinear = (LinearLayout) rootView;

      return new DialogTomotoSettingBinding((LinearLayout) rootView, closeIv, confirm, llTitle,
          sbSwitch1b, titleText, tvRestNum, tvTomotoNum, weeldialogLinear);
    }
    // Only a break reaches this line. getResourceName turns the recorded ID into its resource name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
