/*
 * Hosts the user module's personal page. setUpView builds a HomePersonalView into the qc_fl_parent
 * container, and lifecycle hooks, skin updates and EventBus events forward to that view.
 * Registration with EventBus happens in setUpData and ends in onDestroy. onDestroy also stops the
 * view's countdown and drops the reference, so calls guarded by a null check do nothing after
 * that.
 */
package com.calvovo.module_user.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.GestrueUtils;
import com.calvovo.lib_skinsupport.content.res.ResBean;
import com.calvovo.library.base.BasePostDelayFragment;
import com.calvovo.module_user.R;
import com.calvovo.module_user.widght.HomePersonalView;
import com.calvovo.widget.base.util.QCStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 和我相关（user）模块 主界面
 *
 */
@Route(path = "/mine/fragment")
public class MineFragment extends BasePostDelayFragment {
    private List<String> allInappProductInfos = new ArrayList<>();
    private List<String> allSubProductInfos = new ArrayList<>();

    private HomePersonalView mHomePersonalView;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void setUpData(Bundle bundle) {
        // Guarded so that repeated setUpData calls do not register twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mHomePersonalView.onActivityResultListener(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Reloads profile data on every resume, so changes made on other screens show on return.
        super.onResume();
        if (mHomePersonalView != null) {
            mHomePersonalView.loadPersonMessage();
        }

    }

    @Subscribe
    public void onEvent(EventActionBean event) {
        // personal_data_change is replayed as a successful result for request code 1, reusing the
        // view's activity-result path to refresh its data.
        if ("personal_data_change".equals(event.getAction_key())) {
            if (null != mHomePersonalView) {
                mHomePersonalView.onActivityResultListener(1, Activity.RESULT_OK, null);
            }
        } else if ("EVENT_KEY_UPDATE_SKIN".equals(event.getAction_key())) {  //传递皮肤切换事件
            if (mHomePersonalView != null) {
                mHomePersonalView.loadPersonMessage();
            }
        } else if ("EVENT_KEY_UPDATE_HOME_TAB".equals(event.getAction_key())) {
            if (mHomePersonalView != null) {
                mHomePersonalView.changeAppShowType();

            }

        } else if ("EVENT_KEY_UPDATE_SPECIFIC_SKIN".equals(event.getAction_key())) {
            // Only a String under KEY_SKIN_KEY that equals this fragment's ID, 9999 from getAppId,
            // reapplies the dynamic skin; other values or types are ignored.
            Object object = event.getAction_data().get("KEY_SKIN_KEY");
            if (object instanceof String) {
                String id = (String) object;
                if (id.equals(getAppId())) {
                    setDynamicSkin();
                }
            }
        }
    }


    /**
     * Plain string events choose what the view reloads. Login success and the user-message refresh
     * reload the profile, the unread event updates the unread count, and both VIP events refetch
     * VIP info.
     */
    @Subscribe
    public void onEvent(String event) {
        if ("event_key_login_success".equals(event)) {
            if (mHomePersonalView != null) {
                mHomePersonalView.loadPersonMessage();
            }
        } else if ("EVENT_KEY_FRESH_USER_MESSAGE".equals(event)) {
            if (mHomePersonalView != null) {
                mHomePersonalView.loadPersonMessage();
            }
        } else if ("EVENT_KEY_REFRESH_UNREAD_COUNT".equals(event)) {
            if (mHomePersonalView != null) {
                mHomePersonalView.setUnreadCount();
            }
        } else if ("EVENT_KEY_REFRESH_VIP_RECHARGE_SUCCESS".equals(event) || "EVENT_KEY_REFRESH_VIP_ID".equals(event)) {
            if (mHomePersonalView != null) {
                mHomePersonalView.getVipInfo();
            }
        }
    }


    @Override
    public void setUpView(View rootView) {
        //设置statusbar高度
        rootView.setPadding(0, QCStatusBarHelper.getStatusbarHeight(context), 0, 0);
        FrameLayout qc_fl_parent = rootView.findViewById(R.id.qc_fl_parent);
        // Clearing first ensures the container holds only the newly built personal view when the
        // view is set up again.
        qc_fl_parent.removeAllViews();
        //设置个人主页
        mHomePersonalView = new HomePersonalView();
        mHomePersonalView.init(getContext());
        mHomePersonalView.setUnreadCount();
        qc_fl_parent.addView(mHomePersonalView.getView());

        GestrueUtils.getSafeCenterBean();
    }

    public static MineFragment getInstance() {
        return new MineFragment();
    }

    @Override
    public void setListenner() {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Unregisters first so that no event reaches the view while it is being released.
     */
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mHomePersonalView != null) {
            mHomePersonalView.cancelCountDown();
            mHomePersonalView = null;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (mHomePersonalView != null) {
            // Refreshes the unread count each time the fragment becomes visible, on top of the
            // refresh done at setup.
            mHomePersonalView.setUnreadCount();
        }
    }

    @Override
    protected ResBean getDefaultResId() {
        return new ResBean(R.drawable.shape_e8ebf1, ResBean.ResType.DRAWABLE_RES);
    }

    @Override
    protected void updateSkin(Drawable drawable, boolean isLight, Float alpha) {
        if (mHomePersonalView != null) {
            mHomePersonalView.updateSkin(drawable, isLight, alpha);
        }
    }

    @Override
    protected String getAppId() {
        return String.valueOf(9999);
    }
}
