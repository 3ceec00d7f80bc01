/*
 * Shows the user's habits on a home card and lets a tap clock a habit in for today.
 * initContentView sets the title and no-data text, then calls loadData. loadData's subscriber
 * either calls setData or shows the no-data view. setData splits the list into pages of eight and
 * shows each page as a four-column grid inside a ViewPager2, with a FlowIndicator kept in step.
 * Tapping a cell opens the add-habit sheet, opens a goal dialog, or calls finishHabit directly.
 * finishHabit updates the bean in place and posts the same key that onEvent reloads on.
 */
package com.calvovo.module_habit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.habit.FinishRemarkBean;
import com.calvovo.lib_qccommon.model.habit.HabitBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.HabitDrawableUtils;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.PushNoticeUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.widget.FlowIndicator;
import com.calvovo.lib_qccommon.widget.config.base.BaseHomeWidgetViewHolder;
import com.calvovo.lib_qccommon.widget.config.base.IHomeWidget;
import com.calvovo.lib_qccommon.widget.config.bean.HomeWidgetRequestBean;
import com.calvovo.lib_qccommon.widget.config.bean.WidgetDetailListBean;
import com.calvovo.lib_qccommon.widget.config.net.CacheSubscriber;
import com.calvovo.lib_qccommon.widget.config.utils.WidgetDetailUtil;
import com.calvovo.lib_qccommon.widget.dialog.HabitFinishDialog;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_habit.R;
import com.calvovo.module_habit.add.HabitAddBottomSheetFragment;
import com.calvovo.module_habit.net.HabitAPIService;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * 习惯的小组件
 */
@Route(path = "/habit/habit_widget")
public class HabitHomeWidget extends BaseHomeWidgetViewHolder implements IHomeWidget {
    /**
     * Set from the first returned row on every successful load; it controls whether the example
     * image is shown.
     */
    private boolean exampleData;
    protected String TAG = getClass().getSimpleName();
    private ViewPager2 mViewPager;
    private FlowIndicator mFlowIndicator;
    /**
     * Pages built by setData; each inner list is a subList view of the list passed to setData, and
     * the list is cleared at the start of each setData.
     */
    private List<List<HabitBean>> habitBeans = new ArrayList<>();

    @Override
    protected void initContentView() {
        setWidgetTitle(mContext.getResources().getString(R.string.habit_habit));
        setWidgetTitleColor(Color.parseColor("#000000"));
        setWidgetTitleLogo(R.drawable.gj_xcx_icon_title_habit);
        //可自定义没有数据时的提示文本
        setNoDataText(mContext.getResources().getString(R.string.habit_dailyHabits_hint2));
        loadData();

        //设置没有数据不同的点击事件
        setUpNoDataClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no data, a tap opens this applet by the id from getAppletId, passing a tab
                // argument.
                JumpUtils.jumpAppById(getAppletId(), "my_apps_tab");
            }
        });

    }

    private void loadData() {
        //创建获取业务数据需要的参数对象
        HomeWidgetRequestBean requestBean = new HomeWidgetRequestBean(getAppletId(), "v1", "");
        //调用网络请求数据
        WidgetDetailUtil.getWidgetDetailById(mContext, requestBean, mCache, new CacheSubscriber<BaseResult<WidgetDetailListBean>>(getAppletId()){

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                showNoDataView();
            }

            @Override
            public void onNext(BaseResult<WidgetDetailListBean> widgetDetailListBeanBaseResult) {
                super.onNext(widgetDetailListBeanBaseResult);
                // 请求到数据后不再使用缓存
                mCache = false;
                if (widgetDetailListBeanBaseResult.isSuccessful()) {
                    // Only the first row is read; a null result or an empty rows list falls
                    // through to the no-data view.
                    if (widgetDetailListBeanBaseResult.getData() != null && widgetDetailListBeanBaseResult.getData().getRows() != null && widgetDetailListBeanBaseResult.getData().getRows().size() > 0) {

                        List<HabitBean> habitBeans = WidgetDetailUtil.getActualTypeList(widgetDetailListBeanBaseResult.getData().getRows().get(0).getAppletDatas(), new TypeToken<List<HabitBean>>() {
                        }.getType());
                        exampleData = widgetDetailListBeanBaseResult.getData().getRows().get(0).isExampleData();
                        // The example image visibility is set before the list is checked, so it is
                        // also applied when the parsed list turns out empty.
                        setUpExampleImageShow(exampleData ? View.VISIBLE:View.GONE);

                        if (habitBeans != null && habitBeans.size() > 0) {
                            setData(habitBeans);
                        } else {
                            showNoDataView();
                        }
                    } else {
                        showNoDataView();
                    }

                } else {
                    showNoDataView();
                }
            }
        });
    }


    private void setData(List<HabitBean> habitBeanList) {
        showContentView();
        habitBeans.clear();
        // Old content is removed before inflating, so a reload replaces the layout instead of
        // stacking a second copy.
        actualContentView.removeAllViews();

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.widget_habit_layout, actualContentView,false);
        actualContentView.addView(rootView);
        mFlowIndicator = rootView.findViewById(R.id.home_head_indicator);
        mViewPager = rootView.findViewById(R.id.habit_viewPager);
        mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        int iconSize = 8;
        // Ceiling division by eight: with 19 habits, 19 / 8 = 2 with remainder 3, so page becomes
        // 3 and the indicator shows three dots.
        int page = habitBeanList.size() / iconSize;
        if(habitBeanList.size() % iconSize !=0){
            page = page + 1;
        }
        mFlowIndicator.setColor(0x14000000,0x7a000000);
        mFlowIndicator.setCount(page);

        for (int i = 0; i < page; i++) {
            int startIndex = i * iconSize;
            int endIndex = (i + 1) * iconSize;
            List<HabitBean> sublist;
            // The last page may be short: for 19 habits on page 2, start is 16 and end 24 exceeds
            // 19, so subList(16, 19) holds three habits.
            if (endIndex <= habitBeanList.size()) {
                sublist = habitBeanList.subList(i * iconSize, endIndex);
            } else {
                sublist = habitBeanList.subList(startIndex, habitBeanList.size());
            }
            habitBeans.add(sublist);
        }

        // The page layout's root is cast to RecyclerView. Each bind makes a new 4-column
        // GridLayoutManager and a new MyAdapter, so a full page of eight shows as two rows.
        BaseQuickAdapter<List<HabitBean>,BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<List<HabitBean>, BaseViewHolder>(R.layout.widget_habit_layout_item) {
            @Override
            protected void convert(BaseViewHolder helper, List<HabitBean> item) {
                RecyclerView root = (RecyclerView) helper.itemView;
                root.setLayoutManager(new GridLayoutManager(mContext,4));
                MyAdapter myAdapter = new MyAdapter(item);
                myAdapter.bindToRecyclerView(root);

            }
        };

        mViewPager.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setNewData(habitBeans);
        // A fresh callback is registered on the newly inflated pager each time, so the indicator
        // follows the selected page.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mFlowIndicator.setSeletion(position);
            }
        });
    }

    /**
     * Public no-argument constructor; setup happens in initContentView rather than here.
     */
    public HabitHomeWidget() {
    }

    /**
     * Left empty; the card does its setup in initContentView.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Toggles today's finish state of one habit on the server. isFinish is true only on the
     * goal-dialog path, which also sends image, remark and goal progress. A null bean or a
     * suspended habit sends no request, and a suspended habit shows a toast.
     */
    private void finishHabit(final HabitBean bean, boolean isFinish, String img, String remark, String dayFinishGoalActualText) {
        if (bean == null) return;
        if (bean.isSuspendState()) {
            ToastUtils.show(mContext.getResources().getString(R.string.habit_pause_cannot_clockin));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The day is sent as the number DateUtils builds from the current time.
        long digit = DateUtils.transformDate2YYYYMMdd(DateTime.now());
        map.put("day", digit);
        // The request asks for the opposite of the bean's current state, so a tap on a finished
        // habit marks it unfinished.
        map.put("finishState", !bean.isFinishState());
        if (null != bean.getId()) {
            map.put("habitId", bean.getId());
        }
        // On the dialog path imgUrl is always sent, as an empty string when there is none. Remark
        // and goal progress are added only when non-empty.
        if (isFinish) {
            if (!TextUtils.isEmpty(img)) {
                map.put("imgUrl", img);
            } else {
                map.put("imgUrl", "");
            }
            if (!TextUtils.isEmpty(remark)) {
                map.put("remark", remark);
            }
            if (!TextUtils.isEmpty(dayFinishGoalActualText)) {
                map.put("dayFinishGoalActual", dayFinishGoalActualText);
            }
        }
        HttpUtils.createRetrofit(mContext, HabitAPIService.API.class)
                .addFinishHabit(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<FinishRemarkBean>>() {
                    @Override
                    public void onNext(BaseResult<FinishRemarkBean> finishRemarkBeanBaseResult) {
                        if (finishRemarkBeanBaseResult == null) {
                            return;
                        }
                        if (finishRemarkBeanBaseResult.isSuccessful()) {
                            PushNoticeUtils.finishPlayMusic(BaseApplication.getInstance());
                            // The finish state from dayFinishInfo is read first and applied after
                            // copy(), so it is what the bean ends up with after the copied habit
                            // data.
                            boolean finishRemark = finishRemarkBeanBaseResult.getData().getDayFinishInfo().finishState;
                            bean.copy(finishRemarkBeanBaseResult.getData().getHabitBean());
                            bean.setDayFinishInfo(finishRemarkBeanBaseResult.getData().getDayFinishInfo());
                            bean.setDayRule(finishRemarkBeanBaseResult.getData().getDayRule());
                            bean.setFinishState(finishRemark);
                            // Only the direct-tap path may open the remark dialog, and only when
                            // the habit is now finished and the response says remarks are open.
                            if (!isFinish) {
                                HabitFinishDialog dialog = new HabitFinishDialog(((FragmentActivity) mContext));
                                if (bean.isFinishState() && finishRemarkBeanBaseResult.getData().isFinishRemarkOpen()) {
                                    dialog.show(bean, DateTime.now(), finishRemarkBeanBaseResult.getData().getRemark());
                                }

                            }
                            // This key is one onEvent reloads on; the sync and widget update calls
                            // follow.
                            EventBus.getDefault().post("EVENT_KEY_HABIT_REFRESH");
                            SyncHelperUtils.syncHabit();
                            ScheduleHelperUtils.updateAppwidget();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // On failure the error message is toasted and the bean is left unchanged.
                        ToastUtils.show(e.getMessage());
                    }
                });
    }


    /**
     * Binds one habit cell: width, name, icon, a progress ring and the tap action.
     */
    private class MyAdapter extends BaseQuickAdapter<HabitBean, BaseViewHolder> {

        public MyAdapter(List<HabitBean> data) {
            super(R.layout.habit_widget_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HabitBean item) {

            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            // A quarter of the screen width after 15dp: on a 1080px screen where 15dp is 45px,
            // (1080 − 45) / 4 = 258.75, cast to 258.
            layoutParams.width = (int) ((Utils.getDisplayWidth(mContext) - Utils.dp2px(mContext, 15)) / 4f);
            helper.itemView.setLayoutParams(layoutParams);

            TextView name = helper.getView(R.id.name_tv);
            name.setText(item.getName());
            ImageView icon = helper.getView(R.id.habit_item_iv);
            View bg1 = helper.getView(R.id.habit_item_bg1);
            ImageView bg2 = helper.getView(R.id.habit_item_bg2);
            // bg1 is reset on every bind so a recycled cell always starts from the unfinished
            // background.
            bg1.setBackgroundResource(R.drawable.shape_habit_unfinish_bg2);
            TextView tv = helper.getView(R.id.habit_item_tv);
            TextView tvTarget = helper.getView(R.id.tv_target);
            HabitBean.CurrentHabitRuleBean dayRule = item.getDayRule();
            String color = item.getColor();
            Bitmap bitmap = null;
            // A ring bitmap is built only when the habit has a color; otherwise bg2 keeps whatever
            // image the recycled view already had.
            if (!TextUtils.isEmpty(color)) {
                if (item.getDayRule() != null) {
                    if (dayRule.isDayFinishGoalSwitch()) {
                        Float dayFinishGoalTotal = StringUtils.parseFloat(dayRule.getDayFinishGoalTotal());
                        Float dayFinishGoalActual = StringUtils.parseFloat(item.getDayFinishInfo().dayFinishGoalActual);
                        // Progress is actual over total: 3 of 5 gives 0.6. The label uses
                        // intValue, which truncates, so 2.5 of 5 shows "2/5" plus the unit.
                        Float process = dayFinishGoalActual / dayFinishGoalTotal;
                        bitmap = HabitDrawableUtils.getProgressBitmap(DpPxConvertUtil.dip2px(mContext, 48), process, item.getColor(), true);
                        tvTarget.setVisibility(View.VISIBLE);
                        tvTarget.setText(dayFinishGoalActual.intValue() + "/" + dayFinishGoalTotal.intValue() + dayRule.getDayFinishGoalUnit());
                    } else {
                        tvTarget.setVisibility(View.GONE);
                        // Habits without a daily goal get a full ring, drawn with progress 1.
                        bitmap = HabitDrawableUtils.getProgressBitmap(DpPxConvertUtil.dip2px(mContext, 48), 1f, item.getColor(), true);
                    }
                } else {
                    tvTarget.setVisibility(View.GONE);
                    bitmap = HabitDrawableUtils.getProgressBitmap(DpPxConvertUtil.dip2px(mContext, 48), 1f, item.getColor(), true);
                }
            }
            if (bitmap != null) {
                bg2.setImageBitmap(bitmap);
            }
            // An "img" icon is loaded from its URL into the ImageView; any other type shows the
            // icon string as text. INVISIBLE keeps the unused view's space in the layout.
            if ("img".equals(item.getIconType())) {
                tv.setVisibility(View.INVISIBLE);
                icon.setVisibility(View.VISIBLE);
                GlideImageUtil.loadImageFromIntenet(item.getIcon(), icon);
            } else {
                tv.setVisibility(View.VISIBLE);
                icon.setVisibility(View.INVISIBLE);
                tv.setText(item.getIcon());
            }
            // A finished habit always shows its ring. An unfinished one shows it only when it has
            // a goal, which makes its partial progress visible.
            if (!item.isFinishState()) {
                if (dayRule != null && dayRule.isDayFinishGoalSwitch()) {
                    bg2.setVisibility(View.VISIBLE);
                } else {
                    bg2.setVisibility(View.GONE);
                }
            } else {
                bg2.setVisibility(View.VISIBLE);
            }

            helper.itemView.setOnClickListener(v -> {
                // While the guide flag is set, a tap opens the add-habit sheet instead of clocking
                // in.
                if (UserInfoPref.getInstance().getHabitGuideShow()) {
                    HabitAddBottomSheetFragment dialog = new HabitAddBottomSheetFragment();
                    dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), TAG);
                } else {
                    if (dayRule != null && dayRule.isDayFinishGoalSwitch()) {
                        //如果有目标进度弹出对话框更新习惯
                        final HabitFinishDialog dialog = new HabitFinishDialog((FragmentActivity) mContext);
                        // For goal habits the dialog collects image, remark and progress, and its
                        // listener calls finishHabit with isFinish true.
                        dialog.setIHabitFinishDialogListener((imgUrl, remark, dayFinishGoalActualText) ->
                                finishHabit(item, true, imgUrl, remark, dayFinishGoalActualText));
                        dialog.show(item, DateTime.now(), "");
                    } else {
                        // Habits without a goal toggle directly with no extra fields.
                        finishHabit(item, false, null, null, null);
                    }

                }
            });
        }
    }


    @Override
    protected String getAppletId() {
        // The same id drives the data request, the cache subscriber key and the no-data jump.
        return "54";
    }

    /**
     * 接收刷新的事件
     *
     * @param key 事件key
     */
    @Override
    public void onEvent(String key) {
        // Reloads on either key, including the one finishHabit posts after a successful toggle.
        if ("EVENT_KEY_HABIT_REFRESH".equals(key) || "refresh_habit_home".equals(key)) {
            //刷新数据
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the card's views after the base class teardown has run.
        actualContentView.removeAllViews();
    }
}
