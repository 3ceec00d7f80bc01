/*
 * Binds a list of ring tones with two row kinds, title rows and tone rows, and lets the user
 * download a tone into Constant.INDIVIDUATION_VOICE_SAVE_DIC before using it. For each tone row,
 * convert picks which one of the in-use mark, download button, use button and progress bar is
 * visible. It decides from the item's selected flag, its type, and whether both the file and a
 * saved DownloadVoiceBean record exist. Tapping download asks the host BasePermissionsActivity for
 * write-storage permission when needed, then calls downloadMusic. That method drives the same four
 * views from the download callbacks and saves a status-0 record on success, so later binds treat
 * the file as ready.
 */
package com.calvovo.module_user.ui.remind.detail;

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

public class MusicSelectAdapter extends BaseMultiItemQuickAdapter<FoucesRingBean, BaseViewHolder> {

    /**
     * View type for a downloadable tone row, inflated from item_music_ring_download.
     */
    public static final int TYPE_ITEM =0 ;

    /**
     * View type for a section title row; convert leaves these rows exactly as the layout inflates
     * them.
     */
    public static final int TYPE_TYPE = 1;
    /**
     * Host activity, used as the Context for the permission and network checks and to run the
     * permission request.
     */
    private BasePermissionsActivity context;

    /**
     * Registers both view types with their layouts; BaseMultiItemQuickAdapter chooses a row's
     * layout from the item's getItemType(), which is matched against these two constants.
     */
    public MusicSelectAdapter(BasePermissionsActivity context, List<FoucesRingBean> data) {
        super(data);
        this.context = context;
        addItemType(TYPE_ITEM, R.layout.item_music_ring_download);
        addItemType(TYPE_TYPE, R.layout.item_music_ring_title);
    }

    /**
     * Only tone rows are bound. In every branch exactly one of the four status views is left
     * visible and the other three are made invisible.
     */
    @Override
    protected void convert(BaseViewHolder helper, FoucesRingBean item) {

        if (item.getItemType() == TYPE_ITEM){
            final TextView tv_name = ((TextView) helper.getView(R.id.tv_name));
            TextView tv_minute = ((TextView) helper.getView(R.id.tv_minute));
            ImageView tv_inuse = ((ImageView) helper.getView(R.id.tv_inuse));
            final ImageView tv_download = ((ImageView) helper.getView(R.id.tv_download));
            final ImageView tv_use = ((ImageView) helper.getView(R.id.tv_use));
            final ProgressBar pb_progress = ((ProgressBar) helper.getView(R.id.pb_progress));
            helper.getView(R.id.view_line);
            tv_name.setText(item.getTitle());
            tv_minute.setText(item.getSeconds());
            final FoucesRingBean foucesBgBean = item;
            // The currently selected tone shows only the in-use mark and gets neither a download
            // listener nor a use click.
            if (item.isSelected()){
                tv_inuse.setVisibility(View.VISIBLE);
                tv_download.setVisibility(View.INVISIBLE);
                tv_use.setVisibility(View.INVISIBLE);
                pb_progress.setVisibility(View.INVISIBLE);
            }else {
                // Items whose type is the string "1" skip the file check, show the use button at
                // once and get no download listener.
                if ("1".equals(item.getType())) {
                    tv_inuse.setVisibility(View.INVISIBLE);
                    tv_download.setVisibility(View.INVISIBLE);
                    tv_use.setVisibility(View.VISIBLE);
                    pb_progress.setVisibility(View.INVISIBLE);
                } else {
                    final String url = item.getUrl();
                    // A null or empty URL is parsed as an empty string, whose last path segment is
                    // null, so file stays null and the row shows the download button. Example: a
                    // URL whose path ends in /tones/b.mp3 gives b.mp3, which is looked for inside
                    // the save directory.
                    Uri uri = Uri.parse(TextUtils.isEmpty(url) ? "" : url);
                    String path = uri.getLastPathSegment();
                    File file = path == null ? null : new File(Constant.INDIVIDUATION_VOICE_SAVE_DIC, path);
                    // A file on disk alone is not enough: the row shows use only when a record for
                    // the same URL was saved with status 0, as downloadMusic does on success.
                    // Otherwise the tone is offered for download again.
                    if (file != null && file.exists()) {
                        DownloadVoiceBean bean = DownloadVoiceBean.selectDownLoadVoice(url);
                        if (bean != null && bean.getStatus() == 0) {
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
                        DownloadVoiceBean bean = DownloadVoiceBean.selectDownLoadVoice(url);
                        if(bean != null){
                            bean.getStatus();
                        }

                    }
                    // The listener captures this row's final views and item, so a tap updates this
                    // row and reads the item's URL at tap time.
                    tv_download.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final String dowloaduRL = foucesBgBean.getUrl();
                            // Write permission is checked on every tap; when it is missing it is
                            // requested with request code 1, and the download starts only from
                            // onPermissionAllGranted.
                            int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (permission != PackageManager.PERMISSION_GRANTED) {
                                String[] permissions = new String[1];
                                permissions[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                                context.performRequestPermissions(null, permissions, 1, new BasePermissionsActivity.PermissionsResultListener() {
                                    @Override
                                    public void onPermissionGranted(int[] grantResults) {
                                        ToastUtils.show(BaseApplication.getStr(R.string.common_permission_denied));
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
            // Registers tv_use as a child-view click on the adapter, so the use action is handled
            // by whoever listens for the adapter's child clicks; selected rows skip this.
            helper.addOnClickListener(R.id.tv_use);
            }


        }
    }

    /**
     * The url argument only decides whether to start; the request itself reads
     * foucesBgBean.getUrl(). With no network it shows a toast and restores the download button.
     * With an empty url nothing on screen changes.
     */
    private void downloadMusic(String url, final ProgressBar pb_progress, final FoucesRingBean foucesBgBean, final ImageView tv_download, final ImageView tv_use) {
        if (!AppUtil.checkNetWork(context)) {
            ToastUtils.show(BaseApplication.getStr(R.string.user_tips_check_network));
            pb_progress.setVisibility(View.GONE);
            tv_download.setVisibility(View.VISIBLE);
            tv_use.setVisibility(View.GONE);
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            // Swaps the download button for the progress bar while the file is fetched into the
            // same directory that convert checks.
            pb_progress.setVisibility(View.VISIBLE);
            tv_download.setVisibility(View.GONE);
            DownLoadHelper.getInstance().downloadFile(foucesBgBean.getUrl(),
                    Constant.INDIVIDUATION_VOICE_SAVE_DIC, new DownLoadHelper.OnDownloadListener() {

                        @Override
                        public void onDownloadSuccess() {
                            // Records the finished download with status 0, a fresh random id and
                            // the URL that convert later passes to selectDownLoadVoice.
                            DownloadVoiceBean downloadVoiceBean = new DownloadVoiceBean();
                            downloadVoiceBean.setCode(foucesBgBean.getCode());
                            downloadVoiceBean.setStatus(0);
                            downloadVoiceBean.setTitle(foucesBgBean.getTitle());
                            downloadVoiceBean.setId(UUID.randomUUID().toString());
                            downloadVoiceBean.setUrl(foucesBgBean.getUrl());
                            DownloadVoiceBean.saveDownLoadVoice(downloadVoiceBean);
                        }

                        @Override
                        public void onDownloading(FileInfo fileInfo) {
                            LogUtil.Log.i("dowload",fileInfo.getCurrentSize()+"/"+fileInfo.getFileSize());
                            // Percent done as an int, with the multiplication carried out in long.
                            // Example: 512 of 2048 bytes gives 51200 / 2048 = 25.
                            int progress = (int) (fileInfo.getCurrentSize() * 100L / fileInfo.getFileSize());
                            pb_progress.setProgress(progress);
                        }
                    },
                    new BaseSubscriber<FileInfo>() {
                        @Override
                        public void onCompleted() {
                            // Leaves this row in the use state without rebinding it.
                            pb_progress.setVisibility(View.GONE);
                            tv_download.setVisibility(View.GONE);
                            tv_use.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            pb_progress.setVisibility(View.GONE);
                            tv_download.setVisibility(View.VISIBLE);
                            tv_use.setVisibility(View.GONE);
                            ToastUtils.show(BaseApplication.getStr(R.string.comm_download_err));
                            // Rebinds every row, so each row recomputes its state from the file on
                            // disk and the saved record.
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onNext(FileInfo responseBody) {

                        }
                    });
        }
    }
}
