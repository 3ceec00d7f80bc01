/*
 * Translates fixed Chinese error texts into the app's localized string resources before they are
 * shown. The map pairs each raw text with a resource name. transformStringFromNative looks the
 * text up, resolves that name to a string resource id in the application's package at runtime, and
 * returns the localized string, falling back to the input when a step fails.
 */
package com.calvovo.lib_qccommon.manager

import com.calvovo.library.base.BaseApplication

object LanguagesManager {
    /**
     * <原始数据, 对应的字符串资源名>
     */
    val map: Map<String, String> = mutableMapOf(
        "添加失败!" to "common_add_fail",
        "删除清单失败!" to "common_delete_todo_fail"
        , "删除失败!" to "common_delete_fail",
        "打卡失败!" to "editMatter_toast_failToClockIn",
        "更新失败!" to "editMatter_toast_failToUpdate",
        "处理失败!" to "common_handler_fail",
        "查询失败!" to "common_query_fail",
        "暂无数据!" to "matterSidebar_statistical_noData",
        "移动分类失败!" to "common_move_classic_fail",
        "延后日程失败!" to "common_post_delay_fail",
        "查询回收站日程失败!" to "common_query_recycle_bin_fail",
        "还原日程失败!" to "common_recover_schedule_fail",
        "删除日程失败!" to "common_delete_schedule_fail",
        "查询工作日休息日失败!" to "common_query_workday_fail",
        "查询记录失败!" to "common_query_record_add_fail",
        "查询倒数视图失败!" to "common_query_count_down_fail",
        "查询健康作息失败!" to "common_query_health_fail",
        "课程表查询失败!" to "common_query_class_fail",
        "添加课程表失败!" to "common_add_class_fail",
        "更新课程表失败!" to "common_update_class_fail",
        "操作失败!" to "common_opt_fail",
        "课程查询失败!" to "common_query_course_fail",
        "还原清单失败!" to "common_recover_todo_fail",
        "删除清单失败!" to "common_delete_todo_fail"
    )

    /**
     * 显示之前需要转化
     */
    @JvmStatic
    fun transformStringFromNative(str: String?): String? {
        // Null or unmapped text is returned unchanged, so callers can pass every message through
        // here.
        val name = map[str] ?: return str
        val id: Int = BaseApplication.getInstance().resources
            .getIdentifier(name, "string", BaseApplication.getInstance().packageName)
        // If no resource has that name, getIdentifier gives 0 and getString throws, so the catch
        // falls back to the raw text.
        try {
            return BaseApplication.getInstance().getString(id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return str
    }
}
