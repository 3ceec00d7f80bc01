/*
 * Lays out a horizontal bar of BottomLableView tabs and reports which filter the user picks. Both
 * tab sets, current month and all plans, are built once in the constructor, and each tab is tagged
 * with its PlanFilterEnum. showCurrentMonthView or showAllMonthView swaps which set is attached,
 * selects its first tab and reports it. Tapping an unselected tab clears every attached tab's bar,
 * marks the tapped tab and passes its filter id to the listener.
 */
package com.calvovo.module_schedule.ui.repeat.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.calvovo.lib_skinsupport.SkinCompatManager;
import com.calvovo.lib_skinsupport.content.res.DynamicSkinTag;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.lib_skinsupport.widget.SkinCompatLinearLayout;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.ui.repeat.main.enums.PlanFilterEnum;

import java.util.ArrayList;
import java.util.List;

public class PlanFilterView extends SkinCompatLinearLayout {

    private List<BottomLableView> currentMonthViews = new ArrayList<>();
    private List<BottomLableView> allMonthViews = new ArrayList<>();
    /**
     * Set it before showCurrentMonthView or showAllMonthView, or the default selection is not
     * reported.
     */
    private OnFilterCheckListener onFilterCheckListener;

    public interface OnFilterCheckListener{
        void check(View v,String filterId);
    }

    public PlanFilterView(Context context) {
        this(context,null);
    }

    public PlanFilterView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PlanFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.drawable.shape_white_fill_8);
        setPadding(dp2px(4),dp2px(4),dp2px(4),dp2px(4));
        initView();
        applyDynamicSkin();
    }

    private void initView(){
        fillView2List(currentMonthViews, PlanFilterEnum.getCurrentMonthMode());
        fillView2List(allMonthViews,PlanFilterEnum.getAllMonthMode());
    }

    public void showCurrentMonthView(){
        showView(currentMonthViews);
    }

    public void showAllMonthView(){
        showView(allMonthViews);
    }

    private void showView(List<BottomLableView> views){
        // The same tab instances are reused across switches, and a view can have only one parent,
        // so the old set must be detached before adding.
        removeAllViews();
        for (BottomLableView countView : views){
            countView.hideLable();
            // Width 0 with weight 1 gives each tab an equal share of the bar.
            addView(countView,new LayoutParams(0, LayoutParams.WRAP_CONTENT,1));
         }
        if(views.size()>0){
            BottomLableView view = views.get(0);
            view.showLable();
            if(onFilterCheckListener != null){
                // The default selection reports the id without storing it in this view's plain
                // tag, unlike a tap.
                onFilterCheckListener.check(view,((PlanFilterEnum)view.getTag()).getFilterID());
            }
        }
    }

    public void setCurrentMonthCount(String monthPlanCount,String unfinishPlanCount,String finishPlanCount){
        for (BottomLableView view : currentMonthViews){
            PlanFilterEnum plan = (PlanFilterEnum) view.getTag();
            // Tabs whose mode has no case here keep their current count; the all-plans setter
            // works the same way.
            switch (plan){
                case CURRENT_MONTH:
                    view.setCountText(monthPlanCount);
                    break;
                case UN_FINISH:
                    view.setCountText(unfinishPlanCount);
                    break;
                case FINISH:
                    view.setCountText(finishPlanCount);
                    break;
            }
        }
    }

    public void setAllMonthCount(String allPlanCount,String runingPlanCount,String finishPlanCount,String unsetPlanCount){
        for (BottomLableView view : allMonthViews){
            PlanFilterEnum plan = (PlanFilterEnum) view.getTag();
            switch (plan){
                case ALL_PLAN:
                    view.setCountText(allPlanCount);
                    break;
                case RUNNING:
                    view.setCountText(runingPlanCount);
                    break;
                case END:
                    view.setCountText(finishPlanCount);
                    break;
                case UN_SET:
                    view.setCountText(unsetPlanCount);
                    break;
            }
        }
    }

    /**
     * Each tab is tagged with its mode so the click handler and the count setters can recover it
     * from the view.
     */
    private void fillView2List(List<BottomLableView> views,PlanFilterEnum[] filterEnums){
        for(PlanFilterEnum filterEnum : filterEnums){
            BottomLableView countView = new BottomLableView(getContext(),filterEnum);
            countView.setTag(filterEnum);
            views.add(countView);
            countView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the tab that is already selected does nothing, so the listener is
                    // not called twice for the same filter.
                    if (v instanceof  BottomLableView && ((BottomLableView) v).isCheck()) {
                        return;
                    }
                    // Only attached children are cleared, so the detached set keeps its own state.
                    for (int i = 0; i < getChildCount(); i++) {
                        View tv = getChildAt(i);
                        if (!(tv instanceof BottomLableView)) {
                            continue;
                        }
                        ((BottomLableView) tv).hideLable();
                    }
                    if (v instanceof  BottomLableView) {
                        BottomLableView lableView = (BottomLableView) v;
                        lableView.showLable();
                        if(onFilterCheckListener != null){
                            String filterId = ((PlanFilterEnum) lableView.getTag()).getFilterID();
                            // The plain tag holds the last tapped id, separate from the keyed skin
                            // tag set in applyDynamicSkin, and it is written only when a listener
                            // is set.
                            PlanFilterView.this.setTag(filterId);
                            onFilterCheckListener.check(lableView,filterId);
                        }
                    }
                }
            });
        }

    }
    public void setOnFilterCheckListener(OnFilterCheckListener onFilterCheckListener) {
        this.onFilterCheckListener = onFilterCheckListener;
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Puts the dynamic skin back on after the base skin is reapplied.
        applyDynamicSkin();
    }

    private void applyDynamicSkin() {
        if(SkinCompatManager.getInstance().isDynamic()) {
            DynamicSkinTag skinTag = new DynamicSkinTag();
            skinTag.alphaScale = 1;
            skinTag.appletId = "49";
            skinTag.skinDynamicType = 3;
            skinTag.alphaType=0x0A;
            setTag(com.calvovo.lib_skinsupport.R.id.dynamic_skin_id,skinTag);
            SkinDynamicUtil.applyDynamicSkin(this);
        }
    }
}
