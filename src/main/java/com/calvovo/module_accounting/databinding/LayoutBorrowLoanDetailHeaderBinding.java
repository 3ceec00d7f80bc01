/*
 * Holds typed references to the eight identified views of the borrow and loan detail header
 * layout: several date, name and remark texts, a remark container and a remark picture. Callers
 * get an instance from inflate or from bind on an existing root. bind resolves every id in a fixed
 * order and throws a NullPointerException naming the first missing one, so every field is set when
 * construction completes.
 */
package com.calvovo.module_accounting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_accounting.R;

public final class LayoutBorrowLoanDetailHeaderBinding implements ViewBinding {
    /**
     * The header root, which bind casts to LinearLayout; a root of another type throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView qcImgRemarkPic;

    /**
     * A separate container around the remark views, found by its own id, so a caller can show or
     * hide the remark text and picture as one unit.
     */
    @NonNull
    public final LinearLayout qcLlRemark;

    @NonNull
    public final TextView qcTvBorrowDate;

    @NonNull
    public final TextView qcTvDate;

    @NonNull
    public final TextView qcTvName;

    @NonNull
    public final TextView qcTvRecordTxt;

    @NonNull
    public final TextView qcTvRemark;

    @NonNull
    public final TextView qcTvWalletName;

    private LayoutBorrowLoanDetailHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView qcImgRemarkPic, @NonNull LinearLayout qcLlRemark,
            @NonNull TextView qcTvBorrowDate, @NonNull TextView qcTvDate, @NonNull TextView qcTvName,
            @NonNull TextView qcTvRecordTxt, @NonNull TextView qcTvRemark,
            @NonNull TextView qcTvWalletName) {
        this.rootView = rootView;
        this.qcImgRemarkPic = qcImgRemarkPic;
        this.qcLlRemark = qcLlRemark;
        this.qcTvBorrowDate = qcTvBorrowDate;
        this.qcTvDate = qcTvDate;
        this.qcTvName = qcTvName;
        this.qcTvRecordTxt = qcTvRecordTxt;
        this.qcTvRemark = qcTvRemark;
        this.qcTvWalletName = qcTvWalletName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBorrowLoanDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBorrowLoanDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to resolve layout params; it is attached below, and only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_borrow_loan_detail_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBorrowLoanDetailHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Ids are checked in declaration order, from qc_img_remark_pic to qc_tv_wallet_name. If
        // the layout drops qc_tv_name, the message names qc_tv_name even when a later id is also
        // gone.
        missingId: {
            id = R.id.qc_img_remark_pic;
            ImageView qcImgRemarkPic = (ImageView) rootView.findViewById(id);
            if (qcImgRemarkPic == null) {
                break missingId;
            }

            id = R.id.qc_ll_remark;
            LinearLayout qcLlRemark = (LinearLayout) rootView.findViewById(id);
            if (qcLlRemark == null) {
                break missingId;
            }

            id = R.id.qc_tv_borrow_date;
            TextView qcTvBorrowDate = (TextView) rootView.findViewById(id);
            if (qcTvBorrowDate == null) {
                break missingId;
            }

            id = R.id.qc_tv_date;
            // qc_tv_date and qc_tv_borrow_date are separate ids with separate fields; findViewById
            // returns the first match in the root or its descendants for each.
            TextView qcTvDate = (TextView) rootView.findViewById(id);
            if (qcTvDate == null) {
                break missingId;
            }

            id = R.id.qc_tv_name;
            TextView qcTvName = (TextView) rootView.findViewById(id);
            if (qcTvName == null) {
                break missingId;
            }

            id = R.id.qc_tv_record_txt;
            TextView qcTvRecordTxt = (TextView) rootView.findViewById(id);
            if (qcTvRecordTxt == null) {
                break missingId;
            }

            id = R.id.qc_tv_remark;
            TextView qcTvRemark = (TextView) rootView.findViewById(id);
            if (qcTvRemark == null) {
                break missingId;
            }

            id = R.id.qc_tv_wallet_name;
            TextView qcTvWalletName = (TextView) rootView.findViewById(id);
            if (qcTvWalletName == null) {
                break missingId;
            }

            // Every argument here is non-null by this point, matching the @NonNull fields.
            return new LayoutBorrowLoanDetailHeaderBinding((LinearLayout) rootView, qcImgRemarkPic,
                    qcLlRemark, qcTvBorrowDate, qcTvDate, qcTvName, qcTvRecordTxt, qcTvRemark,
                    qcTvWalletName);
        }
        // The id left in id is the one that broke out of the block, and getResourceName gives its
        // full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
