/*
 * Holds direct references to the nineteen views of the fragment_add_or_edit_borrow_loan layout,
 * whose root is a FrameLayout. The inflate overloads build that layout and hand its root to bind,
 * which checks each id in the order the fields are declared. The binding is created only when all
 * nineteen lookups succeed; the first failed lookup ends the search and is reported by resource
 * name in a NullPointerException. Once built, the binding only hands out references; it keeps no
 * other state and changes nothing in the views.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.BillInputKeyboardNew;
import com.calvovo.lib_qccommon.widget.DragViewGroup;
import com.calvovo.lib_qccommon.widget.PLEditText;
import com.calvovo.module_accounting.R;

public final class FragmentAddOrEditBorrowLoanBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to FrameLayout, so a different root type fails
   * with ClassCastException before any binding exists.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * All public fields are final and filled once by the constructor with views that bind has
   * already checked for null.
   */
  @NonNull
  public final BillInputKeyboardNew enterNumberKeyboard;

  @NonNull
  public final FrameLayout keyboardLayout;

  @NonNull
  public final DragViewGroup mDragViewGroup;

  @NonNull
  public final PLEditText qcEtRemark;

  @NonNull
  public final LinearLayout qcLlLeft;

  @NonNull
  public final LinearLayout qcLlRepayment;

  @NonNull
  public final LinearLayout qcLlWalletName;

  @NonNull
  public final TextView qcTvBalance;

  @NonNull
  public final TextView qcTvBalanceName;

  @NonNull
  public final TextView qcTvCancel;

  @NonNull
  public final TextView qcTvDate;

  @NonNull
  public final TextView qcTvOk;

  @NonNull
  public final TextView qcTvRepaymentTypeName;

  @NonNull
  public final TextView qcTvReply;

  @NonNull
  public final TextView qcTvReplyName;

  @NonNull
  public final TextView qcTvTitle;

  @NonNull
  public final TextView qcTvTypeCount;

  @NonNull
  public final TextView qcTvWalletName;

  @NonNull
  public final TextView qcTvWalletTypeName;

  /**
   * Several parameters share the type TextView, so swapping two of them in bind's constructor call
   * would still compile but bind the wrong views to the fields.
   */
  private FragmentAddOrEditBorrowLoanBinding(@NonNull FrameLayout rootView,
      @NonNull BillInputKeyboardNew enterNumberKeyboard, @NonNull FrameLayout keyboardLayout,
      @NonNull DragViewGroup mDragViewGroup, @NonNull PLEditText qcEtRemark,
      @NonNull LinearLayout qcLlLeft, @NonNull LinearLayout qcLlRepayment,
      @NonNull LinearLayout qcLlWalletName, @NonNull TextView qcTvBalance,
      @NonNull TextView qcTvBalanceName, @NonNull TextView qcTvCancel, @NonNull TextView qcTvDate,
      @NonNull TextView qcTvOk, @NonNull TextView qcTvRepaymentTypeName,
      @NonNull TextView qcTvReply, @NonNull TextView qcTvReplyName, @NonNull TextView qcTvTitle,
      @NonNull TextView qcTvTypeCount, @NonNull TextView qcTvWalletName,
      @NonNull TextView qcTvWalletTypeName) {
    this.rootView = rootView;
    this.enterNumberKeyboard = enterNumberKeyboard;
    this.keyboardLayout = keyboardLayout;
    this.mDragViewGroup = mDragViewGroup;
    this.qcEtRemark = qcEtRemark;
    this.qcLlLeft = qcLlLeft;
    this.qcLlRepayment = qcLlRepayment;
    this.qcLlWalletName = qcLlWalletName;
    this.qcTvBalance = qcTvBalance;
    this.qcTvBalanceName = qcTvBalanceName;
    this.qcTvCancel = qcTvCancel;
    this.qcTvDate = qcTvDate;
    this.qcTvOk = qcTvOk;
    this.qcTvRepaymentTypeName = qcTvRepaymentTypeName;
    this.qcTvReply = qcTvReply;
    this.qcTvReplyName = qcTvReplyName;
    this.qcTvTitle = qcTvTitle;
    this.qcTvTypeCount = qcTvTypeCount;
    this.qcTvWalletName = qcTvWalletName;
    this.qcTvWalletTypeName = qcTvWalletTypeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddOrEditBorrowLoanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddOrEditBorrowLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters, while false keeps the returned
    // view the layout root; addView then attaches it when asked. A true flag with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_add_or_edit_borrow_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddOrEditBorrowLoanBinding bind(@NonNull View rootView) {
    // On the first missing view, jump out with its id to report it.
    int id;
    // Each step stores the id before the lookup, so a failed lookup leaves its own id behind. For
    // example, if keyboard_layout is found but mDragViewGroup is not, the break leaves id at
    // R.id.mDragViewGroup and the sixteen later lookups are skipped.
    missingId: {
      id = R.id.enter_number_keyboard;
      // The generic findViewById casts on assignment, so a view with this id that is not a
      // BillInputKeyboardNew raises ClassCastException rather than returning null.
      BillInputKeyboardNew enterNumberKeyboard = rootView.findViewById(id);
      if (enterNumberKeyboard == null) {
        break missingId;
      }

      id = R.id.keyboard_layout;
      FrameLayout keyboardLayout = rootView.findViewById(id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.mDragViewGroup;
      // DragViewGroup and PLEditText are checked the same way as the platform views; only their
      // class differs.
      DragViewGroup mDragViewGroup = rootView.findViewById(id);
      if (mDragViewGroup == null) {
        break missingId;
      }

      id = R.id.qc_et_remark;
      PLEditText qcEtRemark = rootView.findViewById(id);
      if (qcEtRemark == null) {
        break missingId;
      }

      id = R.id.qc_ll_left;
      LinearLayout qcLlLeft = rootView.findViewById(id);
      if (qcLlLeft == null) {
        break missingId;
      }

      id = R.id.qc_ll_repayment;
      LinearLayout qcLlRepayment = rootView.findViewById(id);
      if (qcLlRepayment == null) {
        break missingId;
      }

      id = R.id.qc_ll_wallet_name;
      LinearLayout qcLlWalletName = rootView.findViewById(id);
      if (qcLlWalletName == null) {
        break missingId;
      }

      id = R.id.qc_tv_balance;
      TextView qcTvBalance = rootView.findViewById(id);
      if (qcTvBalance == null) {
        break missingId;
      }

      id = R.id.qc_tv_balance_name;
      TextView qcTvBalanceName = rootView.findViewById(id);
      if (qcTvBalanceName == null) {
        break missingId;
      }

      id = R.id.qc_tv_cancel;
      TextView qcTvCancel = rootView.findViewById(id);
      if (qcTvCancel == null) {
        break missingId;
      }

      id = R.id.qc_tv_date;
      TextView qcTvDate = rootView.findViewById(id);
      if (qcTvDate == null) {
        break missingId;
      }

      id = R.id.qc_tv_ok;
      TextView qcTvOk = rootView.findViewById(id);
      if (qcTvOk == null) {
        break missingId;
      }

      id = R.id.qc_tv_repayment_type_name;
      TextView qcTvRepaymentTypeName = rootView.findViewById(id);
      if (qcTvRepaymentTypeName == null) {
        break missingId;
      }

      id = R.id.qc_tv_reply;
      TextView qcTvReply = rootView.findViewById(id);
      if (qcTvReply == null) {
        break missingId;
      }

      id = R.id.qc_tv_reply_name;
      TextView qcTvReplyName = rootView.findViewById(id);
      if (qcTvReplyName == null) {
        break missingId;
      }

      id = R.id.qc_tv_title;
      TextView qcTvTitle = rootView.findViewById(id);
      if (qcTvTitle == null) {
        break missingId;
      }

      id = R.id.qc_tv_type_count;
      TextView qcTvTypeCount = rootView.findViewById(id);
      if (qcTvTypeCount == null) {
        break missingId;
      }

      id = R.id.qc_tv_wallet_name;
      TextView qcTvWalletName = rootView.findViewById(id);
      if (qcTvWalletName == null) {
        break missingId;
      }

      id = R.id.qc_tv_wallet_type_name;
      TextView qcTvWalletTypeName = rootView.findViewById(id);
      if (qcTvWalletTypeName == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views.
      return new FragmentAddOrEditBorrowLoanBinding((FrameLayout) rootView, enterNumberKeyboard,
          keyboardLayout, mDragViewGroup, qcEtRemark, qcLlLeft, qcLlRepayment, qcLlWalletName,
          qcTvBalance, qcTvBalanceName, qcTvCancel, qcTvDate, qcTvOk, qcTvRepaymentTypeName,
          qcTvReply, qcTvReplyName, qcTvTitle, qcTvTypeCount, qcTvWalletName, qcTvWalletTypeName);
    }
    // getResourceName converts the stored numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
