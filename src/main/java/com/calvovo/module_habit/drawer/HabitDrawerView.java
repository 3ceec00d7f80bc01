/*
 * Builds the habit module's side-drawer panel and turns taps on its items into either a filter
 * choice reported to the host's listener or a jump to another screen. The host must call init
 * first, because it inflates the root view that getView, setSelectPosition and the click wiring
 * all read. The two filter buttons form a pair: after any call to setSelectPosition exactly one of
 * them is selected, and clicking either one reports a string key to the listener. Most other items
 * close the drawer through the same listener and then start an activity or an ARouter route, each
 * tagged with the literal "54".
 */
package com.calvovo.module_habit.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.HomeDrawerViewImpl;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.ui.GuideVideoActivity;
import com.calvovo.lib_qccommon.utils.ShortcutUtils;
import com.calvovo.library.adapter.ViewHolder;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_habit.HabitMainActivity;
import com.calvovo.module_habit.HabitStatisticalActivity;
import com.calvovo.module_habit.R;
import com.calvovo.module_habit.setting.HabitSettingRemindActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The ARouter annotation registers this class under the path so it can be obtained by route
 * instead of by direct class reference.
 */
@Route(path = "/habit/drawer_habit_view")
public class HabitDrawerView extends ViewHolder implements HomeDrawerViewImpl, View.OnClickListener {
    /**
     * Supplied by the host and may stay null, so every use is null-checked; with no listener,
     * clicks still navigate but neither report a filter nor close the drawer.
     */
    private HomeDrawerViewImpl.OnDrawerItemClickListener onItemClickListener;
    /**
     * Stored by init and used to start activities; the desktop-shortcut branch casts it to
     * Activity, so it must really be one there.
     */
    private Context mContext;
    private View mRootView;

    @Override
    public void init(Context context) {
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the host has to attach the returned view itself, and the
        // root element's layout attributes are not turned into LayoutParams here.
        mRootView = inflater.inflate(R.layout.drawer_habit_layout, null);
        setData();
        setListener();
    }

    private void setData() {
    }

    /**
     * Every id listed must exist in drawer_habit_layout; if one is missing, findViewById returns
     * null and this method throws during init.
     */
    private void setListener() {
        mRootView.findViewById(R.id.drawer_btn1).setOnClickListener(this);
        mRootView.findViewById(R.id.drawer_btn2).setOnClickListener(this);
        mRootView.findViewById(R.id.drawer_btn3).setOnClickListener(this);
        mRootView.findViewById(R.id.drawer_btn5).setOnClickListener(this);
        mRootView.findViewById(R.id.qc_v_skin).setOnClickListener(this);
        mRootView.findViewById(R.id.qc_v_desktop).setOnClickListener(this);
        mRootView.findViewById(R.id.qc_v_help).setOnClickListener(this);
        mRootView.findViewById(R.id.drawer_search).setOnClickListener(this);
    }

    @Override
    public View getView() {
        return mRootView;
    }

    /**
     * Position 1 selects drawer_btn1 and any other value, including 0 or a negative number,
     * selects drawer_btn2; onClick passes 1 for drawer_btn1 and 0 for drawer_btn2.
     */
    @Override
    public void setSelectPosition(int position) {
        if (position == 1) {
            mRootView.findViewById(R.id.drawer_btn1).setSelected(true);
            mRootView.findViewById(R.id.drawer_btn2).setSelected(false);
        } else {
            mRootView.findViewById(R.id.drawer_btn1).setSelected(false);
            mRootView.findViewById(R.id.drawer_btn2).setSelected(true);
        }
    }

    @Override
    public void onActivityResultListener(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (R.id.drawer_btn1 == i) {
            // The highlight is switched before the listener is told, so it changes even when no
            // listener is set.
            setSelectPosition(1);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick("HIBIT_SHOW_ALL");
            }
        } else if (R.id.drawer_btn2 == i) {
            setSelectPosition(0);
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick("HIBIT_SHOW_TODAY");
            }
        } else if (R.id.drawer_btn3 == i) {
            // The statistics screen starts before the drawer closes, whereas the desktop, help and
            // search branches close the drawer first.
            Intent mineActivity = new Intent(mContext, HabitStatisticalActivity.class);
            mContext.startActivity(mineActivity);
            if (onItemClickListener != null) {
                onItemClickListener.close();
            }
        } else if (R.id.qc_v_skin == i) {
            // Members go straight to the skin chooser; everyone else gets the benefit-video screen
            // instead.
            boolean isVip = UserInfoPref.getInstance().isVip();
            if (isVip) {
                ARouter.getInstance().build("/user/skin_choose")
                        .withString("KEY_SKIN_KEY", "54").navigation();
                if (onItemClickListener != null) {
                    onItemClickListener.close();
                }
            } else {
                // The stored JSON is parsed into a list of benefit entries; the size check below
                // skips navigation entirely when parsing yields null or an empty list.
                String vipFunciton = UserInfoPref.getInstance().getVIPFunctionJson();
                Type typeTask = new TypeToken<ArrayList<VipCenter.PrerogativeListBean>>() {
                }.getType();
                ArrayList<VipCenter.PrerogativeListBean> filterPrivice = GsonUtils.getInstance().fromJson(vipFunciton, typeTask);
                if (filterPrivice != null && filterPrivice.size() > 0) {
                    for (int i1 = 0; i1 < filterPrivice.size(); i1++) {
                        // Every entry whose id equals "3", ignoring case, opens the video screen
                        // with the whole list and that entry's index as currentIndex; for ids
                        // ["1","3","5"] it opens once with currentIndex 1. This path never closes
                        // the drawer.
                        if ("3".equalsIgnoreCase(filterPrivice.get(i1).getId())) {
                            ARouter.getInstance().build("/mine/vip_video").withSerializable("videoPath", filterPrivice)
                                    .withBoolean("showOpenVIP", true)
                                    .withString("Tracker", "sidebar_customBg_54")
                                    .withInt("currentIndex", i1).navigation();
                        }
                    }
                }
            }
        } else if (R.id.drawer_btn5 == i) {
            Intent mineActivity = new Intent(mContext, HabitSettingRemindActivity.class);
            mContext.startActivity(mineActivity);
            if (onItemClickListener != null) {
                onItemClickListener.close();
            }
        } else if (R.id.qc_v_desktop == i) {
            if (onItemClickListener != null) {
                onItemClickListener.close();
            }
            // The cast throws ClassCastException if init was given a context that is not an
            // Activity.
            ShortcutUtils.addShortcut((Activity) mContext, HabitMainActivity.class, "54");
        } else if (R.id.qc_v_help == i) {
            if (onItemClickListener != null) {
                onItemClickListener.close();
            }
            // The guide-video screen gets the app id and a flag saying it was opened from
            // navigation, packed into one Bundle of extras.
            Intent videoIntent = new Intent(mContext, GuideVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("app_id", "54");
            bundle.putBoolean("IS_FROM_NAVIGATE", true);
            videoIntent.putExtras(bundle);
            mContext.startActivity(videoIntent);
        } else if (R.id.drawer_search == i) {
            if (onItemClickListener != null) {
                onItemClickListener.close();
            }
            ARouter.getInstance().build("/schedule/search_applet_data")
                    .withString("appletId", "54").navigation();
        }

    }

    /**
     * Replaces any earlier listener; passing null switches off both filter reporting and drawer
     * closing.
     */
    @Override
    public void setOnDrawerItemClickListener(HomeDrawerViewImpl.OnDrawerItemClickListener onDrawerItemClickListener) {

        this.onItemClickListener = onDrawerItemClickListener;
    }

    @Override
    public void setUpSystemCalenderStatus() {
    }

    @Override
    public void setExtendsData(String extendsData) {
    }
}
