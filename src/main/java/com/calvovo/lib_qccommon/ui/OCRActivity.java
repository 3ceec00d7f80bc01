/*
 * Runs a photo-to-text screen: it gets an image from the camera screen or from the caller, lets
 * the user crop it in the selection view, and sends the crop for recognition. A tap on the
 * recognize button writes the crop as a JPEG, uploads it, builds the server image URL into
 * imagePath, then posts that URL to the ocr endpoint. The recognized text goes back to the caller
 * as the "result" extra. The remaining-uses count from getOcrTimes gates the button. Request code
 * and handler message 31 are both tied to the camera screen and the help notice.
 */
package com.calvovo.lib_qccommon.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.calvovo.lib_qccommon.CameraPreviewActivity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.OssCallBackBean;
import com.calvovo.lib_qccommon.model.UploadFileBean;
import com.calvovo.lib_qccommon.oss.OssService;
import com.calvovo.lib_qccommon.oss.OssUploadUtil;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.widget.OcrSelectedView;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.NetObservable;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.BitmapUtil;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

//拍照识字
public class OCRActivity extends BaseTitleActivity {
    /**
     * Crop view. Its getOutputBitmap supplies the region sent for recognition, and setImageUrl
     * loads the image to crop.
     */
    private OcrSelectedView clipview;
    private View btn_help;
    private View tv_notice;
    private TextView tv_available_count;
    /**
     * Set from the "from_preview" extra in setUpDatas. When true, the camera is skipped and the
     * passed image is shown instead.
     */
    private boolean fromPreview = false;
    /**
     * Server URL of the last uploaded crop, not a local path. It stays empty until an upload
     * succeeds, so OCR() does nothing before then.
     */
    private String imagePath = "";
    private int totalTimes = 0;
    /**
     * Stays 0 until getOcrTimes answers successfully, so taps before that, or after a failed
     * request, show the out-of-uses dialog.
     */
    private int availableTimes = 0;

    /**
     * Starts the camera flow, since no "from_preview" extra is set.
     */
    public static void start(final Activity context, int requestCode) {
        Intent intent = new Intent(context, OCRActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts with an existing image, which may be an http URL or a local path. When fromPreview is
     * true, the camera and retry button are skipped.
     */
    public static void start(final Activity context, String imgUrl, int requestCode, boolean fromPreview) {
        Intent intent = new Intent(context, OCRActivity.class);
        intent.putExtra("from_preview", fromPreview);
        intent.putExtra("imagePath", imgUrl);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setUpViews() {
        clipview = findViewById(R.id.clipview);
        btn_help = findViewById(R.id.btn_help);
        tv_notice = findViewById(R.id.tv_notice);
        tv_available_count = findViewById(R.id.tv_available_count);

        findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
        btn_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoticeView();
            }
        });

        findViewById(R.id.btn_orc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bitmap, JPEG bytes and target path are all fixed before any permission prompt,
                // so the granted callback writes the crop as it was when tapped.
                if (availableTimes > 0) {
                    Bitmap bitmap = clipview.getOutputBitmap();
                    // A null crop ends the tap silently, with no toast and no upload.
                    if (bitmap == null) {
                        return;
                    }
                    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    final byte[] datas = baos.toByteArray();
                    // Timestamped name keeps each attempt separate, for example
                    // .../SmartTool/read/1700000000000read.jpg.
                    final String savePath = Environment.getExternalStorageDirectory()
                            + "/SmartTool/read/" + System.currentTimeMillis() + "read.jpg";
                    int checkWritePermission = ContextCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (checkWritePermission != PackageManager.PERMISSION_GRANTED) {
                        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,};
                        performRequestPermissions(null, permissions, 1, new BasePermissionsActivity.PermissionsResultListener() {
                            @Override
                            public void onPermissionGranted(int[] grantResults) {
                                ToastUtils.show(getResources().getString(R.string.common_permission_denied));
                                finish();
                            }

                            @Override
                            public void onPermissionAllGranted() {
                                File file = new File(savePath);
                                // Removes any existing file at the same path so the write starts
                                // from an empty file.
                                if (file.exists()) {
                                    file.delete();
                                }
                                writeBytesToFile(datas, savePath);
                                uploadFile(savePath);
                            }
                        });
                    } else {
                        File file = new File(savePath);
                        if (file.exists()) {
                            file.delete();
                        }
                        writeBytesToFile(datas, savePath);
                        // The upload checks that the file exists, which catches a write that
                        // failed in writeBytesToFile.
                        uploadFile(savePath);
                    }
                } else {
                    showNoteNoCountNoticeDialog();
                }
            }
        });
    }

    /**
     * Shown after an upload or recognition failure. The left button retries recognition with the
     * already uploaded imagePath, without uploading again. The right button closes with no result
     * set, so the caller receives Activity.RESULT_CANCELED.
     */
    private void showNetErrorNoticeDialog(String content) {
        final LitPgNoticeApi dialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
        dialog.onSetListener(new LitPgNoticeListener() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onConfirmClick(Object o) {

            }

            @Override
            public void onLeftClick() {
                dialog.onDismiss();
                OCR();
            }

            @Override
            public void onRightClick() {
                dialog.onDismiss();
                finish();
            }

        });
        dialog.setTitleText(content);
        dialog.setLeftBtnText(getResources().getString(R.string.common_retry));
        dialog.setRightBtnText(getResources().getString(R.string.common_add_by_hand));
        dialog.setLeftBtnTextColor(Color.parseColor("#CC3C3C43"));
        dialog.setRightBtnTextColor(Color.parseColor("#FF2899FB"));
        dialog.onShow("");
    }

    /**
     * Posts {"imgUrl": imagePath} as JSON and shows a loading dialog until the call ends. On
     * success, the "content" field becomes the "result" extra and the screen closes. A failed
     * response shows the server message in the retry dialog, and a network error shows a fixed
     * message.
     */
    private void OCR() {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        showLoadingDialog();
        Map imgUrl = new HashMap();
        imgUrl.put("imgUrl", imagePath);
        HttpUtils.createRetrofit(this, API.class)
                .ocr(GsonUtils.createJsonRequestBody(imgUrl))
                .subscribe(new BaseSubscriber<BaseResult<Map>>() {
                    @Override
                    public void onNext(BaseResult<Map> data) {
                        hideLoadingDialog();
                        if (data.isSuccessful()) {
                            String content = data.getData().get("content").toString();
                            Intent intent = new Intent();
                            intent.putExtra("result", content);
                            // The result is set even when content is empty, so the caller still
                            // gets RESULT_OK, with an empty string plus an error toast.
                            setResult(Activity.RESULT_OK, intent);

                            if (TextUtils.isEmpty(content)) {
                                ToastUtils.show(getResources().getString(R.string.common_ocr_err));
                            }
                            finish();
                        } else {
                            showNetErrorNoticeDialog(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideLoadingDialog();
                        showNetErrorNoticeDialog(getResources().getString(R.string.common_ocr_network_err_content));
                    }
                });
    }

    /**
     * Uploads the single file through OssUploadUtil, then chains into OCR() once the server name
     * of the file is known. For example, returned name a.jpg and user 42 give the OSS base path
     * followed by images/bookImg/42/a.jpg.
     */
    private void uploadFile(String path) {
        if (!new File(path).exists()) {
            ToastUtils.show(getResources().getString(R.string.common_ocr_err));
            return;
        }
        List<UploadFileBean> list = new ArrayList<>();
        UploadFileBean bean = new UploadFileBean();
        bean.setFileType("12");
        bean.setFilePath(path);
        list.add(bean);

        showLoadingDialog();
        setDialogCannotCansel(false);
        showLoadingDialog();
        OssUploadUtil.uploadPic(this, list, "").setUploadCallBackListenner(new OssService.UploadCallBackListener() {
            @Override
            public void uploadSuccess(List<String> imgs, List<OssCallBackBean> list) {
                hideLoadingDialog();
                // Only the first returned name is used. An empty or null list just hides the
                // loading dialog and stops.
                if (imgs != null && imgs.size() > 0) {
                    String userId = UserInfoPref.getInstance().getuserId();
                    imagePath = Constant.systemConfig.getOssFilePath() + "images/bookImg/" + userId + "/" + imgs.get(0);
                    OCR();
                }
            }

            @Override
            public void uploadFail() {
                hideLoadingDialog();
                showNetErrorNoticeDialog(getResources().getString(R.string.common_ocr_network_err_content));
            }

            @Override
            public void uploadProgres(long p1, long p2) {

            }
        });
    }

    /**
     * Shown when availableTimes is not positive. The left button is hidden, and both buttons close
     * the screen without a result.
     */
    private void showNoteNoCountNoticeDialog() {
        final LitPgNoticeApi dialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
        dialog.onSetListener(new LitPgNoticeListener() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onConfirmClick(Object o) {

            }

            @Override
            public void onLeftClick() {
                dialog.onDismiss();
                finish();
            }

            @Override
            public void onRightClick() {
                dialog.onDismiss();
                finish();
            }

        });
        dialog.setTitleText(getResources().getString(R.string.common_ocr_times_out));
        dialog.setLeftBtnText(getResources().getString(R.string.matter_cancel));
        dialog.setRightBtnText(getResources().getString(R.string.common_add_by_hand));
        dialog.setLeftVisibility(View.GONE);
        dialog.setLeftBtnTextColor(Color.parseColor("#CC3C3C43"));
        dialog.setRightBtnTextColor(Color.parseColor("#FF2899FB"));
        dialog.onShow("");
    }


    @Override
    protected void handleUiMessage(Message msg) {
        switch (msg.what) {
            // Hides the help notice when the delayed message posted by showNoticeView arrives.
            case 31:
                tv_notice.setVisibility(View.GONE);
                break;
        }
    }

    private void showNoticeView() {
        // Drops any pending hide first, so each help tap restarts the full 2000 ms display instead
        // of being cut short by an earlier tap.
        mUiHandler.removeMessages(31);
        mUiHandler.sendEmptyMessageDelayed(31, 2000);
        tv_notice.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result closes this screen, for example when the user backs out of the camera.
        // An OK result with code 31 carries the photo path in "save_path".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 31:
                    if (data != null) {
                        String picPath = data.getStringExtra("save_path");
                        previewImage(picPath);
                    }
                    break;
            }
        } else {
            finish();
        }
    }

    /**
     * Posts to the crop view's queue so setImageUrl runs on the UI thread 100 ms later. This also
     * suits the AsyncTask path, whose result arrives after the download finishes.
     */
    private void previewImage(final String path) {
        clipview.postDelayed(new Runnable() {
            @Override
            public void run() {
                clipview.setImageUrl(path);
            }
        }, 100);
    }

    public void openCamera() {
        CameraPreviewActivity.start(this, 31);
    }

    /**
     * The count request goes out first so that it can return while the camera or preview loads.
     */
    @Override
    protected void setUpDatas() {
        QCStatusBarHelper.setStatusBarLightMode(this);
        loadData();
        fromPreview = getIntent().getBooleanExtra("from_preview", false);
        if (!fromPreview) {
            CameraPreviewActivity.start(this, 31);
        } else {
            findViewById(R.id.btn_retry).setVisibility(View.GONE);
            //imagePath可以是http地址，也可以是本地地址
            final String img = ImageUtils.getImageUrl(getIntent().getStringExtra("imagePath"));
            if (img.startsWith("http")) {
                // Glide's submit().get() blocks until the bitmap is ready, so the download runs in
                // doInBackground. The image is re-encoded to a timestamped JPEG under
                // dailys_summary_new before it is shown.
                new AsyncTask<String, Void, String>() {
                    @Override
                    protected String doInBackground(String... strings) {
                        try {
                            Bitmap bitmap = Glide.with(context).asBitmap().load(img).submit().get();
                            String fileName = "memorial_wall_paper.jpg";
                            String filePath = Environment.getExternalStorageDirectory() + "/SmartTool/dailys_summary_new/" + System.currentTimeMillis() + fileName;
                            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            BitmapUtil.writeBytesToFile(baos.toByteArray(), filePath);
                            return filePath;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Any exception yields null, and onPostExecute then shows nothing, leaving
                        // the crop view empty.
                        return null;
                    }

                    @Override
                    protected void onPostExecute(String filePath) {
                        if (filePath != null) {
                            previewImage(filePath);
                        }
                    }
                }.execute(img);
            } else {
                previewImage(img);
            }
        }
    }

    private void loadData() {
        HttpUtils.createRetrofit(this, API.class)
                .getOcrTimes()
                .subscribe(new BaseSubscriber<BaseResult<Map>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void onNext(BaseResult<Map> data) {
                        if (data.isSuccessful()) {
                            // Converting through Float accepts numbers that arrive as decimal
                            // text, such as "5.0", which becomes 5.
                            totalTimes = Float.valueOf(data.getData().get("totalTimes").toString()).intValue();
                            availableTimes = Float.valueOf(data.getData().get("availableTimes").toString()).intValue();
                            tv_available_count.setText(availableTimes + "");
                        }
                    }
                });
    }

    @Override
    protected void setListenner() {
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clipview.back();
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_ocr;
    }

    private void writeBytesToFile(byte[] buffer, String path) {
        try {
            File file = new File(path);
            // Parent folders are created only when the file is new. Write errors are printed and
            // the partial file is removed, so the caller does not upload it.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(buffer);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            new File(path).delete();
        }
    }

    /**
     * Retrofit endpoints. Both send a JSON content-type header, and getOcrTimes sends no body.
     */
    public interface API {
        @POST("/base/thirdparty/v1/baidu/ocr")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<Map>> ocr(@Body RequestBody jsonStr);

        @POST("/base/thirdparty/v1/baidu/getOcrTimes")
        @Headers("content-type:application/json;charset=UTF-8")
        NetObservable<BaseResult<Map>> getOcrTimes();
    }
}
