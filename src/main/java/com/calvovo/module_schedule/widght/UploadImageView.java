/*
 * A frame that shows one image thumbnail, with a mask and a circular progress bar over it while a
 * local file is uploaded through OssUploadUtil. setImageUrl shows an already uploaded image with
 * the overlay hidden. The setFilePath overloads preview a local file, show the overlay and start
 * the upload, reporting to an UploadCallbackListener with the caller's signKey. Overlay and
 * progress changes go through the current activity's runOnUiThread, so the upload callbacks can
 * call them.
 */
package com.calvovo.module_schedule.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calvovo.dros.nativepackage.entity.DateScheduleEntity;
import com.calvovo.lib_qccommon.model.OssCallBackBean;
import com.calvovo.lib_qccommon.oss.OssService;
import com.calvovo.lib_qccommon.oss.OssUploadUtil;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.widght.CircleProgressBar;
import com.calvovo.module_schedule.R;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.util.List;

public class UploadImageView extends FrameLayout {

    private ImageView imvPreview;
    private View mask;
    private CircleProgressBar progressBar;

    public UploadImageView(Context context) {
        this(context, null);
    }

    public UploadImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initalize();
    }

    private void initalize() {
        // Inflates layout_pic_item into this frame; the three child views are looked up from it.
        inflate(getContext(), R.layout.layout_pic_item, this);
        imvPreview = findViewById(R.id.imv_pic_preview);
        mask = findViewById(R.id.v_mask);
        progressBar = findViewById(R.id.circ_progress);
    }

    public void setImageUrl(String urlStr) {
        mask.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        GlideImageUtil.loadImageFromIntenet(urlStr, imvPreview);
    }

    /**
     * signKey is returned unchanged in callbacks, so a caller can tell which of several images
     * finished.
     */
    public void setFilePath(long scheduleID, String filePath, int signKey, UploadCallbackListener listener) {
        setProgressVisibility(true);
        GlideImageUtil.loadImageFromFile(getContext(), new File(filePath), imvPreview);
        zipImage(scheduleID, filePath, signKey, listener);
    }

    /**
     * Compresses the file with Tiny's default options and uploads only the first output file; if
     * compression gives no output, uploadFail is reported with the original path.
     */
    public void zipImage(long scheduleID, String filePath, int signKey, UploadCallbackListener listener) {
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        Tiny.getInstance().source(new String[]{filePath}).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile) {
                if (null != outfile && outfile.length > 0) {
                    // The upload is tagged with the schedule ID as a string and the user's stored
                    // mobile value.
                    OssUploadUtil.uploadPicUserForScheduleEdit(getContext(), outfile[0], UserInfoPref.getInstance().getOldMobile(), String.valueOf(scheduleID), new OssService.UploadCallBackListener() {
                        @Override
                        public void uploadSuccess(List<String> urlList, List<OssCallBackBean> beanList) {
                            setProgressVisibility(false);
                            // The overlay is hidden before the listener check, so it clears even
                            // without a listener.
                            if(listener == null){
                                return;
                            }
                            // An empty URL is passed on when the service returns no URLs.
                            String url = "";
                            if (urlList != null && urlList.size() > 0) {
                                url = urlList.get(0);
                            }
                            listener.uploadSuccess(signKey, url);
                        }

                        @Override
                        public void uploadProgres(long totalSize, long curSize) {
                            // Scales progress to 0–360, a full circle; 512 of 1024 bytes gives
                            // 180.
                            long progress = curSize * 360 / totalSize;
                            updateProgress(progress);
                        }

                        @Override
                        public void uploadFail() {
                            // On failure the overlay stays visible, and the listener gets the
                            // original, uncompressed path.
                            if(listener != null){
                                listener.uploadFail(signKey, filePath);
                            }
                        }
                    });
                } else if (listener != null) {
                    listener.uploadFail(signKey, filePath);
                }
            }
        });
    }

    /**
     * Uploads the file without compression, tagged with the entity's sid and the stored email;
     * success only hides the overlay and does not call the listener.
     */
    public void setFilePath(DateScheduleEntity scheduleEntity, String filePath, int signKey, UploadCallbackListener listener) {
        setProgressVisibility(true);
        GlideImageUtil.loadImageFromFile(getContext(), new File(filePath), imvPreview);
        OssUploadUtil.uploadPicUserForScheduleEdit(getContext(), filePath, UserInfoPref.getInstance().getEmail(), String.valueOf(scheduleEntity.getSid()), new OssService.UploadCallBackListener() {
            @Override
            public void uploadSuccess(List<String> urlList, List<OssCallBackBean> beanList) {
                setProgressVisibility(false);
            }

            @Override
            public void uploadProgres(long totalSize, long curSize) {
                long progress = curSize * 360 / totalSize;
                updateProgress(progress);
            }

            @Override
            public void uploadFail() {
                if(listener != null){
                    listener.uploadFail(signKey, filePath);
                }
            }
        });
    }

    /**
     * Needs BaseApplication to hold a current activity, whose UI thread runs the change.
     */
    private void setProgressVisibility(final boolean visible) {
        BaseApplication.getInstance().getCurActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mask.setVisibility(visible ? View.VISIBLE : View.GONE);
                progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void updateProgress(final long progress) {
        BaseApplication.getInstance().getCurActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passes the 0–360 value with an empty label string.
                progressBar.update((int) progress, "");
            }
        });
    }

    /**
     * signKey is the value passed to setFilePath; uploadFail receives the file path that was
     * handed in.
     */
    public interface UploadCallbackListener {
        void uploadSuccess(int signKey, String urlStr);
        void uploadFail(int signKey, String fileStr);
    }
}
