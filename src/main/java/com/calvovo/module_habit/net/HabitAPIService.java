package com.calvovo.module_habit.net;

import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.lib_qccommon.model.habit.FinishRemarkBean;
import com.calvovo.lib_qccommon.model.habit.HabitBean;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseAPIService;
import com.calvovo.module_habit.bean.AllHabitBeanWarpper;
import com.calvovo.module_habit.bean.HabitAddBean;
import com.calvovo.module_habit.bean.HabitCalendarBean;
import com.calvovo.module_habit.bean.HabitClassifyBean;
import com.calvovo.module_habit.bean.HabitColorBean;
import com.calvovo.module_habit.bean.HabitDayBean;
import com.calvovo.module_habit.bean.HabitDetailBean;
import com.calvovo.module_habit.bean.HabitIconBean;
import com.calvovo.module_habit.bean.HabitListBean;
import com.calvovo.module_habit.bean.HabitStatisticsBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The habit applet's endpoints, on the shared host. Days are sent as yyyyMMdd text.
 */
public class HabitAPIService extends BaseAPIService<HabitAPIService.API> {
    @Override
    public String getHost() {
        return HttpConfig.IP;
    }

    @Override
    public Class<API> getAPI() {
        return API.class;
    }

    public interface API {
        // A day's habits, grouped by finish period {day}
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/habit/v1/dayHabitList")
        NetObservable<BaseResult<HabitDayBean>> dayHabitList(@Body RequestBody body);

        // All habits: running, complete, suspended
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/habit/v1/allHabitList")
        NetObservable<BaseResult<AllHabitBeanWarpper>> allHabitList();

        // The suspended habits
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/habit/v1/suspendHabitList")
        NetObservable<BaseResult<HabitListBean>> suspendHabitList();

        // Add a habit (HabitAddBean)
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/habit/v1/addHabit")
        NetObservable<BaseResult<HabitDetailBean>> addHabit(@Body RequestBody body);

        // Edit a habit (HabitAddBean with id)
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/habit/v1/updateHabit")
        NetObservable<BaseResult<HabitDetailBean>> updateHabit(@Body RequestBody body);

        // The habit itself {id}
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/habit/v1/getSimpleDetail")
        NetObservable<BaseResult<HabitBean>> getSimpleDetail(@Body RequestBody body);

        // A habit's detail and a month of its check-ins {id, firstDayOfMonth}
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/habit/v1/habitDetail")
        NetObservable<BaseResult<HabitDetailBean>> habitDetail(@Body RequestBody body);

        // Delete a habit {id}
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/habit/v1/deleteHabit")
        NetObservable<BaseResult> deleteHabit(@Body RequestBody body);

        // Suspend, complete or resume {id, status: suspend | complete | running}
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/habit/v1/updateStatus")
        NetObservable<BaseResult> updateStatus(@Body RequestBody body);

        // Order {ids}
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/habit/v1/habitListSort")
        NetObservable<BaseResult> habitListSort(@Body RequestBody body);

        // Check in or undo a check-in {habitId, day, finishState, imgUrl?, remark?, dayFinishGoalActual?}
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/habit/v1/addNormalAndGoalFinish")
        NetObservable<BaseResult<FinishRemarkBean>> addFinishHabit(@Body RequestBody body);

        // Hide finished habits {hideFinished}
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/habit/v1/updateHideFinished")
        NetObservable<BaseResult> updateHideFinished(@Body RequestBody body);

        // Statistics of a month {firstDayOfMonth}
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/habit/v1/habitStatistics")
        NetObservable<BaseResult<HabitStatisticsBean>> habitStatistics(@Body RequestBody body);

        // Each day's state in a month {firstDayOfMonth} → {dayList}
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/habit/v1/monthFinishState")
        NetObservable<BaseResult<Map<String, List<HabitCalendarBean>>>> monthFinishState(@Body RequestBody body);

        // The template library {keyword} → {classifyList}
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/habit/v1/habitStorehouse")
        NetObservable<BaseResult<Map<String, List<HabitClassifyBean>>>> habitStorehouse(@Body RequestBody body);

        // The colour palette
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/habit/v1/getColorList")
        NetObservable<BaseResult<BaseResultList<HabitColorBean>>> getColorList();

        // The icon set
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/habit/v1/getIconList")
        NetObservable<BaseResult<BaseResultList<HabitIconBean>>> getIconList();

        // The guide's templates
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/habit/v1/habitGuideTemplate")
        NetObservable<BaseResult<BaseResultList<HabitAddBean>>> habitGuideTemplate();

        // Add habits from guide templates {ids}
        @Headers("content-type:application/json;charset=UTF-8")
        @POST("/future/record/habit/v1/batchAddHabitByGuideTemplateId")
        NetObservable<BaseResult> batchAddHabitByGuideTemplateId(@Body RequestBody body);
    }
}
