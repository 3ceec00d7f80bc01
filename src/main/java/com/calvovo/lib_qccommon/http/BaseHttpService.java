/*
 * Declares the app's server endpoints for Retrofit. The nested API interface gives each Java
 * method an HTTP verb, a path, a fixed content-type header and a typed reply. The outer class
 * gives its BaseAPIService parent the host and that interface. Callers build the payload
 * themselves, mostly as an okhttp3 RequestBody, and get back a NetObservable wrapping BaseResult;
 * its type argument only steers how the reply is parsed. So the same path can back several methods
 * that differ only in result type: the pay-order create path serves createAliOrder and
 * createWeixinOrder, and /service/user/createPayOrder serves three variants.
 */
package com.calvovo.lib_qccommon.http;

import com.calvovo.lib_qccommon.model.AlarmClockBean;
import com.calvovo.lib_qccommon.model.AppGuideBean;
import com.calvovo.lib_qccommon.model.AppLetList;
import com.calvovo.lib_qccommon.model.BankBean;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.lib_qccommon.model.BillAccountBookBean;
import com.calvovo.lib_qccommon.model.BillBankList;
import com.calvovo.lib_qccommon.model.BillMonthlyBeanV2;
import com.calvovo.lib_qccommon.model.BillWalletBean;
import com.calvovo.lib_qccommon.model.BillWalletList;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.FastProgramBean;
import com.calvovo.lib_qccommon.model.FestivalReq;
import com.calvovo.lib_qccommon.model.HealthStatus;
import com.calvovo.lib_qccommon.model.HomeTargetList;
import com.calvovo.lib_qccommon.model.ImportantDayBean;
import com.calvovo.lib_qccommon.model.LittleProgramAheadBean;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.model.MusicBean;
import com.calvovo.lib_qccommon.model.NeedGuide;
import com.calvovo.lib_qccommon.model.PreviewProgramBean;
import com.calvovo.lib_qccommon.model.SkinThemeLibsBean;
import com.calvovo.lib_qccommon.model.SystemAiBean;
import com.calvovo.lib_qccommon.model.SystemNameplateBean;
import com.calvovo.lib_qccommon.model.TableBean;
import com.calvovo.lib_qccommon.model.TargetDetail;
import com.calvovo.lib_qccommon.model.UserVipInfo;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.model.habit.FinishRemarkBean;
import com.calvovo.lib_qccommon.model.mytarget.TargetFinishDetailBean;
import com.calvovo.lib_qccommon.model.pay.AliPayServerBean;
import com.calvovo.lib_qccommon.model.pay.GooglePlayServerBean;
import com.calvovo.lib_qccommon.model.pay.WeixinPayServerBean;
import com.calvovo.lib_qccommon.model.schedule.RecordGuideRespond;
import com.calvovo.lib_qccommon.skin.SkinColorPhotoNetBean;
import com.calvovo.lib_qccommon.skin.SkinLibBean;
import com.calvovo.lib_qccommon.skin.SkinNetBean;
import com.calvovo.lib_qccommon.xiaoxu.bean.AIAppletHistoryBean;
import com.calvovo.lib_qccommon.xiaoxu.bean.CommandHelperBean;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseAPIService;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.necer.ncalendar.model.festival.FestivalBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Its generic argument ties the BaseAPIService parent to the nested API interface, and the two
 * overrides below are the only hooks it fills in. It holds no fields and adds no request logic. A
 * new endpoint therefore goes into API as a new annotated method, not into this class. Behaviour
 * shared by all calls, such as timeouts, interceptors, converters or threading, is not set
 * anywhere in this class, so editing it cannot change that behaviour.
 */
public class BaseHttpService extends BaseAPIService<BaseHttpService.API> {
    /**
     * Supplies the host for every endpoint declared in API. Each relative path in the annotations,
     * such as /base/bill/v2/wallet_list, means something only once joined to this value. Pointing
     * the app at another server means changing what this returns. The one exception is
     * queryDemoSimpleProgramList: Retrofit uses a full URL in a method annotation as given, so
     * that request ignores the host.
     */
    @Override
    public String getHost() {
        return HttpConfig.IP;
    }

    /**
     * Tells the parent which interface to build endpoints from. The class's generic argument and
     * this return value both name API, so the two stay in step. Moving endpoints into another
     * interface means changing both the extends clause and this method together; otherwise the
     * signature no longer compiles.
     */
    @Override
    public Class<API> getAPI() {
        // Retrofit accepts only interfaces here. By default it checks each method's annotations on
        // that method's first call, not when the class object is handed over. A method with two
        // HTTP verbs, a @Body on a form-encoded call, or a return type that no registered call
        // adapter turns into NetObservable fails only when that endpoint is first used. A typed
        // @Body such as FestivalReq, and every BaseResult reply, also needs a matching registered
        // converter.
        return API.class;
    }

    public interface API {

        /**
         * 获取基础信息
         */
        @FormUrlEncoded
        @Headers("content-type:application/x-www-form-urlencoded;charset=UTF-8")
        @POST("/api/livelihood")
        NetObservable<BaseResult> baseLoadInfo(@FieldMap Map<String, String> params);

        /**
         * QQ登录
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/v2/qqLogin")
        NetObservable<BaseResult<LoginMessage>> loadqqLoginSG(@Body RequestBody requestBody);

        /**
         * 微信登录
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/v2/wxLogin")
        NetObservable<BaseResult<LoginMessage>> loadwxLoginSG(@Body RequestBody requestBody);

        /*
         * 获取会员详情
         * /base/user/member/center
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/member/center")
        NetObservable<BaseResult<VipCenter>> memberCenter(@Body RequestBody requestBody);

        /*
         * 获取会员特权
         * /base/user/member/prerogative
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/member/prerogative")
        NetObservable<BaseResult<VipCenter>> prerogative(@Body RequestBody requestBody);

        /*
         * 获取银行列表
         * /base/loan/bank_list
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/loan/bank_list")
        NetObservable<BaseResult<BankBean.BankList>> loadbankList();

        /**
         * 获取默认记账账本
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/bill/v2/get_account_book_current")
        NetObservable<BaseResult<BillAccountBookBean>> getAccountBookCurrent(@Body RequestBody requestBody);

        /**
         * 添加钱包
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/bill/v2/wallet_add")
        NetObservable<BaseResult<BillWalletBean>> walletAdd(@Body RequestBody requestBody);

        /**
         * 获取当前主钱包
         *
         * @param
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/bill/get_wallet_current")
        NetObservable<BaseResult<BillWalletBean>> getWalletCurrent();


        /**
         * 更新当前默认账本
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/bill/updateAccountBookCurrent")
        NetObservable<BaseResult> updateAccountBookCurrent(@Body RequestBody requestBody);

        /**
         * 更新默认钱包
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/bill/v2/wallet_update")
        NetObservable<BaseResult<BillWalletBean>> walletUpdate(@Body RequestBody requestBody);

        /**
         * 钱包列表
         *
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/bill/v2/wallet_list")
        NetObservable<BaseResult<BillWalletList>> walletList();

        // 个人标签获取
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/work/v1/table/query")
        NetObservable<BaseResult<BaseResultList<TableBean>>> tableQuery();

        /**
         * 保存用户个人标签信息
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/custom/update/")
        NetObservable<BaseResult> update(@Body RequestBody requestBody);

        /**
         * 自己钱包账户
         *
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/bill/account_bank_list")
        NetObservable<BaseResult<BillBankList>> accountBankList();

/**********************************************首页－数据搜集****************************************************************/

        // 添加记录内容
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/summary/v2/addPlainText")
        NetObservable<BaseResult> addPlainText(@Body RequestBody requestBody);

        /**
         * 更新天气信息
         *
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/weather/v1/weatherPosition")
        NetObservable<BaseResult> weatherPosition(@Body RequestBody requestBody);


        /**
         * 获取目标首页
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/goal/v3/homepage")
        NetObservable<BaseResult<HomeTargetList>> homepage(@Body RequestBody requestBody);

        /**
         * 获取调研信息界面
         *
         * @param
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/v1/getInitUserDataTemplate")
        NetObservable<BaseResult<RecordGuideRespond>> getInitUserDataTemplate();

        /**
         * 初始化记录
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/v1/init")
        NetObservable<BaseResult> initRecord(@Body RequestBody requestBody);

        /**
         * 更新是否显示完成线
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/updateIsFinishLine")
        NetObservable<BaseResult> updateIsFinishLine(@Body RequestBody requestBody);

        /**
         * 更新是否显示任务
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/updateIsShowTask")
        NetObservable<BaseResult> updateIsShowTask(@Body RequestBody requestBody);

        /**
         * 获取节气信息，并展示在首页公历中
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/festival/getCalendar")
        NetObservable<BaseResult<FestivalBean>> getFestivalCalendar(@Body FestivalReq requestBody);

        /**
         * 查询限时目标详情
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/goal/v3/detail")
        NetObservable<BaseResult<TargetDetail>> historyGoalDetail(@Body RequestBody requestBody);

        /**
         * 添加或修改目标完成情况
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/goal/v3/addOrUpdateFinish")
        NetObservable<BaseResult<TargetFinishDetailBean>> addOrUpdateFinish(@Body RequestBody requestBody);

        /**
         * 查询目标完成信息
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/goal/v3/finishInfo")
        NetObservable<BaseResult<TargetFinishDetailBean>> finishInfo(@Body RequestBody requestBody);

        /**
         * 获取本地提醒时间
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/appRemind/getAppletRemindConfig")
        NetObservable<BaseResult<LittleProgramAheadBean>> getAppletRemindConfig(@Body RequestBody requestBody);


/**************************************************资源铃声管理*****************************************************************/

        /**
         * 获取提醒的随机铃声
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/ring/getProgramRing")
        NetObservable<BaseResult<MusicBean>> getProgramRing(@Body RequestBody requestBody);

        /**
         * 设置应用铃声
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/ring/setProgramRing")
        NetObservable<BaseResult> setProgramRing(@Body RequestBody requestBody);

        /**
         * 获取所有铃声信息
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/ring/getAllRings")
        NetObservable<BaseResult<Map<String, List<MusicBean>>>> getAllRings(@Body RequestBody requestBody);

        /**
         * 获取闹钟铃声列表
         *
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/clock/wakeup_music")
        NetObservable<BaseResult<FoucesRingBean.AlarmClockList>> wakeupMusic();

        /**
         * 获取作息铃声列表
         *
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/clock/sleep_music")
        NetObservable<BaseResult<FoucesRingBean.AlarmClockList>> sleepMusic();

        /**
         * 获取闹钟数据字段
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/clock/v2/clockNormalDetail")
        NetObservable<BaseResult<AlarmClockBean>> clockNormalDetail(@Body RequestBody requestBody);


/**************************************************简单程序**************************************************************/

        /**
         * 获取简单程序的展示信息
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/fastApplet/query")
        NetObservable<BaseResult<Map<String, List<FastProgramBean>>>> querySimpleProgramList(@Body RequestBody requestBody);

        /**
         * The only GET and the only absolute URL in the interface. Retrofit sends it to that full
         * address whatever the host is, so it bypasses getHost. Its result type is the same Map of
         * lists of FastProgramBean that querySimpleProgramList returns, so the two can feed the
         * same handling code. A GET has no body, so the Content-Type entry is sent only as a plain
         * request header.
         */
        @GET("http://images.cdn.example/example/V5/fast")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<Map<String, List<FastProgramBean>>>> queryDemoSimpleProgramList();

        /**
         * 获取简单程序的状态
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/fastApplet/getFastAppletState")
        NetObservable<BaseResult<AppLetList>> getFastAppletState(@Body RequestBody requestBody);

        /**
         * 更改简单程序的标签管理信息
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v2/fastApplet/appletManage")
        NetObservable<BaseResult> fastAppletAppletManage(@Body RequestBody requestBody);

        /**
         * 获取app展示
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/applet/preview")
        NetObservable<BaseResult<Map<String, List<PreviewProgramBean>>>> previewProgram(@Body RequestBody requestBody);


/**************************************************教程引入----引导******************************************************************/

        /**
         * 查询指定应用的引导状态
         *
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/guide/getGuide")
        NetObservable<BaseResult<AppGuideBean>> queryGuideState(@Body RequestBody requestBody);

        /**
         * 查询全部应用的引导状态
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/guide/getGuides")
        NetObservable<BaseResult<CommonBeanWarpper<List<AppGuideBean>>>> queryAllGuideState(@Body RequestBody requestBody);

        /**
         * 指定应用，指定引导的状态改变
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/guide/updateGuide")
        NetObservable<BaseResult> updateGuideState(@Body RequestBody requestBody);

        /**
         * 获取引导信息
         *
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/v1/guide/guideInfo")
        NetObservable<BaseResult<NeedGuide>> guideInfo();

        /**
         * 获取未完成日程数量
         *
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("localServer/unfinishSchedule")
        NetObservable<BaseResult<Map<String, Object>>> getUnFinishCount();

        /**
         * 更改简单程序的已读未读状态
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/applet/readed")
        NetObservable<BaseResult> readed(@Body RequestBody requestBody);

        /**
         * 更改简单程序的引导标识
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/applet/finishAppletGuide")
        NetObservable<BaseResult> finishAppletGuide(@Body RequestBody requestBody);

        /**
         * 简单程序点击数统计
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/applet/clickApplet")
        NetObservable<BaseResult> clickApplet(@Body RequestBody requestBody);

        /**
         * 简单程序单条点击数统计
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/applet/clickAppletOneByOne")
        NetObservable<BaseResult> clickAppletOneByOne(@Body RequestBody requestBody);

        /**
         * 简单程序订阅量统计
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/applet/subscribeIncrement")
        NetObservable<BaseResult> subscribeIncrement(@Body RequestBody requestBody);

        /**
         * 简单程序更改取消置顶
         *
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/applet/toped")
        NetObservable<BaseResult> toped(@Body RequestBody requestBody);

        /**
         * 取消订阅
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/applet/unsubscribe")
        NetObservable<BaseResult> unsubscribe(@Body RequestBody requestBody);

        /**
         * 设置提醒时间
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/v1/butler/config/setAppletRemindTime")
        NetObservable<BaseResult> setAppletRemindTime(@Body RequestBody requestBody);

        /**
         * 设置提醒天数
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/appRemind/setAppletRemindDay")
        NetObservable<BaseResult> setAppletRemindDay(@Body RequestBody requestBody);

        /**
         * 查询提醒信息
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/appRemind/queryAppletRemind")
        NetObservable<BaseResult<AppLetList>> queryAppletRemind(@Body RequestBody requestBody);

        /**
         * 设置提醒开关
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/appRemind/setAppletRemind")
        NetObservable<BaseResult> setAppletRemind(@Body RequestBody requestBody);

        /**
         * 重置vip等级
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/user/vip/resetVipConfig")
        NetObservable<BaseResult> resetVipConfig();

        /**
         * 修改显示开关
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/viewDisplay/modifySwitch")
        NetObservable<BaseResult> modifySwitch(@Body RequestBody requestBody);

        /**
         * 设置稍后提醒
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/dress/v1/setRemind")
        NetObservable<BaseResult> setRemind(@Body RequestBody requestBody);

        /**
         * 当前状态
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/dress/v1/getDressRemind")
        NetObservable<BaseResult<Map<String, Object>>> getDressRemind();

        /**
         * 健康状态
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/localServer/displayHealthStatus")
        NetObservable<BaseResult<HealthStatus>> displayHealthStatus(@Body RequestBody requestBody);


        /**
         * 提醒
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/localServer/displayStatus")
        NetObservable<BaseResult<Map<String, String>>> displayStatus(@Body RequestBody requestBody);

        /**
         * Sends the caller's RequestBody to the user-info update path and returns a bare
         * BaseResult, so success is read only from the wrapper. The body's fields are whatever the
         * caller serialised; this declaration puts no shape on them. If a caller later needs the
         * updated user back, the declared type has to gain a type argument before the converter
         * will parse it.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/user/updateUserInfo")
        NetObservable<BaseResult> updateUserInfo(@Body RequestBody requestBody);

        /**
         * 获取首页重要日列表
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/importantDay/v2/listImportantDayHomeByAppletId")
        NetObservable<BaseResult<CommonBeanWarpper<List<ImportantDayBean>>>> listImportantDayHomeByAppletId(@Body RequestBody requestBody);

        /**
         * Takes no parameters, so the POST goes out with an empty body and the server must
         * identify the user by other means, such as headers added outside this interface. The
         * reply is parsed into UserVipInfo. The same reply cannot be read through a different bean
         * without a separate method, because the result type here alone decides the parse.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/vip/getUserVip")
        NetObservable<BaseResult<UserVipInfo>> getUserVip();

        /**
         * 创建支付宝订单
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/pay/v1/order/pay/create")
        NetObservable<BaseResult<AliPayServerBean>> createAliOrder(@Body RequestBody requestBody);

        /**
         * 更改当前目标完成留言
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/habit/v1/updateFinishRemark")
        NetObservable<BaseResult> updateFinishRemark(@Body RequestBody requestBody);

        /**
         * 获取当前目标完成留言信息
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/habit/v1/finishRemarkInfo")
        NetObservable<BaseResult<FinishRemarkBean>> finishRemarkInfo(@Body RequestBody requestBody);

        /**
         * 更改当前目标结束时间
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/habit/v1/updateFinishTime")
        NetObservable<BaseResult> updateFinishTime(@Body RequestBody requestBody);

        /**
         * 更新作息显示状态
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/work_rest_schedule_config/updateDisplayStatus")
        NetObservable<BaseResult> updateDisplayStatus(@Body RequestBody requestBody);

        /**
         * 上报皮肤图片
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/skin/addSystemSkinImg")
        NetObservable<BaseResult> addSystemSkinImg(@Body RequestBody requestBody);

        /**
         * 应用指引
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/v1/butler/isNeedAppletGuide")
        NetObservable<BaseResult<Map<String, Object>>> isNeedAppletGuide(@Body RequestBody requestBody);


        /**
         * 按月获取记账账单信息
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/search_bookkeeping_bill_by_monthV3")
        NetObservable<BaseResult<BillMonthlyBeanV2>> searchBookkeepingBillByMonthV2(@Body RequestBody requestBody);


        /**
         * 首次进入应用
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/applet/firstEnter")
        NetObservable<BaseResult> appletFirstEnter(@Body RequestBody requestBody);

        /**
         * 创建微信支付
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/pay/v1/order/pay/create")
        NetObservable<BaseResult<WeixinPayServerBean>> createWeixinOrder(@Body RequestBody requestBody);

        /**
         * 检查历史数据
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/v2/butler/recognize/checkHistoryData")
        NetObservable<BaseResult> checkHistoryData(@Body RequestBody requestBody);

        /**
         * 上传用户意向建议
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/qa/Intention/addUserIntentionAdvice")
        NetObservable<BaseResult> addUserIntentionAdvice(@Body RequestBody requestBody);

        /**
         * 创建支付订单
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/user/createPayOrder")
        NetObservable<BaseResult<WeixinPayServerBean>> createPayOrder(@Body RequestBody requestBody);

        /**
         * 创建支付订单
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/user/createPayOrder")
        NetObservable<BaseResult<AliPayServerBean>> createPayOrderAli(@Body RequestBody requestBody);

        /**
         * 创建支付订单
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/user/createPayOrder")
        NetObservable<BaseResult<GooglePlayServerBean>> createPayOrderGoogle(@Body RequestBody requestBody);

        /**
         * 系统主题
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/skin/theme/list")
        NetObservable<BaseResult<SkinThemeLibsBean>> getSkinThemeList();

        /**
         * 上传自己创造的主题
         * @param requestBody
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/skin/theme/add")
        NetObservable<BaseResult> addUserTheme(@Body RequestBody requestBody);

        /**
         * 获取自己创造的主题
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/skin/theme/myList")
        NetObservable<BaseResult<SkinThemeLibsBean>> getSkinMyThemeList();

        /**
         * 删除自己创造的主题
         * @params
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/skin/theme/delete")
        NetObservable<BaseResult> deleteSkinTheme(@Body RequestBody requestBody);

        /**
         * 获取皮肤图片列表
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/special/skin/img/list")
        NetObservable<BaseResult<SkinNetBean>> getSkinList(@Body RequestBody requestBody);

        /**
         * 获取皮肤信息
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/sys/skin-info-new")
        NetObservable<BaseResult<SkinColorPhotoNetBean>> getSkinInfoNew(@Body RequestBody requestBody);

        /**
         * 获取AI列表
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/skin/aiList")
        NetObservable<BaseResult<CommonBeanWarpper<List<SystemAiBean>>>> aiList();

        /**
         * Declared like aiList just above it. It is a POST with no parameters, whose reply is a
         * CommonBeanWarpper holding a List, here of SystemNameplateBean. Any change to how that
         * wrapper is parsed affects both calls, and every other method returning
         * CommonBeanWarpper, because they share one wrapper type and differ only in the element
         * type given.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/skin/nameplateList")
        NetObservable<BaseResult<CommonBeanWarpper<List<SystemNameplateBean>>>> nameplateList();

        /**
         * 添加了能力applet历史临时存储表
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/v3/butler/recognize/addAppletHistory")
        NetObservable<BaseResult> addAppletHistory(@Body RequestBody requestBody);

        /**
         * 获取我的背景皮肤列表
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/skin/myList")
        NetObservable<BaseResult<SkinLibBean>> getMyBackGroundSkinList();

        /**
         * 能力applet使用说明
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/applet/getCommandHelp")
        NetObservable<BaseResult<CommandHelperBean>> getCommandHelp(@Body RequestBody requestBody);

        /**
         * 历史数据列表
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v2/appletHistory/getAppletHistory")
        NetObservable<BaseResult<CommonBeanWarpper<List<AIAppletHistoryBean>>>> getAppletHistory(@Body RequestBody requestBody);

        /**
         * 获取我的皮肤库
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/skin/list")
        NetObservable<BaseResult<SkinLibBean>> getMySkinList();

        /**
         * 删除皮肤图片
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/skin/deleteSkinImg")
        NetObservable<BaseResult> deleteSkinImg(@Body RequestBody requestBody);

        /**
         * Posts the caller's RequestBody to the focus full-screen skin path. It shares
         * SkinColorPhotoNetBean as its reply type with getSkinInfoNew, so both replies go through
         * the same parsing and the same handling code. A field added to that bean for one endpoint
         * shows up as absent or null in replies from the other, unless that server sends it too.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/focus/full/screen/skin")
        NetObservable<BaseResult<SkinColorPhotoNetBean>> getFocusFullSkin(@Body RequestBody requestBody);

        /**
         * 获取待办分类配置
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/aggregation/todo/classify/v3/config")
        NetObservable<BaseResult<ClassifyList>> classifyConfig(@Body RequestBody requestBody);

        /**
         * 更新我的标签页
         * @return
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/myTab/update")
        NetObservable<BaseResult> updateTab(@Body RequestBody requestBody);

    }
}
