/*
 * Holds typed references to the views of the activity_bill_add_pocket layout, so callers can reach
 * them without doing their own lookups. Both inflate overloads create the layout and pass its root
 * to bind. bind resolves every child ID in a fixed order and calls the private constructor only
 * after each one is found. If any ID is missing, the lookup stops with a NullPointerException
 * naming that resource, so a returned binding never has a null field. getRoot returns the
 * top-level RelativeLayout that the caller places on screen.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.widget.BillNumberInputView;

/**
 * The private constructor means instances come only from bind. Because every field is final, a
 * binding keeps pointing at the views it found, even if the hierarchy is later changed.
 */
public final class ActivityBillAddPocketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bankTouch;

  @NonNull
  public final View blank;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final BillNumberInputView enterNumberKeyboard;

  @NonNull
  public final ImageView goToChooseBank;

  @NonNull
  public final ImageView goToScanNum;

  @NonNull
  public final FrameLayout keyboardLayout;

  @NonNull
  public final TextView walletBankChoose;

  @NonNull
  public final ImageView walletBankImg;

  @NonNull
  public final TextView walletBankName;

  @NonNull
  public final TextView walletBankNum;

  @NonNull
  public final TextView walletBudget;

  @NonNull
  public final TextView walletBudgetTxt;

  @NonNull
  public final TextView walletName;

  @NonNull
  public final EditText walletNameEnter;

  @NonNull
  public final TextView walletNameNum;

  @NonNull
  public final EditText walletNum;

  @NonNull
  public final ImageView walletTypeImg;

  @NonNull
  public final TextView walletTypeName;

  /**
   * The arguments arrive in field order, already found by bind. The constructor does no checks of
   * its own and relies on bind having tested every argument for null.
   */
  private ActivityBillAddPocketBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bankTouch, @NonNull View blank, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3,
      @NonNull BillNumberInputView enterNumberKeyboard, @NonNull ImageView goToChooseBank,
      @NonNull ImageView goToScanNum, @NonNull FrameLayout keyboardLayout,
      @NonNull TextView walletBankChoose, @NonNull ImageView walletBankImg,
      @NonNull TextView walletBankName, @NonNull TextView walletBankNum,
      @NonNull TextView walletBudget, @NonNull TextView walletBudgetTxt,
      @NonNull TextView walletName, @NonNull EditText walletNameEnter,
      @NonNull TextView walletNameNum, @NonNull EditText walletNum,
      @NonNull ImageView walletTypeImg, @NonNull TextView walletTypeName) {
    this.rootView = rootView;
    this.bankTouch = bankTouch;
    this.blank = blank;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.enterNumberKeyboard = enterNumberKeyboard;
    this.goToChooseBank = goToChooseBank;
    this.goToScanNum = goToScanNum;
    this.keyboardLayout = keyboardLayout;
    this.walletBankChoose = walletBankChoose;
    this.walletBankImg = walletBankImg;
    this.walletBankName = walletBankName;
    this.walletBankNum = walletBankNum;
    this.walletBudget = walletBudget;
    this.walletBudgetTxt = walletBudgetTxt;
    this.walletName = walletName;
    this.walletNameEnter = walletNameEnter;
    this.walletNameNum = walletNameNum;
    this.walletNum = walletNum;
    this.walletTypeImg = walletTypeImg;
    this.walletTypeName = walletTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillAddPocketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. Layout parameters on the root element are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillAddPocketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit that container, while false
    // stops it from attaching here. The explicit addView below does the attaching, and bind
    // receives the same root either way. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_bill_add_pocket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillAddPocketBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.bank_touch;
      // findViewById searches rootView and its descendants. If an ID appears more than once in the
      // layout, whichever match the search reaches first is bound.
      RelativeLayout bankTouch = rootView.findViewById(id);
      if (bankTouch == null) {
        break missingId;
      }

      id = R.id.blank;
      View blank = rootView.findViewById(id);
      if (blank == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.enter_number_keyboard;
      BillNumberInputView enterNumberKeyboard = rootView.findViewById(id);
      if (enterNumberKeyboard == null) {
        break missingId;
      }

      id = R.id.go_to_choose_bank;
      ImageView goToChooseBank = rootView.findViewById(id);
      if (goToChooseBank == null) {
        break missingId;
      }

      id = R.id.go_to_scan_num;
      ImageView goToScanNum = rootView.findViewById(id);
      if (goToScanNum == null) {
        break missingId;
      }

      id = R.id.keyboard_layout;
      FrameLayout keyboardLayout = rootView.findViewById(id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.wallet_bank_choose;
      TextView walletBankChoose = rootView.findViewById(id);
      if (walletBankChoose == null) {
        break missingId;
      }

      id = R.id.wallet_bank_img;
      ImageView walletBankImg = rootView.findViewById(id);
      if (walletBankImg == null) {
        break missingId;
      }

      id = R.id.wallet_bank_name;
      TextView walletBankName = rootView.findViewById(id);
      if (walletBankName == null) {
        break missingId;
      }

      id = R.id.wallet_bank_num;
      TextView walletBankNum = rootView.findViewById(id);
      if (walletBankNum == null) {
        break missingId;
      }

      id = R.id.wallet_budget;
      TextView walletBudget = rootView.findViewById(id);
      if (walletBudget == null) {
        break missingId;
      }

      id = R.id.wallet_budget_txt;
      TextView walletBudgetTxt = rootView.findViewById(id);
      if (walletBudgetTxt == null) {
        break missingId;
      }

      id = R.id.wallet_name;
      TextView walletName = rootView.findViewById(id);
      if (walletName == null) {
        break missingId;
      }

      id = R.id.wallet_name_enter;
      EditText walletNameEnter = rootView.findViewById(id);
      if (walletNameEnter == null) {
        break missingId;
      }

      id = R.id.wallet_name_num;
      TextView walletNameNum = rootView.findViewById(id);
      if (walletNameNum == null) {
        break missingId;
      }

      id = R.id.wallet_num;
      EditText walletNum = rootView.findViewById(id);
      if (walletNum == null) {
        break missingId;
      }

      id = R.id.wallet_type_img;
      ImageView walletTypeImg = rootView.findViewById(id);
      if (walletTypeImg == null) {
        break missingId;
      }

      id = R.id.wallet_type_name;
      TextView walletTypeName = rootView.findViewById(id);
      if (walletTypeName == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout. A root of another type that still
      // holds every ID fails here with a ClassCastException, not with the missing-view message.
      return new ActivityBillAddPocketBinding((RelativeLayout) rootView, bankTouch, blank, divider1,
          divider2, divider3, enterNumberKeyboard, goToChooseBank, goToScanNum, keyboardLayout,
          walletBankChoose, walletBankImg, walletBankName, walletBankNum, walletBudget,
          walletBudgetTxt, walletName, walletNameEnter, walletNameNum, walletNum, walletTypeImg,
          walletTypeName);
    }
    // Control reaches this point only through a break, so id still holds the first ID that failed.
    // getResourceName turns that number into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null spares callers a null check on the result. bind either
    // returns a complete binding or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
