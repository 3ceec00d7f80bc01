package com.calvovo.tracker;

import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.tracker.bean.RequestLogEntity;
import com.calvovo.tracker.remote.TrackerRemoter;

import java.util.List;
import java.util.Map;

/**
 * Static entry point for tracking calls. Every method forwards its arguments unchanged to
 * TrackerRemoter, with no checks or defaults here.
 */
public class TrackerManager {


    /**
     * 提交埋点信息的方法
     * @param actionType 埋点方法的id
     */
    public static void updateUserActionForType(String actionType){
        TrackerRemoter.update(actionType);
    }
    /**
     * 提交埋点信息的方法
     * @param actionType 埋点方法的id
     * @param value 埋点value
     */
    public static void updateUserActionForTypeValue(String actionType, String value){
        TrackerRemoter.update(actionType,value);
    }
    /**
     * @param actionType 埋点方法的id
     * @param key 埋点key
     * @param value 埋点value
     */
    public static void updateUserActionForTypeValue(String actionType, String key, String value){
        TrackerRemoter.update(actionType,key,value);
    }
    /**
     * V2版本提交埋点信息的方法
     * @param actionType 埋点类型
     * @param eventType 事件
     * @param data 数据
     * @param fromPath 事件路径
     */
    public static void updateUserActionForType(String actionType, String eventType, Map<String, Object> data, String fromPath) {
        TrackerRemoter.updateV2(actionType, eventType, data, fromPath);
    }
/**
     * 网络请求相关的埋点处理
     */
    public static void updateUserActionForType(List<RequestLogEntity> requestLogs, CommonCallBack callback) {
        TrackerRemoter.uploadRequestTracker(requestLogs,callback);
    }
}
