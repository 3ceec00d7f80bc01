/*
 * Binds the fragment_focus_statistics layout: a NestedScrollView root holding two ChartFactory
 * views, several layout containers, two date arrow images, two RecyclerViews and 21 text views,
 * each exposed as a public final field. Either inflate overload builds the tree and passes its
 * root to bind. bind looks up 33 child IDs in a fixed order and constructs the object only once
 * all are found. The root is exposed twice, through getRoot() and as scrollView, because bind
 * passes the same NestedScrollView for both. Nothing is cached between calls, so each bind repeats
 * every lookup.
 */
package com.calvovo.module_fouces.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvovo.lib_skinsupport.widget.SkinCompatTextView;
import com.calvovo.module_fouces.R;
import com.calvovo.ui.chart.ChartFactory;

public final class FragmentFocusStatisticsBinding implements ViewBinding {

    /**
     * Resolved from R.id.chart and cast to ChartFactory. It is the first lookup in bind, so a
     * layout lacking it is reported before any other missing view.
     */
    @NonNull
    public final ChartFactory chart;

    /**
     * Resolved from R.id.chart_pie as the second lookup. Both chart fields are typed ChartFactory,
     * so bind's casts require that class or a subclass under each ID.
     */
    @NonNull
    public final ChartFactory chartPie;

    @NonNull
    public final LinearLayout focuesLlContent;

    @NonNull
    public final FrameLayout focusFlChart;

    @NonNull
    public final RelativeLayout focusRlTime;

    /**
     * ivDateNext comes from iv_date_next and ivDatePre from iv_date_pre. Next is looked up before
     * pre, so a layout missing both reports iv_date_next.
     */
    @NonNull
    public final ImageView ivDateNext;

    @NonNull
    public final ImageView ivDatePre;

    @NonNull
    public final RelativeLayout layoutContentSwitch;

    @NonNull
    public final LinearLayout layoutDetails;

    @NonNull
    public final LinearLayout llCompare;

    /**
     * Only the RecyclerView objects are bound for rvDetails and rvPieDetails. This class sets no
     * adapter or layout manager on them, so the caller has to attach those before either list
     * shows items.
     */
    @NonNull
    public final RecyclerView rvDetails;

    @NonNull
    public final RecyclerView rvPieDetails;

    /**
     * This is the same NestedScrollView object as scrollView. getRoot returns it, and the
     * constructor takes it as its first argument.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * This field is not found by an ID lookup. bind passes the root itself here, so scrollView ==
     * getRoot() and any call on it, such as scrolling, acts on the binding's root.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * tvChartAll and tvChartEmpty come from tv_chart_all and tv_chart_empty. They are the first
     * lookups after the root cast, so a root of the wrong type fails before either is searched.
     */
    @NonNull
    public final TextView tvChartAll;

    @NonNull
    public final TextView tvChartEmpty;

    /**
     * tvContent is one of the two SkinCompatTextView fields, with tvTime. bind casts
     * R.id.tv_content to that type, so a plain TextView under this ID fails with
     * ClassCastException.
     */
    @NonNull
    public final SkinCompatTextView tvContent;

    @NonNull
    public final TextView tvCurrentProgress;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvEach;

    @NonNull
    public final TextView tvEachDuration;

    @NonNull
    public final TextView tvGiveUp;

    @NonNull
    public final TextView tvLastProgress;

    /**
     * The four tvP fields come from tv_p_current_h, tv_p_current_m, tv_p_last_h and tv_p_last_m,
     * looked up in that order.
     */
    @NonNull
    public final TextView tvPCurrentH;

    @NonNull
    public final TextView tvPCurrentM;

    @NonNull
    public final TextView tvPLastH;

    @NonNull
    public final TextView tvPLastM;

    @NonNull
    public final TextView tvProgressTitle;

    @NonNull
    public final TextView tvStatistics;

    @NonNull
    public final SkinCompatTextView tvTime;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final TextView tvTotalHour;

    @NonNull
    public final TextView tvTotalTimeH;

    @NonNull
    public final TextView tvTotalTimeM;

    /**
     * This is filled by the last lookup in bind. Only when R.id.tv_unit_type_titel is found does
     * bind reach the constructor.
     */
    @NonNull
    public final TextView tvUnitTypeTitel;

    private FragmentFocusStatisticsBinding(@NonNull NestedScrollView rootView, @NonNull ChartFactory chart, @NonNull ChartFactory chartPie, @NonNull LinearLayout focuesLlContent, @NonNull FrameLayout focusFlChart, @NonNull RelativeLayout focusRlTime, @NonNull ImageView ivDateNext, @NonNull ImageView ivDatePre, @NonNull RelativeLayout layoutContentSwitch, @NonNull LinearLayout layoutDetails, @NonNull LinearLayout llCompare, @NonNull RecyclerView rvDetails, @NonNull RecyclerView rvPieDetails, @NonNull NestedScrollView scrollView, @NonNull TextView tvChartAll, @NonNull TextView tvChartEmpty, @NonNull SkinCompatTextView tvContent, @NonNull TextView tvCurrentProgress, @NonNull TextView tvDate, @NonNull TextView tvEach, @NonNull TextView tvEachDuration, @NonNull TextView tvGiveUp, @NonNull TextView tvLastProgress, @NonNull TextView tvPCurrentH, @NonNull TextView tvPCurrentM, @NonNull TextView tvPLastH, @NonNull TextView tvPLastM, @NonNull TextView tvProgressTitle, @NonNull TextView tvStatistics, @NonNull SkinCompatTextView tvTime, @NonNull TextView tvTotal, @NonNull TextView tvTotalHour, @NonNull TextView tvTotalTimeH, @NonNull TextView tvTotalTimeM, @NonNull TextView tvUnitTypeTitel) {
        this.rootView = rootView;
        this.chart = chart;
        this.chartPie = chartPie;
        this.focuesLlContent = focuesLlContent;
        this.focusFlChart = focusFlChart;
        this.focusRlTime = focusRlTime;
        this.ivDateNext = ivDateNext;
        this.ivDatePre = ivDatePre;
        this.layoutContentSwitch = layoutContentSwitch;
        this.layoutDetails = layoutDetails;
        this.llCompare = llCompare;
        this.rvDetails = rvDetails;
        this.rvPieDetails = rvPieDetails;
        this.scrollView = scrollView;
        this.tvChartAll = tvChartAll;
        this.tvChartEmpty = tvChartEmpty;
        this.tvContent = tvContent;
        this.tvCurrentProgress = tvCurrentProgress;
        this.tvDate = tvDate;
        this.tvEach = tvEach;
        this.tvEachDuration = tvEachDuration;
        this.tvGiveUp = tvGiveUp;
        this.tvLastProgress = tvLastProgress;
        this.tvPCurrentH = tvPCurrentH;
        this.tvPCurrentM = tvPCurrentM;
        this.tvPLastH = tvPLastH;
        this.tvPLastM = tvPLastM;
        this.tvProgressTitle = tvProgressTitle;
        this.tvStatistics = tvStatistics;
        this.tvTime = tvTime;
        this.tvTotal = tvTotal;
        this.tvTotalHour = tvTotalHour;
        this.tvTotalTimeH = tvTotalTimeH;
        this.tvTotalTimeM = tvTotalTimeM;
        this.tvUnitTypeTitel = tvUnitTypeTitel;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns NestedScrollView rather than View, a covariant override of ViewBinding.getRoot,
        // so callers get scroll methods without a cast.
        return this.rootView;
    }

    @NonNull
    public static FragmentFocusStatisticsBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the root's own layout_* attributes have no parent to build
        // LayoutParams from, and the view comes back unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentFocusStatisticsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false, so the inflater never attaches the view; addView below
        // does it, and bind runs on the same root either way. A true attachToParent with a null
        // viewGroup throws NullPointerException at addView, after inflation has already run.
        View inflate = layoutInflater.inflate(R.layout.fragment_focus_statistics, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind is reached only after any addView, so the view is already inside the parent if bind
        // then throws for a missing child.
        return bind(inflate);
    }

    @NonNull
    public static FragmentFocusStatisticsBinding bind(@NonNull View view) {
        // id is reassigned before every lookup and read only by the throw at the end, so it always
        // names the lookup that failed. The lookups run in a fixed order and stop at the first
        // null.
        int id = R.id.chart;
        // findViewById searches the view and its descendants and returns the first match, so a
        // duplicated ID in the layout binds the first view with it in tree order.
        ChartFactory chartFactory = (ChartFactory) view.findViewById(id);
        if (chartFactory != null) {
            id = R.id.chart_pie;
            ChartFactory chartFactory2 = (ChartFactory) view.findViewById(id);
            if (chartFactory2 != null) {
                id = R.id.focues_ll_content;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(id);
                if (linearLayout != null) {
                    id = R.id.focus_fl_chart;
                    FrameLayout frameLayout = (FrameLayout) view.findViewById(id);
                    if (frameLayout != null) {
                        id = R.id.focus_rl_time;
                        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(id);
                        if (relativeLayout != null) {
                            id = R.id.iv_date_next;
                            ImageView imageView = (ImageView) view.findViewById(id);
                            if (imageView != null) {
                                id = R.id.iv_date_pre;
                                ImageView imageView2 = (ImageView) view.findViewById(id);
                                if (imageView2 != null) {
                                    // layout_content_switch and focus_rl_time are both cast to
                                    // RelativeLayout. A different container type under either ID
                                    // fails with ClassCastException rather than the missing-view
                                    // exception.
                                    id = R.id.layout_content_switch;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(id);
                                    if (relativeLayout2 != null) {
                                        id = R.id.layout_details;
                                        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(id);
                                        if (linearLayout2 != null) {
                                            id = R.id.ll_compare;
                                            LinearLayout linearLayout3 = (LinearLayout) view.findViewById(id);
                                            if (linearLayout3 != null) {
                                                id = R.id.rv_details;
                                                // rv_details and rv_pie_details are the last lookups
                                                // before the root cast, and both are cast to
                                                // RecyclerView.
                                                RecyclerView recyclerView = (RecyclerView) view.findViewById(id);
                                                if (recyclerView != null) {
                                                    id = R.id.rv_pie_details;
                                                    RecyclerView recyclerView2 = (RecyclerView) view.findViewById(id);
                                                    if (recyclerView2 != null) {
                                                        // The root is cast here, after twelve lookups
                                                        // succeed. A root that is not a NestedScrollView
                                                        // therefore throws ClassCastException only when
                                                        // those twelve are present; otherwise the
                                                        // missing-view exception comes first. The same
                                                        // variable later fills both rootView and scrollView.
                                                        NestedScrollView nestedScrollView = (NestedScrollView) view;
                                                        id = R.id.tv_chart_all;
                                                        TextView textView = (TextView) view.findViewById(id);
                                                        if (textView != null) {
                                                            id = R.id.tv_chart_empty;
                                                            TextView textView2 = (TextView) view.findViewById(id);
                                                            if (textView2 != null) {
                                                                id = R.id.tv_content;
                                                                // tv_content and tv_time are cast to
                                                                // SkinCompatTextView; every other text ID only needs
                                                                // to be a TextView or a subclass.
                                                                SkinCompatTextView skinCompatTextView = (SkinCompatTextView) view.findViewById(id);
                                                                if (skinCompatTextView != null) {
                                                                    id = R.id.tv_current_progress;
                                                                    TextView textView3 = (TextView) view.findViewById(id);
                                                                    if (textView3 != null) {
                                                                        id = R.id.tv_date;
                                                                        TextView textView4 = (TextView) view.findViewById(id);
                                                                        if (textView4 != null) {
                                                                            id = R.id.tv_each;
                                                                            TextView textView5 = (TextView) view.findViewById(id);
                                                                            if (textView5 != null) {
                                                                                id = R.id.tv_each_duration;
                                                                                TextView textView6 = (TextView) view.findViewById(id);
                                                                                if (textView6 != null) {
                                                                                    id = R.id.tv_give_up;
                                                                                    TextView textView7 = (TextView) view.findViewById(id);
                                                                                    if (textView7 != null) {
                                                                                        id = R.id.tv_last_progress;
                                                                                        TextView textView8 = (TextView) view.findViewById(id);
                                                                                        if (textView8 != null) {
                                                                                            id = R.id.tv_p_current_h;
                                                                                            TextView textView9 = (TextView) view.findViewById(id);
                                                                                            if (textView9 != null) {
                                                                                                id = R.id.tv_p_current_m;
                                                                                                TextView textView10 = (TextView) view.findViewById(id);
                                                                                                if (textView10 != null) {
                                                                                                    id = R.id.tv_p_last_h;
                                                                                                    TextView textView11 = (TextView) view.findViewById(id);
                                                                                                    if (textView11 != null) {
                                                                                                        id = R.id.tv_p_last_m;
                                                                                                        TextView textView12 = (TextView) view.findViewById(id);
                                                                                                        if (textView12 != null) {
                                                                                                            id = R.id.tv_progress_title;
                                                                                                            TextView textView13 = (TextView) view.findViewById(id);
                                                                                                            if (textView13 != null) {
                                                                                                                id = R.id.tv_statistics;
                                                                                                                TextView textView14 = (TextView) view.findViewById(id);
                                                                                                                if (textView14 != null) {
                                                                                                                    id = R.id.tv_time;
                                                                                                                    SkinCompatTextView skinCompatTextView2 = (SkinCompatTextView) view.findViewById(id);
                                                                                                                    if (skinCompatTextView2 != null) {
                                                                                                                        id = R.id.tv_total;
                                                                                                                        TextView textView15 = (TextView) view.findViewById(id);
                                                                                                                        if (textView15 != null) {
                                                                                                                            id = R.id.tv_total_hour;
                                                                                                                            TextView textView16 = (TextView) view.findViewById(id);
                                                                                                                            if (textView16 != null) {
                                                                                                                                id = R.id.tv_total_time_h;
                                                                                                                                TextView textView17 = (TextView) view.findViewById(id);
                                                                                                                                if (textView17 != null) {
                                                                                                                                    id = R.id.tv_total_time_m;
                                                                                                                                    TextView textView18 = (TextView) view.findViewById(id);
                                                                                                                                    if (textView18 != null) {
                                                                                                                                        // This is the 33rd and final lookup. Passing it
                                                                                                                                        // means every ID resolved to a non-null view of its
                                                                                                                                        // cast type.
                                                                                                                                        id = R.id.tv_unit_type_titel;
                                                                                                                                        TextView textView19 = (TextView) view.findViewById(id);
                                                                                                                                        if (textView19 != null) {
                                                                                                                                            // The arguments follow constructor order.
                                                                                                                                            // nestedScrollView appears twice: first as rootView,
                                                                                                                                            // and again in the scrollView slot after
                                                                                                                                            // recyclerView2.
                                                                                                                                            return new FragmentFocusStatisticsBinding(nestedScrollView, chartFactory, chartFactory2, linearLayout, frameLayout, relativeLayout, imageView, imageView2, relativeLayout2, linearLayout2, linearLayout3, recyclerView, recyclerView2, nestedScrollView, textView, textView2, skinCompatTextView, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, skinCompatTextView2, textView15, textView16, textView17, textView18, textView19);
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
                    }
                }
            }
        }
        // Reached when any lookup returned null, with id left on that lookup. For example, if
        // every view up to tv_give_up exists but tv_last_progress is absent, id is
        // R.id.tv_last_progress. The message is then "Missing required view with ID: " followed by
        // a name of the form package:id/tv_last_progress. getResourceName itself throws
        // Resources.NotFoundException if the ID is not in the view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
