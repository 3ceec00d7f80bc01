/*
 * Tracks which day cells of a week are taken by all-day events, so that each event goes into the
 * lowest slot row that has room. allDay is a list of slot rows, each an IntArray of MAX_COL flags
 * where 1 means occupied. setAllDay finds or appends a row and marks the event's span in it. The
 * two count methods sum the flags of one column across rows to give total and overflow counts.
 * Rows persist between calls until clear empties them, so clear must run before laying out a new
 * week.
 */
package com.calvovo.module_month.widget

/**
 * 坐标辅助类
 */
class MonthViewCoordinateHelper {
    private val TAG = "CoordinateHelper"

    private val MAX_ROW: Int = 7

    /**
     * 每行的格子数
     */
    val MAX_COL: Int = 7

    var parentW: Int = 0
        set(value) {
            field = value
            // The width is integer-divided by MAX_ROW (7): for example, 700 gives 100, and 703
            // also gives 100.
            defaultItemWidth = field / MAX_ROW
        }
    private var defaultItemWidth = 0

    /**
     * 全天事件记录
     */
    private val allDay = arrayListOf<IntArray>()

    /**
     * 清空占用记录
     */
    fun clear() {

        allDay.clear()
    }


    /**
     * 获取所有行在rowIndex位置上的占用数之和
     */
    fun getMaxCountByRow(rowIndex: Int): Int {
        // Sums the flag at rowIndex across every slot row and skips rows too short to hold that
        // index; an empty list gives 0.
        var startYIndex = 0
        val maxY = allDay.size - 1
        if (maxY >= startYIndex) {
            var count = 0
            do {
                val y = startYIndex++
                allDay[y].run {
                    if (rowIndex < size) {
                        count += this[rowIndex]
                    }
                }
            } while (y < maxY)
            return count
        }
        return 0
    }

    /**
     * 获取从第MAX_ROW行起在rowIndex位置上的占用数之和
     */
    fun getHideCountByRow(rowIndex: Int): Int {
        // Counting starts at slot row index MAX_ROW (7), so only rows beyond the first seven are
        // summed; with 9 slot rows, indices 7 and 8 contribute.
        var startYIndex = MAX_ROW
        val maxY = allDay.size - 1
        var count = 0
        if (startYIndex <= maxY) {
            do {
                val y = startYIndex++
                allDay[y].run {
                    if (rowIndex < size) {
                        count += this[rowIndex]
                    }
                }
            } while (y < maxY)
            return count
        }
        return count
    }

    /**
     * 收集x到x2的所有占用
     */

    fun setAllDay(x: Int, x2: Int): Int {
        // The first existing row that can hold the span is reused; otherwise a new all-zero row is
        // appended, and its index becomes the result.
        var y = findColumn(x, x2) ?: run {
            val item = IntArray(MAX_COL)
            allDay.add(item)
            allDay.size - 1
        }
        setXYUsed(x, x2, y)
        return y
    }


    /**
     * 查找能放下x到x2的行，没有则返回null
     */
    private fun findColumn(x: Int, x2: Int): Int? {
        // A span of more than one cell needs every cell from x to x2 to be free; a single cell (x2
        // <= x) checks only cell x.
        return if (x2 > x) {
            val maxY = allDay.size - 1
            var y = 0
            if (maxY >= y) {
                do {
                    val i = y++
                    if (x < MAX_COL && allDay[i][x] == 0) {
                        if (isFree(i, x, x2)) {
                            return i
                        }
                    }
                } while (i != maxY)
            }
            null
        } else {
            val maxY = allDay.size - 1
            var y = 0
            if (maxY >= 0) {
                do {
                    val k = y++
                    if (x < allDay[k].size
                        && allDay[k][x] == 0
                    ) {
                        return k
                    }
                } while (k != maxY)
            }
            null
        }
    }

    /**
     * 第y行的x到x2是否都未占用
     */
    private fun isFree(y: Int, x: Int, x2: Int): Boolean {
        if (x <= x2) {
            var tempX = x
            do {
                // Cells past the end of the array count as free, and the loop covers x through x2
                // inclusive.
                if ((tempX < allDay[y].size) && allDay[y][tempX] == 1) {
                    return false
                }
            } while (tempX++ != x2)
        }
        return true
    }

    private fun setXYUsed(x: Int, x2: Int, y: Int) {
        //标记X-X2为1,表示占用

        if (x <= x2) {
            var i = x
            do {
                val index = i
                // Indices at or beyond the array size are skipped, so a span of 5 to 9 marks only
                // cells 5 and 6.
                if (i++ < allDay[y].size) {
                    this.allDay[y][index] = 1
                }
            } while (index != x2)
        }
    }
}
