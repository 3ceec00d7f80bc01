/*
 * Shows the user's paused habits, fetched from the server, as a list where tapping a row opens its
 * detail screen and a long press starts a drag that can reorder or delete the habit. getDatas
 * fills mDatas, the same list instance the adapter renders. An accepted drag step swaps rows
 * locally and then sends the whole id order to the server; a drag delete sends one id. When either
 * request succeeds, the activity posts a refresh string on EventBus, which it also receives, so
 * the list is fetched again. setListenner relies on mAdapter and habitItemTouchDrag, which are
 * created in setUpDatas.
 */
package com.calvovo.module_habit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.habit.HabitBean;
import com.calvovo.lib_qccommon.utils.OnRecyclerItemClickListener;
import com.calvovo.lib_qccommon.utils.VibrateUtil;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.module_habit.bean.HabitAddBean;
import com.calvovo.module_habit.bean.HabitListBean;
import com.calvovo.module_habit.detail.HabitDetailActivity;
import com.calvovo.module_habit.net.HabitAPIService;
import com.calvovo.module_habit.view.HabitItemTouchDrag;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.widget.toast.ToastUtils;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 暂停习惯列表
 */
public class HabitPauseListActivity extends BaseTitleActivity {

    private RecyclerView mRecyclerView;
    private MyAdapter mAdapter;
    /**
     * Drag helper created in setUpDatas; its move and delete callbacks are wired in setListenner.
     */
    private HabitItemTouchDrag habitItemTouchDrag;
    /**
     * Container passed to the drag helper as the parent frame for each drag started on a long
     * press.
     */
    private DragParentFrameLayout dragParentFrameLayout;

    /**
     * Handed to the adapter at construction, so getDatas clears and refills this same instance
     * rather than reassigning it.
     */
    private List<HabitBean> mDatas = new ArrayList<>();

    @Override
    protected void setUpViews() {
        // Registration is paired with the unregister in onDestroy; it lets eventBusCallBack
        // receive the refresh key posted after sort or delete.
        EventBus.getDefault().register(this);
        mTitle.setText(getResources().getString(R.string.habit_pause_habit));
        line.setVisibility(View.GONE);
        mTitle.setTextColor(Color.parseColor("#29282B"));
        title.setBackground(null);
        // The id is spelled as it is in the layout resource.
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecylcerView);
        dragParentFrameLayout = (DragParentFrameLayout) findViewById(R.id.fl_grid_parent);
    }

    @Override
    protected void setUpDatas() {
        habitItemTouchDrag = new HabitItemTouchDrag();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MyAdapter(mDatas);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is bound to the RecyclerView first because setEmptyView with a layout id
        // inflates that layout against the bound RecyclerView.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.empty_habit_view3);
        mAdapter.notifyDataSetChanged();
        // Initial load; until it returns, mDatas is empty and the empty view shows.
        getDatas();
    }

    @Override
    protected void setListenner() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem yields null for a position outside the data, so such a tap is ignored.
                if(mAdapter.getItem(position)!=null){
                    Intent intent = new Intent(context, HabitDetailActivity.class);
                    // The detail screen receives only the habit id, under the key "habitId".
                    intent.putExtra("habitId",mAdapter.getItem(position).getId());
                    startActivity(intent);
                }
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                // When the list is empty, the empty view sits at position 0, which equals size 0,
                // so a long press on it starts no drag.
                if(position==mAdapter.getData().size()){
                    return;
                }
                HabitBean item = mAdapter.getItem(position);
                if (item != null) {
                    // Gives haptic feedback before the drag begins.
                    VibrateUtil.vibrate(context, 80);
                    habitItemTouchDrag.startDrag(vh, dragParentFrameLayout
                            , null, mRecyclerView, item, context, 0);
                }
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {

            }
        });

        habitItemTouchDrag.setOnItemMoveListener(new HabitItemTouchDrag.OnItemMoveListener() {
            @Override
            public boolean onMovePre(RecyclerView.ViewHolder vh, int originPosition, int targetPosition, HabitBean item) {
                // Either position outside 0 to size-1 rejects the step with false. For a list of
                // 3, a target of 3 is refused.
                if (originPosition < 0 || originPosition >= mAdapter.getData().size()||targetPosition<0||targetPosition>= mAdapter.getData().size()) {
                    return false;
                }
                // The adapter's data is the same list as mDatas, so the swap changes it too. For
                // example, [A,B,C] with origin 0 and target 1 becomes [B,A,C], and notifyItemMoved
                // animates the move.
                Collections.swap(mAdapter.getData(), originPosition, targetPosition);
                mAdapter.notifyItemMoved(originPosition, targetPosition);
                LogUtil.Log.i("swipe","originPosition="+originPosition+",targetPosition="+targetPosition);
                // Runs on every accepted step, so a drag across several rows sends one sort
                // request per step.
                updateSort();
                return true;
            }

            @Override
            public void onDelete(RecyclerView.ViewHolder vh, int originPosition, int targetPosition, HabitBean item) {
                // The row is not removed locally. It leaves the list only when the refresh event
                // after a successful delete triggers getDatas.
                deleteHabit(item.getId());
            }

            @Override
            public void onMoveEnd(RecyclerView.ViewHolder vh, int originPosition, int targetPosition, HabitBean item, int deleteTarget) {

            }
        });
    }

    /**
     * Collects the ids of non-null items in their current display order and sends them as
     * {"ids":[...]}. An empty list sends nothing.
     */
    private void  updateSort(){
        Map map = new HashMap();
        List idList = new ArrayList();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            HabitBean habitBean = mAdapter.getData().get(i);
            if(habitBean!=null){
                idList.add(habitBean.getId());
            }
        }
        if(idList.isEmpty()){
            return;
        }
        map.put("ids",idList);
        HttpUtils.createRetrofit(context, HabitAPIService.API.class)
                .habitListSort(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult httpResult) {
                        if(httpResult!=null&&httpResult.isSuccessful()){
                            // Only a non-null, successful result triggers the refresh; this
                            // activity then refetches through eventBusCallBack.
                            EventBus.getDefault().post("EVENT_KEY_HABIT_REFRESH");
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // On failure the local swapped order stays on screen while the server
                        // keeps its old order.
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    private   void  deleteHabit(String id){
        Map map = new HashMap();
        // The request body is {"id": id}, built from the dragged item's id.
        map.put("id", id);
        HttpUtils.createRetrofit(context, HabitAPIService.API.class)
                .deleteHabit(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult httpResult) {
                        if(httpResult!=null&&httpResult.isSuccessful()){
                            EventBus.getDefault().post("EVENT_KEY_HABIT_REFRESH");
                            // After a successful delete, the sync helper also runs; a sort does
                            // not trigger it.
                            SyncHelperUtils.syncHabit();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_habit_pause_list_layout;
    }

    /**
     * Binds each HabitBean to a habit_list_item row, showing name, finish day count, icon on a
     * rounded colored circle and a rule summary.
     */
    private class MyAdapter extends BaseQuickAdapter<HabitBean, BaseViewHolder> {
        public MyAdapter(List<HabitBean> datas) {
            super(R.layout.habit_list_item, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, HabitBean item) {
            TextView itemNameTv = ((TextView) holder.getView(R.id.item_name_tv));
            itemNameTv.setText(item.getName());
            TextView timeTv = ((TextView) holder.getView(R.id.first_item_time_tv));
            // Concatenates the finish day count with the day-unit string, for example 12 followed
            // by that unit.
            timeTv.setText(item.getFinishDayCount()+getResources().getString(R.string.editRepetition_personalized_day));
            TextView itemDateTv = ((TextView) holder.getView(R.id.item_date_tv));
            // Cleared first because rows are recycled. An item without a matching rule would
            // otherwise keep the previous row's rule text.
            itemDateTv.setText("");

            ImageView itemIv = (ImageView) holder.getView(R.id.item_icon_iv);
            GlideImageUtil.loadImageFromIntenet(item.getIcon(), itemIv);
            GradientDrawable gradientDrawable = new GradientDrawable();
            // A corner radius of 25dp rounds the icon background.
            gradientDrawable.setCornerRadius((int) Utils.dp2px(context, 25));
            // item.getColor() must be a string Color.parseColor accepts, such as #RRGGBB;
            // otherwise it throws IllegalArgumentException.
            gradientDrawable.setColor(Color.parseColor(item.getColor()));

            itemIv.setBackground(gradientDrawable);
            HabitBean.CurrentHabitRuleBean currentHabitRule = item.getCurrentHabitRule();
            // With no rule or an empty finish type, the date text stays empty.
            if(currentHabitRule!=null&&!TextUtils.isEmpty(currentHabitRule.getFinishType()))
            {
                if(HabitAddBean.Rule.FINISH_TYPE_WEEK_FIXED.equals(currentHabitRule.getFinishType()))
                {
                    List<Integer> list = currentHabitRule.getFixedRuleDayList();
                    if(list!=null&&!list.isEmpty()){
                        // Seven fixed days, for example [1..7], show the every-day text instead of
                        // listing weekdays.
                        if(list.size() > 6)
                        {
                            itemDateTv.setText(getResources().getString(R.string.habit_theCoupleLead_everyDay));
                        }
                        else
                        {
                            itemDateTv.setText(getWeekText(list));
                        }
                    }
                }
                else if (HabitAddBean.Rule.FINISH_TYPE_WEEK_TIMES.equals(currentHabitRule.getFinishType()))
                {
                    // Weekly-times rules read as the weekly label, then the count, then the day
                    // unit, for example weekly + 3 + day.
                    itemDateTv.setText(getResources().getString(R.string.habit_addHabit_weekly)+currentHabitRule.getTimesCount()+getResources().getString(R.string.editRepetition_personalized_day) );
                }
                else if(HabitAddBean.Rule.FINISH_TYPE_MONTH_TIMES.equals(currentHabitRule.getFinishType()))
                {
                    // Monthly-times rules use the same pattern with the monthly label.
                    itemDateTv.setText(getResources().getString(R.string.habit_addHabit_monthly)+currentHabitRule.getTimesCount()+getResources().getString(R.string.editRepetition_personalized_day));
                }
            }
        }
    }

    /**
     * Maps 1 to 7 onto Monday to Sunday in list order, putting the separator between entries and
     * trimming the result. For example, [1,3] gives weekly + Monday + separator + Wednesday. A
     * value outside 1 to 7 adds no name, but its separator is still appended.
     */
    private String getWeekText(List<Integer> list) {
        StringBuilder stringBuilder = new StringBuilder(getResources().getString(R.string.habit_addHabit_weekly));
        for (int j = 0; j < list.size(); j++) {
            if (1 ==  list.get(j)) {
                stringBuilder.append(getResources().getString(R.string.habit_monday));
            }
            if (2 ==  list.get(j)) {
                stringBuilder.append(getResources().getString(R.string.habit_tuesday));
            }
            if (3 ==  list.get(j)) {
                stringBuilder.append(getResources().getString(R.string.habit_wednesday));
            }
            if (4 ==  list.get(j)) {
                stringBuilder.append(getResources().getString(R.string.habit_thursday));
            }
            if (5 ==  list.get(j)) {
                stringBuilder.append(getResources().getString(R.string.habit_friday));
            }
            if (6 == list.get(j)) {
                stringBuilder.append(getResources().getString(R.string.habit_saturday));
            }
            if (7 == list.get(j)) {
                stringBuilder.append(getResources().getString(R.string.habit_sunday));
            }
            if (j != list.size() - 1) {
                stringBuilder.append(StringUtils.getSpecialStr());
            }
        }
        return stringBuilder.toString().trim();
    }

    /**
     * Loads the paused habits and replaces mDatas in place. A failed or unsuccessful result leaves
     * the current rows untouched.
     */
    private   void getDatas(){
        HttpUtils.createRetrofit(context, HabitAPIService.API.class)
                .suspendHabitList()
                .subscribe(new BaseSubscriber<BaseResult<HabitListBean>>() {
                    @Override
                    public void onNext(BaseResult<HabitListBean> httpResult) {
                        if(httpResult!=null&&httpResult.isSuccessful()){

                            // A successful result with null data returns early and leaves the list
                            // unchanged, whereas a null habit list below empties it.
                            if(httpResult.getData()==null){
                                return;
                            }
                            List<HabitBean> habitList = httpResult.getData().getHabitList();
                            mDatas.clear();
                            if(habitList!=null){
                                mDatas.addAll(habitList);
                            }
                            // Refreshes the adapter only if it has been created.
                            if(mAdapter!=null){
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy ends the event subscription, so refresh events no
        // longer reach this instance.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void eventBusCallBack(String key) {
        // Any other string posted on the bus is ignored; only the refresh key refetches the list.
        if("EVENT_KEY_HABIT_REFRESH".equals(key)){
            getDatas();
        }
    }
}
