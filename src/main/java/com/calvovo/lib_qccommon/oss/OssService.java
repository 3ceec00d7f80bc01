/*
 * Uploads local files and strings to an OSS bucket through the Alibaba OSS Android SDK, building
 * each object key from a file-type code, a folder prefix and the current user's id. A batch upload
 * sends one file at a time. Each SDK completion posts a message to a main-looper Handler, and that
 * handler either starts the next file or reports the whole batch to the listener. The instance
 * fields (upload position, result lists, last file name, visitcode, linktype) are shared state
 * between calls. A single instance should therefore run one batch at a time. The static factory
 * builds a ready client with STS credentials, timeouts and the server callback address.
 */
package com.calvovo.lib_qccommon.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpConfig;
import com.calvovo.lib_qccommon.model.OssCallBackBean;
import com.calvovo.lib_qccommon.model.UploadFileBean;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.FileUtils;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.library.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every upload path here is asynchronous. Only the batch path (uploadImageList/asyncPutImage) goes
 * through the handler; the string, file and schedule-picture uploads call their callbacks straight
 * from the SDK completion.
 */
public class OssService {

    /**
     * Message codes for the handler. A success message carries arg1 = 1 when it should advance the
     * batch, and a progress message carries the current and total byte counts in arg1 and arg2.
     */
    public static final int UPLOAD_SUCCESS = 1;
    public static final int UPLOAD_FAIIL = 2;
    public static final int UPLOAD_PROGRESS = 3;

    /**
     * Can be replaced after construction through InitOss; every later request uses whichever
     * client is set at that moment.
     */
    private OSS oss;
    private String bucket;
    private UIDisplayer UIDisplayer;
    private String callbackAddress;
    /**
     * Bound to the main looper, so batch listener callbacks and every change to uploadPosition
     * made on success or failure happen on the main thread.
     */
    private Handler handler;
    /**
     * These three fields hold the values chosen for the most recent upload. The callback maps and
     * the OssCallBackBean read them while the request is being built.
     */
    private String visitcode;
    private String linktype;
    private String linkid;
    private String uuid;
    /**
     * Overwritten by each asyncPutImage or uploadPicForScheduleEdit call with a name from
     * FileUtils; the anonymous callback-variable maps copy its value at build time.
     */
    private String fileName = "";
    /**
     * Holds one entry per uploaded batch file in upload order: a bare file name, or a full path
     * for billImage files. It is passed to uploadSuccess when the batch finishes.
     */
    private List<String> imageFimeNameList = new ArrayList<>();
    /**
     * Parallel to imageFimeNameList. It gets one bean per file that actually reaches the upload
     * step, holding the same values sent as server callback variables.
     */
    private List<OssCallBackBean> imageCallBack = new ArrayList<>();
    /**
     * The list given to uploadImageList; the handler indexes it with uploadPosition to pick the
     * next file.
     */
    private List<UploadFileBean> uploadFiles;
    private UploadCallBackListener uploadCallBackListener;

    /**
     * 记录当前上传位置
     */
    private int uploadPosition = 0;

    /**
     * The handler also closes over uploadFiles and uploadCallBackListener, so a listener set later
     * still receives the results of the current batch.
     */
    public OssService(OSS client, String bucket, UIDisplayer UIDisplayer) {
        this.oss = client;
        this.bucket = bucket;
        this.UIDisplayer = UIDisplayer;
        handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case UPLOAD_SUCCESS: {
                        // A success message counts one file as done before the end check. With
                        // three files, the third success turns uploadPosition from 2 into 3, which
                        // equals the list size and ends the batch.
                        uploadPosition++;
                        if (msg.arg1 == 1) {
                            // After a full batch uploadPosition stays equal to the list size.
                            // Calling resetUploadPosiiton before the next uploadImageList keeps
                            // the next batch from starting past its end.
                            if (uploadFiles != null && uploadPosition == uploadFiles.size()) {
                                if (uploadCallBackListener != null) {
                                    uploadCallBackListener.uploadSuccess(imageFimeNameList, imageCallBack);
                                }
                            } else {
                                // Chains the next upload from the main thread, so files go up
                                // strictly one after another and never overlap.
                                asyncPutImage(uploadFiles.get(uploadPosition), UserInfoPref.getInstance().getToken(), uploadPosition);
                            }
                        }
                        break;
                    }
                    case UPLOAD_FAIIL: {
                        // Any failure stops the batch and rewinds to the first file. The next
                        // uploadImageList call then clears both result lists and starts over.
                        uploadPosition = 0;
                        if (uploadCallBackListener != null){
                            uploadCallBackListener.uploadFail();
                        }
                        break;
                    }
                    case UPLOAD_PROGRESS:{
                        // The int casts in the progress callback limit these byte counts to int
                        // range.
                        int currentSize = msg.arg1;
                        int totalSize = msg.arg2;
                        if (uploadCallBackListener != null){
                            uploadCallBackListener.uploadProgres(totalSize,currentSize);
                        }
                        break;
                    }
                }
            }
        };
    }

    /**
     * 重置上传数
     */
    public void resetUploadPosiiton() {
        // Setting it to 0 also makes the next uploadImageList start from the first file with fresh
        // result lists.
        uploadPosition = 0;
    }

    /**
     * An empty or null list returns at once with no listener callback, so callers get neither
     * success nor failure for it.
     */
    public void uploadImageList(List<UploadFileBean> localImagePathLsit, String linkid,String uuid) {
        if (localImagePathLsit == null || localImagePathLsit.size() == 0) {
            Log.i("OssService", "上传文件集为空");
            return;
        }
        this.uploadFiles = localImagePathLsit;
        this.linkid = linkid;
        this.uuid = uuid;
        // The result lists are cleared only when starting from the first file. A call made while
        // uploadPosition is above zero keeps and appends to the earlier entries.
        if (uploadPosition == 0) {
            imageFimeNameList = new ArrayList<>();
            imageCallBack = new ArrayList<>();
        }
        // Only the file at uploadPosition starts here; the handler drives the rest. Each file
        // reads the token from UserInfoPref again when it is sent.
        asyncPutImage(localImagePathLsit.get(uploadPosition), UserInfoPref.getInstance().getToken(), uploadPosition);
    }

    //初始化oss auth授权
    public static OssService initOSS(Context appContext, UIDisplayer UIDisplayer) {

        // Uses the no-argument STSGetter when HttpConfig returns an empty STS server string, and
        // otherwise passes that server address to the STSGetter.
        STSGetter credentialProvider;

        if ("".equals(HttpConfig.getStsserver())) {

            credentialProvider = new STSGetter();
        } else {

            credentialProvider = new STSGetter(HttpConfig.getStsserver());
        }
        // Connection and socket timeouts of 25 000 ms each, at most 10 concurrent requests, and up
        // to 3 retries after a failed request.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(25 * 1000); // 连接超时
        conf.setSocketTimeout(25 * 1000); // socket超时
        conf.setMaxConcurrentRequest(10); // 最大并发请求数
        conf.setMaxErrorRetry(3); // 失败后最大重试次数

        // Uploads go to the OSS endpoint on the app's backend (HttpConfig.getOSS()).
        OSSClient client = new OSSClient(appContext, HttpConfig.getOSS(), credentialProvider, conf);
        // Every service built here targets the bucket named in this call until SetBucketName
        // changes it.
        OssService service = new OssService(client, "tplan", UIDisplayer);
        // Without a callback address, asyncPutImage and uploadPicForScheduleEdit send no
        // server-callback parameters.
        service.setCallbackAddress(HttpConfig.getCallbackAddress());
        return service;
    }

    /**
     * Affects only requests built after the call; requests already sent keep their bucket.
     */
    public void SetBucketName(String bucket) {
        this.bucket = bucket;
    }

    /**
     * Swaps the client used by all later uploads; requests already sent keep the old one.
     */
    public void InitOss(OSS client) {
        this.oss = client;
    }

    /**
     * 用于上传text到objectKey
     */
    public void asyncPutString(String data, final String specialtype, final AppUploadCallBack callBack) {
        // getBytes() uses the platform default charset for the stored text.
        byte[] byte_data = data.getBytes();
        String objectKey = "";
        // Only the special type "10" gets a user-scoped key, "bill/<mobile or email>/<name>"; any
        // other value leaves the key empty.
        if ("10".equals(specialtype)) {
            objectKey = getDefaultObjKey("bill", FileUtils.getUploadStringName());
        }
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, byte_data);
        // The callback gets the same specialtype back along with the object key, so one callback
        // can handle several string uploads.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (callBack != null) {
                    callBack.uploadFinish(true, specialtype, request.getObjectKey());
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (callBack != null) {
                    callBack.uploadFinish(false, specialtype, request.getObjectKey());
                }
            }
        });
    }

    /**
     * 用于上传filePath到objectKey
     */
    public OSSAsyncTask<PutObjectResult> asyncPutFile(String filePath, String objectKey, final UploadFileCallBack callBack) {
        // Returns the SDK task, so the caller can track or cancel this single upload; no batch
        // state is read or written.
        ObjectMetadata metadata = new ObjectMetadata();
        String fileName = FileUtils.getFileName(objectKey);
        // The check is a substring test on the key's file name. Any name containing ".mp4" is sent
        // as video/mp4, and other files keep the SDK's default content type.
        if (fileName.contains(".mp4")) {
            metadata.setContentType("video/mp4");
        }
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, filePath, metadata);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if (callBack != null) {
                    callBack.uploadProgres(totalSize, currentSize);
                }
            }
        });
        // Completion reports the local path and the object key, with a success flag, through
        // UploadFileCallBack.
        return oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (callBack != null) {
                    callBack.uploadFinish(true, request.getUploadFilePath(), request.getObjectKey());
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (callBack != null) {
                    callBack.uploadFinish(false, request.getUploadFilePath(), request.getObjectKey());
                }
            }
        });
    }


    /**
     * Uploads one file of a batch and records its result entries before sending. position is the
     * file's index in the batch and becomes the "sort" value, so the server can restore the order.
     */
    public void asyncPutImage(final UploadFileBean fileBean, final String token, final int position) {
        // A blank path counts as done without an upload. It sends arg1 = 1 so the batch moves on,
        // and nothing is added to either result list. With three files where the second path is
        // empty, both lists end up with two entries.
        if (TextUtils.isEmpty(fileBean.getFilePath())) {
            Message msg = Message.obtain();
            msg.what = UPLOAD_SUCCESS;
            msg.arg1 = 1;
            handler.sendMessage(msg);
            return;
        }
        File file = new File(fileBean.getFilePath());

        // A missing file posts a failure message, so the listener is told the batch failed.
        if (!file.exists()) {
            Log.w("AsyncPutImage", "FileNotExist");
            Log.w("LocalFile", fileBean.getFilePath()); // 文件不存在，请检查文件路径
            Message msg = Message.obtain();
            msg.what = UPLOAD_FAIIL;
            handler.sendMessage(msg);
            return;
        }
        // The file-type chain below picks three things: a name generator from FileUtils, a
        // visitcode for the server, and a folder prefix. Most keys take the form
        // "<prefix>/<userId>/<generated name>".
        String objectKey = null;

        // Types "1" and "2" share the same prefix and name generator; they differ only in linktype
        // further down.
        if ("1".equals(fileBean.getFileType()) || "2".equals(fileBean.getFileType())) {
            fileName = FileUtils.getUploadPicName();
            visitcode = "photo";
            objectKey = getDefaultObjKeyForUser("livelihood/userpic", fileName);
        } else if ("3".equals(fileBean.getFileType())) {
            fileName = FileUtils.getUploadVideoName();
            visitcode = "video";
            objectKey = getDefaultObjKeyForUser("livelihood/uservideo", fileName);
        } else if ("4".equals(fileBean.getFileType())) {// 日程语音
            fileName = FileUtils.getUploadVoiceName();
            visitcode = "voice";
            objectKey = getDefaultObjKeyForUser("livelihood/useraudio", fileName);
        } else if ("5".equals(fileBean.getFileType())) {// 用户头像（注册登录）
            fileName = FileUtils.getUploadUserPicName();
            visitcode = "hdphoto";
            objectKey = getDefaultObjKeyForUser("livelihood/userhead", fileName);
        } else if ("6".equals(fileBean.getFileType())) {// 在线建议
            fileName = FileUtils.getUploadUserPicName();
            visitcode = "useradvice";
            objectKey = getDefaultObjKeyForUser("livelihood/useradvice", fileName);
        } else if ("7".equals(fileBean.getFileType())) {// 生日
            fileName = FileUtils.getUploadUserPicName();
            visitcode = "userbirth";
            objectKey = getDefaultObjKeyForUser("livelihood/birthimage", fileName);
        } else if ("8".equals(fileBean.getFileType())) {//纪念日
            fileName = FileUtils.getUploadUserPicName();
            visitcode = "anniversary";
            objectKey = getDefaultObjKeyForUser("livelihood/anniversary", fileName);
        } else if ("9".equals(fileBean.getFileType())) {//节假日
            fileName = FileUtils.getUploadUserPicName();
            visitcode = "festival";
            objectKey = getDefaultObjKeyForUser("images/festivalImg", fileName);
        } else if ("10".equals(fileBean.getFileType())) {
            fileName = FileUtils.getUploadMp3Name();
            visitcode = "voice";
            // Type "10" is the one case without a user segment, so its key is
            // "audio/birthday/birthdaycard/<name>".
            objectKey = getMp3ObjKey("audio/birthday/birthdaycard", fileName);
        } else if ("11".equals(fileBean.getFileType())) {//吃药日程
            fileName = FileUtils.getUploadUserPicName();
            visitcode = "photo";
            objectKey = getDefaultObjKeyForUser("livelihood/images/medicine/logo", fileName);
        } else if ("12".equals(fileBean.getFileType())) {//成长--书名
            fileName = FileUtils.getUploadUserPicName();
            visitcode = "photo";
            objectKey = getDefaultObjKeyForUser("images/bookImg", fileName);
        } else if ("13".equals(fileBean.getFileType())) {//成长--目标
            fileName = FileUtils.getUploadUserPicName();
            visitcode = "photo";
            objectKey = getDefaultObjKeyForUser("images/goal", fileName);
        }  else if ("14".equals(fileBean.getFileType())) {//成长--目标--语音
            fileName = FileUtils.getUploadVoiceName();
            visitcode = "voice";
            objectKey = getDefaultObjKeyForUser("livelihood/goal/audios", fileName);
        } else if ("15".equals(fileBean.getFileType())) {//成长--目标--视频
            fileName = FileUtils.getUploadVideoName();
            visitcode = "video";
            objectKey = getDefaultObjKeyForUser("livelihood/goal/vedios", fileName);
        } else if ("16".equals(fileBean.getFileType())) {//换装
            fileName = FileUtils.getUploadUserPicName();
            visitcode = "photo";
            objectKey = getDefaultObjKeyForUser("livelihood/dress/images", fileName);
        } else if ("17".equals(fileBean.getFileType())) {//校历
            fileName = FileUtils.getUploadUserPicName();
            visitcode = "school";
            objectKey = getDefaultObjKeyForUser("livelihood/school", fileName);
        } else if ("18".equals(fileBean.getFileType())) {//百科图片
            fileName = FileUtils.getUploadUserPicName();
            visitcode = "photo";
            objectKey = getDefaultObjKeyForUser("livelihood/encyclopedias", fileName);
        } else if ("19".equals(fileBean.getFileType())) {//饮食图片
            fileName = FileUtils.getUploadUserPicName();
            visitcode = "photo";
            objectKey = getDefaultObjKeyForUser("livelihood/diet/images", fileName);
        } else if ("20".equals(fileBean.getFileType())) {//运动轨迹
            fileName = FileUtils.getUploadZipName();
            visitcode = "run_path";
            objectKey = getDefaultObjKeyForUser("livelihood/run", fileName);
        } else if ("21".equals(fileBean.getFileType())) {//运动轨迹图片
            fileName = FileUtils.getUploadUserPicName();
            visitcode = "run_pic";
            objectKey = getDefaultObjKeyForUser("livelihood/run", fileName);
        } else if ("22".equals(fileBean.getFileType())) {//分类图
            fileName = FileUtils.getUploadUserPicName();
            visitcode = "photo";
            objectKey = getDefaultObjKeyForUser("livelihood/classify", fileName);
        } else if ("23".equals(fileBean.getFileType())) {//重要日
            fileName = FileUtils.getUploadUserPicName();
            visitcode = "photo";
            objectKey = getDefaultObjKeyForUser("images/importantday", fileName);
        } else if ("24".equals(fileBean.getFileType())) {//笔记
            fileName = FileUtils.getUploadUserPicName();
            visitcode = "photo";
            objectKey = getDefaultObjKeyForUser("images/summary/paper", fileName);
        }else if ("25".equals(fileBean.getFileType())) { // 日记
            fileName = FileUtils.getUploadUserPicName();
            visitcode = "photo";
            objectKey = getDefaultObjKeyForUser("images/diary/paper", fileName);
        }else if ("26".equals(fileBean.getFileType())) { // QA 图片
            fileName = FileUtils.getUploadUserPicName();
            visitcode = "photo";
            objectKey = getDefaultObjKeyForUser("livelihood/qa/images", fileName);
        }else if ("27".equals(fileBean.getFileType())) { // QA视频
            fileName = FileUtils.getUploadVideoName();
            visitcode = "video";
            objectKey = getDefaultObjKeyForUser("livelihood/qa/videos", fileName);
        }else if ("28".equals(fileBean.getFileType())) { // 习惯预览图
            fileName = FileUtils.getUploadUserPicName();
            visitcode = "photo";
            objectKey = getDefaultObjKeyForUser("images/habit", fileName);
        } else if ("billImage".equals(fileBean.getFileType())) { // 记账
            fileName = FileUtils.getUploadUserPicName();
            visitcode = "photo";
            objectKey = getDefaultObjKeyForUser("images/bill/userimg", fileName);
        }

        // linktype is "2" only for type "2"; every other type, including unlisted ones, sends "1".
        if ("1".equals(fileBean.getFileType())) {
            linktype = "1";
        } else if ("2".equals(fileBean.getFileType())) {
            linktype = "2";
        } else {
            linktype = "1";
        }
        // 记账图片记录完整地址，其他只记录文件名
        if ("billImage".equals(fileBean.getFileType())) {
            // Example: with an OSS file path prefix P, a billImage key
            // "images/bill/userimg/<userId>/<name>" is stored as P followed by that key.
            imageFimeNameList.add(Constant.systemConfig.getOssFilePath() + objectKey);
        } else {
            imageFimeNameList.add(fileName);
        }

        // 服务器回调需要的参数
        OssCallBackBean callBackBean = new OssCallBackBean();
        // This bean mirrors the callback variables sent below, so the listener gets the same
        // values the server callback receives even when no callback address is set.
        callBackBean.setPicname(fileName);
        callBackBean.setVisitcode(visitcode);
        callBackBean.setLinktype(linktype);
        callBackBean.setToken(token);
        callBackBean.setFileType(fileBean.getFileType());
        // A null or empty unioncode becomes "" in both the bean and the callback variables.
        callBackBean.setUnioncode(TextUtils.isEmpty(fileBean.getUnioncode()) ? "" : fileBean.getUnioncode());
        callBackBean.setLinkid(linkid);
        // The sort value is the batch index as text; the file at index 2 gets "2".
        callBackBean.setSort(position + "");
        callBackBean.setUuid(uuid);
        String audioduration = "";
        if (!TextUtils.isEmpty(fileBean.getAudioduration())){
            audioduration = fileBean.getAudioduration();
        }
        callBackBean.setAudioduration(audioduration);
        callBackBean.setAudioname(fileName);
        imageCallBack.add(callBackBean);

        // The request captures the bucket at this moment, so a SetBucketName call during a batch
        // affects only files not yet sent.
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, fileBean.getFilePath());
        // Callback parameters are attached only when an address is set. The bean and the result
        // lists are filled either way.
        if (callbackAddress != null) {

            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", callbackAddress);
                    put("callbackBodyType", "application/json");
                    // In the OSS callback body, ${object} is replaced by the object key and each
                    // ${x:...} by the matching custom variable set just below. Every x: name used
                    // here must also be put in the vars map.
                    put("callbackBody", "{\"filename\":${object},\"picname\":${x:picname},\"visitcode\":${x:visitcode},\"videoname\":${x:videoname},\"linktype\":${x:linktype},\"unioncode\":${x:unioncode},\"token\":${x:token},\"linkid\":${x:linkid},\"sort\":${x:sort},\"uuid\":${x:uuid},\"audioduration\":${x:audioduration},\"audioname\":${x:audioname}}");
                }
            });
            // Each x: entry copies the current field or argument value at this point, so later
            // changes to fileName or visitcode do not alter this request.
            put.setCallbackVars(new HashMap<String, String>() {
                {
                    put("x:picname", fileName);
                    put("x:visitcode", visitcode);
                    put("x:videoname", fileName);//视频路径
                    put("x:linktype", linktype);
                    put("x:token", token);
                    put("x:unioncode", TextUtils.isEmpty(fileBean.getUnioncode()) ? "" : fileBean.getUnioncode());
                    put("x:linkid", linkid);
                    put("x:sort", position + "");//回调的顺序用于回调
                    put("x:uuid", uuid);
                    String audioduration = "";
                    if (!TextUtils.isEmpty(fileBean.getAudioduration())){
                        audioduration = fileBean.getAudioduration();
                    }
                    put("x:audioduration", audioduration);//音频时长
                    put("x:audioname", fileName);//语音名称
                }
            });
        }
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The product is computed in long before dividing, so large files do not overflow.
                // For example, 512 of 2048 bytes gives 25.
                int progress = (int) (100 * currentSize / totalSize);
                if (UIDisplayer != null) {
                    UIDisplayer.updateProgress(progress);
                    UIDisplayer.displayInfo(StringUtils.getString(R.string.common_shang_chuan_jin_du_23) + String.valueOf(progress) + "%");
                    // The progress message is posted only inside the UIDisplayer null check, so
                    // without a displayer the batch listener gets no progress updates.
                    Message msg = Message.obtain();
                    msg.what = UPLOAD_PROGRESS;
                    msg.arg1 = (int)currentSize;
                    msg.arg2 = (int)totalSize;
                    handler.sendMessage(msg);
                }
            }
        });
        // The SDK completion is turned into handler messages, so the next batch step and the
        // listener calls both run on the main thread.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtils.d("sgx oss requst:" + request.toString() + " result: " + result.toString() + " \n url: " + imageFimeNameList.toString());
                Log.d("PutObject", "UploadSuccess");

                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());

                if (UIDisplayer != null) {
                    UIDisplayer.uploadComplete();
                    UIDisplayer.displayInfo("Bucket: " + bucket + "\n" +
                            "Object: " + request.getObjectKey() + "\n" +
                            "ETag: " + result.getETag() + "\n" +
                            "RequestId: " + result.getRequestId() + "\n" +
                            "Callback: " + result.getServerCallbackReturnBody()
                    );
                }
                // arg1 = 1 is what lets the handler move to the next file or finish the batch.
                Message msg = Message.obtain();
                msg.what = UPLOAD_SUCCESS;
                msg.arg1 = 1;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                String info = "";
                // A client exception covers local problems such as the network; a service
                // exception carries the OSS error code and request id.
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    info = clientExcepion.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());

                    // When both exceptions are present, the service exception's text replaces the
                    // client one in the failure info.
                    info = serviceException.toString();
                }
                if (UIDisplayer != null) {
                    UIDisplayer.uploadFail(info);
                    UIDisplayer.displayInfo(info);
                }
                // The failure message makes the handler reset uploadPosition to 0 and call
                // uploadFail.
                Message msg = Message.obtain();
                msg.what = UPLOAD_FAIIL;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Uploads a single picture for a schedule item outside the batch flow. Empty paths and missing
     * files are reported straight to the given listener, and results never pass through the
     * handler. The listener parameter hides the field of the same name, so the batch listener is
     * not called here.
     */
    public void uploadPicForScheduleEdit(String path, String userid, String todoid, String token, final UploadCallBackListener uploadCallBackListener) {
        if (TextUtils.isEmpty(path)) {
            uploadCallBackListener.uploadFail();
            return;
        }

        File file = new File(path);

        if (!file.exists()) {
            Log.w("AsyncPutImage", "FileNotExist");
            Log.w("LocalFile", path); // 文件不存在，请检查文件路径
            uploadCallBackListener.uploadFail();
            return;
        }
        String objectKey = null;

        // This method shares the fileName, visitcode and linktype fields with asyncPutImage, so
        // running it alongside a batch overwrites the values that batch reads next.
        fileName = FileUtils.getUploadPicName();
        visitcode = "todopic";
        linktype = "1";
        objectKey = "livelihood/todopic/" + userid + "/" + todoid + "/" + fileName;

        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, path);
        // Replaces the shared name list with a new one holding only this key. A batch started from
        // position 0 creates its own lists again.
        imageFimeNameList = new ArrayList<>();
        imageFimeNameList.add("livelihood/todopic/" + userid + "/" + todoid + "/" + fileName);

        if (callbackAddress != null) {

            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", callbackAddress);
                    put("callbackBodyType", "application/json");
                    // Every ${x:...} placeholder in this body has a matching key in the vars map
                    // below.
                    put("callbackBody", "{\"filename\":${object},\"picname\":${x:picname},\"visitcode\":${x:visitcode},\"videoname\":${x:videoname},\"linktype\":${x:linktype},\"unioncode\":${x:unioncode},\"token\":${x:token},\"linkid\":${x:linkid},\"todoid\":${x:todoid},\"audioduration\":${x:audioduration},\"audioname\":${x:audioname}}");
                }
            });
            put.setCallbackVars(new HashMap<String, String>() {
                {
                    put("x:picname", fileName);
                    put("x:visitcode", visitcode);
                    put("x:videoname", fileName);//视频路径
                    put("x:linktype", linktype);
                    put("x:token", token);
                    put("x:unioncode", "");
                    put("x:linkid", "");
                    put("x:todoid", todoid + "");
                    put("x:audioduration", "");//语音时长
                    put("x:audioname", fileName);//语音名称
                }
            });
        }
        // Progress reaches the listener only when a UIDisplayer is present, because the listener
        // call sits inside that null check.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Same long arithmetic as the batch path: 300 of 1200 bytes gives 25.
                int progress = (int) (100 * currentSize / totalSize);
                if (UIDisplayer != null) {
                    UIDisplayer.updateProgress(progress);
                    UIDisplayer.displayInfo(StringUtils.getString(R.string.common_shang_chuan_jin_du_23) + String.valueOf(progress) + "%");
                    if (uploadCallBackListener != null) {
                        uploadCallBackListener.uploadProgres(totalSize, currentSize);
                    }
                }
            }
        });

        // Unlike the batch path, these callbacks call the listener directly, on whatever thread
        // the SDK uses to complete.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");

                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());

                if (UIDisplayer != null) {
                    UIDisplayer.uploadComplete();
                    UIDisplayer.displayInfo("Bucket: " + bucket + "\n" +
                            "Object: " + request.getObjectKey() + "\n" +
                            "ETag: " + result.getETag() + "\n" +
                            "RequestId: " + result.getRequestId() + "\n" +
                            "Callback: " + result.getServerCallbackReturnBody()
                    );
                }
                if (uploadCallBackListener != null) {
                    // Passes the newly built name list along with imageCallBack as it currently
                    // stands. This method adds nothing to imageCallBack, so it holds whatever a
                    // batch left there.
                    uploadCallBackListener.uploadSuccess(imageFimeNameList, imageCallBack);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                String info = "";
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    info = clientExcepion.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());

                    info = serviceException.toString();
                }
                if (UIDisplayer != null) {
                    UIDisplayer.uploadFail(info);
                    UIDisplayer.displayInfo(info);
                }
                // There is no position counter to reset here; failure only reports to the
                // listener.
                if (uploadCallBackListener != null) {
                    uploadCallBackListener.uploadFail();
                }
            }
        });
    }

    // 拼接用户信息key
    private String getDefaultObjKey(String biz, String fileName) {
        // Picks the user segment of the key: the stored old mobile number if it is non-empty, and
        // otherwise the email.
        String userid = "";
        if (TextUtils.isEmpty(UserInfoPref.getInstance().getOldMobile())) {
            userid = UserInfoPref.getInstance().getEmail();
        } else {
            userid = UserInfoPref.getInstance().getOldMobile();
        }

        // Example: biz "bill", mobile M and name N give "bill/M/N".
        return biz + "/" + userid + "/" + fileName;
    }

    // 拼接用户信息key
    private String getDefaultObjKeyForUser(String biz, String fileName) {
        // Reads the user id at call time, so the key follows whichever user is stored when each
        // file is sent.
        String userId = UserInfoPref.getInstance().getuserId();
        return biz + "/" + userId + "/" + fileName;
    }

    // mp3保存不同路径
    private String getMp3ObjKey(String biz, String fileName) {
        // Leaves out any user segment, so names from different users share one folder.
        return biz + "/" + fileName;
    }


    /**
     * A null address turns off server callbacks for later uploads; an address set during a batch
     * applies only to files not yet sent.
     */
    public void setCallbackAddress(String callbackAddress) {
        this.callbackAddress = callbackAddress;
    }

    //    附件上传回调
    public interface UploadCallBackListener {
        /**
         * filePathList holds bare names, or full paths for billImage files, in upload order.
         * filePathBeans holds the matching callback values, one per file actually sent.
         */
        void uploadSuccess(List<String> filePathList, List<OssCallBackBean> filePathBeans);

        /**
         * Called after the first failing or missing file. Files already uploaded in that batch
         * stay in the bucket.
         */
        void uploadFail();

        /**
         * Parameter order is total first, then current, which is the reverse of the SDK's
         * onProgress order.
         */
        void uploadProgres(long totalSize,long currentSize);
    }

    /**
     * The handler reads this field when each message arrives, so the listener set at that moment
     * gets the results.
     */
    public void setUploadCallBackListenner(UploadCallBackListener uploadCallBackListener) {
        this.uploadCallBackListener = uploadCallBackListener;
    }
}
