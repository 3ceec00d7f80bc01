package com.calvovo.ui.dialogfragment.fragment.remind;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dourong.ui.R;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.ui.dialogfragment.adapter.RemindNoticeAdapter;
import com.calvovo.ui.dialogfragment.bean.RemindData;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet of reminder choices (or any RemindData list, e.g. relations): ticks several and
 * confirms, or in single choice (MULTI_SELECT false) reports the tapped row at once. Arguments:
 * BASE_BEAN (the rows), MULTI_SELECT, TITLE_TEXT, BOTTOM_TEXT and BOTTOM_IMAGE_RES (the bottom
 * button, reported by onManagerClick), SELECT_RES (the tick icon), NOTICE_SHOW_SWITCH and
 * BOOL_NOTICE (the reminder switch and its state).
 */
public class RemindNoticeFragment extends BaseBottomSheetFragment {

    private TextView closeIv;
    private TextView titleText;
    private TextView confirm;
    private RecyclerView rvRemind;
    private TextView tvManager;
    private SwitchButton qcNotice;
    private View llNotice;
    private RemindNoticeAdapter remindNoticeAdapter;
    private boolean isMultiSelect = true;
    private boolean showSwitch;
    private OnRemindFragmentClickListener onRemindFragmentClickListener;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_littleprogram_remind_notice;
    }

    @Override
    protected void setUpView(View view) {
        closeIv = view.findViewById(R.id.close_iv);
        titleText = view.findViewById(R.id.title_text);
        confirm = view.findViewById(R.id.confirm);
        rvRemind = view.findViewById(R.id.rv_remind);
        tvManager = view.findViewById(R.id.tv_manager);
        qcNotice = view.findViewById(R.id.qc_notice);
        llNotice = view.findViewById(R.id.ll_noticelInear);
        View llLuar = view.findViewById(R.id.ll_luar);
        if (llLuar != null) {
            llLuar.setVisibility(View.GONE);
        }
        View remindDate = view.findViewById(R.id.tv_remind_date);
        if (remindDate != null) {
            remindDate.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        List<RemindData> list = bundle.getParcelableArrayList("BASE_BEAN");
        rvRemind.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        remindNoticeAdapter = new RemindNoticeAdapter(list == null ? new ArrayList<>() : list);
        rvRemind.setAdapter(remindNoticeAdapter);
        isMultiSelect = bundle.getBoolean("MULTI_SELECT", true);
        confirm.setVisibility(isMultiSelect ? View.VISIBLE : View.GONE);
        if (bundle.containsKey("TITLE_TEXT")) {
            titleText.setText(bundle.getString("TITLE_TEXT"));
        }
        if (bundle.containsKey("BOTTOM_TEXT")) {
            tvManager.setText(bundle.getString("BOTTOM_TEXT"));
        }
        if (bundle.containsKey("BOTTOM_IMAGE_RES")) {
            tvManager.setCompoundDrawablesWithIntrinsicBounds(bundle.getInt("BOTTOM_IMAGE_RES"), 0, 0, 0);
        }
        if (bundle.containsKey("SELECT_RES")) {
            remindNoticeAdapter.setSelectRes(bundle.getInt("SELECT_RES"));
        }
        showSwitch = bundle.getBoolean("NOTICE_SHOW_SWITCH", false);
        qcNotice.setVisibility(showSwitch ? View.VISIBLE : View.GONE);
        if (showSwitch) {
            qcNotice.setCheck(bundle.getBoolean("BOOL_NOTICE", true));
            showList(qcNotice.isChecked());
        }
    }

    /** With the reminder switch off, the choices are hidden. */
    private void showList(boolean show) {
        if (llNotice != null) {
            llNotice.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
        rvRemind.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        tvManager.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private boolean isNotice() {
        return !showSwitch || qcNotice.isChecked();
    }

    @Override
    protected void setListenner() {
        qcNotice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                showList(isChecked);
            }
        });
        remindNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RemindData item = remindNoticeAdapter.getData().get(position);
                if (!isMultiSelect) {
                    for (RemindData data : remindNoticeAdapter.getData()) {
                        data.setSelected(data == item);
                    }
                    remindNoticeAdapter.notifyDataSetChanged();
                    List<RemindData> selected = new ArrayList<>();
                    selected.add(item);
                    if (onRemindFragmentClickListener != null) {
                        onRemindFragmentClickListener.onConfirmClick(selected, isNotice());
                    }
                    dismiss();
                    return;
                }
                if (item.isSelected() && remindNoticeAdapter.getSelectItem().size() == 1) {
                    ToastUtils.show(getString(R.string.ui_select_at_least_one_1));
                    return;
                }
                item.setSelected(!item.isSelected());
                remindNoticeAdapter.notifyItemChanged(position);
            }
        });
        closeIv.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            if (onRemindFragmentClickListener != null) {
                onRemindFragmentClickListener.onConfirmClick(remindNoticeAdapter.getSelectItem(), isNotice());
            }
        });
        tvManager.setOnClickListener(v -> {
            if (onRemindFragmentClickListener != null) {
                onRemindFragmentClickListener.onManagerClick();
            }
        });
    }

    /**
     * New rows (e.g. after the reminder times were edited); rows whose advance equals a ticked
     * row's stay ticked.
     */
    public void setAheaderTypeData(List<? extends Parcelable> data) {
        if (remindNoticeAdapter == null) {
            return;
        }
        List<RemindData> selected = remindNoticeAdapter.getSelectItem();
        List<RemindData> rows = new ArrayList<>();
        for (Parcelable parcelable : data) {
            RemindData row = (RemindData) parcelable;
            for (RemindData old : selected) {
                if (old.getAdvanceMinute() == row.getAdvanceMinute()) {
                    row.setSelected(true);
                    break;
                }
            }
            rows.add(row);
        }
        remindNoticeAdapter.setNewData(rows);
    }

    /** New rows that carry no advance (e.g. relations), shown with their own ticks. */
    public void setAheaderTypeDataNoMinute(List<? extends Parcelable> data) {
        if (remindNoticeAdapter == null) {
            return;
        }
        List<RemindData> rows = new ArrayList<>();
        for (Parcelable parcelable : data) {
            rows.add((RemindData) parcelable);
        }
        remindNoticeAdapter.setNewData(rows);
    }

    public void setOnRemindFragmentClickListener(OnRemindFragmentClickListener listener) {
        this.onRemindFragmentClickListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host page that takes the choices is used when none was given.
        if (onRemindFragmentClickListener == null && context instanceof OnRemindFragmentClickListener) {
            onRemindFragmentClickListener = (OnRemindFragmentClickListener) context;
        }
    }
}
