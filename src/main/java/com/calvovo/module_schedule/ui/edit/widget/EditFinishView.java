/*
 * A panel that shows one schedule entity as a stack of RecyclerView rows under a classify header
 * image and name. It can be pulled down to dismiss. setData builds the rows and header from the
 * entity; edits to the remark or a tap on the classify name set hasChange, and getEntity writes
 * the edited remark back. dispatchTouchEvent turns vertical drags into negative scrollY while the
 * list is at its top. On release, a pull of at least 500 px animates the panel off screen and
 * calls IEditFinishViewListener.onClosePage; a shorter pull springs back to 0. Subclasses override
 * init to change the icon and the circle's click handling.
 */
package com.calvovo.module_schedule.ui.edit.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.impl.CheckScheduleImpl;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.edit.ScheduleClassifyCodeBean;
import com.calvovo.module_schedule.bean.edit.ScheduleClassifyInfoBean;
import com.calvovo.module_schedule.ui.edit.adapter.EditFinishAdapter;
import com.calvovo.module_schedule.ui.edit.adapter.ScheduleEditAdapterController;
import com.calvovo.module_schedule.ui.edit.adapter.ScheduleEditAdditionInfoAdapter;
import com.calvovo.module_schedule.ui.edit.adapter.ScheduleEditClassifyLayout;
import com.calvovo.module_schedule.ui.edit.datahelper.ScheduleEditDataHelper;
import com.calvovo.module_schedule.ui.edit.holder.EditFinishBean;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 任务完成界面
 */
public class EditFinishView extends RelativeLayout {
    private Context context;
    public View layout_2;
    public RecyclerView editFinishRecycle;
    protected View whiteCircle;
    public ImageView finishIv;
    protected ScheduleEntity entity;
    private ImageView classifyImg;
    private TextView classifyName;

    /**
     * Latest remark text, taken from the entity in setData and replaced by adapter callbacks;
     * getEntity copies it back.
     */
    private String remark;
    /**
     * Set true by a remark edit or a touch on the classify name; it is only cleared through
     * setHasChange.
     */
    private boolean hasChange = false;

    public void setIEditFinishViewListener(IEditFinishViewListener IEditFinishViewListener) {
        mIEditFinishViewListener = IEditFinishViewListener;
    }

    private IEditFinishViewListener mIEditFinishViewListener;
    public EditFinishView(Context context) {
        super(context);
        init(context, null);
    }

    public EditFinishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EditFinishView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private LinearLayoutManager layoutManager;

    /**
     * Called from every constructor, so an override runs before any subclass field initializers.
     */
    public void init(final Context context, AttributeSet attrs) {
        this.context = context;
        // View.inflate with a root attaches the layout to this view and returns the root, so
        // layout_2 refers to this view itself.
        layout_2 = inflate(context, R.layout.layout_edit_finish, this);
        // The empty listener makes the panel clickable, so taps on empty areas are taken here
        // instead of reaching views behind it.
        layout_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        editFinishRecycle = layout_2.findViewById(R.id.edit_finish_recycle);
        whiteCircle = layout_2.findViewById(R.id.white_circle);
        finishIv = layout_2.findViewById(R.id.finish_icon);
        // After signSchedule reports finish state 1, resets each child task's finish state to 0
        // and broadcasts the entity so other screens refresh.
        whiteCircle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity != null) {
                    ScheduleUtils.signSchedule(context, entity, new CheckScheduleImpl() {
                        @Override
                        public void refresh(int finishState, ScheduleEntity entity) {
                            if (finishState == 1) {
                                if (entity != null) {
                                    if (entity.getSonlist() != null && entity.getSonlist().size() > 0) {
                                        for (ScheduleEntity child : entity.getSonlist()) {
                                            child.setFinishstate(0);
                                        }
                                    }
                                    EventActionBean actionBean = new EventActionBean("event_key_schedule_update");
                                    actionBean.setAction_data("schedule_bean", entity);
                                    EventBus.getDefault().post(actionBean);
                                }
                            }
                        }
                    });
                }
            }
        });

        classifyImg = layout_2.findViewById(R.id.imv_type_bg);
        classifyName = layout_2.findViewById(R.id.tv_type_text);
        // Returning true consumes every touch, so the TextView does no handling of its own. Only
        // ACTION_DOWN notifies the listener and sets hasChange, and it does so before any classify
        // has actually changed.
        classifyName.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (classifyChangedListener != null) {
                        classifyChangedListener.onClassifyTypeChanged();
                    }
                    hasChange = true;
                }
                return true;
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return editFinishRecycle;
    }

    public EditFinishAdapter adapter;

    /**
     * Stores the entity and rebuilds the whole screen from it: a new row list, a new adapter and
     * layout manager, the header background and the classify name. With a null entity, only the
     * field is cleared and the previous contents stay on screen.
     */
    public void setData(ScheduleEntity entity, ScheduleEditAdditionInfoAdapter.OnScheduleAdditionalInfoChangedListener scheduleAdditionalInfoChangedListener) {
        this.entity = entity;
        if (entity != null) {

            remark = entity.getRemark();
            // Row type codes: 0 task and 5 remark are always present; 1 only when entity type is
            // 2; 2 when there are child tasks; 3 when picture info parses to a non-empty list; 4
            // when the address is non-empty. So the list holds two to six rows, in this order.
            List<EditFinishBean> data = new ArrayList<>();
            //任务
            data.add(new EditFinishBean(0, this.entity));
            //目标
            if (this.entity.getType() == 2) {
                data.add(new EditFinishBean(1, this.entity));
            }
            //子任务
            if (this.entity.getSonlist() != null && this.entity.getSonlist().size() > 0) {
                data.add(new EditFinishBean(2, this.entity));
            }
            //图片
            if (ScheduleHelperUtils.getPicInfos(this.entity.getPicinfo()) != null && ScheduleHelperUtils.getPicInfos(this.entity.getPicinfo()).size() > 0 ) {
                data.add(new EditFinishBean(3, this.entity));
            }
            //地址
            if (this.entity.getAddress() != null && !this.entity.getAddress().isEmpty()){
                data.add(new EditFinishBean(4, this.entity));
            }
            //备注
            data.add(new EditFinishBean(5, this.entity));

            // Remark edits made inside the adapter come back through this callback; they update
            // the view's copy, not the entity, until getEntity is called.
            adapter = new EditFinishAdapter(data, new UpdateEntityChanger() {
                @Override
                public void changeRemark(String remark) {
                    EditFinishView.this.remark = remark;
                    EditFinishView.this.hasChange = true;
                }
            }, scheduleAdditionalInfoChangedListener);
            layoutManager = new LinearLayoutManager(context);
            editFinishRecycle.setLayoutManager(layoutManager);
            editFinishRecycle.setAdapter(adapter);
            editFinishRecycle.scrollToPosition(0);

            // The header background loads only when the classify bean, its ext params and the
            // background are all present; otherwise classifyImg keeps whatever image it had.
            ClassifyList.ListBean classListBeanByClassifyId = ScheduleUtilsNew.getClassListBeanByClassifyId(String.valueOf(this.entity.getTodoclassifyid()));
            if (classListBeanByClassifyId != null) {
                if (classListBeanByClassifyId.getExtParams() != null && classListBeanByClassifyId.getExtParams().getBackground() != null){
                    String path = Constant.systemConfig.getOssFilePath() + classListBeanByClassifyId.getExtParams().getBackground().getBgImgUrl();
                    GlideImageUtil.loadImageFromIntenet(path, classifyImg);
                }
            }

            // The user's classify list is stored as JSON in preferences and parsed here into a
            // typed list before being matched against the entity's classify id.
            Type type = new TypeToken<List<ClassifyList.ListBean>>(){}.getType();
            String json = UserInfoPref.getInstance().getMineClassifyData();
            List<ClassifyList.ListBean> rows = GsonUtils.getInstance().fromJson(json, type);
            List<ScheduleClassifyCodeBean> scheduleClassifyCodeBeans = ScheduleEditDataHelper.parseServerClassifyType(rows, this.entity.getTodoclassifyid());
            if (scheduleClassifyCodeBeans != null && scheduleClassifyCodeBeans.size() > 0) {
                for (int i = 0; i < scheduleClassifyCodeBeans.size(); i ++) {
                    // Every entry whose code equals the entity's classify id sets the name, so
                    // with duplicates the last one shown wins; with no match, the old text stays.
                    if (scheduleClassifyCodeBeans.get(i).getClassfyCode() == this.entity.getTodoclassifyid()) {
                        classifyName.setText(scheduleClassifyCodeBeans.get(i).getClassifyName());
                    }
                }
            }
        }
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * An empty or null remark is not written back, so in that case the entity keeps its previous
     * remark. Expects setData to have been called with a non-null entity.
     */
    public ScheduleEntity getEntity() {
        if (!TextUtils.isEmpty(remark)) {
            this.entity.setRemark(remark);
        }
        return this.entity;
    }

    /**
     * Touch state for the pull gesture: touchDownY is the down position, and mLastMotionY is the
     * last position used to compute per-move deltas.
     */
    float touchDownY;
    float rawY;
    float mLastMotionY;

    /**
     * 请求上一层View不要拦截事件
     */
    private void requestParentDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    /**
     * Handles the pull-to-dismiss gesture before children see the event, and returns true wherever
     * the panel itself is moving.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        rawY = ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = ev.getY();
                mLastMotionY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Any vertical travel at all from the down point makes the parent stop
                // intercepting, so the parent cannot take over the drag.
                float y = ev.getY();
                float moveY = Math.abs(y - touchDownY);
                if (moveY > 0) {
                    requestParentDisallowInterceptTouchEvent(true);
                    // deltaY is the motion since the last handled event; a negative value means
                    // the finger moved up.
                    float deltaY = y - mLastMotionY;
                    if (deltaY < 0) {   //向上滑动
                        if (getScrollY() < 0) {
                            // Shrinks an existing pull without passing 0. For example, scrollY
                            // -100 and deltaY -30 give -70; scrollY -20 and deltaY -30 would give
                            // 10, so it snaps to 0.
                            int top = getScrollY() - (int) deltaY;
                            if (top < 0) scrollTo(0, getScrollY() - (int) deltaY);
                            else scrollTo(0, 0);
                            mLastMotionY = y;
                            return true;
                        }
                        break;
                    } else {   //向下滑动

                        // While the list is not at its top, a downward drag scrolls the list
                        // itself instead of pulling the panel.
                        if (!isFirstItemVisible()) {
                            mLastMotionY = y;
                            return super.dispatchTouchEvent(ev);
                        }

                        // Pulls the panel down by the finger's motion, e.g. scrollY 0 and deltaY
                        // 20 give scrollY -20, so the content shows 20 px lower.
                        scrollTo(0, getScrollY() - (int) deltaY);
                        mLastMotionY = y;
                        return true;
                    }
                } else {
                    // With no travel since the down event, the parent may intercept again and
                    // children get the event as usual.
                    requestParentDisallowInterceptTouchEvent(false);
                    return super.dispatchTouchEvent(ev);
                }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastMotionY = ev.getY();
                requestParentDisallowInterceptTouchEvent(false);
                // Release decides the outcome only if the panel is pulled; a pull of 500 px or
                // more dismisses the panel, and anything less springs it back.
                if (getScrollY() != 0) {
                    if (Math.abs(getScrollY()) >= 500) {
                        closePage();
                    } else {
                        startEndAnimation();
                    }
                }
                break;
        }
        // Swallows the event while the panel is displaced and the finger moved more than 5 px, so
        // the release of a drag does not reach children as a tap.
        int moveY = (int) Math.abs((mLastMotionY - touchDownY));
        if (getScrollY() != 0 && moveY > 5) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断第一个条目是否可见
     *
     * @return Whether the first visible item is at the top of the screen or not.
     */
    private boolean isFirstItemVisible() {
        // A scroll offset of 0 means the list is at its very top.
        return editFinishRecycle.computeVerticalScrollOffset() == 0;
    }

    private void closePage() {
        // Animates from the current pull to minus the screen height over 200 ms, moving the
        // content fully out of view; onClosePage is called only when the animation ends.
        ValueAnimator closeAnimator = ValueAnimator.ofInt(getScrollY(), -getContext().getResources().getDisplayMetrics().heightPixels);
        closeAnimator.setDuration(200);
        closeAnimator.setRepeatCount(0);
        closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                scrollTo(0, (Integer) valueAnimator.getAnimatedValue());
            }
        });
        closeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mIEditFinishViewListener != null) {
                    mIEditFinishViewListener.onClosePage();
                }
            }
        });
        closeAnimator.start();
    }

    /**
     * Animates scrollY from the current pull back to 0 over 200 ms, with no callback.
     */
    private void startEndAnimation() {
        ValueAnimator closeAnimator = ValueAnimator.ofInt(getScrollY(), 0);
        closeAnimator.setDuration(200);
        closeAnimator.setRepeatCount(0);
        closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                scrollTo(0, (Integer) valueAnimator.getAnimatedValue());
            }
        });
        closeAnimator.start();
    }

    /**
     * Told when the dismiss animation has finished.
     */
    public interface IEditFinishViewListener {
        void onClosePage();
    }

    public boolean isHasChange() {
        return hasChange;
    }

    public void setHasChange(boolean hasChange) {
        this.hasChange = hasChange;
    }

    /**
     * Lets the row adapter report remark edits back to this view.
     */
    public interface UpdateEntityChanger {
        void changeRemark(String remark);
    }

    private ScheduleEditClassifyLayout.OnClassifyChangedListener classifyChangedListener;

    /**
     * Receives taps on the classify name; the value is stored in a field of a different listener
     * type, so the parameter type has to be assignable to it.
     */
    public void setClassifyChangedListener(ScheduleEditAdapterController.OnScheduleClassifyInfoChangeListener classifyChangedListener) {
        this.classifyChangedListener = classifyChangedListener;
    }

    /**
     * Applies a newly chosen classify: it sets the name and sizes the header image to the full
     * screen width at a 160:83 aspect ratio before loading the icon.
     */
    public void updateData(ScheduleClassifyInfoBean scheduleClassifyInfoBean) {
        classifyName.setText(scheduleClassifyInfoBean.getClassifyName());
        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) classifyImg.getLayoutParams());
        params.width = AppUtil.getScreenWidth(getContext());
        // Integer division rounds down, e.g. width 1080 gives 1080*83/160 = 560.
        params.height = (params.width * 83) / 160;
        classifyImg.setLayoutParams(params);
        GlideImageUtil.loadImageFromIntenet(scheduleClassifyInfoBean.getClassifyIconResource(), classifyImg);
    }
}
