/*
 * Keeps the set of records picked on a record batch-edit screen and deletes them as one batch.
 * Views subscribe through the observe methods. itemSelect and itemSelectAll rewrite the
 * selectedData list and push it again, so observers can see the new selection. delete reads only
 * that list, maps each RecordFunBean to its ScheduleEntity and passes them to
 * ScheduleHelperUtils.batchDeleteRecord. The outcome is reported on deleteResult as a (success,
 * message) pair.
 */
package com.calvovo.module_record.vm;

import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.calvovo.dros.nativepackage.callback.CommonCallBack;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.module_record.bean.RecordFunBean;
import com.calvovo.nativepackage.util.ScheduleHelperUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordEditViewModel extends ViewModel {

    private MutableLiveData<DataResult> data = new MutableLiveData<>();
    private MutableLiveData<List<RecordFunBean>> selectedData = new MutableLiveData<>();

    private MutableLiveData<Pair<Boolean /*true，删除成功，false删除失败*/, String>> deleteResult = new MutableLiveData<>();

    public void observeDataResult(LifecycleOwner owner, Observer<RecordEditViewModel.DataResult> observer) {
        data.observe(owner, observer);
    }

    public MutableLiveData<List<RecordFunBean>> getSelectedData() {
        return selectedData;
    }

    public void observeselectedData(LifecycleOwner owner, Observer<List<RecordFunBean>> observer) {
        selectedData.observe(owner, observer);
    }

    public void observeDeleteResult(LifecycleOwner owner, Observer<Pair<Boolean, String>> observer) {
        deleteResult.observe(owner, observer);
    }

    /**
     * Bundles a success flag, a message and the list of beans for observers registered through
     * observeDataResult.
     */
    public class DataResult {
        public DataResult(boolean success, String msg, List<RecordFunBean> beans) {
            this.success = success;
            this.msg = msg;
            this.beans = beans;
        }

        public boolean success;
        public String msg;
        public List<RecordFunBean> beans;
    }

    public void itemSelect(RecordFunBean item, boolean isCheck) {
        // The list already held by the LiveData is changed in place and then set again, so
        // observers get a fresh notification for the same list object.
        List<RecordFunBean> value = selectedData.getValue();
        if (value == null) {
            value = new ArrayList<>();
        }
        if (isCheck) {
            // An item checked twice is added twice, and unchecking it removes only one of those
            // entries.
            value.add(item);
        } else {
            value.remove(item);
        }
        selectedData.setValue(value);
    }

    /**
     * @param items             所有条目
     * @param isSelectedAll     是否选中全部
     */
    public void itemSelectAll(List<RecordFunBean> items, boolean isSelectedAll) {
        List<RecordFunBean> value;
        if (isSelectedAll) {
            //选中全部
            value = new ArrayList<>(items);
        } else {
            value = new ArrayList<>();
        }
        selectedData.setValue(value);
    }


    public void delete() {
        // With nothing selected, delete returns without calling the helper, so deleteResult gets
        // no new value.
        if (selectedData.getValue() == null || selectedData.getValue().size() == 0) {
            return;
        }
        List<ScheduleEntity> scheduleEntities = new ArrayList<>();
        for (RecordFunBean item : selectedData.getValue()) {
            scheduleEntities.add(item.getEntity());
        }
        ScheduleHelperUtils.batchDeleteRecord (scheduleEntities, new CommonCallBack() {
            @Override
            public void onSuccess() {
                // On success the message is empty; on failure it carries the helper's message
                // text.
                deleteResult.setValue(new Pair<>(true, ""));
            }

            @Override
            public void onFail(String message) {
                deleteResult.setValue(new Pair<>(false, message));
            }
        });
    }
}
