/*
 * Gives typed access to the views of the activity_multi_platform layout: four LinearLayouts and
 * four TextViews, with no title bar binding. The inflate overloads build the tree and pass its
 * root to bind. bind looks up all eight ids in order and throws as soon as one is absent. When
 * every view is found, the private constructor stores them in final public fields. An instance
 * therefore always refers to a complete set of views from one inflated tree.
 */
package com.calvovo.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvovo.module_user.R;

public final class ActivityMultiPlatformBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llWechatSet;

    @NonNull
    public final LinearLayout llWeixin;

    @NonNull
    public final LinearLayout qcLlUrl;

    @NonNull
    public final LinearLayout qcLlWebUrl;

    @NonNull
    public final TextView qcTvWechatName;

    @NonNull
    public final TextView tvPcUrl;

    @NonNull
    public final TextView tvWebUrl;

    @NonNull
    public final TextView tvWechatSet;

    /**
     * Private, so instances are created only by bind, after all eight arguments have been checked
     * non-null.
     */
    private ActivityMultiPlatformBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llWechatSet, @NonNull LinearLayout llWeixin,
            @NonNull LinearLayout qcLlUrl, @NonNull LinearLayout qcLlWebUrl,
            @NonNull TextView qcTvWechatName, @NonNull TextView tvPcUrl, @NonNull TextView tvWebUrl,
            @NonNull TextView tvWechatSet) {
        this.rootView = rootView;
        this.llWechatSet = llWechatSet;
        this.llWeixin = llWeixin;
        this.qcLlUrl = qcLlUrl;
        this.qcLlWebUrl = qcLlWebUrl;
        this.qcTvWechatName = qcTvWechatName;
        this.tvPcUrl = tvPcUrl;
        this.tvWebUrl = tvWebUrl;
        this.tvWechatSet = tvWechatSet;
    }

    /**
     * Returns the same view bind received, typed as the LinearLayout the cast in bind required.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMultiPlatformBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching; the root must be placed by the caller, for example as
        // content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMultiPlatformBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false gives the root layout params generated by
        // that parent; addView then attaches it once. A true attachToParent requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_multi_platform, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMultiPlatformBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            // The first lookup sets id before the call, so a failure reports this exact id.
            id = R.id.ll_wechat_set;
            LinearLayout llWechatSet = rootView.findViewById(id);
            if (llWechatSet == null) {
                break missingId;
            }

            id = R.id.ll_weixin;
            // The generic findViewById casts on assignment, so an id on a view of another class
            // throws ClassCastException rather than reaching the null check.
            LinearLayout llWeixin = rootView.findViewById(id);
            if (llWeixin == null) {
                break missingId;
            }

            id = R.id.qc_ll_url;
            LinearLayout qcLlUrl = rootView.findViewById(id);
            if (qcLlUrl == null) {
                break missingId;
            }

            id = R.id.qc_ll_web_url;
            LinearLayout qcLlWebUrl = rootView.findViewById(id);
            if (qcLlWebUrl == null) {
                break missingId;
            }

            id = R.id.qc_tv_wechat_name;
            TextView qcTvWechatName = rootView.findViewById(id);
            if (qcTvWechatName == null) {
                break missingId;
            }

            id = R.id.tv_pc_url;
            TextView tvPcUrl = rootView.findViewById(id);
            if (tvPcUrl == null) {
                break missingId;
            }

            // With several ids missing, only the first in this order is reported; if both
            // tv_web_url and tv_wechat_set are absent, the message names tv_web_url.
            id = R.id.tv_web_url;
            TextView tvWebUrl = rootView.findViewById(id);
            if (tvWebUrl == null) {
                break missingId;
            }

            id = R.id.tv_wechat_set;
            TextView tvWechatSet = rootView.findViewById(id);
            if (tvWechatSet == null) {
                break missingId;
            }

            // Needs the layout's root element to be a LinearLayout for this cast.
            return new ActivityMultiPlatformBinding((LinearLayout) rootView, llWechatSet, llWeixin,
                    qcLlUrl, qcLlWebUrl, qcTvWechatName, tvPcUrl, tvWebUrl, tvWechatSet);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // ends in, for example, id/qc_ll_url.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
