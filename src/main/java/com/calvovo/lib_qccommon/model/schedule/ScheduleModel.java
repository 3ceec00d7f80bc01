package com.calvovo.lib_qccommon.model.schedule;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calvovo.dros.nativepackage.entity.AppletEntity;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.dros.nativepackage.entity.TodoEntity;
import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.lib_qccommon.utils.LogUtils;
import com.calvovo.lib_qccommon.utils.ScheduleEntityComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;

import org.joda.time.DateTime;

public class ScheduleModel implements MultiItemEntity, Comparable<ScheduleModel>, NotProGuard {

    public DateTime dateTime;
    public boolean isShow;

    private boolean isFinished;

    private String fromId;
    private boolean isRepeat = false;
    public int itemType;
    /**
     * Cache only: getSignCount recounts it from the set on every call.
     */
    private int signCount;//已打卡

    /**
     * Kept up by addEntity and getScheduleModels, but getAllCount reads the set size instead.
     */
    private int allCount;

    private ScheduleEntityComparator comparator = new ScheduleEntityComparator();

    /**
     * Ordered and deduplicated by ScheduleEntityComparator, so an entity that compares equal to
     * one already held is not added again; getScheduleModels may point several models at one
     * instance.
     */
    private ConcurrentSkipListSet<ScheduleEntity> list = new ConcurrentSkipListSet<>(new ScheduleEntityComparator());

    /**
     * The row's representative entity; when null, getDefaultEntity falls back to the first entity
     * in set order.
     */
    private ScheduleEntity defaultEntity;

    private boolean isLocal = false;

    private boolean isUploading = false;

    public boolean isSelect;

    /**
     * Starts a group of one: allCount 1, nothing signed, the given entity both default and sole
     * member.
     */
    public ScheduleModel(ScheduleEntity defaultEntity) {
        this.fromId = defaultEntity.getFromId();
        this.signCount = 0; //初始化的时候为0
        this.allCount = 1;  //初始化的时候为1
        this.isRepeat = false;
        this.defaultEntity = defaultEntity;
        list.add(defaultEntity);
    }

    /**
     * Starts empty with no default; add sets the default on first use.
     */
    public ScheduleModel(String fromId) {
        this.fromId = fromId;
    }

    public void addEntity(ScheduleEntity entity) {
        // Null entities and entities of another fromId are ignored; an entity equal under the
        // set's comparator is skipped so allCount stays the set size.
        if (entity != null && entity.getFromId().equals(fromId)) {
            if (list.contains(entity)) {
                //这里过滤id相同的数据
            } else {
                list.add(entity);
                allCount = list.size();
            }
        }
        // The repeat flag comes from type 2, but only while the set holds a single entity.
        if (list.size() == 1 && entity != null)
            isRepeat = entity.getType() == 2;
    }

    public ScheduleEntity setSign(ScheduleEntity entity, boolean isFinished) {
        // When all but one entity are finished and the call reports not finished, every entity is
        // reset to 0; e.g. 2 of 3 finished with isFinished false gives 2+1 == 3, so all three
        // reset.
        if (getfinsishSize() + 1 == list.size() && !isFinished) {
            for (ScheduleEntity scheduleEntity : list) {
                scheduleEntity.setFinishstate(0);
            }
        }


        // A sorted set fixes each position at insertion, so reinserting a sorted copy places
        // entries by their current field values after the state changes above.
        List<ScheduleEntity> list2 = new ArrayList<>(list);
        Collections.sort(list2, comparator);
        list.clear();
        list.addAll(list2);
        return getDefaultEntity();
    }

    public int getSignCount() {
        signCount = 0;
        for (ScheduleEntity entity : list) {
            if (entity.getFinishstate() == 1) {
                ++signCount;
            }
        }

        return signCount;
    }


    public void add(ScheduleEntity data) {
        if (defaultEntity == null) {
            defaultEntity = data;
        }
        list.add(data);
    }


    public int getAllCount() {
        return getList().size();
    }

    public String getFromId() {
        return fromId;
    }

    public boolean isRepeat() {
        return isRepeat;
    }

    public ScheduleEntity getDefaultEntity() {
        if (defaultEntity != null) {
            return defaultEntity;
        }
        if (list.size() > 0) {
            return list.first();
        }
        return null;
    }

    /**
     * Returns 1 only when every entity has finish state 1; an empty set also yields 1.
     */
    public int getFinishState() {
        boolean isFinished = true;
        for (ScheduleEntity obj : list) {
            if (obj.getFinishstate() != 1) {
                isFinished = false;
                break;
            }
        }
        return isFinished ? 1 : 0;

    }

    public int getfinsishSize() {
        int size = 0;
        for (ScheduleEntity obj : list) {
            if (obj.getFinishstate() == 1) {
                size++;
            }
        }
        return size;
    }


    public static List<ScheduleModel> getScheduleModels(List<ScheduleEntity> listData) {
        return getScheduleModels(listData, false, null);
    }

    public static List<ScheduleModel> getScheduleModels(List<ScheduleEntity> listData, boolean isTodaySort, DateTime dateTime) {
        return getScheduleModels(listData, isTodaySort, false, dateTime);
    }

    public static List<ScheduleModel> getScheduleModels(List<ScheduleEntity> listData, boolean isTodaySort, boolean isNoSort, DateTime dateTime) {
        List<ScheduleModel> list = new ArrayList<>();
        Map<String, ScheduleModel> map = new HashMap<>();
        if (listData != null) {
            for (ScheduleEntity entity : listData) {
                //小程序和待办类型的日程不聚合,一条一条的展示
                if (entity instanceof AppletEntity || entity instanceof TodoEntity) {
                    ScheduleModel data = new ScheduleModel(entity.getFromId());

                    data.list.add(entity);
                    data.allCount = 1;
                    data.isRepeat = false;
                    data.dateTime = dateTime;

                    list.add(data);
                    continue;
                }
                ScheduleModel scheduModel = map.get(getKey(entity));
                if (scheduModel == null) {
                    ScheduleModel data = new ScheduleModel(entity.getFromId());

                    data.add(entity);
                    data.allCount = 1;
                    data.isRepeat = entity.getType() == 2;
                    data.dateTime = dateTime;

                    list.add(data);
                    map.put(getKey(entity), data);
                } else {
                    // A later entity of a known bucket is added to the first model's set, then a
                    // new row is made that shares that same set but shows this entity as default,
                    // so each input entity still yields one row.
                    scheduModel.list.add(entity);
                    scheduModel.allCount++;
                    scheduModel.isRepeat = entity.getType() == 2;
                    ScheduleModel data = new ScheduleModel(entity.getFromId());
                    data.setDefaultEntity(entity);
                    data.list = scheduModel.list;
                    data.allCount = scheduModel.allCount;
                    data.isRepeat = entity.getType() == 2;
                    data.dateTime = dateTime;

                    list.add(data);
                }
            }
        }
        // isNoSort keeps input order; otherwise isTodaySort picks TodayScheduleComparator, else
        // the natural order of compareTo.
        if (isNoSort) {
            return list;
        }
        if (isTodaySort) {
            Collections.sort(list, new TodayScheduleComparator());
            LogUtils.d("*********************sort**********************************");
        } else {
            Collections.sort(list);
        }
        return list;
    }

    private static String getKey(ScheduleEntity data) {
        if (data == null)
            return "";
        return data.getFromId() + "_" + data.getTodotime() / 1000000 + "_" + data.getSpecialtype();
    }

    private static ScheduleModel isContains(List<ScheduleModel> list, ScheduleEntity data) {
        if (list != null && data != null) {
            for (int index = list.size() - 1; index >= 0; index--) {
                ScheduleModel ms = list.get(index);
                ScheduleEntity scheduleEntity = ms.getDefaultEntity();
                if (scheduleEntity == null)
                return null;
                long td = scheduleEntity.getTodotime() / 1000000;
                long od = data.getTodotime() / 1000000;
                if (ms.getFromId().equalsIgnoreCase(data.getFromId()) && td == od &&
                        (scheduleEntity.getSpecialtype().equalsIgnoreCase(data.getSpecialtype()))) {
                    return ms;
                }
            }
        }
        return null;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int compareTo(ScheduleModel o) {
        // Natural order used by getScheduleModels when neither flag is set, comparing default
        // entities with MonthScheduleComparator.
        return new MonthScheduleComparator()
                .compare(getDefaultEntity(), o.getDefaultEntity());
    }

    public List<ScheduleEntity> getList() {
        // Returns a copy in set order, so callers can change the returned list without touching
        // the set; the entities themselves are shared.
        return new ArrayList<>(list);
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    public void setDefaultEntity(ScheduleEntity entity) {
        defaultEntity = entity;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }
}
