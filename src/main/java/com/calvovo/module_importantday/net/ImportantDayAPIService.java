/*
 * Declares the important-day HTTP endpoints as a Retrofit-style interface nested in a service
 * class that tells its generic base which host and which interface to use. The records it covers
 * are birthdays, countdowns, anniversaries, festivals, life days and birthday relationship groups.
 * Callers get an API instance from the service and call one method per request. Each method is a
 * POST with a fixed JSON content-type header, and most take an okhttp3 RequestBody that the caller
 * has already serialized. Each response comes back as a NetObservable of BaseResult, sometimes
 * carrying a typed payload.
 */
package com.calvovo.module_importantday.net;

import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.lib_qccommon.model.Birthday;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.ImportantDayBean;
import com.calvovo.lib_qccommon.model.lifeday.LifeDayBean;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseAPIService;
import com.calvovo.module_importantday.bean.BirthdayAllDataBean;
import com.calvovo.module_importantday.bean.BirthdayBlessList;
import com.calvovo.module_importantday.bean.BirthdayCardList;
import com.calvovo.module_importantday.bean.BirthdayLogAddResult;
import com.calvovo.module_importantday.bean.BirthdayRelationshipBean;
import com.calvovo.module_importantday.bean.CountdownLogicBean;
import com.calvovo.module_importantday.bean.CountdownLogicData;
import com.calvovo.module_importantday.bean.FestivalIds;
import com.calvovo.module_importantday.bean.ImportantDayBirthdayBean;
import com.calvovo.module_importantday.bean.ImportantDayCountdownBean;
import com.calvovo.module_importantday.bean.ImportantDayFestivalBean;
import com.calvovo.module_importantday.bean.ImportantDayInitBean;
import com.calvovo.module_importantday.bean.ImportantDayMemorialDayBean;
import com.calvovo.module_importantday.bean.ImportantDaySkinBean;
import com.calvovo.module_importantday.bean.MemorialDataResp;
import com.calvovo.module_importantday.bean.MemoryTemBean;
import com.calvovo.ui.pagerandindex.bean.CountDownTemBeanList;
import com.calvovo.ui.pagerandindex.bean.FestivalDatas;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Binds the nested API interface as the type argument of BaseAPIService. The class object returned
 * by getAPI must stay the same type as that argument, or the cast from base to API would no longer
 * line up.
 */
public class ImportantDayAPIService extends BaseAPIService<ImportantDayAPIService.API> {
    /**
     * Supplies the host that the base service pairs with the relative paths declared in API. Every
     * endpoint below depends on this value, so changing it moves all of them at once.
     */
    @Override
    public String getHost() {
        // The host comes from the shared HttpConfig.IP constant rather than from this module.
        // Every path in API begins with a slash, and Retrofit resolves such paths against the root
        // of the host. Any path segment in the host value would therefore be dropped, not
        // prefixed. For example, a host ending in /api plus /base/lifeday/v1/getLifeDay still
        // targets /base/lifeday/v1/getLifeDay.
        return HttpConfig.IP;
    }

    /**
     * Returns the interface class the base service needs to build a client. It must agree with the
     * generic parameter in the class declaration.
     */
    @Override
    public Class<API> getAPI() {
        // API.class is passed rather than an instance because the method bodies are generated from
        // the annotations at runtime. Nothing in this class implements API.
        return API.class;
    }

    public interface API {
        // 初始化重要日列表
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/importantDay/v4/initImportantDayConfig")
        public NetObservable<BaseResult<ImportantDayInitBean>> initImportantDayConfig();

        // 读取重要日列表
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/importantDay/v1/getImportantDayConfig")
        public NetObservable<BaseResult<ImportantDayInitBean>> getImportantDayConfig();

        // 排序
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/importantDay/v1/sortImportantDay")
        public NetObservable<BaseResult> sortImportantDay(@Body RequestBody body);

        // 切换C端是否过滤完毕
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/importantDay/v1/switchCountdownFilterFinish")
        public NetObservable<BaseResult> switchFilterFinish(@Body RequestBody body);

        //增加多个生日
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/birthday/v6/add")
        public NetObservable<BaseResult<ImportantDayBirthdayBean>> birthdayAdd(@Body RequestBody body);

        //获取多个生日列表
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/birthday/v6/getEarthData")
        public NetObservable<BaseResult<BirthdayAllDataBean>> getEarthData();

        //获取单个生日详情
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/importantDay/v1/getImportantDayDetail")
        public NetObservable<BaseResult<ImportantDayBean>> getSpecificDataByTypeAndId(@Body RequestBody body);

        //修改多个生日
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/birthday/v6/update")
        public NetObservable<BaseResult<ImportantDayBirthdayBean>> birthdayUpdate(@Body RequestBody body);

        //新增倒数日子
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/countdown/v3/add")
        public NetObservable<BaseResult<ImportantDayCountdownBean>> countdownAdd(@Body RequestBody body);

        //修改倒计时日
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/countdown/v2/update")
        public NetObservable<BaseResult<ImportantDayCountdownBean>> countdownUpdate(@Body RequestBody body);


        //修改纪念日
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/anniversary/v2/update")
        public NetObservable<BaseResult<ImportantDayMemorialDayBean>> anniversaryUpdate(@Body RequestBody body);

        //新增纪念日
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/anniversary/v3/add")
        public NetObservable<BaseResult<ImportantDayMemorialDayBean>> anniversaryAdd(@Body RequestBody body);


        //修改公历节日
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/festival/v6/custom/update")
        public NetObservable<BaseResult<ImportantDayFestivalBean>> festivalUpdate(@Body RequestBody body);

        //新增公历节日
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/festival/v6/custom/add")
        public NetObservable<BaseResult<ImportantDayFestivalBean>> festivalAdd(@Body RequestBody body);


        //批量新增公历节日
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/importantDay/v5/batchAddFestivalByTemplate")
        public NetObservable<BaseResult<FestivalIds>> insertOrUpdate(@Body RequestBody requestBody);


        //删除公历节日
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/festival/v1/custom/delFestivalCustomById")
        public NetObservable<BaseResult> delFestivalCustomById(@Body RequestBody requestBody);

        //删除纪念日
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/anniversary/v2/delAnniversaryById")
        public NetObservable<BaseResult> delAnniversaryById(@Body RequestBody requestBody);

        //删除生日
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/birthday/v4/delBirthdayById")
        public NetObservable<BaseResult> delBirthdayById(@Body RequestBody requestBody);

        //删除倒数日
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/countdown/v2/delCountdownById")
        public NetObservable<BaseResult> delCountdownById(@Body RequestBody requestBody);




        //批量新增 返回新增的id
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/importantDay/v1/batchAddCountdownByTemplate")
        public NetObservable<BaseResult<Map>> batchAdd(@Body RequestBody requestBody);

        //获取重要日节日列表
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/festival/v2/system/getFestivalSelectList")
        public NetObservable<BaseResult<FestivalDatas>> getFestivalDatas();

        //模板选择
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/importantDay/v1/init")
        public NetObservable<BaseResult> templateInit(@Body RequestBody body);

        /**
         * Posts a caller-built body to the v2 home-list endpoint. It returns a list of
         * ImportantDayBean wrapped in CommonBeanWarpper inside BaseResult, so callers unwrap two
         * layers before reaching the list. intentionSearchImportantDay, searchImportantDay,
         * getImportantDayTemplate and getAnniversaryAlbum use the same nested shape. Code written
         * to read one of these responses can also read the others.
         */
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/importantDay/v2/listImportantDayHomeByAppletId")
        public NetObservable<BaseResult<CommonBeanWarpper<List<ImportantDayBean>>>> listImportantDayHomeByAppletId(@Body RequestBody body);

        //周期理事倒数日配置化
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/countdown/getCountdown")
        public NetObservable<BaseResult<CountdownLogicData>> getRemindDayById(@Body RequestBody requestBody);

        //查询图片接口
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/importantDay/v1/getPicList")
        public NetObservable<BaseResult<CommonBeanWarpper<List<ImportantDaySkinBean>>>> getPicList(@Body RequestBody requestBody);

        //获取开发者模子
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/countdown/v1/countdownTemplate")
        public NetObservable<BaseResult<CountDownTemBeanList>> countdownTemplate();

        //获取开发者模子 V2
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/importantDay/v1/getImportantDayTemplate")
        public NetObservable<BaseResult<CommonBeanWarpper<List<ImportantDayBean>>>> getImportantDayTemplate(@Body RequestBody requestBody);

        //获取纪念日模子
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/anniversary/v1/anniversaryTemplate")
        public NetObservable<BaseResult<BaseResultList<MemoryTemBean>>> anniversaryTemplate();

        //判断是否有意图
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/importantDay/v1/intentionSearchImportantDay")
        NetObservable<BaseResult<CommonBeanWarpper<List<ImportantDayBean>>>> intentionSearchImportantDay(@Body RequestBody body);


        //获取生日详情V2
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/birthday/v3/info")
        NetObservable<BaseResult<Birthday>> getBirthday(@Body RequestBody body);

        //获取所有生日V2
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/birthday/v3/get_earth_data")
        NetObservable<BaseResult<BirthdayAllDataBean>> getAllBirthdayData();

        //批量新增生日
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/birthday/v3/batchadd")
        NetObservable<BaseResult<CommonBeanWarpper<List<Map<String, Object>>>>> batchAddBirthday(@Body RequestBody body);


        //意图添加
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/importantDay/v1/intentionAddImportantDay")
        NetObservable<BaseResult<ImportantDayBean>> intentionAddImportantDay(@Body RequestBody body);

        //进入生日页刷新是否是最新的生日数据
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/birthday/v3/update")
        NetObservable<BaseResult<Birthday>> updateBirthday(@Body RequestBody body);


        //新增生日祝福记录
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/birthday/logadd")
        NetObservable<BaseResult<BirthdayLogAddResult>> addBless(@Body RequestBody body);

        //根据memorialType查询并符合条件的重要日列表   生日传此参数即可
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/importantDay/v1/searchImportantDay")
        NetObservable<BaseResult<CommonBeanWarpper<List<ImportantDayBean>>>> searchImportantDay(@Body RequestBody body);




        //def字段区分是编辑还是增加 编辑时要传id
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/countdown/v2/addOrUpdate")
        NetObservable<BaseResult<CountdownLogicBean>> addOrEditCountdownDay(@Body RequestBody body);

        //列表增加生日相关性
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/birthday/relationship/v1/add")
        NetObservable<BaseResult<BirthdayRelationshipBean>> addRelation(@Body RequestBody body);
        //修改相关性
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/birthday/relationship/v1/update")
        NetObservable<BaseResult<BirthdayRelationshipBean>> updateRelation(@Body RequestBody body);
        //删除相关性
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/birthday/relationship/v1/delete")
        NetObservable<BaseResult> deleteRelation(@Body RequestBody body);
        //查询全部相关性
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/birthday/relationship/v1/queryAll")
        NetObservable<BaseResult<CommonBeanWarpper<List<BirthdayRelationshipBean>>>> getAllRelationship();

        //变更相关性排序
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/birthday/relationship/v1/sort")
        NetObservable<BaseResult> relationSort(@Body RequestBody body);

        //删除一个相关性中所有的人
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/birthday/relationship/v1/deleteAll")
        NetObservable<BaseResult> deleteAll(@Body RequestBody body);


        //查询纪念日相册接口（带排序，从外）
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/importantDay/getAnniversaryAlbum")
        NetObservable<BaseResult<CommonBeanWarpper<List<ImportantDayBean>>>> getAnniversaryAlbum();

        //新美化C端
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/anniversary/getAnniversaryListV2")
        NetObservable<BaseResult<MemorialDataResp>> getV2MemorialList();

        //修改显示状态
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/countdown/v2/updateDisplay")
        NetObservable<BaseResult> updateDisplay(@Body RequestBody requestBody);


        //生日换背景
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/birthday/v4/updateBackground")
        NetObservable<BaseResult> updateBirthdayBackground(@Body RequestBody requestBody);
        //节日换背景
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/festival/v1/custom/updateBackground")
        NetObservable<BaseResult> updateFestivalBackground(@Body RequestBody requestBody);

        //倒计时换背景
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/countdown/v2/updateBackground")
        NetObservable<BaseResult> updateCountdownBackground(@Body RequestBody requestBody);
        //纪念日换背景
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/anniversary/v2/updateBackground")
        NetObservable<BaseResult> updateMemorialDayBackground(@Body RequestBody requestBody);


        //根据Id查询批量生日创建的贺卡模板
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/birthday/v2/findcardtemps")
        NetObservable<BaseResult<BirthdayCardList>> getBirthdayCardList(@Body RequestBody requestBody);
        //根据Id查询批量生日创建的祝福语
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/birthday/findblessingwordstemps")
        NetObservable<BaseResult<BirthdayBlessList>> getBlessList(@Body RequestBody requestBody);

        //获取重要日是否使用用户头像
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/service/applet/importantDay/v1/custom/updateTimeStyle")
        NetObservable<BaseResult> updateTimeStyle(@Body RequestBody requestBody);

        //重要日更新首页类型
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/importantDay/v2/updateHomeDisplayType")
        NetObservable<BaseResult> updateHomeDisplayType(@Body RequestBody requestBody);

        //重要日更新生日显示类型
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/importantDay/v1/updateUserBirthday")
        NetObservable<BaseResult> updateUserBirthday(@Body RequestBody requestBody);

        //修改重要日更新排序方式
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/importantDay/v1/updateSortType")
        NetObservable<BaseResult> updateSortType(@Body RequestBody requestBody);

        //更新用户头像
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/importantDay/v1/updateUserImg")
        NetObservable<BaseResult> updateUserImg(@Body RequestBody requestBody);


        //生命日相关接口
        //获取生命日
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/lifeday/v1/getLifeDay")
        NetObservable<BaseResult<LifeDayBean>> getLifeDay();

        //保存/编辑生命日
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/lifeday/v1/saveLifeDay")
        NetObservable<BaseResult<LifeDayBean>> saveLifeDay(@Body RequestBody body);

        //删除生命日
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/base/lifeday/v1/removeLifeDay")
        NetObservable<BaseResult> removeLifeDay();
    }
}
