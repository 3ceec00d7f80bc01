/*
 * Pairs the view and presenter interfaces for applet settings. The presenter queries or changes an
 * applet's state by id, and the view receives either the query result or a failure callback, each
 * tagged with the applet id.
 */
package com.calvovo.module_schedule.ui.main.setting;

import android.content.Context;

import com.calvovo.lib_qccommon.model.AppLetList;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.library.base.mvp.IBaseView;

public interface RedordSetContract {

    interface IMainView extends IBaseView {


        void fastAppletSwitchStatusSuccess(BaseResult<AppLetList> result, String appId);

        void fastAppletAppletManageFail(BaseResult result, String appId);
    }


    interface IMainPresenter {


        void fastAppletSwitchStatus(Context context, String appId);

        void fastAppletAppletManage(Context context, boolean isAdd, String appId);
    }
}
