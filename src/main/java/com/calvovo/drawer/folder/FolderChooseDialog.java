/*
 * Bottom sheet that fetches the user's folders on each show and lets the user pick one from a
 * single-select radio list. The "id" argument preselects the matching folder. The selection lives
 * in mFolderInfo, which the adapter rows and the confirm button share. Tapping a row selects it,
 * and tapping the selected row clears it. Confirm hands the current selection, possibly null, to
 * the listener, then dismisses. The add button only forwards to the listener and is hidden once
 * there are 50 or more folders.
 */
package com.calvovo.drawer.folder;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.model.BaseResultList;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.module_schedule.R;
import com.calvovo.module_schedule.net.ScheduleAPIService;
import com.calvovo.widget.toast.ToastUtils;

import java.util.List;

/**
 * 放置文件夹选择框
 */

public class FolderChooseDialog extends BaseBottomSheetFragment {

    /**
     * Folder id from the arguments, "-1" when absent. It matters only until a matching row is
     * bound, and it is reset to "-1" when the user clears the selection.
     */
    private String  fromId;

    private TextView emptyListContainer;
    private TextView tvTitle;
    private View btnAdd;

    private RecyclerView mRecyclerView;
    private Adapter      mAdapter;
    private TextView tvBtnConfirm;

    public   IFolderChooseListener mFolderChooseListener;
    public void setFolderChooseListener(IFolderChooseListener listener) {
        mFolderChooseListener = listener;
    }

    /**
     * The selected folder, or null for none. Clicks compare it by reference, while row binding
     * compares it by id.
     */
    private FolderInfo mFolderInfo;

    @Override
    protected int generateLayout() {
        return R.layout.dialog_folder_choose;
    }

    @Override
    protected void setUpView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        emptyListContainer = (TextView) view.findViewById(R.id.tv_empty_container);
        tvBtnConfirm = (TextView) view.findViewById(R.id.btn_confirm);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data and is bound before the request answers.
        mAdapter = new Adapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnAdd = view.findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFolderChooseListener != null) {
                    mFolderChooseListener.onAddClick(FolderChooseDialog.this);
                }
            }
        });
        // The listener gets the selection even when it is null, and the sheet dismisses whether or
        // not a listener is set.
        tvBtnConfirm.setOnClickListener(view1 -> {
            if (mFolderChooseListener != null) {
                mFolderChooseListener.onItemClick(mFolderInfo,this);

            }
            dismiss();
        });

    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Requires an arguments bundle. The title replaces the layout's text only when it is
        // non-empty.
        fromId = getArguments().getString("id","-1");
        String title = getArguments().getString("title","");
        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The folder list is requested on every show call, after the sheet is queued, so its list
        // is set up before the answer arrives on the main thread.
        super.show(manager, tag);
        loadData();
    }

    private void loadData() {
        HttpUtils.createRetrofit(getContext(), ScheduleAPIService.API.class)
                .requestScheduleFolders()
                .subscribe(new BaseSubscriber<BaseResult<BaseResultList<FolderInfo>>>() {
                    @Override
                    public void onNext(BaseResult<BaseResultList<FolderInfo>> result) {
                        if (result.isSuccessful()) {
                            List<FolderInfo> rows = result.getData().getRows();
                            if (rows != null) {
                                // The empty text shows only for zero rows. The add button stays at
                                // 49 rows and is hidden at 50.
                                emptyListContainer.setVisibility(rows.size() == 0 ? View.VISIBLE : View.GONE);
                                btnAdd.setVisibility(rows.size() >= 50 ? View.GONE : View.VISIBLE);
                                mAdapter.setNewData(rows);
                            } else {
                                // Missing rows are treated as an empty list, so the add button
                                // stays available.
                                emptyListContainer.setVisibility(View.VISIBLE);
                                btnAdd.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtils.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to BaseSubscriber's handling, so the list stays as it
                        // was.
                        super.onError(e);
                    }
                });
    }


    @Override
    protected void setListenner() {

    }


    public class Adapter extends BaseQuickAdapter<FolderInfo, BaseViewHolder> {

        public Adapter() {
            super(R.layout.item_folder_choose_dialog, null);
        }

        @Override
        protected void convert(BaseViewHolder holder, FolderInfo item) {
            TextView tvName = holder.getView(R.id.tv_name);
            tvName.setText(item.name);
            ImageView ckCheck = holder.getView(R.id.ck_check);
            // While nothing is selected, the row whose id equals fromId becomes the selection as
            // it is bound, so preselection happens lazily during binding.
            if (mFolderInfo == null){
                if (fromId.equals(item.id)){
                    mFolderInfo = item;
                    ckCheck.setImageResource(R.drawable.common_icon_radio);
                }else{
                    ckCheck.setImageResource(R.drawable.common_icon_unsel_black);
                }
            }else{
                if (mFolderInfo.id .equals(item.id)) {
                    ckCheck.setImageResource(R.drawable.common_icon_radio);
                } else {
                    ckCheck.setImageResource(R.drawable.common_icon_unsel_black);
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm is enabled and recolored on every row tap, including one that clears
                    // the selection.
                    tvBtnConfirm.setEnabled(true);
                    tvBtnConfirm.setTextColor(Color.parseColor("#ff2899fb"));
                    if (mFolderInfo == item) {
                        // fromId is reset so the next rebind, which takes the null branch in
                        // convert, does not reselect the preselected folder.
                        fromId = "-1";
                        mFolderInfo = null;
                    } else {
                        mFolderInfo = item;
                    }

                    // Every row is rebound so the previously selected radio is redrawn unchecked.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public interface IFolderChooseListener{

        void onItemClick(FolderInfo info, FolderChooseDialog dialog);

        void onAddClick(FolderChooseDialog dialog);
    }
}
