/*
 * Contract that pairs a presenter, which loads ahead-time options from the network, with a view
 * that receives those options, shows toast text and closes its screen.
 */
package com.calvovo.module_schedule.ui.edit.presenter.iviews;

import com.calvovo.lib_qccommon.model.AheadTimeBean;
import com.calvovo.library.base.mvp.IBaseView;

public interface SelectAheadtimeContract {
    interface ISelectAheadtimePresenter {
        void loadAheadtimeOptionsFromNet();
    }
    interface ISelectAheadtimeView extends IBaseView {
        void loadAheadtimeOptionsFromNetSuccess(AheadTimeBean aheadTimeBean);
        void toastTips(String msg);
        void closeActivity();
    }
}
