/*
 * Handles decoded habit commands. For "add" it copies fields from the command into a Bundle and
 * shows the habit add sheet on the current activity. For "open" it reads the "position" field and
 * either routes to the applet search page, starts the statistics activity, or opens the habit main
 * page after storing a tab index in user prefs. init must run before a statisticsPage command,
 * because the Intent is built with the context stored there.
 */
package com.calvovo.module_habit.xiaoxu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.IAIDecodeProvider;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.module_habit.HabitStatisticalActivity;
import com.calvovo.module_habit.add.HabitAddBottomSheetFragment;

import java.util.Map;

@Route(path = "/habit/decode_provider")
public class HabitAIDecodeProvider implements IAIDecodeProvider {
    public HabitAIDecodeProvider() {
    }

    /**
     * Null until init runs; the statisticsPage branch builds its Intent from this context.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        // The application context is kept; the statistics page is started from the activity current
        // at that time, or from this context when none is current.
        mContext = context.getApplicationContext();
    }

    /**
     * Holds the most recent non-null command passed to decodeByApplet.
     */
    private BaseDecodeResult.DecodeAppletBean decodeAppletBean;

    @Override
    public void decodeByApplet(BaseDecodeResult.DecodeAppletBean decodeAppletBean) {
        // A null command is ignored and the stored command keeps its previous value.
        if (decodeAppletBean == null) {
            return;
        }

        this.decodeAppletBean = decodeAppletBean;

        // The constant is on the left, so a null action matches neither branch and the call does
        // nothing.
        if ("add".equals(decodeAppletBean.getAction())){
            Map<String, Object> fieldsMap = decodeAppletBean.getFieldsMap();
            // With no fields map no sheet is shown. "topic" is stored under the key "title", and
            // the other two keys keep their names. Missing keys are simply absent from the Bundle,
            // and each value is cast to String, so a non-String value throws ClassCastException.
            if (fieldsMap != null) {
                Bundle bundle = new Bundle();
                if (fieldsMap.containsKey("topic")) {
                    bundle.putString("title", (String) fieldsMap.get("topic"));
                }
                if (fieldsMap.containsKey("frequencyType")) {
                    bundle.putString("frequencyType", (String) fieldsMap.get("frequencyType"));
                }
                if (fieldsMap.containsKey("frequencyValue")) {
                    bundle.putString("frequencyValue", (String) fieldsMap.get("frequencyValue"));
                }
                HabitAddBottomSheetFragment habitAddBottomSheetFragment = new HabitAddBottomSheetFragment();
                habitAddBottomSheetFragment.setArguments(bundle);
                // The current activity is cast to BaseActivity to reach its support fragment
                // manager; a null or non-BaseActivity current activity fails here.
                habitAddBottomSheetFragment.show(((BaseActivity)BaseApplication.getInstance().getCurActivity()).getSupportFragmentManager(), "HabitAddBottomSheetFragment");
            }
        } else if ("open".equals(decodeAppletBean.getAction())){
            Map<String, Object> fieldsMap = decodeAppletBean.getFieldsMap();
            // A missing map or missing "position" key does nothing, and so does any position
            // string not matched below.
            if (fieldsMap != null && fieldsMap.containsKey("position")) {
                String position = (String) fieldsMap.get("position");
                if ("searchPage".equals(position)){
                    ARouter.getInstance()
                            .build("/schedule/search_applet_data")
                            .withString("appletId","54")
                            .navigation();
                } else if ("statisticsPage".equals(position)){
                    // The current activity is preferred. When none is current, the application
                    // context is used with FLAG_ACTIVITY_NEW_TASK, which Android requires when
                    // starting an activity from a non-activity context.
                    Context context = BaseApplication.getInstance().getCurActivity();
                    Intent intent = new Intent(mContext, HabitStatisticalActivity.class);
                    if (context == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context = mContext;
                    }
                    context.startActivity(intent);
                } else if ("allWontPage".equals(position)){
                    // Stores position 1 before opening /habit/main; the dayWontPage branch differs
                    // only in storing 0.
                    UserInfoPref.getInstance().putHabitPosition(1);
                    ARouter.getInstance()
                            .build("/habit/main")
                            .navigation();
                } else if ("dayWontPage".equals(position)){
                    UserInfoPref.getInstance().putHabitPosition(0);
                    ARouter.getInstance()
                            .build("/habit/main")
                            .navigation();
                }
            }
        }
    }
}
