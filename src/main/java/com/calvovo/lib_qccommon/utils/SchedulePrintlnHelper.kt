/*
 * Builds a one-line text dump of each schedule or repeat entity and passes it to LogUtils.d. Each
 * vararg element gets its own log call. Date schedule entities also get their repeat type
 * appended. Repeat entities are expanded by walking their nested repeats and serializing the
 * customs, ebbinghaus and frequency-rule fields with GsonUtils.
 */
package com.calvovo.lib_qccommon.utils

import com.calvovo.dros.nativepackage.entity.DateScheduleEntity
import com.calvovo.dros.nativepackage.entity.RepeatEntity
import com.calvovo.dros.nativepackage.entity.ScheduleEntity

import kotlin.jvm.JvmStatic

/**
 * @ClassName:SchedulePrintlnHelper
 * @PackageName:com.calvovo.lib_qccommon.utils
 * @Description:日程打印日志帮助类
 **/
class SchedulePrintlnHelper {
    companion object{
        @JvmStatic
        fun printlnSchedule(vararg  entitys:ScheduleEntity){
            entitys.forEach {
                var value = "ScheduleEntity{todotime=" + it.todotime + "，todoclassifyid=" + it.todoclassifyid + "，specialtype=" + it.specialtype +
                        ",crossDayIndex=" + it.crossDayIndex +
                        ",ValidTime=" + it.validTime +
                        ",RestCrossDayCount=" + it.restCrossDayCount +
                        ",ViewDateTime=" + it.viewDateTime +
                        ",FromId=" + it.fromId +
                        ", todosort="+it.todosort+
                        ", todotype='" + it.todotype + '\''+
                        ", todosubtype='" + it.todosubtype + '\''+
                        ", finishstate=" + it.finishstate+
                        ", finishtime=" + it.finishtime+
                        ", duration=" + it.duration+
                        ", remark='" + it.remark + '\''+
                        ", Importance='" + it.importance + '\''+
                        ", type=" + it.type +
                        ", ViewTitle=" + it.viewTitle+
                        ", getViewRemark=" + it.viewRemark+
                        ", getShorttitle=" + it.shorttitle +
                        ", getTitle=" + it.title+
                        ", starttime=" + it.starttime+
                        ", create="+it.createtime+
                        ", getEndtime=" +it.endtime+
                        ", recordRemark=" + it.recordRemark +
                        "}";
                // The check runs after the closing brace is built, so the repeat type lands
                // outside the braces, as in "...recordRemark=x},RepeatType:y".
                if (it is DateScheduleEntity) {
                    value += ",RepeatType:" + it.repeatType;
                }
                LogUtils.d(value)
            }
        }

        @JvmStatic
        fun printlnRepeat(vararg repeatEntities: RepeatEntity){
            // One builder is shared by all entities.
            val stringBuilder= StringBuilder()
            repeatEntities.forEach {
                // Clearing at the start of each pass keeps one entity's repeats out of the next
                // entity's log line.
                stringBuilder.delete(0,stringBuilder.length)
                // When this check fails, the line ends with "repeats=" followed directly by the
                // closing brace.
                if (CollectionUtils.isNotEmpty(it.getRepeats())) {
                    it.getRepeats().forEach {
                        // Entries are appended with no separator, so each label follows the
                        // previous value directly, as in "duration:30getTodotime:...".
                        stringBuilder.append("duration:").append(it.duration)
                            .append("getTodotime:").append(it.todotime)
                            .append("MonthdaysJson:").append(it.monthdaysJson)
                            .append("getCustoms:").append(GsonUtils.toJson(it.customs))
                            .append("getEbbinghaus:").append(GsonUtils.toJson(it.ebbinghaus))
                            .append("getFrequencyRule:").append(GsonUtils.toJson(it.frequencyRule))
                    }
                }
                LogUtils.d("RepeatEntity{todotime=" + it.todotime +", repeatId=" + it.repeatId + ", repeatType='"
                        + it.repeatType + '\'' + ", isForever=" + it.isForever + ", repeats=" + stringBuilder + '}')
            }
        }
    }
}
