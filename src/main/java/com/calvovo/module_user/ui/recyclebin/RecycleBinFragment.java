/*
 * Shows the user's recycle bin of deleted schedule or list entries, where entries can be searched
 * by title, selected one by one or all at once, and then restored or deleted for good. A presenter
 * built from the "type" argument loads the entries and hands them to initRecyclerView. It also
 * runs the restore and delete requests, wraps them in showLoading and hideLoading, and reports
 * back through delSuccess or recoverSuccess. Two lists are kept: mDataList is the very list the
 * adapter draws, holding either search results or everything, and mDataListBackup holds the full
 * sorted set. Searches filter the backup, and clearing the search copies the backup back in place.
 * Selection lives in each entity's flag, and after every change the buttons, the count badge and
 * the select-all box are rebuilt from that flag.
 */
package com.calvovo.module_user.ui.recyclebin;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.dros.nativepackage.entity.ScheduleEntity;
import com.calvovo.lib_qccommon.impl.TrackerProvider;
import com.calvovo.lib_qccommon.utils.EventActionBean;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.library.base.BaseFragment;
import com.calvovo.module_user.R;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter is constructed with this fragment, so the overridden callbacks below are how load,
 * delete and restore results reach the screen.
 */
public class RecycleBinFragment extends BaseFragment implements IRecycleBinUpdate {


    /**
     * Value of the "type" argument; it is passed to the presenter and chooses the hint texts
     * below.
     */
    public static final int TYPE_SCHEDULE = 0;           //日程
    public static final int TYPE_LIST = 1;               //清单
    /**
     * Bundle.getInt yields 0, the schedule type, when the bundle lacks a "type" key.
     */
    public int mCurrentType;
    private EditText etSearch;
    private ImageView etClear;
    private LinearLayout llIconSearch;
    private TextView tvCancel;

    private RecyclerView vRecyclerView;
    private RecycleBinNewAdapter mAdapter;
    /**
     * The same instance is handed to the adapter, so clear and addAll on this list change what is
     * shown; after initRecyclerView it is the presenter's list itself.
     */
    private ArrayList<ScheduleEntity> mDataList;
    /**
     * Full sorted set of bin entries, independent of the search; search results are drawn from it
     * and it is copied back when the search is cleared.
     */
    private ArrayList<ScheduleEntity> mDataListBackup;

    private RelativeLayout editLinear;
    private ImageView vSelectAll;
    private TextView tvDeleteAll;
    private TextView tvHuifuAll;
    private TextView vSearchHint;
    private LinearLayout llChoose;
    private TextView selectNumTv;

    /**
     * Only created when the fragment has arguments.
     */
    private IRecycleBinPresender mPresender;
    /**
     * Upper bound on selected entries, enforced both for single taps and for select-all.
     */
    private static final int MAX_SELECT_ALL_COUNT = 200;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_recycle_bin;
    }

    @Override
    protected void setUpView(View view) {
        etSearch = view.findViewById(R.id.et_search);
        etClear = view.findViewById(R.id.et_clear);
        llIconSearch = view.findViewById(R.id.ll_icon_search);
        tvCancel = view.findViewById(R.id.tv_cancel);
        vRecyclerView = view.findViewById(R.id.recycle_list);
        editLinear = view.findViewById(R.id.edit_linear);
        // The bottom edit bar stays hidden until initRecyclerView finds at least one entry.
        editLinear.setVisibility(View.GONE);
        vSelectAll = view.findViewById(R.id.tv_selectAll);
        tvDeleteAll = view.findViewById(R.id.tv_deleteAll);
        tvHuifuAll = view.findViewById(R.id.tv_huifuAll);
        vSearchHint = view.findViewById(R.id.ll_icon_search_hint);
        llChoose = view.findViewById(R.id.ll_choose);
        selectNumTv = view.findViewById(R.id.recycle_bin_select_num_tv);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (null != bundle) {
            mCurrentType = bundle.getInt("type");
            getHintText();
            // The presenter gets the current type before loading, so it reads the matching kind of
            // entries from the database.
            mPresender = new RecycleBinPresender(this, mCurrentType);
            mPresender.loadRecycleBinForDB();
        }

        // Brings the checkbox icon in line with the view's selected state; on a new view nothing
        // has selected it yet, so the unchecked icon is used.
        if (vSelectAll.isSelected()) {
            vSelectAll.setImageDrawable(SkinCompatResources.getDrawable(context, R.drawable.matter_icon_checkbox_sel));
        } else {
            vSelectAll.setImageDrawable(SkinCompatResources.getDrawable(context, R.drawable.matter_icon_checkbox_unsel));
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
        // Any exception while fetching or configuring the loading dialog is printed and ignored,
        // so the loading step never interrupts the caller; when it succeeds the dialog cannot be
        // dismissed by touch or back while a request runs.
        try {
            Dialog dialog = getLoadingDialog();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void delSuccess() {
        // A successful delete and a successful restore both just drop the handled entries from the
        // screen, so both share updateList.
        updateList();


    }

    /**
     * Resets the select-all box and count badge, then removes the selected entries from the shown
     * list and from the backup. The edit bar is hidden only when the backup is empty, which means
     * the bin itself is empty, not merely the current search result.
     */
    private void updateList(){
        vSelectAll.setSelected(false);
        selectNumTv.setText("");
        selectNumTv.setVisibility(View.GONE);
        vSelectAll.setImageDrawable(SkinCompatResources.getDrawable(context, R.drawable.matter_icon_checkbox_unsel));
        // The selected entries now shown are collected first and only those are dropped from
        // mDataListBackup, so selected entries hidden by a search stay in the backup.
        ArrayList<ScheduleEntity> handled = getSelectItems();
        removeChoose(mDataList, true);
        mDataListBackup.removeAll(handled);
        if (mDataListBackup.isEmpty()) {
            editLinear.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void recoverSuccess(ArrayList<ScheduleEntity> toBackScheduleList) {
       updateList();
       // Two events are posted so that other screens holding these entries can refresh after a
       // restore.
       EventBus.getDefault().post("ADD_REPEAT_TODO_REFRESH_HOME");//添加周期清单的恢复
       EventActionBean eventActionBean = new EventActionBean("event_key_todo_recycle__update");
       EventBus.getDefault().post(eventActionBean);
    }

    /**
     * Removes every selected entry by index and steps i back after each removal so the element
     * that shifts into slot i is still checked. Example: for [A*, B*, C], A is removed at i=0, i
     * becomes 0 again, B is removed, then C is kept. With isUpdate true, the adapter first
     * collapses the row at that index.
     */
    private void removeChoose(ArrayList<ScheduleEntity> list, boolean isUpdate) {
        for (int i = 0; i < list.size(); i++) {
            ScheduleEntity scheduleEntity = list.get(i);
            if (scheduleEntity.isSelcted()) {
                if (isUpdate) {
                    mAdapter.collapse(i, false);
                }
                list.remove(i);
                i--;
            }
        }
    }

    @Override
    public void initRecyclerView(ArrayList<ScheduleEntity> scheduleList) {

        // Whatever list this creates is replaced two lines later, when mDataList is set to the
        // list the presenter passed in.
        if (this.mDataList == null) {
            this.mDataList = new ArrayList<>();
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        vRecyclerView.setLayoutManager(layoutManager);
        this.mDataList = scheduleList;

        // Newest first by update time; ties keep their order because Collections.sort is stable.
        // Example: times 300, 100, 200 become 300, 200, 100.
        Collections.sort(mDataList, new Comparator<ScheduleEntity>() {
            @Override
            public int compare(ScheduleEntity o1, ScheduleEntity o2) {
                if (o1.getUpdatetime() > o2.getUpdatetime()) {
                    return -1;
                } else if (o1.getUpdatetime() < o2.getUpdatetime()) {
                    return 1;
                }
                return 0;
            }
        });

        // The backup is filled after sorting so it shares the display order, and it is a separate
        // list, so the clear and addAll on mDataList during a search leave it intact.
        mDataListBackup = new ArrayList<>();
        mDataListBackup.addAll(mDataList);
        // The adapter is given mDataList itself, which is why later in-place edits of mDataList
        // only need a notify call.
        mAdapter = new RecycleBinNewAdapter(mDataList,this);
        mAdapter.bindToRecyclerView(vRecyclerView);
        // Empty-state view whose text setEmptyText later swaps between the empty-bin message and
        // the no-search-result message.
        LinearLayout emptyView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_recycle_empty_white, null);
        TextView textView = emptyView.findViewById(R.id.empty_text);
        textView.setText(R.string.user_tips_recycle_bin_empty);
        mAdapter.setEmptyView(emptyView);
        vRecyclerView.setAdapter(mAdapter);

        if (mAdapter.getData().size() > 0) {
            editLinear.setVisibility(View.VISIBLE);
        } else {
            editLinear.setVisibility(View.GONE);
        }

        // Handles two child views: the arrow expands or collapses a parent's children, and the row
        // background toggles selection.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ScheduleEntity scheduleEntity = mAdapter.getData().get(position);
                if (view.getId() == R.id.item_recycle_father_arrow) {
                    if (!scheduleEntity.isExpanded()) {
                        // Before expanding, every child copies the parent's selected flag so the
                        // rows about to appear match the parent.
                        Iterator<ScheduleEntity> iterator = scheduleEntity.getSonlist().iterator();
                        while (iterator.hasNext()) {
                            ScheduleEntity next = iterator.next();
                            next.setSelcted(scheduleEntity.isSelcted());
                        }
                        //展开
                        mAdapter.expand(position,true);
                        // Refreshes the row just after the newly inserted children. Example: a
                        // parent at position 2 with 3 sub-items places them at 3 to 5, so row 6 is
                        // refreshed.
                        mAdapter.notifyItemChanged(position+scheduleEntity.getSubItems().size()+1);
                    } else {
                        //收起
                        mAdapter.collapse(position,true);
                        // After collapsing, position+1 is once more the row that follows the
                        // parent, so that row is refreshed.
                        mAdapter.notifyItemChanged(position+1);
                    }
                } else if (view.getId() == R.id.item_recycle_father_bg) {
                    if (scheduleEntity.isSelcted()) {
                        scheduleEntity.setSelcted(false);
                        // Deselecting any entry also clears the select-all box, since not
                        // everything is selected any more.
                        vSelectAll.setSelected(false);
                        vSelectAll.setImageDrawable(SkinCompatResources.getDrawable(context, R.drawable.matter_icon_checkbox_unsel));
                    } else {
                        // The cap is checked against entries already selected in mDataList; at 200
                        // the tap only shows a toast, and the method returns before any flag or
                        // button changes.
                        if (getSelectItems().size() >= MAX_SELECT_ALL_COUNT) {
                            ToastUtils.show(getString(R.string.user_tips_operate_date_count_limit));
                            return;
                        } else {
                            scheduleEntity.setSelcted(true);
                        }
                    }

                    // The parent's new selection is pushed down to every child in its son list.
                    if (scheduleEntity.getSonlist() != null && scheduleEntity.getSonlist().size() > 0) {
                        Iterator<ScheduleEntity> iterator = scheduleEntity.getSonlist().iterator();
                        while (iterator.hasNext()) {
                            ScheduleEntity next = iterator.next();
                            next.setSelcted(scheduleEntity.isSelcted());
                        }

                        // When expanded, the children are also rows right after the parent in the
                        // adapter data. The size check keeps the indices inside the data. Example:
                        // a parent at 4 with 2 children needs more than 6 rows, and rows 5 and 6
                        // then get the flag.
                        if (scheduleEntity.isExpanded()) {
                            //全选，全不选反展开
                            if (mAdapter.getData().size() > scheduleEntity.getSonlist().size() + position) {
                                for (int i = position + 1; i <= position + scheduleEntity.getSonlist().size(); i++) {
                                    mAdapter.getData().get(i).setSelcted(scheduleEntity.isSelcted());
                                }
                            }
                            mAdapter.notifyItemRangeChanged(position + 1, scheduleEntity.getSonlist().size());
                        }
                    }
                    mAdapter.notifyItemChanged(position);

                    // Buttons and badge are rebuilt from the actual flags rather than tracked
                    // counts, so single taps and select-all leave the same state.
                    ArrayList<ScheduleEntity> temp = getSelectItems();
                    //点击删除对钩显示
                    if (temp.size() == 0) {
                        tvDeleteAll.setSelected(false);
                        tvDeleteAll.setEnabled(false);
                        tvHuifuAll.setSelected(false);
                        tvHuifuAll.setEnabled(false);
                        selectNumTv.setVisibility(View.GONE);
                    } else {
                        tvDeleteAll.setSelected(true);
                        tvDeleteAll.setEnabled(true);
                        tvHuifuAll.setSelected(true);
                        tvHuifuAll.setEnabled(true);
                        selectNumTv.setVisibility(View.VISIBLE);
                        // The badge shows counts up to 99 and "..." above that; for example, 100
                        // selected shows "...".
                        selectNumTv.setText(temp.size()>99?"...":String.valueOf(temp.size()));
                    }
                }
            }
        });

    }

    /**
     * Returns a fixed message for each of the two types and an empty string for any other type.
     */
    private String getNoDataHint() {
        String noDataHint = "";
        if (mCurrentType == TYPE_SCHEDULE) {
            noDataHint = "未搜索到相关日程";
        } else if (mCurrentType == TYPE_LIST) {
            noDataHint = "未搜索到相关清单";
        }
        return noDataHint;
    }
    /**
     * Starts from a generic string and replaces it with the search-title hint for both known
     * types.
     */
    private String getHintText() {

        String stringById = getString(R.string.application_applicationWidget_matter_noContentCurrently);
        if (mCurrentType == TYPE_SCHEDULE || mCurrentType == TYPE_LIST) {
            stringById = getString(R.string.user_hint_input_search_schedule_title);
        }
        return stringById;
    }
    @Override
    protected void setListenner() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires the text watcher, which restores the full list from the
                // backup, before the box returns to its idle look.
                etSearch.setText("");
                hideSoftInput(context);
                llIconSearch.setVisibility(View.VISIBLE);
                etSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                etClear.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                etSearch.setHint("");
                etSearch.clearFocus();
            }
        });
        etClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text is enough, because the text watcher's empty branch restores
                // the full list.
                etSearch.setText("");
            }
        });

        tvHuifuAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is taken from the currently shown list only, so entries hidden by
                // a search are never restored.
                ArrayList<ScheduleEntity> selectItems = getSelectItems();
                if (selectItems.size() == 0) {
                    ToastUtils.show(getString(R.string.user_tips_retrive_select_nothing));
                    return;
                }
                mPresender.recoverToServer(selectItems);

                // The tracker is looked up through ARouter by path; when no provider resolves,
                // logging is skipped.
                TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                if(null != provider) {
                    provider.updateTracherInfo("me_recycle_recover_click");
                }

            }
        });

        tvDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is captured before the dialog opens, and the confirm button
                // deletes exactly that captured list.
                final ArrayList<ScheduleEntity> selectItems = getSelectItems();
                if (selectItems.size() == 0) {
                    ToastUtils.show(getString(R.string.user_tips_delete_select_nothing));
                } else {
                    final CommonDialog commonDialog = new CommonDialog(context);
                    commonDialog.show();
                    commonDialog.setTitle(getString(R.string.user_tips_delete_can_not_retrive));
                    commonDialog.settvContentVisbility(View.GONE);
                    commonDialog.setTitleMagin();
                    commonDialog.setRightTitle(getString(R.string.importantDay_countdownDetails_delete));
                    commonDialog.setRightTextColor(Color.parseColor("#FA4941"));
                    commonDialog.setLeftTitle(getString(R.string.comm_cancel));
                    commonDialog.setConfirm(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonDialog.dismiss();
                            mPresender.deleteForServer(selectItems);
                        }
                    });
                    // The delete event is logged when the confirmation dialog opens, not when the
                    // user confirms.
                    TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                    if(null != provider) {
                        provider.updateTracherInfo("me_recycle_delete_click");
                    }
                }
            }
        });

        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only the first press switches the box to its active look. Returning false lets
                // the EditText still handle the touch itself, such as focus and cursor placement.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tvCancel.setVisibility(View.VISIBLE);
                    llIconSearch.setVisibility(View.GONE);
                    etSearch.setHint(getHintText());
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bars_search_bar_search_pressed);
                    etSearch.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                    TrackerProvider provider = (TrackerProvider) ARouter.getInstance().build("/tracker/update").navigation();
                    if(null != provider) {
                        provider.updateTracherInfo("me_recycle_search_click");
                    }
                }
                return false;
            }
        });


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The adapter receives the current text on every change, including when it becomes
                // empty.
                mAdapter.setKeyStr(etSearch.getText().toString());
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    llIconSearch.setVisibility(View.GONE);
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bars_search_bar_search_pressed);
                    etSearch.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    etClear.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.VISIBLE);
                    // Edit-bar visibility is decided from the adapter data as it stands before the
                    // search results replace it.
                    if (mAdapter.getData().size() > 0) {
                        editLinear.setVisibility(View.VISIBLE);
                    } else {
                        editLinear.setVisibility(View.GONE);
                    }
                    // Results are copied into mDataList in place, so the adapter keeps drawing the
                    // same list object.
                    ArrayList<ScheduleEntity> resultList = search(etSearch.getText().toString());
                    mDataList.clear();
                    mDataList.addAll(resultList);
                    mAdapter.notifyDataSetChanged();
                    setEmptyText(getString(R.string.importantDaySidebar_search_noContent));

                } else {
                    etClear.setVisibility(View.GONE);
                    setEmptyText(getString(R.string.user_tips_recycle_bin_empty));
                    // Restores the full set from the backup and marks every entry collapsed, so
                    // the flags match a list that now holds only top-level entries.
                    mDataList.clear();
                    mDataList.addAll(mDataListBackup);
                    extended();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        llChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The box is toggled first; its new state then decides whether the loop below
                // selects or deselects.
                vSelectAll.setSelected(!vSelectAll.isSelected());
                if (vSelectAll.isSelected()) {
                    vSelectAll.setImageDrawable(SkinCompatResources.getDrawable(context, R.drawable.matter_icon_checkbox_sel));
                } else {
                    vSelectAll.setImageDrawable(SkinCompatResources.getDrawable(context, R.drawable.matter_icon_checkbox_unsel));
                }

                boolean isSelectAll = vSelectAll.isSelected();
                int selectItemsCount = getSelectItems().size();
                if (isSelectAll) {
                    // Select-all stops marking once the counter passes the cap. The counter starts
                    // at the current selection size and grows for every entry not yet selected. Example: with
                    // nothing selected and 250 entries, the toast shows and only the first 200 are
                    // marked.
                    if (mDataList.size() > MAX_SELECT_ALL_COUNT) {
                        ToastUtils.show(getString(R.string.user_tips_operate_date_count_limit));
                    }
                    for (int i = 0; i < mDataList.size(); i++) {
                        ScheduleEntity scheduleEntity = mDataList.get(i);
                        if (scheduleEntity.isSelcted()) {
                            continue;
                        }
                        selectItemsCount++;
                        if (selectItemsCount > MAX_SELECT_ALL_COUNT) {
                            break;
                        }
                        scheduleEntity.setSelcted(true);
                    }
                } else {
                    // Deselect-all clears only the entries currently shown.
                    for (int i = 0; i < mDataList.size(); i++) {
                        ScheduleEntity scheduleEntity = mDataList.get(i);
                        scheduleEntity.setSelcted(false);
                    }
                }

                // Same button and badge rules as a single tap, applied after the bulk change.
                ArrayList<ScheduleEntity> selectItems = getSelectItems();
                mAdapter.notifyDataSetChanged();
                if (selectItems.size() == 0) {
                    tvDeleteAll.setSelected(false);
                    tvDeleteAll.setEnabled(false);
                    tvHuifuAll.setSelected(false);
                    tvHuifuAll.setEnabled(false);
                    selectNumTv.setVisibility(View.GONE);
                } else {
                    tvDeleteAll.setSelected(true);
                    tvDeleteAll.setEnabled(true);
                    tvHuifuAll.setSelected(true);
                    tvHuifuAll.setEnabled(true);
                    selectNumTv.setVisibility(View.VISIBLE);
                    selectNumTv.setText(selectItems.size()>99?"...":String.valueOf(selectItems.size()));
                }
            }
        });
    }

    /**
     * Collects flagged entries from mDataList only, so during a search the count, restore and
     * delete cover just the visible results.
     */
    private ArrayList<ScheduleEntity> getSelectItems() {
        ArrayList<ScheduleEntity> items = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            ScheduleEntity scheduleEntity = mDataList.get(i);
            if (scheduleEntity.isSelcted()) {
                items.add(scheduleEntity);
            }
        }
        return items;
    }

    /**
     * Sets every shown entry to collapsed.
     */
    private void extended() {
        for (int i = 0; i < mDataList.size(); i++) {
            mDataList.get(i).setExpanded(false);
        }
    }

    /**
     * The empty view's text is changed only if that view holds the expected text view.
     */
    private void setEmptyText(String text) {
        TextView emptyText = mAdapter.getEmptyView().findViewById(R.id.empty_text);
        if (emptyText != null) {
            emptyText.setText(text);
        }
    }

    /**
     * 搜索
     */
    private ArrayList<ScheduleEntity> search(String key) {
        // Case-sensitive substring match on the title, falling back to the short title; null
        // entries are skipped. Each match is collapsed and results keep backup order. Example: key
        // "Run" matches the title "Morning Run" but not "run".
        ArrayList<ScheduleEntity> temp = new ArrayList<>();
        String keyWords = key;
        if (mDataListBackup != null) {
            for (int i = 0; i < mDataListBackup.size(); i++) {
                ScheduleEntity scheduleEntity = mDataListBackup.get(i);
                if (scheduleEntity != null && scheduleEntity.getTitle() != null && scheduleEntity.getTitle().contains(keyWords)) {
                    scheduleEntity.setExpanded(false);
                    temp.add(scheduleEntity);
                } else if (scheduleEntity != null && scheduleEntity.getShorttitle() != null && scheduleEntity.getShorttitle().contains(keyWords)) {
                    scheduleEntity.setExpanded(false);
                    temp.add(scheduleEntity);
                }
            }
        }
        return temp;
    }


}
