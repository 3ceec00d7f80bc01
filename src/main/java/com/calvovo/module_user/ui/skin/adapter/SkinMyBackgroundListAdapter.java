/*
 * Binds a grid of background skins plus an "add" tile for a RecyclerView, picking the layout for
 * each bean from its item type. Default skins show a bundled drawable. Other skins show a local
 * file from the app's external "skins" folder when it exists, and otherwise the remote image under
 * an overlay with a download button. Tapping that button downloads the image, toggles the item's
 * isLoading flag and posts a refresh event when it finishes; the callbacks change a row's views
 * only while the row still shows the same item. The add tile passes taps to an optional
 * OnAddPaperListener.
 */
package com.calvovo.module_user.ui.skin.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.skin.SkinWrapBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.DownLoadHelper;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.net.models.FileInfo;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_user.R;
import com.calvovo.widget.toast.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class SkinMyBackgroundListAdapter extends BaseMultiItemQuickAdapter<SkinWrapBean, BaseViewHolder> {

    /**
     * Optional; when it is null, taps on the add tile do nothing.
     */
    private OnAddPaperListener onAddPaperListener;

    public void setOnAddPaperListener(OnAddPaperListener onAddPaperListener) {
        this.onAddPaperListener = onAddPaperListener;
    }

    /**
     * Starts without a data list and registers one layout per item type, so convert gets each bean
     * paired with the holder inflated for its type.
     */
    public SkinMyBackgroundListAdapter() {
        super(null);
        addItemType(SkinWrapBean.TYPE_SKIN, R.layout.item_material_libs_photo);//皮肤item
        addItemType(SkinWrapBean.TYPE_ADD_PAPER, R.layout.item_material_libs_add);//皮肤add
    }

    @Override
    protected void convert(BaseViewHolder helper, final SkinWrapBean item) {
        if (SkinWrapBean.TYPE_SKIN == item.getItemType()) {
            final SkinBean skinBean = item.skinBean;
            // A skin item without a bean returns before any view is set, so the recycled row keeps
            // whatever it showed last.
            if (skinBean == null) return;
            ImageView qc_img_bg = helper.getView(R.id.qc_img_bg);
            TextView qc_tv_title = helper.getView(R.id.qc_tv_title);
            ImageView qc_tv_delete_flag = helper.getView(R.id.qc_tv_delete_flag);
            final View qc_skin_gray_bg_view = helper.getView(R.id.qc_skin_gray_bg_view);
            final ProgressBar qc_skin_pg = helper.getView(R.id.qc_skin_pg);
            final ImageView qc_skin_download_iv = helper.getView(R.id.qc_skin_download_iv);
            // The delete badge is hidden for default skins and shown for all others.
            qc_tv_delete_flag.setVisibility(skinBean.isDefault ? View.GONE : View.VISIBLE);

            // Reset for this binding; the isLoading check at the end shows it again if a download
            // is still running for this item.
            qc_skin_pg.setVisibility(View.GONE);
            // Records which item the row shows now; the download callbacks compare against this
            // tag so a row recycled for another item during a download is left alone.
            qc_skin_download_iv.setTag(R.id.qc_skin_download_iv, item);

            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) qc_img_bg.getLayoutParams();
            // Three columns across the screen less 30dp, each less 20dp. For example, if dip2px
            // gives 90px for 30dp and 60px for 20dp on a 1080px screen, the width is 990/3 - 60 =
            // 270px and the height is 270*150/100 = 405px.
            rl.width = (AppUtil.getScreenWidth(mContext) - DpPxConvertUtil.dip2px(mContext, 30)) / 3 - DpPxConvertUtil.dip2px(mContext, 20);
            rl.height = rl.width * 150 / 100;
            qc_img_bg.setLayoutParams(rl);
            // The overlay and the download icon share the same params object, so they take the
            // image's size.
            qc_skin_gray_bg_view.setLayoutParams(rl);
            qc_skin_download_iv.setLayoutParams(rl);

            int radius = DpPxConvertUtil.dip2px(mContext, 10);
            // The overlay background is rounded by 10dp and filled with the fixed color parsed
            // below.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(radius);
            gradientDrawable.setColor(Color.parseColor("#66000000"));
            qc_skin_gray_bg_view.setBackground(gradientDrawable);

            qc_tv_title.setText(skinBean.name);
            if (skinBean.isDefault) {
                qc_skin_gray_bg_view.setVisibility(View.GONE);
                qc_skin_download_iv.setVisibility(View.GONE);
                // For default skins, photoUrl holds a drawable resource name, which is resolved to
                // an id here.
                GlideImageUtil.loadImageFromResourceCenterCropRadius(
                        QcResourceUtil.getDrawableIdByName(mContext, skinBean.getPhotoUrl()),
                        qc_img_bg, 10);
            } else {
                //不论是否下载过皮肤图片都要显示出来
                String filename = Uri.parse(ImageUtils.getImageUrl(skinBean.getPhotoUrl())).getLastPathSegment();
                // The local name is the last path segment of the full image URL with its suffix
                // kept, so a URL ending in .../photo.jpg.1 is looked for as photo.jpg.1 in the
                // external "skins" directory.
                final File file = new File(mContext.getExternalFilesDir("skins"), filename);
                // Existence of this file is the only check for a finished download; a downloaded
                // skin previews from disk with no overlay.
                if (file.exists()) {
                    //已经下载到本地，可以设置预览图为本地图片
                    qc_skin_gray_bg_view.setVisibility(View.GONE);
                    qc_skin_download_iv.setVisibility(View.GONE);
                    GlideImageUtil.loadImageFromInternetCenterCropRadius(file.getAbsolutePath(), qc_img_bg, 10);
                } else {
                    //没有下载，显示成灰色蒙版
                    qc_skin_gray_bg_view.setVisibility(View.VISIBLE);
                    qc_skin_download_iv.setVisibility(View.VISIBLE);
                    //去掉 ".1" 后缀，使用原始图片地址
                    String break_url = skinBean.getPhotoUrl();
                    // Cuts at the last ".1", e.g. "a/photo.jpg.1" becomes "a/photo.jpg"; when
                    // there is no match the URL stays as it is.
                    int index1 = break_url.lastIndexOf(".1");
                    if (index1 >= 0) {
                        break_url = break_url.substring(0, index1);
                    }
                    GlideImageUtil.loadImageFromInternetCenterCropRadius(ImageUtils.getImageUrl(break_url), qc_img_bg, 10);
                }

                // Attached for every non-default skin, but it can only be tapped while the icon is
                // visible.
                qc_skin_download_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set before the request, so a rebind during the download keeps the
                        // progress bar on through the isLoading check below.
                        item.isLoading = true;
                        qc_skin_pg.setVisibility(View.VISIBLE);
                        qc_skin_download_iv.setVisibility(View.GONE);
                        File parentFile = file.getParentFile();
                        // With no parent directory there is nowhere to save, so the row is
                        // restored and an error toast is shown.
                        if (parentFile == null) {
                            item.isLoading = false;
                            qc_skin_pg.setVisibility(View.GONE);
                            qc_skin_download_iv.setVisibility(View.VISIBLE);
                            ToastUtils.show(BaseApplication.getStr(R.string.comm_download_err));
                            return;
                        }
                        if (parentFile != null && !parentFile.exists()) parentFile.mkdirs();
                        String url = skinBean.getPhotoUrl();
                        //去掉 ".1" 后缀，使用原始图片地址
                        int index = url.lastIndexOf(".1");
                        if (index >= 0) {
                            url = url.substring(0, index);
                        }
                        // Saves into the skins directory using the same stripped URL as the
                        // preview, with ".1" passed through to the helper. onNext is empty because
                        // only completion and error change the row.
                        DownLoadHelper.getInstance().downloadFile(ImageUtils.getImageUrl(url), parentFile.getAbsolutePath(), ".1", null, new BaseSubscriber<FileInfo>() {
                            @Override
                            public void onCompleted() {
                                // Views change only if this row still shows the item that started
                                // the download; the flag and the refresh event apply either way.
                                if (qc_skin_download_iv.getTag(R.id.qc_skin_download_iv) == item) {
                                    qc_skin_pg.setVisibility(View.GONE);
                                    qc_skin_gray_bg_view.setVisibility(View.GONE);
                                }
                                item.isLoading = false;
                                //下载后通知皮肤列表刷新
                                EventBus.getDefault().post("EVENT_KEY_REFRESH_USER_BG");
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                // On failure the overlay and the download icon come back so the
                                // user can retry.
                                if (qc_skin_download_iv.getTag(R.id.qc_skin_download_iv) == item) {
                                    qc_skin_pg.setVisibility(View.GONE);
                                    qc_skin_gray_bg_view.setVisibility(View.VISIBLE);
                                    qc_skin_download_iv.setVisibility(View.VISIBLE);
                                }
                                item.isLoading = false;
                                ToastUtils.show(BaseApplication.getStr(R.string.comm_download_err));
                            }

                            @Override
                            public void onNext(FileInfo fileInfo) {

                            }
                        });
                    }
                });
            }
            // Runs after the branches above, so it overrides the download icon shown for an
            // undownloaded skin while that skin's download is in progress.
            if (item.isLoading) {
                qc_skin_pg.setVisibility(View.VISIBLE);
                qc_skin_download_iv.setVisibility(View.GONE);
            }
            // Delete taps are reported through the adapter's item child click listener, which the
            // owner sets.
            helper.addOnClickListener(R.id.qc_tv_delete_flag);
        } else if (SkinWrapBean.TYPE_ADD_PAPER == item.getItemType()) {
            View qc_img_bg = helper.getView(R.id.qc_img_bg);
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) qc_img_bg.getLayoutParams();
            rl.width = (AppUtil.getScreenWidth(mContext) - DpPxConvertUtil.dip2px(mContext, 30)) / 3 - DpPxConvertUtil.dip2px(mContext, 20);
            rl.height = rl.width * 150 / 100;
            qc_img_bg.setLayoutParams(rl);

            qc_img_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAddPaperListener != null) {
                        onAddPaperListener.onAddPaper();
                    }
                }
            });
        }
    }

    /**
     * Callback for taps on the add tile.
     */
    public interface OnAddPaperListener {
        void onAddPaper();
    }
}
