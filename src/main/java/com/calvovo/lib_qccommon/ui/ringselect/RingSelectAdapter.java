/*
 * Binds a mixed list of ring rows (FoucesRingBean, TYPE_ITEM) and section headers (BaseAddBean,
 * TYPE_TYPE) to two row layouts. For a ring row, convert picks which of four views is visible: the
 * in-use marker for the selected ring, the use button for type "1" rings or for rings whose file
 * is on disk and recorded with status 0, and the download button otherwise. Tapping download
 * checks storage write permission through the host activity. downloadMusic then saves the file
 * under Constant.INDIVIDUATION_VOICE_SAVE_DIC and, on success, stores a DownloadVoiceBean with
 * status 0, which later bindings read back by URL. The progress bar's tag holds the bound bean, so
 * download callbacks only touch a row that still shows the same ring.
 */
package com.calvovo.lib_qccommon.ui.ringselect;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.model.BaseAddBean;
import com.calvovo.lib_qccommon.model.DownloadVoiceBean;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.net.DownLoadHelper;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.net.models.FileInfo;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.calvovo.widget.toast.ToastUtils;

import java.io.File;
import java.util.UUID;

public class RingSelectAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * convert casts TYPE_ITEM rows to FoucesRingBean and TYPE_TYPE rows to BaseAddBean without
     * checking, so each entity's item type must match its class.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_TYPE = 1;
    /**
     * Host activity, used for the storage-permission check and request and for the network check
     * before downloading.
     */
    private BasePermissionsActivity context;

    public RingSelectAdapter(BasePermissionsActivity baseActivity) {
        // Starts with no data; the list is supplied later, for example through setNewData.
        super(null);
        context = baseActivity;
        addItemType(TYPE_ITEM, R.layout.item_ring_download_layout);
        addItemType(TYPE_TYPE, R.layout.item_travel_good_layout);

    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        int itemType = item.getItemType();
        switch (itemType) {
            case TYPE_ITEM:
                final FoucesRingBean foucesBgBean = (FoucesRingBean) item;

                final TextView tv_name = (TextView) helper.getView(R.id.tv_name);
                ImageView tv_inuse = (ImageView) helper.getView(R.id.tv_inuse);
                TextView tv_minute = (TextView) helper.getView(R.id.tv_minute);
                final ImageView tv_download = (ImageView) helper.getView(R.id.tv_download);
                final ImageView tv_use = (ImageView) helper.getView(R.id.tv_use);
                final ProgressBar pb_progress = (ProgressBar) helper.getView(R.id.pb_progress);
                // The tag records which bean this possibly recycled row shows now; download
                // callbacks compare it by identity before changing the row's views.
                pb_progress.setTag(foucesBgBean);
                tv_name.setText(foucesBgBean.getTitle());

                String seconds = foucesBgBean.getSeconds();
                // A null or empty duration hides the text entirely rather than showing a blank.
                if (TextUtils.isEmpty(seconds)) {
                    tv_minute.setVisibility(View.GONE);
                } else {
                    tv_minute.setVisibility(View.VISIBLE);
                    tv_minute.setText(seconds);
                }
                // Selection outranks every other state: a selected row shows only the in-use
                // marker, whatever its download status.
                if (foucesBgBean.isSelected()) {
                    tv_inuse.setVisibility(View.VISIBLE);
                    tv_download.setVisibility(View.INVISIBLE);
                    tv_use.setVisibility(View.INVISIBLE);
                    pb_progress.setVisibility(View.INVISIBLE);
                } else {
                    // Type "1" rings need no download and go straight to the use button.
                    if ("1".equals(foucesBgBean.getType())) {
                        tv_inuse.setVisibility(View.INVISIBLE);
                        tv_download.setVisibility(View.INVISIBLE);
                        tv_use.setVisibility(View.VISIBLE);
                        pb_progress.setVisibility(View.INVISIBLE);

                    } else {
                        final String dowloaduRL = foucesBgBean.getUrl();
                        // A null or empty URL is parsed as "", which yields no last path segment,
                        // so file stays null and the download button is shown. A URL whose path
                        // ends in /voice/ring.mp3 instead looks for ring.mp3 in the save
                        // directory.
                        Uri parse = Uri.parse(TextUtils.isEmpty(dowloaduRL) ? "" : dowloaduRL);
                        String lastPathSegment = parse.getLastPathSegment();
                        File file = lastPathSegment == null ? null : new File(Constant.INDIVIDUATION_VOICE_SAVE_DIC, lastPathSegment);
                        // The file existing is not enough on its own; a stored record with status
                        // 0, written by onDownloadSuccess, is also required before the use button
                        // appears.
                        if (file != null && file.exists()) {//判断本地如果存在文件
                            DownloadVoiceBean downloadVoiceBean = DownloadVoiceBean.selectDownLoadVoice(dowloaduRL);
                            if (downloadVoiceBean != null && downloadVoiceBean.getStatus() == 0) {
                                tv_inuse.setVisibility(View.INVISIBLE);
                                tv_download.setVisibility(View.INVISIBLE);
                                tv_use.setVisibility(View.VISIBLE);
                                pb_progress.setVisibility(View.INVISIBLE);
                            } else {
                                tv_inuse.setVisibility(View.INVISIBLE);
                                tv_download.setVisibility(View.VISIBLE);
                                tv_use.setVisibility(View.INVISIBLE);
                                pb_progress.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            tv_inuse.setVisibility(View.INVISIBLE);
                            tv_download.setVisibility(View.VISIBLE);
                            tv_use.setVisibility(View.INVISIBLE);
                            pb_progress.setVisibility(View.INVISIBLE);
                            DownloadVoiceBean downloadVoiceBean = DownloadVoiceBean.selectDownLoadVoice(dowloaduRL);
                            if (downloadVoiceBean != null) {
                                int status = downloadVoiceBean.getStatus();//0下载下来了
                            }
                        }
                        tv_download.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The URL is read again at click time from the bound bean rather
                                // than taken from the outer variable.
                                String dowloaduRL = foucesBgBean.getUrl();

                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    String[]
                                            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                    // The download starts only once the whole request is granted,
                                    // in onPermissionAllGranted.
                                    context.performRequestPermissions(null, permissions, 1, new BasePermissionsActivity.PermissionsResultListener() {
                                        @Override
                                        public void onPermissionGranted(int[] grantResults) {
                                            // This callback only shows the permission-denied
                                            // message; it does not start a download.
                                            ToastUtils.show(StringUtils.getString(R.string.common_permission_denied));
                                        }

                                        @Override
                                        public void onPermissionAllGranted() {
                                            downloadMusic(dowloaduRL, pb_progress, foucesBgBean, tv_download, tv_use);
                                        }
                                    });
                                } else {
                                    downloadMusic(dowloaduRL, pb_progress, foucesBgBean, tv_download, tv_use);
                                }

                            }
                        });
                    }
                    // Registers tv_use as a child-click view, so taps reach whatever
                    // OnItemChildClickListener the host set, along with the row position. Selected
                    // rows never reach this line.
                    helper.addOnClickListener(R.id.tv_use);
                }
                break;
            case TYPE_TYPE:
                BaseAddBean baseAddBean = (BaseAddBean) item;
                TextView selction_id = (TextView) helper.getView(R.id.selction_id);
                // Section header rows show only the section name.
                selction_id.setText(baseAddBean.getSectionName());
                break;
            default:
                break;
        }
    }


    /**
     * url1 is only checked for emptiness; the download itself uses foucesBgBean.getUrl(). With no
     * network it shows a toast and restores the download button. With an empty URL it does nothing
     * at all.
     */
    private void downloadMusic(String url1, final ProgressBar pb_progress, final FoucesRingBean foucesBgBean, final ImageView tv_download, final ImageView tv_use) {
        if (!AppUtil.checkNetWork(context)) {
            ToastUtils.show(StringUtils.getString(R.string.common_please_check_the_network));
            pb_progress.setVisibility(View.GONE);
            tv_download.setVisibility(View.VISIBLE);
            tv_use.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(url1)) {
                // The progress bar replaces the download button before the request starts, so the
                // same row cannot start the download twice while it runs.
                pb_progress.setVisibility(View.VISIBLE);
                tv_download.setVisibility(View.GONE);
                DownLoadHelper.getInstance().downloadFile(
                        foucesBgBean.getUrl(),
                        Constant.INDIVIDUATION_VOICE_SAVE_DIC,
                        new DownLoadHelper.OnDownloadListener() {
                            @Override
                            public void onDownloading(FileInfo downloadInfo) {
                                LogUtil.Log.i("dowload", downloadInfo.getCurrentSize() + "/" + downloadInfo.getFileSize());
                                //更新进度条
                                if (pb_progress.getTag() == foucesBgBean) {
                                    // Progress is a percentage, for example 512 of 2048 bytes
                                    // gives 51200 / 2048 = 25.
                                    pb_progress.setProgress((int) ((downloadInfo.getCurrentSize() * 100) / downloadInfo.getFileSize()));
                                }
                            }

                            @Override
                            public void onDownloadSuccess() {
                                // The record is what later binds look up by URL: status 0 plus a
                                // file on disk makes the row show the use button. Each record gets
                                // a fresh random id.
                                DownloadVoiceBean downloadVoiceBean = new DownloadVoiceBean();
                                downloadVoiceBean.setCode(foucesBgBean.getCode());
                                downloadVoiceBean.setStatus(0);//0下载下来了
                                downloadVoiceBean.setTitle(foucesBgBean.getTitle());
                                downloadVoiceBean.setId(UUID.randomUUID().toString());
                                downloadVoiceBean.setUrl(foucesBgBean.getUrl());
                                DownloadVoiceBean.saveDownLoadVoice(downloadVoiceBean);
                            }
                        },
                        new BaseSubscriber<FileInfo>() {
                            @Override
                            public void onCompleted() {
                                // Switches to the use button only if the row still shows this
                                // ring; otherwise the next bind works the state out from disk and
                                // the stored record.
                                if (pb_progress.getTag() == foucesBgBean) {
                                    pb_progress.setVisibility(View.GONE);
                                    tv_download.setVisibility(View.GONE);
                                    tv_use.setVisibility(View.VISIBLE);
                                }

                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                                if (pb_progress.getTag() == foucesBgBean) {
                                    pb_progress.setVisibility(View.GONE);
                                    tv_download.setVisibility(View.VISIBLE);
                                    tv_use.setVisibility(View.GONE);
                                }
                                ToastUtils.show(StringUtils.getString(R.string.common_download_failed));
                                // Rebinds every row, so each one recomputes its state from the
                                // files and records rather than from the views changed above.
                                notifyDataSetChanged();
                            }

                            // Progress arrives through the download listener, so per-item
                            // emissions are ignored here.
                            @Override
                            public void onNext(FileInfo fileInfo) {
                            }
                        });
            }
        }
    }


}
