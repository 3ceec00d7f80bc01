/*
 * Gives typed access to the twelve views of the activity_bill_settings layout, whose root is a
 * RelativeLayout. The inflate overloads inflate that layout and feed its root to bind; bind can
 * also be called on a view that was already inflated. bind resolves each id in a fixed order,
 * stops at the first one not found under the root and throws with that id's name, so a returned
 * binding never holds a null field. The id line maps to a LinearLayout here, while
 * ActivityBillRecyclebinBinding binds the same id as a plain View.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class ActivityBillSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout accountBookManageLayout;

  @NonNull
  public final TextView accountBookManageTxt;

  @NonNull
  public final RelativeLayout accountBookRemindLayout;

  @NonNull
  public final RelativeLayout accountBookRemindRemind;

  @NonNull
  public final TextView accountBookRemindSub;

  @NonNull
  public final TextView accountBookRemindTxt;

  @NonNull
  public final ImageView goToChooseTime;

  @NonNull
  public final ImageView goToManage;

  /**
   * Typed as LinearLayout because bind assigns the view found under R.id.line to that type.
   */
  @NonNull
  public final LinearLayout line;

  @NonNull
  public final TextView remindTime;

  @NonNull
  public final TextView remindTimeTxt;

  @NonNull
  public final TextView switchButton;

  private ActivityBillSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout accountBookManageLayout, @NonNull TextView accountBookManageTxt,
      @NonNull RelativeLayout accountBookRemindLayout,
      @NonNull RelativeLayout accountBookRemindRemind, @NonNull TextView accountBookRemindSub,
      @NonNull TextView accountBookRemindTxt, @NonNull ImageView goToChooseTime,
      @NonNull ImageView goToManage, @NonNull LinearLayout line, @NonNull TextView remindTime,
      @NonNull TextView remindTimeTxt, @NonNull TextView switchButton) {
    this.rootView = rootView;
    this.accountBookManageLayout = accountBookManageLayout;
    this.accountBookManageTxt = accountBookManageTxt;
    this.accountBookRemindLayout = accountBookRemindLayout;
    this.accountBookRemindRemind = accountBookRemindRemind;
    this.accountBookRemindSub = accountBookRemindSub;
    this.accountBookRemindTxt = accountBookRemindTxt;
    this.goToChooseTime = goToChooseTime;
    this.goToManage = goToManage;
    this.line = line;
    this.remindTime = remindTime;
    this.remindTimeTxt = remindTimeTxt;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received as its root.
    return rootView;
  }

  @NonNull
  public static ActivityBillSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached, so the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the RelativeLayout root instead of the parent;
    // attaching happens afterwards by hand, which is why parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bill_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // The twelve lookups run in declaration order; when all are present the block falls through
      // to the constructor, otherwise id holds the first absent one, for example R.id.go_to_manage
      // if only the seven views before it exist.
      id = R.id.account_book_manage_layout;
      RelativeLayout accountBookManageLayout = rootView.findViewById(id);
      if (accountBookManageLayout == null) {
        break missingId;
      }

      id = R.id.account_book_manage_txt;
      TextView accountBookManageTxt = rootView.findViewById(id);
      if (accountBookManageTxt == null) {
        break missingId;
      }

      id = R.id.account_book_remind_layout;
      RelativeLayout accountBookRemindLayout = rootView.findViewById(id);
      if (accountBookRemindLayout == null) {
        break missingId;
      }

      id = R.id.account_book_remind_remind;
      RelativeLayout accountBookRemindRemind = rootView.findViewById(id);
      if (accountBookRemindRemind == null) {
        break missingId;
      }

      id = R.id.account_book_remind_sub;
      TextView accountBookRemindSub = rootView.findViewById(id);
      if (accountBookRemindSub == null) {
        break missingId;
      }

      id = R.id.account_book_remind_txt;
      TextView accountBookRemindTxt = rootView.findViewById(id);
      if (accountBookRemindTxt == null) {
        break missingId;
      }

      id = R.id.go_to_choose_time;
      ImageView goToChooseTime = rootView.findViewById(id);
      if (goToChooseTime == null) {
        break missingId;
      }

      id = R.id.go_to_manage;
      ImageView goToManage = rootView.findViewById(id);
      if (goToManage == null) {
        break missingId;
      }

      id = R.id.line;
      // findViewById is generic, so a view with this id that is not a LinearLayout throws
      // ClassCastException on this assignment instead of reaching the missing-view path.
      LinearLayout line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.remind_time;
      TextView remindTime = rootView.findViewById(id);
      if (remindTime == null) {
        break missingId;
      }

      id = R.id.remind_time_txt;
      TextView remindTimeTxt = rootView.findViewById(id);
      if (remindTimeTxt == null) {
        break missingId;
      }

      id = R.id.switch_button;
      TextView switchButton = rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, matching the type getRoot returns.
      return new ActivityBillSettingsBinding((RelativeLayout) rootView, accountBookManageLayout,
          accountBookManageTxt, accountBookRemindLayout, accountBookRemindRemind,
          accountBookRemindSub, accountBookRemindTxt, goToChooseTime, goToManage, line, remindTime,
          remindTimeTxt, switchButton);
    }
    // The numeric id is turned into its full resource name, so the exception message names the
    // missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
