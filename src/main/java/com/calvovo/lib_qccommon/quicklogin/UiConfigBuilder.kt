package com.calvovo.lib_qccommon.quicklogin

import android.view.View
import android.widget.CompoundButton

/**
 * What the one-tap login authorisation page shows and the listeners of its buttons.
 */
data class UiConfigBuilder(
    val btnText: String,
    val isThreeLogin: Boolean,
    val qqClick: View.OnClickListener?,
    val wxClick: View.OnClickListener?,
    val otherClick: View.OnClickListener?,
    val checkedChange: CompoundButton.OnCheckedChangeListener?,
    val privacyClick: View.OnClickListener?,
    val backClick: View.OnClickListener?
)
