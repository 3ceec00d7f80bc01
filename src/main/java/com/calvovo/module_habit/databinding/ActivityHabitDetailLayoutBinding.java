/*
 * Gives typed access to the views of the habit detail layout, so callers use fields instead of
 * repeated id lookups. Instances come from either inflate overload or from bind on a view already
 * inflated from that layout. Each inflate ends by calling bind, and only bind calls the private
 * constructor. bind looks up each required id in a fixed order and throws at the first one that is
 * absent. An instance therefore exists only when every listed view was found and the root is a
 * RelativeLayout. The fields point at the live views of that hierarchy and hold no other state.
 */
package com.calvovo.module_habit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.library.widght.FullVerticalRecyclerView;
import com.calvovo.module_habit.R;
import com.calvovo.module_habit.calender.HabitMonthCalender;
import com.calvovo.ui.view.QcCalenderHeaderView;

/**
 * 习惯详情
 */
public final class ActivityHabitDetailLayoutBinding implements ViewBinding {
    /**
     * The top view of the inflated hierarchy, returned by getRoot. It is the same object bind
     * received, narrowed to RelativeLayout by the cast in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnPageLeft;

    @NonNull
    public final ImageView btnPageRight;

    @NonNull
    public final HabitMonthCalender calendar;

    @NonNull
    public final TextView dateTv;

    @NonNull
    public final TextView dayNumTv;

    /**
     * The six detailItem layouts and the six detailItemTv text views are independent fields with
     * their own ids. Nothing in this class ties an item to the text view with the same number, so
     * any such pairing comes from the layout itself.
     */
    @NonNull
    public final RelativeLayout detailItem1;

    @NonNull
    public final RelativeLayout detailItem2;

    @NonNull
    public final RelativeLayout detailItem3;

    @NonNull
    public final RelativeLayout detailItem4;

    @NonNull
    public final RelativeLayout detailItem5;

    @NonNull
    public final RelativeLayout detailItem6;

    @NonNull
    public final TextView detailItemTv1;

    @NonNull
    public final TextView detailItemTv2;

    @NonNull
    public final TextView detailItemTv3;

    @NonNull
    public final TextView detailItemTv4;

    @NonNull
    public final TextView detailItemTv5;

    @NonNull
    public final TextView detailItemTv6;

    /**
     * Declared as plain View, so bind accepts any view type under these ids. Typed fields such as
     * the TextViews instead make bind fail with ClassCastException when the view under the id has
     * another type.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final TextView emptyTv;

    @NonNull
    public final FrameLayout ffEmpty;

    @NonNull
    public final LinearLayout habitLlShare;

    @NonNull
    public final ImageView ivHabitImg;

    @NonNull
    public final ImageView ivHabitStatus;

    @NonNull
    public final QcCalenderHeaderView llCalender;

    @NonNull
    public final FullVerticalRecyclerView mRecyclerView;

    @NonNull
    public final LinearLayout moreLayout;

    @NonNull
    public final TextView moreTv;

    @NonNull
    public final TextView progressBarNum;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final TextView progressTitleTv1;

    @NonNull
    public final TextView progressTitleTv2;

    @NonNull
    public final TextView progressTitleTv3;

    @NonNull
    public final TextView progressTv1;

    @NonNull
    public final TextView progressTv2;

    @NonNull
    public final TextView progressTv3;

    @NonNull
    public final ProgressBar progressView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView toayBtn;

    /**
     * Looked up in bind under R.id.tv_detail_item_title6, while the next two use
     * R.id.tv_detial_item_title2 and R.id.tv_detial_item_title3. The layout must keep these exact
     * id spellings or bind fails.
     */
    @NonNull
    public final TextView tvDetailItemTitle6;

    @NonNull
    public final TextView tvDetialItemTitle2;

    @NonNull
    public final TextView tvDetialItemTitle3;

    @NonNull
    public final TextView tvHabitName;

    @NonNull
    public final TextView tvHabitRemark;

    @NonNull
    public final View vLine1;

    /**
     * Private, so bind is the only way to build an instance. It stores each reference as passed
     * without checking it, relying on bind having already rejected nulls.
     */
    private ActivityHabitDetailLayoutBinding(@NonNull RelativeLayout rootView,
                                             @NonNull ImageView btnPageLeft, @NonNull ImageView btnPageRight,
                                             @NonNull HabitMonthCalender calendar, @NonNull TextView dateTv,
                                             @NonNull TextView dayNumTv, @NonNull RelativeLayout detailItem1,
                                             @NonNull RelativeLayout detailItem2, @NonNull RelativeLayout detailItem3,
                                             @NonNull RelativeLayout detailItem4, @NonNull RelativeLayout detailItem5,
                                             @NonNull RelativeLayout detailItem6, @NonNull TextView detailItemTv1,
                                             @NonNull TextView detailItemTv2, @NonNull TextView detailItemTv3,
                                             @NonNull TextView detailItemTv4, @NonNull TextView detailItemTv5,
                                             @NonNull TextView detailItemTv6, @NonNull View divider1,
                                             @NonNull View divider2, @NonNull View divider3, @NonNull TextView emptyTv,
                                             @NonNull FrameLayout ffEmpty, @NonNull LinearLayout habitLlShare,
                                             @NonNull ImageView ivHabitImg, @NonNull ImageView ivHabitStatus,
                                             @NonNull QcCalenderHeaderView llCalender,
                                             @NonNull FullVerticalRecyclerView mRecyclerView,
                                             @NonNull LinearLayout moreLayout, @NonNull TextView moreTv,
                                             @NonNull TextView progressBarNum, @NonNull LinearLayout progressLayout,
                                             @NonNull TextView progressTitleTv1, @NonNull TextView progressTitleTv2,
                                             @NonNull TextView progressTitleTv3, @NonNull TextView progressTv1,
                                             @NonNull TextView progressTv2, @NonNull TextView progressTv3,
                                             @NonNull ProgressBar progressView, @NonNull NestedScrollView scrollView,
                                             @NonNull TextView toayBtn, @NonNull TextView tvDetailItemTitle6,
                                             @NonNull TextView tvDetialItemTitle2, @NonNull TextView tvDetialItemTitle3,
                                             @NonNull TextView tvHabitName, @NonNull TextView tvHabitRemark,
                                             @NonNull View vLine1) {
        this.rootView = rootView;
        this.btnPageLeft = btnPageLeft;
        this.btnPageRight = btnPageRight;
        this.calendar = calendar;
        this.dateTv = dateTv;
        this.dayNumTv = dayNumTv;
        this.detailItem1 = detailItem1;
        this.detailItem2 = detailItem2;
        this.detailItem3 = detailItem3;
        this.detailItem4 = detailItem4;
        this.detailItem5 = detailItem5;
        this.detailItem6 = detailItem6;
        this.detailItemTv1 = detailItemTv1;
        this.detailItemTv2 = detailItemTv2;
        this.detailItemTv3 = detailItemTv3;
        this.detailItemTv4 = detailItemTv4;
        this.detailItemTv5 = detailItemTv5;
        this.detailItemTv6 = detailItemTv6;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.emptyTv = emptyTv;
        this.ffEmpty = ffEmpty;
        this.habitLlShare = habitLlShare;
        this.ivHabitImg = ivHabitImg;
        this.ivHabitStatus = ivHabitStatus;
        this.llCalender = llCalender;
        this.mRecyclerView = mRecyclerView;
        this.moreLayout = moreLayout;
        this.moreTv = moreTv;
        this.progressBarNum = progressBarNum;
        this.progressLayout = progressLayout;
        this.progressTitleTv1 = progressTitleTv1;
        this.progressTitleTv2 = progressTitleTv2;
        this.progressTitleTv3 = progressTitleTv3;
        this.progressTv1 = progressTv1;
        this.progressTv2 = progressTv2;
        this.progressTv3 = progressTv3;
        this.progressView = progressView;
        this.scrollView = scrollView;
        this.toayBtn = toayBtn;
        this.tvDetailItemTitle6 = tvDetailItemTitle6;
        this.tvDetialItemTitle2 = tvDetialItemTitle2;
        this.tvDetialItemTitle3 = tvDetialItemTitle3;
        this.tvHabitName = tvHabitName;
        this.tvHabitRemark = tvHabitRemark;
        this.vLine1 = vLine1;
    }

    /**
     * Returns the same root on every call. The return type narrows ViewBinding's View to
     * RelativeLayout, so callers can use it without a cast, for example when passing it to
     * setContentView.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root is detached and its layout_ attributes are not
     * applied against any parent. Attaching the returned root is left to the caller.
     */
    @NonNull
    public static ActivityHabitDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and attaches by hand. Inflating with attachToRoot true
     * would return the parent instead of the layout's root, and bind would then search and cast
     * the wrong view.
     */
    @NonNull
    public static ActivityHabitDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent, even without attaching, lets the inflater build LayoutParams for the
        // root from the parent's type.
        View root = inflater.inflate(R.layout.activity_habit_detail_layout, parent, false);
        // attachToParent true needs a non-null parent; with a null parent, the addView call throws
        // NullPointerException after inflation has already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the root, not the parent, so its lookups cover only this layout's subtree
        // even after it has been added to the parent.
        return bind(root);
    }

    /**
     * Every id below is required: no view is optional, and the first absent one ends the lookups.
     * A null rootView throws NullPointerException at the first findViewById call. findViewById
     * searches the root and all its descendants, so a required view may sit at any depth. If an id
     * occurs more than once in the subtree, whichever match the search returns first is bound.
     */
    @NonNull
    public static ActivityHabitDetailLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported below.
        int id;
        // The labeled block lets any failed lookup jump past the return straight to the throw
        // after the block, with id still holding the id that failed. Reaching the return inside
        // the block means every lookup succeeded.
        missingId:
        {
            // Lookups run in field order, and that order decides which id is reported when several
            // are missing. For example, if both calendar and date_tv are absent, the block breaks
            // at calendar, id stays R.id.calendar, and the message names calendar, not date_tv.
            id = R.id.btn_page_left;
            // The local's declared type sets the cast. If the view under btn_page_left is not an
            // ImageView, this assignment throws ClassCastException rather than breaking to the
            // missing-id message.
            ImageView btnPageLeft = rootView.findViewById(id);
            if (btnPageLeft == null) {
                break missingId;
            }

            id = R.id.btn_page_right;
            ImageView btnPageRight = rootView.findViewById(id);
            if (btnPageRight == null) {
                break missingId;
            }

            id = R.id.calendar;
            HabitMonthCalender calendar = rootView.findViewById(id);
            if (calendar == null) {
                break missingId;
            }

            id = R.id.date_tv;
            TextView dateTv = rootView.findViewById(id);
            if (dateTv == null) {
                break missingId;
            }

            id = R.id.day_num_tv;
            TextView dayNumTv = rootView.findViewById(id);
            if (dayNumTv == null) {
                break missingId;
            }

            id = R.id.detail_item1;
            RelativeLayout detailItem1 = rootView.findViewById(id);
            if (detailItem1 == null) {
                break missingId;
            }

            id = R.id.detail_item2;
            RelativeLayout detailItem2 = rootView.findViewById(id);
            if (detailItem2 == null) {
                break missingId;
            }

            id = R.id.detail_item3;
            RelativeLayout detailItem3 = rootView.findViewById(id);
            if (detailItem3 == null) {
                break missingId;
            }

            id = R.id.detail_item4;
            RelativeLayout detailItem4 = rootView.findViewById(id);
            if (detailItem4 == null) {
                break missingId;
            }

            id = R.id.detail_item5;
            RelativeLayout detailItem5 = rootView.findViewById(id);
            if (detailItem5 == null) {
                break missingId;
            }

            id = R.id.detail_item6;
            RelativeLayout detailItem6 = rootView.findViewById(id);
            if (detailItem6 == null) {
                break missingId;
            }

            id = R.id.detail_item_tv1;
            TextView detailItemTv1 = rootView.findViewById(id);
            if (detailItemTv1 == null) {
                break missingId;
            }

            id = R.id.detail_item_tv2;
            TextView detailItemTv2 = rootView.findViewById(id);
            if (detailItemTv2 == null) {
                break missingId;
            }

            id = R.id.detail_item_tv3;
            TextView detailItemTv3 = rootView.findViewById(id);
            if (detailItemTv3 == null) {
                break missingId;
            }

            id = R.id.detail_item_tv4;
            TextView detailItemTv4 = rootView.findViewById(id);
            if (detailItemTv4 == null) {
                break missingId;
            }

            id = R.id.detail_item_tv5;
            TextView detailItemTv5 = rootView.findViewById(id);
            if (detailItemTv5 == null) {
                break missingId;
            }

            id = R.id.detail_item_tv6;
            TextView detailItemTv6 = rootView.findViewById(id);
            if (detailItemTv6 == null) {
                break missingId;
            }

            id = R.id.divider_1;
            View divider1 = rootView.findViewById(id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider_2;
            View divider2 = rootView.findViewById(id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider_3;
            View divider3 = rootView.findViewById(id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.empty_tv;
            TextView emptyTv = rootView.findViewById(id);
            if (emptyTv == null) {
                break missingId;
            }

            id = R.id.ff_empty;
            FrameLayout ffEmpty = rootView.findViewById(id);
            if (ffEmpty == null) {
                break missingId;
            }

            id = R.id.habit_ll_share;
            LinearLayout habitLlShare = rootView.findViewById(id);
            if (habitLlShare == null) {
                break missingId;
            }

            id = R.id.iv_habit_img;
            ImageView ivHabitImg = rootView.findViewById(id);
            if (ivHabitImg == null) {
                break missingId;
            }

            id = R.id.iv_habit_status;
            ImageView ivHabitStatus = rootView.findViewById(id);
            if (ivHabitStatus == null) {
                break missingId;
            }

            id = R.id.ll_calender;
            QcCalenderHeaderView llCalender = rootView.findViewById(id);
            if (llCalender == null) {
                break missingId;
            }

            // This id is spelled mRecyclerView in R.id, the same as the field, and the view under
            // it must be a FullVerticalRecyclerView for the assignment to succeed.
            id = R.id.mRecyclerView;
            FullVerticalRecyclerView mRecyclerView = rootView.findViewById(id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.more_layout;
            LinearLayout moreLayout = rootView.findViewById(id);
            if (moreLayout == null) {
                break missingId;
            }

            id = R.id.more_tv;
            TextView moreTv = rootView.findViewById(id);
            if (moreTv == null) {
                break missingId;
            }

            id = R.id.progress_bar_num;
            TextView progressBarNum = rootView.findViewById(id);
            if (progressBarNum == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            LinearLayout progressLayout = rootView.findViewById(id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.progress_title_tv1;
            TextView progressTitleTv1 = rootView.findViewById(id);
            if (progressTitleTv1 == null) {
                break missingId;
            }

            id = R.id.progress_title_tv2;
            TextView progressTitleTv2 = rootView.findViewById(id);
            if (progressTitleTv2 == null) {
                break missingId;
            }

            id = R.id.progress_title_tv3;
            TextView progressTitleTv3 = rootView.findViewById(id);
            if (progressTitleTv3 == null) {
                break missingId;
            }

            id = R.id.progress_tv1;
            TextView progressTv1 = rootView.findViewById(id);
            if (progressTv1 == null) {
                break missingId;
            }

            id = R.id.progress_tv2;
            TextView progressTv2 = rootView.findViewById(id);
            if (progressTv2 == null) {
                break missingId;
            }

            id = R.id.progress_tv3;
            TextView progressTv3 = rootView.findViewById(id);
            if (progressTv3 == null) {
                break missingId;
            }

            id = R.id.progress_view;
            ProgressBar progressView = rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout later, so a successful bind means this
            // NestedScrollView is a descendant of the root, not the root itself.
            id = R.id.scrollView;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toay_btn;
            TextView toayBtn = rootView.findViewById(id);
            if (toayBtn == null) {
                break missingId;
            }

            id = R.id.tv_detail_item_title6;
            TextView tvDetailItemTitle6 = rootView.findViewById(id);
            if (tvDetailItemTitle6 == null) {
                break missingId;
            }

            id = R.id.tv_detial_item_title2;
            TextView tvDetialItemTitle2 = rootView.findViewById(id);
            if (tvDetialItemTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_detial_item_title3;
            TextView tvDetialItemTitle3 = rootView.findViewById(id);
            if (tvDetialItemTitle3 == null) {
                break missingId;
            }

            id = R.id.tv_habit_name;
            TextView tvHabitName = rootView.findViewById(id);
            if (tvHabitName == null) {
                break missingId;
            }

            id = R.id.tv_habit_remark;
            TextView tvHabitRemark = rootView.findViewById(id);
            if (tvHabitRemark == null) {
                break missingId;
            }

            // This is the last lookup. Once vLine1 is found, every required view is present and
            // control reaches the constructor call.
            id = R.id.v_Line1;
            View vLine1 = rootView.findViewById(id);
            if (vLine1 == null) {
                break missingId;
            }

            // The root's type is checked only here, after all lookups. A root that holds every id
            // but is not a RelativeLayout passes the lookups and then throws ClassCastException
            // instead of the missing-view NullPointerException.
            return new ActivityHabitDetailLayoutBinding((RelativeLayout) rootView, btnPageLeft,
                    btnPageRight, calendar, dateTv, dayNumTv, detailItem1, detailItem2, detailItem3,
                    detailItem4, detailItem5, detailItem6, detailItemTv1, detailItemTv2,
                    detailItemTv3, detailItemTv4, detailItemTv5, detailItemTv6, divider1, divider2,
                    divider3, emptyTv, ffEmpty, habitLlShare, ivHabitImg, ivHabitStatus, llCalender,
                    mRecyclerView, moreLayout, moreTv, progressBarNum, progressLayout,
                    progressTitleTv1, progressTitleTv2, progressTitleTv3, progressTv1, progressTv2,
                    progressTv3, progressView, scrollView, toayBtn, tvDetailItemTitle6,
                    tvDetialItemTitle2, tvDetialItemTitle3, tvHabitName, tvHabitRemark, vLine1);
        }
        // Reached only through a break, so id is the first id in lookup order that was not found.
        // getResourceName turns it into a name of the form package:id/entry, for example one
        // ending in id/calendar.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException with that resource name in the
        // message. It is raised when bind runs, rather than later when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
