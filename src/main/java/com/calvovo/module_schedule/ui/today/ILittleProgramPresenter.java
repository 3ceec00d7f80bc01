/*
 * Declares the two little-program requests a presenter must serve, each taking an Android Context.
 */
package com.calvovo.module_schedule.ui.today;

import android.content.Context;

public interface ILittleProgramPresenter {

    /**
     * 获取我的小程序列表
     */
    void loadMyLittleProgram(Context context);


    void loadModifyLittleProgramTime(Context context, String params);
}
