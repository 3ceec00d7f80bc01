/*
 * Declares the user module's Retrofit endpoints and ties them to HttpConfig.IP through the two
 * BaseAPIService hooks. Every call is a POST labelled as JSON. A call that takes a RequestBody
 * expects the caller to have built the JSON object named in its comment, and a call without one
 * sends an empty body. Each method yields a NetObservable of BaseResult. The reply's data is read
 * into the type argument, or left untyped where a raw BaseResult is declared. Some paths are
 * declared twice, each time with a different body or reply type.
 */
package com.calvovo.module_user.net;

import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.lib_qccommon.model.AheadTimeBean;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.lib_qccommon.model.ClasifyConfig;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.CustomAppListBean;
import com.calvovo.lib_qccommon.model.DictListBean;
import com.calvovo.lib_qccommon.model.LittleProgramList;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.model.MyApplicationItemBean;
import com.calvovo.lib_qccommon.model.TimezoneBean;
import com.calvovo.lib_qccommon.model.TimezoneListBean;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.model.VipLotteryInfo;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseAPIService;
import com.calvovo.module_user.bean.BackUpBean;
import com.calvovo.module_user.bean.ExportButtonIsEnable;
import com.calvovo.module_user.bean.ExportDateBean;
import com.calvovo.module_user.bean.ExportHistory;
import com.calvovo.module_user.bean.RemindType;
import com.calvovo.module_user.bean.SgxImportBean;
import com.calvovo.module_user.bean.StatisticsBean;
import com.calvovo.module_user.bean.SuggestJumpText;
import com.calvovo.module_user.bean.TryFreeBean;
import com.calvovo.module_user.bean.VipRecordList;
import com.calvovo.module_user.bean.VipSnBean;
import com.calvovo.module_user.bean.WeixinSetting;
import com.calvovo.module_user.ui.forum.ForumBean;
import com.calvovo.module_user.ui.news.MessageListBean;
import com.calvovo.module_user.ui.remembership.google.GoogleProductInfo;
import com.calvovo.module_user.ui.remind.RemindBean;
import com.calvovo.module_user.ui.suggeust.bean.SuggestionConversationDetailBean;
import com.calvovo.module_user.ui.suggeust.bean.SuggestionConversationListBean;
import com.calvovo.module_user.ui.suggeust.bean.SuggestionConversionAutoReplyBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The user module's service on HttpConfig.IP: account and security, profile, membership, data
 * backup/export/transfer, reminder and notice settings, messages, forum, feedback, timezone and
 * the schedule classify calls of the drawer. Every path starts with "/", so it resolves against
 * the root of whatever base URL the caller gives createRetrofit (the loopback callers hand some
 * of these to the native layer, which answers or forwards them).
 * <p>
 * Paths shared with another service (MainAPIService, ScheduleAPIService, BaseHttpService) are the
 * same endpoint: only the bean the reply is read into may differ.
 */
public class UserAPIService extends BaseAPIService<UserAPIService.API> {

    /**
     * Returns the same constant as SkinAPIService, so both services address one server.
     */
    @Override
    public String getHost() {
        return HttpConfig.IP;
    }

    /**
     * Must name the interface used as BaseAPIService's type argument; the Class<API> return type
     * makes the compiler reject any other class.
     */
    @Override
    public Class<API> getAPI() {
        return API.class;
    }

    public interface API {

        /*=============================== 账号 ===============================*/

        /**
         * 用户信息
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/getUserInfo")
        NetObservable<BaseResult<LoginMessage>> getUserinfo();

        /**
         * 修改用户信息: the LoginMessage fields to change (nickName, signature, sex, birthday, job…)
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/user/updateUserInfo")
        NetObservable<BaseResult> updateUserinfo(@Body RequestBody body);

        /**
         * 修改头像: {userImage}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/updateUserImage")
        NetObservable<BaseResult> updateImage(@Body RequestBody body);

        /**
         * 退出登录: {device}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/logout")
        NetObservable<BaseResult> logout(@Body RequestBody body);

        /**
         * 绑定微信: the WeChat sign-in result plus {device}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/v2/bindWeChat")
        NetObservable<BaseResult<LoginMessage>> bindWeChat(@Body RequestBody body);

        /**
         * 绑定QQ: {uid, device}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/v2/bindQQ")
        NetObservable<BaseResult<LoginMessage>> bindQQ(@Body RequestBody body);

        /**
         * 解绑微信: {type: "wx"}. unbindQQ is the same endpoint with type "qq".
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/v2/unbind")
        NetObservable<BaseResult> unbindWeChat(@Body RequestBody body);

        /**
         * 解绑QQ: {type: "qq"}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/v2/unbind")
        NetObservable<BaseResult> unbindQQ(@Body RequestBody body);

        /**
         * 发送邮箱验证码: {email, type, productName, device, areaCode?}. type 1 = the account's own
         * address, 2 = forgotten gesture password, 4 = a new address, 7 = account security check.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/sendEmailCode")
        NetObservable<BaseResult> sendEmailCode(@Body RequestBody body);

        /**
         * 校验邮箱验证码: {email, code, unTieEmail?}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/validateEmailCode")
        NetObservable<BaseResult> validateEmailCode(@Body RequestBody body);

        /**
         * 绑定/更换邮箱: {email, code, device}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/v2/changeEmail")
        NetObservable<BaseResult> changeemailSGX(@Body RequestBody body);

        /**
         * 更换手机号: {email (the number), code, device, areaCode}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/v2/changeMobile")
        NetObservable<BaseResult<LoginMessage>> changemobileSGX(@Body RequestBody body);

        /**
         * 短信验证码: {email (the number), type, productName, device, areaCode}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/sendSmsCode")
        NetObservable<BaseResult<Map<String, Object>>> loadsendMessage(@Body RequestBody body);

        /**
         * 语音验证码: same body as loadsendMessage
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/sendVoiceCode")
        NetObservable<BaseResult<Map<String, String>>> loadsendVoiceMessage(@Body RequestBody body);

        /**
         * 找回手势密码时的短信验证码: {type, email (the number), productName, device, areaCode}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/sendSmsCode")
        NetObservable<BaseResult> websendSmsMessage(@Body RequestBody body);

        /**
         * 校验短信验证码: {code, email, areaCode}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/validateSmsCode")
        NetObservable<BaseResult> validateSmsCode(@Body RequestBody body);

        /**
         * 修改登录密码: {oldPassword, newPassword, device}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/v2/changePassword")
        NetObservable<BaseResult> changepassword(@Body RequestBody body);

        /**
         * 设置登录密码: {password, shareCode?, device}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/v2/setPassword")
        NetObservable<BaseResult> setPassword(@Body RequestBody body);

        /**
         * 注销/清空数据前发送验证码: {device, email, areaCode, content?}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/clearValidate")
        NetObservable<BaseResult> clearValidate(@Body RequestBody body);

        /**
         * 注销账号: {code, email, areaCode}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/clearInfo")
        NetObservable<BaseResult> clearInfo(@Body RequestBody body);

        /**
         * 恢复出厂设置: {code, email, device, areaCode}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/restoreSetting")
        NetObservable<BaseResult> restoreSetting(@Body RequestBody body);

        /*=============================== 自定义配置 ===============================*/

        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/custom/get/")
        NetObservable<BaseResult<Map<String, String>>> loadCustomGet(@Body RequestBody body);

        /**
         * An aggregation path rather than /base/user, but its reply is typed like loadCustomGet's,
         * as a map of string keys to string values; a caller reading a number or flag from it must
         * convert the text.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/aggregation/custom/v1_4/list")
        NetObservable<BaseResult<Map<String, String>>> loadCustomList(@Body RequestBody body);

        /**
         * The path keeps its trailing slash, as loadCustomGet's does; dropping it changes the URL
         * that is sent. The reply is typed as the same string map.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/custom/update/")
        NetObservable<BaseResult<Map<String, String>>> loadCustomupdate(@Body RequestBody body);

        /**
         * 时区列表: {currentPage, keyword, pageSize}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/sys/timezone/list")
        NetObservable<BaseResult<TimezoneListBean>> getTimezoneList(@Body RequestBody body);

        /**
         * 用户时区
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/timezone/get")
        NetObservable<BaseResult<TimezoneBean>> getUserTimezone();

        /**
         * 设置时区: {code, zoneId?}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/timezone/set")
        NetObservable<BaseResult> setUserTimezone(@Body RequestBody body);

        /**
         * Lives under /base/sys like the timezone list above, not under the user-scoped /base/user
         * prefix; the body chooses which dictionary is read into DictListBean.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/sys/dict")
        NetObservable<BaseResult<DictListBean>> getDictList(@Body RequestBody body);

        /*=============================== 会员 ===============================*/

        /**
         * 会员签到
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/member/sign")
        NetObservable<BaseResult<VipCenter.AcquisitionListBean>> memberSign();

        /**
         * 免费试用状态: {appletId}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/member/tryFree/check")
        NetObservable<BaseResult<TryFreeBean>> checkTryFree(@Body RequestBody body);

        /**
         * 领取免费试用: {appletId}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/member/tryFree")
        NetObservable<BaseResult> requestTryFree(@Body RequestBody body);

        /**
         * 会员页弹窗(抽奖优惠)
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/member/vipWindow")
        NetObservable<BaseResult<VipLotteryInfo>> checkVipWindow();

        /**
         * 抽取会员优惠: {id}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/member/lottery")
        NetObservable<BaseResult<VipLotteryInfo>> requestMemberDiscount(@Body RequestBody body);

        /**
         * 会员编号列表: {vipIdStart, vipIdEnd}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/vip/vipIdList")
        NetObservable<BaseResult<CommonBeanWarpper<List<VipSnBean>>>> getVipIdList(@Body RequestBody body);

        /**
         * 选定会员编号: {vipId}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/vip/createVipId")
        NetObservable<BaseResult<Map>> createdVipId(@Body RequestBody body);

        /**
         * 会员领取记录
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/vip/chargeHistory")
        NetObservable<BaseResult<BaseResultList<VipRecordList>>> getUserVipChargeHistory();

        /**
         * Google 商品列表
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/user/productList")
        NetObservable<BaseResult<BaseResultList<GoogleProductInfo>>> requestAllProductId();

        /**
         * 查询并更新订单状态: {id, purchaseToken?}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/user/updateOrderState")
        NetObservable<BaseResult> updateOrderState(@Body RequestBody body);

        /*=============================== 数据备份 / 导出 / 迁移 ===============================*/

        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/backup/add")
        NetObservable<BaseResult<BackUpBean>> databackup();

        /**
         * Shares BackUpBean with databackup, so the reply of either call can go through one
         * handler.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/backup/get")
        NetObservable<BaseResult<BackUpBean>> getbackup();

        /**
         * No body; the reply holds one row per exportable type, and the caller decides from those
         * rows which buttons to enable.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/export/v1/buttons")
        NetObservable<BaseResult<ExportButtonIsEnable>> getexportbutton();

        /**
         * No body; the rows come back in the order the server gives, and nothing here sorts them.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/export/v1/history")
        NetObservable<BaseResult<ExportHistory>> getexporthistory();

        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/export/v1/section/record")
        NetObservable<BaseResult<ExportDateBean>> recommendSectionRecordData();

        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/export/v1/section/todo")
        NetObservable<BaseResult<ExportDateBean>> recommendSectionTodoData();

        /**
         * The segment is checklist, matching exportHaschecklistData below.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/export/v1/section/checklist")
        NetObservable<BaseResult<ExportDateBean>> recommendSectionCheckListData();

        /**
         * Despite the List in its name, this returns a single ExportDateBean, not a list of them.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/export/v1/section/bill")
        NetObservable<BaseResult<ExportDateBean>> recommendSectionBillListData();

        /**
         * Despite the List in its name, this returns a single ExportDateBean; its segment, diary,
         * matches exportHasDiaryData.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/export/v1/section/diary")
        NetObservable<BaseResult<ExportDateBean>> recommendSectionDiaryListData();

        /**
         * The book section; its ranges are checked with exportHasBookData before they are applied
         * for.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/export/v1/section/book")
        NetObservable<BaseResult<ExportDateBean>> recommendSectionBookData();

        /**
         * The summary section; its segment pairs with exportHassummaryData below.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/export/v1/section/summary")
        NetObservable<BaseResult<ExportDateBean>> recommendSectionsummaryData();

        /**
         * {beginTime, endTime} (yyyyMMdd) → {hasData}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/export/v1/hasData/record")
        NetObservable<BaseResult<Map<String, Object>>> exportHasRecordData(@Body RequestBody body);

        /**
         * Takes the same body as exportHasRecordData, a yyyyMMdd begin and end such as 20240101 to
         * 20240131, and answers with a map holding hasData.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/export/v1/hasData/todo")
        NetObservable<BaseResult<Map<String, Object>>> exportHasTodoData(@Body RequestBody body);

        /**
         * The map reply is untyped, so the caller must cast hasData itself; the same holds for
         * every hasData call.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/export/v1/hasData/checklist")
        NetObservable<BaseResult<Map<String, Object>>> exportHaschecklistData(@Body RequestBody body);

        /**
         * Pairs with the bill section call; a range taken from that reply can be sent here
         * unchanged, since both use yyyyMMdd numbers.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/export/v1/hasData/bill")
        NetObservable<BaseResult<Map<String, Object>>> exportHasBillData(@Body RequestBody body);

        /**
         * Same body and reply shape as the other hasData calls; only the diary segment differs.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/export/v1/hasData/diary")
        NetObservable<BaseResult<Map<String, Object>>> exportHasDiaryData(@Body RequestBody body);

        /**
         * Checks a book range in the same yyyyMMdd form as the other types.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/export/v1/hasData/book")
        NetObservable<BaseResult<Map<String, Object>>> exportHasBookData(@Body RequestBody body);

        /**
         * The last of the seven hasData checks; its reply is read the same way as the others.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/export/v1/hasData/summary")
        NetObservable<BaseResult<Map<String, Object>>> exportHassummaryData(@Body RequestBody body);

        /**
         * 申请导出: {exports: [ExportPickerBean]}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/export/v1/apply")
        NetObservable<BaseResult<Map<String, Object>>> exportapply(@Body RequestBody body);

        /**
         * 可迁移的小程序数据
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/transfer/list")
        NetObservable<BaseResult<BaseResultList<SgxImportBean>>> getTransferList();

        /**
         * 迁移验证码: {device}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/transfer/sendCode")
        NetObservable<BaseResult> sendSmsMessage(@Body RequestBody body);

        /**
         * {code}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/transfer/validateCode")
        NetObservable<BaseResult> validateTransferMessageCode(@Body RequestBody body);

        /**
         * {appletId}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/transfer/start")
        NetObservable<BaseResult> startTransfer(@Body RequestBody body);

        /*=============================== 提醒 / 通知 ===============================*/

        /**
         * {dataVersion}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/appRemind/queryMyAppRemindList")
        NetObservable<BaseResult<RemindBean>> queryMyAppReMindList(@Body RequestBody body);

        /**
         * {masterReminded}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/appRemind/setMasterRemind")
        NetObservable<BaseResult> setMasterRemind(@Body RequestBody body);

        /**
         * No body; the reply carries remind patterns as customType/customValue rows, the same
         * RemindType shape that getRemindquadrant returns.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/remind/pattern")
        NetObservable<BaseResult<RemindType>> getRemindpattern();

        /**
         * {type}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/remind/quadrant")
        NetObservable<BaseResult<RemindType>> getRemindquadrant(@Body RequestBody body);

        /**
         * {type, quadrant: [{customType, customValue}]}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/remind/quadrant/update")
        NetObservable<BaseResult> updateRemindquadrant(@Body RequestBody body);

        /**
         * No body; the bound nickname and the official account name are read into WeixinSetting.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/wx/info")
        NetObservable<BaseResult<WeixinSetting>> getWxinfo();

        /**
         * Shares the /base/user/custom/update prefix with loadCustomupdate but has no trailing
         * slash, and its reply is a raw BaseResult, so it returns no updated values.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/custom/update/remind/wx")
        NetObservable<BaseResult> updateWxRemindType(@Body RequestBody body);

        /**
         * An aggregation path with no body; the lead-time list is read into AheadTimeBean.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/aggregation/remind/time/v1_4/list")
        NetObservable<BaseResult<AheadTimeBean>> getRemindTimeList();

        /*=============================== 小程序 / 统计 ===============================*/

        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/applet/appletList")
        NetObservable<BaseResult<LittleProgramList>> loadAppletList(@Body RequestBody body);

        /**
         * Its reply is typed as LittleProgramList, like loadAppletList's, so the same code can
         * read the result of either call.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/applet/saveAppletList")
        NetObservable<BaseResult<LittleProgramList>> loadSaveAppletList(@Body RequestBody body);

        /**
         * 可放到底部栏的小程序: {dataVersion}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/manage/v1/myTab/appList")
        NetObservable<BaseResult<CustomAppListBean>> getAppList(@Body RequestBody body);

        /**
         * The list is wrapped in CommonBeanWarpper inside BaseResult, one level deeper than the
         * applet lists above.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/v2/butler/getAllMyApplet")
        NetObservable<BaseResult<CommonBeanWarpper<List<MyApplicationItemBean>>>> getAllMyApplet(@Body RequestBody body);

        /**
         * 月度统计: {appletIdList, currentDate (yyyyMMdd), dataVersion}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/statistics/month")
        NetObservable<BaseResult<StatisticsBean>> getMonthViewDatas(@Body RequestBody body);

        /*=============================== 消息 / 社区 / 反馈 ===============================*/

        /**
         * {currentPage, businessVersion, pageSize, device, msgType?}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/totoro/v1/listMsg")
        NetObservable<BaseResult<MessageListBean>> loadtotoroListMsg(@Body RequestBody body);

        /**
         * {msgId, msgType}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/totoro/v1/readMsg")
        NetObservable<BaseResult> loadreadMsg(@Body RequestBody body);

        /**
         * {id}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/totoro/v1/delMsg")
        NetObservable<BaseResult> delUserMsg(@Body RequestBody body);

        /**
         * No body; the whole forum home page arrives as one ForumBean.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/forum/v1/homePage")
        NetObservable<BaseResult<ForumBean>> forumHomePage();

        /**
         * {linkedId, linkedType}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/forum/v1/like/add")
        NetObservable<BaseResult> addLike(@Body RequestBody body);

        /**
         * Pairs with addLike under /base/forum/v1/like; the raw BaseResult reply tells the caller
         * only whether the call succeeded.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/forum/v1/like/delete")
        NetObservable<BaseResult> deleteLike(@Body RequestBody body);

        /**
         * 提交反馈: {adviceClassifyId, adviceContentType, content, userMobile, device}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/advice/add")
        NetObservable<BaseResult<SuggestionConversionAutoReplyBean>> addUserAdvice(@Body RequestBody body);

        /**
         * {device, adviceClassifyId?, lastUserAdviceId?, lastUserAdviceReplyId?}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/advice/chatList")
        NetObservable<BaseResult<SuggestionConversationListBean>> getAdviceChatList(@Body RequestBody body);

        /**
         * {id, device}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/advice/hotMsg")
        NetObservable<BaseResult<SuggestionConversationDetailBean>> getHotMsg(@Body RequestBody body);

        /**
         * {lastChatTime}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/advice/latestReply")
        NetObservable<BaseResult<SuggestionConversationListBean>> getLatestAdviceReplyList(@Body RequestBody body);

        /**
         * {id}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/advice/delete")
        NetObservable<BaseResult> delUserAdvice(@Body RequestBody body);

        /**
         * Takes no id, unlike delUserAdvice above, and sends an empty body.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/advice/clean")
        NetObservable<BaseResult> cleanUserAdvice();

        /**
         * A raw BaseResult, so any configuration in the reply is not read into a typed bean here.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/advice/config")
        NetObservable<BaseResult> getUserAdviceConfig();

        /**
         * {isJoinVote}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/advice/updateIsJoinVote")
        NetObservable<BaseResult> updateIsJoinVote(@Body RequestBody body);

        /**
         * No body; the QQ group number and its open key are read into SuggestJumpText.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/advice/textConfig")
        NetObservable<BaseResult<SuggestJumpText>> textConfig();

        /*=============================== 日程分类 ===============================*/

        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/aggregation/todo/classify/v3/config")
        NetObservable<BaseResult<ClassifyList>> classifyConfig(@Body RequestBody body);

        /**
         * Has the same ClassifyList reply as classifyConfig above. Both are aggregation v3 paths,
         * while the add, edit, delete and sort calls below go to /base/plan.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/aggregation/todo/classify/v3/list")
        NetObservable<BaseResult<ClassifyList>> classifyList(@Body RequestBody body);

        /**
         * {classifyIcon, classifyName, classifyBgId, classifyColorId, todoClassifyFolderId?}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/classify/add")
        NetObservable<BaseResult<Map<String, Object>>> classifyAdd(@Body RequestBody body);

        /**
         * classifyAdd's fields plus classifyId
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/classify/edit")
        NetObservable<BaseResult> classifyEdit(@Body RequestBody body);

        /**
         * {classifyId, isDeleteClassifyAndContent, newClassifyId?, isFolder}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/v2/classify/delete")
        NetObservable<BaseResult> classifyDelete(@Body RequestBody body);

        /**
         * {list: [ClassifyList.ListBean]}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/classify/sort")
        NetObservable<BaseResult> classifysort(@Body RequestBody body);

        /**
         * {configs: [ClassFyRequest]}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/classify/readConfig")
        NetObservable<BaseResult<ClasifyConfig>> readConfig(@Body RequestBody body);

        /**
         * {classifyVersion}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/classify/bg/list")
        NetObservable<BaseResult<BaseResultList<ClasifyConfig.MatterSortBg>>> classifyBg(@Body RequestBody body);

        /**
         * {bgImgUrl}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/classify/bg/save")
        NetObservable<BaseResult<ClasifyConfig.MatterSortBg>> saveClassifyBg(@Body RequestBody body);

        /**
         * {ids}
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/classify/bg/delete")
        NetObservable<BaseResult> deleteClassifyBg(@Body RequestBody body);
    }
}
