/*
 * Gives typed access to the memorial-day album layout: its RelativeLayout root plus one
 * LinearLayout, one RelativeLayout and four TextViews found by id. The inflate overloads create
 * the tree from R.layout.layout_memorial_day_album and delegate to bind. bind performs the lookups
 * in a fixed order and stops at the first one that fails. Instances exist only after every lookup
 * has succeeded, since the constructor is private and called from bind alone.
 */
package com.calvovo.module_importantday.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_importantday.R;

public final class LayoutMemorialDayAlbumBinding implements ViewBinding {
    /**
     * bind casts the passed view to RelativeLayout, so this layout must have a RelativeLayout as
     * its root element.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout qcLlBaseInfo;

    @NonNull
    public final RelativeLayout qcRlPic;

    @NonNull
    public final TextView qcTvLastDay;

    @NonNull
    public final TextView qcTvRemark;

    @NonNull
    public final TextView qcTvTime;

    @NonNull
    public final TextView qcTvTitle;

    private LayoutMemorialDayAlbumBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout qcLlBaseInfo, @NonNull RelativeLayout qcRlPic,
            @NonNull TextView qcTvLastDay, @NonNull TextView qcTvRemark,
            @NonNull TextView qcTvTime, @NonNull TextView qcTvTitle) {
        this.rootView = rootView;
        this.qcLlBaseInfo = qcLlBaseInfo;
        this.qcRlPic = qcRlPic;
        this.qcTvLastDay = qcTvLastDay;
        this.qcTvRemark = qcTvRemark;
        this.qcTvTime = qcTvTime;
        this.qcTvTitle = qcTvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMemorialDayAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching, so the root's layout attributes
        // have no container to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMemorialDayAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root, not the parent;
        // attaching is done with addView afterwards.
        View root = inflater.inflate(R.layout.layout_memorial_day_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMemorialDayAlbumBinding bind(@NonNull View rootView) {
        // Records each id before its lookup. If qc_ll_base_info is absent, the very first check
        // breaks out, the remaining five lookups are skipped and the exception reports that id.
        int id;
        missingId: {
            id = R.id.qc_ll_base_info;
            LinearLayout qcLlBaseInfo = rootView.findViewById(id);
            if (qcLlBaseInfo == null) {
                break missingId;
            }

            id = R.id.qc_rl_pic;
            RelativeLayout qcRlPic = rootView.findViewById(id);
            if (qcRlPic == null) {
                break missingId;
            }

            id = R.id.qc_tv_last_day;
            TextView qcTvLastDay = rootView.findViewById(id);
            if (qcTvLastDay == null) {
                break missingId;
            }

            id = R.id.qc_tv_remark;
            TextView qcTvRemark = rootView.findViewById(id);
            if (qcTvRemark == null) {
                break missingId;
            }

            id = R.id.qc_tv_time;
            TextView qcTvTime = rootView.findViewById(id);
            if (qcTvTime == null) {
                break missingId;
            }

            id = R.id.qc_tv_title;
            TextView qcTvTitle = rootView.findViewById(id);
            if (qcTvTitle == null) {
                break missingId;
            }

            return new LayoutMemorialDayAlbumBinding((RelativeLayout) rootView, qcLlBaseInfo,
                    qcRlPic, qcTvLastDay, qcTvRemark, qcTvTime, qcTvTitle);
        }
        // Turns the numeric id into its full package:type/entry resource name so the exception
        // text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
