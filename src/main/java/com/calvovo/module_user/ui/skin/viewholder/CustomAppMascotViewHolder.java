/*
 * Builds a horizontal mascot list and keeps a tick on the entry that matches the current mascot.
 * The constructor shows the default mascot at once and then requests the server list. When that
 * list arrives it replaces the data, with a fresh default in front. Every change of the current
 * mascot goes through markSelected, which re-flags the whole list against mCurrent. Only a tap
 * also informs the listener; updateMascot does not.
 */
package com.calvovo.module_user.ui.skin.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.CommonBeanWarpper;
import com.calvovo.lib_qccommon.model.SystemAiBean;
import com.calvovo.lib_qccommon.utils.ImageUtils;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_skinsupport.utils.QcResourceUtil;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GlideImageUtil;
import com.calvovo.module_user.R;
import com.calvovo.ui.common.IViewHolder;
import com.calvovo.widget.toast.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal mascot picker of the tab editor: the default mascot first, then the server's
 * mascots; the current one is ticked and a tap hands the new one to the listener.
 */
public class CustomAppMascotViewHolder implements IViewHolder {

    private final Context mContext;
    private final View mRootView;
    /**
     * Created with the field so that it exists before the constructor binds it to the list.
     */
    private final MascotAdapter mAdapter = new MascotAdapter();
    /**
     * The mascot that markSelected compares every entry against; a tap or updateMascot replaces
     * it.
     */
    private SystemAiBean mCurrent;
    private OnMascotSelectListener onMascotSelectListener;

    public CustomAppMascotViewHolder(Context context, SystemAiBean current) {
        this.mContext = context;
        this.mCurrent = current;
        // Inflated without a parent; getView hands this root to the host that shows the picker.
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_custom_app_mascot, null);
        RecyclerView recyclerView = mRootView.findViewById(R.id.qc_rv_mascot);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that PreventFastClickUtil reports as too fast are ignored.
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                SystemAiBean bean = mAdapter.getItem(position);
                if (bean == null) {
                    return;
                }
                // Replaces the current mascot before re-marking, so the tick moves to the tapped
                // entry before the listener is told.
                mCurrent = bean;
                markSelected(mAdapter.getData());
                if (onMascotSelectListener != null) {
                    onMascotSelectListener.onSelect(bean);
                }
            }
        });
        // The list loads as soon as the holder is built; no later call is needed.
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

    /**
     * Does nothing; the data comes only from getData.
     */
    @Override
    public void setData(Object o) {
    }

    /**
     * Does nothing, like the overload above.
     */
    @Override
    public void setData(List list) {
    }

    private void getData() {
        // Shows the default alone right away, so the picker is never empty while the request runs.
        List<SystemAiBean> start = new ArrayList<>();
        start.add(SystemAiBean.getDefaultSystemAiBean());
        markSelected(start);
        mAdapter.setNewData(start);
        HttpUtils.createRetrofit(mContext, BaseHttpService.API.class)
                .aiList()
                .subscribe(new BaseSubscriber<BaseResult<CommonBeanWarpper<List<SystemAiBean>>>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // On failure only a toast is shown; the list keeps just the default.
                        ToastUtils.showCenter(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<CommonBeanWarpper<List<SystemAiBean>>> result) {
                        // Rebuilds the list with a new default first and the server rows after it
                        // in server order. An unsuccessful or empty result leaves only the
                        // default.
                        List<SystemAiBean> beans = new ArrayList<>();
                        beans.add(SystemAiBean.getDefaultSystemAiBean());
                        if (result != null && result.isSuccessful() && result.getData() != null && result.getData().getRows() != null) {
                            beans.addAll(result.getData().getRows());
                        }
                        // Marks the entries before handing them over, so the first bind already
                        // shows the tick.
                        markSelected(beans);
                        mAdapter.setNewData(beans);
                    }
                });
    }

    private void markSelected(List<SystemAiBean> beans) {
        for (SystemAiBean bean : beans) {
            // Ticks an entry when the current mascot's isModify against it returns false; with no
            // current mascot nothing is ticked. More than one entry can be ticked if several
            // compare that way.
            bean.selected = mCurrent != null && !mCurrent.isModify(bean);
        }
        // Refreshes the whole adapter, even when the list passed in is not yet its data.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows another mascot as the current one (after a reset).
     */
    public void updateMascot(SystemAiBean current) {
        // Moves only the tick; the listener is not called.
        this.mCurrent = current;
        markSelected(mAdapter.getData());
    }

    public void setOnMascotSelectListener(OnMascotSelectListener listener) {
        this.onMascotSelectListener = listener;
    }

    public interface OnMascotSelectListener {
        void onSelect(SystemAiBean systemAiBean);
    }

    private static class MascotAdapter extends BaseQuickAdapter<SystemAiBean, BaseViewHolder> {

        MascotAdapter() {
            super(R.layout.item_dynamic_tab_mascot);
        }

        @Override
        protected void convert(BaseViewHolder helper, SystemAiBean item) {
            ImageView image = helper.getView(R.id.qc_img_bg);
            // The default mascot uses a drawable named by its preview, and the others use their
            // server preview when they have one.
            if (item.isDefault) {
                GlideImageUtil.loadImageFromResource(QcResourceUtil.getDrawableIdByName(mContext, item.preView), image);
            } else if (!TextUtils.isEmpty(item.preView)) {
                GlideImageUtil.loadImageFromIntenetNoDefault(ImageUtils.getImageUrl(item.preView), image);
            }
            helper.setText(R.id.qc_tv_title, item.skinName);
            // Mascots are never downloaded here, so the overlay and the download icon are always
            // hidden.
            helper.setGone(R.id.qc_skin_gray_bg_view, false);
            helper.setGone(R.id.qc_skin_download_iv, false);
            helper.setGone(R.id.qc_skin_pg, item.isLoading);
            helper.setGone(R.id.qc_v_selected_bg, item.selected);
            helper.setGone(R.id.qc_tv_selected, item.selected);
        }
    }
}
