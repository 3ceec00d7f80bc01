/*
 * Sends a jump request to the "/importantday/main" route, passing the caller's from value as the
 * "Tracker" extra. When the guide check for "55" is true, navigation waits until the important-day
 * config request succeeds, and the guide state for "55" is updated first. Otherwise it navigates
 * at once.
 */
package com.calvovo.module_importantday.provider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.impl.BaseJumpProvider;
import com.calvovo.lib_qccommon.impl.DrinkWaterIProvider;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.utils.AppletGuideCacheUtil;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.module_importantday.bean.ImportantDayInitBean;
import com.calvovo.module_importantday.net.ImportantDayAPIService;
import com.calvovo.widget.toast.ToastUtils;

/**
 * ARouter registers this provider under this path, so callers reach jump through the path.
 */
@Route(path = "/importantday/jump")
public class DrinkWaterProvider extends BaseJumpProvider implements DrinkWaterIProvider  {

    @Override
    public void jump(String from) {
        // A true result defers navigation to the network callback, and a false one opens the
        // screen at once.
        if (AppletGuideCacheUtil.getInstance().isShowGuide("55")) {
            initImportantDayConfig(from);
        } else {
            ARouter.getInstance().build("/importantday/main").
                    withString("Tracker", from).
                    navigation();
        }
    }

    /**
     * 初始化重要日配置
     */
    private void initImportantDayConfig(String from) {
        // mContext comes from BaseJumpProvider, and the subscriber below decides whether
        // navigation happens.
        HttpUtils.createRetrofit(mContext, ImportantDayAPIService.API.class).
                initImportantDayConfig().
                subscribe(new BaseSubscriber<BaseResult<ImportantDayInitBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // A request error only shows a toast, with no navigation and no
                        // guide-state change.
                        ToastUtils.show(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<ImportantDayInitBean> result) {
                        if (result.isSuccessful()) {
                            // Only a successful result updates the guide state, so after an error
                            // or a failed result the same check runs again on the next jump.
                            AppletGuideCacheUtil.getInstance().updateGuideState(mContext, "55");
                            ARouter.getInstance().build("/importantday/main").
                                    withString("Tracker", from).
                                    navigation();
                        } else {
                            // A failed result shows the server message and does not open the
                            // screen.
                            ToastUtils.show(result.getMsg());
                        }
                    }
                });
    }
}
