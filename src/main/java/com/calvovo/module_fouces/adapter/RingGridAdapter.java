/*
 * Grid adapter for one page of a paged ring picker. It shows the slice of the shared ring list
 * that belongs to page mIndex and lets the user select or download a ring. getView draws each ring
 * as selected, ready (local or downloaded) or needing download, based on the file in the voice
 * save folder and the stored DownloadVoiceBean record. A click reports the ring to the listener;
 * for a remote ring not yet saved, it checks storage permission and starts downloadMusic. That
 * download sets the ring's downloading flag, drives the progress ring, stores a status 0 record on
 * success and redraws the grid when it ends.
 */
package com.calvovo.module_fouces.adapter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.model.DownloadVoiceBean;
import com.calvovo.library.adapter.ViewHolder;
import com.calvovo.library.base.BasePermissionsActivity;
import com.calvovo.library.net.DownLoadHelper;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.net.models.FileInfo;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.library.widght.CircleProgressBar;
import com.calvovo.module_fouces.R;
import com.calvovo.module_fouces.widght.RingSelectDialog;
import com.calvovo.ui.pagerandindex.bean.FoucesRingBean;
import com.calvovo.widget.toast.ToastUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class RingGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private BasePermissionsActivity context;
    private List<FoucesRingBean> lists;
    /**
     * Page number of this grid. Item positions are offset by mIndex times mPargerSize into the
     * full list.
     */
    private int mIndex;
    private RingSelectDialog.OnItemClickListener onItemClickListener;

    /**
     * Number of rings per page.
     */
    private int mPargerSize;
    private boolean isSelected;
    //点击回调
    public RingSelectDialog.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(RingSelectDialog.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public RingGridAdapter(BasePermissionsActivity context, List<FoucesRingBean> lists, int index,int pargerSize) {
        this.context = context;
        this.lists = lists;
        this.mIndex = index;
        this.mPargerSize = pargerSize;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns a full page unless this is the last page, whose count is the leftover. With 10 rings
     * and 8 per page, page 0 returns 8 and page 1 returns 10 minus 8, that is 2.
     */
    @Override
    public int getCount() {
        return (lists.size()) <= ((mIndex + 1) * mPargerSize) ? (lists.size() - mIndex * mPargerSize) : mPargerSize;
    }

    /**
     * Maps a page-relative position to its index in the full list, the same way getView and
     * getItemId do.
     */
    @Override
    public FoucesRingBean getItem(int position) {
        return lists.get(position + mIndex * mPargerSize);
    }

    @Override
    public long getItemId(int position) {
        return position + mIndex * mPargerSize;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Recycled cells are reused as they are, so each state below sets the image, the text
        // color and the download icon again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ring_select, null);
        }
        final ImageView imageView = ViewHolder.get(convertView, R.id.im_ringimage);
        final CircleProgressBar progressBar=ViewHolder.get(convertView,R.id.cp_downprogress);
        final TextView textView = ViewHolder.get(convertView, R.id.tv_ringanme);
        final ImageView im_download=ViewHolder.get(convertView,R.id.im_download);

        int pos = position + mIndex * mPargerSize;
        final FoucesRingBean foucesRingBean = lists.get(pos);
        textView.setText(foucesRingBean.getTitle());
        // A selected ring shows its blue image, taken from a local resource for type "1" and from
        // its URL otherwise. Its click handling is removed, so it cannot be picked again from
        // here.
        if(foucesRingBean.isSelected()){
            textView.setTextColor(Color.parseColor("#333333"));
            if("1".equals(foucesRingBean.getType())){

                imageView.setImageResource(foucesRingBean.getLocalBlueImg());

            }else{
                GlideImageUtil.loadImageFromIntenet(foucesRingBean.getBlueImg(),imageView);
            }
            im_download.setVisibility(View.INVISIBLE);
            convertView.setOnClickListener(null);
            convertView.setClickable(false);

        }else{

            // Type "1" rings are local resources and never show the download icon.
            if("1".equals(foucesRingBean.getType())){
                imageView.setImageResource(foucesRingBean.getLocalBackImg());
                im_download.setVisibility(View.INVISIBLE);
                textView.setTextColor(Color.parseColor("#FF8E8E8E"));
            }else {

                im_download.setVisibility(View.VISIBLE);
                final String dowloaduRL=foucesRingBean.getUrl();
                Uri uri = Uri.parse(dowloaduRL);
                String fileName = uri.getLastPathSegment();
                // The local copy is looked up by the last path segment of the ring URL inside the
                // voice save folder. The click handler repeats this same lookup.
                File saveFileMusic=new File(Constant.FOUCES_VOICE_SAVE_DIC,fileName);
                if(saveFileMusic.exists()) {
                    DownloadVoiceBean downloadVoiceBean= DownloadVoiceBean.selectDownLoadVoice(dowloaduRL);
                    // A file counts as downloaded only when a stored record for the URL also has
                    // status 0, the value onDownloadSuccess saves. A file without such a record is
                    // shown gray with the download icon.
                    if(downloadVoiceBean!=null&&downloadVoiceBean.getStatus()==0){
                        im_download.setVisibility(View.INVISIBLE);
                        textView.setTextColor(Color.parseColor("#FF8E8E8E"));
                        GlideImageUtil.loadImageFromIntenet(foucesRingBean.getBlackImg(),imageView);
                    }else{
                        im_download.setVisibility(View.VISIBLE);
                        textView.setTextColor(Color.parseColor("#FFC3C3C3"));
                        GlideImageUtil.loadImageFromIntenet(foucesRingBean.getGrayImg(),imageView);
                    }
                }else {
                    im_download.setVisibility(View.VISIBLE);
                    foucesRingBean.setDownLoading(false);
                    textView.setTextColor(Color.parseColor("#FFC3C3C3"));
                    GlideImageUtil.loadImageFromIntenet(foucesRingBean.getGrayImg(),imageView);
                    // When the file is missing but the record still has status 0, the record is
                    // handed to updateDownLoadVoice.
                    DownloadVoiceBean task=DownloadVoiceBean.selectDownLoadVoice(dowloaduRL);
                    if (task!=null&&task.getStatus()==0) {
                        DownloadVoiceBean.updateDownLoadVoice(task);
                    }
                }
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the page-relative position, not the index in the full
                    // list. It is called before any download decision, even for local rings.
                    if(onItemClickListener!=null){
                        onItemClickListener.onItemCLick(position,foucesRingBean);
                    }
                    final String dowloaduRL=foucesRingBean.getUrl();
                    if("1".equals(foucesRingBean.getType())){
                        return;
                    }
                    Uri uri = Uri.parse(dowloaduRL);
                    String fileName = uri.getLastPathSegment();
                    File saveFileMusic=new File(Constant.FOUCES_VOICE_SAVE_DIC,fileName);
                    // A saved file together with a status 0 record means the ring is already
                    // downloaded, so nothing more happens.
                    if(saveFileMusic.exists()) {
                        DownloadVoiceBean task=DownloadVoiceBean.selectDownLoadVoice(dowloaduRL);
                        if(task!=null&&task.getStatus()==0){
                            return;
                        }
                    }

                    // Downloads need WRITE_EXTERNAL_STORAGE. Without it, the activity asks for it
                    // with request code 1, and the download starts only from
                    // onPermissionAllGranted.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED){
                        String[] needPermissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        context.performRequestPermissions(null, needPermissions, 0x01, new BasePermissionsActivity.PermissionsResultListener() {
                            @Override
                            public void onPermissionGranted(int[] grantResults) {
                                // This callback only shows the permission-denied message and
                                // starts no download.
                                ToastUtils.show(context.getResources().getString(R.string.common_permission_denied));
                            }

                            @Override
                            public void onPermissionAllGranted() {
                                // The downloading flag stops a second tap from starting a parallel
                                // download of the same ring.
                                if(foucesRingBean.isDownLoading()){
                                    return;
                                }
                                downloadMusic(dowloaduRL, progressBar,foucesRingBean,im_download);
                            }
                        });
                    }else {
                        // The same guard applies on the path where permission was already granted.
                        if(foucesRingBean.isDownLoading()){
                            return;
                        }
                        downloadMusic(dowloaduRL, progressBar,foucesRingBean,im_download);
                       }
                }
            });
        }
        return convertView;
    }

    /**
     * Downloads the ring into the voice save folder; an empty URL is ignored. onDownloadSuccess
     * stores the record, while onCompleted and onError reset the UI.
     */
    private void downloadMusic(String dowloaduRL, final CircleProgressBar progressBar, final FoucesRingBean foucesRingBean, final ImageView im_download) {

        if(TextUtils.isEmpty(dowloaduRL)){
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // The flag is set and the grid redrawn before the request starts, so repeated taps see it.
        foucesRingBean.setDownLoading(true);
        notifyDataSetChanged();
        DownLoadHelper.getInstance().downloadFile(foucesRingBean.getUrl(), Constant.FOUCES_VOICE_SAVE_DIC, new DownLoadHelper.OnDownloadListener() {
            @Override
            public void onDownloading(final FileInfo info) {
                LogUtil.Log.i("dowload", info.getCurrentSize() + "/" + info.getFileSize());
                // The progress ring takes degrees: current bytes times 360, divided by total
                // bytes, so 512 of 2048 bytes gives 90.
                progressBar.update((int) (info.getCurrentSize() * 360 / info.getFileSize()), "");

            }

            @Override
            public void onDownloadSuccess() {
                DownloadVoiceBean downloadVoiceBean=new DownloadVoiceBean();
                downloadVoiceBean.setCode(foucesRingBean.getCode());
                // getView and the click handler read status 0 as downloaded. Each save gets a
                // fresh random UUID as its id.
                downloadVoiceBean.setStatus(0);
                downloadVoiceBean.setTitle(foucesRingBean.getTitle());
                downloadVoiceBean.setId(UUID.randomUUID().toString());
                downloadVoiceBean.setUrl(foucesRingBean.getUrl());
                DownloadVoiceBean.saveDownLoadVoice(downloadVoiceBean);
            }
        }, new BaseSubscriber<FileInfo>() {
            @Override
            public void onCompleted() {
                // On completion the flag is cleared, the progress ring and download icon are
                // hidden, and the grid is redrawn, so getView works out the state again from disk
                // and the stored record.
                foucesRingBean.setDownLoading(false);
                progressBar.setVisibility(View.INVISIBLE);
                im_download.setVisibility(View.INVISIBLE);
                RingGridAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // On failure a download-error toast is shown and the download icon comes back, so
                // the user can tap again.
                ToastUtils.show(context.getResources().getString(R.string.comm_download_err));
                foucesRingBean.setDownLoading(false);
                progressBar.setVisibility(View.INVISIBLE);
                im_download.setVisibility(View.VISIBLE);
                RingGridAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onNext(FileInfo info) {

            }
        });
    }


}
