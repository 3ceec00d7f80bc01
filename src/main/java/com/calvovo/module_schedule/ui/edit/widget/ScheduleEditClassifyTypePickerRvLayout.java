/*
 * Keeps classify data and, on each non-empty setClassifyCodeBeans, inflates a layout holding a
 * RecyclerView into itself. It then exposes that layout and the RecyclerView through public
 * fields. Both page types inflate the same layout. The inflation uses the context field, which
 * only init sets, so init has to run before setClassifyCodeBeans.
 */
package com.calvovo.module_schedule.ui.edit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.edit.ScheduleClassifyCodeBean;
import com.calvovo.module_schedule.ui.edit.utils.DimenUtils;
import com.calvovo.widget.timetable.utilits.Utils;

import java.util.ArrayList;
import java.util.List;

public class ScheduleEditClassifyTypePickerRvLayout  extends RelativeLayout {
    public ScheduleEditClassifyTypePickerRvLayout(Context context) {
        this(context, null);
    }

    public ScheduleEditClassifyTypePickerRvLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScheduleEditClassifyTypePickerRvLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set only by init. None of the constructors fill it.
     */
    private Context context;
    public void init(Context context, AttributeSet attrs) {
        this.context = context;
    }

    private int totalSize;
    private int itemHeight = Utils.dip2px(BaseApplication.getInstance().getBaseContext(), 120);
    private int usualTopMargin = DimenUtils.dip2px(getContext(),11f);
    private OnClickListener clickListener;
    private List<ScheduleClassifyCodeBean> classifyCodeBeans = new ArrayList<>();
    private OnClassifyCodeSeletActionFinishedListener selectActionFinished;

    public void setSelectActionFinished(OnClassifyCodeSeletActionFinishedListener selectActionFinished) {
        this.selectActionFinished = selectActionFinished;
    }

    /**
     * Null or empty input clears the list and every child. Otherwise removeAllViews runs before
     * inflating, so repeated calls replace the earlier inflated layout instead of adding another
     * copy.
     */
    public void setClassifyCodeBeans(List<ScheduleClassifyCodeBean> curPageDta,int pageType,int calculateDataSize) {
        classifyCodeBeans.clear();
        if(curPageDta == null || curPageDta.size() <= 0){
            removeAllViews();
            return;
        }
        this.totalSize = curPageDta.size();
        classifyCodeBeans.addAll(curPageDta);
        removeAllViews();
        constructClassifyTagViews(pageType);
    }

    /**
     * Stored and also registered on this layout itself.
     */
    public void addOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
        setOnClickListener(clickListener);
    }

    /**
     * Both branches inflate the same layout, so the page type changes nothing visible here.
     */
    private void constructClassifyTagViews(int pageType) {
        if(pageType == 0){
            constructFirstPageView();
        }else{
            constructSecondPageView();
        }
    }
    /**
     * inflate with this as root attaches the layout and returns the root, so this field ends up
     * referring to this layout itself.
     */
    public View layout_2;
    public RecyclerView classifyRecycler;
    private void constructSecondPageView() {
        layout_2 = inflate(context, R.layout.layout_classify_layout, this);
        // The lookup searches the children that were just attached, so it finds the RecyclerView
        // of the newest inflation.
        classifyRecycler = layout_2.findViewById(R.id.classify_rv);
    }

    private void constructFirstPageView() {
        layout_2 = inflate(context, R.layout.layout_classify_layout, this);
        classifyRecycler = layout_2.findViewById(R.id.classify_rv);

    }


    public interface OnClassifyCodeSeletActionFinishedListener {
        void onSelectFinish(ScheduleClassifyCodeBean sclectedData);
    }
}
