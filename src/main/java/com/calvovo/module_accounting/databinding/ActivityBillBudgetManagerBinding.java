/*
 * Gives typed access to the views of activity_bill_budget_manager, whose root is a LinearLayout.
 * Either inflate overload builds the layout and passes its root to bind. bind resolves each child
 * ID in order and builds the binding through the private constructor only when all are present.
 * Otherwise it throws a NullPointerException naming the first ID that was not found, so callers
 * get either a complete binding or an exception.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.BillInputKeyboardNew;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.module_accounting.R;

public final class ActivityBillBudgetManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addAccountBookBudgetLl;

  @NonNull
  public final LinearLayout addAccountBookBudgetNumLl;

  @NonNull
  public final TextView budgetAccountName;

  @NonNull
  public final TextView budgetAccountNum;

  /**
   * The same enter_number_keyboard ID is typed BillNumberInputView in the add-pocket binding but
   * BillInputKeyboardNew here. Each layout file decides which class sits behind the ID, and a
   * mismatch shows up as a ClassCastException in bind.
   */
  @NonNull
  public final BillInputKeyboardNew enterNumberKeyboard;

  @NonNull
  public final LinearLayout qcLlBudget;

  @NonNull
  public final RecyclerView qcRvBillClassify;

  /**
   * Typed as SwitchButton from the shared library package. The qc_sb_classify entry must be that
   * class or a subclass.
   */
  @NonNull
  public final SwitchButton qcSbClassify;

  @NonNull
  public final TextView qcTvBudgetText;

  private ActivityBillBudgetManagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addAccountBookBudgetLl,
      @NonNull LinearLayout addAccountBookBudgetNumLl, @NonNull TextView budgetAccountName,
      @NonNull TextView budgetAccountNum, @NonNull BillInputKeyboardNew enterNumberKeyboard,
      @NonNull LinearLayout qcLlBudget, @NonNull RecyclerView qcRvBillClassify,
      @NonNull SwitchButton qcSbClassify, @NonNull TextView qcTvBudgetText) {
    this.rootView = rootView;
    this.addAccountBookBudgetLl = addAccountBookBudgetLl;
    this.addAccountBookBudgetNumLl = addAccountBookBudgetNumLl;
    this.budgetAccountName = budgetAccountName;
    this.budgetAccountNum = budgetAccountNum;
    this.enterNumberKeyboard = enterNumberKeyboard;
    this.qcLlBudget = qcLlBudget;
    this.qcRvBillClassify = qcRvBillClassify;
    this.qcSbClassify = qcSbClassify;
    this.qcTvBudgetText = qcTvBudgetText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillBudgetManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillBudgetManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params are applied to the root without attaching it. The addView below
    // attaches it only when asked, and it throws a NullPointerException if parent is null at that
    // point.
    View root = inflater.inflate(R.layout.activity_bill_budget_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillBudgetManagerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.add_account_book_budget_ll;
      LinearLayout addAccountBookBudgetLl = rootView.findViewById(id);
      if (addAccountBookBudgetLl == null) {
        break missingId;
      }

      id = R.id.add_account_book_budget_num_ll;
      LinearLayout addAccountBookBudgetNumLl = rootView.findViewById(id);
      if (addAccountBookBudgetNumLl == null) {
        break missingId;
      }

      id = R.id.budget_account_name;
      TextView budgetAccountName = rootView.findViewById(id);
      if (budgetAccountName == null) {
        break missingId;
      }

      id = R.id.budget_account_num;
      TextView budgetAccountNum = rootView.findViewById(id);
      if (budgetAccountNum == null) {
        break missingId;
      }

      // Lookup order decides which ID the exception reports when more than one is absent. Moving a
      // block changes the message, not the outcome.
      id = R.id.enter_number_keyboard;
      BillInputKeyboardNew enterNumberKeyboard = rootView.findViewById(id);
      if (enterNumberKeyboard == null) {
        break missingId;
      }

      id = R.id.qc_ll_budget;
      LinearLayout qcLlBudget = rootView.findViewById(id);
      if (qcLlBudget == null) {
        break missingId;
      }

      id = R.id.qc_rv_bill_classify;
      RecyclerView qcRvBillClassify = rootView.findViewById(id);
      if (qcRvBillClassify == null) {
        break missingId;
      }

      id = R.id.qc_sb_classify;
      SwitchButton qcSbClassify = rootView.findViewById(id);
      if (qcSbClassify == null) {
        break missingId;
      }

      id = R.id.qc_tv_budget_text;
      TextView qcTvBudgetText = rootView.findViewById(id);
      if (qcTvBudgetText == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type fails here with a ClassCastException,
      // even when all child IDs were found.
      return new ActivityBillBudgetManagerBinding((LinearLayout) rootView, addAccountBookBudgetLl,
          addAccountBookBudgetNumLl, budgetAccountName, budgetAccountNum, enterNumberKeyboard,
          qcLlBudget, qcRvBillClassify, qcSbClassify, qcTvBudgetText);
    }
    // This is reached only by breaking out of the labeled block, so id holds the first failed ID,
    // which getResourceName turns into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
