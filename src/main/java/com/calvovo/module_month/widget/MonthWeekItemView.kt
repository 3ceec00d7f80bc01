/*
 * Draws a compact calendar item: after the normal text view drawing, it paints a rounded rectangle
 * sized by layoutInfo.mMarginR, then draws the text by hand in fixed-width chunks centred in that
 * rectangle. onDraw runs the steps in order: background, then textMeasure to get the usable text
 * area, then textOnDraw to rescale the font, split the text into lines and pass them to textCenter
 * for baseline placement. The text area, font metrics and line array are fields rewritten on every
 * draw, so layoutInfo must hold a real size before the view draws.
 */
package com.calvovo.module_month.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.calvovo.lib_skinsupport.utils.SkinDynamicUtil
import com.calvovo.module_schedule.R
import com.calvovo.widget.timetable.datacenter.NodeListCenter
import com.calvovo.widget.timetable.ui.drag.ItemViewGestureHelper
import com.calvovo.widget.timetable.ui.layout.LayoutInfo
import com.calvovo.widget.timetable.utilits.Utils

import kotlin.math.abs

class MonthWeekItemView : AppCompatTextView{
    val TAG = MonthWeekItemView::class.java.simpleName

    var mNodeListCenter: NodeListCenter?=null
    var mGestureHelper: ItemViewGestureHelper? = null

    /**
     * mMarginR supplies the width and height of both the background and the text area.
     */
    var layoutInfo = LayoutInfo()
    var padding: Int=2//背景圆角矩形左上角的内移间隙值
    var mConnerSize = 10

    var mRect = RectF()

    var isAllDayTypeMaskCount: Boolean = false

    //行间距基准值(sp)
    private val LINE_SPACE = 5

    //文本内容行间距
    private var mLineSpace = 0f

    //省略号占用的宽度
    private var mEllipsisLength = 0f

    //省略号
    private val mEllipsisText = "..."

    //文本内容画笔
    private val mContentTextPaint = Paint()
    private var mFM = mContentTextPaint.fontMetricsInt

    //文本内容文本区域高度
    private var mTextAreaHeight = 0f
    //文本内容文本区域宽度
    private var mTextAreaWidth = 0f
    private var mRawText: String? = null
    private var mShowText: String? = null
    private var mCurShowLineCount = 0
    private var mIsShowEllipsis = false
    private val mPoint = Point()
    private val TEXT_DEFAULT_SIZE = 9
    private val mPaint =Paint()
    private var mSingleLineHeight = 0f

    /**
     * Holds the split lines for the current draw; only the first mCurShowLineCount entries are
     * read, so leftovers from earlier draws are ignored.
     */
    private val mShowTextArray = arrayOfNulls<String>(256)

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initDrawText()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The background is painted after super.onDraw, so it covers what the text view itself
        // rendered, and the custom text drawn next stays on top.
        setBackgroundRounds(canvas)

        if (text != null && text.isNotEmpty()) {
            drawText(canvas)
        }
    }

    private fun setBackgroundRounds(canvas: Canvas) {
        // A negative size means there is no usable layout yet, so nothing is drawn.
        if (layoutInfo.mMarginR.height() < 0)
            return
        if (layoutInfo.mMarginR.width() < 0)
            return
        // Left and top are inset by padding while right and bottom sit at the full width and
        // height, so the inset applies only to the top-left edges.
        mRect.set(
            padding.toFloat(), padding.toFloat(), layoutInfo.mMarginR.width(), layoutInfo.mMarginR.height()
        )
        mPaint.isAntiAlias = true
        canvas.drawRoundRect(mRect, mConnerSize.toFloat(), mConnerSize.toFloat(), mPaint)
    }


    private fun initDrawText() {
        mContentTextPaint.isAntiAlias = true
        mContentTextPaint.textSize = Utils.sp2px(context, TEXT_DEFAULT_SIZE).toFloat()
        mContentTextPaint.color = resources.getColor(R.color.widget_text_color_item_weekly)
        mContentTextPaint.textAlign = Paint.Align.CENTER
        mFM = mContentTextPaint.fontMetricsInt
        mSingleLineHeight = abs(-mFM.top + mFM.bottom).toFloat()

        mEllipsisLength = mContentTextPaint.measureText(mEllipsisText)
        mLineSpace = getTextLineSpace()
    }
    private fun drawText(canvas: Canvas) {

        mRawText = rawText
        // textLayout does nothing, so the only required order is textMeasure before textOnDraw.
        textMeasure()
        textLayout()
        textOnDraw(canvas)
    }

    val rawText: String
        get() {
            val text = text
            return text?.toString() ?: ""
        }

    private fun textOnDraw(canvas: Canvas) {
        // The size is rebuilt on every draw from the 9 sp base times the skin ratio, replacing the
        // size set in initDrawText before any text is drawn.
        mContentTextPaint.textSize = (Utils.sp2px(context, TEXT_DEFAULT_SIZE).toFloat()
                * SkinDynamicUtil.getDynamicTextSizeRatio("9998"))
        mFM = mContentTextPaint.fontMetricsInt
        mSingleLineHeight = abs(-mFM.top + mFM.bottom).toFloat()
        mRawText?:return
        if (mRawText!!.isEmpty()) {
            return
        }
        //以第一个中文字符的宽度作为单字宽度，没有中文字符时取第一个字符
        var index = 0
        val length = mRawText!!.length
        for (i in 0 until length) {
            if (Utils.isChineseChar(mRawText!![i])) {
                index = i
                break
            }
        }
        // One extra pixel per glyph means each line fits slightly fewer characters instead of
        // touching the edge.
        val textWidth = mContentTextPaint.measureText(mRawText, index, index + 1).toInt()+1
        if (textWidth == 0 || mSingleLineHeight == 0f) {
            return
        }
        //高度可显示总行数
        val count =
            ((mTextAreaHeight - 2f * getTextMargin()) / mSingleLineHeight).toInt()
        //一行显示字符数量
        val textWidthMaxNum = ((mTextAreaWidth - 2f * getTextMargin()) / textWidth).toInt()
        if (textWidthMaxNum == 0) {
            return
        }
        //最大可显示字符数量
        var maxNumCount = count * textWidthMaxNum
        // Example: 3 lines of 4 characters allow 12; a 10-character text shows all 10, while a
        // 20-character text is cut to 12, or 9 when mIsShowEllipsis is set.
        maxNumCount = if (maxNumCount > mRawText!!.length) {
            mRawText!!.length
        } else {
            if (mIsShowEllipsis) {
                maxNumCount - 3//留出"..."占用的空间
            } else {
                maxNumCount
            }
        }
        // Ceiling division: 10 characters at 4 per line give 3 lines.
        mCurShowLineCount = maxNumCount / textWidthMaxNum + if (maxNumCount % textWidthMaxNum > 0) 1 else 0
        mShowText = mRawText!!.substring(0, maxNumCount)

        var index_line = 0
        var start_index = 0
        // index_line is incremented in the condition, so the body fills slot index_line-1, and the
        // last chunk is clipped to the string end, e.g. 10 characters split as 4, 4 and 2.
        while (index_line++ < mCurShowLineCount) {
            val end_index = start_index + textWidthMaxNum
            mShowTextArray[index_line-1] = mShowText!!.substring(start_index,
                if (end_index >= mShowText!!.length) mShowText!!.length else end_index)
            start_index = end_index
        }
        // The anchor is the centre of mMarginR, not of the inset text area; x is the horizontal
        // centre for Paint.Align.CENTER and y the vertical centre of the line block.
        mPoint[(layoutInfo.mMarginR.width()/2f+getTextMargin()).toInt()] = (layoutInfo.mMarginR.height()/2f+getTextMargin()).toInt()

        textCenter(mShowTextArray,mCurShowLineCount,mContentTextPaint,
            canvas,mPoint,Paint.Align.CENTER)
    }

    private fun textMeasure() {
        // Removes 3 dp at the top and bottom and 1 dp at the left and right.
        mTextAreaHeight = layoutInfo.mMarginR.height() - Utils.dip2px(context, 3f)*2
        mTextAreaWidth = layoutInfo.mMarginR.width() - Utils.dip2px(context, 1f)*2
    }

    private fun getTextMargin(): Float {
        // TEXT_AREA_DEFALULT_MARGIN is 0, so this returns 0 and the margin terms in textOnDraw add
        // nothing.
        return resources.displayMetrics.scaledDensity * TEXT_AREA_DEFALULT_MARGIN
    }

    private fun getTextLineSpace(): Float {
        return resources.displayMetrics.scaledDensity * LINE_SPACE
    }

    private fun textLayout() {

    }

    fun reset() {

    }

    //边界间距，相对于文本区域外边缘的间距
    private val TEXT_AREA_DEFALULT_MARGIN = 0f

    private fun textCenter(
        strings: Array<String?>,
        length: Int,
        paint: Paint,
        canvas: Canvas,
        point: Point,
        aligin: Paint.Align
    ) {
        paint.textAlign = aligin
        val space = (-mFM.top + mFM.bottom).toFloat()
        // Uses mFM as refreshed in textOnDraw; top is the last line's baseline offset: half of one
        // line's ascent-to-descent height plus the gaps to the other lines, minus the font bottom.
        val top = (-mFM.ascent + mFM.descent + (length-1) * space) / 2 - mFM.bottom


        if (length > 0) {
            var index = 0
            while (index++ < length) {
                // Line index (counted from 1) sits (length-index) line heights above the last one,
                // so 3 lines have baselines at top-2·space, top-space and top, relative to
                // point.y.
                val pointY = top - (length-index) * space
                canvas.drawText(strings[index-1]!!,point.x.toFloat(),point.y+pointY,paint)
            }
        }
    }
}
