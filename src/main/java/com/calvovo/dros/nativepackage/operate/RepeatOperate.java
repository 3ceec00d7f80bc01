/*
 * Adds repeat-rule operations to ScheduleOperate: adding and editing report through callbacks, and
 * getOperate returns another RepeatOperate.
 */
package com.calvovo.dros.nativepackage.operate;

import com.calvovo.dros.nativepackage.callback.AddRepeatCallBack;
import com.calvovo.dros.nativepackage.callback.OperateCallBack;

/**
 * Operations of a repeat rule.
 */
public interface RepeatOperate extends ScheduleOperate {
    void addRepeat(AddRepeatCallBack callBack);

    void editRepeat(OperateCallBack callBack);

    RepeatOperate getOperate();
}
