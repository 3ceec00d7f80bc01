/*
 * Static entry points that each create a fresh OssService through initOSS with a null second
 * argument, start one kind of upload on it, and return either the service or the SDK task. Nothing
 * is cached between calls, so each call works on its own service instance. Image-list uploads get
 * a new random UUID per call as their third argument. Schedule-edit uploads read the current token
 * from the UserInfoPref singleton when the call is made.
 */
package com.calvovo.lib_qccommon.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.calvovo.lib_qccommon.model.UploadFileBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;

import java.util.List;
import java.util.UUID;

public class OssUploadUtil {


    /**
     * 上传图片列表
     *
     * @param context
     * @param fileBeans 要上传的文件
     * @param category  分类
     */
    public static OssService uploadPic(Context context,List<UploadFileBean> fileBeans, String category) {
        OssService ossService = OssService.initOSS(context,null);
        // The UUID is generated here, so two calls with the same files and category still pass
        // different values.
        ossService.uploadImageList(fileBeans, category, UUID.randomUUID().toString());
        return ossService;
    }

    /**
     * Sets the listener before the upload starts, so a caller off the main thread hears its result.
     */
    public static OssService uploadPic(Context context,List<UploadFileBean> fileBeans, String category, OssService.UploadCallBackListener uploadCallBackListener) {
        OssService ossService = OssService.initOSS(context,null);
        ossService.setUploadCallBackListenner(uploadCallBackListener);
        ossService.uploadImageList(fileBeans, category, UUID.randomUUID().toString());
        return ossService;
    }
    /**
     * 上传后台统计数据
     *
     * @param context
     * @param filePath      本地文件地址
     * @param dataSQLBase64 base64编码的sql数据
     */
    public static OssService uploadAppSQLInfo(Context context, String filePath, String dataSQLBase64, AppUploadCallBack appUploadCallBack) {
        OssService ossService = OssService.initOSS(context,null);
        ossService.asyncPutString(filePath, dataSQLBase64, appUploadCallBack);
        return ossService;
    }

    /**
     * 上传
     *
     * @param context
     * @param fileName   要上传文件名
     * @param filePath   本地文件地址
     * @param callBack   回调
     */
    public static OSSAsyncTask<PutObjectResult> uploadAnnex(Context context, String fileName, String filePath, UploadFileCallBack callBack) {
        OssService ossService = OssService.initOSS(context,null);
        // This returns the SDK task rather than the service, so the caller holds the handle for
        // this single put.
        return ossService.asyncPutFile(fileName, filePath, callBack);
    }

    public static OssService uploadPicUserForScheduleEdit(Context context,String category,String userId,String fileName, OssService.UploadCallBackListener uploadCallBackListener) {
        OssService ossService= OssService.initOSS(context,null);
        // The token is read when this method runs, not when the upload finishes. The listener is
        // passed straight into the call instead of being set on the service first.
        ossService.uploadPicForScheduleEdit(category,userId,fileName,UserInfoPref.getInstance().getToken(),uploadCallBackListener);
        return ossService;
    }
}
