/*
 * Shows the user's own skin themes in a three-column grid and lets them delete one. getUserLibData
 * fetches the list from the server, wraps each SkinThemeBean with item type 111, and replaces the
 * adapter data. There is no local fallback, so a failed request only shows a toast. Tapping a
 * delete badge calls the server; only on success is the tile removed and an EventActionBean
 * carrying the deleted theme posted on EventBus.
 */
package com.calvovo.module_user.ui.skin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.SkinThemeLibsBean;
import com.calvovo.lib_qccommon.model.SkinThemeWrapBean;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.ui.skin.adapter.SkinMyThemeListAdapter;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe：我的皮肤包列表
 */
public class SkinMyThemeFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private SkinMyThemeListAdapter mAdapter;

    public SkinMyThemeFragment() {

    }

    @Override
    protected int generateLayout() {
        // Reuses the background screen's layout; only its qc_grid_rv grid is looked up.
        return R.layout.frag_skin_my_background;
    }

    @Override
    protected void setUpView(View contentView) {
        recyclerView = contentView.findViewById(R.id.qc_grid_rv);
        GridLayoutManager qcHomeGridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(qcHomeGridLayoutManager);
        mAdapter = new SkinMyThemeListAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        getUserLibData();
    }

    @Override
    protected void setListenner() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int widgetId = view.getId();
                // Only the delete badge on an existing row is handled. Rows with no theme or an
                // empty theme id are skipped, because the server delete needs that id.
                if (widgetId == R.id.qc_tv_delete_flag
                        && position >= 0
                        && position < mAdapter.getData().size()) {
                    SkinThemeWrapBean wrapBean = mAdapter.getItem(position);
                    if (wrapBean == null || wrapBean.skinThemeBean == null
                            || TextUtils.isEmpty(wrapBean.skinThemeBean.id)) {
                        return;
                    }
                    deleteSkinImg(position, wrapBean.skinThemeBean.id);

                }
            }
        });
    }


    /**
     * Each successful response replaces the whole adapter list; a null response, data or list
     * leaves the current data as it is.
     */
    private void getUserLibData() {//获取我的皮肤包列表
        showLoadingDialog();
        HttpUtils.createRetrofit(getContext(), BaseHttpService.API.class)
                .getSkinMyThemeList()
                .subscribe(new BaseSubscriber<BaseResult<SkinThemeLibsBean>>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable t) {
                        hideLoadingDialog();
                        t.printStackTrace();
                        ToastUtils.showCenter(t.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<SkinThemeLibsBean> skinDto) {
                        hideLoadingDialog();
                        if (skinDto != null
                                && skinDto.getData() != null
                                && skinDto.getData().getMySkinThemeList() != null) {
                            List<SkinThemeBean> dataList = skinDto.getData().getMySkinThemeList();
                            List<SkinThemeWrapBean> wrapBeanList = new ArrayList<>();
                            for (SkinThemeBean skinThemeBean : dataList) {
                                SkinThemeWrapBean wrapBean = new SkinThemeWrapBean();
                                // 111 is the item type given to theme tiles here and in
                                // SkinThemeLibraryFragment.
                                wrapBean.itemType = 111;
                                wrapBean.skinThemeBean = skinThemeBean;
                                wrapBeanList.add(wrapBean);
                            }
                            mAdapter.setNewData(wrapBeanList);
                        }
                    }
                });
    }

    private void deleteSkinImg(int position, String id) {
        // Repeats the caller's empty-id check, so the method is guarded even when called on its
        // own.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        HttpUtils.createRetrofit(context, BaseHttpService.API.class)
                .deleteSkinTheme(GsonUtils.createJsonRequestBody(params))
                .subscribe(new BaseSubscriber<BaseResult>() {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable t) {
                        // On a network failure the list is left unchanged and the loading dialog
                        // is hidden after the toast.
                        ToastUtils.showCenter(getString(R.string.user_skin_shuangtu));
                        hideLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        hideLoadingDialog();
                        if (baseResult.isSuccessful()) {
                            // The item is read before remove(position), because after removal that
                            // index holds the next theme or nothing.
                            SkinThemeWrapBean itemData = mAdapter.getItem(position);
                            mAdapter.remove(position);
                            if (itemData != null && itemData.skinThemeBean != null) {
                                // Unlike the background screen's plain String event, this is an
                                // EventActionBean whose "BASE_BEAN" entry holds the deleted
                                // SkinThemeBean.
                                EventActionBean eventActionBean = new EventActionBean("EVENT_KEY_DELETE_USER_THEME");
                                eventActionBean.setAction_data("BASE_BEAN", itemData.skinThemeBean);
                                EventBus.getDefault().post(eventActionBean);
                            }
                        } else {
                            ToastUtils.showCenter(baseResult.getMsg());
                        }
                    }
                });
    }


}
