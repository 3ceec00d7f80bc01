/*
 * Collects the option lists behind a schedule entry form: keyword tips, schedule categories and
 * importance levels. It also runs on-device recognition of typed text, and every result goes back
 * to the view through its onLoad...Success callbacks. Tips and categories come from HTTP calls,
 * and when those fail the code falls back to cached JSON in UserInfoPref or to a built-in list.
 * The recognition path runs the text through V8Util_V2. The tip methods and the recognition
 * methods each keep their latest subscription in a field, so starting a new request cancels the
 * one still pending.
 */
package com.calvovo.module_schedule.ui.addschedule;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.DictListBean;
import com.calvovo.lib_qccommon.model.OptionMenuBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.SouceSubscriber;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.base.mvp.BasePresenter;
import com.calvovo.library.net.NetSubscription;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.ui.addschedule.utils.V8Util_V2;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class HandWriteSchedulePresenterV2 extends BasePresenter<HandWriteScheduleContract.IHandWriteScheduleView> implements HandWriteScheduleContract.IHandWriteSchedulePresenter {
    /**
     * Subscription slot for the first example menu; loadExampleMenuData only cancels whatever it
     * holds.
     */
    private NetSubscription exampleSubscribe;
    /**
     * Subscription slot for the second example menu; loadExample2MenuData only cancels whatever it
     * holds.
     */
    private NetSubscription example2Subscribe;
    /**
     * Shared by loadTipsMenuData and loadTipsMenuDataNoRecog, so calling either one cancels a
     * keyword request the other left in flight. The dictionary fetch in loadDictTips is never
     * stored here.
     */
    private NetSubscription tipsSubscribe;
    /**
     * Shared by both loadInputSemanticRecog overloads, so only the most recent recognition can
     * still reach the view.
     */
    private Subscription inputSemanticSubscription;

    public HandWriteSchedulePresenterV2(HandWriteScheduleContract.IHandWriteScheduleView v) {
        super(v);
    }

    @Override
    public void loadExampleMenuData() {
        // Cancels a pending example request, if any; no new request is started here.
        if (exampleSubscribe != null && !exampleSubscribe.isUnsubscribed()) {
            exampleSubscribe.unsubscribe();
        }
    }

    @Override
    public void loadExample2MenuData() {
        // Cancels a pending second-example request, if any; no new request is started here.
        if (example2Subscribe != null && !example2Subscribe.isUnsubscribed()) {
            example2Subscribe.unsubscribe();
        }
    }

    /**
     * An empty or null query shows the dictionary tips. Otherwise it sends a keyword search and
     * maps each returned row to an OptionMenuBean with code and value. A failed call, or a reply
     * that is unsuccessful or empty, falls back to loadInputSemanticRecog with isDate false.
     */
    @Override
    public void loadTipsMenuData(Context context, String query) {
        // Dropping the previous keyword request keeps a slow earlier reply from overwriting tips
        // for the newer query.
        if (tipsSubscribe != null && !tipsSubscribe.isUnsubscribed()) {
            tipsSubscribe.unsubscribe();
        }
        // TextUtils.isEmpty covers both null and "", so either one goes to the dictionary tips.
        if (TextUtils.isEmpty(query)) {
            loadDictTips(context);
        }else {
            Map<String, String> params = new HashMap<>();
            params.put("keyword", query);
            params.put("lang", "zh_CN");
            tipsSubscribe = HttpUtils.createRetrofit(context, 2, ScheduleAPIService.API.class).getTips(GsonUtils.createJsonRequestBody(params))
                    .subscribe(new BaseSubscriber<BaseResult<DictListBean>>() {
                        @Override
                        public void onNext(BaseResult<DictListBean> result) {
                            // A successful reply whose rows are null gives no callback and no
                            // fallback, so the view keeps its old tips.
                            if (result != null && result.isSuccessful() && result.isResultNoEmpty()) {
                                List<DictListBean.DictBean> tipsList = result.getData().getRows();
                                if (tipsList != null) {
                                    List<OptionMenuBean> listData = new ArrayList<>();
                                    for (DictListBean.DictBean bean : tipsList) {
                                        OptionMenuBean item = new OptionMenuBean();
                                        item.setCode(bean.getDictCode());
                                        item.setValue(bean.getDictValue());
                                        listData.add(item);
                                    }
                                    getView().onLoadTipsMenuDataSuccess(listData);
                                }
                            }else {
                                // The server had nothing usable, so the typed text is parsed
                                // locally instead and reported through
                                // onLoadInputSemanticRecogSuccess.
                                loadInputSemanticRecog(context, query, false);
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            // Network or parse errors take the same local-recognition fallback as
                            // an empty reply.
                            loadInputSemanticRecog(context, query, false);
                        }
                    });
        }
    }

    private void loadDictTips(Context context) {
        String tipsJson = UserInfoPref.getInstance().getTodoListTipsJson();

        if (TextUtils.isEmpty(tipsJson)) {
            Map<String, String> params = new HashMap<>();
            params.put("dictKey", "TodoListTips");
            params.put("lang", "zh_CN");
            // This request is not kept in tipsSubscribe, so a later call to either tip method does
            // not cancel it.
            HttpUtils.createRetrofit(context, ScheduleAPIService.API.class)
                    .getDictList(GsonUtils.createJsonRequestBody(params))
                    .subscribe(new BaseSubscriber<BaseResult<DictListBean>>() {
                        @Override
                        public void onNext(BaseResult<DictListBean> voidResult) {
                            // The reply is cached only on a successful, non-empty result; a failed
                            // fetch leaves the cache empty and the next call tries the network
                            // again.
                            if (voidResult != null && voidResult.isSuccessful() && voidResult.isResultNoEmpty()) {
                                DictListBean tipsData = voidResult.getData();
                                List<DictListBean.DictBean> tipsList = tipsData.getRows();
                                if (tipsList != null) {
                                    List<OptionMenuBean> listData = new ArrayList<>();
                                    for (DictListBean.DictBean bean : tipsList) {
                                        OptionMenuBean item = new OptionMenuBean();
                                        item.setCode(bean.getDictCode());
                                        item.setValue(bean.getDictValue());
                                        listData.add(item);
                                    }
                                    // The list is delivered before the raw data is written to the
                                    // cache.
                                    getView().onLoadTipsMenuDataSuccess(listData);
                                }
                                //保存数据
                                UserInfoPref.getInstance().putTodoListTips(GsonUtils.getInstance().getGson().toJson(voidResult.getData()));
                            }
                        }

                        // A failed dictionary fetch is ignored: the view gets no callback and
                        // nothing is cached.
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        }
                    });
        } else {
            // Parses the cached JSON back into the same DictListBean shape that the network branch
            // saved, then maps the rows the same way.
            DictListBean tipsData = GsonUtils.getInstance().getGson().fromJson(tipsJson, DictListBean.class);
            List<DictListBean.DictBean> tipsList = tipsData.getRows();
            if (tipsList != null) {
                List<OptionMenuBean> listData = new ArrayList<>();
                for (DictListBean.DictBean bean : tipsList) {
                    OptionMenuBean item = new OptionMenuBean();
                    item.setCode(bean.getDictCode());
                    item.setValue(bean.getDictValue());
                    listData.add(item);
                }
                getView().onLoadTipsMenuDataSuccess(listData);
            }
        }
    }

    /**
     * Same request as loadTipsMenuData, with one difference. An unsuccessful or empty reply here
     * produces no callback at all, and only an onError falls back to semantic recognition.
     */
    @Override
    public void loadTipsMenuDataNoRecog(Context context, String query) {
        if (tipsSubscribe != null && !tipsSubscribe.isUnsubscribed()) {
            tipsSubscribe.unsubscribe();
        }
        if (TextUtils.isEmpty(query)) {
            loadDictTips(context);
        }else {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", query);
        params.put("lang", "zh_CN");
        tipsSubscribe = HttpUtils.createRetrofit(context, 2, ScheduleAPIService.API.class).getTips(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult<DictListBean>>() {
                    @Override
                    public void onNext(BaseResult<DictListBean> result) {
                        // When this check fails, nothing is sent to the view and no recognition
                        // runs.
                        if (result != null && result.isSuccessful() && result.isResultNoEmpty()) {
                            List<DictListBean.DictBean> tipsList = result.getData().getRows();
                            if (tipsList != null) {
                                List<OptionMenuBean> listData = new ArrayList<>();
                                for (DictListBean.DictBean bean : tipsList) {
                                    OptionMenuBean item = new OptionMenuBean();
                                    item.setCode(bean.getDictCode());
                                    item.setValue(bean.getDictValue());
                                    listData.add(item);
                                }
                                getView().onLoadTipsMenuDataSuccess(listData);
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Only transport or parse errors reach this fallback.
                        loadInputSemanticRecog(context, query, false);
                    }
                });
        }
    }

    @Override
    public void loadScheduleConfirm(String inputcontent, String starttime, String endtime, String zone, String location) {

    }

    /**
     * Loads category options without a preselection: every item from the server is unselected. On
     * any failure it uses setDefaultScheduleTypeData(null), which gives the user's cached
     * categories or the built-in five.
     */
    @Override
    public void loadScheduleTypeData(Context context) {
        final ScheduleAPIService.API api = HttpUtils.createRetrofit(context, ScheduleAPIService.API.class);
        Map<String, String> params = new HashMap<>();
        // Both version keys are sent as "4" in the request body.
        params.put("classifyVersion", "4");
        params.put("matterClassifyVersion", "4");
        api.classifyList(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult<ClassifyList>>() {
            @Override
            public void onNext(BaseResult<ClassifyList> result) {
                if (result != null && result.isSuccessful() && result.isResultNoEmpty()) {
                    List<OptionMenuBean> listData = new ArrayList<>();
                    // Each category maps its id to code, its name to value and its icon number to
                    // id.
                    for (ClassifyList.ListBean b : result.getData().getList()) {
                        OptionMenuBean item = new OptionMenuBean();
                        item.setCode(b.getClassifyId());
                        item.setValue(b.getClassifyName());
                        item.setId(b.getClassifyIcon());
                        item.setSelected(false);
                        listData.add(item);
                    }
                    // pad with empty items up to a multiple of 8
                    for (int i = 0; i < listData.size() % 8; i++) {
                        // The loop bound is re-read after each add, so the list grows to the next
                        // multiple of 8. With 5 items: i=0 size%8=5 add (6), i=1 6 add (7), i=2 7
                        // add (8), i=3 8%8=0 stop. With 10 items it ends at 16, and with 0 or 8
                        // items nothing is added.
                        listData.add(new OptionMenuBean());
                    }
                    getView().onLoadScheduleTypeDataSuccess(listData, null);
                } else {
                    // An unsuccessful or empty reply uses the same local fallback as a network
                    // error.
                    setDefaultScheduleTypeData(null);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Without a selection id, the fallback list comes back with no item selected.
                setDefaultScheduleTypeData(null);
            }
        });
    }

    /**
     * Builds the category list offline, from the user's saved classify JSON or else from a fixed
     * list of five categories graded 0 to 4. The item whose classifyId matches id, ignoring case,
     * is marked selected, and the list is padded like the network path.
     */
    private void setDefaultScheduleTypeData(String id) {
        // The user's own categories take priority over the built-in defaults whenever any have
        // been saved.
        String minejson = UserInfoPref.getInstance().getMineClassifyData();
        String resJson = minejson;
        // An empty or missing saved value switches to the embedded default list below.
        if (TextUtils.isEmpty(minejson)) {
            resJson = "[{\"classifyBgId\":\"20002\",\"classifyColorId\":\"10055\",\"classifyIcon\":1002,\"classifyId\":\"5584463537939418040\",\"classifyName\":\"工作\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"工作\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1002.jpg\",\"id\":\"20002\",\"index\":\"20002_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#A9D7FE\",\"defaultColor\":\"#4A8CF1\",\"id\":\"10055\",\"index\":\"10055_49_3\",\"version\":\"3\"}},\"grade\":0},{\"classifyBgId\":\"20005\",\"classifyColorId\":\"10011\",\"classifyIcon\":1005," +
                    "\"classifyId\":\"5584463537939418041\",\"classifyName\":\"学习\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"学习\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1005.jpg\",\"id\":\"20005\",\"index\":\"20005_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#A4DFBD\",\"defaultColor\":\"#1BAF59\",\"id\":\"10011\",\"index\":\"10011_49_3\",\"version\":\"3\"}},\"grade\":1},{\"classifyBgId\":\"20001\",\"classifyColorId\":\"10006\",\"classifyIcon\":1001,\"classifyId\":\"5584463537939418042\",\"classifyName\":\"私事\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"私事\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1001.jpg\",\"id\":\"20001\",\"index\":\"20001_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#FCD2B3\",\"defaultColor\":\"#F78D3F\",\"id\":\"10006\",\"index\":\"10006_49_3\",\"version\":\"3\"}},\"grade\":2},{\"classifyBgId\":\"20003\",\"classifyColorId\":\"10001\",\"classifyIcon\":1003,\"classifyId\":\"5584463537939418043\",\"classifyName\":\"健康\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"健康\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1003.jpg\",\"id\":\"20003\",\"index\":\"20003_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#F5AFAF\",\"defaultColor\":\"#E63737\",\"id\":\"10001\",\"index\":\"10001_49_3\",\"version\":\"3\"}},\"grade\":3},{\"classifyBgId\":\"20004\",\"classifyColorId\":\"10052\",\"classifyIcon\":1004,\"classifyId\":\"5584463537939418044\",\"classifyName\":\"娱乐\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\",\"appletName\":\"娱乐\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1004.jpg\",\"id\":\"20004\",\"index\":\"20004_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\",\"completeColor\":\"#DFB9ED\",\"defaultColor\":\"#AD50D0\",\"id\":\"10052\",\"index\":\"10052_49_3\",\"version\":\"3\"}},\"grade\":4}]";
        }
        Type type = new TypeToken<List<ClassifyList.ListBean>>() {
        }.getType();
        // TypeToken carries the generic List element type, so Gson builds ClassifyList.ListBean
        // objects rather than plain maps.
        List<ClassifyList.ListBean> typeList = GsonUtils.getInstance().getGson().fromJson(resJson, type);
        // A null or empty parse result sends no callback, so the view keeps whatever categories it
        // already shows.
        if (typeList != null && typeList.size() > 0) {
            List<OptionMenuBean> listData = new ArrayList<>();
            for (ClassifyList.ListBean b : typeList) {
                OptionMenuBean item = new OptionMenuBean();
                item.setCode(b.getClassifyId());
                item.setValue(b.getClassifyName());
                item.setId(b.getClassifyIcon());
                // A null or empty id leaves every item unselected; a non-matching id does the
                // same.
                if (!TextUtils.isEmpty(id)) {
                    if (id.equalsIgnoreCase(b.getClassifyId())) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                } else {
                    item.setSelected(false);
                }

                listData.add(item);
            }
            // pad with empty items up to a multiple of 8
            for (int i = 0; i < listData.size() % 8; i++) {
                // Same self-adjusting padding as the network path: for example, 5 defaults grow to
                // 8.
                listData.add(new OptionMenuBean());
            }
            // The selected item is only flagged inside the list; the second argument is always
            // null here.
            getView().onLoadScheduleTypeDataSuccess(listData, null);
        }
    }

    /**
     * Same request as the one-argument overload, but it marks the category whose classifyId equals
     * id, ignoring case. Failures go to setDefaultScheduleTypeData(id), so the fallback list keeps
     * that selection.
     */
    @Override
    public void loadScheduleTypeData(Context context, String id) {
        final ScheduleAPIService.API api = HttpUtils.createRetrofit(context, ScheduleAPIService.API.class);
        Map<String, String> params = new HashMap<>();
        params.put("classifyVersion", "4");
        params.put("matterClassifyVersion", "4");
        api.classifyList(GsonUtils.createJsonRequestBody(params)).subscribe(new BaseSubscriber<BaseResult<ClassifyList>>() {
            @Override
            public void onNext(BaseResult<ClassifyList> result) {
                if (result != null && result.isSuccessful() && result.isResultNoEmpty()) {
                    List<OptionMenuBean> listData = new ArrayList<>();
                    for (ClassifyList.ListBean b : result.getData().getList()) {
                        OptionMenuBean item = new OptionMenuBean();
                        item.setCode(b.getClassifyId());
                        item.setValue(b.getClassifyName());
                        item.setId(b.getClassifyIcon());
                        // id is dereferenced here without a check, so this overload expects a
                        // non-null id whenever the server returns data.
                        if (id.equalsIgnoreCase(b.getClassifyId())) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }

                        listData.add(item);
                    }
                    // pad with empty items up to a multiple of 8
                    for (int i = 0; i < listData.size() % 8; i++) {
                        listData.add(new OptionMenuBean());
                    }
                    getView().onLoadScheduleTypeDataSuccess(listData, null);
                } else {
                    // Passing id through keeps the chosen category highlighted in the offline
                    // list.
                    setDefaultScheduleTypeData(id);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                setDefaultScheduleTypeData(id);
            }
        });
    }

    /**
     * Runs without I/O: it builds one option per importance code from ScheduleUtils and sets the
     * same label as value and remark. It marks the entry whose code equals importantLevel and
     * returns that entry as the selection.
     */
    @Override
    public void loadImportantLevelData(Context context, String importantLevel) {
        // The order of these codes sets the order of the menu items.
        Integer[] importants = ScheduleUtils.getImportantidsNew();
        List<OptionMenuBean> listData = new ArrayList<>();
        OptionMenuBean select = null;
        for (int i : importants) {
            OptionMenuBean item = new OptionMenuBean();
            item.setCode(String.valueOf(i));
            item.setValue(ScheduleUtils.getImportantStrByCode(item.getCode()));
            item.setRemark(ScheduleUtils.getImportantStrByCode(item.getCode()));
            // The empty check means a null or blank level selects nothing. When several codes
            // match, the last one becomes select, though each matching item is flagged.
            if (!TextUtils.isEmpty(importantLevel)&&i == StringUtils.parseInt(importantLevel)) {
                select = item;
                item.setSelected(true);
            }else {
                item.setSelected(false);
            }
            listData.add(item);
        }
        // select stays null when importantLevel is empty or matches no code.
        getView().onLoadImportantLevelDataSuccess(listData, select);
    }

    /**
     * Cancels any earlier recognition, then runs V8Util_V2.runSemanticRecog on the text and passes
     * the JSON string to the view, with isDate echoed back unchanged.
     */
    @Override
    public void loadInputSemanticRecog(Context context, final String text, final boolean isDate) {
        // Without this cancel, an older recognition could report after a newer one and overwrite
        // it in the view.
        if (inputSemanticSubscription != null && !inputSemanticSubscription.isUnsubscribed()) {
            inputSemanticSubscription.unsubscribe();
        }
        // Both subscribeOn and observeOn use the Android main thread, so the recognition itself
        // runs on the UI thread.
        inputSemanticSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String logJson = V8Util_V2.runSemanticRecog(context, text);
                LogUtil.Log.i("HandWrite", "resultJson : " + logJson);
                // The emitter sends exactly one value per subscription.
                subscriber.onNext(logJson);
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SouceSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        // The view may already be detached when the result arrives, so the
                        // callback is skipped in that case.
                        if (getView() != null) {
                            getView().onLoadInputSemanticRecogSuccess(result, isDate);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base SouceSubscriber handling runs first, then the message is logged
                        // with the class TAG.
                        super.onError(e);
                        Log.e(TAG, "onError: " + e.getMessage());
                    }
                });
    }

    /**
     * Same flow as the three-argument overload: it cancels the previous run, recognizes text on
     * the main thread and reports the result with isDate.
     */
    @Override
    public void loadInputSemanticRecog(Context context, final String text,final String planDate,   final boolean isDate) {
        // Shares inputSemanticSubscription with the other overload, so a call to either one
        // cancels the other's pending run.
        if (inputSemanticSubscription != null && !inputSemanticSubscription.isUnsubscribed()) {
            inputSemanticSubscription.unsubscribe();
        }
        inputSemanticSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String logJson = V8Util_V2.runSemanticRecog(context, text);
                LogUtil.Log.i("HandWrite", "resultJson : " + logJson);
                subscriber.onNext(logJson);
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SouceSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        if (getView() != null) {
                            getView().onLoadInputSemanticRecogSuccess(result, isDate);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError: " + e.getMessage());
                    }
                });
    }

}
