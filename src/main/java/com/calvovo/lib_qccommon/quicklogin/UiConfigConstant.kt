/*
 * Holds the sizes, colors, drawable names and texts that style the one-tap authorization page. The
 * const values are fixed at compile time. The strings and margins are computed once, when the
 * object is first accessed, from the application's resources and display density, so they keep
 * those first values afterwards.
 */
package com.calvovo.lib_qccommon.quicklogin

import android.content.Context
import android.graphics.Color
import com.calvovo.lib_qccommon.R
import com.calvovo.lib_qccommon.utils.ScreenUtils
import com.calvovo.library.base.BaseApplication
import com.calvovo.library.utils.StringUtils

object UiConfigConstant {
    const val LoginBtnTextSize = 16
    const val NumberSize = 22
    const val PrivacySize = 11
    const val CheckBoxWidth = 20
    const val CheckBoxHeight = 20
    const val LoginBtnWidth = 227
    const val LoginBtnHeight = 50
    const val LoginBtnTextColor = Color.BLACK
    const val NumberColor = Color.WHITE
    const val PrivacyTextColor = Color.WHITE
    const val PrivacyProtocolColor = Color.WHITE

    const val LogBtnImgPath: String = "shape_b3ffffff_r22"
    const val CheckedImgPath: String = "login_icon_chosen_big"
    const val UncheckedImgPath: String = "login_icon_unsel_big"
    val SloganTextColor: Int = Color.parseColor("#99ffffff")
    val PrivacyTextStart = StringUtils.getString(R.string.common_read_and_agree)
    val ProtocolText = StringUtils.getString(R.string.common_user_registration_service_agreement)
    /**
     * Wraps the agreement title in 《 》 brackets, so a title X becomes 《X》.
     */
    val ProtocolText_full = "《$ProtocolText》"
    val Protocol2Text = StringUtils.getString(R.string.common_privacy_policy)
    val Protocol2Text_full = "《$Protocol2Text》"
    /**
     * dip2px converts 15 dp to pixels for the current density, about 30 px at density 2.0. Unlike
     * the left margin, this value is a var and can be reassigned at runtime.
     */
    var PrivacyMarginRight: Int = (ScreenUtils.dip2px(BaseApplication.getInstance(), 15f))
    val PrivacyMarginLeft: Int = (ScreenUtils.dip2px(BaseApplication.getInstance(), 15f))
}
