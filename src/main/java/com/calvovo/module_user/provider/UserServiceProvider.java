/*
 * Exposed through ARouter as the user service, this provider keeps the server-side user timezone
 * in line with the phone. It fetches the stored timezone code, picks a local TimezoneBean and
 * saves it in UserInfoPref. It posts a new code only when no code was stored or the stored one
 * differs from the current GMT offset string. Every branch of both requests calls the optional
 * callback, after the post ends when one is made, so callers can act once the sync has finished
 * whatever its outcome.
 */
package com.calvovo.module_user.provider;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.IUserServiceProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.TimezoneBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.TimeUtils;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.net.UserAPIService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

@Route(path = "/user/service_provider")
public class UserServiceProvider implements IUserServiceProvider {


    /**
     * Nothing to set up; the provider holds no state between calls.
     */
    @Override
    public void init(Context context) {

    }

    //同步用户时区到服务器
    @Override
    public void syncUserTimezone(Context context) {
        // Runs the same sync without notifying anyone when it ends.
        syncUserTimezone(context, null);
    }

    @Override
    public void syncUserTimezone(Context context, TimezoneSyncCallback callback) {
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .getUserTimezone()
                .subscribe(new BaseSubscriber<BaseResult<TimezoneBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        //获取用户时区失败
                        if (callback != null) {
                            callback.done();
                        }
                    }

                    @Override
                    public void onNext(BaseResult<TimezoneBean> result) {
                        // isDoPost marks a first-time user with no stored code, and
                        // jumpToSetTimeZoneSettingActivity marks a stored code that no longer
                        // matches the phone. Either flag triggers the second request.
                        boolean isDoPost = false;
                        boolean jumpToSetTimeZoneSettingActivity = false;
                        String currentTimeZoneOffset = "";
                        // Built on every response, but saved only for a new user whose zone ID is
                        // in timezone_ids and whose offset string equals GMT+08:00.
                        TimezoneBean beijingTimeZone = new TimezoneBean();
                        beijingTimeZone.setName(context.getString(R.string.user_timezone_beijing));
                        beijingTimeZone.setZoneId("1");
                        beijingTimeZone.setTimeZoneOffset("+08:00");
                        // A failed response or one with no data leaves both flags false, so
                        // nothing is saved or posted and the callback is called directly.
                        if (result.isSuccessful() && result.getData() != null) {
                            String userTimezoneCode = result.getData().getCode();
                            if (TextUtils.isEmpty(userTimezoneCode)) {  //  用户未选择过时区
                                //新用户，初始化时区为手机时区
                                isDoPost = true;
                                List<String> timezoneIds = Arrays.asList(context.getResources().getStringArray(R.array.timezone_ids));
                                TimeZone tz = TimeZone.getDefault();
                                currentTimeZoneOffset = TimeUtils.getGmtOffsetString();

                                // A zone must be listed in timezone_ids and have a GMT+08:00
                                // offset to get the Beijing bean. In that case the posted code is
                                // that bean's getCode(), GMT+08:00.
                                if (timezoneIds.contains(tz.getID())) {  //适用时区列表包含该时区
                                    //适用中国时区
                                    if ("GMT+08:00".equals(currentTimeZoneOffset)) {  //时区{用户旧数据}符合
                                        currentTimeZoneOffset = beijingTimeZone.getCode();
                                        UserInfoPref.getInstance().putUserTimezone(beijingTimeZone);  //使用中国时区（北京时间）
                                    } else {  //时区{用户旧数据}不符合
                                        // Stores the phone's offset string in an otherwise empty
                                        // bean, and that same string is the code posted.
                                        UserInfoPref.getInstance().putUserTimezone(new TimezoneBean("", "", currentTimeZoneOffset, ""));  //本地手机时区
                                    }
                                } else {
                                    UserInfoPref.getInstance().putUserTimezone(new TimezoneBean("", "", currentTimeZoneOffset, ""));  //本地手机时区
                                }
                            } else {
                                //用户选择过时区
                                // 先判断时区是否发生变化
                                currentTimeZoneOffset = TimeUtils.getGmtOffsetString();
                                // For example, if both strings are GMT+08:00, nothing is saved or
                                // posted. If the phone moves to a zone whose offset string
                                // differs, that string is saved under the current-timezone label
                                // and posted.
                                if (!userTimezoneCode.equals(currentTimeZoneOffset)) {
                                    //时区发生变化
                                    jumpToSetTimeZoneSettingActivity = true;
                                    TimezoneBean currentTimezone = new TimezoneBean(context.getString(R.string.android_currentTimeZone), "", currentTimeZoneOffset, "");
                                    UserInfoPref.getInstance().putUserTimezone(currentTimezone);  //变化后的手机时区
                                }else{
                                    currentTimeZoneOffset = userTimezoneCode;
                                }
                            }
                        }


                        // Only the chosen code is sent, as a JSON body under the key code. Success
                        // and failure of this request both end in the callback, since its result
                        // is not inspected.
                        if (isDoPost || jumpToSetTimeZoneSettingActivity) {
                            Map<String, String> requestParam = new HashMap<>();
                            requestParam.put("code", currentTimeZoneOffset);

                            HttpUtils.createRetrofit(context, UserAPIService.API.class)
                                    .setUserTimezone(GsonUtils.createJsonRequestBody(requestParam))
                                    .subscribe(new BaseSubscriber<BaseResult>() {
                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                                    if (callback != null) {
                                        callback.done();
                                    }
                                }

                                @Override
                                public void onNext(BaseResult baseResult) {
                                    if (callback != null) {
                                        callback.done();
                                    }
                                }
                            });
                        } else {
                            //回调时区同步完成
                            if (callback != null) {
                                callback.done();
                            }
                        }
                    }
                });
    }
}
