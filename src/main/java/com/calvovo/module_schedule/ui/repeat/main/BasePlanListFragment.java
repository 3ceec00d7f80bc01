/*
 * Abstract base fragment for plan lists. It inflates a shared layout, gives a RecyclerView the
 * adapter its subclass supplies, and sizes the week ViewPager by the skin's text ratio. A long
 * press on a list item starts a PlanItemTouchDrag drag, and a delete reported by that drag is
 * handed to the subclass's deleteItem. setListenner dereferences mRecyclerView and weekItemTouch,
 * so setUpView must run first to assign them.
 */
package com.calvovo.module_schedule.ui.repeat.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.calvovo.lib_qccommon.impl.AddViewController;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.utils.LoginUtils;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentFrameLayout;
import com.calvovo.lib_qccommon.widget.dragframe.DragParentRelativeLayout;
import com.calvovo.lib_skinsupport.utils.SkinPreference;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.bean.PlanEntity;
import com.calvovo.module_schedule.ui.repeat.main.widget.PlanFilterView;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.calvovo.module_schedule.widght.AddScheduleTodoLayout;
import com.calvovo.widget.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Subclasses supply the list adapter, the filter view setup and the delete handling; this class
 * owns layout, drag and empty-view wiring.
 */
public abstract class BasePlanListFragment extends BaseFragment {
    protected RecyclerView mRecyclerView;

    protected LinearLayoutManager mLayoutManager;
    protected PlanFilterView mFilterView;
    protected SmartRefreshLayout refreshLayout;
    protected ViewPager viewpager;
    private DragParentFrameLayout weekFrameLayout;
    private GestureDetector gestureDetector;
    private AddScheduleTodoLayout addScheduleTodoLayout;
    protected View mEmptyView;
    /**
     * Drag helper built in setUpView; its move listener, attached in setListenner, forwards
     * deletions to deleteItem.
     */
    protected PlanItemTouchDrag weekItemTouch;
    /**
     * Cached result of getAdapter; showEmptyView does nothing while this is still null, i.e.
     * before setUpView.
     */
    private BaseQuickAdapter<PlanEntity, BaseViewHolder> mAdapter;
    private DragParentRelativeLayout dragLayout;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_base_plan_list;
    }

    @Override
    protected void setUpView(View view) {
        refreshLayout = view.findViewById(R.id.layout_refresh);
        viewpager = view.findViewById(R.id.base_plan_viewpager);
        // ViewPager.setPageMargin takes pixels, so this gap is 20 px regardless of screen density.
        viewpager.setPageMargin(20);
        // Runs before the RecyclerView and adapter are assigned, so a subclass's initFiterView
        // cannot use mRecyclerView or mAdapter yet.
        initFiterView();

        mRecyclerView = view.findViewById(R.id.base_plan_recyclerview);
        weekFrameLayout = view.findViewById(R.id.base_plan_grid_layout);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = getAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Scale the week pager height with the skin's dynamic text size
        float textRatio = SkinPreference.getInstance().getDynamicTextRatio("");
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewpager.getLayoutParams();
        // The 68dp base in pixels is multiplied by the ratio and truncated; for example a 136 px
        // base at ratio 1.2 gives 163 px.
        layoutParams.height = (int) (textRatio*DpPxConvertUtil.dip2px(context,68f));
        viewpager.setLayoutParams(layoutParams);
        weekItemTouch = new PlanItemTouchDrag();
        dragLayout = view.findViewById(R.id.record_fragment);
    }

    protected abstract BaseQuickAdapter<PlanEntity, BaseViewHolder> getAdapter();

    protected abstract void initFiterView();

    @Override
    protected void setListenner() {
        // findViewHolderForLayoutPosition returns null when no holder is laid out at that
        // position, and the result goes to startDrag unchanged.
        mRecyclerView.addOnItemTouchListener(new OnItemLongClickListener() {
            @Override
            public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                PlanEntity planEntity = (PlanEntity) adapter.getData().get(position);
                BaseViewHolder vh = (BaseViewHolder) mRecyclerView.findViewHolderForLayoutPosition(position);
                ScheduleUtils.vibrate(BaseApplication.getInstance().getCurActivity(), 200);
                View addView = null;
                // Only a host context implementing AddViewController supplies an add view to
                // startDrag; otherwise null is passed.
                if (getContext()instanceof AddViewController) {
                    AddViewController addViewController = (AddViewController) getContext();
                    addView = addViewController.getAddView();
                }
                weekItemTouch.startDrag(vh, weekFrameLayout, addView, mRecyclerView, planEntity);
            }
        });
        // Move callbacks are left empty; only the delete callback acts on the drag result.
        weekItemTouch.setOnItemMoveListener(new PlanItemTouchDrag.OnItemMoveListener() {

            @Override
            public boolean onMovePre(int preSelect, int curSelect, Object item) {
                return false;
            }

            @Override
            public void onMoveEnd(int preSelect, int curSelect, Object item, int direction) {
            }

            @Override
            public void onDelete(int curSelect, int preSelect, Object data) {
                // Ignores payloads that are not PlanEntity, so deleteItem only ever receives a
                // PlanEntity, with curSelect as its position.
                if (!(data instanceof PlanEntity)) {
                    return;
                }
                PlanEntity delItem = (PlanEntity) data;
                deleteItem(curSelect, delItem);
            }
        });
    }

    /**
     * Both gestures do nothing useful until the user is logged in; a long press also requires
     * RECORD_AUDIO before it vibrates and builds an AddScheduleTodoLayout.
     */
    GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (!LoginUtils.isLogin(context)) {
                return;
            }
            int checkPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO);
            // Without the permission, the long press only triggers the request and stops, so the
            // user must long press again after granting it.
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                showVoiceDialog();
                return;
            }
            ScheduleUtils.vibrate(getContext(), 80);
            addScheduleTodoLayout = new AddScheduleTodoLayout(getLifecycleActivity());
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (!LoginUtils.isLogin(context)) {
                // Returning true consumes the tap even though no navigation happens for a
                // logged-out user.
                return true;
            }
            ARouter.getInstance().build("/schedule/add_schedule").withString("Tracker", "matter/matter_repeat+").navigation(getLifecycleActivity());
            // The tracker service is looked up through ARouter, which returns null when no
            // provider is registered for the path, hence the null check.
            TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
            if (provider != null) {
                provider.updateTracherInfo("add_view","record");
            }
            return super.onSingleTapUp(e);
        }
    };


    /**
     * Requests RECORD_AUDIO with request code 1, and only when the host context is a
     * BasePermissionsActivity; any other host gets no request.
     */
    private void showVoiceDialog() {
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        if (getContext() instanceof BasePermissionsActivity) {
            BasePermissionsActivity basePermissionsActivity = (BasePermissionsActivity) getContext();
            basePermissionsActivity.performRequestPermissions(null, permissions, 1, new BasePermissionsActivity.PermissionsResultListener() {
                @Override
                public void onPermissionGranted(int[] grantResults) {
                    ToastUtils.show(getString(R.string.common_permission_denied));
                }

                @Override
                public void onPermissionAllGranted() {
                }
            });
        }
    }

    /**
     * The first call inflates the empty layout without a parent and keeps it in mEmptyView; later
     * calls, once the adapter already has an empty view, set that same stored view again.
     */
    protected void showEmptyView() {
        if (mAdapter != null && mAdapter.getEmptyView() == null) {
            mEmptyView = getLayoutInflater().inflate(R.layout.layout_plan_list_empty, null);
            mAdapter.setEmptyView(mEmptyView);
        } else if (mAdapter != null) {
            mAdapter.setEmptyView(mEmptyView);
        }
    }

    /**
     * Called from the drag's delete callback with the drag's current position and the removed
     * entity; subclasses update their data and adapter here.
     */
    public abstract void deleteItem(int pos, PlanEntity entity);
}
