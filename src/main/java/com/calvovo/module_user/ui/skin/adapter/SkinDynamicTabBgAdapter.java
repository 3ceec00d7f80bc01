/*
 * Draws and handles the wallpaper tiles through a shared set of readiness checks. A wallpaper is
 * ready if it is built in, is a theme default, or names or has a local file. A tap either selects
 * the tile at once or starts a download. While it runs, the item's isLoading flag makes convert
 * show a spinner and makes further taps do nothing. When the download completes, the skin's photo
 * url is rewritten to the local path and the tile is selected. From then on every check finds the
 * file. Selection lives in each wrapper's selected flag, and at most one wallpaper tile is
 * selected at a time.
 */
package com.calvovo.module_user.ui.skin.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calvovo.lib_qccommon.skin.SkinWrapBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_skinsupport.content.res.SkinBean;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.DownLoadHelper;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.net.models.FileInfo;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_user.R;
import com.calvovo.widget.toast.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;

/**
 * The wallpapers of the tab editor's background page: the theme's and the applet's own defaults,
 * the built-in and custom papers, the server's papers (type 11), then the add tile (type 12).
 * A server paper is fetched into the "skins" folder the first time it is tapped, and selected
 * once it is there; the listener hears of every selection and of the add tile.
 */
public class SkinDynamicTabBgAdapter extends BaseMultiItemQuickAdapter<SkinWrapBean, BaseViewHolder> {

    /**
     * Corner radius passed to every image load in convert.
     */
    private static final int RADIUS = 6;

    private OnBackgroundSelectListener onBackgroundSelectListener;

    public SkinDynamicTabBgAdapter() {
        // Starts with no items; each item's layout is then picked by its type from the two
        // registrations below.
        super(null);
        addItemType(SkinWrapBean.TYPE_SKIN, R.layout.item_dynamic_tab_bg);
        addItemType(SkinWrapBean.TYPE_ADD_PAPER, R.layout.item_custom_app_add_new_paper);
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onTileClick(position);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, SkinWrapBean item) {
        // Only wallpaper tiles that carry a SkinBean are bound; the add tile's layout needs no
        // data.
        if (item.getItemType() != SkinWrapBean.TYPE_SKIN || item.skinBean == null) {
            return;
        }
        SkinBean skinBean = item.skinBean;
        ImageView qcImgBg = helper.getView(R.id.qc_img_bg);
        ProgressBar qcSkinPg = helper.getView(R.id.qc_skin_pg);
        // A non-empty themeId marks a theme's default paper, which convert loads from the local
        // file that its photo url names.
        boolean themeDefault = !TextUtils.isEmpty(skinBean.themeId);
        // With BaseViewHolder.setGone a true value shows the view, so the "default" label appears
        // only on the applet's own default.
        helper.setGone(R.id.qc_tv_default, skinBean.isAppletDefault);
        helper.setGone(R.id.qc_tv_theme_default, themeDefault);

        boolean local = isBuiltIn(skinBean);
        // The image source is picked in order. Built-in papers use a drawable looked up by name,
        // preferring the preview name over the photo url. Theme defaults and local files use the
        // file on disk. Otherwise the server preview is used, and failing that, the server photo
        // with any ".1" suffix stripped.
        if (local) {
            String res = TextUtils.isEmpty(skinBean.preView) ? skinBean.getPhotoUrl() : skinBean.preView;
            GlideImageUtil.loadImageFromResourceCenterCropRadius(QcResourceUtil.getDrawableIdByName(mContext, res), qcImgBg, RADIUS);
        } else if (themeDefault || isLocalFile(skinBean.getPhotoUrl())) {
            GlideImageUtil.loadImageFromInternetCenterCropRadius(localPath(skinBean.getPhotoUrl()), qcImgBg, RADIUS);
        } else if (!TextUtils.isEmpty(skinBean.preView)) {
            GlideImageUtil.loadImageFromInternetCenterCropRadius(ImageUtils.getImageUrl(skinBean.preView), qcImgBg, RADIUS);
        } else {
            GlideImageUtil.loadImageFromInternetCenterCropRadius(ImageUtils.getImageUrl(withoutSuffix(skinBean.getPhotoUrl())), qcImgBg, RADIUS);
        }

        // A tile that needs no download is ready. Otherwise it gets the grey overlay and, unless
        // it is loading, the download icon; while loading, the spinner takes the icon's place.
        boolean ready = local || themeDefault || isLocalFile(skinBean.getPhotoUrl()) || downloadedFile(skinBean).exists();
        helper.setGone(R.id.qc_skin_gray_bg_view, !ready);
        helper.setGone(R.id.qc_skin_download_iv, !ready && !item.isLoading);
        qcSkinPg.setVisibility(item.isLoading ? View.VISIBLE : View.GONE);

        helper.setGone(R.id.qc_v_selected_bg, item.selected);
        helper.setGone(R.id.qc_tv_selected, item.selected);
    }

    private void onTileClick(int position) {
        // Ignores any position outside the current data.
        if (position < 0 || position >= getData().size()) {
            return;
        }
        SkinWrapBean item = getItem(position);
        // Drops taps on a tile whose download is still running, so the same paper is never fetched
        // twice at once.
        if (item == null || item.isLoading) {
            return;
        }
        // The add tile goes straight to the listener and leaves the selection as it is.
        if (item.getItemType() != SkinWrapBean.TYPE_SKIN) {
            notifySelect(item);
            return;
        }
        SkinBean skinBean = item.skinBean;
        // Papers that need no download are selected at once.
        if (skinBean == null || isBuiltIn(skinBean) || !TextUtils.isEmpty(skinBean.themeId)
                || isLocalFile(skinBean.getPhotoUrl())) {
            select(position);
            return;
        }
        File file = downloadedFile(skinBean);
        if (file.exists()) {
            // Rewrites the photo url to the absolute local path, so isLocalFile and the listener
            // see the downloaded file from now on.
            skinBean.setPhotoUrl(file.getAbsolutePath());
            select(position);
            return;
        }
        download(item, file);
    }

    private void download(SkinWrapBean item, File file) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Sets the flag before the refresh, so convert shows the spinner and onTileClick ignores
        // repeat taps until a callback clears it.
        item.isLoading = true;
        notifyDataSetChanged();
        // Builds the url the same way downloadedFile builds its name: from the photo url with any
        // ".1" suffix stripped.
        String url = ImageUtils.getImageUrl(withoutSuffix(item.skinBean.getPhotoUrl()));
        DownLoadHelper.getInstance().downloadFile(url, dir == null ? "" : dir.getAbsolutePath(), ".1", null, new BaseSubscriber<FileInfo>() {
            @Override
            public void onCompleted() {
                item.isLoading = false;
                // Looks the item up in the data again, because its position may differ from the
                // tapped one; -1 means it is no longer in the list.
                int position = getData().indexOf(item);
                // Accepts either the expected file or the same name with another ".1" appended,
                // and prefers the bare name for the new photo url.
                if (file.exists() || new File(file.getAbsolutePath() + ".1").exists()) {
                    item.skinBean.setPhotoUrl(file.exists() ? file.getAbsolutePath() : file.getAbsolutePath() + ".1");
                    if (position >= 0) {
                        select(position);
                        return;
                    }
                }
                // Reached when no file appeared or the item left the list: the spinner is cleared
                // but nothing is selected.
                notifyDataSetChanged();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // On failure the tile goes back to unready, so a later tap tries the download
                // again.
                item.isLoading = false;
                notifyDataSetChanged();
                ToastUtils.show(BaseApplication.getStr(R.string.comm_download_err));
            }

            @Override
            public void onNext(FileInfo fileInfo) {
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < getData().size(); i++) {
            SkinWrapBean bean = getData().get(i);
            // Marks only the tapped tile, and only if it is a wallpaper. For example, select(2)
            // leaves index 2 as the single selected tile and clears all the others.
            bean.selected = i == position && bean.getItemType() == SkinWrapBean.TYPE_SKIN;
        }
        notifyDataSetChanged();
        // Tells the listener only after the selection flags are refreshed.
        notifySelect(getItem(position));
    }

    private void notifySelect(SkinWrapBean item) {
        if (onBackgroundSelectListener != null) {
            onBackgroundSelectListener.onSelect(item);
        }
    }

    /**
     * Deselects every tile.
     */
    public void clearSelected() {
        for (SkinWrapBean bean : getData()) {
            bean.selected = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Built-in and applet-default papers are drawables named by their photo url.
     */
    private static boolean isBuiltIn(SkinBean skinBean) {
        return skinBean.isDefault || skinBean.isAppletDefault;
    }

    private static boolean isLocalFile(String path) {
        // Requires an absolute path with a file behind it, bare or with ".1" appended. For
        // example, "/x/a.jpg" counts only if "/x/a.jpg" or "/x/a.jpg.1" exists.
        return !TextUtils.isEmpty(path) && path.startsWith("/") && !TextUtils.isEmpty(localPath(path));
    }

    /**
     * The path as it is, or with the ".1" a downloaded paper is stored under, whichever exists.
     */
    private static String localPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // The bare path wins when both it and the suffixed one exist.
        if (new File(path).exists()) {
            return path;
        }
        if (new File(path + ".1").exists()) {
            return path + ".1";
        }
        // Returns an empty string when neither file exists, which isLocalFile reads as "not
        // local".
        return "";
    }

    private File downloadedFile(SkinBean skinBean) {
        // Takes the last path segment of the full image url with any ".1" stripped, then appends
        // ".1" inside the app's "skins" folder. For example, ".../p/abc.jpg" becomes
        // skins/abc.jpg.1. The bean id is used when the url has no path segment.
        String name = Uri.parse(ImageUtils.getImageUrl(withoutSuffix(skinBean.getPhotoUrl()))).getLastPathSegment();
        return new File(mContext.getExternalFilesDir("skins"), (name == null ? String.valueOf(skinBean.id) : name) + ".1");
    }

    private static String withoutSuffix(String url) {
        if (url == null) {
            return "";
        }
        // Strips one trailing ".1": "a.jpg.1" becomes "a.jpg", and "a.jpg" is returned unchanged.
        return url.endsWith(".1") ? url.substring(0, url.length() - 2) : url;
    }

    public void setOnBackgroundSelectListener(OnBackgroundSelectListener listener) {
        // Holds a single listener; each call replaces the previous one.
        this.onBackgroundSelectListener = listener;
    }

    public interface OnBackgroundSelectListener {
        void onSelect(SkinWrapBean skinBean);
    }
}
