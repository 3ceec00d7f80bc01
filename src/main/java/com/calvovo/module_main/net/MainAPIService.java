/*
 * Declares Retrofit HTTP endpoints and binds them to a host through BaseAPIService. MainAPIService
 * gives its base type the host string from HttpConfig.IP and the class of the nested API
 * interface. Each API method describes one call and returns a NetObservable wrapping a BaseResult,
 * with the payload type chosen per endpoint. Most endpoints are JSON POSTs that take a RequestBody
 * the caller has already built; several take no arguments, and Retrofit then posts an empty body.
 * Paths start with a slash, so Retrofit resolves each one against the root of the host and drops
 * any path part of the base URL; a method given a full URL ignores the host.
 */
package com.calvovo.module_main.net;

import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.lib_qccommon.model.AppwidgetThemesBean;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.lib_qccommon.model.BugetHotBean;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.ClockDataShow;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.CommonToDoBean;
import com.calvovo.lib_qccommon.model.Dailysoup;
import com.calvovo.lib_qccommon.model.DictListBean;
import com.calvovo.lib_qccommon.model.FirstGuideResultBean;
import com.calvovo.lib_qccommon.model.FoucesFinish;
import com.calvovo.lib_qccommon.model.ImportantDayBean;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.model.MenstruationConfigBean;
import com.calvovo.lib_qccommon.model.MyApplicationItemBean;
import com.calvovo.lib_qccommon.model.SystemConfig;
import com.calvovo.lib_qccommon.model.TodoClassifyId;
import com.calvovo.lib_qccommon.model.drinkwater.DrinkWaterConfigBean;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseAPIService;
import com.calvovo.module_main.bean.AppManagementBean;
import com.calvovo.module_main.bean.AuntBean;
import com.calvovo.module_main.bean.DiscoverAddBean;
import com.calvovo.module_main.bean.OperationalActivitiesBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The type argument and the value returned by getAPI must name the same interface; the Class<API>
 * return type lets the compiler enforce this.
 */
public class MainAPIService extends BaseAPIService<MainAPIService.API> {


    @Override
    public String getHost() {
        // Reads HttpConfig.IP each time it is called; this class keeps no copy of the host of its
        // own.
        return HttpConfig.IP;
    }

    @Override
    public Class<API> getAPI() {
        // Returns the class literal of the nested interface that declares every endpoint below.
        return API.class;
    }

    public interface API {
        /**
         * Points at the loopback address, with the port taken from CXXOperateHelper.getHttpPort().
         * Because the value comes from a method call, it is not a compile-time constant: the call
         * runs once, when the interface is initialized on first access to this field.
         */
        String baseUrl = "http://127.0.0.1:" + CXXOperateHelper.getHttpPort();

        /**
         * Takes no parameters, so the POST carries an empty body and only the declared header.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/v1/activities/get")
        NetObservable<BaseResult<OperationalActivitiesBean>> getActivities();

        /**
         * 加载自定义配置
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/custom/get/")
        NetObservable<BaseResult<Map<String, String>>> loadCustomGet(@Body RequestBody jsonObject);

        /**
         * 加载自定义配置
         */
        @POST("/service/aggregation/custom/v1_4/list")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<Map<String, String>>> loadCustomList(@Body RequestBody jsonObject);

        /**
         * 上报极光推送注册信息
         */
        @POST("/base/thirdparty/insert/jg/register")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> jpushRegisterStatics(@Body RequestBody jsonObject);

        /**
         * Forwards the caller's JSON body unchanged and expects a FirstGuideResultBean payload;
         * which fields go in is decided entirely by the caller.
         */
        @POST("/service/aggregation/user/guidance")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<FirstGuideResultBean>> submitInterested(@Body RequestBody jsonObject);


        /**
         * 获取用户分类
         */
        @POST("/service/aggregation/todo/classify/v3/list")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<ClassifyList>> getUserClassfied(@Body RequestBody jsonObject);

        /**
         * 获取用户分类
         */
        @POST("/base/sys/multi-classify")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<TodoClassifyId.ClassifyList>> getClassfied(@Body RequestBody jsonObject);

        /**
         * 获取用户分类颜色
         */
        @POST("/base/sys/classify-info")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<TodoClassifyId.ClassifyList>> getClassifyColorAndIconInfo(@Body RequestBody requestBodyJson);

        /**
         * 获取用户不同的小程序
         */
        @POST("/service/applet/v2/butler/getAllMyApplet")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>>> getAllMyApplet(@Body RequestBody requestBodyJson);

        /**
         * 获取用户不同的小程序
         */
        @POST("/service/applet/v1/butler/getAllMyApplet")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>>> getAllMyAppletOld(@Body RequestBody requestBodyJson);

        /**
         * 模拟数据获取用户不同的小程序
         */
        @GET("http://images.sample-assets.example/example/V5/myApplet")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>>> getDemoAllMyApplet();


        /**
         * 发现新增
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/myTab/discover/add")
        NetObservable<BaseResult<DiscoverAddBean>> discoverAdd(@Body RequestBody requestBodyJson);

        /**
         * 状态同步
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/viewDisplay/modifySwitch")
        NetObservable<BaseResult> modifySwitch(@Body RequestBody requestBodyJson);

        /**
         * 论文日记月份管理
         */
        @POST("/base/manage/v1/viewDisplay/list")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>>> weekMonthManager(@Body RequestBody requestBodyJson);

        /**
         * Same request and result shape as weekMonthManager but on the v2 list path; callers pick
         * the version by choosing the method, not by an argument.
         */
        @POST("/base/manage/v2/viewDisplay/list")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>>> viewDisplay(@Body RequestBody requestBodyJson);

        /**
         * 提交任务排序
         */
        @POST("/base/plan/schedule/taskSortProcess")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> taskSortProcess();

        /**
         * 获取引导界面
         */
        @POST("/service/aggregation/user/guidancelist")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<CommonToDoBean>> getGuideList(@Body RequestBody jsonObject);

        /**
         * 获取一言信息
         */
        @POST("/service/user/everyday_motto_templateListHomePage")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BaseResultList<Dailysoup.DailySoupData>>> templateListHomePage();

        /**
         * 删除每日一言
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/everyday_motto/delete")
        NetObservable<BaseResult> loadDeleteeveryday(@Body RequestBody jsonObject);

        /**
         * 添加每日一言
         */
        @POST("/base/user/everyday_motto/insert")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<Dailysoup.DailySoupData>> loadEverydayAdd(@Body RequestBody jsonObject);


        /**
         * Takes no arguments, so nothing in the call itself identifies the user. It returns
         * LoginMessage, the same payload type as oneclickLogin and token2AccessCredential, so one
         * handler can process all three.
         */
        @POST("/base/user/getUserInfo")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<LoginMessage>> getUserinfo();

        /**
         * No body is sent; the result is a MenstruationConfigBean.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/aunt/config_info")
        NetObservable<BaseResult<MenstruationConfigBean>> getMenstruationConfig();

        /**
         * 获取经期下一次开始时间与经期长度
         */
        @POST("/base/aunt/nextAuntVoBegin")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<AuntBean>> nextAuntVoBegin();

        /**
         * 获取一键登录信息
         */
        @POST("/base/user/v2/oneclickLogin")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<LoginMessage>> oneclickLogin(@Body RequestBody jsonObject);

        /**
         * 使用用户活动接口
         */
        @POST("/base/log/data/activite")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> uploadUserActivites(@Body RequestBody jsonObject);

        /**
         * The path has no parameter, so the applet id the name refers to must travel inside the
         * caller's JSON body; the payload is a list wrapped in CommonBeanWarpper.
         */
        @POST("/service/applet/importantDay/v2/listImportantDayHomeByAppletId")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<CommonBeanWarpper<List<ImportantDayBean>>>> listImportantDayHomeByAppletId(@Body RequestBody jsonObject);

        /**
         * 得到专注完成结果
         */
        @POST("/base/focus/v2/add")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<FoucesFinish>> focusAdd(@Body RequestBody jsonObject);

        /**
         * 获取用户字典配置信息
         */
        @POST("/base/sys/dict")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<DictListBean>> getDictList(@Body RequestBody requestBody);

        /**
         * 获取 app-config
         */
        @POST("/base/sys/app-config")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<SystemConfig>> loadAppconfig(@Body RequestBody requestBody);

        /**
         * Posts to the update path of the same v2 focus version as focusAdd and returns the same
         * FoucesFinish type, so both results can share one handler.
         */
        @POST("/base/focus/v2/update")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<FoucesFinish>> focusAginAdd(@Body RequestBody jsonObject);

        /**
         * 喝水配置信息V2
         */
        @POST("/service/applet/water/v2/config/getWaterConfigOutput")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<DrinkWaterConfigBean>> getWaterConfigV2(@Body RequestBody jsonObject);

        /**
         * 批量添加习惯
         */
        @POST("/future/record/habit/v1/batchAddHabitByTemplateId")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> batchAddHabitByTemplateId(@Body RequestBody requestBody);

        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/token2AccessCredential")
        NetObservable<BaseResult<LoginMessage>> token2AccessCredential(@Body RequestBody jsonObject);

        /**
         * Takes no arguments and posts an empty body; the payload is a BugetHotBean.
         */
        @POST("/base/diet/v1/budgetHot")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<BugetHotBean>> budgetHot();

        /**
         * The payload maps string keys to item lists, so one response carries several groups;
         * looking up a key that is absent yields null from the Map, not an empty list.
         */
        @POST("/base/manage/v2/fastApplet/queryAll")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<Map<String, List<MyApplicationItemBean>>>> fastAppletAll(@Body RequestBody jsonObject);

        /**
         * 更新用户小程序<br/>
         * 添加或删除小程序接口
         */
        @POST("/base/manage/v2/fastApplet/appletManage")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> fastAppletappletManage(@Body RequestBody jsonObject);

        /**
         * Returns a raw BaseResult, so callers can only check the outcome, not read typed data.
         */
        @POST("/base/manage/v1/applet/subscribe")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> subscribe(@Body RequestBody requestBody);


        /**
         * 账本和卡片一起加入账本
         */
        @POST("/base/book/v2/own/batchAddBookBySystemBookId")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> batchAddBookBySystemBookId(@Body RequestBody requestBody);

        /**
         * Shares the v1 activities path prefix with getActivities; this call posts a log entry and
         * gets back no typed payload.
         */
        @POST("/base/user/v1/activities/log/add")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> addActivitiesLog(@Body RequestBody requestBody);

        /**
         * 功能开启与关闭
         */
        @POST("/base/manage/v1/applet/queryAppletWithState")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<CommonBeanWarpper<List<AppManagementBean>>>> queryAppletWithState(@Body RequestBody requestBody);

        /**
         * 更新功能开启排序
         */
        @POST("/base/manage/v1/applet/sort")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> sort(@Body RequestBody requestBody);

        /**
         * 管理小程序排序
         */
        @POST("/base/manage/v1/fastApplet/appletSortAndSubscribe")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult> appletSortAndSubscribe(@Body RequestBody requestBody);


        /**
         * One path serves both adding and updating, so there are no separate create and edit
         * methods; the reply is a ClockDataShow.
         */
        @POST("/base/clock/v2/add_or_update_clock_sleep")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<ClockDataShow>> addOrUpdateClockSleep(@Body RequestBody requestBody);

        /**
         * Differs from addOrUpdateClockSleep only in its path; the request and result types are
         * the same.
         */
        @POST("/base/clock/v2/add_or_update_clock_wakeup")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<ClockDataShow>> addOrUpdateClockWakeup(@Body RequestBody requestBody);


        /**
         * 查看皮肤主题
         */
        @POST("/base/sys/getThemes")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<AppwidgetThemesBean>> getThemes(@Body RequestBody requestBody);

    }
}
