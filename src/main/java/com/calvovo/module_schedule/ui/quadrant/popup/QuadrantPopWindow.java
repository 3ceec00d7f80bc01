/*
 * Shows a full-width filter popup with two horizontal lists: one of QuadrantPopupBean entries and
 * one of three type labels. Each label carries an integer code. Tapping a bean reports it together
 * with the shared filterType list and closes the popup. Tapping a label toggles its code in
 * filterType, may save the list to UserInfoPref, and reports the current bean again while the
 * popup stays open. filterType is only assigned in the refreshData overloads, so one of them needs
 * to run before the type list is bound or tapped.
 */
package com.calvovo.module_schedule.ui.quadrant.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.library.utils.TimeStrUtils;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.module_schedule.R;
import com.calvovo.ui.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class QuadrantPopWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private RecyclerView lv_fold;
    private QuadrantPopwindowAdapter folderPopwindowAdapter;
    private OnRecycleViewItemCLickLitener onRecycleViewItemCLickLitener;
    private RecyclerView rvType ;
    private BaseQuickAdapter adapterType;
    /**
     * Type codes currently enabled. FilterTypeAdapter reads it to mark labels as selected, and it
     * is handed to the listener on every report.
     */
    private List<Integer> filterType;
    /**
     * Starts true and is only set false, by the three-argument refreshData. While true, every type
     * toggle is written to UserInfoPref.
     */
    private boolean saveFilterStatus=true;

    public QuadrantPopWindow(Context context) {
        super(context);
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.popup_schedule_filter, (ViewGroup) getContentView(), true);
        this.lv_fold = v.findViewById(R.id.rv_time);
        this.rvType = v.findViewById(R.id.rv_type);
        //设置弹出窗体的View
        this.setWidth(ScreenUtils.getScreenWidth(context));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(v);

        // Starts with no rows. Beans arrive through refreshData.
        folderPopwindowAdapter = new QuadrantPopwindowAdapter(null);
        lv_fold.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        lv_fold.setAdapter(folderPopwindowAdapter);

        // 创建type分类item
        rvType.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // Display order is schedule(1), checklist(3), repeat(2), so the on-screen order differs
        // from numeric order.
        List<Pair<String,Integer>> dataType = new ArrayList<>();
        dataType.add(new Pair<>( TimeStrUtils.getString(R.string.matter_schedule),1));
        dataType.add(new Pair<>(TimeStrUtils.getString(R.string.matter_checklist),3));
        dataType.add(new Pair<>(TimeStrUtils.getString(R.string.matter_repeat),2));

        adapterType = new FilterTypeAdapter(dataType);
        rvType.setAdapter(adapterType);

        // The popup dismisses after a bean tap even when no listener is set.
        folderPopwindowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QuadrantPopupBean quadrantPopupBean = folderPopwindowAdapter.getItem(position);
                if (onRecycleViewItemCLickLitener != null) {
                    onRecycleViewItemCLickLitener.onItemClick(quadrantPopupBean,filterType);
                }
                dismiss();
            }
        });

        // Toggle rule: a present code is removed only if others remain, and an absent code is
        // added. With [1], tapping the first label leaves [1] and tapping the third gives [1, 2].
        // Because item.second is an Integer, remove(Object) drops the value, not an index.
        adapterType.setOnItemClickListener((adapter, view, position) -> {
            Pair<String,Integer> item =(Pair<String,Integer>) adapter.getItem(position);
            if(filterType.contains(item.second)&&filterType.size()>1){
                filterType.remove(item.second);

            }else if(!filterType.contains(item.second)) {
                filterType.add(item.second);
            }
            if(saveFilterStatus){
                UserInfoPref.getInstance().putScheduleFilterType(filterType);
            }
            // Every label is redrawn because each one's selected state derives from filterType.
            adapterType.notifyDataSetChanged();
            if (onRecycleViewItemCLickLitener != null) {
                // Re-sends the chosen bean so the listener can apply the new types at once. This
                // is skipped when no bean matches the selected id.
                QuadrantPopupBean selectedItem = folderPopwindowAdapter.getSelectedItem();
                if(selectedItem!=null) {
                    onRecycleViewItemCLickLitener.onItemClick(selectedItem, filterType);
                }
            }
        });
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);

        BitmapDrawable bitmapDrawable = new BitmapDrawable();
        //设置弹出窗体的背景
        this.setBackgroundDrawable(bitmapDrawable);
        //触屏位置在弹出框外面则销毁弹出框
        this.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Outside touches are consumed after closing the popup. Any other event returns
                // false and goes on to normal handling.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (isShowing()) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Restores both filters from UserInfoPref: the type codes and the selected bean id, where an
     * empty id becomes "all". It then scrolls the bean list to the selected bean. A null list
     * leaves all state unchanged.
     */
    public void refreshData(List<QuadrantPopupBean> newData) {
        if(newData==null){
            return;
        }
        filterType = UserInfoPref.getInstance().getScheduleFilterType();
        if (folderPopwindowAdapter!=null) {
            folderPopwindowAdapter.setNewData(newData);
            folderPopwindowAdapter.setSelected(UserInfoPref.getInstance().getQuadrantFilter());
            QuadrantPopupBean selectedItem = folderPopwindowAdapter.getSelectedItem();
            if (selectedItem != null) {
                int index = newData.indexOf(selectedItem);
                lv_fold.smoothScrollToPosition(index);
            }
        }
    }

    /**
     * Takes the filters from the caller and turns off saving toggles to UserInfoPref for the rest
     * of this popup's life. A null or empty type becomes [1, 2, 3], and an empty selectId becomes
     * "all". A non-empty type list is kept as the same object, so later toggles change the
     * caller's list.
     */
    public void refreshData(List<QuadrantPopupBean> newData, String selectId,List<Integer> type) {
        if(newData==null){
            return;
        }
        saveFilterStatus = false;
        if(type==null||type.size()==0){
            filterType = new ArrayList<>();
            filterType.add(1);
            filterType.add(2);
            filterType.add(3);
        }else{
            filterType  = type;
        }
        if (folderPopwindowAdapter!=null) {
            folderPopwindowAdapter.setNewData(newData);
            folderPopwindowAdapter.setSelected(TextUtils.isEmpty(selectId)?"all":selectId);
            QuadrantPopupBean selectedItem = folderPopwindowAdapter.getSelectedItem();
            if (selectedItem != null) {
                int index = newData.indexOf(selectedItem);
                lv_fold.smoothScrollToPosition(index);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    private void showAndDark() {
        setOutsideDark();
    }

    /**
     * The context must be an Activity for the casts to work. Its window alpha is set to 0.85.
     */
    public void setOutsideDark(){
        WindowManager.LayoutParams attributes = ((Activity)context).getWindow().getAttributes();
        attributes.alpha = 0.85f;
        ((Activity)context).getWindow().setAttributes(attributes);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnRecycleViewItemCLickLitener(OnRecycleViewItemCLickLitener onRecycleViewItemCLickLitener) {
        this.onRecycleViewItemCLickLitener = onRecycleViewItemCLickLitener;
    }

    /**
     * This is an inner, non-static class so convert can read the popup's filterType. A label shows
     * as selected when its code is in that list.
     */
    public class FilterTypeAdapter extends BaseQuickAdapter<Pair<String,Integer>,BaseViewHolder>{
        public FilterTypeAdapter(List<Pair<String,Integer>> data) {
            super(R.layout.item_popup_schedule_filter, data);
        }

        @Override
        protected void convert( BaseViewHolder helper, Pair<String,Integer> item) {
            helper.setText(R.id.tv_item,item.first);
            TextView textView = helper.getView(R.id.tv_item);
            textView.setText(item.first);
            textView.setSelected(filterType.contains(item.second));
        }
    }

    public interface OnRecycleViewItemCLickLitener {
        /**
         * The filterType passed here is the list the popup keeps mutating on later toggles.
         */
        void onItemClick(QuadrantPopupBean bean, List<Integer> filterType);
    }
}
