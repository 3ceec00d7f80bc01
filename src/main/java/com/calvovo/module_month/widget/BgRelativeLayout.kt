/*
 * A RelativeLayout that draws its own background while isSelect is true. The background is a white
 * rectangle with 3dp rounded corners, plus a 1dp grey outline along the left, top and right edges
 * with rounded top corners; the bottom edge is not stroked. When isSelect is false, normal drawing
 * applies. The path field is reused across draws and reset each time.
 */
package com.calvovo.module_month.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.calvovo.lib_qccommon.utils.ScreenUtils
import com.calvovo.library.base.BaseApplication

class BgRelativeLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    var isSelect = false

    var path = Path()

    val paint by lazy {
        Paint().also { paint ->
            paint.color = -1
            paint.style = Paint.Style.FILL
        }
    }

    /**
     * 左上、右上、右下、左下
     */
    private val radius by lazy {
        floatArrayOf(
            ScreenUtils.dip2px(BaseApplication.getInstance(), 3f).toFloat(),
            ScreenUtils.dip2px(BaseApplication.getInstance(), 3f).toFloat(),
            ScreenUtils.dip2px(BaseApplication.getInstance(), 3f).toFloat(),
            ScreenUtils.dip2px(BaseApplication.getInstance(), 3f).toFloat(),
            0f, 0f, 0f, 0f
        )
    }
    private val dp_3 by lazy { ScreenUtils.dip2px(BaseApplication.getInstance(), 3f).toFloat() }
    val rectF = RectF()

    val paintStoke by lazy {
        Paint().also {
            it.color = Color.parseColor("#FF636369")
            it.strokeWidth = ScreenUtils.dip2px(BaseApplication.getInstance(), 1f).toFloat()
            it.style = Paint.Style.STROKE
        }
    }

    init {
        // A ViewGroup skips onDraw by default, so without this call the selected background would
        // never appear.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        if (isSelect) {
            drawBg(canvas)
        } else {
            // isSelect has no setter that redraws the view, so callers must invalidate after
            // changing it for the change to show.
            super.onDraw(canvas)
        }

    }

    /**
     * 绘制选中状态的背景
     */
    private fun drawBg(canvas: Canvas) {
        rectF[0f, 0f, width.toFloat()] = height.toFloat()
        path.addRoundRect(rectF, radius, Path.Direction.CW)
        canvas.drawRoundRect(rectF, dp_3.toFloat(), dp_3.toFloat(), paint)
        // The rounded rect added to the path just above is thrown away here, so only the stroked
        // outline built below is ever drawn from path.
        path.reset()
        // The outline starts at the bottom-left, goes up the left edge, curves round the top-left
        // and top-right corners with quadratic curves, and ends at the bottom-right.
        path.moveTo(0f, height.toFloat())
        path.lineTo(0f, dp_3.toFloat())
        path.quadTo(0f, 0f, dp_3.toFloat(), 0f)
        path.lineTo(width - dp_3.toFloat(), 0f)
        path.quadTo(width.toFloat(), 0f, width.toFloat(), dp_3.toFloat())
        path.lineTo(width.toFloat(), height.toFloat())
        canvas.drawPath(path, paintStoke)
    }

}
