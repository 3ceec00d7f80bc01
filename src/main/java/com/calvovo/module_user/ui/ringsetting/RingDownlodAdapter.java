/*
 * Shows each ring in the list in one of three states (in use, ready to use, or needs download) and
 * runs the download started from a row. convert picks the state from the item's selected flag, its
 * type, whether the file named by the URL's last path segment exists in the voice save directory,
 * and the stored DownloadVoiceBean status. A download click checks the storage write permission
 * and then calls downloadMusic, which stores a record with status 0 on success and moves the row's
 * progress bar. The progress bar's tag holds the bound item, so callbacks that arrive after the
 * row is reused for another item leave that row alone.
 */
package com.calvovo.module_user.ui.ringsetting;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.model.DownloadVoiceBean;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.net.DownLoadHelper;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.net.models.FileInfo;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_user.R;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.calvovo.widget.toast.ToastUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class RingDownlodAdapter extends BaseQuickAdapter<FoucesRingBean, BaseViewHolder> {

    /**
     * Used for the storage permission check, for the permission request and for the network check
     * before a download.
     */
    private BasePermissionsActivity context;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Only the accessors above read or write this flag; convert uses each item's own isSelected
     * instead.
     */
    private boolean isSelected;

    public RingDownlodAdapter(BasePermissionsActivity context, List<FoucesRingBean> dataSets) {
        super(R.layout.item_ring_download, dataSets);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, FoucesRingBean item) {

        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_minute = holder.getView(R.id.tv_minute);
        View tv_inuse = holder.getView(R.id.tv_inuse);
        View tv_download = holder.getView(R.id.tv_download);
        View tv_use = holder.getView(R.id.tv_use);
        ProgressBar progressBar = holder.getView(R.id.pb_progress);
        // Download callbacks compare this tag to their item by reference; once the holder is bound
        // to a different item, the tag no longer matches and stale progress or completion updates
        // are skipped.
        progressBar.setTag(item);
        tv_name.setText(item.getTitle());
        // An empty seconds value is formatted as 0, but the next line hides the view in that case
        // anyway.
        tv_minute.setText(String.format(BaseApplication.getStr(R.string.user_music_duration_second_value), TextUtils.isEmpty(item.getSeconds()) ? 0 : Integer.parseInt(item.getSeconds())));
        tv_minute.setVisibility(!TextUtils.isEmpty(item.getSeconds()) ? View.VISIBLE : View.GONE);


        if (item.isSelected()) {//当前使用的音乐item
            tv_inuse.setVisibility(View.VISIBLE);
            tv_download.setVisibility(View.INVISIBLE);
            tv_use.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);

        } else {

            // Type "1" rings need no file, so the use button shows straight away.
            if ("1".equals(item.getType())) {//无需下载的ring
                tv_inuse.setVisibility(View.INVISIBLE);
                tv_download.setVisibility(View.INVISIBLE);
                tv_use.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            } else {//需下载的ring

                String dowloaduRL = item.getUrl();
                // A URL whose path ends in /voice/bell.mp3 gives "bell.mp3", looked up in the save
                // directory. An empty or null URL parses to an empty path with no last segment, so
                // filePath stays null and the row falls through to the download state.
                String lastPathSegment = Uri.parse(TextUtils.isEmpty(dowloaduRL) ? "" : dowloaduRL).getLastPathSegment();
                File filePath = lastPathSegment == null ? null : new File(Constant.INDIVIDUATION_VOICE_SAVE_DIC, lastPathSegment);
                if (filePath != null && filePath.exists()) {
                    DownloadVoiceBean voiceBean = DownloadVoiceBean.selectDownLoadVoice(dowloaduRL);
                    // A file on disk counts as usable only when a record for the URL exists with
                    // status 0, the value stored on a successful download; with no record or
                    // another status, the download button is offered again.
                    if (voiceBean != null && voiceBean.getStatus() == 0) {
                        tv_inuse.setVisibility(View.INVISIBLE);
                        tv_download.setVisibility(View.INVISIBLE);
                        tv_use.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                    } else {
                        tv_inuse.setVisibility(View.INVISIBLE);
                        tv_download.setVisibility(View.VISIBLE);
                        tv_use.setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tv_inuse.setVisibility(View.INVISIBLE);
                    tv_download.setVisibility(View.VISIBLE);
                    tv_use.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);

                    // The row still shows the download button here, because the file itself is
                    // gone.
                    DownloadVoiceBean voiceBean = DownloadVoiceBean.selectDownLoadVoice(dowloaduRL);
                    //文件不在 但是数据库有数据 就更新
                    if (voiceBean != null && voiceBean.getStatus() == 0) {
                        DownloadVoiceBean.updateDownLoadVoice(voiceBean);
                    }

                }

                // The listener is replaced on every bind, and the URL is read again when the click
                // happens.
                tv_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String dowloaduRL = item.getUrl();
                        if (ContextCompat.checkSelfPermission(context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            String[] permission = new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            };
                            // Request code 1. Only onPermissionAllGranted starts the download;
                            // onPermissionGranted shows the permission-denied toast instead.
                            context.performRequestPermissions(null, permission, 1, new BasePermissionsActivity.PermissionsResultListener() {
                                @Override
                                public void onPermissionGranted(int[] grantResults) {
                                    ToastUtils.show(BaseApplication.getStr(R.string.common_permission_denied));
                                }

                                @Override
                                public void onPermissionAllGranted() {
                                    downloadMusic(dowloaduRL, progressBar, item, tv_download, tv_use);
                                }
                            });
                        } else {
                            downloadMusic(dowloaduRL, progressBar, item, tv_download, tv_use);
                        }

                    }
                });
            }
            // Clicks on the use button go to the adapter's child-click listener. They are
            // registered only for rows that are not the current selection.
            holder.addOnClickListener(R.id.tv_use);
        }


    }

    /**
     * Without a network connection, the row returns to the download state and nothing is fetched.
     * An empty URL does nothing, and the row keeps whatever it showed before.
     */
    private void downloadMusic(String dowloaduRL, ProgressBar progressBar, FoucesRingBean item, View tv_download, View tv_use) {
        if (!AppUtil.checkNetWork(context)) {
            ToastUtils.show(BaseApplication.getStr(R.string.user_tips_check_network));
            progressBar.setVisibility(View.GONE);
            tv_download.setVisibility(View.VISIBLE);
            tv_use.setVisibility(View.GONE);
         return;
        }
        if (!TextUtils.isEmpty(dowloaduRL)) {
            progressBar.setVisibility(View.VISIBLE);
            tv_download.setVisibility(View.GONE);
            // The item's URL is passed again here rather than the parameter; both come from
            // item.getUrl().
            DownLoadHelper.getInstance().downloadFile(item.getUrl(),
                    Constant.INDIVIDUATION_VOICE_SAVE_DIC,
                    new DownLoadHelper.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess() {
                            //保存下来的数据
                            DownloadVoiceBean bean = new DownloadVoiceBean();
                            bean.setCode(item.getCode());
                            // Status 0 is what convert checks when deciding that a file on disk is
                            // ready to use.
                            bean.setStatus(0);
                            bean.setTitle(item.getTitle());
                            bean.setId(UUID.randomUUID().toString());
                            bean.setUrl(item.getUrl());
                            DownloadVoiceBean.saveDownLoadVoice(bean);
                        }

                        @Override
                        public void onDownloading(FileInfo fileInfo) {
                            LogUtil.Log.i("dowload", fileInfo.getCurrentSize() + "/" + fileInfo.getFileSize());
                            if (progressBar.getTag() == item) {
                                // Percent complete as a whole number: 300 of 1200 bytes gives
                                // 300*100/1200 = 25. The 100L keeps the multiplication in long, so
                                // large byte counts do not overflow int.
                                progressBar.setProgress((int) (fileInfo.getCurrentSize() * 100L / fileInfo.getFileSize()));
                            }
                        }
                    }, new BaseSubscriber<FileInfo>() {
                        @Override
                        public void onCompleted() {
                            // The row has been rebound to another item, so its views belong to
                            // that item now.
                            if (progressBar.getTag() != item) {
                                return;
                            }
                            progressBar.setVisibility(View.GONE);
                            tv_download.setVisibility(View.GONE);
                            tv_use.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            if (progressBar.getTag() == item) {
                                progressBar.setVisibility(View.GONE);
                                tv_download.setVisibility(View.VISIBLE);
                                tv_use.setVisibility(View.GONE);
                            }
                            // The whole list is refreshed even when the tag no longer matches, so
                            // every row re-derives its state from disk and the database.
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onNext(FileInfo fileInfo) {

                        }
                    });

        }
    }
}
