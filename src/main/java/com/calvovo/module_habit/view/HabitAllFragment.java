/*
 * One page of the habit library, showing a single category's habits in a four-column grid with one
 * habit selectable at a time. The category and page position come from the arguments built by
 * HabitAllDialog. setUpData copies the category's habits into mDatas, the list the adapter from
 * setUpView displays, and page 0 preselects its first habit. Each tap updates the selection and
 * posts a string event that the dialog answers by calling getSelectHabit.
 */
package com.calvovo.module_habit.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.widget.tikerview.DisplayUtil;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_habit.R;
import com.calvovo.module_habit.bean.HabitClassifyBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 习惯库
 */
public class HabitAllFragment extends BaseFragment {

    private HabitClassifyBean habitData;
    /**
     * Handed to the adapter by reference, so it is cleared and refilled in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<HabitClassifyBean.HabitListBean> mDatas = new ArrayList<>();

    private MyAdapter myAdapter;
    private RecyclerView mRecyclerView;

    private int fragmentPosition;
    /**
     * Set to true once the user taps a habit.
     */
    private boolean noRefresh;
    /**
     * Current single selection returned to the dialog. It is null until a tap, except on page 0
     * when its category has habits.
     */
    private HabitClassifyBean.HabitListBean curHabit;

    public HabitAllFragment() {

    }

    @Override
    protected int generateLayout() {
        return R.layout.fragment_habit_all_layout;
    }

    @Override
    protected void setUpView(View view) {
        mRecyclerView = view.findViewById(R.id.mRecylcerView);
        myAdapter = new MyAdapter(mDatas);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        mRecyclerView.setAdapter(myAdapter);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Reads the arguments without a null check, so the fragment expects to be created with a
        // "habitData" bundle as buildFragment does.
        habitData = (HabitClassifyBean) getArguments().getSerializable("habitData");
        fragmentPosition = getArguments().getInt("position");
        if(habitData != null) {
            mDatas.clear();
            mDatas.addAll(habitData.getHabitList());
            // 第一个分类默认选中第一个习惯
            if(fragmentPosition == 0 && !mDatas.isEmpty()){
                mDatas.get(0).setSelected(true);
                curHabit = mDatas.get(0);
            }
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setListenner() {
        // Clears every selected flag before marking the tapped item, keeping exactly one selected.
        // The event is posted after curHabit is updated, so the dialog reads the new choice.
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( BaseQuickAdapter adapter, View view, int position) {
                curHabit = myAdapter.getItem(position);
                if(curHabit != null) {
                    // 单选
                    for (int i = 0; i< mDatas.size(); i++) {
                        mDatas.get(i).setSelected(false);
                    }
                    curHabit.setSelected(true);
                    myAdapter.notifyDataSetChanged();
                    noRefresh = true;
                    // 通知弹窗已选中习惯
                    EventBus.getDefault().post("EVENT_KEY_HABIT_DIALOG_SELECT");
                }
            }
        });
    }

    private class MyAdapter extends BaseQuickAdapter<HabitClassifyBean.HabitListBean, BaseViewHolder> {

        public MyAdapter(@Nullable List<HabitClassifyBean.HabitListBean> data) {
            super(R.layout.habit_dialog_all_item, data);
        }

        /**
         * View holders are recycled, so the background and highlight are reset on every bind
         * before the colour is reapplied. Otherwise a cell could keep a previous item's colour.
         * Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
         * text it cannot parse.
         */
        @Override
        protected void convert(BaseViewHolder helper, HabitClassifyBean.HabitListBean item) {
            ImageView iconIv = helper.getView(R.id.item_icon_iv);
            TextView nameTv = helper.getView(R.id.item_name_tv);
            View selectBg = helper.getView(R.id.item_select_bg);
            GlideImageUtil.loadImageFromIntenet(item.getIcon(), iconIv);
            nameTv.setText(item.getName());
            selectBg.setVisibility(View.GONE);
            iconIv.setBackground(null);
            // 修改背景颜色
            if (!TextUtils.isEmpty(item.getColor())) {
                // 绘制圆角背景
                GradientDrawable colorDrawable = new GradientDrawable();
                colorDrawable.setColor(Color.parseColor(item.getColor()));
                // A 25dp radius converted to pixels for the current screen density.
                colorDrawable.setCornerRadius(DisplayUtil.dp2px(context, 25));
                iconIv.setBackground(colorDrawable);
            }
        }
    }

    /**
     * Called by HabitAllDialog after the tap event; may return null when nothing has been chosen
     * on this page.
     */
    public HabitClassifyBean.HabitListBean getSelectHabit(){
        return  curHabit;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
