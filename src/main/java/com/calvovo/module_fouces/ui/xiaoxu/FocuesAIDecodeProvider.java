/*
 * Turns an applet decode result into focus-mode settings and screen navigation. When the action is
 * "open", it reads "position" from the bean's fields map and stores a focus type (1 to 4) and any
 * numeric durations in UserInfoPref. It then opens the focus or statistics screen through ARouter.
 * The focus screen gets FOUCES_TIME_COUNING set to true only when the needed numbers are present
 * and numeric; otherwise it opens with no extras. init stores the Context, and decodeByApplet
 * keeps the latest non-null bean.
 */
package com.calvovo.module_fouces.ui.xiaoxu;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.impl.IAIDecodeProvider;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.model.TomotoSet;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.JumpUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.RegularUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * @Description: 专注模块模块识别实现
 */
@Route(path = "/focus/decode_provider")
public class FocuesAIDecodeProvider implements IAIDecodeProvider {

    private Context mContext;
    /**
     * Holds the most recent non-null bean passed to decodeByApplet.
     */
    private BaseDecodeResult.DecodeAppletBean decodeAppletBean;

    public FocuesAIDecodeProvider() {
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void decodeByApplet(BaseDecodeResult.DecodeAppletBean decodeAppletBean) {
        // A null bean returns at once, so the previously stored bean is kept.
        if (decodeAppletBean == null) {
            return;
        }
        this.decodeAppletBean = decodeAppletBean;
        // Only the "open" action is handled; any other action, including a null one, only updates
        // the stored bean.
        if ("open".equals(decodeAppletBean.getAction())) {
            //开启动作
            Map<String, Object> fieldsMap = decodeAppletBean.getFieldsMap();
            // With no map or no "position" key, nothing is stored and no screen opens.
            if (fieldsMap != null && fieldsMap.containsKey("position")) {
                String position = (String) fieldsMap.get("position");
                if ("countDown".equals(position)) {
                    //倒计时
                    UserInfoPref.getInstance().putFoucesType(1);
                    // The type is already written at this point, so an absent or non-numeric
                    // minutes value still switches to countdown but opens the screen without the
                    // counting flag.
                    if (fieldsMap != null && fieldsMap.containsKey("minutes")
                            && RegularUtil.isNumeric((String)fieldsMap.get("minutes"))) {
                        //时间
                        String minutes = (String)fieldsMap.get("minutes");
                        UserInfoPref.getInstance().putFoucesTimeLongCountDown(StringUtils.parseInt(minutes));
                        ARouter.getInstance().build("/focus/foucesactiivity")
                                .withBoolean("FOUCES_TIME_COUNING", true).navigation();
                    }else{
                        ARouter.getInstance().build("/focus/foucesactiivity").navigation();
                    }
                } else if ("positiveTiming".equals(position)) {
                    //正计时
                    UserInfoPref.getInstance().putFoucesType(2);
                    // Positive timing needs no duration, so it always opens with the counting
                    // flag.
                    ARouter.getInstance().build("/focus/foucesactiivity")
                            .withBoolean("FOUCES_TIME_COUNING", true).navigation();
                } else if ("pomodoroClock".equals(position)) {
                    //番茄钟
                    UserInfoPref.getInstance().putFoucesType(3);
                    // Both minutes and quantity must be numeric. For example, "25" and "4" store
                    // 25 as the tomato duration and save a TomotoSet with focus time 25 and count
                    // 4.
                    if (fieldsMap != null && fieldsMap.containsKey("minutes")
                            && RegularUtil.isNumeric((String)fieldsMap.get("minutes")) &&
                            fieldsMap.containsKey("quantity")
                            && RegularUtil.isNumeric((String)fieldsMap.get("quantity"))) {
                        //时间
                        String minutes = (String)fieldsMap.get("minutes");
                        String quantity = (String)fieldsMap.get("quantity");
                        UserInfoPref.getInstance().putFoucesTimeLongTomoto(StringUtils.parseInt(minutes));
                        // The saved TomotoSet JSON is read back so that its other fields are kept;
                        // only focus time and count are replaced before it is written again.
                        String jsontomoto = UserInfoPref.getInstance().getFoucesTomotoSet();
                        TomotoSet sendTomotoSet = null;
                        if (!TextUtils.isEmpty(jsontomoto)) {
                            Type type = new TypeToken<TomotoSet>() {
                            }.getType();
                            sendTomotoSet = (TomotoSet) GsonUtils.getInstance().fromJson(jsontomoto,type);
                        } else {
                            // Without saved JSON, a fresh TomotoSet with default values is used.
                            sendTomotoSet = new TomotoSet();
                        }   sendTomotoSet.setFoucesTime(StringUtils.parseInt(minutes));
                        sendTomotoSet.setTomotoNum(StringUtils.parseInt(quantity));
                        UserInfoPref.getInstance().putFoucesTomotoSet(GsonUtils.getInstance().getGson().toJson(sendTomotoSet));
                        ARouter.getInstance().build("/focus/foucesactiivity")
                                .withBoolean("FOUCES_TIME_COUNING", true).navigation();
                    }else{
                        ARouter.getInstance().build("/focus/foucesactiivity").navigation();
                    }
                } else if ("lockMachine".equals(position)) {
                    //锁屏模式
                    UserInfoPref.getInstance().putFoucesType(4);
                    if (fieldsMap != null && fieldsMap.containsKey("minutes")
                            && RegularUtil.isNumeric((String)fieldsMap.get("minutes"))) {
                        //时间
                        String minutes = (String) fieldsMap.get("minutes");
                        UserInfoPref.getInstance().putFoucesTimeLongLock(StringUtils.parseInt(minutes));
                        ARouter.getInstance().build("/focus/foucesactiivity")
                                .withBoolean("FOUCES_TIME_COUNING", true).navigation();
                    }else{
                        ARouter.getInstance().build("/focus/foucesactiivity").navigation();
                    }
                } else if ("homePage".equals(position)) {
                    // The focus type is left unchanged here; the JumpUtils call runs before the
                    // focus screen is opened.
                    JumpUtils.getJumpActivityLittleProgramHome("43");
                    ARouter.getInstance().build("/focus/foucesactiivity").navigation();
                } else if ("statisticsPage".equals(position)) {
                    // The statistics route touches no preferences.
                    ARouter.getInstance().build("/focus/statistics").navigation();
                }
            }
        }
    }

}
