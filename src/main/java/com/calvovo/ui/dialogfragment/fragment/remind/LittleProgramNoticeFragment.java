/*
 * Shows a bottom sheet where the user picks reminder offsets, counted in days or in minutes, from
 * a list. setUpData reads the items and options from the arguments and fills the RecyclerView.
 * After each selection change or switch change, the summary line is rebuilt with getNoticeString
 * or getNoticeStringMinute. The add button either hands the adapter to the listener or opens a
 * local picker; that picker appends a new RemindData, sorts the list by offset and refreshes it.
 * setListenner uses remindNoticeAdapter, which setUpData creates, so it must run after setUpData,
 * and both need the views bound by setUpView.
 */
package com.calvovo.ui.dialogfragment.fragment.remind;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dourong.ui.R;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.utils.StringUtils;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.INumListBean;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.util.AccessUtil;
import com.calvovo.ui.dialogfragment.adapter.RemindNoticeAdapter;
import com.calvovo.ui.dialogfragment.bean.RemindData;
import com.calvovo.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LittleProgramNoticeFragment extends BaseBottomSheetFragment {

    /**
     * Values for noticeDayOrMinute; every value other than DAY_TYPE takes the minute branch for
     * the summary format and the add picker.
     */
    public static final int DAY_TYPE = 1;
    public static final int MINUTE_TYPE = 2;

    /**
     * When false, the confirm button is hidden and tapping an item reports that single item at
     * once instead of toggling it.
     */
    private boolean isMutiSelect = true;//标识多选 还是 单选
    private int selectRes=-1;
    /**
     * Defaults to days; the NOTICE_DAY_RO_MINUTE argument can override it.
     */
    private int noticeDayOrMinute= DAY_TYPE;//添加提醒弹框类型(可能传)
    /**
     * When true, the add button calls onAddClick with the adapter instead of opening one of the
     * local pickers.
     */
    private boolean addNeedUploadNet=false;//true 网络方式 false 本地方式(可能传)


    private RelativeLayout llTitle;//标题布局
    private TextView closeIv;//关闭
    private TextView titleText;//标题
    private TextView confirm;//确认
    private RecyclerView rvRemind;//数据
    private TextView tvManager;//提醒管理 文字按钮
    private SwitchButton qcNotice; //是否提醒开关按钮
    private SwitchButton qcNoticeLuar; //是否阳历提醒开关按钮
    private LinearLayout llLuar;
    private TextView tvRemindDate;//提醒日期 TextView
    private RemindNoticeAdapter remindNoticeAdapter;
    private LinearLayout ll_noticelInear;//是否显示提醒布局


    /**
     * Set either through setOnRemindFragmentClickListener or in onAttach when the host context
     * implements the interface; onDetach clears it.
     */
    private OnLittleRemindFragmentClickListener onRemindFragmentClickListener;
    /**
     * Holds the day picker so that its confirm callback can dismiss it once an entry is added.
     */
    private IDialogObjectApi dialog;


    @Override
    protected int generateLayout() {
        return R.layout.fragment_littleprogram_remind_notice;
    }

    @Override
    protected void setUpView(View view) {
        // Only binds the views; setUpData and setListenner read them afterwards.
        llTitle=view.findViewById(R.id.ll_title);
        closeIv=view.findViewById(R.id.close_iv);
        titleText=view.findViewById(R.id.title_text);
        confirm=view.findViewById(R.id.confirm);
        rvRemind=view.findViewById(R.id.rv_remind);
        tvManager=view.findViewById(R.id.tv_manager);
        qcNotice=view.findViewById(R.id.qc_notice);
        qcNoticeLuar=view.findViewById(R.id.qc_notice_luar);
        llLuar=view.findViewById(R.id.ll_luar);
        tvRemindDate=view.findViewById(R.id.tv_remind_date);
        ll_noticelInear=view.findViewById(R.id.ll_noticelInear);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // These items become the adapter's data, and their selected flags set both the starting
        // selection and the starting summary.
        List<RemindData> mList=bundle.getParcelableArrayList("BASE_BEAN");
        rvRemind.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        remindNoticeAdapter = new RemindNoticeAdapter(mList);
        rvRemind.setAdapter(remindNoticeAdapter);

        // Every argument key is optional; a missing key keeps the field default or the state
        // defined in the layout.
        if (bundle != null && bundle.containsKey("MULTI_SELECT")) {
            isMutiSelect = bundle.getBoolean("MULTI_SELECT");
            // Confirm is shown only in multi-select mode, because single-select mode reports the
            // item on tap.
            confirm.setVisibility(isMutiSelect ? View.VISIBLE : View.GONE);
        }
        if (bundle != null && bundle.containsKey("TITLE_TEXT")) {
            titleText.setText(bundle.getString("TITLE_TEXT"));
        }
        if (bundle != null && bundle.containsKey("BOTTOM_TEXT")) {
            tvManager.setText(bundle.getString("BOTTOM_TEXT"));
        }
        if (bundle != null && bundle.containsKey("NOTICE_DAY_RO_MINUTE")) {
            noticeDayOrMinute = bundle.getInt("NOTICE_DAY_RO_MINUTE");
        }
        if (bundle != null && bundle.containsKey("BOTTOM_IMAGE_RES")) {
            tvManager.setCompoundDrawablesWithIntrinsicBounds(bundle.getInt("BOTTOM_IMAGE_RES"), 0, 0, 0);
        }
        if (bundle != null && bundle.containsKey("BOOL_NOTICE")) {
            qcNotice.setCheck(bundle.getBoolean("BOOL_NOTICE"));
            qcNotice.setCheck(qcNotice.isChecked());
            // At setup, switching reminders off collapses the list block and the add button
            // (GONE). The switch listener later uses INVISIBLE, which keeps their space.
            ll_noticelInear.setVisibility(qcNotice.isChecked() ? View.VISIBLE : View.GONE);
            tvManager.setVisibility(qcNotice.isChecked() ? View.VISIBLE : View.GONE);
        }
        if (bundle != null && bundle.containsKey("BOOL_DOUBLE_NOTICE")) {
            qcNoticeLuar.setCheck(bundle.getBoolean("BOOL_DOUBLE_NOTICE"));
        }
        if (bundle != null && bundle.containsKey("DOUBLE_NOTICE_SHOW")) {
            llLuar.setVisibility(bundle.getBoolean("DOUBLE_NOTICE_SHOW") ? View.VISIBLE : View.GONE);
        }
        if (bundle != null && bundle.containsKey("addNeedUploadNet")) {
            addNeedUploadNet = bundle.getBoolean("addNeedUploadNet");
        }

        //显示已选中的提醒日期文字
        if(noticeDayOrMinute == DAY_TYPE){
            // The summary is computed after all keys are read, because it depends on both
            // noticeDayOrMinute and the switch state restored above.
            tvRemindDate.setText(getNoticeString(remindNoticeAdapter.getData(), qcNotice.isChecked()));
        }else{
            tvRemindDate.setText(getNoticeStringMinute(remindNoticeAdapter.getData(), qcNotice.isChecked()));
        }

    }

    @Override
    protected void setListenner() {
        // The selection flags are left alone when the switch changes. Turning the switch off only
        // changes the summary to the no-reminder text, and turning it back on restores the earlier
        // selection text.
        qcNotice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                ll_noticelInear.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
                tvManager.setVisibility(isChecked? View.VISIBLE: View.INVISIBLE);

                if(noticeDayOrMinute == DAY_TYPE){
                    tvRemindDate.setText(getNoticeString(remindNoticeAdapter.getData(), qcNotice.isChecked()));
                }else{
                    tvRemindDate.setText(getNoticeStringMinute(remindNoticeAdapter.getData(), qcNotice.isChecked()));
                }

            }
        });

        remindNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RemindData baseBean = remindNoticeAdapter.getData().get(position);
                // Single-select wraps the tapped item in a one-element list and reports it along
                // with the full data and both switch states. The return sits inside the listener
                // check, so with no listener the tap falls through to the toggling below.
                if (!isMutiSelect) {
                    List<RemindData> mList=new ArrayList<>();
                    mList.add(baseBean);
                    if (onRemindFragmentClickListener != null) {
                        onRemindFragmentClickListener.onConfirmClick(remindNoticeAdapter.getData(),mList,qcNotice.isChecked(),qcNoticeLuar.isChecked());
                        return;
                    }
                }

                // The selection is read before the tapped item changes, so its size counts the
                // items selected before this tap.
                List<RemindData> selectData = remindNoticeAdapter.getSelectItem();
                // Deselecting the only selected item is refused, so at least one item always stays
                // selected by tapping.
                if (selectData.size() == 1 && baseBean.isSelected()) {
                    ToastUtils.show(getString(R.string.ui_select_at_least_one_1));
                    return;
                }
                if (baseBean.isSelected()) {//如果已选中,则去掉
                    baseBean.setSelected(false);
                    remindNoticeAdapter.notifyDataSetChanged();

                    if(noticeDayOrMinute == DAY_TYPE){
                        tvRemindDate.setText(getNoticeString(remindNoticeAdapter.getData(), qcNotice.isChecked()));
                    }else{
                        tvRemindDate.setText(getNoticeStringMinute(remindNoticeAdapter.getData(), qcNotice.isChecked()));
                    }

                } else {
                    // Selecting a fourth item is refused. For example, with three already
                    // selected, tapping an unselected item shows a toast and changes nothing.
                    if (selectData.size() >= 3) {//最多选中三个
                        ToastUtils.show(getString(R.string.ui_select_up_to_));
                        return;
                    }
                    baseBean.setSelected(true);
                    remindNoticeAdapter.notifyDataSetChanged();

                    if(noticeDayOrMinute == DAY_TYPE){
                        tvRemindDate.setText(getNoticeString(remindNoticeAdapter.getData(), qcNotice.isChecked()));
                    }else{
                        tvRemindDate.setText(getNoticeStringMinute(remindNoticeAdapter.getData(), qcNotice.isChecked()));
                    }
                }

            }
        });

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With reminders on, confirm needs at least one selected item. With the switch
                // off, an empty selection passes and the listener gets false for the switch.
                if (remindNoticeAdapter.getSelectItem().size() == 0 && qcNotice.isChecked()) {
                    ToastUtils.show(getString(R.string.ui_select_at_least_one_1));
                    return;
                }

                if (onRemindFragmentClickListener != null) {
                    onRemindFragmentClickListener.onConfirmClick(remindNoticeAdapter.getData(),remindNoticeAdapter.getSelectItem(),qcNotice.isChecked(),qcNoticeLuar.isChecked());
                }
                // The sheet closes after confirm whether or not a listener received the result.
                dismiss();
            }
        });


        tvManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Network mode gives the adapter itself to the listener, which can then replace
                // its data, for example through setAheaderTypeData.
                if(addNeedUploadNet){//需要网络方式
                    if (onRemindFragmentClickListener != null) {
                        onRemindFragmentClickListener.onAddClick(remindNoticeAdapter);
                    }
                }else{//不需要网络方式
                    //"提醒日期"弹框选择添加
                    if(noticeDayOrMinute == DAY_TYPE){
                        // The day picker is used in day mode; any other mode opens the minute time
                        // picker.
                        showAddDialog();
                    }else{
                        //提前m分钟
                        showTimePickerDialog();
                    }
                }
            }
        });
    }


    /**
     * 参数为子类数据,需类型转换成父类数据
     * @param dataSubList
     */
    public void setAheaderTypeData(List<? extends Parcelable> dataSubList) {
        // Replaces the adapter's data with the given list and carries over the current selection.
        // The adapter is read here before the null check below, so this must be called after
        // setUpData. Each element must be a RemindData, or the cast fails.
        List<RemindData> selectData = this.remindNoticeAdapter.getSelectItem();
        List<RemindData> dataList = new ArrayList<>();

        for(Parcelable parcelable:dataSubList){
            RemindData baseBean= (RemindData) parcelable;
            if(selectData!=null&&selectData.size()>0) {
                for (RemindData bean : selectData) {
                    // Items are matched only by offset value. A selected entry of 5 marks any new
                    // item with offset 5 as selected. New items that match nothing keep whatever
                    // selected flag they already carry.
                    if (baseBean.getAdvanceMinute()==bean.getAdvanceMinute()) {
                        baseBean.setSelected(true);
                        break;
                    }
                }
            }
            dataList.add(baseBean);
        }

        if(remindNoticeAdapter!=null){
            remindNoticeAdapter.setNewData(dataList);
        }



    }

    /**
     * A linear scan by offset; the add pickers use it to reject an offset that is already in the
     * list.
     */
    public static boolean listExist(List<RemindData> list, int dayInt) {
        for (RemindData bean : list) {
            if(bean.getAdvanceMinute()==dayInt){
                return true;
            }
        }
        return false;
    }


    public void setOnRemindFragmentClickListener(OnLittleRemindFragmentClickListener listener) {
        this.onRemindFragmentClickListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that implements the callback interface is picked up automatically, replacing any
        // listener set earlier.
        if (context instanceof OnLittleRemindFragmentClickListener) {
            onRemindFragmentClickListener = (OnLittleRemindFragmentClickListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach no callback reaches a listener. A listener set through the setter is
        // dropped too and must be set again after reattaching.
        onRemindFragmentClickListener = null;
    }


    /**
     * 添加提醒 格式 天数
     * @param dataList
     * @param isNotice
     * @return
     */
    public static String getNoticeString(List<RemindData> dataList, boolean isNotice){
        StringUtils.getString(R.string.ui_tian);
        // Joins the selected items in list order. Offset 0 appends the same-day text plus " | ",
        // and other offsets append the day text plus "| ". Two trims then remove the trailing
        // space and the pipe. Worked example: offsets 0 and 3 give "D0 | D3| ", then "D0 | D3|",
        // then "D0 | D3". With only 0 selected, the result keeps one trailing space: "D0 ".
        if (isNotice) {
            StringBuilder sb = new StringBuilder();
            for (RemindData remindData : dataList) {
                if (remindData.isSelected()) {
                    if(remindData.getAdvanceMinute() == 0){
                        sb.append(StringUtils.getString(R.string.importantDay_addAnniversary_theSameDay));
                        sb.append(" | ");
                    }else{
                        sb.append( BaseApplication.getStr(R.string.importantDay_addCountdown_XDaysInAdvance,remindData.getAdvanceMinute()));
                        sb.append("| ");
                    }
                }

            }
            if (sb.toString().length() > 0) {
                sb.deleteCharAt(sb.toString().length() - 1);
            }
            if (sb.toString().length() > 0 && sb.toString().endsWith("|")) {
                sb.deleteCharAt(sb.toString().length() - 1);
            }
            // If no item is selected, the no-reminder text is shown, the same as when the switch
            // is off.
            if(TextUtils.isEmpty(sb.toString())){
                return StringUtils.getString(R.string.ui_no_reminder);
            }
            return sb.toString();
        } else {
            return StringUtils.getString(R.string.ui_no_reminder);
        }
    }

    /**
     * 添加提醒 格式 分钟
     * @param dataList
     * @param isNotice
     * @return
     */
    public static String getNoticeStringMinute(List<RemindData> dataList, boolean isNotice){
        // Uses the same joining and trimming as getNoticeString. Offset 0 shows the on-time text,
        // and any other offset is written as the advance text, the number and the minute unit, so
        // 15 gives advance+"15"+unit.
        String minuteUnit = StringUtils.getString(R.string.ui_fen_zhong);//分钟
        if (isNotice) {
            StringBuilder sb = new StringBuilder();
            for (RemindData remindData : dataList) {
                if (remindData.isSelected()) {
                    if(remindData.getAdvanceMinute() == 0){
                        sb.append(StringUtils.getString(R.string.ui_on_time));
                        sb.append(" | ");
                    }else{
                        sb.append( StringUtils.getString(R.string.ui_advance));
                        sb.append(remindData.getAdvanceMinute());
                        sb.append( minuteUnit);
                        sb.append( "| ");
                    }
                }

            }
            if (sb.toString().length() > 0) {
                sb.deleteCharAt(sb.toString().length() - 1);
            }
            if (sb.toString().length() > 0 && sb.toString().endsWith("|")) {
                sb.deleteCharAt(sb.toString().length() - 1);
            }
            if(TextUtils.isEmpty(sb.toString())){
                return StringUtils.getString(R.string.ui_no_reminder);
            }
            return sb.toString();
        } else {
            return StringUtils.getString(R.string.ui_no_reminder);
        }
    }

    /**
     * 展示添加提醒弹框 (不需网络)
     */
    private void showAddDialog() {
        // The factory returns a generic dialog, which is cast to the object API so that the
        // listener can receive the picked bean.
        dialog = (IDialogObjectApi) DialogFactory.obtainDialog(getLifecycleActivity(), DialogType.LIT_PG_SINGLE_PICKER_NUM);
        dialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>(){

            @Override
            public void onConfirmClick(IDialogBaseBean<String> iDialogBaseBean) {
                try {
                    // The picked key must be numeric. A parse failure is caught below, and nothing
                    // is added.
                    final int result = Integer.parseInt(iDialogBaseBean.getKey());
                    // The duplicate check runs before dismiss, so the picker stays open and the
                    // user can pick another day.
                    if (listExist(remindNoticeAdapter.getData(), result)) {
                        ToastUtils.show(getString(R.string.ui_the_same_reminder_date_already));
                        return;
                    }

                    dialog.onDismiss();
                    // The new entry starts unselected, because its boolean field defaults to
                    // false, and it returns a null id. Only the offset and the selected flag are
                    // written to a Parcel.
                    RemindData remindData = new RemindData() {
                        private boolean select;
                        @Override
                        public boolean isSelected() {
                            return select;
                        }
                        @Override
                        public void setSelected(boolean select) {
                            this.select = select;
                        }

                        @Override
                        public String getAdvanceMinuteStr() {
                            return getString(R.string.importantDay_addCountdown_XDaysInAdvance,result);
                        }

                        @Override
                        public int getAdvanceMinute() {
                            return result;
                        }

                        @Override
                        public void writeToParcel(Parcel parcel, int i) {
                            parcel.writeInt(getAdvanceMinute());
                            parcel.writeByte((byte) (isSelected() ? 1 : 0));
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public String getId() {
                            return null;
                        }

                        @Override
                        public int getItemType() {
                            return 0;
                        }
                    };
                    // The entry is appended first and the whole list is sorted afterwards, which
                    // keeps offsets in ascending order wherever the new one falls.
                    remindNoticeAdapter.addData(remindData); //原始数据添加一条
                    // The comparator returns the sign of the difference between the two offsets,
                    // so an offset of 3 sorts before 10.
                    Collections.sort(remindNoticeAdapter.getData(), new Comparator<RemindData>() {
                        @Override
                        public int compare(RemindData o1, RemindData o2) {
                            if(o1.getAdvanceMinute() - o2.getAdvanceMinute() > 0){
                                return 1;
                            }else if(o1.getAdvanceMinute() - o2.getAdvanceMinute() < 0){
                                return -1;
                            }else{
                                return 0;
                            }
                        }
                    });
                    // A full refresh is needed because the sort can move every row. The summary
                    // stays the same because the new item is unselected.
                    remindNoticeAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancelClick() {

            }
        });
        List<String> dayList = new ArrayList<>(); // 初始化提醒日期数据源
        // Builds 1 to 30, then multiples of 5 from 35 to 300. That is 30 + 54 = 84 choices.
        for (int i = 1; i<=300; i++){ //默认显示前30天，然后是5的倍数
            if(i <=30){
                dayList.add(String.valueOf(i));
            }else{
                if(i%5 == 0){
                    dayList.add(String.valueOf(i));
                }
            }
        }

        // The day choices are passed to the picker together with the advance and day texts.
        INumListBean numListBean = new INumListBean(1.0f, dayList, getString(R.string.ui_advance),getString(R.string.ui_day2));

        dialog.onShow(numListBean);
        // The title is set after onShow, on the dialog that is already showing.
        dialog.setTitle(getString(R.string.ui_select_reminder_date));
    }


    /**
     * 展示时间选择器 来添加提醒分钟数
     */
    private void showTimePickerDialog() {
        // Kept final so that the confirm callback can dismiss this same picker after a successful
        // add.
        final IDialogDataApi mDialog = DialogFactory.obtainDialog(getLifecycleActivity(), DialogType.FILTER_TIME_REMIND);
        mDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> mList) {
                // A null or empty result does nothing and leaves the picker open.
                if (mList == null){
                    return;
                }
                try {
                    if(!mList.isEmpty()){
                        // Only the name of the first parsed entry is read, as a count of minutes.
                        final int advanceMinute = Integer.parseInt(mList.get(0).getName());
                        if (listExist(remindNoticeAdapter.getData(), advanceMinute)) {
                            ToastUtils.show(getString(R.string.ui_the_same_reminder_date_already));
                            return;
                        }
                        // Zero is refused here, so this picker never adds an on-time entry,
                        // although the summary can show one for items passed in.
                        if(advanceMinute == 0){
                            ToastUtils.show(getString(R.string.ui_the_selected_time_cannot_be));
                            return;
                        }

                        RemindData remindData = new RemindData() {
                            private boolean select;
                            @Override
                            public boolean isSelected() {
                                return select;
                            }
                            @Override
                            public void setSelected(boolean select) {
                                this.select = select;
                            }

                            // Builds the label from the minutes. Under 60, it shows minutes. A
                            // whole number of hours is shown as hours. Anything else is shown as a
                            // float of hours: 90 gives 1 + 30/60 = 1.5, and 125 gives 2 + 5/60 ≈
                            // 2.0833333.
                            @Override
                            public String getAdvanceMinuteStr() {
                                int fen = advanceMinute;
                                if(fen == 0){
                                    return getString(R.string.ui_prompt_on_time);
                                }
                                int hours = fen / 60;
                                if(hours == 0){
                                    return getString(R.string.ui_advance) + advanceMinute +  getString(R.string.ui_minute2);
                                }else{
                                    int restMinutes = fen % 60;
                                    if(restMinutes==0){
                                        return getString(R.string.ui_advance) + hours +  getString(R.string.ui_hour2);
                                    }else{
                                        return getString(R.string.ui_advance) + (hours+restMinutes*1.0f/60) +  getString(R.string.ui_hour2);
                                    }

                                }
                            }

                            @Override
                            public int getAdvanceMinute() {
                                return advanceMinute;
                            }

                            @Override
                            public void writeToParcel(Parcel parcel, int i) {
                                parcel.writeInt(getAdvanceMinute());
                                parcel.writeByte((byte) (isSelected() ? 1 : 0));
                            }

                            @Override
                            public int describeContents() {
                                return 0;
                            }

                            @Override
                            public String getId() {
                                return null;
                            }

                            @Override
                            public int getItemType() {
                                return 0;
                            }
                        };

                        // Added and sorted the same way as in the day picker, so the list stays in
                        // ascending order of minutes.
                        remindNoticeAdapter.addData(remindData);
                        Collections.sort(remindNoticeAdapter.getData(), new Comparator<RemindData>() {
                            @Override
                            public int compare(RemindData o1, RemindData o2) {
                                if(o1.getAdvanceMinute() - o2.getAdvanceMinute() > 0){
                                    return 1;
                                }else if(o1.getAdvanceMinute() - o2.getAdvanceMinute() < 0){
                                    return -1;
                                }else{
                                    return 0;
                                }
                            }
                        });

                        remindNoticeAdapter.notifyDataSetChanged();
                        // Dismissed only after a successful add; a duplicate or a zero entry
                        // leaves the picker open for another choice.
                        mDialog.onDismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onCancelClick() {

            }
        });
        // The picker's input data comes from AccessUtil for the same dialog type used to create
        // it.
        mDialog.onShow(AccessUtil.access(DialogType.FILTER_TIME_REMIND));
    }
}
