/*
 * Binds the activity_alarm_clock_schedule_notice_2 layout to typed final fields, so callers reach
 * its views without doing their own lookups. Either inflate method builds the view tree and passes
 * the root to bind. bind looks up each required id in a fixed order and creates the object through
 * the private constructor only when all of them exist. The first id it cannot find stops the
 * search and is named in a NullPointerException, so a layout edit that drops or renames any of
 * these ids fails at binding time.
 */
package com.calvovo.module_remind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_qccommon.widget.MaxHeightRecycleView;
import com.calvovo.module_remind.R;

/**
 * Implements ViewBinding and meets its getRoot contract with a covariant LinearLayout return;
 * instances come only from bind, since the constructor is private.
 */
public final class ActivityAlarmClockScheduleNotice2Binding implements ViewBinding {
    /**
     * Each public field is named after its layout id in camel case (image_close becomes
     * imageClose) and is non-null in any instance, because bind refuses to construct one
     * otherwise.
     */
    public final ImageView imageClose;
    public final TextView laterTxt;
    public final LinearLayout llDetail;
    public final TextView parentTipContent;
    /**
     * parentTipLayout is the only RelativeLayout, and the other containers are LinearLayouts; each
     * cast in bind must match the element type used in the layout.
     */
    public final RelativeLayout parentTipLayout;
    /**
     * Typed as the module's MaxHeightRecycleView, so the element with id recycle_child must be
     * that class or a subclass, or the cast in bind throws ClassCastException.
     */
    public final MaxHeightRecycleView recycleChild;
    /**
     * Private, unlike the other fields, and exposed only through getRoot; it is the view passed to
     * bind, cast to LinearLayout.
     */
    private final LinearLayout rootView;
    public final LinearLayout rlSchedule;
    public final TextView scheduleClose;
    public final TextView scheduleDetail;
    public final TextView scheduleEdit;
    public final TextView scheduleFinish;
    public final ImageView scheduleImport;
    public final TextView scheduleLater;
    public final LinearLayout scheduleLinear;
    public final TextView scheduleNotice;
    public final TextView scheduleParentTitle;
    public final TextView schedulePostponedDay;
    public final TextView scheduleTime;
    public final TextView scheduleTitle;
    /**
     * Six TextViews from ids time_15, time_1hour, time_2hour, time_30, time_3hour and time_5; like
     * the rest, the fields follow the alphabetical order of their names.
     */
    public final TextView time15;
    public final TextView time1hour;
    public final TextView time2hour;
    public final TextView time30;
    public final TextView time3hour;
    public final TextView time5;
    public final TextView timeBackTxt;
    public final LinearLayout timeLinear;
    public final TextView timeSelectTxt;
    public final TextView tvHeaderTitle;

    /**
     * Takes rootView first, then the views in the same alphabetical order as the fields; many
     * parameters share the TextView type, so swapping two arguments still compiles and silently
     * binds the wrong views.
     */
    private ActivityAlarmClockScheduleNotice2Binding(LinearLayout rootView, ImageView imageClose, TextView laterTxt, LinearLayout llDetail, TextView parentTipContent, RelativeLayout parentTipLayout, MaxHeightRecycleView recycleChild, LinearLayout rlSchedule, TextView scheduleClose, TextView scheduleDetail, TextView scheduleEdit, TextView scheduleFinish, ImageView scheduleImport, TextView scheduleLater, LinearLayout scheduleLinear, TextView scheduleNotice, TextView scheduleParentTitle, TextView schedulePostponedDay, TextView scheduleTime, TextView scheduleTitle, TextView time15, TextView time1hour, TextView time2hour, TextView time30, TextView time3hour, TextView time5, TextView timeBackTxt, LinearLayout timeLinear, TextView timeSelectTxt, TextView tvHeaderTitle) {
        this.rootView = rootView;
        this.imageClose = imageClose;
        this.laterTxt = laterTxt;
        this.llDetail = llDetail;
        this.parentTipContent = parentTipContent;
        this.parentTipLayout = parentTipLayout;
        this.recycleChild = recycleChild;
        this.rlSchedule = rlSchedule;
        this.scheduleClose = scheduleClose;
        this.scheduleDetail = scheduleDetail;
        this.scheduleEdit = scheduleEdit;
        this.scheduleFinish = scheduleFinish;
        this.scheduleImport = scheduleImport;
        this.scheduleLater = scheduleLater;
        this.scheduleLinear = scheduleLinear;
        this.scheduleNotice = scheduleNotice;
        this.scheduleParentTitle = scheduleParentTitle;
        this.schedulePostponedDay = schedulePostponedDay;
        this.scheduleTime = scheduleTime;
        this.scheduleTitle = scheduleTitle;
        this.time15 = time15;
        this.time1hour = time1hour;
        this.time2hour = time2hour;
        this.time30 = time30;
        this.time3hour = time3hour;
        this.time5 = time5;
        this.timeBackTxt = timeBackTxt;
        this.timeLinear = timeLinear;
        this.timeSelectTxt = timeSelectTxt;
        this.tvHeaderTitle = tvHeaderTitle;
    }

    /**
     * Returns the same root on every call: either the view inflate created or the one a caller
     * passed to bind.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a container and the caller
     * has to attach it.
     */
    public static ActivityAlarmClockScheduleNotice2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent with attachToParent true reaches parent.addView and throws
     * NullPointerException.
     */
    public static ActivityAlarmClockScheduleNotice2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so that inflate returns the layout root
        // itself rather than the parent, while a non-null parent still supplies the root's
        // LayoutParams.
        View root = inflater.inflate(R.layout.activity_alarm_clock_schedule_notice_2, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent, using the LayoutParams set during
            // inflation.
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws with the root already added to
        // parent.
        return bind(root);
    }

    /**
     * Works on any view tree, not only one from inflate; rootView must be a LinearLayout, which is
     * checked only by the cast at the final step, after every lookup has succeeded.
     */
    public static ActivityAlarmClockScheduleNotice2Binding bind(View rootView) {
        // Holds the id being looked up at each step and is updated before each findViewById, so
        // that when a lookup fails the exception names that exact id.
        int id = R.id.image_close;
        // findViewById searches rootView and all its descendants and returns the first match, so
        // if an id is used twice in the tree the first match in search order is the one bound.
        ImageView imageClose = (ImageView) rootView.findViewById(R.id.image_close);
        // Each lookup is nested inside the previous one's null check, so this order is also the
        // order in which absent ids are reported, and only the first absent one is named.
        if (imageClose != null) {
            id = R.id.later_txt;
            TextView laterTxt = (TextView) rootView.findViewById(R.id.later_txt);
            if (laterTxt != null) {
                id = R.id.ll_detail;
                LinearLayout llDetail = (LinearLayout) rootView.findViewById(R.id.ll_detail);
                if (llDetail != null) {
                    id = R.id.parent_tip_content;
                    TextView parentTipContent = (TextView) rootView.findViewById(R.id.parent_tip_content);
                    if (parentTipContent != null) {
                        id = R.id.parent_tip_layout;
                        RelativeLayout parentTipLayout = (RelativeLayout) rootView.findViewById(R.id.parent_tip_layout);
                        if (parentTipLayout != null) {
                            id = R.id.recycle_child;
                            MaxHeightRecycleView recycleChild = (MaxHeightRecycleView) rootView.findViewById(R.id.recycle_child);
                            if (recycleChild != null) {
                                id = R.id.rl_schedule;
                                LinearLayout rlSchedule = (LinearLayout) rootView.findViewById(R.id.rl_schedule);
                                if (rlSchedule != null) {
                                    id = R.id.schedule_close;
                                    TextView scheduleClose = (TextView) rootView.findViewById(R.id.schedule_close);
                                    if (scheduleClose != null) {
                                        id = R.id.schedule_detail;
                                        TextView scheduleDetail = (TextView) rootView.findViewById(R.id.schedule_detail);
                                        if (scheduleDetail != null) {
                                            id = R.id.schedule_edit;
                                            TextView scheduleEdit = (TextView) rootView.findViewById(R.id.schedule_edit);
                                            if (scheduleEdit != null) {
                                                id = R.id.schedule_finish;
                                                TextView scheduleFinish = (TextView) rootView.findViewById(R.id.schedule_finish);
                                                if (scheduleFinish != null) {
                                                    id = R.id.schedule_import;
                                                    // As with imageClose, the result is cast to
                                                    // ImageView; an element of another view type with
                                                    // this id throws ClassCastException rather than the
                                                    // NullPointerException below.
                                                    ImageView scheduleImport = (ImageView) rootView.findViewById(R.id.schedule_import);
                                                    if (scheduleImport != null) {
                                                        id = R.id.schedule_later;
                                                        TextView scheduleLater = (TextView) rootView.findViewById(R.id.schedule_later);
                                                        if (scheduleLater != null) {
                                                            id = R.id.schedule_linear;
                                                            LinearLayout scheduleLinear = (LinearLayout) rootView.findViewById(R.id.schedule_linear);
                                                            if (scheduleLinear != null) {
                                                                id = R.id.schedule_notice;
                                                                TextView scheduleNotice = (TextView) rootView.findViewById(R.id.schedule_notice);
                                                                if (scheduleNotice != null) {
                                                                    id = R.id.schedule_parent_title;
                                                                    TextView scheduleParentTitle = (TextView) rootView.findViewById(R.id.schedule_parent_title);
                                                                    if (scheduleParentTitle != null) {
                                                                        id = R.id.schedule_postponedDay;
                                                                        TextView schedulePostponedDay = (TextView) rootView.findViewById(R.id.schedule_postponedDay);
                                                                        if (schedulePostponedDay != null) {
                                                                            id = R.id.schedule_time;
                                                                            TextView scheduleTime = (TextView) rootView.findViewById(R.id.schedule_time);
                                                                            if (scheduleTime != null) {
                                                                                id = R.id.schedule_title;
                                                                                TextView scheduleTitle = (TextView) rootView.findViewById(R.id.schedule_title);
                                                                                if (scheduleTitle != null) {
                                                                                    // From here the ids are the six time_ entries,
                                                                                    // checked in the same alphabetical order as their
                                                                                    // fields.
                                                                                    id = R.id.time_15;
                                                                                    TextView time15 = (TextView) rootView.findViewById(R.id.time_15);
                                                                                    if (time15 != null) {
                                                                                        id = R.id.time_1hour;
                                                                                        TextView time1hour = (TextView) rootView.findViewById(R.id.time_1hour);
                                                                                        if (time1hour != null) {
                                                                                            id = R.id.time_2hour;
                                                                                            TextView time2hour = (TextView) rootView.findViewById(R.id.time_2hour);
                                                                                            if (time2hour != null) {
                                                                                                id = R.id.time_30;
                                                                                                TextView time30 = (TextView) rootView.findViewById(R.id.time_30);
                                                                                                if (time30 != null) {
                                                                                                    id = R.id.time_3hour;
                                                                                                    TextView time3hour = (TextView) rootView.findViewById(R.id.time_3hour);
                                                                                                    if (time3hour != null) {
                                                                                                        id = R.id.time_5;
                                                                                                        TextView time5 = (TextView) rootView.findViewById(R.id.time_5);
                                                                                                        if (time5 != null) {
                                                                                                            id = R.id.time_back_txt;
                                                                                                            TextView timeBackTxt = (TextView) rootView.findViewById(R.id.time_back_txt);
                                                                                                            if (timeBackTxt != null) {
                                                                                                                id = R.id.time_linear;
                                                                                                                LinearLayout timeLinear = (LinearLayout) rootView.findViewById(R.id.time_linear);
                                                                                                                if (timeLinear != null) {
                                                                                                                    id = R.id.time_select_txt;
                                                                                                                    TextView timeSelectTxt = (TextView) rootView.findViewById(R.id.time_select_txt);
                                                                                                                    if (timeSelectTxt != null) {
                                                                                                                        // tv_headerTitle is the last lookup, so it appears
                                                                                                                        // in the exception only when every earlier id was
                                                                                                                        // found.
                                                                                                                        id = R.id.tv_headerTitle;
                                                                                                                        TextView tvHeaderTitle = (TextView) rootView.findViewById(R.id.tv_headerTitle);
                                                                                                                        if (tvHeaderTitle != null) {
                                                                                                                            // Reached only when all 29 lookups returned
                                                                                                                            // non-null; the arguments follow the constructor's
                                                                                                                            // order exactly, and rootView is cast to
                                                                                                                            // LinearLayout here.
                                                                                                                            return new ActivityAlarmClockScheduleNotice2Binding((LinearLayout) rootView, imageClose, laterTxt, llDetail, parentTipContent, parentTipLayout, recycleChild, rlSchedule, scheduleClose, scheduleDetail, scheduleEdit, scheduleFinish, scheduleImport, scheduleLater, scheduleLinear, scheduleNotice, scheduleParentTitle, schedulePostponedDay, scheduleTime, scheduleTitle, time15, time1hour, time2hour, time30, time3hour, time5, timeBackTxt, timeLinear, timeSelectTxt, tvHeaderTitle);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if schedule_notice is absent, id still holds R.id.schedule_notice, which was
        // set just before that lookup, and getResourceName turns it into a name in
        // package:type/entry form ending in id/schedule_notice, appended to the message prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
