/*
 * Binds the user's theme list for a RecyclerView with one photo layout under item type 111; beans
 * of any other type are left unbound. Default themes show a bundled drawable, and other themes
 * show the remote preview. An overlay and a download button appear when the theme's folder under
 * the user theme path is missing. Downloading passes the theme zip URL and that folder to the
 * helper, tracks progress in the bean's isLoading flag and posts a refresh event on completion.
 * Callbacks change a row's views only while it still shows the same theme.
 */
package com.calvovo.module_user.ui.skin.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.SkinThemeWrapBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.lib_skinsupport.utils.SkinConstants;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.DownLoadHelper;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.AppUtil;
import com.calvovo.library.utils.DpPxConvertUtil;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_user.R;
import com.calvovo.widget.toast.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class SkinMyThemeListAdapter extends BaseMultiItemQuickAdapter<SkinThemeWrapBean, BaseViewHolder> {

    public SkinMyThemeListAdapter() {
        super(null);
        addItemType(111, R.layout.item_material_libs_photo);//皮肤零件item
    }

    @Override
    protected void convert(BaseViewHolder helper, final SkinThemeWrapBean bean) {
        // Nothing is bound when the wrapper or its theme is missing, so the row keeps its previous
        // content.
        if (bean == null || bean.skinThemeBean == null) return;
        final SkinThemeBean item = bean.skinThemeBean;
        if (111 == bean.getItemType()) {
            ImageView qc_img_bg = helper.getView(R.id.qc_img_bg);
            TextView qc_tv_title = helper.getView(R.id.qc_tv_title);
            ImageView qc_tv_delete_flag = helper.getView(R.id.qc_tv_delete_flag);
            final View qc_skin_gray_bg_view = helper.getView(R.id.qc_skin_gray_bg_view);
            final ProgressBar qc_skin_pg = helper.getView(R.id.qc_skin_pg);
            final ImageView qc_skin_download_iv = helper.getView(R.id.qc_skin_download_iv);
            // The delete badge follows canDelete, separately from isDefault.
            qc_tv_delete_flag.setVisibility(item.canDelete ? View.VISIBLE : View.GONE);
            qc_skin_pg.setVisibility(View.GONE);
            // The tag is the inner theme bean, which the callbacks compare by identity to spot a
            // row rebound to another theme during a download.
            qc_skin_download_iv.setTag(R.id.qc_skin_download_iv, item);

            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) qc_img_bg.getLayoutParams();
            // Same sizing as the background list: (screen width - 30dp) / 3 - 20dp, with the
            // height at 150% of the width.
            rl.width = (AppUtil.getScreenWidth(mContext) - DpPxConvertUtil.dip2px(mContext, 30)) / 3 - DpPxConvertUtil.dip2px(mContext, 20);
            rl.height = rl.width * 150 / 100;
            qc_img_bg.setLayoutParams(rl);
            qc_skin_gray_bg_view.setLayoutParams(rl);
            qc_skin_download_iv.setLayoutParams(rl);

            int radius = DpPxConvertUtil.dip2px(mContext, 10);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(radius);
            gradientDrawable.setColor(Color.parseColor("#66000000"));
            qc_skin_gray_bg_view.setBackground(gradientDrawable);
            // When skinName equals this fixed literal, the localized common_default text is shown
            // instead of the raw name.
            if ("\u9ed8\u8ba4".equals(item.skinName)) {
                qc_tv_title.setText(BaseApplication.getStr(R.string.common_default));
            } else {
                qc_tv_title.setText(item.skinName);
            }

            if (item.isDefault) {
                qc_skin_gray_bg_view.setVisibility(View.GONE);
                qc_skin_download_iv.setVisibility(View.GONE);
                // For default themes, preview holds a drawable resource name, which is resolved to
                // an id.
                GlideImageUtil.loadImageFromResourceCenterCropRadius(
                        QcResourceUtil.getDrawableIdByName(mContext, item.preview),
                        qc_img_bg, 10);
            } else {
                //不论是否下载过皮肤图片都要显示出来
                GlideImageUtil.loadImageFromInternetCenterCropRadius(ImageUtils.getImageUrl(item.preview), qc_img_bg, 10);
                // The preview always loads from the network. Only the overlay depends on whether
                // this path, the user theme path followed by systemSkinThemeId, exists.
                final File file = new File(SkinConstants.getUserThemePath(mContext) + item.systemSkinThemeId);
                if (file.exists()) {
                    qc_skin_gray_bg_view.setVisibility(View.GONE);
                    qc_skin_download_iv.setVisibility(View.GONE);
                } else {
                    qc_skin_gray_bg_view.setVisibility(View.VISIBLE);
                    qc_skin_download_iv.setVisibility(View.VISIBLE);
                }

                qc_skin_download_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set first, so a rebind during the download shows the progress bar again.
                        item.isLoading = true;
                        qc_skin_pg.setVisibility(View.VISIBLE);
                        qc_skin_download_iv.setVisibility(View.GONE);
                        File parentFile = file.getParentFile();
                        // Creates the user theme directory if it is missing before the download
                        // targets it.
                        if (parentFile != null && !parentFile.exists()) parentFile.mkdirs();
                        String url = item.themeZipUrl;
                        // Passes the theme folder as the target of the download-and-unzip helper;
                        // later binds check whether that same path exists.
                        DownLoadHelper.getInstance().downloadAndUnzipFile(ImageUtils.getImageUrl(url), file, new BaseSubscriber() {
                            @Override
                            public void onCompleted() {
                                // Views change only if this row still shows the theme that started
                                // the download; isLoading and the refresh event apply regardless.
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
                                if (qc_skin_download_iv.getTag(R.id.qc_skin_download_iv) == item) {
                                    qc_skin_pg.setVisibility(View.GONE);
                                    // The overlay and the icon return on failure so the download
                                    // can be retried.
                                    qc_skin_gray_bg_view.setVisibility(View.VISIBLE);
                                    qc_skin_download_iv.setVisibility(View.VISIBLE);
                                }
                                item.isLoading = false;
                                ToastUtils.show(BaseApplication.getStr(R.string.comm_download_err));
                            }

                            @Override
                            public void onNext(Object o) {
                            }
                        });
                    }
                });
            }
            // Must come after the branches above, so it overrides the visible download icon while
            // this theme's download runs.
            if (item.isLoading) {
                qc_skin_pg.setVisibility(View.VISIBLE);
                qc_skin_download_iv.setVisibility(View.GONE);
            }
            // Delete taps are reported through the adapter's item child click listener.
            helper.addOnClickListener(R.id.qc_tv_delete_flag);
        }
    }

}
