/*
 * View callback for little-program results, extending IBaseView; both methods receive the server's
 * BaseResult wrapper, the list one typed to LittleProgramList.
 */
package com.calvovo.module_schedule.ui.today;

import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.LittleProgramList;
import com.calvovo.library.base.mvp.IBaseView;

public interface ILittleProgramPresenterCallback  extends IBaseView {

    void loadMyAppListSuccess(BaseResult<LittleProgramList> rLittleProgramList);

    void loadModifyLittleProgramTimeSuccess(BaseResult schedule);
}
