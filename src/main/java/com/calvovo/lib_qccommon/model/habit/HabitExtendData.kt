package com.calvovo.lib_qccommon.model.habit

/**
 * 习惯打卡对象
 */
data class HabitExtendData(var habit: HabitBean?)
