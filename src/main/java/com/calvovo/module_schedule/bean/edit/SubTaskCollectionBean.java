/*
 * Keeps a schedule's child entries split into finished and unfinished lists, and offers counts, a
 * merged list and a bulk classify-id update. Either list may be null; the size methods count a
 * null list as 0, and the merge skips it.
 */
package com.calvovo.module_schedule.bean.edit;

import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.impl.NotProGuard;
import com.calvovo.module_schedule.ui.edit.datahelper.ScheduleEditDataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 *  子日程/待办集合
 */
public class SubTaskCollectionBean implements NotProGuard {

    private ArrayList<ScheduleEntity> finishedList;
    private ArrayList<ScheduleEntity> unFinishedList;


    public List<ScheduleEntity> getFinishedList() {
        return finishedList;
    }

    public void setFinishedList(ArrayList<ScheduleEntity> finishedList) {
        this.finishedList = finishedList;
    }

    public List<ScheduleEntity> getUnFinishedList() {
        return unFinishedList;
    }

    public void setUnFinishedList(ArrayList<ScheduleEntity> unFinishedList) {
        this.unFinishedList = unFinishedList;
    }

    public int getFinishedEntitySize(){
        if (null == finishedList){
            return 0;
        }
        return finishedList.size();
    }

    public int getUnFinishedEntitySize(){
        if (null == unFinishedList){
            return 0;
        }
        return unFinishedList.size();
    }


    /**
     *  未完成在前，已完成在后
     */
    public ArrayList getSubTaskList(){
        // A new list is built on each call, so adding to or removing from it leaves both source
        // lists unchanged, though the entity objects are shared. Example: 2 unfinished and 3
        // finished entries give 5 items, with the unfinished ones at indices 0 and 1.
        ArrayList arrayList = new ArrayList<>();
        if (null != unFinishedList){
            arrayList.addAll(unFinishedList);
        }
        if (null != finishedList){
            arrayList.addAll(finishedList);
        }
        return arrayList;
    }

    public int getSize(){
        return ScheduleEditDataHelper.getListSize(unFinishedList) + ScheduleEditDataHelper.getListSize(finishedList);
    }

    public void deleteItemData(int position){

    }

    /**
     *  同步子日程的ClassifyID
     */
    public void updateSubTaskClassifyID(long classifyID){
        // Both fields are replaced by the helper's return values, so a list handed out earlier by
        // a getter may no longer be the one held here.
        finishedList = ScheduleEditDataHelper.updateScheduleClassifyID(finishedList, classifyID);
        unFinishedList = ScheduleEditDataHelper.updateScheduleClassifyID(unFinishedList, classifyID);
    }

}
