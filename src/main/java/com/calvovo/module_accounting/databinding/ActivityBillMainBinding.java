/*
 * Binds the main bill screen's layout: a FrameLayout root plus twenty-two required children,
 * including a BillInputKeyboard, an EditText, a CusEventLayout, a DragParentFrameLayout, a
 * CustomRecyclerView and a plain RecyclerView. inflate builds the tree and passes it to bind. bind
 * looks up every ID in the same order as the constructor's parameters and stops at the first one
 * missing, so a binding exists only when all twenty-two views were found. Fields are final, and
 * the root is exposed through getRoot with its FrameLayout type kept.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.CustomRecyclerView;
import com.calvovo.lib_qccommon.widget.cuseventlayout.CusEventLayout;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.module_accounting.R;
import com.calvovo.module_accounting.widget.BillInputKeyboard;

public final class ActivityBillMainBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as FrameLayout, so callers avoid a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout baseTitleBar;

  @NonNull
  public final ImageView billAdd;

  @NonNull
  public final BillInputKeyboard billInputKeyboard;

  @NonNull
  public final CusEventLayout cusEventLayout;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RelativeLayout flEditContainer;

  @NonNull
  public final DragParentFrameLayout flGridParent;

  @NonNull
  public final ImageView imvBackButton;

  @NonNull
  public final ImageView imvRemindButton;

  @NonNull
  public final LinearLayout llExpend;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llIncome;

  @NonNull
  public final LinearLayout llShowContainer;

  @NonNull
  public final LinearLayout llSurplus;

  @NonNull
  public final LinearLayout qcLl;

  @NonNull
  public final CustomRecyclerView rvBillList;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvBudget;

  @NonNull
  public final TextView tvExpense;

  @NonNull
  public final TextView tvIncoming;

  @NonNull
  public final TextView tvShowDate;

  @NonNull
  public final TextView tvSurplus;

  /**
   * Private, so bind is the only way in. Parameters are passed by position, and seven share the
   * type LinearLayout, five TextView and three ImageView. Reordering them here or in the call at
   * the end of bind would still compile, but would store the wrong view in a field.
   */
  private ActivityBillMainBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout baseTitleBar, @NonNull ImageView billAdd,
      @NonNull BillInputKeyboard billInputKeyboard, @NonNull CusEventLayout cusEventLayout,
      @NonNull EditText etInput, @NonNull RelativeLayout flEditContainer,
      @NonNull DragParentFrameLayout flGridParent, @NonNull ImageView imvBackButton,
      @NonNull ImageView imvRemindButton, @NonNull LinearLayout llExpend,
      @NonNull LinearLayout llHistory, @NonNull LinearLayout llIncome,
      @NonNull LinearLayout llShowContainer, @NonNull LinearLayout llSurplus,
      @NonNull LinearLayout qcLl, @NonNull CustomRecyclerView rvBillList,
      @NonNull RecyclerView rvHistory, @NonNull TextView tvBudget, @NonNull TextView tvExpense,
      @NonNull TextView tvIncoming, @NonNull TextView tvShowDate, @NonNull TextView tvSurplus) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.billAdd = billAdd;
    this.billInputKeyboard = billInputKeyboard;
    this.cusEventLayout = cusEventLayout;
    this.etInput = etInput;
    this.flEditContainer = flEditContainer;
    this.flGridParent = flGridParent;
    this.imvBackButton = imvBackButton;
    this.imvRemindButton = imvRemindButton;
    this.llExpend = llExpend;
    this.llHistory = llHistory;
    this.llIncome = llIncome;
    this.llShowContainer = llShowContainer;
    this.llSurplus = llSurplus;
    this.qcLl = qcLl;
    this.rvBillList = rvBillList;
    this.rvHistory = rvHistory;
    this.tvBudget = tvBudget;
    this.tvExpense = tvExpense;
    this.tvIncoming = tvIncoming;
    this.tvShowDate = tvShowDate;
    this.tvSurplus = tvSurplus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root has no parent and no layout parameters
    // inherited from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the call returns the layout root rather than the parent; a
    // non-null parent only provides layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_bill_main, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the twenty-two children beneath rootView in a fixed order; findViewById also matches
   * rootView itself, and the first ID not found decides the exception message.
   */
  @NonNull
  public static ActivityBillMainBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing ID is reported.
    int id;
    // id is set before each lookup, so a break carries the failing ID out of the block. Example:
    // with base_titleBar, bill_add and bill_input_keyboard present but cus_event_layout absent,
    // the break leaves id at R.id.cus_event_layout and the lookups after it never run.
    missingId: {
      id = R.id.base_titleBar;
      LinearLayout baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.bill_add;
      ImageView billAdd = rootView.findViewById(id);
      if (billAdd == null) {
        break missingId;
      }

      id = R.id.bill_input_keyboard;
      BillInputKeyboard billInputKeyboard = rootView.findViewById(id);
      if (billInputKeyboard == null) {
        break missingId;
      }

      id = R.id.cus_event_layout;
      CusEventLayout cusEventLayout = rootView.findViewById(id);
      if (cusEventLayout == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_edit_container;
      RelativeLayout flEditContainer = rootView.findViewById(id);
      if (flEditContainer == null) {
        break missingId;
      }

      id = R.id.fl_grid_parent;
      DragParentFrameLayout flGridParent = rootView.findViewById(id);
      if (flGridParent == null) {
        break missingId;
      }

      id = R.id.imv_back_button;
      ImageView imvBackButton = rootView.findViewById(id);
      if (imvBackButton == null) {
        break missingId;
      }

      id = R.id.imv_remind_button;
      ImageView imvRemindButton = rootView.findViewById(id);
      if (imvRemindButton == null) {
        break missingId;
      }

      id = R.id.ll_expend;
      LinearLayout llExpend = rootView.findViewById(id);
      if (llExpend == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = rootView.findViewById(id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_income;
      LinearLayout llIncome = rootView.findViewById(id);
      if (llIncome == null) {
        break missingId;
      }

      id = R.id.ll_show_container;
      LinearLayout llShowContainer = rootView.findViewById(id);
      if (llShowContainer == null) {
        break missingId;
      }

      id = R.id.ll_surplus;
      LinearLayout llSurplus = rootView.findViewById(id);
      if (llSurplus == null) {
        break missingId;
      }

      id = R.id.qc_ll;
      LinearLayout qcLl = rootView.findViewById(id);
      if (qcLl == null) {
        break missingId;
      }

      id = R.id.rv_bill_list;
      // findViewById is generic, so assigning its result to CustomRecyclerView inserts a cast; a
      // view with this ID of an unrelated type throws ClassCastException here instead of reaching
      // the missing-view path.
      CustomRecyclerView rvBillList = rootView.findViewById(id);
      if (rvBillList == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tv_budget;
      TextView tvBudget = rootView.findViewById(id);
      if (tvBudget == null) {
        break missingId;
      }

      id = R.id.tv_expense;
      TextView tvExpense = rootView.findViewById(id);
      if (tvExpense == null) {
        break missingId;
      }

      id = R.id.tv_incoming;
      TextView tvIncoming = rootView.findViewById(id);
      if (tvIncoming == null) {
        break missingId;
      }

      id = R.id.tv_show_date;
      TextView tvShowDate = rootView.findViewById(id);
      if (tvShowDate == null) {
        break missingId;
      }

      id = R.id.tv_surplus;
      TextView tvSurplus = rootView.findViewById(id);
      if (tvSurplus == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout root is another type, even
      // though every child was found.
      return new ActivityBillMainBinding((FrameLayout) rootView, baseTitleBar, billAdd,
          billInputKeyboard, cusEventLayout, etInput, flEditContainer, flGridParent, imvBackButton,
          imvRemindButton, llExpend, llHistory, llIncome, llShowContainer, llSurplus, qcLl,
          rvBillList, rvHistory, tvBudget, tvExpense, tvIncoming, tvShowDate, tvSurplus);
    }
    // getResourceName converts the numeric ID into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
