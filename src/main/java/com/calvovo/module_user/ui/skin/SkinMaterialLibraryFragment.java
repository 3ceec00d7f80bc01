/*
 * Screen that fetches the user's skin library once, when its data is set up, and hands the system
 * skin image list to MaterialLibraryView. A loading dialog covers the request and is hidden on
 * either outcome. Errors show their message as a centred toast, and a result with no data or no
 * system list leaves the view unchanged.
 */
package com.calvovo.module_user.ui.skin;

import android.os.Bundle;
import android.view.View;

import com.calvovo.lib_qccommon.http.BaseHttpService;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.skin.SkinLibBean;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.module_user.R;
import com.calvovo.module_user.widght.MaterialLibraryView;
import com.calvovo.widget.toast.ToastUtils;

public class SkinMaterialLibraryFragment extends BaseFragment {
    private MaterialLibraryView materialLibraryView;

    @Override
    protected int generateLayout() {
        return R.layout.frag_skin_material_library;
    }

    @Override
    protected void setUpView(View rootView) {
        materialLibraryView = rootView.findViewById(R.id.material_libs_mlv);
    }

    @Override
    protected void setListenner() {

    }
    @Override
    protected void setUpData(Bundle savedInstanceState) {
        showLoadingDialog();
        // getMySkinList is called through a Retrofit client built for BaseHttpService.API.
        HttpUtils.createRetrofit(getContext(), BaseHttpService.API.class)
                .getMySkinList()
                .subscribe(new BaseSubscriber<BaseResult<SkinLibBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        hideLoadingDialog();
                        throwable.printStackTrace();
                        ToastUtils.showCenter(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<SkinLibBean> result) {
                        hideLoadingDialog();
                        // Each level may be null, so every one is checked before refreshData.
                        if(result!=null&&result.getData()!=null&&result.getData().systemSkinImgList!=null){
                            materialLibraryView.refreshData(result.getData().systemSkinImgList);
                        }
                    }
                });
    }
}
