/*
 * Declares one router-provided service call. finishHabit returns nothing, so whatever outcome it
 * has reaches the caller only through commonCallBack.
 */
package com.calvovo.lib_qccommon.impl;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.lib_qccommon.model.habit.HabitBean;

import org.joda.time.DateTime;

/**
 * ARouter provider that checks in a habit for a day.
 */
public interface IHabitFinishProvider extends IProvider {

    void finishHabit(boolean isTarget, FragmentActivity activity, DateTime curDateTime, HabitBean habitDetailBean,
                     String imgUrl, String remark, String dayFinishGoalActual, CommonCallBack commonCallBack);
}
