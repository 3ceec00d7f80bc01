/*
 * Builds one page of classify-type cells, two to a row, and pushes the block down so that a
 * four-row block would end a fixed distance above the bottom of the screen. Each call to
 * setClassifyCodeBeans copies the given list, drops the old child views and rebuilds them. Page
 * type 0 goes to the first-page builder and any other value goes to the second, and both build the
 * same structure. Tapping a cell hands its bean to the select listener. Taps on the container or
 * on this layout go to the listener given to addOnClickListener.
 */
package com.calvovo.module_schedule.ui.edit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.edit.ScheduleClassifyCodeBean;
import com.calvovo.module_schedule.ui.edit.utils.DimenUtils;
import com.calvovo.widget.timetable.utilits.Utils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ScheduleEditClassifyTypePickerPageLayout extends LinearLayout {
    private int totalSize;
    /**
     * Assumed height of one row, 120 dp. It is converted once, when the field is initialised,
     * using the application context, and is used only in the top-margin formulas.
     */
    private int itemHeight = Utils.dip2px(BaseApplication.getInstance().getBaseContext(), 120);
    /**
     * Row gap of 11 dp that the first-page height formula uses. It has the same value as the local
     * gap that the second page computes.
     */
    private int usualTopMargin = DimenUtils.dip2px(getContext(),11f);
    private OnClickListener clickListener;
    /**
     * Owned list that is cleared and refilled on every set. Later changes to the caller's list do
     * not reach it, although the bean objects themselves are shared.
     */
    private List<ScheduleClassifyCodeBean> classifyCodeBeans = new ArrayList<>();
    private OnClassifyCodeSeletActionFinishedListener selectActionFinished;

    public ScheduleEditClassifyTypePickerPageLayout(Context context) {
        this(context, null);
    }

    public ScheduleEditClassifyTypePickerPageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScheduleEditClassifyTypePickerPageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener is read when a cell is tapped, not when the cell is built, so setting it after
     * the page is built still takes effect.
     */
    public void setSelectActionFinished(OnClassifyCodeSeletActionFinishedListener selectActionFinished) {
        this.selectActionFinished = selectActionFinished;
    }

    /**
     * Clearing comes first, so null or empty input leaves both the list and the children empty.
     * removeAllViews runs before the rebuild so that repeated calls replace the page instead of
     * stacking a second copy.
     */
    public void setClassifyCodeBeans(List<ScheduleClassifyCodeBean> curPageDta,int pageType,int calculateDataSize) {
        classifyCodeBeans.clear();
        if(curPageDta == null || curPageDta.size() <= 0){
            removeAllViews();
            return;
        }
        this.totalSize = curPageDta.size();
        removeAllViews();
        classifyCodeBeans.addAll(curPageDta);
        constructClassifyTagViews(pageType);
    }

    /**
     * Kept so that taps on the inner container can be forwarded to it, and also registered
     * directly on this layout.
     */
    public void addOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        setOnClickListener(clickListener);
    }

    private void constructClassifyTagViews(int pageType) {
        if(pageType == 0){
            constructFirstPageView();
        }else{
            constructSecondPageView();
        }
    }

    /**
     * Builds a vertical, horizontally centred container and adds one horizontal row per pair of
     * beans.
     */
    private void constructSecondPageView() {
        LinearLayout containers = new LinearLayout(getContext());
        containers.setOrientation(VERTICAL);
        containers.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams containersLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int topMargin = DimenUtils.dip2px(getContext(),11f);
        // The height always assumes four rows, whatever the bean count. For example, at 2 px per
        // dp: 240*4 + 22*3 = 1026 px.
        int totalHght = itemHeight * 4 + topMargin * 3;//4行总共高度
        // Continuing the example: a 1920 px screen with no virtual bar gives 1920 - 0 - 1026 - 204
        // = 690 px. Nothing clamps the result, so on a short screen it goes negative.
        int toTopMargin = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getVirtualBarHeigh(getContext()) - totalHght - Utils.dip2px(getContext(),102);//距离顶部大小；
        containersLp.topMargin = toTopMargin;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int size = classifyCodeBeans.size();
        // Each pass fills one row with items index and index+1. With 5 beans, rows start at 0, 2
        // and 4, and the last row pairs bean 4 with a placeholder.
        for (int index = 0; index < size; index += 2) {
            LinearLayout itemRow = new LinearLayout(getContext());
            LinearLayout.LayoutParams itemRowlp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemRowlp.gravity = Gravity.CENTER_HORIZONTAL;
            // index > 1 is true for every row except the first, so the first row gets no gap above
            // it and each later row gets 11 dp.
            if (index > 1) {
                itemRowlp.topMargin = topMargin;
            }

            View sclectView = constructClassifyCellView(classifyCodeBeans.get(index), inflater);
            RelativeLayout.LayoutParams seclctParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View emptyView = null;
            if (index + 1 < size) {
                emptyView = constructClassifyCellView(classifyCodeBeans.get(index + 1), inflater);
                RelativeLayout.LayoutParams emptyLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 9 dp right margin here and the 9 dp left margin on the partner give an 18 dp
                // gap between the two cells of a row.
                seclctParam.rightMargin = DimenUtils.dip2px(getContext(),9f);
                emptyLp.leftMargin = DimenUtils.dip2px(getContext(),9f);
                emptyView.setLayoutParams(emptyLp);
            } else {
                // With an odd count, a 160 dp wide placeholder fills the second slot, so the lone
                // cell still sits in a two-slot row.
                emptyView = constructEmptyView(inflater);
                RelativeLayout.LayoutParams emptyLp = new RelativeLayout.LayoutParams(Utils.dip2px(getContext(),160), ViewGroup.LayoutParams.WRAP_CONTENT);
                seclctParam.rightMargin = DimenUtils.dip2px(getContext(),9f);
                emptyLp.leftMargin = DimenUtils.dip2px(getContext(),9f);
                emptyView.setLayoutParams(emptyLp);
            }
            sclectView.setLayoutParams(seclctParam);
            itemRow.addView(sclectView);
            if (emptyView != null) {
                itemRow.addView(emptyView);
            }

            itemRow.setLayoutParams(itemRowlp);
            containers.addView(itemRow);
        }
        containers.setLayoutParams(containersLp);
        // Taps on the container are forwarded only when a click listener has been set.
        containers.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.onClick(v);
                }

            }
        });
        addView(containers);
    }

    /**
     * Same layout as the second page. The only difference is that the row gap in the height
     * formula comes from the usualTopMargin field, which holds the same 11 dp.
     */
    private void constructFirstPageView() {
        LinearLayout containers = new LinearLayout(getContext());
        containers.setOrientation(VERTICAL);
        containers.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams containersLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        int totalHght = itemHeight * 4 + usualTopMargin * 3;//4行总共高度
        int toTopMargin = ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.getVirtualBarHeigh(getContext()) - totalHght - Utils.dip2px(getContext(),102);//距离顶部大小；
        containersLp.topMargin = toTopMargin;



        int topMargin = DimenUtils.dip2px(getContext(),11f);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int size = classifyCodeBeans.size();
        for (int index = 0; index < size; index += 2) {
            LinearLayout itemRow = new LinearLayout(getContext());
            LinearLayout.LayoutParams itemRowlp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemRowlp.gravity = Gravity.CENTER_HORIZONTAL;
            if (index > 1) {
                itemRowlp.topMargin = topMargin;
            }

            View sclectView = constructClassifyCellView(classifyCodeBeans.get(index), inflater);
            RelativeLayout.LayoutParams seclctParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View emptyView = null;
            if (index + 1 < size) {
                emptyView = constructClassifyCellView(classifyCodeBeans.get(index + 1), inflater);
                RelativeLayout.LayoutParams emptyLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                seclctParam.rightMargin = DimenUtils.dip2px(getContext(),9f);
                emptyLp.leftMargin = DimenUtils.dip2px(getContext(),9f);
                emptyView.setLayoutParams(emptyLp);
            } else {
                emptyView = constructEmptyView(inflater);
                RelativeLayout.LayoutParams emptyLp = new RelativeLayout.LayoutParams(Utils.dip2px(getContext(),160), ViewGroup.LayoutParams.WRAP_CONTENT);
                seclctParam.rightMargin = DimenUtils.dip2px(getContext(),9f);
                emptyLp.leftMargin = DimenUtils.dip2px(getContext(),9f);
                emptyView.setLayoutParams(emptyLp);
            }

            sclectView.setLayoutParams(seclctParam);
            itemRow.addView(sclectView);
            if (emptyView != null) {
                itemRow.addView(emptyView);
            }

            itemRow.setLayoutParams(itemRowlp);
            containers.addView(itemRow);
        }
        containers.setLayoutParams(containersLp);
        containers.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.onClick(v);
                }

            }
        });
        addView(containers);
    }

    /**
     * Inflates with this layout as parent but without attaching it, so the caller decides which
     * row it goes into. The selected state is read only here, so a change to a bean's selection
     * shows only after setClassifyCodeBeans runs again.
     */
    private View constructClassifyCellView(final ScheduleClassifyCodeBean classifyCodeBean, LayoutInflater inflater) {
        View sclectView = inflater.inflate(R.layout.schedule_edit_classify_type_item_layout, this, false);
        ImageView classifyImg = sclectView.findViewById(R.id.iv_classify_select_item_pic);
        TextView classifyName = sclectView.findViewById(R.id.tv_classify_select_item_name);
        View selectGo = sclectView.findViewById(R.id.v_selector_mr_go);

        GlideImageUtil.loadImageFromIntenet(classifyCodeBean.getClassifyIcon(), classifyImg);
        classifyName.setText(classifyCodeBean.getClassifyName());
        // A selected bean uses the choose colour for its name, and an unselected one uses the
        // normal text colour.
        classifyName.setTextColor(getContext().getResources().getColor(classifyCodeBean.isSelected() ? R.color.qc_edit_choose_txt : R.color.qc_text_color));
        // The marker view is shown only for the selected bean.
        selectGo.setVisibility(!classifyCodeBean.isSelected() ? View.GONE : View.VISIBLE);
        // The click handler captures this cell's bean, so each tap reports exactly the bean the
        // cell was built from.
        sclectView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectActionFinished != null) {
                    selectActionFinished.onSelectFinish(classifyCodeBean);
                }
            }
        });
        return sclectView;
    }

    /**
     * Inflated without attaching. The caller sets the 160 dp width on it.
     */
    private View constructEmptyView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.schedule_edit_classify_empty_item_layout, this, false);
    }

    /**
     * Receives the bean of the cell that was tapped.
     */
    public interface OnClassifyCodeSeletActionFinishedListener {
        void onSelectFinish(ScheduleClassifyCodeBean sclectedData);
    }
}
