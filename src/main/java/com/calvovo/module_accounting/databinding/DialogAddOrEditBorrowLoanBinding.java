/*
 * Wraps the dialog_add_or_edit_borrow_loan layout, whose root is a FrameLayout, and exposes
 * nineteen of its child views as final fields. These are a BillInputKeyboardNew, a FrameLayout, a
 * DragViewGroup, an EditText, a PLEditText, three LinearLayout rows and eleven TextViews. The
 * inflate overloads produce the tree and hand its root to bind, which checks all nineteen ids one
 * after another before the private constructor runs. The first id found missing stops the lookups
 * and is reported by resource name in a NullPointerException. getRoot() returns the FrameLayout
 * itself.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * 数据绑定类
 */
public final class DialogAddOrEditBorrowLoanBinding implements ViewBinding {

    /**
     * 布局对象
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * id为 enter_number_keyboard 的对象
     */
    @NonNull
    public final BillInputKeyboardNew enterNumberKeyboard;

    /**
     * id为 keyboard_layout 的对象
     */
    @NonNull
    public final FrameLayout keyboardLayout;

    /**
     * id为 mDragViewGroup 的对象
     */
    @NonNull
    public final DragViewGroup mDragViewGroup;

    /**
     * id为 qc_et_business_name 的对象
     */
    @NonNull
    public final EditText qcEtBusinessName;

    /**
     * id为 qc_et_remark 的对象
     */
    @NonNull
    public final PLEditText qcEtRemark;

    /**
     * id为 qc_ll_date 的对象
     */
    @NonNull
    public final LinearLayout qcLlDate;

    /**
     * id为 qc_ll_repayment 的对象
     */
    @NonNull
    public final LinearLayout qcLlRepayment;

    /**
     * id为 qc_ll_wallet_name 的对象
     */
    @NonNull
    public final LinearLayout qcLlWalletName;

    /**
     * id为 qc_tv_balance 的对象
     */
    @NonNull
    public final TextView qcTvBalance;

    /**
     * id为 qc_tv_balance_name 的对象
     */
    @NonNull
    public final TextView qcTvBalanceName;

    /**
     * id为 qc_tv_borrow_date 的对象
     */
    @NonNull
    public final TextView qcTvBorrowDate;

    /**
     * id为 qc_tv_cancel 的对象
     */
    @NonNull
    public final TextView qcTvCancel;

    /**
     * id为 qc_tv_date 的对象
     */
    @NonNull
    public final TextView qcTvDate;

    /**
     * id为 qc_tv_ok 的对象
     */
    @NonNull
    public final TextView qcTvOk;

    /**
     * id为 qc_tv_repayment_type_name 的对象
     */
    @NonNull
    public final TextView qcTvRepaymentTypeName;

    /**
     * id为 qc_tv_title 的对象
     */
    @NonNull
    public final TextView qcTvTitle;

    /**
     * id为 qc_tv_type_count 的对象
     */
    @NonNull
    public final TextView qcTvTypeCount;

    /**
     * id为 qc_tv_wallet_name 的对象
     */
    @NonNull
    public final TextView qcTvWalletName;

    /**
     * id为 qc_tv_wallet_type_name 的对象
     */
    @NonNull
    public final TextView qcTvWalletTypeName;

    /**
     * The arguments are positional and include eleven TextViews in a row. The order here must
     * match the call in bind exactly, because swapping two same-typed arguments would still
     * compile but would wire each field to the wrong view.
     */
    private DialogAddOrEditBorrowLoanBinding(
            @NonNull FrameLayout rootView,
            @NonNull BillInputKeyboardNew enterNumberKeyboard,
            @NonNull FrameLayout keyboardLayout,
            @NonNull DragViewGroup mDragViewGroup,
            @NonNull EditText qcEtBusinessName,
            @NonNull PLEditText qcEtRemark,
            @NonNull LinearLayout qcLlDate,
            @NonNull LinearLayout qcLlRepayment,
            @NonNull LinearLayout qcLlWalletName,
            @NonNull TextView qcTvBalance,
            @NonNull TextView qcTvBalanceName,
            @NonNull TextView qcTvBorrowDate,
            @NonNull TextView qcTvCancel,
            @NonNull TextView qcTvDate,
            @NonNull TextView qcTvOk,
            @NonNull TextView qcTvRepaymentTypeName,
            @NonNull TextView qcTvTitle,
            @NonNull TextView qcTvTypeCount,
            @NonNull TextView qcTvWalletName,
            @NonNull TextView qcTvWalletTypeName) {
        this.rootView = rootView;
        this.enterNumberKeyboard = enterNumberKeyboard;
        this.keyboardLayout = keyboardLayout;
        this.mDragViewGroup = mDragViewGroup;
        this.qcEtBusinessName = qcEtBusinessName;
        this.qcEtRemark = qcEtRemark;
        this.qcLlDate = qcLlDate;
        this.qcLlRepayment = qcLlRepayment;
        this.qcLlWalletName = qcLlWalletName;
        this.qcTvBalance = qcTvBalance;
        this.qcTvBalanceName = qcTvBalanceName;
        this.qcTvBorrowDate = qcTvBorrowDate;
        this.qcTvCancel = qcTvCancel;
        this.qcTvDate = qcTvDate;
        this.qcTvOk = qcTvOk;
        this.qcTvRepaymentTypeName = qcTvRepaymentTypeName;
        this.qcTvTitle = qcTvTitle;
        this.qcTvTypeCount = qcTvTypeCount;
        this.qcTvWalletName = qcTvWalletName;
        this.qcTvWalletTypeName = qcTvWalletTypeName;
    }

    /**
     * Returns the FrameLayout root that bind cast and stored.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddOrEditBorrowLoanBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach false, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddOrEditBorrowLoanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here. The parent, when present, only shapes the root's layout
        // params, which keeps bind working on the layout's own root.
        View root = inflater.inflate(R.layout.dialog_add_or_edit_borrow_loan, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddOrEditBorrowLoanBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so a missing view can be reported by name.
        int id;
        // Every failed lookup breaks out of this block to the throw below, with id still set to
        // that view. Lookups follow the order shown, sorted by id name, so the first missing id in
        // that order is the only one reported. For example, if both keyboard_layout and qc_tv_ok
        // are absent, the message names keyboard_layout.
        missingId:
        {
            id = R.id.enter_number_keyboard;
            // The declared type of each local acts as a cast on the lookup result. A view with the
            // right id but a different class fails here with a ClassCastException rather than the
            // missing-view message.
            BillInputKeyboardNew enterNumberKeyboard = rootView.findViewById(id);
            if (enterNumberKeyboard == null) {
                break missingId;
            }

            id = R.id.keyboard_layout;
            // keyboard_layout must be a FrameLayout in the layout, the same type as the root but a
            // different view.
            FrameLayout keyboardLayout = rootView.findViewById(id);
            if (keyboardLayout == null) {
                break missingId;
            }

            id = R.id.mDragViewGroup;
            DragViewGroup mDragViewGroup = rootView.findViewById(id);
            if (mDragViewGroup == null) {
                break missingId;
            }

            id = R.id.qc_et_business_name;
            // qc_et_business_name is read as a plain EditText, while qc_et_remark below must be a
            // PLEditText. Each id needs a view of the matching class.
            EditText qcEtBusinessName = rootView.findViewById(id);
            if (qcEtBusinessName == null) {
                break missingId;
            }

            id = R.id.qc_et_remark;
            PLEditText qcEtRemark = rootView.findViewById(id);
            if (qcEtRemark == null) {
                break missingId;
            }

            // The three LinearLayout rows, qc_ll_date, qc_ll_repayment and qc_ll_wallet_name, are
            // each required even though their labels are looked up separately.
            id = R.id.qc_ll_date;
            LinearLayout qcLlDate = rootView.findViewById(id);
            if (qcLlDate == null) {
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

            // qc_tv_balance and qc_tv_balance_name are separate ids, and both must be present.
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

            // qc_tv_borrow_date and qc_tv_date further down are distinct views, each checked on
            // its own.
            id = R.id.qc_tv_borrow_date;
            TextView qcTvBorrowDate = rootView.findViewById(id);
            if (qcTvBorrowDate == null) {
                break missingId;
            }

            // qc_tv_cancel and qc_tv_ok are ordinary TextViews here. Anything done on tap is set
            // by the code using this binding, not by this class.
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

            // The root cast requires a FrameLayout. Otherwise a ClassCastException is thrown after
            // every lookup has passed.
            return new DialogAddOrEditBorrowLoanBinding((FrameLayout) rootView,
                    enterNumberKeyboard,
                    keyboardLayout,
                    mDragViewGroup,
                    qcEtBusinessName,
                    qcEtRemark,
                    qcLlDate,
                    qcLlRepayment,
                    qcLlWalletName,
                    qcTvBalance,
                    qcTvBalanceName,
                    qcTvBorrowDate,
                    qcTvCancel,
                    qcTvDate,
                    qcTvOk,
                    qcTvRepaymentTypeName,
                    qcTvTitle,
                    qcTvTypeCount,
                    qcTvWalletName,
                    qcTvWalletTypeName);
        }
        // Converts the numeric id into a name of the form package:id/entry, for example
        // package:id/qc_tv_title, so the exception states which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
