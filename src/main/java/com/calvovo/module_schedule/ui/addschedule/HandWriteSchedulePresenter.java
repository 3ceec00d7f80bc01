/*
 * Drives the handwritten-schedule entry screen. It turns server or cached data into OptionMenuBean
 * lists for the view's tip menu, classify grid and importance picker, and it runs local semantic
 * recognition on typed text. Keyword tip lookups go to the server first; when one fails, they fall
 * back to loadInputSemanticRecog, which hands the recognition JSON to the view. Classify loading
 * falls back to the user's saved classify JSON, or to DEFAULT_TYPE_JSON, when the request fails.
 * Every classify list it delivers ends with an add entry plus blank padding to a multiple of
 * eight. A new keyword tips request cancels the previous one through tipsSubscribe, and a new
 * recognition run cancels the previous one through inputSemanticSubscription.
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
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.mvp.BasePresenter;
import com.calvovo.library.net.NetSubscription;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.module_schedule.ui.addschedule.utils.V8Util;
import com.calvovo.module_schedule.utils.ScheduleUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Only the recognition callbacks check getView() for null before calling it; the other callbacks
 * call the view directly.
 */
public class HandWriteSchedulePresenter extends BasePresenter<HandWriteScheduleContract.IHandWriteScheduleView>
        implements HandWriteScheduleContract.IHandWriteSchedulePresenter {
    private NetSubscription exampleSubscribe;
    private NetSubscription example2Subscribe;
    /**
     * Holds the latest keyword tips request, so either tips loader can cancel it before starting
     * another; loadDictTips does not store its request here.
     */
    private NetSubscription tipsSubscribe;
    /**
     * Shared by both loadInputSemanticRecog overloads, so starting either one cancels a
     * recognition still pending from the other.
     */
    private Subscription inputSemanticSubscription;

    public HandWriteSchedulePresenter(HandWriteScheduleContract.IHandWriteScheduleView view) {
        super(view);
    }

    @Override
    public void loadScheduleConfirm(String str, String str2, String str3, String str4, String str5) {

    }

    @Override
    public void loadExampleMenuData() {
        // Cancels a still-running request held in exampleSubscribe; the method starts no request
        // of its own.
        if (exampleSubscribe != null && !exampleSubscribe.isUnsubscribed()) {
            exampleSubscribe.unsubscribe();
        }
    }

    @Override
    public void loadExample2MenuData() {
        if (example2Subscribe != null && !example2Subscribe.isUnsubscribed()) {
            example2Subscribe.unsubscribe();
        }
    }

    @Override
    public void loadTipsMenuData(Context context, String key) {
        // Drops the previous keyword request so that a late reply for an older keyword cannot
        // overwrite the menu for the current one.
        if (tipsSubscribe != null && !tipsSubscribe.isUnsubscribed()) {
            tipsSubscribe.unsubscribe();
        }
        // A null or empty key shows the general dictionary tips instead of running a keyword
        // search.
        if (TextUtils.isEmpty(key)) {
            loadDictTips(context);
        } else {
            HashMap<String, Object> searchMap = new HashMap<>();
            searchMap.put("keyword", key);
            searchMap.put("lang", "zh_CN");
            // The request body is searchMap serialized to JSON, carrying the keyword and lang
            // fields.
            tipsSubscribe = HttpUtils.createRetrofit(context,
                    2, ScheduleAPIService.API.class)
                    .getTips(GsonUtils.createJsonRequestBody(searchMap))
                    .subscribe(new BaseSubscriber<BaseResult<DictListBean>>() {
                        @Override
                        public void onNext(BaseResult<DictListBean> menuListBeanBaseResult) {
                            // Only a successful, non-empty result is shown. If its rows are null,
                            // nothing reaches the view and no fallback runs.
                            if (menuListBeanBaseResult != null
                                    && menuListBeanBaseResult.isSuccessful()
                                    && menuListBeanBaseResult.isResultNoEmpty()) {
                                DictListBean menuListBean = menuListBeanBaseResult.getData();
                                List<DictListBean.DictBean> listBeans = menuListBean.getRows();
                                if (listBeans != null) {
                                    List<OptionMenuBean> menuBeanList = new ArrayList<>();
                                    // Each dictionary row becomes one menu entry, with dictCode as
                                    // the code and dictValue as the display value, in server
                                    // order.
                                    for (DictListBean.DictBean dictBean : listBeans) {
                                        OptionMenuBean optionMenuBean = new OptionMenuBean();
                                        optionMenuBean.setCode(dictBean.getDictCode());
                                        optionMenuBean.setValue(dictBean.getDictValue());
                                        menuBeanList.add(optionMenuBean);
                                    }
                                    getView().onLoadTipsMenuDataSuccess(menuBeanList);
                                }
                            } else {
                                // A failed or empty tip search treats the keyword as free text and
                                // runs recognition on it instead, with add set to false.
                                loadInputSemanticRecog(context, key, false);
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable ex) {
                            // Request errors take the same recognition fallback as an empty
                            // result.
                            loadInputSemanticRecog(context, key, false);
                        }
                    });
        }
    }

    private void loadDictTips(Context context) {
        String tipsJson = UserInfoPref.getInstance().getTodoListTipsJson();
        // While the cached JSON is non-empty, this method never contacts the server, so later
        // dictionary changes are not fetched.
        if (TextUtils.isEmpty(tipsJson)) {
            HashMap<String, Object> searchMap = new HashMap<>();
            searchMap.put("dictKey", "TodoListTips");
            searchMap.put("lang", "zh_CN");
            // This request is not kept in tipsSubscribe, so a later tips call cannot cancel it.
            HttpUtils.createRetrofit(context, ScheduleAPIService.API.class)
                    .getDictList(GsonUtils.createJsonRequestBody(searchMap))
                    .subscribe(new BaseSubscriber<BaseResult<DictListBean>>() {
                        @Override
                        public void onNext(BaseResult<DictListBean> menuListBeanBaseResult) {
                            if (menuListBeanBaseResult != null
                                    && menuListBeanBaseResult.isSuccessful()
                                    && menuListBeanBaseResult.isResultNoEmpty()) {
                                DictListBean menuListBean = menuListBeanBaseResult.getData();
                                List<DictListBean.DictBean> listBeans = menuListBean.getRows();
                                if (listBeans != null) {
                                    List<OptionMenuBean> menuBeanList = new ArrayList<>();
                                    for (DictListBean.DictBean dictBean : listBeans) {
                                        OptionMenuBean optionMenuBean = new OptionMenuBean();
                                        optionMenuBean.setCode(dictBean.getDictCode());
                                        optionMenuBean.setValue(dictBean.getDictValue());
                                        menuBeanList.add(optionMenuBean);
                                    }
                                    getView().onLoadTipsMenuDataSuccess(menuBeanList);
                                }
                                // Caches the whole DictListBean rather than the mapped menu, so
                                // the cache branch below can parse it back with the same class.
                                // This also runs when rows were null.
                                UserInfoPref.getInstance().putTodoListTips(
                                        GsonUtils.getInstance().getGson().toJson(menuListBeanBaseResult.getData()));
                            }
                        }

                        // On error the view gets no tips and nothing is cached, so the next call
                        // with an empty key retries the request.
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable ex) {

                        }
                    });
        } else {
            // Cache path: applies the same row-to-entry mapping as the network path and calls the
            // view synchronously, with no request.
            DictListBean menuListBean = GsonUtils.getInstance()
                    .getGson().fromJson(tipsJson, DictListBean.class);
            List<DictListBean.DictBean> listBeans = menuListBean.getRows();
            if (listBeans != null) {
                List<OptionMenuBean> menuBeanList = new ArrayList<>();
                for (DictListBean.DictBean dictBean : listBeans) {
                    OptionMenuBean optionMenuBean = new OptionMenuBean();
                    optionMenuBean.setCode(dictBean.getDictCode());
                    optionMenuBean.setValue(dictBean.getDictValue());
                    menuBeanList.add(optionMenuBean);
                }
                getView().onLoadTipsMenuDataSuccess(menuBeanList);
            }
        }
    }

    /**
     * Keyword tip lookup with a narrower fallback than loadTipsMenuData: only a request error
     * switches to recognition.
     */
    @Override
    public void loadTipsMenuDataNoRecog(Context context, String key) {
        if (tipsSubscribe != null && !tipsSubscribe.isUnsubscribed()) {
            tipsSubscribe.unsubscribe();
        }
        if (TextUtils.isEmpty(key)) {
            loadDictTips(context);
        } else {
            HashMap<String, Object> searchMap = new HashMap<>();
            searchMap.put("keyword", key);
            searchMap.put("lang", "zh_CN");
            // Replaces tipsSubscribe, which loadTipsMenuData also uses, so a call to either method
            // cancels the other's pending request.
            tipsSubscribe = HttpUtils.createRetrofit(context,
                    2, ScheduleAPIService.API.class)
                    .getTips(GsonUtils.createJsonRequestBody(searchMap))
                    .subscribe(new BaseSubscriber<BaseResult<DictListBean>>() {
                        @Override
                        public void onNext(BaseResult<DictListBean> menuListBeanBaseResult) {
                            // An unsuccessful or empty result has no else branch here, so the view
                            // is left unchanged.
                            if (menuListBeanBaseResult != null
                                    && menuListBeanBaseResult.isSuccessful()
                                    && menuListBeanBaseResult.isResultNoEmpty()) {
                                DictListBean menuListBean = menuListBeanBaseResult.getData();
                                List<DictListBean.DictBean> listBeans = menuListBean.getRows();
                                if (listBeans != null) {
                                    List<OptionMenuBean> menuBeanList = new ArrayList<>();
                                    for (DictListBean.DictBean dictBean : listBeans) {
                                        OptionMenuBean optionMenuBean = new OptionMenuBean();
                                        optionMenuBean.setCode(dictBean.getDictCode());
                                        optionMenuBean.setValue(dictBean.getDictValue());
                                        menuBeanList.add(optionMenuBean);
                                    }
                                    getView().onLoadTipsMenuDataSuccess(menuBeanList);
                                }
                            }
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable ex) {
                            loadInputSemanticRecog(context, key, false);
                        }
                    });
        }
    }

    /**
     * Builds the classify grid from the server list with nothing selected. Any error or empty
     * result switches to setDefaultScheduleTypeData with no selection.
     */
    @Override
    public void loadScheduleTypeData(final Context context) {
        ScheduleAPIService.API api = HttpUtils.createRetrofit(context,
                ScheduleAPIService.API.class);
        HashMap<String, Object> searchMap = new HashMap<>();
        searchMap.put("classifyVersion", "4");
        searchMap.put("matterClassifyVersion", "4");
        api.classifyList(GsonUtils.createJsonRequestBody(searchMap))
                .subscribe(new BaseSubscriber<BaseResult<ClassifyList>>() {
                    @Override
                    public void onNext(BaseResult<ClassifyList> menuListBeanBaseResult) {
                        if (menuListBeanBaseResult != null
                                && menuListBeanBaseResult.isSuccessful()
                                && menuListBeanBaseResult.isResultNoEmpty()) {
                            List<OptionMenuBean> typeMenuList = new ArrayList<>();
                            ClassifyList classifyList = menuListBeanBaseResult.getData();
                            List<ClassifyList.ListBean> list = classifyList.getList();
                            for (ClassifyList.ListBean listBean : list) {
                                OptionMenuBean optionMenuBean = new OptionMenuBean();
                                // The entry id carries the classify icon number; the trailing add
                                // entry gets id -1 and an image resource instead.
                                optionMenuBean.setCode(listBean.getClassifyId());
                                optionMenuBean.setValue(listBean.getClassifyName());
                                optionMenuBean.setId(listBean.getClassifyIcon());
                                optionMenuBean.setSelected(false);
                                typeMenuList.add(optionMenuBean);
                            }
                            // Appended after all classifies, so the add entry is the last
                            // non-blank entry; its code is empty.
                            OptionMenuBean optionMenuBean = new OptionMenuBean();
                            optionMenuBean.setCode("");
                            optionMenuBean.setValue(context.getString(R.string.matter_add));
                            optionMenuBean.setId(-1);
                            optionMenuBean.setImageRes(R.drawable.record_add_classify_add);
                            optionMenuBean.setSelected(false);
                            typeMenuList.add(optionMenuBean);
                            // Pads with blank entries up to the next multiple of 8. size() is
                            // re-read on each pass while i grows with it, so 6 entries gain 2 to
                            // reach 8, 9 entries gain 7 to reach 16, and 8 entries stay at 8.
                            for (int i = 0; i < (typeMenuList.size() % 8); i++) {
                                typeMenuList.add(new OptionMenuBean());
                            }
                            // The second argument is null in every call this class makes.
                            getView().onLoadScheduleTypeDataSuccess(typeMenuList, null);
                        } else {
                            setDefaultScheduleTypeData(null);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        setDefaultScheduleTypeData(null);
                    }
                });
    }

    /**
     * Built-in fallback list of five classify entries, in the JSON shape that
     * setDefaultScheduleTypeData parses into ClassifyList.ListBean. Only classifyId, classifyName
     * and classifyIcon are read from it here.
     */
    private static final String DEFAULT_TYPE_JSON = "[{\"classifyBgId\":\"20002\"," +
            "\"classifyColorId\":\"10055\",\"classifyIcon\":1002,\"classifyId\":\"5584463537939418040\"," +
            "\"classifyName\":\"工作\"," +
            "\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\"," +
            "\"appletName\":\"工作\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1002.jpg\"," +
            "\"id\":\"20002\",\"index\":\"20002_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\"," +
            "\"completeColor\":\"#A9D7FE\",\"defaultColor\":\"#4A8CF1\",\"id\":\"10055\"," +
            "\"index\":\"10055_49_3\",\"version\":\"3\"}},\"grade\":0},{\"classifyBgId\":\"20005\"," +
            "\"classifyColorId\":\"10011\",\"classifyIcon\":1005,\"classifyId\":\"5584463537939418041\"," +
            "\"classifyName\":\"学习\",\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\"," +
            "\"appletName\":\"学习\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1005.jpg\"," +
            "\"id\":\"20005\",\"index\":\"20005_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\"," +
            "\"completeColor\":\"#A4DFBD\",\"defaultColor\":\"#1BAF59\",\"id\":\"10011\",\"index\":\"10011_49_3\"," +
            "\"version\":\"3\"}},\"grade\":1},{\"classifyBgId\":\"20001\",\"classifyColorId\":\"10006\"," +
            "\"classifyIcon\":1001,\"classifyId\":\"5584463537939418042\",\"classifyName\":\"私事\"," +
            "\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\"," +
            "\"appletName\":\"私事\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1001.jpg\"," +
            "\"id\":\"20001\",\"index\":\"20001_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\"," +
            "\"completeColor\":\"#FCD2B3\",\"defaultColor\":\"#F78D3F\",\"id\":\"10006\",\"index\":\"10006_49_3\"," +
            "\"version\":\"3\"}},\"grade\":2},{\"classifyBgId\":\"20003\",\"classifyColorId\":\"10001\"," +
            "\"classifyIcon\":1003,\"classifyId\":\"5584463537939418043\",\"classifyName\":\"健康\"," +
            "\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\"," +
            "\"appletName\":\"健康\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1003.jpg\"," +
            "\"id\":\"20003\",\"index\":\"20003_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\"," +
            "\"completeColor\":\"#F5AFAF\",\"defaultColor\":\"#E63737\",\"id\":\"10001\",\"index\":\"10001_49_3\"," +
            "\"version\":\"3\"}},\"grade\":3},{\"classifyBgId\":\"20004\",\"classifyColorId\":\"10052\"," +
            "\"classifyIcon\":1004,\"classifyId\":\"5584463537939418044\",\"classifyName\":\"娱乐\"," +
            "\"classifyType\":1,\"defaulted\":false,\"extParams\":{\"background\":{\"appletId\":\"49\"," +
            "\"appletName\":\"娱乐\",\"bgImgUrl\":\"butler/skin/matter/version_3/banner_classify_lv1_1004.jpg\"," +
            "\"id\":\"20004\",\"index\":\"20004_49_3\",\"version\":\"3\"},\"color\":{\"appletId\":\"49\"," +
            "\"completeColor\":\"#DFB9ED\",\"defaultColor\":\"#AD50D0\",\"id\":\"10052\",\"index\":\"10052_49_3\"," +
            "\"version\":\"3\"}},\"grade\":4}]";

    /**
     * Offline classify grid. It reads the user's saved classify JSON, or DEFAULT_TYPE_JSON when
     * none is saved, and selects entries whose id equals classifyId ignoring case; a null or empty
     * classifyId selects nothing.
     */
    private void setDefaultScheduleTypeData(String classifyId){
        String typeJson = UserInfoPref.getInstance().getMineClassifyData();
        if(TextUtils.isEmpty(typeJson)){
            typeJson = DEFAULT_TYPE_JSON;
        }
        // The TypeToken keeps the List element type, which a plain List.class would lose to
        // erasure, leaving Gson unable to build ListBean objects.
        Type type = new TypeToken<List<ClassifyList.ListBean>>() {
        }.getType();
        List<ClassifyList.ListBean> list = GsonUtils.getInstance()
                .getGson().fromJson(typeJson, type);
        // A null or empty parsed list leaves the view without any classify callback.
        if(list != null && list.size() > 0){
            List<OptionMenuBean> typeMenuList = new ArrayList<>();
            for (ClassifyList.ListBean listBean : list) {
                OptionMenuBean optionMenuBean = new OptionMenuBean();
                optionMenuBean.setCode(listBean.getClassifyId());
                optionMenuBean.setValue(listBean.getClassifyName());
                optionMenuBean.setId(listBean.getClassifyIcon());
                if(!TextUtils.isEmpty(classifyId)){
                    if(classifyId.equalsIgnoreCase(listBean.getClassifyId())){
                        optionMenuBean.setSelected(true);
                    } else {
                        optionMenuBean.setSelected(false);
                    }
                } else {
                    optionMenuBean.setSelected(false);
                }
                typeMenuList.add(optionMenuBean);
            }
            OptionMenuBean optionMenuBean = new OptionMenuBean();
            optionMenuBean.setCode("");
            // BaseApplication supplies the string because this method receives no Context.
            optionMenuBean.setValue(BaseApplication.getStr(R.string.matter_add));
            optionMenuBean.setId(-1);
            optionMenuBean.setImageRes(R.drawable.record_add_classify_add);
            optionMenuBean.setSelected(false);
            typeMenuList.add(optionMenuBean);
            // Pads to the next multiple of 8, the same way as the server path.
            for (int i = 0; i < (typeMenuList.size() % 8); i++) {
                typeMenuList.add(new OptionMenuBean());
            }
            getView().onLoadScheduleTypeDataSuccess(typeMenuList, null);
        }
    }

    /**
     * Server classify grid with classifyId preselected. classifyId must be non-null, because
     * equalsIgnoreCase is called on it for each classify. Errors and empty results pass classifyId
     * to the fallback so the selection is kept.
     */
    @Override
    public void loadScheduleTypeData(final Context context, final String classifyId) {
        ScheduleAPIService.API api = HttpUtils.createRetrofit(context,
                ScheduleAPIService.API.class);
        HashMap<String, Object> searchMap = new HashMap<>();
        searchMap.put("classifyVersion", "4");
        searchMap.put("matterClassifyVersion", "4");
        api.classifyList(GsonUtils.createJsonRequestBody(searchMap))
                .subscribe(new BaseSubscriber<BaseResult<ClassifyList>>() {
                    @Override
                    public void onNext(BaseResult<ClassifyList> menuListBeanBaseResult) {
                        if (menuListBeanBaseResult != null
                                && menuListBeanBaseResult.isSuccessful()
                                && menuListBeanBaseResult.isResultNoEmpty()) {
                            List<OptionMenuBean> typeMenuList = new ArrayList<>();
                            ClassifyList classifyList = menuListBeanBaseResult.getData();
                            List<ClassifyList.ListBean> list = classifyList.getList();
                            for (ClassifyList.ListBean listBean : list) {
                                OptionMenuBean optionMenuBean = new OptionMenuBean();
                                optionMenuBean.setCode(listBean.getClassifyId());
                                optionMenuBean.setValue(listBean.getClassifyName());
                                optionMenuBean.setId(listBean.getClassifyIcon());
                                // Matching ignores case, so an id of "ABC" selects a classify with
                                // id "abc"; if several classifies share the id, all of them are
                                // selected.
                                if (classifyId.equalsIgnoreCase(listBean.getClassifyId())) {
                                    optionMenuBean.setSelected(true);
                                } else {
                                    optionMenuBean.setSelected(false);
                                }
                                typeMenuList.add(optionMenuBean);
                            }
                            // A classifyId of "0" also selects the first server classify, on top
                            // of any id match, when the list has at least one classify.
                            if ("0".equals(classifyId) && !typeMenuList.isEmpty()) {
                                typeMenuList.get(0).setSelected(true);
                            }
                            OptionMenuBean optionMenuBean = new OptionMenuBean();
                            optionMenuBean.setCode("");
                            optionMenuBean.setValue(BaseApplication.getStr(R.string.matter_add));
                            optionMenuBean.setId(-1);
                            optionMenuBean.setImageRes(R.drawable.record_add_classify_add);
                            optionMenuBean.setSelected(false);
                            typeMenuList.add(optionMenuBean);
                            for (int i = 0; i < (typeMenuList.size() % 8); i++) {
                                typeMenuList.add(new OptionMenuBean());
                            }
                            getView().onLoadScheduleTypeDataSuccess(typeMenuList, null);
                        } else {
                            // The fallback keeps matching by classifyId but does not apply the "0"
                            // rule above.
                            setDefaultScheduleTypeData(classifyId);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable ex) {
                        setDefaultScheduleTypeData(classifyId);
                    }
                });
    }

    /**
     * Builds the importance picker from ScheduleUtils' id list, labels each entry through
     * getImportantStrByCode, and reports which entry is the default.
     */
    @Override
    public void loadImportantLevelData(Context context, String level) {
        Integer[] importantids = ScheduleUtils.getImportantidsNew();
        List<OptionMenuBean> importantLevelMenuList = new ArrayList<>();
        OptionMenuBean defaultImportant = null;
        // Each id's label text is used as both the value and the remark.
        for (int importantId : importantids) {
            OptionMenuBean optionMenuBean = new OptionMenuBean();
            optionMenuBean.setCode(String.valueOf(importantId));
            optionMenuBean.setValue(ScheduleUtils.getImportantStrByCode(optionMenuBean.getCode()));
            optionMenuBean.setRemark(ScheduleUtils.getImportantStrByCode(optionMenuBean.getCode()));
            // level is parsed and compared with each id. With level "2", the entry with code "2"
            // is selected and becomes the default; if several ids match, the last one wins.
            if (!TextUtils.isEmpty(level) && importantId == StringUtils.parseInt(level)) {
                optionMenuBean.setSelected(true);
                defaultImportant = optionMenuBean;
            } else {
                optionMenuBean.setSelected(false);
            }
            importantLevelMenuList.add(optionMenuBean);
        }
        // Only a null level falls back to the first entry, and that entry is marked checked rather
        // than selected. An empty-string level leaves no default.
        if (level == null && importantLevelMenuList.size() > 0) {
            defaultImportant = importantLevelMenuList.get(0);
            importantLevelMenuList.get(0).setChecked(true);
        }
        // defaultImportant is null when level is empty, or when it is non-null and matches no id.
        getView().onLoadImportantLevelDataSuccess(importantLevelMenuList, defaultImportant);
    }

    /**
     * Runs V8Util.runSemanticRecog on the input and passes its JSON and the add flag to the view.
     * The tip loaders use it as their fallback with add set to false.
     */
    @Override
    public void loadInputSemanticRecog(final Context context, final String input, final boolean add) {
        // Cancels an unfinished recognition so that only the newest input's result reaches the
        // view.
        if (inputSemanticSubscription != null && !inputSemanticSubscription.isUnsubscribed()) {
            inputSemanticSubscription.unsubscribe();
        }
        inputSemanticSubscription = Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        // The recognition work runs inside this subscribe callback, on the thread
                        // chosen by subscribeOn below.
                        String resultJson = V8Util.runSemanticRecog(context, input);
                        LogUtil.Log.i("HandWrite", "resultJson : " + resultJson);
                        subscriber.onNext(resultJson);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SouceSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors are only logged; the view is not told that recognition failed.
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(String json) {
                        // The view may be detached by the time the result arrives, so it is
                        // checked before use.
                        if (getView() != null) {
                            getView().onLoadInputSemanticRecogSuccess(json, add);
                        }
                    }
                });
    }

    /**
     * Works like the three-argument overload but also passes classifyId to the recognizer. Because
     * both overloads share inputSemanticSubscription, starting either one cancels the other's
     * pending run.
     */
    @Override
    public void loadInputSemanticRecog(final Context context, final String input, final String classifyId, final boolean add) {
        if (inputSemanticSubscription != null && !inputSemanticSubscription.isUnsubscribed()) {
            inputSemanticSubscription.unsubscribe();
        }
        inputSemanticSubscription = Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        String resultJson = V8Util.runSemanticRecog(context, input, classifyId);
                        LogUtil.Log.i("HandWrite", "resultJson : " + resultJson);
                        subscriber.onNext(resultJson);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SouceSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(String json) {
                        // The same null check as the other overload, since the view may have
                        // detached before the result arrives.
                        if (getView() != null) {
                            getView().onLoadInputSemanticRecogSuccess(json, add);
                        }
                    }
                });
    }
}
