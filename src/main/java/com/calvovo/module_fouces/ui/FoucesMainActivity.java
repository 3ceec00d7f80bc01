/*
 * Hosts the focus timer screen by placing FocusMainFragment into an otherwise empty layout and
 * handing it the launch intent's data as arguments. setUpViews copies the intent extras, adds or
 * overrides a few known keys, and swaps the fragment in synchronously. When the intent carries
 * SHOW_DIALOG, it also reports completion of applet guide 43 to the server and, if the flag is
 * true, opens GuideVideoActivity for that same applet. Every touch first tries to hide the soft
 * keyboard before normal dispatch.
 */
package com.calvovo.module_fouces.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.ui.GuideVideoActivity;
import com.calvovo.lib_qccommon.utils.KeyboardUtils;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_fouces.R;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 番茄钟主要界面
 */
@Route(path = "/focus/foucesactiivity")
public class FoucesMainActivity extends BaseTitleActivity {
    public static final int BASIC_MODE = 0;
    public static final int REVERSE_MODE = 1;
    public static final int LOCK_MODE = 2;

    private FocusMainFragment fragment;

    @Override
    protected int generateLayout() {
        return R.layout.activity_empty_layout;
    }

    @Override
    protected void setListenner() {
    }

    @Override
    protected void setUpViews() {
        // A new fragment is built on each call, so it replaces any fragment already in the
        // container.
        fragment = FocusMainFragment.newInstance();
        Bundle bundle = new Bundle();
        // Intent.getExtras returns a copy, so every extra passes through to the fragment and the
        // puts below never change the intent itself.
        if (getIntent().getExtras() != null) {
            bundle = getIntent().getExtras();
        }
        // Tracker is always written, as null when the intent lacks it.
        bundle.putString("Tracker", getIntent().getStringExtra("Tracker"));
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("alarm_clock")) {
            bundle.putParcelable("alarm_clock", getIntent().getExtras().getParcelable("alarm_clock"));
        }
        if (getIntent().getExtras() != null && getIntent().hasExtra("schedule_bean")) {
            // A missing or null schedule_bean is not written by this step.
            ScheduleEntity scheduleBean = (ScheduleEntity) getIntent().getSerializableExtra("schedule_bean");
            if (scheduleBean != null)
                bundle.putSerializable("schedule_bean", scheduleBean);
        }
        // go_lockphone is always present in the arguments, defaulting to false.
        bundle.putBoolean("go_lockphone", getIntent().getBooleanExtra("go_lockphone", false));
        // Written only when the intent carries it, so the fragment can tell an absent flag from a
        // false one.
        if (getIntent().hasExtra("FOUCES_TIME_COUNING"))
            bundle.putBoolean("FOUCES_TIME_COUNING", getIntent().getBooleanExtra("FOUCES_TIME_COUNING", false));
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.common_empty_content_fl, fragment);
        // Commits at once so the fragment is attached before setUpViews returns, without throwing
        // if state was already saved.
        fragmentTransaction.commitNowAllowingStateLoss();
        // The mere presence of SHOW_DIALOG sends the completion request; its boolean value only
        // decides whether the guide video opens.
        if (getIntent().hasExtra("SHOW_DIALOG")) {
            finishAppletGuide();
            if (getIntent().getBooleanExtra("SHOW_DIALOG", false)) {
                Bundle bundle1 = new Bundle();
                bundle1.putString("app_id", "43");
                startActivity(GuideVideoActivity.class, bundle1);
            }
        }
    }

    @Override
    protected void setUpDatas() {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends appletId 43 as a JSON body; neither the response nor an error changes the screen.
     */
    private void finishAppletGuide() {
        Map<String, Object> map = new HashMap<>();
        map.put("appletId", "43");
        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .finishAppletGuide(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        baseResult.isSuccessful();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before super so the keyboard check sees every touch, which is still delivered to
        // the views afterward.
        KeyboardUtils.hideInputWhenTouchOtherView(this, ev, null);
        return super.dispatchTouchEvent(ev);
    }
}
