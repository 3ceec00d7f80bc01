/*
 * Presenter for the little-program contract; its constructor hands the callback view to
 * BasePresenter, which holds it for the presenter's methods.
 */
package com.calvovo.module_schedule.ui.today;

import android.content.Context;

import com.calvovo.library.base.mvp.BasePresenter;

public class LittleProgramPresenter extends BasePresenter<ILittleProgramPresenterCallback>
        implements ILittleProgramPresenter {


    public LittleProgramPresenter(ILittleProgramPresenterCallback mView) {
        super(mView);
    }

    @Override
    public void loadMyLittleProgram(Context mContext) {

    }

    @Override
    public void loadModifyLittleProgramTime(Context context, String params) {
    }

}
