/*
 * Lays out one week row of a month view as absolutely positioned TextViews inside a parent layout.
 * onlayout resets all shared state, lists the week's days as yyyyMMdd strings, then runs addView
 * for each schedule. addView takes a row from coordinateHelper and files the resulting ItemNode
 * either in showViews or, once the row reaches MAX_ROW_SIZE, as per-column clones in hideViews.
 * addShowView and addHideView then build views through itemNode2View, which turns column, row and
 * span into margins and sizes, and through setTitle, which picks text, background and finish
 * marks. coordinateHelper, hideViews and showViews live across calls, so onlayout must clear them
 * first.
 */
package com.calvovo.module_month

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.calvovo.dros.nativepackage.entity.AppletEntity
import com.calvovo.dros.nativepackage.entity.ScheduleEntity
import com.calvovo.lib_qccommon.model.ClassifyList
import com.calvovo.lib_qccommon.perf.UserInfoPref
import com.calvovo.lib_qccommon.utils.DateUtils
import com.calvovo.lib_qccommon.utils.DrawableUtils
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew
import com.calvovo.lib_qccommon.utils.ScreenUtils
import com.calvovo.lib_qccommon.utils.TextViewAppearanceUtil
import com.calvovo.library.base.BaseApplication
import com.calvovo.library.utils.DpPxConvertUtil
import com.calvovo.library.utils.NumberUtils
import com.calvovo.module_month.bean.MonthlyWeekHolderBean
import com.calvovo.module_month.widget.MonthViewCoordinateHelper
import com.calvovo.module_schedule.R
import com.calvovo.module_schedule.utils.ScheduleUtils
import com.calvovo.widget.timetable.datacenter.ItemNode

import org.joda.time.DateTime

class MonthWeekItemViewHelper {

    companion object{
        //每行最大能显示多少个item
        const val MAX_ROW_SIZE = 8
    }
    /**
     * Supplies each node's row through setAllDay and the per-column counts that decide overflow;
     * cleared at the start of every onlayout.
     */
    val coordinateHelper = MonthViewCoordinateHelper()
    /**
     * Overflow nodes keyed by column index, so each column holds at most one "N+" cell.
     */
    val hideViews = SparseArray<ItemNode>()
    /**
     * Nodes whose row is below MAX_ROW_SIZE; addShowView still filters out some of those in row 7.
     */
    val showViews = mutableListOf<ItemNode>()
    /**
     * Width of one day column: the screen width minus 11.5dp, split into seven equal columns.
     */
    val itemWidth by lazy {
        (ScreenUtils.getScreenWidth(BaseApplication.getInstance())
                - ScreenUtils.dip2px(BaseApplication.getInstance(), 11.5f)) / 7
    }
    private val dp_1_5 by lazy { ScreenUtils.dip2px(BaseApplication.getInstance(), 1.5f) }
    private val dp_2 by lazy { ScreenUtils.dip2px(BaseApplication.getInstance(), 2f) }
    /**
     * Height of one row, taken from the h_16 dimension.
     */
    val itemHeight by lazy {
        BaseApplication.getInstance().resources.getDimension(R.dimen.h_16).toInt()
    }

    fun onlayout(parent: ViewGroup,bean: MonthlyWeekHolderBean){
        // Old children are removed before the nodes are rebuilt, so views from a previous bean
        // never remain.
        parent.removeAllViews()
        //清除之前的节点
        coordinateHelper.clear()
        hideViews.clear()
        showViews.clear()
        // With no schedules the parent stays empty and all helpers stay cleared.
        if(bean.weeks.isEmpty()){
            return
        }
        //获取每天一个item
        val dates = mutableListOf<String>()
        var startDateTime = bean.weekStart.withTimeAtStartOfDay()

        // Days are compared as yyyyMMdd integers, which keeps calendar order, and weekEnd is
        // included; if weekStart is after weekEnd, dates stays empty and every item falls back to
        // column 0.
        while (NumberUtils.parseInt(startDateTime.toString("yyyyMMdd")) <= NumberUtils.parseInt(bean.weekEnd.toString("yyyyMMdd"))) {
            dates.add(startDateTime.toString("yyyyMMdd"))
            startDateTime = startDateTime.plusDays(1)
        }
        //清除bean之间的item数据
        bean.itemNodes.clear()
        //生成每个view的坐标
        for(week in bean.weeks){

            addView(week,dates,parent,bean.weeks,bean)
        }
        // Shown items are added before overflow cells; both go into the same parent.
        addShowView(parent)
        addHideView(parent)
        parent.requestLayout()
    }

    private fun addShowView(parent:ViewGroup){
       // Rows 0 to 7 are visible. A row-7 item is kept only when its column's count is at most
       // MAX_ROW_SIZE; otherwise that column's hide node takes row 7. For example, a count of 9 in
       // column 3 drops the row-7 item there and draws an "N+" cell instead.
       val list = showViews.filter { item ->
           item.tupleY<7 || (item.tupleY==7 && coordinateHelper.getMaxCountByRow(item.tupleX)<=MAX_ROW_SIZE)
        }
        list.forEach {
            val view = itemNode2View(parent.context,it,parent)
            // A size of 0 makes setTitle show the schedule's own title.
            setTitle(view,it.mRawData as ScheduleEntity,0)
            parent.addView(view)
        }
    }

    private fun addHideView(parent: ViewGroup){
        val count = hideViews.size()
        if(count==0){
            return
        }
        for(i in 0 until count){
            // keyAt is used because the keys are sparse column indexes, not positions.
            val itemView = hideViews[hideViews.keyAt(i)]
            if(itemView!=null) {
                val view =
                    itemNode2View(parent.context, itemView, parent)
                //设置隐藏数量相关的文本
                setHideViewTitle(
                    view,
                    itemView.mRawData as ScheduleEntity,
                    coordinateHelper.getHideCountByRow(itemView.tupleX)
                )
                parent.addView(view)
            }
        }

    }

    private fun addView(
        scheduleBean: ScheduleEntity,dates: MutableList<String>,
        parent: ViewGroup,weeks: MutableList<ScheduleEntity>,bean: MonthlyWeekHolderBean) {
        val startTime = DateUtils.transformYYYYMMddHHmm2Date(scheduleBean.todotime).withTimeAtStartOfDay()
        val dateTime: DateTime =
            if (scheduleBean.crossDayIndex > 0&&scheduleBean.viewDateTime>0) {
                DateUtils.transformYYYYMMddHHmm2Date(scheduleBean.viewDateTime).withTimeAtStartOfDay()
            } else startTime
        var tupleX = dates.indexOf(dateTime.toString("yyyyMMdd"))
        // A day outside this week's dates puts the item in the first column.
        if(tupleX==-1){
            tupleX = 0
        }
        //标记是否是截断的,生成新的view
        val tupleX2 = if(scheduleBean.crossDayIndex > 0){
            tupleX + scheduleBean.restCrossDayCount-1
        }else tupleX

        val let = ItemNode()
        bean.itemNodes.add(let)
        let.mRawData = scheduleBean
        // The row comes from coordinateHelper for the whole column range tupleX..tupleX2.
        var tupleY = coordinateHelper.setAllDay(tupleX, tupleX2)
        if(scheduleBean.crossDayIndex > 0){
            let.tuples = scheduleBean.restCrossDayCount
        }
        let.rawY = tupleY
        let.tupleX = tupleX
        let.tupleX2 = tupleX2
        let.mViewText = ScheduleEntityUtils.getViewTitle(scheduleBean)?:scheduleBean.shorttitle

        let.tupleY = tupleY
        // A row at or beyond MAX_ROW_SIZE cannot be drawn, so the node stays only in itemNodes.
        // For each column it covers, a one-column clone at row 7 becomes that column's overflow
        // cell, but only when the column has no hide node yet and its count exceeds MAX_ROW_SIZE.
        // The clone carries the raw data and text of the first overflowing item, and tuples is
        // already 1 when it is cloned.
        if(tupleY>=MAX_ROW_SIZE){
            let.tuples = 1
            //创建隐藏的区域
            for(index in tupleX..tupleX2){
                if(hideViews[index]==null&&
                    coordinateHelper.getMaxCountByRow(index)>MAX_ROW_SIZE) {
                    val clone = let.clone()
                    clone.tupleX=index
                    clone.tupleX2=index
                    clone.isAllDayTypeMaskCount = true
                    clone.tupleY=7
                    clone.tuples=1
                    hideViews.put(index,clone)
                }
            }
        }else{
            showViews.add(let)
        }

    }

    /**
     * The layoutParams cast needs a parent that produces FrameLayout.LayoutParams; inflating with
     * the parent and attachToRoot false gives the child the parent's params type.
     */
    private fun itemNode2View(context: Context,itemNode: ItemNode,parent: ViewGroup):TextView{
        val inflate =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView =
            inflate.inflate(R.layout.layout_month_content_item, parent,false) as TextView
        // Each column step is itemWidth plus a 1.5dp gap: with itemWidth 100 and a gap of 3,
        // column 2 starts at 206.
        val leftMargin =
            itemNode.tupleX * itemWidth + itemNode.tupleX * dp_1_5
        val topMargin =
            itemNode.tupleY * itemHeight + itemNode.tupleY * dp_2
        // Inner gaps are added so a span joins cleanly: 3 columns give 3*100 + 2*3 = 306.
        val width = itemNode.tuples * itemWidth +
                (itemNode.tuples-1) * dp_1_5
        val height = itemHeight
        itemView.apply {
            text = itemNode.mViewText
            val params = layoutParams as FrameLayout.LayoutParams
            params.leftMargin = leftMargin
            params.topMargin = topMargin
            params.height = height
            params.width = width
            visibility = View.VISIBLE
        }
        return itemView
    }

    /**
     * 设置因隐藏而产生的view
     */
    private fun setHideViewTitle(textview: TextView, scheduleBean: ScheduleEntity, scheduleSize: Int) {
        setTitle(textview, scheduleBean, scheduleSize)
    }



    /**
     * Sets the text, background, finish icon, strike-through and text colour of one cell; a
     * nonzero scheduleSize marks it as an overflow count cell.
     */
    private fun setTitle(textview: TextView, scheduleBean: ScheduleEntity, scheduleSize: Int) {
        textview.visibility = View.VISIBLE
        // An overflow cell shows only the count, for example 4 becomes "4+".
        if (scheduleSize != 0) {
            val title = String.format("%d+", scheduleSize)
            textview.text = title
        } else {
            textview.text = if (!TextUtils.isEmpty(ScheduleEntityUtils.getViewTitle(scheduleBean)))
                ScheduleEntityUtils.getViewTitle(scheduleBean)
            else
                scheduleBean.shorttitle
        }

        // Schedules with a fromId are styled from their classify colours; all others get a solid
        // colour looked up by classify id.
        if (!TextUtils.isEmpty(scheduleBean.fromId)) {
            val classifyListBean: ClassifyList.ListBean? = ScheduleUtilsNew.getClassListBeanByClassifyId(
                scheduleBean.todoclassifyid.toString())
            // A missing classify entry or colour leaves the value at 0.
            var completeColor: Int = classifyListBean?.extParams?.color?.let { Color.parseColor(it.completeColor) } ?: 0
            var defaultColor: Int = classifyListBean?.extParams?.color?.let { Color.parseColor(it.defaultColor) } ?: 0

            if (scheduleBean is AppletEntity && scheduleBean.color != null) {
                // ANDing with 0x80ffffff keeps the RGB bits and only the top alpha bit, so an
                // opaque applet colour becomes a half-transparent completed colour.
                completeColor = Color.parseColor(scheduleBean.getColor()) and 0x80ffffff.toInt() //半透明
                defaultColor = Color.parseColor(scheduleBean.getColor())
            }
            // Backgrounds are set only when the classify lookup has a colour; without it the
            // inflated background stays and only text and text colour change.
            if (classifyListBean != null && classifyListBean.extParams != null && classifyListBean.extParams.color != null) {
                // Completed styling applies only to real items, never to "N+" cells.
                if (scheduleBean.finishstate != 0 && scheduleSize == 0) {
                    textview.background = DrawableUtils.getRoundedGraudalDrawable(
                        DpPxConvertUtil.dip2px(textview.context, 3f),
                        completeColor,
                        completeColor
                    )
                    textview.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                    // finishstate 1 gets the finish icon; any other nonzero state gets the second
                    // icon.
                    val drawable = when (scheduleBean.finishstate) {
                        1 -> //已完成
                            textview.context.getDrawable(R.drawable.icon_month_view_finish)
                        else -> //移入未完成
                            textview.context.getDrawable(R.drawable.icon_hook_x_month)
                    }
                    // setCompoundDrawables draws nothing unless bounds are set, so intrinsic
                    // bounds are applied first.
                    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    textview.setCompoundDrawables(
                        drawable, null,
                        null, null
                    )
                    textview.setPadding(ScreenUtils.dip2px(BaseApplication.getInstance(), 5f), 0, 0, 0)
                    if (scheduleBean.finishstate == 1) { //如果完成则画删除线
                        TextViewAppearanceUtil.textViewDeleteLine(
                            textview,
                            UserInfoPref.getInstance().getIsScheduleDeleteLineEnable()
                        )
                    } else {
                        TextViewAppearanceUtil.textViewDeleteLine(textview, false)
                    }
                } else {
                    val roundedGraudalDrawable = DrawableUtils.getRoundedGraudalDrawable(
                        DpPxConvertUtil.dip2px(textview.context, 3f),
                        defaultColor,
                        defaultColor
                    )
                    // Padding, icon and strike-through are reset so no completed styling is left
                    // on the cell.
                    textview.setPadding(0, 0, 0, 0)
                    textview.background = roundedGraudalDrawable
                    textview.gravity = Gravity.CENTER
                    textview.setCompoundDrawables(null, null, null, null)
                    TextViewAppearanceUtil.textViewDeleteLine(textview, false)
                }
            }
        } else {
            textview.setBackgroundColor(ScheduleUtils.getColorById(scheduleBean.todoclassifyid))
        }
        // Text is white in every branch.
        textview.setTextColor(
            BaseApplication.getInstance().resources.getColor(R.color.white)
        )
    }



}
