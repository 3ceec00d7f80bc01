/*
 * Binds theme tiles and turns each tap into either an immediate listener call or a download
 * followed by that call. A theme is ready when it is the default or when its unpacked folder,
 * named by its system theme id, exists under the user theme path. convert and onTileClick both use
 * this same check. The download state lives in the theme bean's isLoading flag. This adapter never
 * changes the wrappers' selected flags; it only draws them, so moving the selection is left to
 * whoever sets them.
 */
package com.calvovo.module_user.ui.skin.adapter;

import android.view.View;
import android.widget.ImageView;

import com.calvovo.lib_qccommon.model.SkinThemeWrapBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.lib_skinsupport.utils.SkinConstants;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.DownLoadHelper;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_user.R;
import com.calvovo.widget.toast.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;

/**
 * The themes of the tab editor (type 111: the default theme and the user's themes) and the
 * "more" tile (type 222). A theme not yet in the user theme folder is fetched and unpacked the
 * first time it is tapped; the listener hears of a tapped theme once it is there, and of "more".
 */
public class SkinDynamicTabThemeAdapter extends BaseMultiItemQuickAdapter<SkinThemeWrapBean, BaseViewHolder> {

    /**
     * Type codes registered in the constructor; each wrapper reports its own code through
     * getItemType.
     */
    public static final int TYPE_THEME = 111;
    public static final int TYPE_MORE = 222;

    private onThemeSelectListener onThemeSelectListener;

    public SkinDynamicTabThemeAdapter() {
        super(null);
        addItemType(TYPE_THEME, R.layout.item_dynamic_tab_theme);
        addItemType(TYPE_MORE, R.layout.item_custom_app_add_new_theme);
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onTileClick(position);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, SkinThemeWrapBean bean) {
        // Only theme tiles that carry a theme bean are bound; the "more" tile's layout needs no
        // data.
        if (bean.getItemType() != TYPE_THEME || bean.skinThemeBean == null) {
            return;
        }
        SkinThemeBean theme = bean.skinThemeBean;
        ImageView qcImgBg = helper.getView(R.id.qc_img_bg);
        // When the skin name equals this fixed string, the localized common_default text is shown
        // instead; any other name is shown as it is.
        helper.setText(R.id.qc_tv_title, "\u9ed8\u8ba4".equals(theme.skinName)
                ? BaseApplication.getStr(R.string.common_default) : theme.skinName);
        // The default theme is drawn from a drawable named by its preview; every other theme uses
        // its server preview, whether or not it is downloaded.
        boolean ready = theme.isDefault || themeFolder(theme).exists();
        if (theme.isDefault) {
            GlideImageUtil.loadImageFromResourceCenterCropRadius(QcResourceUtil.getDrawableIdByName(mContext, theme.preview), qcImgBg, 6);
        } else {
            GlideImageUtil.loadImageFromInternetCenterCropRadius(ImageUtils.getImageUrl(theme.preview), qcImgBg, 6);
        }
        helper.setGone(R.id.qc_skin_gray_bg_view, !ready);
        helper.setGone(R.id.qc_skin_download_iv, !ready && !theme.isLoading);
        // The spinner follows the theme bean's flag rather than the wrapper's, because the
        // download callbacks set it there.
        helper.setGone(R.id.qc_skin_pg, theme.isLoading);
        helper.setGone(R.id.qc_v_selected_bg, bean.selected);
        helper.setGone(R.id.qc_tv_selected, bean.selected);
    }

    private File themeFolder(SkinThemeBean theme) {
        // Appends the id to the user theme path by plain concatenation, so that path must end with
        // a separator for the folder to sit inside it.
        return new File(SkinConstants.getUserThemePath(mContext) + theme.systemSkinThemeId);
    }

    private void onTileClick(int position) {
        if (position < 0 || position >= getData().size()) {
            return;
        }
        SkinThemeWrapBean bean = getItem(position);
        if (bean == null) {
            return;
        }
        SkinThemeBean theme = bean.skinThemeBean;
        // The "more" tile, a wrapper without a theme, the default theme and already unpacked
        // themes all reach the listener at once.
        if (bean.getItemType() != TYPE_THEME || theme == null || theme.isDefault || themeFolder(theme).exists()) {
            notifySelect(bean);
            return;
        }
        // Checked after readiness, so a tap during a running download is dropped without a
        // listener call.
        if (theme.isLoading) {
            return;
        }
        File folder = themeFolder(theme);
        File parent = folder.getParentFile();
        // Creates only the parent folder; the theme folder itself is left for downloadAndUnzipFile
        // to fill.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        theme.isLoading = true;
        notifyDataSetChanged();
        // Fetches the theme's zip from its full image url and unpacks it into the theme folder.
        DownLoadHelper.getInstance().downloadAndUnzipFile(ImageUtils.getImageUrl(theme.themeZipUrl), folder, new BaseSubscriber() {
            @Override
            public void onCompleted() {
                theme.isLoading = false;
                notifyDataSetChanged();
                // Tells the listener only if the folder now exists; otherwise the tile simply
                // returns to its unready look.
                if (folder.exists()) {
                    notifySelect(bean);
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // On failure the flag is cleared and a toast is shown, so a later tap retries.
                theme.isLoading = false;
                notifyDataSetChanged();
                ToastUtils.show(BaseApplication.getStr(R.string.comm_download_err));
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }

    private void notifySelect(SkinThemeWrapBean bean) {
        if (onThemeSelectListener != null) {
            onThemeSelectListener.onSelect(bean);
        }
    }

    public void setOnThemeSelectListener(onThemeSelectListener listener) {
        this.onThemeSelectListener = listener;
    }

    public interface onThemeSelectListener {
        void onSelect(SkinThemeWrapBean selectBean);
    }
}
