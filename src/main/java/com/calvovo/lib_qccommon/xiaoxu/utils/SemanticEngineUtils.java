/*
 * Runs the on-device semantic recognizer over user text and routes the decoded result to the
 * feature module that handles it. The load methods run V8Util_V3 inside an Rx Observable and pass
 * the raw JSON string to a SemanticCallback. decodeResult parses that string with Gson into a
 * BaseDecodeResult. dispatchApplet then either posts a multi-candidate event on EventBus or looks
 * up an IAIDecodeProvider through ARouter by applet ID. Before routing, subscribeApplet checks the
 * subscription list stored in UserInfoPref and, for an applet not in it, sends a subscribe request
 * to a local HTTP service.
 */
package com.calvovo.lib_qccommon.xiaoxu.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.IAIDecodeProvider;
import com.calvovo.lib_qccommon.impl.SemanticCallback;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.MyApplicationItemBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.utils.SouceSubscriber;
import com.calvovo.lib_qccommon.utils.V8Util_V3;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SemanticEngineUtils {
    /**
     * These are pseudo applet IDs. 10000 opens the history or voice guide page, 10001 is routed to
     * the schedule provider, and 99911 marks the synthetic bean posted when recognition returns
     * several candidates.
     */
    public static final String RECODE_OPEN_HELP_CODE = "10000";
    public static final String RECODE_OPEN_LOCATION_CODE = "10001";
    public static final String RECODE_MULTI_RESULT_CODE = "99911";

    public static void loadInputSemanticRecog(Context context,String input, SemanticCallback callback) {
        // subscribeOn and observeOn both use the main thread, so the recognizer call runs on the
        // UI thread. The callback receives the raw string before any parsing.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String s = V8Util_V3.runSemanticRecog(context, input);
                subscriber.onNext(s);

            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SouceSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // A null callback discards the result. Errors go only to SouceSubscriber's
                        // default handling.
                        if (null != callback) {
                            callback.callback(s);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Same flow as loadInputSemanticRecog, except that appid is passed with the input to
     * V8Util_V3.runSemanticRecogWithAppid.
     */
    public static void loadInputSemanticRecordingWithAppId(Context context,String input, String appid, SemanticCallback callback) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String s = V8Util_V3.runSemanticRecogWithAppid(context, input, appid);
                subscriber.onNext(s);

            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SouceSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        if (null != callback) {
                            callback.callback(s);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Parses a decode response JSON into BaseDecodeResult. It is used both for recognizer output
     * and for the fixed records in AIHelperUtils.
     */
    public static BaseDecodeResult decodeResult(String jsonStr){
        return GsonUtils.getInstance().fromJson(jsonStr, BaseDecodeResult.class);
    }

    public static void dispatchApplet(BaseDecodeResult baseDecodeResult, String inputDtext){
        // Failed or empty results are dropped without notice. The original text is set on the
        // first bean before branching, so it travels with the bean on either path.
        if (null == baseDecodeResult || !baseDecodeResult.isSuccessful()) {
            return;
        }
        BaseDecodeResult.DecodeAppletData data = baseDecodeResult.getData();
        if (null == data || data.getFirst() == null) {
            return;
        }
        BaseDecodeResult.DecodeAppletBean bean = data.getFirst();
        bean.setOriginText(inputDtext);
        // Several candidates are offered only for an open action. The posted list holds the first
        // bean followed by all others, together with a bean of id 99911 and action open. Example:
        // first open 31 with others [54] posts list [31, 54]. First query 51 with others goes to
        // single dispatch, and the others are ignored.
        if (null != data.getOthers() && data.getOthers().size() > 0 && "open".equalsIgnoreCase(bean.getAction())) {
            BaseDecodeResult.DecodeAppletBean multiBean = new BaseDecodeResult.DecodeAppletBean();
            multiBean.setAppletId(RECODE_MULTI_RESULT_CODE);
            multiBean.setAction("open");
            List<BaseDecodeResult.DecodeAppletBean> multiList = new ArrayList<>();
            multiList.add(bean);
            multiList.addAll(data.getOthers());
            EventActionBean eventActionBean = new EventActionBean("event_key_ai_event_data_bean");
            eventActionBean.setAction_data("event_key_ai_event_data_bean", multiList);
            eventActionBean.setAction_data("event_key_ai_event_bean", multiBean);
            EventBus.getDefault().post(eventActionBean);
        } else {
            dispatchApplet(bean);
        }
    }

    /**
     * Routes a single bean: the subscription is ensured first, then the applet ID selects an
     * ARouter provider path, and that provider's decodeByApplet receives the bean. IDs with no
     * matching case do nothing beyond the subscription call.
     */
    public static void dispatchApplet(BaseDecodeResult.DecodeAppletBean bean){
        if (null == bean) {
            return;
        }
        // This runs for every ID, pseudo codes included, before the switch. The routing below does
        // not depend on its outcome.
        subscribeApplet(bean.getAppletId());
        IAIDecodeProvider decodeProvider = null;
        switch (bean.getAppletId()){
            case "54":
                //打开习惯
                decodeProvider = (IAIDecodeProvider) ARouter.getInstance().build("/habit/decode_provider").navigation();
                break;
            case "31":
                //打开阅读
                decodeProvider = (IAIDecodeProvider) ARouter.getInstance().build("/read/decode_provider").navigation();
                break;
            case "58":
                //打开目标
                decodeProvider = (IAIDecodeProvider) ARouter.getInstance().build("/newtarget/decode_provider").navigation();
                break;
            case "11":
                //打开经期
                decodeProvider = (IAIDecodeProvider) ARouter.getInstance().build("/mensese/decode_provider").navigation();
                break;
            case "47":
                //打开闹钟程序包
                decodeProvider = (IAIDecodeProvider) ARouter.getInstance().build("/alarm_clock/program_/decode_provider").navigation();
                break;
            case "36":
                //打开日总结
                decodeProvider = (IAIDecodeProvider) ARouter.getInstance().build("/daysummury_new/decode_provider").navigation();
                break;
            case "37":
                //打开日记
                decodeProvider = (IAIDecodeProvider) ARouter.getInstance().build("/diary/decode_provider").navigation();
                break;
            case "42":
                //打开饮食
                decodeProvider = (IAIDecodeProvider) ARouter.getInstance().build("/food/decode_provider").navigation();
                break;
            case "55":
                //打开重要日
                decodeProvider = (IAIDecodeProvider) ARouter.getInstance().build("/importantday/decode_provider").navigation();
                break;
            case "30":
                //打开饮水
                decodeProvider = (IAIDecodeProvider) ARouter.getInstance().build("/water/decode_provider").navigation();
                break;
            case "14":
                //打开健康
                decodeProvider = (IAIDecodeProvider) ARouter.getInstance().build("/health/decode_provider").navigation();
                break;
            case "51":
                //打开每日先知
                decodeProvider = (IAIDecodeProvider) ARouter.getInstance().build("/dailynews/decode_provider").navigation();
                break;
            case "49":
            // 10001 shares the schedule provider with applet 49.
            case RECODE_OPEN_LOCATION_CODE:
                //打开日程
                decodeProvider = (IAIDecodeProvider) ARouter.getInstance().build("/schedule/decode_provider").navigation();
                break;
            case "15":
                //打开课表
                decodeProvider = (IAIDecodeProvider) ARouter.getInstance().build("/syllabus/decode_provider").navigation();
                break;
            case "10":
                //打开账单
                decodeProvider = (IAIDecodeProvider) ARouter.getInstance().build("/account/decode_provider").navigation();
                break;
            case "48":
                //打开账单还款
                decodeProvider = (IAIDecodeProvider) ARouter.getInstance().build("/repayment/decode_provider").navigation();
                break;
            case "34":
                //打开值班
                decodeProvider = (IAIDecodeProvider) ARouter.getInstance().build("/duty/decode_provider").navigation();
                break;
            case "43":
                //打开专注
                decodeProvider = (IAIDecodeProvider) ARouter.getInstance().build("/focus/decode_provider").navigation();
                break;
            case RECODE_OPEN_HELP_CODE:
                //打开帮助
                if (null != bean.getFieldsMap() && bean.getFieldsMap().containsKey("position")) {
                    String position = (String) bean.getFieldsMap().get("position");
                    if ("history".equalsIgnoreCase(position)) {
                        //打开历史
                        ARouter.getInstance().build("/util/ai_history").navigation();
                    } else if ("helper".equalsIgnoreCase(position)) {
                        //打开语音指南
                        ARouter.getInstance().build("/util/ai_help").navigation();
                    }
                }
                break;
        }
        // decodeProvider stays null for the help code, for unmatched IDs, or when the ARouter
        // navigation returns null.
        if (null != decodeProvider) {
            decodeProvider.decodeByApplet(bean);
        }
    }

    /**
     * Recognizes text for a given applet and acts on the result. A successful result with a first
     * bean is dispatched with the input as origin text. An unknown result becomes a bean for that
     * appid with action add, an empty field map and the input, so the applet still receives the
     * raw text. Any other status is ignored.
     */
    public static void loadInputSemanticRecordingWithAppIdWithLogic(Context context,String input,String appid){
        SemanticEngineUtils.loadInputSemanticRecordingWithAppId(context,input, appid, new SemanticCallback() {
            @Override
            public void callback(String s) {
                BaseDecodeResult decodeBasicInfo = SemanticEngineUtils.decodeResult(s);
                if (null != decodeBasicInfo) {

                    if (decodeBasicInfo.isSuccessful()) {
                        BaseDecodeResult.DecodeAppletData data = decodeBasicInfo.getData();
                        if(null != data && data.getFirst() != null){
                            SemanticEngineUtils.dispatchApplet(decodeBasicInfo, input);
                        }
                    } else if (decodeBasicInfo.isUnknown()) {
                        BaseDecodeResult.DecodeAppletBean mBean = new BaseDecodeResult.DecodeAppletBean(appid
                                , "", "", "add"
                                , new HashMap<>(1)
                                , input);
                        SemanticEngineUtils.dispatchApplet(mBean);
                    }
                }
            }
        });
    }

    /**
     * Looks up appid in the subscription list stored as JSON in UserInfoPref. IDs are compared as
     * strings ignoring case, so an appletId of 31 matches "31". An empty stored string or an empty
     * list means not subscribed.
     */
    public static boolean checkAppletSubscribe(String appid){
        String appletJson = UserInfoPref.getInstance().getAppletSubscribeJson();
        if (!TextUtils.isEmpty(appletJson)) {
            Type type = new TypeToken<List<MyApplicationItemBean>>() {
            }.getType();
            List<MyApplicationItemBean> appletBeans = (List<MyApplicationItemBean>) GsonUtils.getInstance().fromJson(appletJson, type);
            if (null != appletBeans && appletBeans.size() > 0) {
                for (MyApplicationItemBean bean : appletBeans) {
                    if (appid.equalsIgnoreCase(String.valueOf(bean.getAppletId()))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only applets missing from the stored list trigger a request. The body holds dataVersion and
     * an ids list containing just this appid. It is sent through subscribeIncrement to the HTTP
     * service on the loopback port from CXXOperateHelper.getHttpPort().
     */
    public static void subscribeApplet(String appid){
        if (!checkAppletSubscribe(appid)) {
            //没有订阅
            Map<String, Object> map = new HashMap<>();
            map.put("dataVersion","SGX_V19");
            List<String> ids = new ArrayList<>();
            ids.add(appid);
            map.put("ids",ids);

            HttpUtils.createRetrofit(BaseApplication.getInstance(), "http://127.0.0.1:" + CXXOperateHelper.getHttpPort(), BaseHttpService.API.class)
                    .subscribeIncrement(GsonUtils.createJsonRequestBody(map))
                    .subscribe(new BaseSubscriber<BaseResult>() {
                         @Override
                         public void onNext(BaseResult baseResult) {
                             // A non-successful response or an error only shows a toast with its
                             // message, and the request is not retried.
                             if (!baseResult.isSuccessful()) {
                                 ToastUtils.show(baseResult.getMsg());
                             }
                         }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable ex) {
                            ToastUtils.show(ex.getMessage());
                        }
                    });
        }
    }
}
