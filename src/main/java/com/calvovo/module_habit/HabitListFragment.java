/*
 * Shows the user's habits in a RecyclerView, opens a habit's detail screen on tap, and lets a long
 * press start a drag that can reorder or delete a habit. While dragging, each accepted move swaps
 * two entries in the adapter's own data list. When the drag ends, the whole id order is sent to
 * the server. A delete sends one id. After a successful call, both post a refresh event on
 * EventBus; a delete also syncs habits and refreshes two app widgets looked up through ARouter.
 * The host pushes rows and a status flag through setData. The fragment also recolors the
 * empty-list notice when a skin-change event arrives.
 */
package com.calvovo.module_habit;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.AppwidgetRefreshImpl;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.habit.HabitBean;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.HabitDrawableUtils;
import com.calvovo.lib_qccommon.utils.OnRecyclerItemClickListener;
import com.calvovo.lib_qccommon.utils.VibrateUtil;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.module_habit.detail.HabitDetailActivity;
import com.calvovo.module_habit.net.HabitAPIService;
import com.calvovo.module_habit.view.HabitItemTouchDrag;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HabitListFragment extends BaseFragment {

    protected String TAG = getClass().getSimpleName();
    private RecyclerView mRecyclerView;
    private MyAdapter mAdapter;
    private DragParentFrameLayout dragParentFrameLayout;
    private HabitItemTouchDrag habitItemTouchDrag;

    /**
     * Only the starting list handed to the adapter; setNewData gives the adapter another list, so
     * every method below reads the current order through mAdapter.getData().
     */
    private List<HabitBean> mDatas = new ArrayList<>();
    private TextView notice;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_habit_list_layout;
    }

    @Override
    protected void setUpView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecylcerView);
        dragParentFrameLayout = (DragParentFrameLayout) findViewById(R.id.fl_grid_parent);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy. Registration happens before notice is assigned,
        // which is why the event handler null-checks notice.
        EventBus.getDefault().register(this);
        // setListenner dereferences habitItemTouchDrag and mAdapter, so it depends on this method
        // having run first.
        habitItemTouchDrag = new HabitItemTouchDrag();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MyAdapter(mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Inflated with a null parent, so the layout params on the empty view's root element are
        // not applied from a parent here.
        RelativeLayout emptyView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.empty_habit_view2, null);
        notice = (TextView) emptyView.findViewById(R.id.tv_empty_notice);
        SkinBean cacheSelectedPhotoColorBean = SkinDynamicUtil.getCacheSelectedPhotoColorBean(getContext(), "54");
        // A cached skin that is the default or white gets the translucent dark notice text, any
        // other skin gets white, and with no cached skin the dark text is used.
        if (cacheSelectedPhotoColorBean != null) {
            if (cacheSelectedPhotoColorBean.isAppletDefault || cacheSelectedPhotoColorBean.isWhite) {
                notice.setTextColor(Color.parseColor("#803c3c43"));
            } else {
                notice.setTextColor(Color.parseColor("#ffffff"));
            }
        } else {
            notice.setTextColor(Color.parseColor("#803c3c43"));
        }
        mAdapter.setEmptyView(emptyView);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setListenner() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter.getItem returns null for a position outside the data, so taps
                // on non-data rows are ignored.
                if (mAdapter.getItem(position) != null) {
                    Intent intent = new Intent(context, HabitDetailActivity.class);
                    intent.putExtra("habitId",mAdapter.getItem(position).getId());
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                // A position equal to the data count is one past the last habit, so it is not a
                // habit row and no drag starts.
                if (position == mAdapter.getData().size()) {
                    return;
                }
                HabitBean targetBean = mAdapter.getItem(position);
                if (targetBean != null) {
                    // Vibrates for 80 ms as feedback that the drag has begun.
                    VibrateUtil.vibrate(context, 80L);
                    habitItemTouchDrag.startDrag(vh, dragParentFrameLayout, null, mRecyclerView, targetBean, context, 0f);
                }
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
            }
        });
        habitItemTouchDrag.setOnItemMoveListener(new HabitItemTouchDrag.OnItemMoveListener() {
            @Override
            public void onMoveEnd(RecyclerView.ViewHolder vh, int start, int end, HabitBean bean, int needDeletePosition) {
                updateSort();
            }

            @Override
            public void onDelete(RecyclerView.ViewHolder toDeleteBean, int canDragStatue, int needShowDeleteSatue, HabitBean dragBean) {
                // The row is not removed locally; the list only changes when a refresh event
                // triggers a reload after the server confirms.
                deleteHabit(dragBean.getId());
            }

            @Override
            public boolean onMovePre(RecyclerView.ViewHolder vh, int start, int end, HabitBean bean) {
                // Returns false without touching the list when either index falls outside the
                // data.
                if (start < 0 || start >= mAdapter.getData().size() || end < 0 || end >= mAdapter.getData().size()) {
                    return false;
                }
                // Collections.swap exchanges only the two entries: with [A,B,C,D], start 0 and end
                // 2 gives [C,B,A,D], and B does not shift.
                Collections.swap(mAdapter.getData(), start, end);
                mAdapter.notifyItemMoved(start, end);
                LogUtil.Log.i("swipe", "originPosition=" + start + ",targetPosition=" + end);
                return true;
            }
        });

    }

    /**
     * Sends the ids in current adapter order, skipping null entries. For example, [A,B,C] after
     * swapping 0 and 1 posts {"ids":[B,A,C]}. An empty list sends nothing.
     */
    private void updateSort() {
        Map<String, Object> params = new HashMap<>();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            HabitBean bean = mAdapter.getData().get(i);
            if (bean != null) {
                ids.add(bean.getId());
            }
        }
        if (ids.isEmpty()) {
            return;
        }
        params.put("ids", ids);

        // Errors only show a toast, so a failed save leaves the reordered list on screen. The
        // refresh is posted as a plain String, so it does not reach this fragment's
        // EventActionBean subscriber.
        HttpUtils.createRetrofit(context, HabitAPIService.API.class).habitListSort(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResult baseResult) {
                if (baseResult != null && baseResult.isSuccessful()) {
                    EventBus.getDefault().post("EVENT_KEY_HABIT_REFRESH");
                }
            }

        });
    }

    private void deleteHabit(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpUtils.createRetrofit(context, HabitAPIService.API.class).deleteHabit(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                ToastUtils.show(e.getMessage());
            }

            @Override
            public void onNext(BaseResult baseResult) {
                if (baseResult != null && baseResult.isSuccessful()) {
                    // The refresh event goes out 500 ms later through mUiHandler. The habit sync
                    // and both widget refreshes below run immediately.
                    mUiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post("EVENT_KEY_HABIT_REFRESH");
                        }
                    }, 500L);
                    SyncHelperUtils.syncHabit();
                    // Each widget refresher is resolved by its ARouter path and cast to
                    // AppwidgetRefreshImpl; the habit widget is refreshed before the schedule
                    // widget.
                    AppwidgetRefreshImpl scheduleRefresh = (AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation();
                    AppwidgetRefreshImpl habitRefresh = (AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/habit").navigation();
                    habitRefresh.refresh() ;
                    scheduleRefresh.refresh();
                }
            }

        });
    }


    /**
     * Does nothing if called before setUpData has built the adapter. The flag is stored before
     * setNewData so that the rebind it triggers draws the status icons with the new value.
     */
    public void setData(List<HabitBean> list, int flag) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setType(flag);//47,63
        mAdapter.setNewData(list);
    }

    private String getWeekText(List<Integer> repeatDays) {
        StringBuilder weekly = new StringBuilder(getResources().getString(R.string.habit_addHabit_weekly));
        for (int i = 0; i < repeatDays.size(); i++) {
            if (1 == repeatDays.get(i)) {
                weekly.append(getResources().getString(R.string.habit_monday));
            }
            if (2 == repeatDays.get(i)) {
                weekly.append(getResources().getString(R.string.habit_tuesday));
            }
            if (3 == repeatDays.get(i)) {
                weekly.append(getResources().getString(R.string.habit_wednesday));
            }
            if (4 == repeatDays.get(i)) {
                weekly.append(getResources().getString(R.string.habit_thursday));
            }
            if (5 == repeatDays.get(i)) {
                weekly.append(getResources().getString(R.string.habit_friday));
            }
            if (6 == repeatDays.get(i)) {
                weekly.append(getResources().getString(R.string.habit_saturday));
            }
            if (7 == repeatDays.get(i)) {
                weekly.append(getResources().getString(R.string.habit_sunday));
            }
            if (i != repeatDays.size() - 1) {
                weekly.append(StringUtils.getSpecialStr());
            }
        }
        return weekly.toString().trim();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds each HabitBean to a habit_list_item row. One mType value, set through setType, applies
     * to every row.
     */
    private class MyAdapter extends BaseQuickAdapter<HabitBean, BaseViewHolder> {

        private int mType = 0;

        public MyAdapter(List<HabitBean> list) {
            super(R.layout.habit_list_item, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HabitBean bean) {
            //习惯名字
            TextView item_name_tv = (TextView) helper.getView(R.id.item_name_tv);
            item_name_tv.setText(bean.getName());

            //完成次数
            TextView first_item_time_tv = (TextView) helper.getView(R.id.first_item_time_tv);
            first_item_time_tv.setText(bean.getFinishDayCount() + " " + getResources().getString(R.string.editRepetition_personalized_day));

            //习惯频率
            final TextView date_tv = (TextView) helper.getView(R.id.item_date_tv);
            ImageView item_icon_iv = (ImageView) helper.getView(R.id.item_icon_iv);
            ImageView iv_habit_status = (ImageView) helper.getView(R.id.iv_habit_status);
            iv_habit_status.setVisibility(View.VISIBLE);
            // Only the values 47 and 63 show a status image; any other value hides the status
            // view.
            if (mType == 47) {
                iv_habit_status.setImageResource(R.drawable.habit_img_done3);
            } else if (mType == 63) {
                iv_habit_status.setImageResource(R.drawable.habit_img_finish_done3);
            } else {
                iv_habit_status.setVisibility(View.GONE);
            }
            //习惯图标
            int habitTextdrawableWidth = DpPxConvertUtil.dip2px(mContext, 48f);
            Drawable drawable = null;
            // For an "img" icon, the background is an empty text drawable in the habit's color and
            // the network image is loaded over it. Otherwise, the icon string is drawn as 20sp
            // text on a 48dp colored drawable, and the foreground image is cleared so a recycled
            // row does not keep another habit's picture.
            if ("img".equals(bean.getIconType())) {
                drawable = HabitDrawableUtils.getTextDrawable(null, 0, habitTextdrawableWidth, bean.getColor());
                GlideImageUtil.loadImageFromIntenet(bean.getIcon(), item_icon_iv);
            } else {
                String habitId = bean.getIcon();
                int textSize = HabitDrawableUtils.sp2px(mContext, 20f);
                drawable = HabitDrawableUtils.getTextDrawable(habitId, textSize, habitTextdrawableWidth, bean.getColor());
                item_icon_iv.setImageDrawable(null);
            }
            item_icon_iv.setBackground(drawable);

            HabitBean.CurrentHabitRuleBean currentHabitRule = bean.getCurrentHabitRule();
            // Setting an empty string when there is no rule keeps a recycled row from showing
            // another habit's description.
            if (currentHabitRule != null) {
                date_tv.setText(currentHabitRule.getRuleDesc());
            } else {
                date_tv.setText("");
            }
        }

        public void setType(int type) {
            mType = type;
        }
    }

    /**
     * Acts only on the skin-change key. The action data must hold an Integer under "BASE_BEAN",
     * since the cast unboxes it. skinType 1 or 2 gives the dark notice text, any other value
     * white. notice can still be null if an event arrives before setUpData assigns it.
     */
    @Subscribe
    public void eventBusCallBack(EventActionBean eve) {

        if ("EVENT_KEY_HABIT_SKIN_CHANGE".equals(eve.getAction_key())) {
            int skinType = (Integer) eve.getAction_data().get("BASE_BEAN");
            if (skinType == 1 || skinType == 2) {
                if (notice != null) {
                    notice.setTextColor(Color.parseColor("#803c3c43"));
                }
            } else {
                if (notice != null) {
                    notice.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        }
    }
}
