/*
 * Declares the Retrofit endpoint set for the schedule module and ties it to a base service class
 * that supplies the host. Each method pairs a POST path with a JSON content-type header and a
 * response type. That response type is the shape the JSON reply is read into. Requests go out as
 * raw RequestBody payloads, as typed copy-request objects, or with no body at all. The outer class
 * supplies its host string and interface class to BaseAPIService through two overrides. Several
 * paths appear under more than one method, each with a different response type.
 */
package com.calvovo.module_schedule.net;

import com.calvovo.drawer.folder.FolderInfo;
import com.calvovo.dros.nativepackage.CXXOperateHelper;
import com.calvovo.dros.nativepackage.entity.RepeatEntity;
import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.lib_qccommon.model.AheadTimeBean;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.CommonToDoBean;
import com.calvovo.lib_qccommon.model.Dailysoup;
import com.calvovo.lib_qccommon.model.DictListBean;
import com.calvovo.lib_qccommon.model.FirstGuideResultBean;
import com.calvovo.lib_qccommon.model.LittleProgramList;
import com.calvovo.lib_qccommon.model.OptionMenuBean;
import com.calvovo.lib_qccommon.model.schedule.HomeNotice;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseAPIService;
import com.calvovo.module_main.ui.ScheduleGuideActivity;
import com.calvovo.module_schedule.bean.AppletHistoryItem;
import com.calvovo.module_schedule.bean.BatchIgnoreEntity;
import com.calvovo.module_schedule.bean.ExistTime;
import com.calvovo.module_schedule.bean.HomeFinishConfig;
import com.calvovo.module_schedule.bean.ScheduleCopyReq;
import com.calvovo.module_schedule.bean.ScheduleStaticsBean;
import com.calvovo.module_schedule.bean.UnFinishNoticeBean;
import com.calvovo.module_schedule.bean.WidghtSchedule;
import com.calvovo.module_schedule.ui.main.setting.bean.PhoneSetConfigBean;
import com.calvovo.module_user.bean.ProductRecordBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Passing API as the type argument ties BaseAPIService's generic methods to this interface. getAPI
 * must return the class of that same interface, or the base would be handed an interface that does
 * not match its type parameter.
 */
public class ScheduleAPIService extends BaseAPIService<ScheduleAPIService.API> {
    /**
     * Every path here except two begins with a slash. Under Retrofit's URL rules, a leading slash
     * resolves against the root of the base URL, so any path prefix on the base is dropped.
     * updatePhoneRemindSwitch and updateFinishImpressionSwitch have no leading slash, so they
     * resolve relative to the base URL's own path instead.
     */
    public interface API {
        /**
         * Interface fields are implicitly public static final, so this string is built once, when
         * the interface is first initialized. The port is read from CXXOperateHelper.getHttpPort()
         * only at that moment, and a port that changes later will not show up here. Nothing in
         * this file reads baseUrl: getHost below returns HttpConfig.IP instead.
         */
        String baseUrl = "http://127.0.0.1:" + CXXOperateHelper.getHttpPort();

        /**
         * The same path is declared again as getInitUserDataTemplate, which sends no body and
         * reads the reply as ScheduleGuideActivity.RecordGuideRespond. This method sends a body
         * and reads the reply as a list of ProductRecordBean. The declared return type alone
         * decides how one reply shape is parsed, so the two methods are not interchangeable.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/v1/getInitUserDataTemplate")
        NetObservable<BaseResult<BaseResultList<ProductRecordBean>>> getPhoneMessagePurchaseHistory(@Body RequestBody body);

        /*===================================================复制开始============================================================*/
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/record/copySchedule")
        NetObservable<BaseResult> copySchedule(@Body ScheduleCopyReq req);

        /**
         * This is the only copy endpoint under the repeat path rather than the record path. It
         * takes the same ScheduleCopyReq as the others, so one request class has to carry whatever
         * fields each copy kind needs. Because the body is a typed object rather than a
         * RequestBody, a Retrofit converter serializes it.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/repeat/copyOneRepeat")
        NetObservable<BaseResult> copyOneRepeat(@Body ScheduleCopyReq req);

        /**
         * This shares ScheduleCopyReq with the other copy calls and is told apart only by its
         * path. A caller that fills the request for a checklist must therefore call this method
         * and not copySchedule.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/record/copyChecklist")
        NetObservable<BaseResult> copyChecklist(@Body ScheduleCopyReq req);
        /**
         * This copies under the record path, while copyOneRepeat copies under the repeat path.
         * Both take a ScheduleCopyReq, and only the path separates the two operations.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/record/copyRepeat")
        NetObservable<BaseResult> copyRepeat(@Body ScheduleCopyReq req);
        /**
         * batchCopy reuses the single-item request type ScheduleCopyReq. Any batch data must
         * therefore travel inside fields of that class, not as a list argument.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/record/batchCopy")
        NetObservable<BaseResult> batchCopy(@Body ScheduleCopyReq req);
        /*====================================================复制结束===========================================================*/

        /*=========================忽略逻辑B端接口==========================*/
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/ignore/add")
        NetObservable<BaseResult<BatchIgnoreEntity>> addIgnoreTodoData(@Body RequestBody body);

        /**
         * The list call returns the same BatchIgnoreEntity type as the add call above. The
         * response is a single entity, not a list type, so it is parsed as one object.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/ignore/list")
        NetObservable<BaseResult<BatchIgnoreEntity>> getIgnoreTodoData(@Body RequestBody body);
        //隐藏定时提醒时间
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/aggregation/remind/time/delete")
        NetObservable<BaseResult> remindTimedelete(@Body RequestBody body);

        //添加自定义提醒时间
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/remind/time/add")
        NetObservable<BaseResult> remindTimeAdd(@Body RequestBody body);

        //删除今天及之后的重复日程
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/repeat/delTodayAndAfterRepeat")
        NetObservable<BaseResult> delTodayAndAfterRepeat(@Body RequestBody body);

        //完成生日日程
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/birthday/finish")
        NetObservable<BaseResult> checkBirthday(@Body RequestBody body);


        //初始化完成
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/v1/init")
        NetObservable<BaseResult> initRecord(@Body RequestBody body);

        //获取初始用户数据模板
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/v1/getInitUserDataTemplate")
        NetObservable<BaseResult<ScheduleGuideActivity.RecordGuideRespond>> getInitUserDataTemplate();

        //提交引导中感兴趣的选项
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/aggregation/user/guidance")
        NetObservable<BaseResult<FirstGuideResultBean>> submitInterested(@Body RequestBody body);

        //首页小程序列表
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/user/index-applet-list-new")
        NetObservable<BaseResult<LittleProgramList>> loadHomeApplist(@Body RequestBody body);

        //打开小程序统计
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/user/click-applet")
        NetObservable<BaseResult> loadHomeAppClick(@Body RequestBody body);

        //添加每日寄语
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/everyday_motto/insert")
        NetObservable<BaseResult<Dailysoup.DailySoupData>> loadEverydayAdd(@Body RequestBody body);

        //获取弹窗配置
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/aggregation/user/getpopupwindow")
        NetObservable<BaseResult<HomeFinishConfig>> loadGetpopupwindow(@Body RequestBody body);

        //获取引导列表
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/aggregation/user/guidancelist")
        NetObservable<BaseResult<CommonToDoBean>> getGuideList(@Body RequestBody body);

        //bill
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/localService/bill/queryBillInfoById")
        NetObservable<BaseResult<Map>> queryBillInfoById(@Body RequestBody body);


        //获取给定时间段的日程
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/local/fake/records")
        NetObservable<BaseResult<BaseResultList<WidghtSchedule>>> fakeRecords(@Body RequestBody body);

        //获取给定时间段的日程
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/local/fake/records")
        NetObservable<BaseResult<BaseResultList<RepeatEntity>>> fakeRecordsRepeate(@Body RequestBody body);

        //修改完成时间
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/setCompleteTime")
        NetObservable<BaseResult> setCompleteTime(@Body RequestBody body);

        //修改清单完成时间
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/checklist/setCompleteTime")
        NetObservable<BaseResult> checklistSetCompleteTime(@Body RequestBody body);

        //获取用户自定义配置列表
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/aggregation/custom/v1_4/list")
        NetObservable<BaseResult<Map<String, String>>> loadCustomList(@Body RequestBody body);

        //更新用户自定义配置
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/custom/update/")
        NetObservable<BaseResult<Map<String, String>>> loadCustomupdate(@Body RequestBody body);


        //计划筛选条件
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/sys/dict")
        NetObservable<BaseResult<List<OptionMenuBean>>> loadOptionMenu(@Body RequestBody body);

        //分类列表
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/aggregation/todo/classify/v3/list")
        NetObservable<BaseResult<ClassifyList>> classifyList(@Body RequestBody body);



        /**
         * 日程菜单
         */
        //删除文件夹或分类
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/v2/classify/delete")
        NetObservable<BaseResult> deleteFolderOrClassify(@Body RequestBody body);

        //删除日程
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/delete")
        NetObservable<BaseResult> planDelete(@Body RequestBody body);

        //调整文件夹和分类顺序
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/classify/sort")
        NetObservable<BaseResult> sortFolderAndClassify(@Body RequestBody body);


        //编辑日程并打卡
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/record/editRecordAndCheckin")
        NetObservable<BaseResult> editRecordAndCheckin(@Body RequestBody body);

        /**
         * This converts a simple to-do into a checklist, and simpleChecklist2Todo below reverses
         * it. The reply is read as a bare BaseResult, so the caller receives no converted item and
         * must reload to see the new form.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/record/simpleTodo2Checklist")
        NetObservable<BaseResult> simpleTodo2Checklist(@Body RequestBody body);
        /**
         * This is the reverse of simpleTodo2Checklist. It likewise returns only a bare BaseResult,
         * so the updated item is not part of the reply.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/record/simpleChecklist2Todo")
        NetObservable<BaseResult> simpleChecklist2Todo(@Body RequestBody body);

        //一键完成所有当日的日程
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/allCheckin")
        NetObservable<BaseResult> checkAllSchedule(@Body RequestBody body);

        /**
         * Although the method is named checklistDelete, it posts to the move-to-trash path. Only
         * the code of the call is shown, so the path, not the name, states the operation.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/checklist/move-to-trash")
        NetObservable<BaseResult> checklistDelete(@Body RequestBody body);

        //编辑清单并打卡
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/record/editChecklistAndCheckin")
        NetObservable<BaseResult> editChecklistAndCheckin(@Body RequestBody body);

        //添加日程并打卡
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/record/addRecordAndCheckin")
        NetObservable<BaseResult> addRecordAndCheckin(@Body RequestBody body);


        //日程计划 写入设置为不，下次不再提醒
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/popupwindow/addaction")
        NetObservable<BaseResult> popupwindowAddAction(@Body RequestBody body);

        /**
         * This sends a raw body to the v2 repeat attach path and returns only a bare BaseResult.
         * As a result, no attached entity comes back to the caller.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/v2/repeat/attach")
        NetObservable<BaseResult> repeatAttach(@Body RequestBody body);


        //日程计划 配置我的一天排序
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/record/myday/sort")
        NetObservable<BaseResult> uploadMyDaySort(@Body RequestBody body);

        //日程计划 手机提醒开关设置
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("base/plan/updatePhoneRemindSwitch")
        NetObservable<BaseResult<Map>> updatePhoneRemindSwitch(@Body RequestBody body);


        //日程计划 日报
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/statistic/getDayReport")
        NetObservable<BaseResult<ScheduleStaticsBean>> getDayReport(@Body RequestBody body);

        //周报
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/statistic/getWeekReport")
        NetObservable<BaseResult<ScheduleStaticsBean>> getWeekReport(@Body RequestBody body);

        //月报
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/statistic/getMonthReport")
        NetObservable<BaseResult<ScheduleStaticsBean>> getMonthReport(@Body RequestBody body);

        //暖心留言
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/sys/find-todo-text-tips")
        NetObservable<BaseResult<DictListBean>> getTips(@Body RequestBody body);

        //更新微信提醒方式
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/custom/update/remind/wx")
        NetObservable<BaseResult> updateWxRemindType(@Body RequestBody body);



        /**
         * This returns the same ClassifyList type as classifyList but calls a different
         * aggregation path. The two are therefore not interchangeable, even though their replies
         * are parsed into one class.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/aggregation/todo/listClassifyWithFolder")
        NetObservable<BaseResult<ClassifyList>> requestScheduleFolderAndClassify(@Body RequestBody body);


        /**
         * This returns a bare list of ClassifyList.ListBean rather than a whole ClassifyList. The
         * reply must be a JSON array at the data level to be parsed, unlike
         * requestScheduleFolderAndClassify, which expects an object.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/aggregation/todo/listClassifyByFolder")
        NetObservable<BaseResult<List<ClassifyList.ListBean>>> requestScheduleClassifyByFolder(@Body RequestBody body);

        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/classify/listClassifyFolder")
        NetObservable<BaseResult<BaseResultList<FolderInfo>>> requestScheduleFolders();

        //保存完成感想开关状态
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("base/plan/updateFinishImpressionSwitch")
        NetObservable<BaseResult> updateFinishImpressionSwitch(@Body RequestBody body);


        //更新是否自动延期
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/updateIsAutoPostponed")
        NetObservable<BaseResult> updateIsAutoPostponed(@Body RequestBody body);
        //更新是否持续提醒
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/updateIsContinueRemind")
        NetObservable<BaseResult> updateIsContinueRemind(@Body RequestBody body);
        //更新日程默认任务重要程度
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/updateDefaultImportance")
        NetObservable<BaseResult> updateDefaultImportance(@Body RequestBody body);
        //更新默认分类
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/updateDefaultClassify")
        NetObservable<BaseResult> updateDefaultClassify(@Body RequestBody body);

        //存储手机提醒里的时间设置
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/saveTodoPhoneRemindScope")
        NetObservable<BaseResult> saveTodoPhoneRemindScope(@Body RequestBody body);

        //查询手机提醒时间设置
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/getTodoPhoneRemindConfig")
        NetObservable<BaseResult<PhoneSetConfigBean>> getTodoPhoneRemindConfig();

        //查询提醒时间
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/aggregation/remind/time/v1_4/list")
        NetObservable<BaseResult<AheadTimeBean>> getRemindTimeList();

        //获取待办提醒未完成提醒设置
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/schedule/getTodoRemindUnfinished")
        NetObservable<BaseResult<UnFinishNoticeBean>> getTodoRemindUnfinished();

        //保存待办提醒未完成提醒设置
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/schedule/saveTodoRemindUnfinished")
        NetObservable<BaseResult> saveTodoRemindUnfinished(@Body RequestBody body);

        //日程设置
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/recordSetting")
        NetObservable<BaseResult> recordSetting(@Body RequestBody body);
        //日程延期设置
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/recordPostponed")
        NetObservable<BaseResult> recordPostponed(@Body RequestBody body);

        //存储文件夹
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/classify/saveClassifyFolder")
        NetObservable<BaseResult<FolderInfo>> addRecordFolder(@Body RequestBody body);

        //存储系统配置
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/saveConfigShow")
        NetObservable<BaseResult> saveConfigShow(@Body RequestBody body);

        //获取系统配置
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/getConfigShow")
        NetObservable<BaseResult> getConfigShow(@Body RequestBody body);

        //批量配置
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/user/custom/batchUpdate")
        NetObservable<BaseResult<Map<String,String>>> batchUpdate(@Body RequestBody body);

        //保存今日健康配置
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/clock/work_rest_schedule_config/update_today_view_switch")
        NetObservable<BaseResult> changeTodayHealthySwitch(@Body RequestBody body);

        //添加小程序历史
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/v2/butler/recognize/addAppletHistory")
        NetObservable<BaseResult<CommonBeanWarpper<List<AppletHistoryItem>>>> addAppletHistory(@Body RequestBody body);

        //获取小程序历史
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/v2/butler/recognize/getAppletHistory")
        NetObservable<BaseResult<CommonBeanWarpper<List<AppletHistoryItem>>>> getAppletHistory(@Body RequestBody body);

        //获取小程序最近有收录的历史
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/v2/butler/recognize/getAppletHistoryRecentDay")
        NetObservable<BaseResult<CommonBeanWarpper<List<AppletHistoryItem>>>> getAppletHistoryRecentDay(@Body RequestBody body);
        //检查历史数据
        @Deprecated
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/v2/butler/recognize/checkHistoryData")
        NetObservable<BaseResult> checkHistoryData(@Body RequestBody body);

        //获取气泡消息列表
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/totoro/v2/listBubbleMsg")
        NetObservable<BaseResult<HomeNotice>> getlistBubbleMsg(@Body RequestBody body);


        //删除小程序记录
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/delete")
        NetObservable<BaseResult> appletDelete(@Body RequestBody body);

        /**
         * This POST also carries no body. The reply is parsed into an untyped Map<String,Object>,
         * so callers must check and cast each value's type themselves.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/getPlanConfig")
        NetObservable<BaseResult<Map<String,Object>>> getPlanConfig();

        /**
         * The request body layout is not typed here, so callers must build the JSON themselves.
         * The reply is read into ExistTime.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/plan/record/existTodoTime")
        NetObservable<BaseResult<ExistTime>> existTodoTime(@Body RequestBody body);

        //一级字典
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/sys/dict")
        NetObservable<BaseResult<DictListBean>> getDictList(@Body RequestBody body);

    }

    /**
     * This override is the host source handed to BaseAPIService. It is separate from the
     * API.baseUrl constant.
     */
    @Override
    public String getHost() {
        // This returns HttpConfig.IP, not the loopback baseUrl built from the native port.
        // Whichever host the base class actually uses comes from this value.
        return HttpConfig.IP;
    }

    /**
     * This override must return the interface named as BaseAPIService's type argument.
     */
    @Override
    public Class<API> getAPI() {
        // Returning API.class keeps the runtime class in step with the generic type parameter API.
        // A different interface here would break the pairing that the base class's signature
        // expects.
        return API.class;
    }
}
