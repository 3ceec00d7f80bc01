/*
 * Gives typed access to the views of the layout_monthly_todo_article layout: a RelativeLayout root
 * plus twelve children found by id. Either inflate overload inflates the layout without attaching,
 * adds it to the parent by hand when asked, and passes the root to bind. bind looks up each id in
 * a fixed order and builds the binding only when all twelve are present. The first absent id stops
 * the search and is reported by resource name in a NullPointerException.
 */
package com.calvovo.module_schedule.databinding;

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

import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.module_schedule.R;
import com.calvovo.widget.base.recyclerview.QcRecyclerView;
import com.calvovo.widget.drawmark.view.DrawMarkView;

public final class LayoutMonthlyTodoArticleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imvScheduleImportant;

    @NonNull
    public final ImageView imvScheduleRemind;

    @NonNull
    public final ImageView imvScheduleRepeat;

    @NonNull
    public final ImageView ivExpand;

    @NonNull
    public final LinearLayout llRemind;

    @NonNull
    public final LinearLayout llScheduleTime;

    @NonNull
    public final QcRecyclerView mRecyclerView;

    @NonNull
    public final RelativeLayout rlParent;

    @NonNull
    public final DrawMarkView scheduleStatus;

    @NonNull
    public final TextView tvFullText;

    @NonNull
    public final TextView tvScheduleTime;

    @NonNull
    public final SkinCompatTextView tvTitle;

    /**
     * Private, so bind is the only way to build one; every field is final and set once here.
     */
    private LayoutMonthlyTodoArticleBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imvScheduleImportant, @NonNull ImageView imvScheduleRemind,
            @NonNull ImageView imvScheduleRepeat, @NonNull ImageView ivExpand,
            @NonNull LinearLayout llRemind, @NonNull LinearLayout llScheduleTime,
            @NonNull QcRecyclerView mRecyclerView, @NonNull RelativeLayout rlParent,
            @NonNull DrawMarkView scheduleStatus, @NonNull TextView tvFullText,
            @NonNull TextView tvScheduleTime, @NonNull SkinCompatTextView tvTitle) {
        this.rootView = rootView;
        this.imvScheduleImportant = imvScheduleImportant;
        this.imvScheduleRemind = imvScheduleRemind;
        this.imvScheduleRepeat = imvScheduleRepeat;
        this.ivExpand = ivExpand;
        this.llRemind = llRemind;
        this.llScheduleTime = llScheduleTime;
        this.mRecyclerView = mRecyclerView;
        this.rlParent = rlParent;
        this.scheduleStatus = scheduleStatus;
        this.tvFullText = tvFullText;
        this.tvScheduleTime = tvScheduleTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMonthlyTodoArticleBinding inflate(
            @NonNull LayoutInflater inflater) {
        // A null parent means the root gets no LayoutParams from any parent, so whoever adds it
        // later decides its size.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMonthlyTodoArticleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root. With true the inflater would
        // return parent instead, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.layout_monthly_todo_article, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMonthlyTodoArticleBinding bind(@NonNull View rootView) {
        // On a missing view, id is left holding that view's id for the error message.
        int id;
        // A labeled block acting as a forward jump: each failed lookup breaks to the throw after
        // it and skips the constructor, so reaching the return proves that every lookup succeeded.
        missingId: {
            id = R.id.imv_schedule_important;
            // findViewById infers its result type from the variable, so a view with this id but
            // another class throws ClassCastException here rather than the missing-view error.
            ImageView imvScheduleImportant = rootView.findViewById(id);
            if (imvScheduleImportant == null) {
                break missingId;
            }

            id = R.id.imv_schedule_remind;
            ImageView imvScheduleRemind = rootView.findViewById(id);
            if (imvScheduleRemind == null) {
                break missingId;
            }

            id = R.id.imv_schedule_repeat;
            ImageView imvScheduleRepeat = rootView.findViewById(id);
            if (imvScheduleRepeat == null) {
                break missingId;
            }

            id = R.id.iv_expand;
            ImageView ivExpand = rootView.findViewById(id);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.ll_remind;
            LinearLayout llRemind = rootView.findViewById(id);
            if (llRemind == null) {
                break missingId;
            }

            id = R.id.ll_schedule_time;
            LinearLayout llScheduleTime = rootView.findViewById(id);
            if (llScheduleTime == null) {
                break missingId;
            }

            id = R.id.mRecyclerView;
            QcRecyclerView mRecyclerView = rootView.findViewById(id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.rl_parent;
            RelativeLayout rlParent = rootView.findViewById(id);
            if (rlParent == null) {
                break missingId;
            }

            id = R.id.schedule_status;
            DrawMarkView scheduleStatus = rootView.findViewById(id);
            if (scheduleStatus == null) {
                break missingId;
            }

            id = R.id.tv_full_text;
            TextView tvFullText = rootView.findViewById(id);
            if (tvFullText == null) {
                break missingId;
            }

            id = R.id.tv_schedule_time;
            TextView tvScheduleTime = rootView.findViewById(id);
            if (tvScheduleTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            // tvTitle is looked up as SkinCompatTextView, so the layout must declare that class or
            // a subclass under tv_title.
            SkinCompatTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast without a check; a layout whose root is not a RelativeLayout throws
            // ClassCastException here.
            return new LayoutMonthlyTodoArticleBinding((RelativeLayout) rootView, imvScheduleImportant,
                    imvScheduleRemind, imvScheduleRepeat, ivExpand, llRemind, llScheduleTime,
                    mRecyclerView, rlParent, scheduleStatus, tvFullText, tvScheduleTime, tvTitle);
        }
        // Turns the numeric id into its full name; for example, a missing tv_title yields a
        // message ending in :id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
