/*
 * Shows a horizontal list of skin themes and reports which one the user picks. The constructor
 * inflates the view, binds SkinDynamicTabThemeAdapter, registers the select listener and starts
 * loading. At first the adapter holds only the default theme. The network result then replaces
 * that with the default, the user's themes and a trailing "more" entry. On success setSelectedItem
 * marks the entry that matches mSkinThemeBean, and updateSkinTheme swaps the bean and reloads the
 * whole list.
 */
package com.calvovo.module_user.ui.skin.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.SkinThemeLibsBean;
import com.calvovo.lib_qccommon.model.SkinThemeWrapBean;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.module_user.R;
import com.calvovo.module_user.ui.skin.adapter.SkinDynamicTabThemeAdapter;
import com.calvovo.ui.common.IViewHolder;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Both setData overloads do nothing; the list is filled only by getData.
 */
public class CustomAppThemeViewHolder implements IViewHolder {

    private Context mContext;
    private View mRootView;
    private RecyclerView mQcRvTheme;
    private SkinDynamicTabThemeAdapter mAdapter;
    private OnThemeOperateListener onThemeOperateListener;
    /**
     * The theme currently in use, matched against list entries to decide which one is marked
     * selected.
     */
    private SkinThemeBean mSkinThemeBean;

    public CustomAppThemeViewHolder(Context context, SkinThemeBean skinThemeBean) {
        this.mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.view_custom_app_theme, null);
        this.mSkinThemeBean = skinThemeBean;
        initViews();
        setListener();
        // getData runs last, after the adapter and its listener exist, because its callbacks write
        // into mAdapter.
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

    private void initViews() {
        mQcRvTheme = (RecyclerView) mRootView.findViewById(R.id.qc_rv_theme);
        mQcRvTheme.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mAdapter = new SkinDynamicTabThemeAdapter();
        mAdapter.bindToRecyclerView(mQcRvTheme);
    }

    private void setListener() {
        mAdapter.setOnThemeSelectListener(new SkinDynamicTabThemeAdapter.onThemeSelectListener() {
            @Override
            public void onSelect(SkinThemeWrapBean selectBean) {
                if (!PreventFastClickUtil.isNotFastClick()) {
                    return;
                }
                if (selectBean == null) {
                    return;
                }

                // 111: 主题数据项，222: 更多
                if (selectBean.getItemType() == 111) {
                    if (onThemeOperateListener != null) {
                        onThemeOperateListener.onThemeSelect(selectBean.skinThemeBean);
                    }
                } else if (selectBean.getItemType() == 222) {
                    // Opens the theme manager route with no extras and does not notify
                    // onThemeOperateListener.
                    ARouter.getInstance().build("/user/theme_manager").navigation();
                }
            }
        });
    }

    private void getData() {
        // Clears the old list and then adds the default theme, so only the default is visible
        // while the request is pending.
        mAdapter.setNewData(null);
        mAdapter.addData(SkinThemeWrapBean.getDefaultThemeWrapBean());

        HttpUtils.createRetrofit(getContext(), BaseHttpService.API.class)
                .getSkinMyThemeList()
                .subscribe(new BaseSubscriber<BaseResult<SkinThemeLibsBean>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Shows the error message and falls back to the default plus "more".
                        // setSelectedItem is not called on this path.
                        responeThrowable.printStackTrace();
                        ToastUtils.showCenter(responeThrowable.getMessage());
                        List<SkinThemeWrapBean> wrapBeans = new ArrayList<>();
                        wrapBeans.add(SkinThemeWrapBean.getDefaultThemeWrapBean());
                        SkinThemeWrapBean wrapBean = new SkinThemeWrapBean();
                        wrapBean.itemType = 222;
                        wrapBeans.add(wrapBean);
                        mAdapter.setNewData(wrapBeans);
                    }

                    @Override
                    public void onNext(BaseResult<SkinThemeLibsBean> skinThemeBeanBaseResult) {

                        List<SkinThemeWrapBean> wrapBeans = new ArrayList<>();
                        // 默认
                        wrapBeans.add(SkinThemeWrapBean.getDefaultThemeWrapBean());
                        // Checks each level for null; if the data is missing, the list ends up
                        // with only the default and "more".
                        if (skinThemeBeanBaseResult != null && skinThemeBeanBaseResult.getData() != null
                                && skinThemeBeanBaseResult.getData().getMySkinThemeList() != null) {
                            SkinThemeWrapBean wrapBean;
                            for (SkinThemeBean systemSkinTheme : skinThemeBeanBaseResult.getData().getMySkinThemeList()) {
                                wrapBean = new SkinThemeWrapBean();
                                wrapBean.itemType = 111;
                                wrapBean.skinThemeBean = systemSkinTheme;
                                wrapBeans.add(wrapBean);
                            }
                        }

                        // 更多
                        SkinThemeWrapBean wrapBean = new SkinThemeWrapBean();
                        wrapBean.itemType = 222;
                        wrapBeans.add(wrapBean);

                        mAdapter.setNewData(wrapBeans);
                        // Marks the selection on the same objects that were just handed to the
                        // adapter, then refreshes them.
                        setSelectedItem(wrapBeans);
                    }
                });
    }

    private void setSelectedItem(List<SkinThemeWrapBean> wrapBeans) {
        if (wrapBeans == null || wrapBeans.isEmpty()) {
            return;
        }

        // 如果有主题选中，默认选中
        if (mSkinThemeBean != null) {
            for (SkinThemeWrapBean wrapBean : wrapBeans) {
                // Entries without a theme bean, such as "more", are never selected.
                if (wrapBean.skinThemeBean == null) {
                    wrapBean.selected = false;
                    continue;
                }

                // 默认主题判断isDefault，其他主题判断systemSkinThemeId
                if ((mSkinThemeBean.isDefault && wrapBean.skinThemeBean.isDefault)
                        || (!TextUtils.isEmpty(wrapBean.skinThemeBean.systemSkinThemeId)
                            && wrapBean.skinThemeBean.systemSkinThemeId.equals(mSkinThemeBean.systemSkinThemeId))) {
                    wrapBean.selected = true;
                } else {
                    wrapBean.selected = false;
                }
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Triggers a full reload instead of just re-marking the selection, so the list briefly shows
     * only the default again.
     */
    public void updateSkinTheme(SkinThemeBean skinThemeBean) {
        this.mSkinThemeBean = skinThemeBean;
        getData();
    }

    public void setOnThemeOperateListener(OnThemeOperateListener onThemeOperateListener) {
        this.onThemeOperateListener = onThemeOperateListener;
    }

    public interface OnThemeOperateListener {
        void onThemeSelect(SkinThemeBean skinTheme);
    }

}
