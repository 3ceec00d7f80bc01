/*
 * Turns a parsed assistant command into a bookkeeping action and reports the outcome on EventBus.
 * decodeByApplet reads the bean's action and the fields map. An "add" or "query" with its required
 * fields goes to addBillByIntent or queryIntent; these send a JSON request through Retrofit and
 * post either a data event or an error event. An "open" navigates to a page through ARouter. Every
 * event carries the original bean, so a subscriber can match it to its command. init must run
 * before an "add", since mContext is only set there; "query" takes its context from the current
 * activity instead.
 */
package com.calvovo.module_accounting.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.IAIDecodeProvider;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BillBorrowLoanDetailBean;
import com.calvovo.lib_qccommon.model.BillMonthBean;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_accounting.api.AccountAPIService;
import com.calvovo.module_accounting.model.BillQueryIntentBean;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/account/decode_provider")
public class BillAIDecodeProvider implements IAIDecodeProvider {

    private Context mContext;

    /**
     * Any other action does nothing. Every exception falls to the catch below and becomes the
     * error event with code 500. Examples are a null fields map in the add or query branch, or a
     * key that is present but mapped to null, which throws on toString.
     */
    @Override
    public void decodeByApplet(BaseDecodeResult.DecodeAppletBean bean) {
        try {

            // A null bean returns without posting any event, so a subscriber waiting for a reply
            // gets none.
            if(bean == null) return;

            if("add".equals(bean.getAction())){
                String date = null;
                // Each field is optional here; a missing key leaves the local null, and the check
                // further down decides what happens.
                if (bean.getFieldsMap().containsKey("date")) {
                    date = bean.getFieldsMap().get("date").toString();
                }
                String money = null;
                if (bean.getFieldsMap().containsKey("price")) {
                    money = bean.getFieldsMap().get("price").toString();
                }
                String typeId = null;
                if (bean.getFieldsMap().containsKey("bookType")) {

                    typeId = bean.getFieldsMap().get("bookType").toString();
                }
                String text = null;
                if (bean.getFieldsMap().containsKey("remark")) {
                    text = bean.getFieldsMap().get("remark").toString();
                }
                // Date, price and bookType must all be non-empty; remark may be null. The original
                // text is passed as the entry's content.
                if(!TextUtils.isEmpty(date) && !TextUtils.isEmpty(money) && !TextUtils.isEmpty(typeId)){
                    addBillByIntent(typeId,bean.getOriginText(),date,money,text,bean);
                }else{
                    // An incomplete "add" is not posted as an error: it goes out as a data event
                    // whose payload is an empty string instead of a server result.
                    EventActionBean actionBean = new EventActionBean("event_key_ai_event_data_bean");
                    actionBean.setAction_data("event_key_ai_event_bean",bean);
                    actionBean.setAction_data("event_key_ai_event_data_bean","");
                    EventBus.getDefault().post(actionBean);
                }

            }else if("query".equals(bean.getAction())){
                String queryType = null;
                if (bean.getFieldsMap().containsKey("queryType")) {

                    queryType = bean.getFieldsMap().get("queryType").toString();
                }
                String startDate = null;
                if (bean.getFieldsMap().containsKey("startDate")) {

                    startDate = bean.getFieldsMap().get("startDate").toString();
                }
                // Only startDate is required; a missing queryType reaches queryIntent as null and
                // is sent as an empty type.
                if(!TextUtils.isEmpty(startDate)){
                    queryIntent(startDate,queryType,bean);
                }else{
                    // A query without a start date is reported like a network failure, with code
                    // 500.
                    EventActionBean actionBean = new EventActionBean("event_key_ai_error");
                    actionBean.setAction_data("event_key_ai_event_bean",bean);
                    actionBean.setAction_data("event_key_ai_net_error",Integer.valueOf(500));
                    EventBus.getDefault().post(actionBean);
                }
            }else if("open".equals(bean.getAction())){
                String position = null;
                // Only this branch checks the fields map for null, so an "open" with no map just
                // does nothing.
                if (bean.getFieldsMap() != null && bean.getFieldsMap().containsKey("position")) {
                    position = bean.getFieldsMap().get("position").toString();
                }
                // Each known position maps to one route; any other position, or none, does
                // nothing.
                if("homePage".equals(position)){
                    ARouter.getInstance()
                            .build("/account/program_bill_main")
                            .navigation();
                }else if("statisticsPage".equals(position)){
                    ARouter.getInstance()
                            .build("/account/program_bill_statistics")
                            .navigation();
                }else if("wallet".equals(position)){
                    ARouter.getInstance()
                            .build("/account/program_bill_pocket")
                            .navigation();
                }
            }
        } catch (Exception e) {
            // Failures are logged and also posted as an error event, so the caller always hears
            // back unless the bean is null.
            e.printStackTrace();
            EventActionBean actionBean = new EventActionBean("event_key_ai_error");
            actionBean.setAction_data("event_key_ai_event_bean",bean);
            actionBean.setAction_data("event_key_ai_net_error",Integer.valueOf(500));
            EventBus.getDefault().post(actionBean);
        }
    }

    /**
     * The stored context is used only by addBillByIntent to build its Retrofit service.
     */
    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * Sends the entry to the server: "bookType" carries the type id and "content" carries the
     * original text. The success event's payload depends on the type id. For "1" or "2" it is a
     * BillMonthBean, for "3" or "4" a BillBorrowLoanDetailBean, and for any other id the data key
     * is never set.
     */
    private void addBillByIntent(String type, String title, String date, String money, String mark,BaseDecodeResult.DecodeAppletBean decodeAppletBean){
        Map map = new HashMap();
        map.put("bookType",type);
        map.put("content",title);
        map.put("date",date);
        map.put("price",money);
        map.put("remark",mark);
        HttpUtils.createRetrofit(mContext, AccountAPIService.API.class)
                .addBillByIntent(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<Map>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        throwable.printStackTrace();
                        EventActionBean actionBean = new EventActionBean("event_key_ai_error");
                        actionBean.setAction_data("event_key_ai_event_bean",decodeAppletBean);
                        actionBean.setAction_data("event_key_ai_net_error",Integer.valueOf(500));
                        EventBus.getDefault().post(actionBean);
                    }

                    @Override
                    public void onNext(BaseResult<Map> bean) {
                        // Success needs both the successful flag and non-null data; otherwise the
                        // error event is posted.
                        if(bean.isSuccessful() && bean.getData() != null){
                            EventActionBean actionBean = new EventActionBean("event_key_ai_event_data_bean");
                            actionBean.setAction_data("event_key_ai_event_bean",decodeAppletBean);
                            if("1".equals(type) || "2".equals(type)){
                                // The response data comes in as an untyped Map. It is written back
                                // to JSON and read again with a TypeToken, which turns the Map
                                // into the typed bean.
                                BillMonthBean dataBean = (BillMonthBean) GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(bean.getData())
                                        , new TypeToken<BillMonthBean>() {
                                        }.getType());
                                actionBean.setAction_data("event_key_ai_event_data_bean",dataBean);
                            }else if("3".equals(type) || "4".equals(type)){
                                BillBorrowLoanDetailBean borrowLoanDetailBean = (BillBorrowLoanDetailBean) GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(bean.getData())
                                        , new TypeToken<BillBorrowLoanDetailBean>() {
                                        }.getType());
                                actionBean.setAction_data("event_key_ai_event_data_bean",borrowLoanDetailBean);
                            }

                            EventBus.getDefault().post(actionBean);
                        }else{
                            EventActionBean actionBean = new EventActionBean("event_key_ai_error");
                            actionBean.setAction_data("event_key_ai_event_bean",decodeAppletBean);
                            actionBean.setAction_data("event_key_ai_net_error",Integer.valueOf(500));
                            EventBus.getDefault().post(actionBean);
                        }

                    }
                });
    }

    /**
     * Maps queryType to the server's period: "currentYear"→"year", "today"→"day",
     * "currentMonth"→"month", "currentWeek"→"week". Any other value, null included, sends an empty
     * type.
     */
    private void queryIntent(String startDate, String queryType,BaseDecodeResult.DecodeAppletBean decodeAppletBean){
        String type = "";
        if("currentYear".equals(queryType)){
            type = "year";
        }else if("today".equals(queryType)){
            type = "day";
        }else if("currentMonth".equals(queryType)){
            type = "month";
        }else if("currentWeek".equals(queryType)){
            type = "week";
        }
        Map map = new HashMap(2);
        map.put("startTime",startDate);
        map.put("type",type);
        HttpUtils.createRetrofit(BaseApplication.getInstance().getCurActivity(), AccountAPIService.API.class)
                .queryIntent(GsonUtils.createJsonRequestBody(map))
                .subscribe(new BaseSubscriber<BaseResult<BillQueryIntentBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // A network failure shows a generic retry toast and also posts the error
                        // event.
                        ToastUtils.show("请稍后再试");
                        EventActionBean actionBean = new EventActionBean("event_key_ai_error");
                        actionBean.setAction_data("event_key_ai_event_bean",decodeAppletBean);
                        actionBean.setAction_data("event_key_ai_net_error",Integer.valueOf(500));
                        EventBus.getDefault().post(actionBean);
                    }

                    @Override
                    public void onNext(BaseResult<BillQueryIntentBean> baseResult) {
                        // Unlike the add path, non-null data is not required here, so the data
                        // event can carry a null payload.
                        if(baseResult.isSuccessful()){
                            BillQueryIntentBean data = baseResult.getData();
                            EventActionBean actionBean = new EventActionBean("event_key_ai_event_data_bean");
                            actionBean.setAction_data("event_key_ai_event_bean",decodeAppletBean);
                            actionBean.setAction_data("event_key_ai_event_data_bean",data);
                            EventBus.getDefault().post(actionBean);
                        }else {
                            // A server-side failure shows the server's message before posting the
                            // error event.
                            ToastUtils.show(baseResult.getMsg());
                            EventActionBean actionBean = new EventActionBean("event_key_ai_error");
                            actionBean.setAction_data("event_key_ai_event_bean",decodeAppletBean);
                            actionBean.setAction_data("event_key_ai_net_error",Integer.valueOf(500));
                            EventBus.getDefault().post(actionBean);
                        }
                    }
                });
    }

}
