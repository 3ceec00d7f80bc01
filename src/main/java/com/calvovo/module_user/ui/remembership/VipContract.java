/*
 * Contract between the membership screen and VipPresenter. IVipPresenter methods start network
 * requests for the profile, the membership centre, sign-in, payment orders on three channels,
 * order status and VIP status. IVipView receives the results as callbacks. Most failures are shown
 * as toasts by the presenter and are not passed to the view.
 */
package com.calvovo.module_user.ui.remembership;

import android.content.Context;

import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LoginMessage;
import com.calvovo.lib_qccommon.model.UserVipInfo;
import com.calvovo.lib_qccommon.model.VipCenter;
import com.calvovo.lib_qccommon.model.pay.AliPayServerBean;
import com.calvovo.lib_qccommon.model.pay.GooglePlayServerBean;
import com.calvovo.lib_qccommon.model.pay.WeixinPayServerBean;
import com.calvovo.library.base.mvp.IBaseView;

public interface VipContract {
    interface IVipView extends IBaseView {
        void getUserinfoSuucess(BaseResult<LoginMessage> responeMessage);

        /**
         * showDialog comes through unchanged from memberCenter; the presenter passes false when it
         * refreshes after an already-member order response.
         */
        void memberCenterSuucess(BaseResult<VipCenter> responeMessage, boolean showDialog);

        void memberSignSuucess(BaseResult<VipCenter.AcquisitionListBean> responeMessage);

        void createPayOrderWeixinSuccess(BaseResult<WeixinPayServerBean> responeMessage);

        void createPayOrderAliSuccess(BaseResult<AliPayServerBean> responeMessage);

        void createPayOrderGooglePlaySuccess(BaseResult<GooglePlayServerBean> responeMessage);

        /**
         * Also called with null when the status request fails, so implementations must handle a
         * null result.
         */
        void searchStatusByOrderIdSuccess(BaseResult baseResult);

        void getUserVipSuucess(BaseResult<UserVipInfo> baseResult);

    }

    interface IVipPresenter {

        void getUserinfo(Context context);

        void memberCenter(Context context, boolean showDialog);

        void memberSign(Context context);

        void createPayOrderWeixin(Context context, String amount, String product);

        void createPayOrderAli(Context context, String amount, String product);

        void createPayOrderGoogle(Context context, String amount, String product, String currencyAmount, String currencyCode);

        /**
         * purchaseToken is added to the request only when it is non-empty.
         */
        void searchStatusByOrderId(Context context, String id, String purchaseToken);

        void getUserVip(Context context);

    }


}
