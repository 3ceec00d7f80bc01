package com.calvovo.lib_qccommon.model.schedule;

import com.calvovo.dros.nativepackage.entity.AppletEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.ScheduleEntityUtils;
import com.calvovo.lib_qccommon.utils.ScheduleUtilsNew;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.library.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Comparator;
import java.util.Map;

public class MonthScheduleExtComparator implements Comparator<ScheduleEntity> {


    private String getSortKey(ScheduleEntity bean) {
        String specialType = bean.getSpecialtype();
        if ("0".equals(specialType)) {
            if (ScheduleEntityUtils.isSubTask(bean)) {
                if ("t".equals(bean.getTodosubtype()))
                    specialType = "2001";
                else
                    specialType = "3001";
            } else if (2 == bean.getType()) specialType = "2";
            else
                specialType = "1";
        }
        return specialType;
    }

    @Override
    public int compare(ScheduleEntity o1, ScheduleEntity o2) {
        int o1Finishstate = o1.getFinishstate();
        int o2Finishstate = o2.getFinishstate();
        String sortType1 = o1.getTodosubtype();//获取排序模式
        String sortType2 = o2.getTodosubtype();//获取排序模式
        //修改日程和任务的排序模式
        if ("t".equals(sortType1)) {
            sortType1 = "ad";
        }
        if ("t".equals(sortType2)) {
            sortType2 = "ad";
        }
        long time1 = o1.getTodotime();
        long time2 = o2.getTodotime();

        long ctime1 = o1.getCreatetime();
        long ctime2 = o2.getCreatetime();

        long oId1 = StringUtils.parseLong(o1.getFromId());
        long oId2 = StringUtils.parseLong(o2.getFromId());

        // For non-negative states that differ, 0 comes first, then 2, then the rest ascending;
        // e.g. states 3, 1, 2, 0 sort as 0, 2, 1, 3.
        if (o1Finishstate != o2Finishstate) {
            if (o1Finishstate == 2 || o2Finishstate == 2) {
                if (o1Finishstate == 2) {
                    if (o2Finishstate != 0) {
                        return -1;
                    } else {
                        return 1;
                    }
                } else {
                    if (o1Finishstate == 0) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            } else {
                if (o1Finishstate < o2Finishstate) {
                    return -1;
                } else {
                    return 1;
                }
            }
        }

        // When exactly one side is in "ad" mode, that side comes first.
        if ("ad".equals(sortType1) && !"ad".equals(sortType2) || !"ad".equals(sortType1) && "ad".equals(sortType2)) {
            if ("ad".equals(sortType1)) {
                return -1;
            } else {
                return 1;
            }
        }

        // The table is parsed once and cached; if the JSON yields null, parsing is tried again on
        // the next comparison, and later preference changes are not read here while sortMap is
        // non-null.
        if (ScheduleUtilsNew.sortMap == null) {
            String defaultSort = UserInfoPref.getInstance().getDefaultSort();
            Type type = new TypeToken<Map<String, Integer>>() {
            }.getType();
            ScheduleUtilsNew.sortMap =  GsonUtils.getInstance().fromJson(defaultSort, type);
        }
        String key1 = getSortKey(o1);
        String key2 = getSortKey(o2);
        // A key absent from the table ranks as 0.
        Integer sort1 = 0;
        Integer sort2 = 0;
        if (ScheduleUtilsNew.sortMap != null && ScheduleUtilsNew.sortMap.get(key1) != null) {
            sort1 = ScheduleUtilsNew.sortMap.get(key1);
        }
        if (ScheduleUtilsNew.sortMap != null && ScheduleUtilsNew.sortMap.get(key2) != null) {
            sort2 = ScheduleUtilsNew.sortMap.get(key2);
        }
        // Within "ad" mode a lower rank wins: with {"1":3,"2":1}, an entry keyed "1" against one
        // keyed "2" returns 3-1=2, so the "2" entry comes first.
        if ("ad".equals(sortType1) && "ad".equals(sortType2)
                && sort1 != null && sort2 != null && !sort1.equals(sort2)) {
            return sort1 - sort2;
        }

        if ("t".equals(sortType1) && !"t".equals(sortType2) || !"t".equals(sortType1) && "t".equals(sortType2)) {
            if ("t".equals(sortType1)) {
                return -1;
            } else {
                return 1;
            }
        }

        if (o1.getTodotime() != o2.getTodotime()) {
            if (time1 > time2) {
                return 1;
            } else {
                return -1;
            }
        }

        // For two "54" or two "15" entries that are both AppletEntity, habit order or the
        // beginLesson difference decides; otherwise such pairs return 0 without checking creation
        // time or id.
        if ("54".equalsIgnoreCase(o1.getSpecialtype()) && "54".equalsIgnoreCase(o2.getSpecialtype())) {
            if (o1 instanceof AppletEntity && o2 instanceof AppletEntity) {
                return AppletEntity.compareHabit((AppletEntity) o1, (AppletEntity) o2);
            }
        } else if ("15".equalsIgnoreCase(o1.getSpecialtype()) && "15".equalsIgnoreCase(o2.getSpecialtype())) {
            if (o1 instanceof AppletEntity && o2 instanceof AppletEntity) {
                return (int) (((AppletEntity) o1).getBeginLesson() - ((AppletEntity) o2).getBeginLesson());
            }
        } else if (ctime1 != ctime2) {
            if (ctime1 > ctime2) {
                return -1;
            } else {
                return 1;
            }

        } else {
            //同一时间创建的则根据任务Id排序
            if (oId1 != oId2) {
                if (oId1 > oId2) {
                    return -1;
                } else {
                    return 1;
                }
            }
        }
        return 0;

    }
}
