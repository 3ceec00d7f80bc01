package com.calvovo.module_user.ui.sgximport;

import android.content.Context;
import android.os.Handler;

import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.library.base.mvp.IBaseView;
import com.calvovo.module_user.bean.SgxImportBean;

import java.util.List;

/**
 * MVP contract of the account transfer screen: list the applets whose data can be moved over,
 * send and check the verification code, and move one applet or all of them in turn.
 */
public interface SgxImportContract {

    interface ISgxImportView extends IBaseView {

        void getTransferListSuccess(BaseResult<BaseResultList<SgxImportBean>> result);

        void sendSmsMessageSuccess(BaseResult result, boolean isManual);

        void validateMessageSuccess(BaseResult result);

        void singleStartTransferSuccess(BaseResult result);

        void allStartTransferOneSuccess(BaseResult result, SgxImportBean sgxImportBean);

        void allStartTransferNeedMessage(BaseResult result);
    }

    interface ISgxImportPresenter {

        void getTransferList(Context context);

        void sendSmsMessage(Context context, boolean hasSHow);

        void validateMessage(Context context, String message);

        void singleStartTransfer(Context context, String appletId, Handler viewHandler);

        void allStartTransferOne(Context context, SgxImportBean bean, Handler viewHandler);

        void allStartTransfer(Context context, List<SgxImportBean> allBeanList, int position, Handler viewHandler);
    }
}
