/*
 * Holds typed references to the eight identified child views of the wallet layout that has borrow
 * and loan rows. Each row has a container, an account text, a name text and a type image. Both
 * inflate overloads end in bind, which looks up each id in order and throws a NullPointerException
 * naming the first one absent, so no field is ever null on a built instance.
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

public final class LayoutBillWalletMoreBinding implements ViewBinding {
    /**
     * bind casts the received view to LinearLayout, so the layout root must be a LinearLayout or
     * bind throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The two RelativeLayout fields are row containers found by id, so a caller can attach click
     * handling to a whole row rather than to its texts.
     */
    @NonNull
    public final RelativeLayout qcRlBorrow;

    @NonNull
    public final RelativeLayout qcRlLoan;

    @NonNull
    public final TextView walletAccountBorrow;

    @NonNull
    public final TextView walletAccountLoan;

    @NonNull
    public final TextView walletNameBorrow;

    @NonNull
    public final TextView walletNameLoan;

    @NonNull
    public final ImageView walletTypeBorrowImg;

    /**
     * Field names follow the ids exactly, including the differing word order of
     * wallet_type_borrow_img and wallet_type_img_loan; renaming an id in the layout renames its
     * field.
     */
    @NonNull
    public final ImageView walletTypeImgLoan;

    private LayoutBillWalletMoreBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout qcRlBorrow, @NonNull RelativeLayout qcRlLoan,
            @NonNull TextView walletAccountBorrow, @NonNull TextView walletAccountLoan,
            @NonNull TextView walletNameBorrow, @NonNull TextView walletNameLoan,
            @NonNull ImageView walletTypeBorrowImg, @NonNull ImageView walletTypeImgLoan) {
        this.rootView = rootView;
        this.qcRlBorrow = qcRlBorrow;
        this.qcRlLoan = qcRlLoan;
        this.walletAccountBorrow = walletAccountBorrow;
        this.walletAccountLoan = walletAccountLoan;
        this.walletNameBorrow = walletNameBorrow;
        this.walletNameLoan = walletNameLoan;
        this.walletTypeBorrowImg = walletTypeBorrowImg;
        this.walletTypeImgLoan = walletTypeImgLoan;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBillWalletMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBillWalletMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is added to it below when
        // attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_bill_wallet_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBillWalletMoreBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The lookup order fixes which id is reported when several are missing. With both loan
        // texts absent, the exception names wallet_account_loan, because it is searched first.
        missingId: {
            id = R.id.qc_rl_borrow;
            // The cast throws ClassCastException if the view under qc_rl_borrow is not a
            // RelativeLayout, before any null check.
            RelativeLayout qcRlBorrow = (RelativeLayout) rootView.findViewById(id);
            if (qcRlBorrow == null) {
                break missingId;
            }

            id = R.id.qc_rl_loan;
            RelativeLayout qcRlLoan = (RelativeLayout) rootView.findViewById(id);
            if (qcRlLoan == null) {
                break missingId;
            }

            id = R.id.wallet_account_borrow;
            TextView walletAccountBorrow = (TextView) rootView.findViewById(id);
            if (walletAccountBorrow == null) {
                break missingId;
            }

            id = R.id.wallet_account_loan;
            TextView walletAccountLoan = (TextView) rootView.findViewById(id);
            if (walletAccountLoan == null) {
                break missingId;
            }

            id = R.id.wallet_name_borrow;
            TextView walletNameBorrow = (TextView) rootView.findViewById(id);
            if (walletNameBorrow == null) {
                break missingId;
            }

            id = R.id.wallet_name_loan;
            TextView walletNameLoan = (TextView) rootView.findViewById(id);
            if (walletNameLoan == null) {
                break missingId;
            }

            id = R.id.wallet_type_borrow_img;
            ImageView walletTypeBorrowImg = (ImageView) rootView.findViewById(id);
            if (walletTypeBorrowImg == null) {
                break missingId;
            }

            id = R.id.wallet_type_img_loan;
            ImageView walletTypeImgLoan = (ImageView) rootView.findViewById(id);
            if (walletTypeImgLoan == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed.
            return new LayoutBillWalletMoreBinding((LinearLayout) rootView, qcRlBorrow, qcRlLoan,
                    walletAccountBorrow, walletAccountLoan, walletNameBorrow, walletNameLoan,
                    walletTypeBorrowImg, walletTypeImgLoan);
        }
        // Converts the int id to its resource name so the thrown message is readable, for example
        // ending in id/wallet_name_loan.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
