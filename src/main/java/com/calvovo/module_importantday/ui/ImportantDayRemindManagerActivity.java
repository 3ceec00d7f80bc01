/*
 * Lets the user review and edit a list of advance-notice day offsets for an important day, and
 * hands the edited list back to the caller as an activity result. The incoming "BASE_BEAN" list
 * has its zero offsets removed, is shown in a list, and is mirrored in a TreeMap keyed by offset.
 * Deleting a row updates both the list and the map. Adding goes only into the map, and the list is
 * then rebuilt from the map in ascending order. Leaving through either back path returns the list
 * with a fresh entry put at the front.
 */
package com.calvovo.module_importantday.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.model.AheaderOffset;
import com.calvovo.lib_qccommon.utils.PreventFastClickUtil;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.module_importantday.R;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.INumListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

@Route(path = "/importantday/remind_manager")
public class ImportantDayRemindManagerActivity extends BaseTitleActivity {

    private ItemAdapter mAdapter;
    /**
     * Offset-to-entry index that rejects duplicate offsets, and whose sorted keys order the list
     * after each addition; it must stay in step with the adapter data.
     */
    private TreeMap<Integer, AheaderOffset> integerAheaderOffsetTreeMap;
    /**
     * Created on first use and reused on later opens, so its listener and title are set only once.
     */
    private IDialogObjectApi mSelectDayDialog;

    @Override
    protected void setUpViews() {
        mTitle.setText(getResources().getString(R.string.importantDaySidebar_notificationSetting_managementOfDateOfNotification));

        RecyclerView recyclerView = findViewById(R.id.qc_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        mAdapter = new ItemAdapter();
        mAdapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void setUpDatas() {
        ArrayList<AheaderOffset> aheaderOffsets = getIntent().getParcelableArrayListExtra("BASE_BEAN");
        integerAheaderOffsetTreeMap = new TreeMap<>();
        Iterator<AheaderOffset> bean = aheaderOffsets.iterator();
        while(bean.hasNext()){
            AheaderOffset next = bean.next();
            // Zero-offset entries are dropped from both the shown list and the map;
            // getAheaderOffsets puts a new entry of its own at the front when the result is
            // returned.
            if(next.getOffset()==0){
                bean.remove();
            }else{
                integerAheaderOffsetTreeMap.put(next.getOffset(), next);
            }
        }
        // The list is shown in the order received; it only becomes sorted once resetData rebuilds
        // it from the map.
        mAdapter.setNewData(aheaderOffsets);
    }

    @Override
    protected void setListenner() {
        // Gives the same result as onBackPressed, so the title-bar back button and the system back
        // both return the edited list.
        back.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putParcelableArrayListExtra("BASE_BEAN", getAheaderOffsets());
            setResult(RESULT_OK, data);
            finish();
        });

        mAdapter.setOnItemClickListener(position -> {
            // Taps that the guard reports as too fast are ignored.
            if(!PreventFastClickUtil.isNotFastClick()){
                return;
            }
            AheaderOffset item = mAdapter.getItem(position);
            // The item is read before removal; its map entry is dropped too, so the same offset
            // can be added again later.
            mAdapter.remove(position);
            if(item!=null){
                integerAheaderOffsetTreeMap.remove(item.getOffset());
            }
        });

        findViewById(R.id.qc_fl_add).setOnClickListener(v -> {
            showSelectDayDialog();
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_important_day_remind_manager;
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("BASE_BEAN", getAheaderOffsets());
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    /**
     * Builds the result as a copy of the adapter data with a new entry at index 0. With offsets 3
     * and 7 shown, the result is [new, 3, 7]; with nothing shown it is just [new], and that lone
     * entry is marked checked.
     */
    private ArrayList<AheaderOffset> getAheaderOffsets() {
        ArrayList<AheaderOffset> list = new ArrayList<>(mAdapter.getData());
        if(list.size()<=0){
            AheaderOffset offset = new AheaderOffset();
            offset.setChecked(true);
            list.add(0, offset);
        }else{
            list.add(0, new AheaderOffset());
        }
        return list;
    }

    /**
     * Binds each offset to a row; the delete view on the row fires onItemClickListener, not a tap
     * on the whole row.
     */
    static final class ItemAdapter extends BaseQuickAdapter<AheaderOffset, BaseViewHolder> {

        ItemAdapter() {
            super(R.layout.item_manager);
        }

        @Override
        protected void convert(BaseViewHolder helper, AheaderOffset item) {
            TextView textView = helper.getView(R.id.qc_tv_name);
            View vDelete = helper.getView(R.id.qc_v_delete);
            textView.setText(BaseApplication.getStr(R.string.importantDay_addCountdown_XDaysInAdvance, item.getOffset()));
            // The position is read at click time rather than at bind time, so it accounts for rows
            // removed since the row was bound.
            vDelete.setOnClickListener(v -> {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(helper.getAdapterPosition());
                }
            });
        }

        OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        interface OnItemClickListener{
            void onItemClick(int position);
        }
    }


    /**
     * Opens a number picker of day offsets; the chosen value reaches the map through the listener
     * set below.
     */
    private void showSelectDayDialog() {
        if (mSelectDayDialog == null) {
            mSelectDayDialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_SINGLE_PICKER_NUM);
            mSelectDayDialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>() {
                @Override
                public void onConfirmClick(IDialogBaseBean<String> bean) {
                    try {
                        // The picker key is parsed as an int; a parse failure lands in the catch
                        // below, and nothing is added.
                        int key = Integer.parseInt(bean.getKey());
                        // A new offset closes the dialog and is added; an offset already present
                        // keeps the dialog open and shows a toast. For example, with 7 present,
                        // choosing 7 only shows the toast.
                        if(integerAheaderOffsetTreeMap.get(key)==null){
                            mSelectDayDialog.onDismiss();
                            AheaderOffset aheaderOffset = new AheaderOffset();
                            aheaderOffset.setOffset(key);
                            integerAheaderOffsetTreeMap.put(key, aheaderOffset);
                            resetData();
                        }else{
                            ToastUtils.show(getResources().getString(R.string.impday_has_same_remind_date));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelClick() {
                }
            });
            mSelectDayDialog.setTitle(getResources().getString(R.string.importantDay_addCountdown_chooseTheDateOfNotification));
        }
        ArrayList<String> dayStrList = new ArrayList<>();
        // Upper bound of the offered offsets; with the rule below, the picker lists 1 to 30, then
        // 35, 40 … 300, which is 84 values in all.
        int dayCount = 300;
        // every day up to 30, then every 5th day
        for (int i = 1; i <= dayCount; i++) {
            if(i<=30){
                dayStrList.add(String.valueOf((i)));
            }else{
                if(i%5 == 0){
                    dayStrList.add(String.valueOf((i)));
                }
            }
        }
        mSelectDayDialog.onShow(new INumListBean(1.0F, dayStrList, getResources().getString(R.string.common_early), getResources().getString(R.string.editRepetition_personalized_day)));
    }

    /**
     * Replaces the adapter data with the map's values in ascending key order; for example, keys
     * added as 15, 3, 7 give rows 3, 7, 15.
     */
    private void resetData(){
        if(integerAheaderOffsetTreeMap!=null){
            List<AheaderOffset> list = new ArrayList<>(integerAheaderOffsetTreeMap.keySet().size());
            for (int key : integerAheaderOffsetTreeMap.keySet()) {
                list.add(integerAheaderOffsetTreeMap.get(key));
            }
            mAdapter.setNewData(list);
        }

    }
}
