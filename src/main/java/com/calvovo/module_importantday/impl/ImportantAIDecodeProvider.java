/*
 * Routes decoded AI applet requests for important days by action. "query" runs a server search,
 * "add" either opens an add-or-edit sheet or creates a recognized day directly, and "open"
 * navigates to a module screen. Network results are not returned to the caller; they are posted on
 * EventBus as EventActionBean objects that carry the original decode bean. A success goes under
 * the data event name, and a failure under the error event name with code 500. init must run
 * before the query or add paths, because the stored context is what builds the Retrofit API.
 * Exceptions thrown synchronously inside decodeByApplet end in the same error event.
 */
package com.calvovo.module_importantday.impl;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.IAIDecodeProvider;
import com.calvovo.lib_qccommon.model.BaseDecodeResult;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.ImportantDayBean;
import com.calvovo.lib_qccommon.model.lifeday.LifeDayBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_importantday.bean.ImportantDayBirthdayBean;
import com.calvovo.module_importantday.bean.ImportantDayCountdownBean;
import com.calvovo.module_importantday.bean.ImportantDayFestivalBean;
import com.calvovo.module_importantday.bean.ImportantDayMemorialDayBean;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.module_importantday.ui.add.birthday.BirthDayAddOrEditFragment;
import com.calvovo.module_importantday.ui.add.countdown.CountDownAddOrEditFragment;
import com.calvovo.module_importantday.ui.add.festival.FestivalAddOrEditFragment;
import com.calvovo.module_importantday.ui.add.memoriday.MemoridayAddOrEditFragment;
import com.calvovo.module_importantday.ui.dialog.ImportantDayAddDialog;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

@Route(path = "/importantday/decode_provider")
public class ImportantAIDecodeProvider implements IAIDecodeProvider {

    /**
     * Context set by init and passed to HttpUtils.createRetrofit by both network methods; it stays
     * null until init runs.
     */
    private Context mContext;

    /**
     * Dispatches on bean.getAction(). A null bean, or an action other than query, add or open,
     * returns without posting any event.
     */
    @Override
    public void decodeByApplet(BaseDecodeResult.DecodeAppletBean bean) {
        if (bean == null) {
            return;
        }
        // Anything thrown synchronously below ends in the catch that posts an error event,
        // including an unparsable dateValue in intentionAddImportantDay. The dialog click handler
        // and the network callbacks run later and are outside this try.
        try {
            // The query path hands the whole original text to the server search rather than any
            // parsed field.
            if ("query".equals(bean.getAction())) {
                //批量查询
                intentionSearchImportantDay(bean.getOriginText(), bean);
            } else if ("add".equals(bean.getAction())) {
                //添加重要日
                String appletId = bean.getSubAppletId();
                // With no sub-applet id the kind of day is unknown, so the user picks it from a
                // menu first.
                if (TextUtils.isEmpty(appletId)) {
                    // The menu dialog is built on the activity that BaseApplication reports as
                    // current, which is also the activity whose fragment manager hosts the sheets.
                    final ImportantDayAddDialog menuDialog = new ImportantDayAddDialog(BaseApplication.getInstance().getCurActivity());
                    menuDialog.setOnMenuClickListener(new ImportantDayAddDialog.OnMenuClickListener() {
                        @Override
                        public void onClick(String id, String name) {
                            menuDialog.dismiss();
                            Bundle bundle = new Bundle();
                            // Every sheet receives the whole decode bean under AI_DECODE_BEAN so
                            // it can prefill from the recognized fields.
                            bundle.putSerializable("AI_DECODE_BEAN", bean);
                            switch (id) {
                                case "0":
                                    CountDownAddOrEditFragment countDownAddOrEditFragment = new CountDownAddOrEditFragment();
                                    countDownAddOrEditFragment.setArguments(bundle);
                                    countDownAddOrEditFragment.show(((FragmentActivity) BaseApplication.getInstance().getCurActivity()).getSupportFragmentManager(), "CountDownAddOrEditFragment");
                                    break;
                                case "1":
                                    MemoridayAddOrEditFragment memoridayAddOrEditFragment = new MemoridayAddOrEditFragment();
                                    memoridayAddOrEditFragment.setArguments(bundle);
                                    memoridayAddOrEditFragment.show(((FragmentActivity) BaseApplication.getInstance().getCurActivity()).getSupportFragmentManager(), "MemoridayAddOrEditFragment");
                                    break;
                                case "2":
                                    BirthDayAddOrEditFragment birthDayAddOrEditFragment = new BirthDayAddOrEditFragment();
                                    birthDayAddOrEditFragment.setArguments(bundle);
                                    birthDayAddOrEditFragment.show(((FragmentActivity) BaseApplication.getInstance().getCurActivity()).getSupportFragmentManager(), "BirthDayAddOrEditFragment");
                                    break;
                                case "3":
                                    FestivalAddOrEditFragment festivalDayAddOrEditFragment = new FestivalAddOrEditFragment();
                                    festivalDayAddOrEditFragment.setArguments(bundle);
                                    festivalDayAddOrEditFragment.show(((FragmentActivity) BaseApplication.getInstance().getCurActivity()).getSupportFragmentManager(), "FestivalAddOrEditFragment");
                                    break;
                            }
                        }
                    });
                    menuDialog.show();
                } else {
                    // A festival ("5") always goes to the sheet and never to the direct add,
                    // whatever fields were recognized.
                    if ("5".equals(appletId)) {
                        //节日
                        FestivalAddOrEditFragment festivalDayAddOrEditFragment = new FestivalAddOrEditFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("AI_DECODE_BEAN", bean);
                        festivalDayAddOrEditFragment.setArguments(bundle);
                        festivalDayAddOrEditFragment.show(((FragmentActivity) BaseApplication.getInstance().getCurActivity()).getSupportFragmentManager(), "FestivalAddOrEditFragment");
                        return;
                    }
                    //其他三种智能识别
                    String title = null;
                    // Each field stays null when its key is absent from the fields map, which
                    // later sends the request to a sheet instead of the direct add.
                    if (bean.getFieldsMap().containsKey("topic")) {
                        title = bean.getFieldsMap().get("topic").toString();
                    }
                    String dateStr = null;
                    if (bean.getFieldsMap().containsKey("dateValue")) {
                        dateStr = bean.getFieldsMap().get("dateValue").toString();
                    }
                    boolean ignoreYear = false;
                    if (bean.getFieldsMap().containsKey("ignoreYear")) {
                        // Boolean.valueOf returns true only for the text "true" in any letter
                        // case; any other value keeps the year.
                        ignoreYear = Boolean.valueOf(bean.getFieldsMap().get("ignoreYear").toString());
                    }
                    // A missing topic or date means the day cannot be saved as it is, so the
                    // matching sheet opens for the user to finish it. Only the applet ids 13, 12
                    // and 4 open a sheet; any other id opens nothing.
                    if (TextUtils.isEmpty(appletId) || TextUtils.isEmpty(title) || TextUtils.isEmpty(dateStr)) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("AI_DECODE_BEAN", bean);
                        switch (appletId) {
                            case "13":
                                CountDownAddOrEditFragment countDownAddOrEditFragment = new CountDownAddOrEditFragment();
                                countDownAddOrEditFragment.setArguments(bundle);
                                countDownAddOrEditFragment.show(((FragmentActivity) BaseApplication.getInstance().getCurActivity()).getSupportFragmentManager(), "CountDownAddOrEditFragment");
                                break;
                            case "12":
                                MemoridayAddOrEditFragment memoridayAddOrEditFragment = new MemoridayAddOrEditFragment();
                                memoridayAddOrEditFragment.setArguments(bundle);
                                memoridayAddOrEditFragment.show(((FragmentActivity) BaseApplication.getInstance().getCurActivity()).getSupportFragmentManager(), "MemoridayAddOrEditFragment");
                                break;
                            case "4":
                                BirthDayAddOrEditFragment birthDayAddOrEditFragment = new BirthDayAddOrEditFragment();
                                birthDayAddOrEditFragment.setArguments(bundle);
                                birthDayAddOrEditFragment.show(((FragmentActivity) BaseApplication.getInstance().getCurActivity()).getSupportFragmentManager(), "BirthDayAddOrEditFragment");
                                break;
                        }
                    } else {
                        // With both the name and the date present, the day is created on the
                        // server without showing any form.
                        intentionAddImportantDay(appletId, dateStr, title, ignoreYear, bean);
                    }
                }
            } else if ("open".equals(bean.getAction())) {
                //跳转重要日主页
                if ("33".equals(bean.getSubAppletId())) {
                    String json = UserInfoPref.getInstance().getLifeDayData();
                    LifeDayBean lifeDayBean = GsonUtils.getInstance().fromJson(json, LifeDayBean.class);
                    // With no cached record, or a record without an id, the init route opens
                    // instead of the life-day main activity.
                    if (lifeDayBean == null || TextUtils.isEmpty(lifeDayBean.id)) {
                        ARouter.getInstance()
                                .build("/importantday/init")
                                .withBoolean("KEY_FROM_HOME", false)
                                .navigation();
                    } else {
                        ARouter.getInstance()
                                .build("/importantday/main_activity")
                                .withBoolean("KEY_FROM_HOME", false)
                                .navigation();
                    }
                } else {
                    // Any other sub-applet id is passed on as KEY_FROM, so the main screen
                    // receives the entry point.
                    ARouter.getInstance()
                            .build("/importantday/main")
                            .withString("KEY_FROM", bean.getSubAppletId())
                            .navigation();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The error event has the same shape as the network failures: the error event name,
            // the original bean, and code 500.
            EventActionBean eventActionBean = new EventActionBean("event_key_ai_error");
            eventActionBean.setAction_data("event_key_ai_event_bean", bean);
            eventActionBean.setAction_data("event_key_ai_net_error", 500);
            EventBus.getDefault().post(eventActionBean);
        }
    }

    /**
     * Only stores the context. It must precede decodeByApplet on the query and add paths.
     */
    @Override
    public void init(Context context) {
        mContext = context;
    }


    /**
     * 批量查询重要日
     */
    private void intentionSearchImportantDay(String searchTitle, BaseDecodeResult.DecodeAppletBean decodeAppletBean) {
        // Sends the original text as searchTitle, with the fixed version V1, in a JSON request
        // body.
        HashMap<String, Object> map = new HashMap<>();
        map.put("searchTitle", searchTitle);
        map.put("version", "V1");
        ImportantDayAPIService.API api = HttpUtils.createRetrofit(mContext, ImportantDayAPIService.API.class);
        // The call returns at once; the list arrives in onNext and is delivered only through
        // EventBus.
        api.intentionSearchImportantDay(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<ImportantDayBean>>>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // A network error shows a toast and posts an error event, as the add path does.
                ToastUtils.showCenter(e.getMessage());
                EventActionBean eventActionBean = new EventActionBean("event_key_ai_error");
                eventActionBean.setAction_data("event_key_ai_event_bean", decodeAppletBean);
                eventActionBean.setAction_data("event_key_ai_net_error", 500);
                EventBus.getDefault().post(eventActionBean);
            }

            @Override
            public void onNext(BaseResult<CommonBeanWarpper<List<ImportantDayBean>>> result) {
                // On success the rows list, which may be empty, is posted together with the decode
                // bean. A failed result shows the server message in a toast and posts the error
                // event.
                if (result.isSuccessful()) {
                    List<ImportantDayBean> importantDays = result.getData().getRows();
                    EventActionBean eventActionBean = new EventActionBean("event_key_ai_event_data_bean");
                    eventActionBean.setAction_data("event_key_ai_event_bean", decodeAppletBean);
                    eventActionBean.setAction_data("event_key_ai_event_data_bean", importantDays);
                    EventBus.getDefault().post(eventActionBean);
                } else {
                    ToastUtils.show(result.getMsg());
                    EventActionBean eventActionBean = new EventActionBean("event_key_ai_error");
                    eventActionBean.setAction_data("event_key_ai_event_bean", decodeAppletBean);
                    eventActionBean.setAction_data("event_key_ai_net_error", 500);
                    EventBus.getDefault().post(eventActionBean);
                }
            }
        });
    }

    /**
     * 智能识别重要日
     */
    private void intentionAddImportantDay(String appletId, String dateStr, String title, boolean ignoreYear, BaseDecodeResult.DecodeAppletBean bean) {
        // dateValue must match yyyyMMdd exactly, or Joda throws IllegalArgumentException, which
        // the caller's catch turns into an error event. For example, digits with month 03 and day
        // 09 yield the integers 3 and 9 below.
        DateTime dateTime = DateTime.parse(dateStr, DateTimeFormat.forPattern("yyyyMMdd"));
        HashMap<String, Object> map = new HashMap<>();
        map.put("appletId", appletId);
        map.put("day", dateTime.getDayOfMonth());
        // Recognized dates are always sent as solar dates that are not in a leap month.
        map.put("isLeapMonth", false);
        map.put("isLunar", false);
        map.put("month", dateTime.getMonthOfYear());
        map.put("name", title);
        // When the year is ignored, the year field is the string "-1" rather than a number, as for
        // a birthday whose year is unknown.
        map.put("year", ignoreYear ? "-1" : dateTime.getYear());
        ImportantDayAPIService.API api = HttpUtils.createRetrofit(mContext, ImportantDayAPIService.API.class);
        api.intentionAddImportantDay(GsonUtils.createJsonRequestBody(map)).subscribe(new BaseSubscriber<BaseResult<ImportantDayBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                // A network failure posts the error event without a toast, unlike the search path.
                throwable.printStackTrace();
                EventActionBean eventActionBean = new EventActionBean("event_key_ai_error");
                eventActionBean.setAction_data("event_key_ai_event_bean", bean);
                eventActionBean.setAction_data("event_key_ai_net_error", 500);
                EventBus.getDefault().post(eventActionBean);
            }

            @Override
            public void onNext(BaseResult<ImportantDayBean> result) {
                // A success without data counts as a failure and posts the error event.
                if (result.isSuccessful() && result.getData() != null) {
                    ImportantDayBean importantDayBean = result.getData();
                    EventActionBean eventActionBean = new EventActionBean("event_key_ai_event_data_bean");
                    eventActionBean.setAction_data("event_key_ai_event_bean", bean);
                    // detail is serialized back to JSON and then parsed into the class that
                    // matches the returned appletId, which turns the generic detail into the typed
                    // bean for that kind of day.
                    String json = GsonUtils.getInstance().toJson(importantDayBean.detail);
                    // The ids 4, 12, 13 and 5 are the same ones decodeByApplet uses. Any other
                    // appletId posts the event with no data entry, carrying only the decode bean.
                    if ("4".equals(importantDayBean.appletId)) {
                        //生日
                        ImportantDayBirthdayBean birthdayBean = GsonUtils.getInstance().fromJson(json, new TypeToken<ImportantDayBirthdayBean>() {
                        }.getType());
                        eventActionBean.setAction_data("event_key_ai_event_data_bean", birthdayBean);

                    } else if ("12".equals(importantDayBean.appletId)) {
                        //纪念日
                        ImportantDayMemorialDayBean memoridayBean = GsonUtils.getInstance().fromJson(json, new TypeToken<ImportantDayMemorialDayBean>() {
                        }.getType());
                        eventActionBean.setAction_data("event_key_ai_event_data_bean", memoridayBean);

                    } else if ("13".equals(importantDayBean.appletId)) {
                        //倒计日
                        ImportantDayCountdownBean countdownBean = GsonUtils.getInstance().fromJson(json, new TypeToken<ImportantDayCountdownBean>() {
                        }.getType());
                        eventActionBean.setAction_data("event_key_ai_event_data_bean", countdownBean);

                    } else if ("5".equals(importantDayBean.appletId)) {
                        //节日
                        ImportantDayFestivalBean festivalBean = GsonUtils.getInstance().fromJson(json, new TypeToken<ImportantDayFestivalBean>() {
                        }.getType());
                        eventActionBean.setAction_data("event_key_ai_event_data_bean", festivalBean);

                    }
                    // Posted whether or not a typed bean was attached.
                    EventBus.getDefault().post(eventActionBean);
                } else {
                    EventActionBean eventActionBean = new EventActionBean("event_key_ai_error");
                    eventActionBean.setAction_data("event_key_ai_event_bean", bean);
                    eventActionBean.setAction_data("event_key_ai_net_error", 500);
                    EventBus.getDefault().post(eventActionBean);
                }

            }

        });
    }
}
