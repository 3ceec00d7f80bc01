/*
 * Adapts view and widget text size, dimensions, visibility and boldness to the locale reported by
 * LanguageUtils.isChina(). Every setter returns early on a null target or when isChina() is true,
 * which leaves the layout's own values in place. Only in the other case is the passed value
 * applied. Dimension setters first convert their dp argument with ScreenUtils.dip2px against the
 * application instance.
 */
package com.calvovo.lib_qccommon.utils

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews
import android.widget.TextView

import com.calvovo.library.base.BaseApplication

import kotlin.jvm.JvmStatic

/**
 * @ClassName:UIAdapter
 * @PackageName:com.calvovo.lib_qccommon.utils
 * @Description:界面适配工具类
 */
object UIAdapter {
    /**
     * 日期格式的转换
     */
    @JvmStatic
    fun getDateFormat(str: String): String {
        // The Chinese locale keeps the original text.
        if (LanguageUtils.isChina())
            return str

        // "Y年M月D日" becomes "Y/M/D", while "Y年M月" has no 日 and only loses 年, giving "Y/M月".
        return if (str.contains("日")) {
            str.replace("年", "/").replace("月", "/").replace("日", "")
        } else
            str.replace("年", "/")
    }

    /**
     * 适配字体大小
     *
     * @param fontSize 中文上firm原尺寸
     */
    @JvmStatic
    fun setAdapterTextSize(view: TextView?, fontSize: Float) {
        if (view == null) return
        if (LanguageUtils.isChina())
            return
        // The TextView.textSize setter reads the value as sp.
        view.textSize = fontSize

    }

    /**
     * 适配字体大小
     *
     * @param fontSize 中文上firm原尺寸
     */
    @JvmStatic
    fun setAdapterWidgetTextSize(remoteViews: RemoteViews?, id: Int, fontSize: Float) {
        if (remoteViews == null) return
        if (LanguageUtils.isChina())
            return
        // The unit is given as sp here to match the TextView.textSize path above.
        remoteViews.setTextViewTextSize(
            id,
            TypedValue.COMPLEX_UNIT_SP,
            fontSize
        )

    }
    /**
     * 是否显示
     *
     * @param isVisible 是否显示
     */
    @JvmStatic
    fun setAdapterWidgetViewVisible(remoteViews: RemoteViews?, id: Int, isVisible: Boolean) {
        if (remoteViews == null) return
        if (LanguageUtils.isChina())
            return
        // Hidden maps to GONE rather than INVISIBLE, so the view also gives up its layout space.
        remoteViews.setViewVisibility(id,if (isVisible) View.VISIBLE else View.GONE)
    }
    /**
     * 获取字体大小
     */
    @JvmStatic
    fun getAdapterTextSize()=getAdapterTextSize(14,13)

    /**
     * 获取字体大小
     */
    @JvmStatic
    fun getAdapterTextSize(defaultValue:Int,otherValue:Int): Int {
        return if (LanguageUtils.isChina()) defaultValue else otherValue
    }

    /**
     * 适配高度
     *
     * @param h    中文上firm原尺寸
     */
    @JvmStatic
    fun setAdapterViewHeight(view: View?, h: Float) {
        if (view == null) return
        if (LanguageUtils.isChina())
            return
        // The view must already have layout params, because the cast throws on null.
        val params = view.layoutParams as ViewGroup.LayoutParams
        // The converted pixel value is truncated to an Int.
        params.height = ScreenUtils.dip2px(BaseApplication.getInstance(), h).toInt()
        // Assigning the params back through the setter makes the view request a new layout, which
        // changing the object alone does not do.
        view.layoutParams = params
    }


    /**
     * 适配宽度
     *
     * @param w    中文上firm原尺寸
     */
    @JvmStatic
    fun setAdapterViewWidth(view: View?, w: Float) {
        if (view == null) return
        if (LanguageUtils.isChina())
            return
        val params = view.layoutParams as ViewGroup.LayoutParams
        params.width = ScreenUtils.dip2px(BaseApplication.getInstance(), w).toInt()
        view.layoutParams = params
    }

    /**
     * 适配最小高度
     *
     * @param h    中文上firm原尺寸
     */
    @JvmStatic
    fun setAdapterViewMinHeight(view: View?, h: Float) {
        if (view == null) return
        if (LanguageUtils.isChina())
            return
        // minimumHeight takes pixels, hence the conversion.
        view.minimumHeight = ScreenUtils.dip2px(BaseApplication.getInstance(), h).toInt()
    }

    /**
     * 适配 是否显示
     *
     * @param isVisible 是否显示
     */
    @JvmStatic
    fun setAdapterViewVisible(view: View?, isVisible: Boolean) {
        if (view == null) return
        if (LanguageUtils.isChina())
            return
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * 适配 字体加粗
     */
    @JvmStatic
    fun setAdapterViewBold(view: TextView?) {
        if (view == null) return
        if (LanguageUtils.isChina())
            return

        // This replaces the whole current typeface with the default bold one.
        view.typeface = Typeface.DEFAULT_BOLD

    }
}
