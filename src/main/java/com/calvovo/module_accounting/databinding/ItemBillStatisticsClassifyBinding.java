/*
 * Binds the item_bill_statistics_classify layout, a LinearLayout root with one ImageView
 * (qcImgLogo) and three TextViews (qcTvExtra, qcTvSubtitle, qcTvTitle). Both inflate overloads end
 * in bind, which finds the four children by ID. bind builds the binding only when all four are
 * present; otherwise it throws a NullPointerException naming the missing ID. The public fields are
 * final, so a binding stays tied to the one view tree it was created from.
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

public final class ItemBillStatisticsClassifyBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageView qcImgLogo;

@NonNull
public final TextView qcTvExtra;

@NonNull
public final TextView qcTvSubtitle;

@NonNull
public final TextView qcTvTitle;

@NonNull
@Override
public LinearLayout getRoot() {
    return rootView;
}

private ItemBillStatisticsClassifyBinding(@NonNull LinearLayout rootView,
                                          @NonNull ImageView qcImgLogo, @NonNull TextView qcTvExtra,
                                          @NonNull TextView qcTvSubtitle, @NonNull TextView qcTvTitle) {
    this.rootView = rootView;
    this.qcImgLogo = qcImgLogo;
    this.qcTvExtra = qcTvExtra;
    this.qcTvSubtitle = qcTvSubtitle;
    this.qcTvTitle = qcTvTitle;
}

@NonNull
public static ItemBillStatisticsClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ItemBillStatisticsClassifyBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that parent affects only layout parameters; the conditional addView below
    // attaches the root when requested. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bill_statistics_classify, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ItemBillStatisticsClassifyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nested if statements. Any null lookup breaks to the code after
    // it, with id still holding the ID that failed. The checks run image first, then extra,
    // subtitle and title, so only the earliest missing view is named.
    missingId:
    {
        id = R.id.qc_img_logo;
        ImageView qcImgLogo = rootView.findViewById(id);
        if (qcImgLogo == null) {
            break missingId;
        }

        id = R.id.qc_tv_extra;
        TextView qcTvExtra = rootView.findViewById(id);
        if (qcTvExtra == null) {
            break missingId;
        }

        id = R.id.qc_tv_subtitle;
        TextView qcTvSubtitle = rootView.findViewById(id);
        if (qcTvSubtitle == null) {
            break missingId;
        }

        id = R.id.qc_tv_title;
        TextView qcTvTitle = rootView.findViewById(id);
        if (qcTvTitle == null) {
            break missingId;
        }

        // The LinearLayout cast assumes that root type; any other root throws ClassCastException
        // instead of the missing-view error.
        return new ItemBillStatisticsClassifyBinding((LinearLayout) rootView, qcImgLogo,
                qcTvExtra, qcTvSubtitle, qcTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
