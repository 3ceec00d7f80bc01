/*
 * Preview card for a decoded habit command, built on a base preview layout that supplies editTv,
 * titleTv, deleteTv, contentFl, mContext and onBottomClickListener. initData acts only on the
 * "add" action with HabitDetailBean data: setUpWidghtData fills the icon, name and rule subtitle,
 * and the delete, edit and content taps are then wired. Delete posts the id to the habit API; on
 * success it posts a refresh event, syncs, refreshes two home-screen widgets and tells the
 * listener. Tapping the content reopens the add sheet for that habit id and redraws the card from
 * the saved bean.
 */
package com.calvovo.module_habit.xiaoxu;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.AppwidgetRefreshImpl;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.habit.HabitBean;
import com.calvovo.lib_qccommon.utils.HabitDrawableUtils;
import com.calvovo.lib_qccommon.xiaoxu.widget.BaseAppletPreviewLayout;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.module_habit.R;
import com.calvovo.module_habit.add.HabitAddBottomSheetFragment;
import com.calvovo.module_habit.bean.HabitAddBean;
import com.calvovo.module_habit.bean.HabitDetailBean;
import com.calvovo.module_habit.net.HabitAPIService;
import com.calvovo.nativepackage.util.SyncHelperUtils;
import com.calvovo.widget.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/habit/applet_preview")
public class HabitAppletLayout extends BaseAppletPreviewLayout {
    /**
     * Bound in setUpView; setUpView must run before setUpWidghtData touches these views.
     */
    private ImageView im_logo;
    private TextView tv_title;
    private TextView tv_subTitle;

    @Override
    protected int getContentLayout() {
        return R.layout.applet_habit_layout;
    }

    @Override
    protected void setUpView(View view) {
        im_logo = (ImageView) view.findViewById(R.id.im_logo);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_subTitle = (TextView) view.findViewById(R.id.tv_subTitle);
    }

    @Override
    public void initData(Object data, BaseDecodeResult.DecodeAppletBean decodeAppletBean) {
        if (decodeAppletBean == null) {
            return;
        }

        if ("add".equals(decodeAppletBean.getAction())){
            // INVISIBLE hides the edit button but keeps its layout space.
            editTv.setVisibility(View.INVISIBLE);
            titleTv.setText(R.string.habit_add_habit_xu);
            // Any other data type, or a bean without a habit, leaves the card unfilled and
            // attaches no listeners.
            if (data instanceof HabitDetailBean){
                HabitDetailBean bean = (HabitDetailBean) data;
                if (bean != null && bean.getHabit() != null){
                    // The listeners capture this first HabitBean. The edit callback redraws the
                    // views but does not replace item, so delete keeps using this id.
                    final HabitBean item = setUpWidghtData(bean);
                    deleteTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteHabit(item.getId());
                        }
                    });
                    editTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onBottomClickListener != null) {
                                onBottomClickListener.onModify(decodeAppletBean);
                            }
                        }
                    });
                    contentFl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passing only habitId opens the sheet for an existing habit, unlike
                            // the field-based arguments used for a new one.
                            HabitAddBottomSheetFragment habitAddBottomSheetFragment = new HabitAddBottomSheetFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("habitId", item.getId());
                            habitAddBottomSheetFragment.setArguments(bundle);
                            habitAddBottomSheetFragment.show(((BaseActivity)BaseApplication.getInstance().getCurActivity()).getSupportFragmentManager(), "HabitAddBottomSheetFragment");
                            // When the sheet reports a saved habit, the card is redrawn from the
                            // returned bean without rebuilding the listeners.
                            habitAddBottomSheetFragment.setOnHabitAddOrUpdateListener(new HabitAddBottomSheetFragment.OnHabitAddOrUpdateListener() {
                                @Override
                                public void habitCallback(HabitDetailBean bean) {
                                   setUpWidghtData(bean);
                                }
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * Dereferences bean.getHabit() without a check, so callers must pass a bean with a habit. It
     * returns that habit so initData can capture it.
     */
    private HabitBean setUpWidghtData(HabitDetailBean bean) {
        HabitBean habitBean = bean.getHabit();
        Drawable drawable;
        // For "img" icons, the background is a plain coloured 36dp drawable with no text and the
        // icon URL is loaded as the image. Otherwise the icon string is drawn as 18sp text on the
        // coloured background, and the image is cleared so no earlier picture stays on top.
        if ("img".equals(habitBean.getIconType())) {
            drawable = HabitDrawableUtils.getTextDrawable(null, 0,
                    DpPxConvertUtil.dip2px(mContext, 36),
                    habitBean.getColor());
            GlideImageUtil.loadImageFromIntenet(habitBean.getIcon(), im_logo);
        } else {
            drawable = HabitDrawableUtils.getTextDrawable(
                    habitBean.getIcon(),
                    HabitDrawableUtils.sp2px(mContext, 18),
                    DpPxConvertUtil.dip2px(mContext, 36),
                    habitBean.getColor()
            );
            im_logo.setImageDrawable(null);
        }
        im_logo.setBackground(drawable);
        tv_title.setText(habitBean.getName());
        HabitBean.CurrentHabitRuleBean currentHabitRule = habitBean.getCurrentHabitRule();
        // With no rule or an empty finish type, the subtitle keeps whatever text it had before; an
        // unrecognised finish type does the same.
        if (currentHabitRule != null && !TextUtils.isEmpty(currentHabitRule.getFinishType())) {
            //按周固定
            if (HabitAddBean.Rule.FINISH_TYPE_WEEK_FIXED.equals(currentHabitRule.getFinishType())) {
                List<Integer> fixedRuleList = currentHabitRule.getFixedRuleDayList();
                if (fixedRuleList != null && !fixedRuleList.isEmpty()) {
                    // More than six entries shows the every-day text: the list [1..7] gives every
                    // day, while [1,3,5] goes through getWeekText. Size counts duplicates too.
                    if (fixedRuleList.size() > 6) {
                        tv_subTitle.setText(R.string.habit_theCoupleLead_everyDay);
                    } else {
                        tv_subTitle.setText(getWeekText(fixedRuleList));
                    }
                }

            } else if (HabitAddBean.Rule.FINISH_TYPE_WEEK_TIMES.equals(currentHabitRule.getFinishType())) {//按周期次数
                // The text is the weekly label, then the count, then the day label with no spaces,
                // e.g. timesCount 3 gives weekly label + "3" + day label; the monthly branch
                // follows the same pattern.
                tv_subTitle.setText(mContext.getResources().getString(R.string.habit_addHabit_weekly) + currentHabitRule.getTimesCount() + mContext.getResources().getString(R.string.editRepetition_personalized_day));
            } else if (HabitAddBean.Rule.FINISH_TYPE_MONTH_TIMES.equals(currentHabitRule.getFinishType())) {//按月周期
                tv_subTitle.setText(mContext.getResources().getString(R.string.habit_addHabit_monthly) + currentHabitRule.getTimesCount() + mContext.getResources().getString(R.string.editRepetition_personalized_day));
            }
        }
        return habitBean;
    }

    /**
     * Sends {"id": id} as a JSON body. The subscription is not kept, so it cannot be cancelled
     * from here.
     */
    private void deleteHabit(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.createRetrofit(mContext, HabitAPIService.API.class)
                .deleteHabit(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult o) {
                        // Only a non-null successful result triggers the side effects; an
                        // unsuccessful result that is not an error does nothing.
                        if (o != null && o.isSuccessful()) {
                            // 数据改变时重新拉取数据
                            EventBus.getDefault().post("EVENT_KEY_HABIT_REFRESH");
                            // 同步数据
                            SyncHelperUtils.syncHabit();
                            //桌面小组件刷新
                            AppwidgetRefreshImpl schedule = (AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/schedule").navigation();
                            // Both widget providers are looked up by route and cast to
                            // AppwidgetRefreshImpl; the habit widget refreshes before the schedule
                            // widget.
                            AppwidgetRefreshImpl habit = (AppwidgetRefreshImpl) ARouter.getInstance().build("/appwidget/habit").navigation();
                            habit.refresh();
                            schedule.refresh();
                            if (onBottomClickListener != null) {
                                // The listener is told last, after the refresh event, sync and
                                // widget refreshes.
                                onBottomClickListener.onDelete();
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Failures only show the exception message as a toast; the card stays as
                        // it was.
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * Starts from the weekly label and, for each entry, appends the name for 1 to 7 (1 Monday
     * through 7 Sunday), with the separator between entries but not after the last. For example,
     * [1,3] gives weekly label + Monday + separator + Wednesday. A value outside 1 to 7 adds no
     * name but still gets a separator, and trim strips only leading and trailing whitespace.
     */
    private String getWeekText(List<Integer> list) {
        StringBuffer weekStr = new StringBuffer(mContext.getResources().getString(R.string.habit_addHabit_weekly));

        for (int i = 0; i < list.size(); i++) {
            if (1 == list.get(i)) {
                weekStr.append(mContext.getResources().getString(R.string.habit_monday));
            }
            if (2 == list.get(i)) {
                weekStr.append(mContext.getResources().getString(R.string.habit_tuesday));
            }
            if (3 == list.get(i)) {
                weekStr.append(mContext.getResources().getString(R.string.habit_wednesday));
            }
            if (4 == list.get(i)) {
                weekStr.append(mContext.getResources().getString(R.string.habit_thursday));
            }
            if (5 == list.get(i)) {
                weekStr.append(mContext.getResources().getString(R.string.habit_friday));
            }
            if (6 == list.get(i)) {
                weekStr.append(mContext.getResources().getString(R.string.habit_saturday));
            }
            if (7 == list.get(i)) {
                weekStr.append(mContext.getResources().getString(R.string.habit_sunday));
            }
            if (i != list.size() - 1) {
                weekStr.append(StringUtils.getSpecialStr());
            }
        }
        return weekStr.toString().trim();
    }
}
