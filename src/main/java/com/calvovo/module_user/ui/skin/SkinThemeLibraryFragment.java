/*
 * Loads the skin theme library from the server once at setup and passes it to a ThemeLibraryView
 * for display. Each SkinThemeBean in the material library list is wrapped with item type 111, as
 * in SkinMyThemeFragment. On error a toast is shown and the view gets no data.
 */
package com.calvovo.module_user.ui.skin;

import android.os.Bundle;
import android.view.View;

import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.SkinThemeLibsBean;
import com.calvovo.lib_qccommon.model.SkinThemeWrapBean;
import com.calvovo.lib_skinsupport.content.res.SkinThemeBean;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.module_user.R;
import com.calvovo.module_user.widght.ThemeLibraryView;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：皮肤包列表
 */
public class SkinThemeLibraryFragment extends BaseFragment {
    private ThemeLibraryView materialLibraryView;


    public SkinThemeLibraryFragment() {

    }

    @Override
    protected int generateLayout() {
        return R.layout.frag_skin_theme_library;
    }

    @Override
    protected void setUpView(View contentView) {
        materialLibraryView = contentView.findViewById(R.id.theme_libs_mlv);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // The dialog is hidden in both onError and onNext, whichever one arrives.
        showLoadingDialog();
        HttpUtils.createRetrofit(getContext(), BaseHttpService.API.class)
                .getSkinThemeList()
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
                                && skinDto.getData().getMaterialLibraryList() != null) {
                            List<SkinThemeBean> dataList = skinDto.getData().getMaterialLibraryList();
                            List<SkinThemeWrapBean> wrapBeans = new ArrayList<>();
                            for (SkinThemeBean skinThemeBean:dataList) {
                                SkinThemeWrapBean wrapBean = new SkinThemeWrapBean();
                                wrapBean.skinThemeBean = skinThemeBean;
                                wrapBean.itemType = 111;
                                wrapBeans.add(wrapBean);
                            }
                            // The whole wrapped list is handed to the view in a single call.
                            materialLibraryView.refreshData(wrapBeans);
                        }
                    }
                });
    }

    @Override
    protected void setListenner() {

    }



}
