package com.calvovo.module_schedule.ui.edit.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.callback.QueryScheduleCallBack;
import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_blur.utils.BlurImageController;
import com.calvovo.lib_blur.view.BlurImgLayout;
import com.calvovo.lib_qccommon.adapter.OperateCallBackFailToast;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.ScheduleLocationBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.ScreenUtils;
import com.calvovo.lib_qccommon.utils.SoftKeyboardListener;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_qccommon.utils.UIAdapter;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.lib_qccommon.widget.highlight.AlignType;
import com.calvovo.lib_qccommon.widget.highlight.CurrentGuide;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.mvp.BaseMvpActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.net.utils.NetWorkUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.ui.edit.adapter.RecyclerViewItemDragHelper;
import com.calvovo.module_schedule.ui.edit.adapter.ScheduleEditAdapterController;
import com.calvovo.module_schedule.ui.edit.adapter.ScheduleEditClassifyLayout;
import com.calvovo.module_schedule.ui.edit.datahelper.ScheduleEditDataHelper;
import com.calvovo.module_schedule.ui.edit.presenter.ScheduleEditPresenter;
import com.calvovo.module_schedule.ui.edit.widget.EditFailView;
import com.calvovo.module_schedule.ui.edit.widget.EditFinishView;
import com.calvovo.module_schedule.ui.edit.widget.PullExtendLayout;
import com.calvovo.module_schedule.ui.notfinish.bean.UnFinishRecordBean;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;
import com.calvovo.nativepackage.util.TodoHelperUtils;
import com.calvovo.ui.bottompopupmenu.bean.BottomPopupMenuData;
import com.calvovo.widget.toast.ToastUtils;
import com.necer.ncalendar.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * Registered with ARouter under this path so other modules can open it by path. The activity is
 * also the presenter's view and the click listener for the sub-task toolbar and the close view.
 */
@Route(path = "/schedule/schedule_edit")
public class ScheduleEditActivity extends BaseMvpActivity<ScheduleEditPresenter> implements
        ScheduleEditPresenter.IScheduleEditView, View.OnClickListener {

    private static final String TAG = ScheduleEditActivity.class.getSimpleName();
    private BlurImgLayout rootLayout;

    /**
     * Root layout height, read in a posted runnable after layout. It is the off-screen start Y
     * used by insertRecycle and the denominator in setBackgroundAlpha, and it stays 0 until that
     * runnable runs.
     */
    private int height;
    private RecyclerView mRvEditScheduleContainer;
    ScheduleEditAdapterController adapterController;
    private RecyclerViewItemDragHelper recyclerViewItemDragHelper;
    private ItemTouchHelper recyclerViewTouchHelper;
    private EditFinishView editFinishView;
    private EditFailView editFailView;
    private ScheduleEditClassifyLayout classifyLayout;
    private View closeView;

    /**
     * Resting Y positions read after layout; insertRecycle animates the panels back to these
     * values after moving them to the bottom.
     */
    private float classifyStartY;
    private float rvContainerStartY;
    private RecyclerView ry_bottom_menu;
    private PullExtendLayout editScheduleLayout;

    private View rlSubTaskToolLayout;
    private TextView tvAddSubTaskIndicator;
    private ImageView ivSubTaskTime;
    private ImageView ivCloseKeyboard;
    /**
     * Set when a classify refresh is triggered by an event. The next onClassifyTypeLoaded or
     * onClassifyTypeLoadedDefault passes it to the controller and then clears it.
     */
    private boolean hasRefreshClassifyEventRecieved = false;
    private View maskBackgroundView;
    /**
     * Same object that initPresenter returns as the base class presenter; the code calls it
     * through both names.
     */
    private ScheduleEditPresenter scheduleEditPresenter;
    WindowManager.LayoutParams params;

    @Override
    protected void setUpViews() {
        rootLayout = (BlurImgLayout) findViewById(R.id.cl_root_container);
        mRvEditScheduleContainer = (RecyclerView) findViewById(R.id.rv_edit_schedule_main_content);
        maskBackgroundView = findViewById(R.id.v_mask_background_view);

        // The controller owns the delegate adapter and the layout manager, so the list takes both
        // from it. The drag helper wraps the controller, so item moves go through the controller.
        adapterController = new ScheduleEditAdapterController(this);
        adapterController.setRecycleView(mRvEditScheduleContainer);
        mRvEditScheduleContainer.setAdapter(adapterController.getDelegateAdapter());
        mRvEditScheduleContainer.setLayoutManager(adapterController.getLayoutManager());
        recyclerViewItemDragHelper = new RecyclerViewItemDragHelper(adapterController);
        recyclerViewTouchHelper = new ItemTouchHelper(recyclerViewItemDragHelper);
        recyclerViewTouchHelper.attachToRecyclerView(mRvEditScheduleContainer);

        editFinishView = (EditFinishView) findViewById(R.id.rl_schedule_edit_finish_status_layout);
        editFailView = (EditFailView) findViewById(R.id.rl_schedule_edit_fail_status_layout);
        classifyLayout = (ScheduleEditClassifyLayout) findViewById(R.id.edit_classify_layout);

        // Gives the controller the two overlays and the classify header so it can fill and update
        // them itself.
        adapterController.setClassifyFailLayout(editFailView);
        adapterController.setClassifyFinishLayout(editFinishView);
        adapterController.setClassifyLayout(classifyLayout);

        closeView = findViewById(R.id.edit_close_view);

        ry_bottom_menu = (RecyclerView) findViewById(R.id.ry_bottom_menu);

        editScheduleLayout = (PullExtendLayout) findViewById(R.id.edit_schedule_layout);

        // On every keyboard change the pull layout gets the height difference. While the keyboard
        // shows, the bottom menu is hidden. When it closes, the menu comes back and dismissFocus
        // clears focus after a short delay.
        SoftKeyboardListener softKeyboardListener = new SoftKeyboardListener();
        softKeyboardListener.setmVisibilityListener((isShowing, heightDifference) -> {
            editScheduleLayout.onKeyBoardShow(heightDifference);
            if (!isShowing) {
                dismissFocus();
                ry_bottom_menu.setVisibility(View.VISIBLE);
            } else {
                ry_bottom_menu.setVisibility(View.GONE);
            }
        });
        softKeyboardListener.registerView(rootLayout);

        // Starts hidden; updateSubTaskTimeColor shows it, and hideKeyboard and onPause hide it
        // again.
        rlSubTaskToolLayout = findViewById(R.id.rl_sub_task_tool);
        rlSubTaskToolLayout.setVisibility(View.GONE);
        ivSubTaskTime = (ImageView) rlSubTaskToolLayout.findViewById(R.id.imv_pick_subtask_todotime);
        ivSubTaskTime.setOnClickListener(this);
        ivCloseKeyboard = (ImageView) rlSubTaskToolLayout.findViewById(R.id.imv_close_keyboard);
        ivCloseKeyboard.setOnClickListener(this);
        tvAddSubTaskIndicator = (TextView) rlSubTaskToolLayout.findViewById(R.id.tv_indicate_add_another_subtask);
        tvAddSubTaskIndicator.setOnClickListener(this);
        closeView.setOnClickListener(this);

        // The blurred background is set only when the controller holds a bitmap that has not been
        // recycled, using radius 25 and a gray color resource. onDestroy pops it from the
        // controller.
        if (BlurImageController.getInstance().peekBlurImg() != null && !BlurImageController.getInstance().peekBlurImg().getBitmap().isRecycled()) {
            rootLayout.setBlurImg(BlurImageController.getInstance().peekBlurImg().getBitmap(), 25, R.color.qc_record_gray_bg_color);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // getY is only meaningful after layout, so it is read in a posted runnable. This runnable
        // is posted before the one that calls insertRecycle, which reads classifyStartY.
        classifyLayout.post(new Runnable() {
            @Override
            public void run() {
                classifyStartY = classifyLayout.getY();
            }
        });
        // Reads the root height and the list's resting Y after layout, then starts the slide-in of
        // every panel.
        mRvEditScheduleContainer.post(new Runnable() {
            @Override
            public void run() {
                height = rootLayout.getHeight();
                rvContainerStartY = mRvEditScheduleContainer.getY();
                insertRecycle();
            }
        });
        // limitMore is the highest position (smallest Y) the bottom menu may reach while the page
        // is pulled. For example, a root of 2000 px and a menu of 160 px give 1840.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                rootHeight = rootLayout.getHeight();
                limitMore = rootHeight - ry_bottom_menu.getMeasuredHeight();
            }
        });
    }

    /**
     * Puts panels moved by the keyboard or by a slide back at rest. The menu shows only while
     * neither the finish layer nor the fail layer is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Clears offsets that keyboard handling or a pull may have left on the panels.
        editScheduleLayout.resetKeyBoardStatus();
        editScheduleLayout.setTranslationY(0);
        editFinishView.setTranslationY(0);
        editFailView.setTranslationY(0);
        if (editFinishView.getVisibility() != View.VISIBLE) {
            ry_bottom_menu.setVisibility(View.VISIBLE);
        } else {
            ry_bottom_menu.setVisibility(View.GONE);
        }
        if (editFailView.getVisibility() != View.VISIBLE && editFinishView.getVisibility() != View.VISIBLE) {
            ry_bottom_menu.setVisibility(View.VISIBLE);
        } else {
            ry_bottom_menu.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the sub-task toolbar so it is not left on screen when the activity returns without
        // a keyboard.
        switchSubTaskToolLayerVisibility(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending focus and close runnables so neither runs after destruction;
        // closeRunnable would otherwise call finish again.
        mRvEditScheduleContainer.removeCallbacks(dismissFocusRun);
        mRvEditScheduleContainer.removeCallbacks(closeRunnable);
        // Pairs with the registration in setUpDatas.
        EventBus.getDefault().unregister(this);
        //清除背景和内存
        BlurImageController.getInstance().popBlurImg();
    }

    /**
     * Public entry points that show the matching overlay for a given entity.
     */
    public void showFinishStateLayer(ScheduleEntity scheduleEntity) {
        setEditFinishViewVisible(scheduleEntity);
    }

    public void showFailStateLayer(ScheduleEntity scheduleEntity) {
        setEditFailViewVisible(scheduleEntity);
    }

    /**
     * Moves the bottom menu by the pull shift but clamps it at limitMore. Example: with the menu
     * at 1900, limitMore 1840 and a shift of -100, newY is 1800, so the menu is set to 1840. A
     * shift of +50 moves it to 1950.
     */
    private void refreshMore(float shift) {
        float newY = ry_bottom_menu.getY() + shift;
        if (newY >= limitMore) {
            ry_bottom_menu.setY(ry_bottom_menu.getY() + shift);
        } else {
            ry_bottom_menu.setY(limitMore);
        }

    }

    //底部的菜单
    private void resumeMore(final float y) {
        resumeRecycle(ry_bottom_menu, y);
    }

    /**
     * Animates a view's Y from its current value to the target. The duration defaults to 300 ms,
     * but when the view is below the target by less than 100 dp, the duration is that distance in
     * pixels. Example: 50 px to travel gives 50 ms.
     */
    private void resumeRecycle(final View view, final float y) {

        if (view != null) {
            int del = 300;
            if ((view.getY() - y) < Utils.dp2px(ScheduleEditActivity.this, 100)
                    && (view.getY() - y) > 0) {
                del = (int) (view.getY() - y);
            }
            ObjectAnimator yAnim = ObjectAnimator.ofFloat(view, "Y", view.getY(), y);
            yAnim.setDuration(del);
            yAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                }
            });
            yAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (ScheduleEditActivity.this == null) {
                        return;
                    }
                    // Only a TextView target triggers the first-use guide. The guide is scheduled
                    // 100 ms later and only if it has not already been entered.
                    if(view instanceof TextView && !hasEnterShowGuide && mUiHandler != null ){
                        mUiHandler.postDelayed(() -> showFirstOpenEditTips(),100);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            yAnim.start();
        }
    }

    /**
     * Slides the classify header, the list, any visible overlay and the bottom menu off screen
     * together. Hidden overlays are left alone.
     */
    private void closeRecycle() {
        closeRecycle(classifyLayout, classifyLayout.getY());
        closeRecycle(mRvEditScheduleContainer, mRvEditScheduleContainer.getY());
        if (editFinishView.getVisibility() == View.VISIBLE) {
            closeRecycle(editFinishView, mRvEditScheduleContainer.getY());
        }
        if (editFailView.getVisibility() == View.VISIBLE) {
            closeRecycle(editFailView, mRvEditScheduleContainer.getY());
        }
        closeRecycle(ry_bottom_menu, ry_bottom_menu.getY());
    }

    /**
     * Moves each panel to Y = height, just below the root, and animates it back to the position
     * layout gave it. The overlay targets are read before the overlays are moved. Finish state 1
     * shows the finish overlay and state 2 shows the fail overlay, so scheduleEntity must be set
     * before this runs.
     */
    private void insertRecycle() {
        final float y1 = classifyStartY;
        final float y2 = rvContainerStartY;
        classifyLayout.setY(height);
        classifyLayout.setVisibility(View.VISIBLE);
        resumeRecycle(classifyLayout, y1);
        mRvEditScheduleContainer.setY(height);
        mRvEditScheduleContainer.setVisibility(View.VISIBLE);
        resumeRecycle(mRvEditScheduleContainer, y2);

        float finishHeight = editFinishView.getY();
        if (scheduleEntity.getFinishstate() == 1) {
            editFinishView.setVisibility(View.VISIBLE);
        } else {
            editFinishView.setVisibility(View.GONE);
        }
        editFinishView.setY(height);
        resumeRecycle(editFinishView, finishHeight);

        float failHeight = editFailView.getY();
        if (scheduleEntity.getFinishstate() == 2) {
            editFailView.setVisibility(View.VISIBLE);
        } else {
            editFailView.setVisibility(View.GONE);
        }
        editFailView.setY(height);
        resumeRecycle(editFailView, failHeight);

        float moreHeight = ry_bottom_menu.getY();
        ry_bottom_menu.setY(height);
        resumeMore(moreHeight);
    }

    /**
     * Animates the view from its current Y to the full screen height over 300 ms, accelerating.
     * Every frame recomputes the root alpha from the list's position. At the end the view is set
     * to GONE.
     */
    private void closeRecycle(final View view, final float y) {
        if (view != null) {
            ObjectAnimator yAnim = ObjectAnimator.ofFloat(view, "Y", view.getY(), ScreenUtils.getScreenHeight(ScheduleEditActivity.this));
            yAnim.setDuration(300);
            yAnim.setInterpolator(new AccelerateInterpolator());
            yAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setBackgroundAlpha();
                }
            });
            yAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            yAnim.start();
        }
    }


    /**
     * Alpha comes from how far the list top sits above the bottom of the root. Example: height
     * 2000 and list top 1400 give 0.3, which becomes 0.3 / 0.7 ≈ 0.43. Any fraction above 0.7
     * becomes fully opaque.
     */
    public void setBackgroundAlpha() {
        int[] location = new int[2];
        mRvEditScheduleContainer.getLocationInWindow(location);
        float alpha = (height - location[1]) / (float) height;
        if (alpha > 0.7f) {
            alpha = 1f;
        } else {
            alpha = alpha / 0.7f;
        }
        rootLayout.setAlpha(alpha);
    }

    @Override
    protected void setUpDatas() {
        // Registers before any data is set, so events that arrive during setup reach this
        // activity.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("schedule_bean")) {
            scheduleEntity = (ScheduleEntity) bundle.get("schedule_bean");
        } else {
            // Without the extra, the presenter is asked with an empty id. Unless mock mode is on,
            // the activity finishes here without calling setData.
            scheduleEntity = scheduleEditPresenter.getScheduleDetailInfo("");
            if (!ScheduleEditDataHelper.isMock()) {
                finish();
                return;
            }

        }
        setData(scheduleEntity);
    }


    /**
     * Stores the entity and hands it to the controller. For type 2 the fromId is parsed as a
     * repeat id and repeat info is requested, which arrives in onRepeatInfoLoaded. Classify info
     * is requested every time. Then exactly one of the finish overlay, the fail overlay or the
     * editor is shown. The bottom menu adapter is rebuilt on each call, so items and "ON" labels
     * follow the current entity.
     */
    public void setData(ScheduleEntity scheduleEntity) {
        this.scheduleEntity = scheduleEntity;
        adapterController.setData(scheduleEntity);
        if (this.scheduleEntity.getType() == 2) {
            long repeatId = StringUtils.parseLong(this.scheduleEntity.getFromId());
            scheduleEditPresenter.queryRepeatInfoByID(repeatId);
        }
        scheduleEditPresenter.queryClassifyInfo(this);

        if (this.scheduleEntity.getFinishstate() == 1) {
            editFinishView.setData(this.scheduleEntity, adapterController.schedulePicInfoChagedListener);
            editFinishView.setVisibility(View.VISIBLE);
            editScheduleLayout.setVisibility(View.GONE);
            ry_bottom_menu.setVisibility(View.GONE);
        } else if (this.scheduleEntity.getFinishstate() == 2) {
            editFailView.setData(this.scheduleEntity, adapterController.schedulePicInfoChagedListener);
            editFailView.setVisibility(View.VISIBLE);
            editScheduleLayout.setVisibility(View.GONE);
            ry_bottom_menu.setVisibility(View.GONE);
        } else {
            editScheduleLayout.setVisibility(View.VISIBLE);
            editFinishView.setVisibility(View.GONE);
            editFailView.setVisibility(View.GONE);
            ry_bottom_menu.setVisibility(View.VISIBLE);
        }
        List<BottomPopupMenuData> menuData = getMenu();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ry_bottom_menu.setLayoutManager(linearLayoutManager);
        BottomMenuAdapter adapter = new BottomMenuAdapter(menuData);
        ry_bottom_menu.setAdapter(adapter);

    }

    /**
     * The third argument of each item is a code string that BottomMenuAdapter parses to pick the
     * click action. Codes in order are repeat 0, sub-task 1, focus 2, postpone 5 (type 1 only),
     * daily display 8 (type 3 only), finish 3, fail 9, copy 10 and delete 4.
     */
    public List<BottomPopupMenuData> getMenu() {
        List<BottomPopupMenuData> list = new ArrayList<>();

        list.add(new BottomPopupMenuData(R.drawable.matter_more_repeat, getResources().getString(R
                .string.matter_repeat), "0"));
        if (scheduleEntity != null) {
            boolean isHistorySonEntity = scheduleEntity.getType() == 2 && scheduleEntity
                    .getTodotime() < DateUtils.transformDate2YYYYMMddHHmm(DateTime.now().withTimeAtStartOfDay());
            if (!isHistorySonEntity) {
                list.add(new BottomPopupMenuData(R.drawable.matter_more_subtasks, getResources().getString(R.string.editMatter_subtask), "1"));
            }
        }
        list.add(new BottomPopupMenuData(R.drawable.matter_more_focus, getResources().getString(R.string.editMatter_focus), "2"));
        if (scheduleEntity != null && scheduleEntity.getType() == 1) {
            list.add(new BottomPopupMenuData(R.drawable.matter_more_defer, getResources().getString(R.string.editMatter_postpone), "5"));

        }
        if (scheduleEntity != null && scheduleEntity.getType() == 3) {
            list.add(new BottomPopupMenuData(R.drawable.sx_edit_todo_btn, getResources().getString(R.string.editMatter_dailyDisplay), "8"));

        }
        list.add(new BottomPopupMenuData(R.drawable.matter_more_finish, getResources().getString(R
                .string.matter_finish), "3"));
        list.add(new BottomPopupMenuData(R.drawable.sx_edit_more_fail, getResources().getString(R
                .string.android_matter_fail), "9"));
        list.add(new BottomPopupMenuData(R.drawable.ic_schedule_edit_copy, getResources().getString(R.string.matter_copy), "10"));
        list.add(new BottomPopupMenuData(R.drawable.matter_more_delete, getResources().getString(R
                .string.matter_delete), "4"));
        return list;
    }

    /**
     * Only removing the task at position 0 resets the pull layout.
     */
    public void onRemoveTask(int position) {
        if (position == 0) {
            editScheduleLayout.reset();
        }
    }

    @Override
    protected int generateLayout() {
        // A transparent window background means nothing is drawn behind the root layout, whose
        // alpha changes during close.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        return R.layout.activity_edit_schedule_layout;
    }


    @Override
    public void showLoading() {
        super.showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        super.hideLoadingDialog();
    }

    @Override
    protected ScheduleEditPresenter initPresenter() {
        // Kept in a field as well, because the code calls the presenter both as
        // scheduleEditPresenter and as presenter.
        scheduleEditPresenter = new ScheduleEditPresenter(this);
        return scheduleEditPresenter;
    }

    /**
     * Handles plain string events. Classify update or sort update reloads classify info with the
     * arguments true and -1 and marks the refresh flag. "schedule_edit_update" marks the
     * controller and both overlays as changed, which makes updateFinishEntity and updateFailEntity
     * save on close.
     */
    @Subscribe
    public void onEventRecieved(String flag) {
        if (flag == null) {
            return;
        }

        if ("EVENT_KEY_REFRESH_CLASSIFY_UPDATE".equals(flag) || "EVENT_KEY_REFRESH_CLASSIFY_SORT_UPDATE".equals(flag)) {

            presenter.queryClassifyInfo(this, true, (long) -1);
            hasRefreshClassifyEventRecieved = true;

        }
        if ("schedule_edit_update".equals(flag)) {
            adapterController.setNeedUpdate(true);
            editFinishView.setHasChange(true);
            editFailView.setHasChange(true);
        }
    }

    /**
     * Dispatches on the action key. Events with a null bean or a null key are ignored.
     */
    @Subscribe
    public void onEvent(EventActionBean mEvent) {
        if ((mEvent == null) || (mEvent.getAction_key() == null)) {
            return;
        }
        if (mEvent.getAction_key().equals("EVENT_KEY_REFRESH_CLASSIFY_SORT_DELETE")) {
            //这里操作是删除一个对应的分类
            if (mEvent.getAction_data() != null && mEvent.getAction_data().get("delete_sort_classify_id") != null) {
                // The id is unboxed from the event map. When it equals the entry's classify id,
                // the entry's classify is gone, so the page closes. Otherwise only the classify
                // info is reloaded.
                if ((long) mEvent.getAction_data().get("delete_sort_classify_id") == scheduleEntity.getTodoclassifyid()) {
                    //如果当前页面是当前分类的子项
                    finish();
                } else {
                    hasRefreshClassifyEventRecieved = true;
                    scheduleEditPresenter.queryClassifyInfo(this);
                }
            }

        } else if ("EVENT_KEY_REFRESH_CLASSIFY_UPDATE".equals(mEvent.getAction_key())) {

            // With a new id, the entry takes that classify id and the query is made for that id.
            // Without one, a plain reload is done.
            if (mEvent.getAction_data() != null && mEvent.getAction_data().get("update_sort_classify_id") != null) {
                long newClassifyId = (long) mEvent.getAction_data().get("update_sort_classify_id");
                if (scheduleEntity != null) {
                    scheduleEntity.setTodoclassifyid(newClassifyId);
                    hasRefreshClassifyEventRecieved = true;
                    scheduleEditPresenter.queryClassifyInfo(this, false, newClassifyId);
                }
            } else {
                //这里表示分类更新
                presenter.queryClassifyInfo(this);
                hasRefreshClassifyEventRecieved = true;
            }

        } else if ("EVENT_KEY_REFRESH_CLASSIFY_DELETE_CONTENT".equals(mEvent.getAction_key())) {
            //主页面发送删除内容事项
            context.finish();
        } else if (mEvent.getAction_key().equals("event_key_refresh_fouces_finish")
                || mEvent.getAction_key().equals("event_key_refresh_edit")
                || "event_key_schedule_update".equals(mEvent.getAction_key())) {
            // These refresh events replace the whole entity through setData when the bean carries
            // one under "schedule_bean".
            if (mEvent.getAction_data() != null && mEvent.getAction_data().get("schedule_bean") != null) {
                setData((ScheduleEntity) mEvent.getAction_data().get("schedule_bean"));
            }
        } else if ("schedule_finished_img".equals(mEvent.getAction_key())) {
            //完成图片更新
            String imgKey = (String) mEvent.getAction_data().get("deleteimg");
            // Removes the finish image whose key arrives under "deleteimg".
            adapterController.removeFinishTargetImages(imgKey);
        }

    }

    public void refreshData() {
        if (scheduleEntity.getTodosubtype().equals("t")) {
            TodoHelperUtils.queryTodoById(StringUtils.parseLong(scheduleEntity.getFromId()), new OperateCallBackFailToast() {
                @Override
                public void onSuccess(ScheduleEntity scheduleEntity) {
                    if (scheduleEntity != null) {
                        setData(scheduleEntity);
                    }
                }
            });

        } else {
            //日程
            ScheduleHelperUtils.queryScheduleById(scheduleEntity.getFromId(), scheduleEntity.getTodotime(), new OperateCallBackFailToast() {
                @Override
                public void onSuccess(ScheduleEntity scheduleEntity) {
                    if (scheduleEntity != null) {
                        setData(scheduleEntity);
                    }

                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored. Every OK result marks the controller as
        // needing an update before the request code is examined.
        if (resultCode != RESULT_OK) {
            return;
        } else {
            adapterController.setNeedUpdate(true);
        }

        // Request 1 returns a location. Null data clears the classify info through
        // updateClassifyInfo(null); otherwise the address is set to the place name before the
        // location is applied.
        if (requestCode == 1) {
            if (data == null) {
                adapterController.updateClassifyInfo(null);
            } else {
                ScheduleLocationBean bean = data.getParcelableExtra("location_callback");
                bean.setAddress(bean.getName());
                adapterController.updateLocation(bean);
            }
        } else if (requestCode == 2) {
            // Request 2 returns picked image paths under "selector_results"; only a non-empty list
            // is added.
            ArrayList<String> resultImgs = data.getStringArrayListExtra("selector_results");
            if (resultImgs != null && resultImgs.size() > 0) {
                adapterController.addPic(resultImgs);
            }

        } else if (requestCode == 3) {
            if (data != null) {
                // Request 3 returns the key of a deleted image under "deletePostion".
                String key = data.getStringExtra("deletePostion");
                adapterController.removeTargetImages(key);
            }

        } else if (requestCode == 4) {
            //处理了提醒的相关逻辑
            if (data != null) {
                // Request 4 returns the reminder rule as JSON plus a list; both go to the
                // controller together.
                String schedule_complex = data.getStringExtra("aheadtypejson");
                ArrayList list = (ArrayList) data.getSerializableExtra("aheadtypelist");
                adapterController.updateNoticeRuleInfo(schedule_complex, list);
            }
        } else if (requestCode == 5) {
            //通知退出
            this.finish();
        } else if (requestCode == 6) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                RepeatEntity repeatEntity = (RepeatEntity) bundle.getSerializable("plan_data");
                //这个是每日计划设置操作
                if (repeatEntity != null && scheduleEntity.getType() == 3) {
                    //这里需要更新到日程中去
                    if (bundle.getSerializable("plan_schedule_data") != null && bundle.getSerializable
                            ("plan_schedule_data") instanceof ScheduleEntity) {
                        //保存更新
                        ScheduleEntity scheduleEntity = (ScheduleEntity) bundle
                                .getSerializable("plan_schedule_data");
                        if (scheduleEntity != null) {
                            TodoEntity todoEntity = (TodoEntity) scheduleEntity;
                            todoEntity.getOperate().updateSchedule(new OperateCallBackFailToast() {
                                @Override
                                public void onSuccess(ScheduleEntity scheduleEntity) {
                                    repeatEntity.setRepeatId(StringUtils.parseLong(scheduleEntity.getFromId()));
                                    //固定了设置属性
                                    adapterController.updateRepeatInfo(repeatEntity, 2);
                                    //保存成功
                                    if (scheduleEntity != null) {
                                        setData(scheduleEntity);
                                    }
                                }
                            });

                        }
                    }
                } else if (repeatEntity != null) {
                    //我们这里就需要将对应的生成属性进行保存
                    scheduleEntity.setTodosubtype(repeatEntity.getTodosubtype());
                    scheduleEntity.setTodotype(repeatEntity.getTodotype());
                    scheduleEntity.setDuration(repeatEntity.getDuration());

                    // 这里还需要去判断下子项的类型，都统一设置成全天
                    if (scheduleEntity instanceof DateScheduleEntity) {
                        ((DateScheduleEntity) scheduleEntity).setSid(repeatEntity.getRepeatId());

                        if(scheduleEntity.getSonlist() != null) {
                            for (ScheduleEntity sonScheduleEntity : scheduleEntity.getSonlist()){
                                sonScheduleEntity.setTodosubtype("t");
                                sonScheduleEntity.setTodotime(-1L);
                                sonScheduleEntity.setDuration(0L);
                            }
                        }


                    }

                    adapterController.notifyScheduleEntityUpdated(scheduleEntity);
                    //固定了设置属性
                    adapterController.updateRepeatInfo(repeatEntity, 2);
                }

                // Posted for every request 6 result that carries data, whichever branch above ran.
                EventActionBean eventActionBean = new EventActionBean("event_key_refresh_plan_update");
                EventBus.getDefault().post(eventActionBean);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view.
        final int id = v.getId();
        if (id == ivSubTaskTime.getId()) {
            switchSubTaskToolLayerVisibility(false);
            dismissFocus();
            adapterController.showSubTaskScheduleTimePickerDialog();
        } else if (id == ivCloseKeyboard.getId()) {
            dismissFocus();
        } else if (id == tvAddSubTaskIndicator.getId()) {
            adapterController.insertNewSubtask(null, -1L);
        } else if (id == closeView.getId()) {
            // isClosing is shared with the back key, so a second close request while closing does
            // nothing.
            if (isClosing) {
                return;
            }
            isClosing = true;
            // A visible overlay is saved first and then closes through closeFinishLater. Otherwise
            // the controller closes the page.
            if (editFinishView.getVisibility() == View.VISIBLE) {
                updateFinishEntity();

            } else if (editFailView.getVisibility() == View.VISIBLE) {
                updateFailEntity();
            } else {
                adapterController.closePage();
            }
        }
    }

    /**
     * Debounced: the pending run is removed before a new one is posted, so repeated calls within
     * 100 ms collapse into one run.
     */
    public void dismissFocus() {
        mRvEditScheduleContainer.removeCallbacks(dismissFocusRun);
        mRvEditScheduleContainer.postDelayed(dismissFocusRun, 100L);
    }

    private Runnable dismissFocusRun = new Runnable() {

        @Override
        public void run() {
            // Focus moves to the root before the keyboard is hidden, and then the controller's
            // removeNewTask runs.
            rootLayout.requestFocus();
            hideKeyboard();
            adapterController.removeNewTask();
        }
    };

    public void hideKeyboard() {
        hideSoftInput(this);
        switchSubTaskToolLayerVisibility(false);
    }

    public void switchSubTaskToolLayerVisibility(final boolean visible) {
        // visible_used only records the value that is applied.
        int visible_used = View.GONE;
        rlSubTaskToolLayout.setVisibility(visible ? (visible_used = View.VISIBLE) : (visible_used = View.GONE));
    }

    public void updateSubTaskTimeColor(final String todosubtype, final long todotime, final boolean isTimeIconEnale) {
        int defaultImg = R.drawable.sx_add_time_default;
        if ("s".equals(todosubtype) && todotime > 0) {
            ivSubTaskTime.setImageResource(R.drawable.sx_add_time_sel);
        } else {
            ivSubTaskTime.setImageResource(defaultImg);
        }
        if (isTimeIconEnale) {
            ivSubTaskTime.setVisibility(View.VISIBLE);
        } else {
            ivSubTaskTime.setVisibility(View.GONE);
        }
        switchSubTaskTextIndicatorVisibility(adapterController.showChildAddBtn());
        switchSubTaskToolLayerVisibility(true);
    }

    public void switchSubTaskTextIndicatorVisibility(final boolean visible) {
        int visible_used = View.GONE;
        tvAddSubTaskIndicator.setVisibility(visible ? (visible_used = View.VISIBLE) : (visible_used = View.GONE));
    }

    public View getMaskBackgroundView() {
        return maskBackgroundView;
    }

    /**
     * Binds each menu item and parses its code string into itemPosition, which the click handler
     * uses.
     */
    private class BottomMenuAdapter extends BaseQuickAdapter<BottomPopupMenuData, BaseViewHolder> {
        public BottomMenuAdapter(List<BottomPopupMenuData> data) {
            super(R.layout.layout_schedule_edit_bottom_menu_item, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final BottomPopupMenuData item) {
            ImageView imageView = helper.getView(R.id.iv_icon);
            TextView textView = helper.getView(R.id.tv_name);
            TextView statusTV = helper.getView(R.id.tv_status);
            imageView.setImageResource(item.getImgRes());
            textView.setText(item.getName());
            UIAdapter.setAdapterViewBold(textView);
            UIAdapter.setAdapterTextSize(textView, 12);
            final int itemPosition = StringUtils.parseInt(item.getOtherStr());
            if ("5".equals(item.getOtherStr())) {
                statusTV.setVisibility(View.VISIBLE);
                if (scheduleEntity.getExtendState() == 1) {
                    statusTV.setText("ON");
                    statusTV.setVisibility(View.VISIBLE);
                } else if (scheduleEntity.getExtendState() == 2) {
                    statusTV.setVisibility(View.GONE);
                } else {
                    statusTV.setVisibility(View.GONE);
                }
            } else {
                statusTV.setVisibility(View.GONE);
            }
            if ("7".equalsIgnoreCase(item.getOtherStr())) {
                if (scheduleEntity.isTellphoneOpen()) {
                    statusTV.setVisibility(View.VISIBLE);
                    statusTV.setText("ON");
                } else {
                    statusTV.setVisibility(View.GONE);
                }
            }
            if ("8".equalsIgnoreCase(item.getOtherStr())) {
                if (scheduleEntity instanceof TodoEntity) {
                    if (((TodoEntity) scheduleEntity).isDailyShow()) {
                        statusTV.setVisibility(View.VISIBLE);
                        statusTV.setText("ON");
                    } else {
                        statusTV.setVisibility(View.GONE);
                    }
                }
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copy (10) is handled before the type split, so it works for every entry
                    // type.
                    if (itemPosition == 10) {
                        //复制事项
                        adapterController.copySchedule();
                    }

                    // Type 3 entries are matched by parsed code. Here repeat sends action 9,
                    // sub-task 1, focus 5 and delete 4, while finish and fail call the controller
                    // directly.
                    if (scheduleEntity.getType() == 3) {
                        if (itemPosition == 0) {
                            //重复处理
                            adapterController.processSettingClickAction(scheduleEntity.getType() == 3 ? 9 : 8);
                        } else if (itemPosition == 1) {
                            adapterController.processSettingClickAction(1);
                            // Tracking goes through an ARouter provider at "/tracker/update"; when
                            // no provider resolves, tracking is skipped.
                            TrackerProvider tracker = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                            if (tracker != null) {
                                tracker.updateTracherInfo("edit_subtask_click");
                            }
                        } else if (itemPosition == 2) {
                            adapterController.processSettingClickAction(5);
                            TrackerProvider tracker = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                            if (tracker != null) {
                                tracker.updateTracherInfo("edit_focus_click");
                            }
                        } else if (itemPosition == 3) {
                            adapterController.finishSchedule();
                            TrackerProvider tracker = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                            if (tracker != null) {
                                tracker.updateTracherInfo("edit_finish_click");
                            }
                        } else if (itemPosition == 4) {
                            adapterController.processSettingClickAction(4);
                            TrackerProvider tracker = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                            if (tracker != null) {
                                tracker.updateTracherInfo("edit_delete_click");
                            }
                        } else if (itemPosition == 9) {
                            //记录为失败
                            adapterController.failSchedule();
                        } else if ("8".equalsIgnoreCase(item.getOtherStr())) {
                            // Daily display toggles isDailyShow and needs a network connection.
                            // The first enable clears the preference before showing a one-time
                            // dialog and applies the toggle only on confirm. Later changes show a
                            // toast and apply at once. Each change runs setData so the label
                            // updates, and marks the controller for an update.
                            if (scheduleEntity instanceof TodoEntity) {
                                final TodoEntity tempTodoEntity = (TodoEntity) scheduleEntity;
                                final boolean canDaysShow = !tempTodoEntity.isDailyShow();
                                if (NetWorkUtil.isNetworkAvailable(context)) {
                                    if (canDaysShow) {
                                        if (UserInfoPref.getInstance().isFirstDailyShow()) {
                                            UserInfoPref.getInstance().setFirstDailyShow(false);

                                            final CommonDialog dialog = new CommonDialog(ScheduleEditActivity.this.getContext());
                                            dialog.show();
                                            dialog.setTitle(getString(R.string.editMatter_dailyDisplay_hint_content)).setLeftVisibility(View.GONE).settvContentVisbility(View.GONE).setRightTitle(getString(R.string.fourQuadrant_newcomerGuide_gotIt));
                                            dialog.setConfirm(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    dialog.dismiss();
                                                    tempTodoEntity.setDailyShow(canDaysShow);
                                                    ScheduleEditActivity.this.setData(scheduleEntity);
                                                    adapterController.setNeedUpdate(true);
                                                }
                                            });
                                        } else {
                                            ToastUtils.showCenter(getString(R.string.editMatter_openDailyDisplay));
                                            tempTodoEntity.setDailyShow(canDaysShow);
                                            ScheduleEditActivity.this.setData(scheduleEntity);
                                            adapterController.setNeedUpdate(true);
                                        }
                                    } else {
                                        ToastUtils.showCenter(getString(R.string.editMatter_closeDailyDisplay));
                                        tempTodoEntity.setDailyShow(canDaysShow);
                                        ScheduleEditActivity.this.setData(scheduleEntity);
                                        adapterController.setNeedUpdate(true);
                                    }
                                } else {
                                    ToastUtils.showCenter(R.string.common_error_network);
                                }
                            }
                        }

                    } else {
                        // Non-type-3 entries are matched by code string. Repeat sends action 7
                        // here, and the other actions match the type 3 branch.
                        if ("0".equalsIgnoreCase(item.getOtherStr())) {
                            //重复处理
                            adapterController.processSettingClickAction(7);
                            TrackerProvider tracker = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                            if (tracker != null) {
                                tracker.updateTracherInfo("edit_repeat_click");
                            }
                        } else if ("1".equalsIgnoreCase(item.getOtherStr())) {
                            adapterController.processSettingClickAction(1);
                            TrackerProvider tracker = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                            if (tracker != null) {
                                tracker.updateTracherInfo("edit_subtask_click");
                            }
                        } else if ("2".equalsIgnoreCase(item.getOtherStr())) {
                            adapterController.processSettingClickAction(5);
                            TrackerProvider tracker = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                            if (tracker != null) {
                                tracker.updateTracherInfo("edit_focus_click");
                            }
                        } else if ("3".equalsIgnoreCase(item.getOtherStr())) {
                            adapterController.finishSchedule();
                            TrackerProvider tracker = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                            if (tracker != null) {
                                tracker.updateTracherInfo("edit_finish_click");
                            }
                        } else if ("4".equalsIgnoreCase(item.getOtherStr())) {
                            adapterController.processSettingClickAction(4);
                            TrackerProvider tracker = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                            if (tracker != null) {
                                tracker.updateTracherInfo("edit_delete_click");
                            }
                        } else if ("9".equalsIgnoreCase(item.getOtherStr())) {
                            //记录为失败
                            adapterController.failSchedule();
                        } else if ("5".equalsIgnoreCase(item.getOtherStr())) {
                            //记录推迟开关
                            if (scheduleEntity.getExtendState() == 1) {
                                recordPostponed(0, "POSTPONED");
                            } else if (scheduleEntity.getExtendState() == 2) {
                                recordPostponed(1, "POSTPONED");
                            } else {

                                recordPostponed(1, "POSTPONED");
                            }
                        }
                    }
                }
            });


        }

    }

    private void recordPostponed(final int what, String postponed) {

        showLoadingDialog();
        scheduleEntity.getOperate().updateSchedule(new OperateCallBackFailToast() {
            @Override
            public void onSuccess(ScheduleEntity updatedEntity) {


                List<UnFinishRecordBean> list = new ArrayList();
                DateScheduleEntity bean = (DateScheduleEntity) ScheduleEditActivity.this.scheduleEntity;

                UnFinishRecordBean item = new UnFinishRecordBean();
                item.setOpened(what);
                item.setOperType(postponed);
                item.setTodoId(bean.getSid());
                item.setTodoTime(bean.getTodotime());
                item.setTodoType("SCHEDULE");
                list.add(item);

                Map<String, Object> map = new HashMap<>();
                map.put("rows", list);
                ScheduleAPIService.API apiService = HttpUtils.createRetrofit(BaseApplication.getInstance(),
                        ScheduleAPIService.API.baseUrl, ScheduleAPIService.API.class);
                apiService.recordPostponed(GsonUtils.createJsonRequestBody(map))
                    .subscribe(new BaseSubscriber<BaseResult>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            hideLoadingDialog();

                            ToastUtils.showCenter(e.getMessage());
                        }

                        @Override
                        public void onNext(BaseResult o) {

                            if (what == 0) {
                                ToastUtils.showShort(getString(R.string.editMatter_closePostponeFunction));
                            } else {
                                ToastUtils.showShort(getString(R.string.android_matter_openPostponeFunction));
                                // 第一次初始化天日程开关引导
                                if (UserInfoPref.getInstance().isShowPostDayGuide()) {
                                    // The dialog cannot be cancelled; confirming clears the
                                    // preference so the guide shows only once.
                                    CommonDialog dialog = new CommonDialog(context)
                                            .setTitle(getString(R.string.editMatter_infoAboutPostponeFunction_title))
                                            .setContent(getString(R.string.editMatter_infoAboutPostponeFunction_content))
                                            .setLeftVisibility(View.GONE)
                                            .setRightTitle(getString(R.string.fourQuadrant_newcomerGuide_gotIt))
                                            .setConfirm(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    UserInfoPref.getInstance().setPostDayGuideShow(false);
                                                }
                                            });
                                    dialog.setCancelable(false);
                                    dialog.show();
                                }

                            }

                            int extendState = what;
                            CXXOperateHelper.syncDataByType(21, success -> {

                                ScheduleHelperUtils.queryScheduleById(StringUtils.parseLong(scheduleEntity.getFromId()), new QueryScheduleCallBack() {
                                    @Override
                                    public void onSuccess(ArrayList<ScheduleEntity> scheduleEnttes) {
                                        hideLoadingDialog();
                                        if (scheduleEnttes != null && scheduleEnttes.size() > 0) {
                                            scheduleEntity = scheduleEnttes.get(0);

                                            // The reloaded entry's extendState is overwritten with
                                            // the chosen value, so the "ON" label follows the
                                            // choice just made.
                                            scheduleEntity.setExtendState(extendState);
                                            adapterController.setNeedUpdate(true);
                                            setData(scheduleEntity);
                                        }
                                    }

                                    @Override
                                    public void onFail(String errorMessage) {
                                        hideLoadingDialog();
                                        ToastUtils.showCenter(errorMessage);
                                    }
                                });
                            });
                        }
                    });


            }

            @Override
            public void onFail(String errorMessage) {
                super.onFail(errorMessage);
                hideLoadingDialog();
            }
        });

    }

    @Override
    protected void setListenner() {
        // Wires the pull layout: closing the page, moving the bottom menu with the pull, hiding
        // the keyboard and reporting edit focus. Touch interception is disallowed while a list
        // item is being dragged, so the pull does not take over the drag.
        editScheduleLayout.setIPullExtendLayoutListener(new PullExtendLayout.IPullExtendLayoutListener() {
            @Override
            public void onClosePage() {
                adapterController.closePage();
            }

            @Override
            public void onViewLocationChange(float shift) {
                refreshMore(shift);
            }

            @Override
            public void hideKeyBoard() {
                hideKeyboard();
            }

            @Override
            public boolean hasEditFocus() {
                return adapterController.hasEditFocus();
            }

            @Override
            public boolean requestDisallowInterceptTouchEvent() {
                return recyclerViewItemDragHelper.isMoveing();
            }
        });

        // Closing either overlay saves it and closes the page.
        editFinishView.setIEditFinishViewListener(this::updateFinishEntity);

        editFailView.setIEditFinishViewListener(this::updateFailEntity);

    }

    /**
     * Saves only when the overlay has an entity and it was changed. An empty title falls back to
     * shorttitle; if that is empty too, both take the controller's source title. Success, failure
     * and the no-save path all end in closeFinishLater.
     */
    public void updateFinishEntity() {
            if (editFinishView.getEntity() != null && editFinishView.isHasChange()) {
                if(TextUtils.isEmpty(editFinishView.getEntity().getTitle())){
                    if(TextUtils.isEmpty(editFinishView.getEntity().getShorttitle())){
                        editFinishView.getEntity().setShorttitle(adapterController.getSourceTitle());
                        editFinishView.getEntity().setTitle(adapterController.getSourceTitle());
                    }else {
                        editFinishView.getEntity().setTitle(editFinishView.getEntity().getShorttitle());
                    }
                }
                showLoading();
                editFinishView.getEntity().getOperate().updateSchedule(new OperateCallBackFailToast() {
                    @Override
                    public void onSuccess(ScheduleEntity scheduleEntity) {
                        hideLoading();
                        adapterController.notifyScheduleEntityUpdated(scheduleEntity);
                        closeFinishLater();
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        super.onFail(errorMessage);
                        LogUtil.Log.e(TAG, errorMessage);
                        hideLoading();
                        closeFinishLater();
                    }
                });
        } else {
                closeFinishLater();
            }

    }

    /**
     * Same steps as updateFinishEntity, applied to the fail overlay.
     */
    public void updateFailEntity() {
            if (editFailView.getEntity() != null && editFailView.isHasChange()) {
                if(TextUtils.isEmpty(editFailView.getEntity().getTitle())){
                    if(TextUtils.isEmpty(editFailView.getEntity().getShorttitle())){
                        editFailView.getEntity().setShorttitle(adapterController.getSourceTitle());
                        editFailView.getEntity().setTitle(adapterController.getSourceTitle());
                    }else {
                        editFailView.getEntity().setTitle(editFailView.getEntity().getShorttitle());
                    }
                }
                showLoading();
                editFailView.getEntity().getOperate().updateSchedule(new OperateCallBackFailToast() {
                    @Override
                    public void onSuccess(ScheduleEntity scheduleEntity) {
                        hideLoading();
                        adapterController.notifyScheduleEntityUpdated(scheduleEntity);
                        closeFinishLater();
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        super.onFail(errorMessage);
                        LogUtil.Log.e(TAG, errorMessage);
                        hideLoading();
                        closeFinishLater();
                    }
                });
        } else {
                closeFinishLater();
            }

    }

    @Override
    public void onRepeatInfoLoaded(RepeatEntity repeatEntity) {
        if (repeatEntity == null) {
            return;
        }

        if (this.scheduleEntity != null) {
            repeatEntity.setShorttitle(this.scheduleEntity.getShorttitle());
        }

        adapterController.setInitialRepeatInfo(repeatEntity);
        Date date = com.calvovo.lib_qccommon.utils.DateUtils.paresDate(this.scheduleEntity.getTodotime() + "", "yyyyMMddHHmm");
        long[] startEndTimeofCurrentMonth = ScheduleEditDataHelper.getStartEndTimeOfCurrentMonth(new DateTime(date));
        scheduleEditPresenter.queryRepeatProgress(repeatEntity.getRepeatId(), startEndTimeofCurrentMonth[0], startEndTimeofCurrentMonth[1]);
    }

    @Override
    public void onRepeatProgress(int repeatProgress) {
        adapterController.constructRepeatProgress(repeatProgress);
    }

    @Override
    public void onClassifyTypeLoaded(ClassifyList entity, long classifyId) {
        // The refresh flag is passed once and then cleared, so only the first load after an event
        // sees true.
        adapterController.updateClassifyTypeData(entity, classifyId, hasRefreshClassifyEventRecieved);
        hasRefreshClassifyEventRecieved = false;
    }

    @Override
    public void onClassifyTypeLoadedDefault() {
        adapterController.updateClassifyTypeDefault(hasRefreshClassifyEventRecieved);
        hasRefreshClassifyEventRecieved = false;
    }

    public void setEditFinishViewVisible(ScheduleEntity scheduleEntity) {
        // Scrolls the list to the top, fills the overlay, then hides the editor and the menu.
        adapterController.getLayoutManager().scrollToPosition(0);
        editFinishView.setData(scheduleEntity, adapterController.schedulePicInfoChagedListener);
        editFinishView.setVisibility(View.VISIBLE);
        editScheduleLayout.setVisibility(View.GONE);
        ry_bottom_menu.setVisibility(View.GONE);
    }

    public void setEditFailViewVisible(ScheduleEntity scheduleEntity) {
        adapterController.getLayoutManager().scrollToPosition(0);
        editFailView.setData(scheduleEntity, adapterController.schedulePicInfoChagedListener);
        editFailView.setVisibility(View.VISIBLE);
        editScheduleLayout.setVisibility(View.GONE);
        ry_bottom_menu.setVisibility(View.GONE);
    }

    private boolean isTodayTodo(){
        String todoType = scheduleEntity.getTodotype();
        return !("s".equals(todoType) || "d".equals(todoType));
    }

    /**
     * The entry being edited. It is null until setUpDatas runs and is replaced by setData and by
     * recordPostponed.
     */
    ScheduleEntity scheduleEntity = null;

    @Subscribe
    public void onEvent(EditText editText) {
        editScheduleLayout.scrollToEditText(editText);
    }

    private CurrentGuide mCurrentGuide;
    /**
     * Never reset in this class, so once a close has started every later close request is ignored.
     */
    private boolean isClosing = false;
    /**
     * Filled in setUpViews after layout; limitMore is the clamp used by refreshMore.
     */
    private int rootHeight;
    private int limitMore;


    /**
     * True from the moment the guide is scheduled until it is dismissed; while true, resumeRecycle
     * does not schedule the guide again.
     */
    private Boolean hasEnterShowGuide = false;

    /** Tag set on mRvEditScheduleContainer once the guide has been shown. */
    private String guideTag = "mRvEditScheduleContainer";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the slide-out right away, then saves a visible overlay or lets the
        // controller close. It returns true, so the default finish does not run; once closing,
        // later presses fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isClosing) {
            isClosing = true;
            closeRecycle();
            if (editFinishView.getVisibility() == View.VISIBLE) {
                updateFinishEntity();
                return true;
            } else if (editFailView.getVisibility() == View.VISIBLE) {
                updateFailEntity();
                return true;
            } else {
                adapterController.closePage();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The slide-out takes 300 ms and finish is posted after 500 ms, so the animation completes
     * first. overridePendingTransition(0, 0) suppresses the window exit animation.
     */
    public void closeFinishLater() {
        closeRecycle();
        mRvEditScheduleContainer.postDelayed(closeRunnable, 500);
    }

    private Runnable closeRunnable = () -> {
        finish();
        overridePendingTransition(0, 0);
    };
    private ViewGroup viewGroup;
    private View title;

    /**
     * Shows the first-time guide of the edit page once, for unfinished entries whose
     * todo type is "s" or "d".
     */
    private void showFirstOpenEditTips() {
        if (UserInfoPref.getInstance().getFirstEnterEditDaySchedule() ||isTodayTodo()) {
            return;
        }
        ScheduleEntity todoEntity = scheduleEntity;

        if (todoEntity == null) {
            return;
        }
        if (todoEntity.getFinishstate() == 1) {
            return;
        }

        if (classifyLayout == null || context == null) {
            return;
        }

        // The guide highlights views inside the classify header, so it stops if either view is
        // missing.
        title = classifyLayout.findViewById(R.id.tv_type_text);
        viewGroup = classifyLayout.findViewById(R.id.ll_unit_container);

        if (title == null || viewGroup == null) {
            return;
        }
        // The conditions are checked again after 100 ms because state can change meanwhile. The
        // list's tag makes the body run at most once for this list.
        mUiHandler.postDelayed(() -> {
            //当引导弹出的时候Activity已经不再存活时需要返回
            boolean isFirstEnterEditDaySchedule = UserInfoPref.getInstance().getFirstEnterEditDaySchedule();
            if (context == null || isFirstEnterEditDaySchedule) {
                return;
            }
            if (mRvEditScheduleContainer == null) {
                return;
            }
            if (isTodayTodo()) {
                return;
            }
            if (mRvEditScheduleContainer.getTag() != null) {
                return;
            }
            //只走一次
            mRvEditScheduleContainer.setTag(guideTag);
            // Takes the importance icon from the list's first child; when it is missing, no guide
            // is shown.
            View findViewById = mRvEditScheduleContainer.getChildAt(0).findViewById(R.id.imv_important_level);
            if (findViewById == null) {
                return;
            }
            CurrentGuide.Builder builder = new CurrentGuide.Builder();
            builder.addRoundHighLightView(title)
                    .addRightImage(R.drawable.img_guide_nine, AlignType.CENTER).addRoundHighLightView(findViewById)
                    .addBottomImage(R.drawable.img_guide_ten, AlignType.START).addIKnowButton();

            TextView tv_aheadtime = viewGroup.findViewById(R.id.tv_aheadtime);
            TextView tv_todotime = viewGroup.findViewById(R.id.tv_todotime);
            // The time row is highlighted only when both the time text and the reminder text are
            // non-empty.
            if (tv_todotime != null && !TextUtils.isEmpty(tv_todotime.getText().toString())) {
                if(tv_aheadtime!=null && !TextUtils.isEmpty(tv_aheadtime.getText().toString())) {
                    if (viewGroup != null) {
                        builder.addRoundHighLightView(viewGroup);
                    }
                }
            }
            mCurrentGuide = builder.create();
            mCurrentGuide.setOnDismissListener(() -> {
                // Dismissal stores the seen flag so later openings skip the guide, and allows
                // scheduling again.
                UserInfoPref.getInstance().putFirstEnterEditDaySchedule(true);
                hasEnterShowGuide = false;
            });
            mCurrentGuide.show(this);
        },100);
        // Set right away, before the delayed body runs, so a repeated animation end does not
        // schedule a second guide.
        hasEnterShowGuide = true;
    }
}
