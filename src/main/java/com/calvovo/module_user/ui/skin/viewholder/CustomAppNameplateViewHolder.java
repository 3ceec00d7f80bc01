/*
 * Builds the horizontal nameplate list and the per-item download that a tap may need. Each
 * nameplate's local image lives at the user nameplate path plus its skinImg. imageFile builds that
 * path, and choose, the download callback and the adapter's convert all check it. A tap either
 * selects at once or downloads first. During the download the bean's isLoading flag shows the
 * spinner and blocks taps. select then sets mCurrent, re-marks every entry and calls onBgChange.
 * reset re-marks without calling the listener. The list itself is filled as in the mascot picker:
 * the default at once, then the default plus the server rows.
 */
package com.calvovo.module_user.ui.skin.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.SystemNameplateBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.lib_skinsupport.utils.SkinConstants;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.net.DownLoadHelper;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.net.models.FileInfo;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_user.R;
import com.calvovo.ui.common.IViewHolder;
import com.calvovo.widget.toast.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal nameplate (member card) picker of the tab editor: the default nameplate first, then
 * the server's. A server nameplate's image is fetched into the user nameplate folder (where the
 * card is drawn from) the first time it is tapped, then handed to the listener.
 */
public class CustomAppNameplateViewHolder implements IViewHolder {

    private final Context mContext;
    private final View mRootView;
    /**
     * Assigned in the constructor; it is an inner class because its convert uses imageFile and
     * mContext.
     */
    private final NameplateAdapter mAdapter;
    /**
     * The nameplate that markSelected compares every entry against.
     */
    private SystemNameplateBean mCurrent;
    private OnNameplateOperateListener onNameplateOperateListener;

    public CustomAppNameplateViewHolder(Context context, SystemNameplateBean current) {
        this.mContext = context;
        this.mCurrent = current;
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_custom_app_nameplate, null);
        RecyclerView recyclerView = mRootView.findViewById(R.id.qc_rv_nameplate);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mAdapter = new NameplateAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that PreventFastClickUtil reports as too fast are ignored.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                SystemNameplateBean bean = mAdapter.getItem(position);
                // Taps on a nameplate that is still downloading are ignored.
                if (bean != null && !bean.isLoading) {
                    choose(bean);
                }
            }
        });
        getData();
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void setData(Object o) {
    }

    @Override
    public void setData(List list) {
    }

    private File imageFile(SystemNameplateBean bean) {
        // Concatenates the folder path and skinImg, and the same skinImg also forms the download
        // url. For example, skinImg "np/a.png" maps to that folder + "np/a.png" and to
        // getImageUrl("np/a.png").
        return new File(SkinConstants.getUserNameplatePath(mContext) + bean.skinImg);
    }

    private void choose(SystemNameplateBean bean) {
        // The default nameplate and one already on disk are selected without a download.
        if (bean.isDefault || imageFile(bean).exists()) {
            select(bean);
            return;
        }
        File file = imageFile(bean);
        File dir = file.getParentFile();
        // Creates the target folder before the download writes into it.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Sets the flag and refreshes, so the tile shows the spinner and further taps are dropped.
        bean.isLoading = true;
        mAdapter.notifyDataSetChanged();
        // Downloads into the folder of imageFile; the selection below only happens if the saved
        // file ends up at exactly that path.
        DownLoadHelper.getInstance().downloadFile(ImageUtils.getImageUrl(bean.skinImg),
                dir == null ? "" : dir.getAbsolutePath(), null, new BaseSubscriber<FileInfo>() {
                    @Override
                    public void onCompleted() {
                        bean.isLoading = false;
                        mAdapter.notifyDataSetChanged();
                        // If no file is found at imageFile's path, the spinner is cleared and
                        // nothing is selected, with no toast.
                        if (imageFile(bean).exists()) {
                            select(bean);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // On failure the flag is cleared and a toast is shown; the next tap
                        // retries the download.
                        bean.isLoading = false;
                        mAdapter.notifyDataSetChanged();
                        ToastUtils.show(BaseApplication.getStr(R.string.comm_download_err));
                    }

                    @Override
                    public void onNext(FileInfo fileInfo) {
                    }
                });
    }

    private void select(SystemNameplateBean bean) {
        // Changes the current nameplate first, so the tick has moved before the listener hears of
        // the change.
        mCurrent = bean;
        markSelected(mAdapter.getData());
        if (onNameplateOperateListener != null) {
            onNameplateOperateListener.onBgChange(bean);
        }
    }

    private void getData() {
        // Shows the default alone right away, so the list is not empty while the request runs.
        List<SystemNameplateBean> start = new ArrayList<>();
        start.add(SystemNameplateBean.getDefaultSystemNameplateBean());
        markSelected(start);
        mAdapter.setNewData(start);
        HttpUtils.createRetrofit(mContext, BaseHttpService.API.class)
                .nameplateList()
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<SystemNameplateBean>>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // On failure only a toast is shown; the list keeps just the default.
                        ToastUtils.showCenter(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<SystemNameplateBean>>> result) {
                        // Rebuilds the list with a new default first and the server rows after it.
                        // An unsuccessful or empty result leaves only the default.
                        List<SystemNameplateBean> beans = new ArrayList<>();
                        beans.add(SystemNameplateBean.getDefaultSystemNameplateBean());
                        if (result != null && result.isSuccessful() && result.getData() != null && result.getData().getRows() != null) {
                            beans.addAll(result.getData().getRows());
                        }
                        markSelected(beans);
                        mAdapter.setNewData(beans);
                    }
                });
    }

    private void markSelected(List<SystemNameplateBean> beans) {
        for (SystemNameplateBean bean : beans) {
            // Ticks an entry when its own isModify against the current nameplate returns false,
            // the reverse receiver of the mascot picker; with no current nameplate nothing is
            // ticked.
            bean.selected = mCurrent != null && !bean.isModify(mCurrent);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows another nameplate as the current one (after a reset).
     */
    public void reset(SystemNameplateBean current) {
        // Moves only the tick; onBgChange is not called.
        this.mCurrent = current;
        markSelected(mAdapter.getData());
    }

    public void setOnNameplateOperateListener(OnNameplateOperateListener listener) {
        this.onNameplateOperateListener = listener;
    }

    public interface OnNameplateOperateListener {
        void onBgChange(SystemNameplateBean newBean);
    }

    private class NameplateAdapter extends BaseQuickAdapter<SystemNameplateBean, BaseViewHolder> {

        NameplateAdapter() {
            super(R.layout.item_dynamic_tab_nameplate);
        }

        @Override
        protected void convert(BaseViewHolder helper, SystemNameplateBean item) {
            ImageView image = helper.getView(R.id.qc_img_bg);
            // Ready means no download is needed; the same test drives the overlay and the download
            // icon below.
            boolean ready = item.isDefault || imageFile(item).exists();
            // The image comes from a drawable named by skinImg for the default, from the
            // downloaded file when present, and otherwise from the server preview.
            if (item.isDefault) {
                GlideImageUtil.loadImageFromResourceCenterCropRadius(QcResourceUtil.getDrawableIdByName(mContext, item.skinImg), image, 6);
            } else if (ready) {
                GlideImageUtil.loadImageFromInternetCenterCropRadius(imageFile(item).getAbsolutePath(), image, 6);
            } else {
                GlideImageUtil.loadImageFromInternetCenterCropRadius(ImageUtils.getImageUrl(item.preView), image, 6);
            }
            helper.setText(R.id.qc_tv_title, item.skinName);
            helper.setGone(R.id.qc_skin_gray_bg_view, !ready);
            // The download icon shows only on an unready tile that is not loading; the spinner
            // replaces it during a download.
            helper.setGone(R.id.qc_skin_download_iv, !ready && !item.isLoading);
            helper.setGone(R.id.qc_skin_pg, item.isLoading);
            helper.setGone(R.id.qc_v_selected_bg, item.selected);
            helper.setGone(R.id.qc_tv_selected, item.selected);
        }
    }
}
