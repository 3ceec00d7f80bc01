/*
 * Shows a bottom sheet where the user picks reminder offsets from a list of RemindData. The list
 * is sorted by advance minutes, at most three items can be selected, and a summary text mirrors
 * the current choice. setUpView binds the views, setUpData reads the arguments bundle into the
 * shared RemindNoticeAdapter and display state, and setListenner wires the switches, item clicks,
 * confirm and add actions around that adapter. Two switches, system notice and phone notice,
 * decide whether the list and the add entry are visible; turning them on goes through
 * ScheduleNoticeFragmentListener callbacks, which can later confirm or revert the change. New
 * offsets come from a day picker or a minute picker, or are handed to the listener when
 * addNeedUploadNet is set.
 */
package com.calvovo.ui.dialogfragment.fragment.remind;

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
import com.calvovo.library.base.BaseBottomSheetFragment;
import com.calvovo.library.widght.SwitchButton;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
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

import org.joda.time.DateTime;

public class ScheduleNoticeFragment extends BaseBottomSheetFragment {

    /**
     * Compared only against noticeDayOrMinute; any other value, MINUTE_TYPE included, selects
     * minute-based formatting and the time picker instead of the day picker.
     */
    public static final int DAY_TYPE = 1;
    public static final int MINUTE_TYPE = 2;
    private RelativeLayout llTitle;
    private TextView closeIv;
    private TextView titleText;
    private TextView confirm;
    private RecyclerView rvRemind;
    private TextView tvManager;
    private SwitchButton qcNotice;
    private TextView tvRemindDate;
    private LinearLayout ll_noticelInear;
    private SwitchButton qc_phone_notice;

    /**
     * Owns the displayed list; its data is sorted in place and the selected flags on its items are
     * the only record of which offsets are chosen.
     */
    private RemindNoticeAdapter remindNoticeAdapter;
    /**
     * 是否多选
     */
    private boolean isMutiSelect = true;


    /**
     * 是否开启了手机提醒
     */
    private boolean isPhoneNotice = false;
    /**
     * Set through setOnRemindFragmentClickListener; every use checks for null, so without a
     * listener switch changes only refresh the summary and confirm just dismisses.
     */
    private ScheduleNoticeFragmentListener onRemindFragmentClickListener;
    /**
     * DAY_TYPE(1) 代表按照天显示，
     * 其他值按照分钟显示
     */
    private int noticeDayOrMinute = 1;
    /**
     * When true, the add entry passes the adapter to onAddClick instead of opening either picker.
     */
    private boolean addNeedUploadNet = false;

    /**
     * Linear scan that returns true on the first item whose offset equals advanceMinute and false
     * for an empty list; both pickers use it to reject duplicate offsets before adding.
     */
    public static boolean listExist(List<RemindData> list, int advanceMinute) {
        for (RemindData remindData : list) {
            if (remindData.getAdvanceMinute() == advanceMinute) {
                return true;
            }

        }
        return false;
    }

    /**
     * Holds the day picker built in showAddDialog so its confirm callback can dismiss it; replaced
     * each time that dialog is opened.
     */
    private IDialogObjectApi dialog;

    /**
     * The value "[]" marks the no-reminder state: setUpData then hides the list and turns both
     * switches off, and turning a switch back on preselects the zero-offset item.
     */
    private String aheadNoticeString;

    @Override
    protected int generateLayout() {
        return R.layout.fragment_schedule_remind_notice;
    }

    @Override
    protected void setUpView(View view) {
        llTitle = view.findViewById(R.id.ll_title);
        closeIv = view.findViewById(R.id.close_iv);
        titleText = view.findViewById(R.id.title_text);
        confirm = view.findViewById(R.id.confirm);
        rvRemind = view.findViewById(R.id.rv_remind);
        tvManager = view.findViewById(R.id.tv_manager);
        qcNotice = view.findViewById(R.id.qc_notice);
        tvRemindDate = view.findViewById(R.id.tv_remind_date);
        ll_noticelInear = view.findViewById(R.id.ll_noticelInear);
        qc_phone_notice = view.findViewById(R.id.qc_phone_notice);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The reminder list under "BASE_BEAN"; when it is null or empty it is not sorted and goes
        // to the adapter unchanged.
        ArrayList check_remind_date = bundle.getParcelableArrayList("BASE_BEAN");

        //排序
        if (check_remind_date != null && check_remind_date.size() > 0) {
            // Ascending by getAdvanceMinute, so offsets 60, 0, 1440 display as 0, 60, 1440;
            // explicit comparisons keep the order right without subtracting.
            Collections.sort(check_remind_date, new Comparator<RemindData>() {
                @Override
                public int compare(RemindData o1, RemindData o2) {
                    if (o1.getAdvanceMinute() < o2.getAdvanceMinute()) {
                        return -1;
                    } else if (o1.getAdvanceMinute() > o2.getAdvanceMinute()) {
                        return 1;
                    }
                    return 0;
                }
            });
        }

        rvRemind.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        remindNoticeAdapter = new RemindNoticeAdapter(check_remind_date);
        rvRemind.setAdapter(remindNoticeAdapter);
        if (bundle != null) {
            if (bundle.containsKey("MULTI_SELECT")) {
                // With MULTI_SELECT false the confirm button is hidden and a tap on an item
                // reports that single item at once.
                isMutiSelect = bundle.getBoolean("MULTI_SELECT");
                if (isMutiSelect) {
                    confirm.setVisibility(View.VISIBLE);
                } else {
                    confirm.setVisibility(View.GONE);
                }
            }
            if (bundle.containsKey("TITLE_TEXT")) {
                titleText.setText(bundle.getString("TITLE_TEXT"));
            }

            if (bundle.containsKey("BOTTOM_TEXT")) {
                tvManager.setText(bundle.getString("BOTTOM_TEXT"));
            }

            if (bundle.containsKey("NOTICE_DAY_RO_MINUTE")) {
                // Without this key noticeDayOrMinute keeps its default of DAY_TYPE, so the summary
                // uses day wording.
                noticeDayOrMinute = bundle.getInt("NOTICE_DAY_RO_MINUTE");
            }

            if (bundle.containsKey("phone_notice")) {
                // Sets both the field and the switch, because the confirm and item callbacks
                // report isPhoneNotice rather than reading the switch.
                isPhoneNotice = bundle.getBoolean("phone_notice");
                qc_phone_notice.setCheck(isPhoneNotice);
            }
            if (bundle.containsKey("BOTTOM_IMAGE_RES")) {
                int bottomImageRes = bundle.getInt("BOTTOM_IMAGE_RES");
                // Draws the resource to the left of the bottom text; the other three sides get no
                // drawable.
                tvManager.setCompoundDrawablesWithIntrinsicBounds(bottomImageRes, 0, 0, 0);
            }

            if (bundle.containsKey("BOOL_NOTICE")) {
                qcNotice.setCheck(bundle.getBoolean("BOOL_NOTICE"));
            }
            if (bundle.containsKey("AHEADER_NOTICE_SWITCH")) {
                aheadNoticeString = bundle.getString("AHEADER_NOTICE_SWITCH");
            }

            if (bundle.containsKey("addNeedUploadNet")) {
                addNeedUploadNet = bundle.getBoolean("addNeedUploadNet");
            }
        }

        // Checked after the bundle loop so the no-reminder state overrides any BOOL_NOTICE or
        // phone_notice values read above.
        if ((aheadNoticeString != null) && "[]".equals(aheadNoticeString)) {

            ll_noticelInear.setVisibility(View.GONE);
            tvManager.setVisibility(View.GONE);
            //没有提醒
            tvRemindDate.setText(getString(R.string.ui_no_reminder));
            qcNotice.setCheck(false);
            qc_phone_notice.setCheck(false);
        }
        else {
            // Otherwise visibility follows the switch states set from the bundle.
            showOrHideContentList();
        }


    }

    /**
     * The list and add entry show when either switch is on, and the summary is always rebuilt;
     * both summary builders themselves return the no-reminder text when both switches are off.
     */
    private void showOrHideContentList() {
        boolean check = qcNotice.isChecked() || qc_phone_notice.isChecked();
        ll_noticelInear.setVisibility(check ? View.VISIBLE : View.GONE);
        tvManager.setVisibility(check ? View.VISIBLE : View.GONE);
        if (noticeDayOrMinute == DAY_TYPE) {
            tvRemindDate.setText(getNoticeString(remindNoticeAdapter.getData()));
        } else {
            tvRemindDate.setText(getNoticeStringMinute(remindNoticeAdapter.getData()));
        }
    }



    /*针对自己添加一个提醒*/
    private void ifAheaderTimeisNoNoticeHandle() {
        //没有提醒
        if ((aheadNoticeString != null) && "[]".equals(aheadNoticeString)) {
            List<RemindData> selectItem = remindNoticeAdapter.getSelectItem();
            // A null selection is treated the same as an empty one.
            if (selectItem == null || selectItem.size() == 0) {


                List<RemindData> data = remindNoticeAdapter.getData();
                for (RemindData remindData : data) {
                    if (remindData.getAdvanceMinute() == 0) {
                        remindData.setSelected(true);
                        // Notifying before the break redraws the list once for the single item
                        // changed.
                        remindNoticeAdapter.notifyDataSetChanged();
                        break;
                    }
                }

                if (noticeDayOrMinute == DAY_TYPE) {
                    tvRemindDate.setText(getNoticeString(remindNoticeAdapter.getData()));
                } else {
                    tvRemindDate.setText(getNoticeStringMinute(remindNoticeAdapter.getData()));
                }
            }
        }
    }



    @Override
    protected void setListenner() {

        qcNotice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Turning the system switch on asks the listener first; a true answer refreshes
                // the summary and content, and a false answer starts a second request through
                // queryOpenSystemNoticeCheck.
                if (isChecked) {
                    if (onRemindFragmentClickListener != null) {
                        onRemindFragmentClickListener.onSystemCheckStatusChange(new BooleanCallback() {
                            @Override
                            public void onCall(boolean check) {
                                //用户已经同意了打开系统的提醒。
                                if (check) {
                                    if (noticeDayOrMinute == DAY_TYPE) {
                                        tvRemindDate.setText(getNoticeString(remindNoticeAdapter.getData()));
                                    }
                                    else {
                                        tvRemindDate.setText(getNoticeStringMinute(remindNoticeAdapter.getData()));
                                    }
                                    showOrHideContentList();

                                } else {
                                    //请求设置提醒
                                    onRemindFragmentClickListener.queryOpenSystemNoticeCheck(new BooleanCallback() {
                                        @Override
                                        public void onCall(boolean r) {
                                            //拿到权限了。提醒选中
                                            if (r) {
                                                if (noticeDayOrMinute == DAY_TYPE) {
                                                    tvRemindDate.setText(getNoticeString(remindNoticeAdapter.getData()));
                                                } else {
                                                    tvRemindDate.setText(getNoticeStringMinute(remindNoticeAdapter.getData()));
                                                }
                                            }

                                            else {
                                                // Permission was refused, so the switch is turned
                                                // back off and showOrHideContentList below hides the
                                                // list again unless the phone switch is on.
                                                qcNotice.setCheck(false);
                                            }

                                            showOrHideContentList();
                                        }
                                    });
                                }
                            }
                        });
                    }
                    // Runs as soon as onSystemCheckStatusChange returns, without waiting for its
                    // callback, so the zero-offset preselection happens whatever the listener
                    // answers.
                    ifAheaderTimeisNoNoticeHandle();
                } else {
                    // Turning the switch off leaves the selection untouched; the summary falls
                    // back to the no-reminder text only if the phone switch is also off.
                    if (noticeDayOrMinute == DAY_TYPE) {
                        tvRemindDate.setText(getNoticeString(remindNoticeAdapter.getData()));
                    } else {
                        tvRemindDate.setText(getNoticeStringMinute(remindNoticeAdapter.getData()));
                    }
                    showOrHideContentList();
                }

            }
        });
        qc_phone_notice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Kept in the field because the confirm paths report isPhoneNotice rather than
                // reading the switch.
                isPhoneNotice = isChecked;
                if (onRemindFragmentClickListener != null) {
                    // The listener decides when, if ever, to run the Runnable; when it runs, it
                    // forces both the flag and the switch on and refreshes the content.
                    onRemindFragmentClickListener.onPhoneNoticeChange(isPhoneNotice, new Runnable() {
                        @Override
                        public void run() {
                            isPhoneNotice = true;
                            qc_phone_notice.setCheck(true);

                            showOrHideContentList();
                        }
                    });
                }
                // Refreshes right away so the list visibility follows the new switch state before
                // the listener answers.
                showOrHideContentList();
                if (isChecked) {
                    ifAheaderTimeisNoNoticeHandle();
                }
            }
        });
        remindNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection flags live on the adapter items themselves, so toggling them here
                // changes what getSelectItem returns.
                RemindData checkRemindData = remindNoticeAdapter.getData().get(position);
                // In single-select mode the tapped item is reported alone and selection flags stay
                // untouched; if no listener is set, the code falls through to the normal
                // multi-select toggling.
                if (!isMutiSelect) {
                    List<RemindData> list = new ArrayList<>();
                    list.add(checkRemindData);
                    if (onRemindFragmentClickListener != null) {
                        onRemindFragmentClickListener.onConfirmClick(remindNoticeAdapter.getData(), list, qcNotice.isChecked(), false, isPhoneNotice);
                        return;
                    }
                }

                List<RemindData> selectItem = remindNoticeAdapter.getSelectItem();
                // Blocks deselecting the only selected item, so at least one offset always stays
                // selected once one has been chosen.
                if (selectItem.size() == 1 && checkRemindData.isSelected()) {
                    ToastUtils.show(getString(R.string.ui_select_at_least_one_1));
                } else {
                    if (checkRemindData.isSelected()) {
                        checkRemindData.setSelected(false);
                        remindNoticeAdapter.notifyDataSetChanged();
                        if (noticeDayOrMinute == DAY_TYPE) {
                            tvRemindDate.setText(getNoticeString(remindNoticeAdapter.getData()));
                        } else {
                            tvRemindDate.setText(getNoticeStringMinute(remindNoticeAdapter.getData()));
                        }
                    } else {
                        // Caps the selection at three; with offsets 0, 60 and 1440 already
                        // selected, tapping a fourth only shows the toast.
                        if (selectItem.size() >= 3) {
                            ToastUtils.show(getString(R.string.ui_select_up_to_));
                        } else {
                            checkRemindData.setSelected(true);
                            remindNoticeAdapter.notifyDataSetChanged();
                            if (noticeDayOrMinute == DAY_TYPE) {
                                tvRemindDate.setText(getNoticeString(remindNoticeAdapter.getData()));
                            } else {
                                tvRemindDate.setText(getNoticeStringMinute(remindNoticeAdapter.getData()));
                            }
                        }
                    }
                }

            }
        });

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without reporting to the listener.
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                List<RemindData> dataList = remindNoticeAdapter.getSelectItem();
                // An empty selection is rejected only while a switch is on; with both switches
                // off, an empty selection is passed to the listener.
                if (dataList.size() == 0 && (qcNotice.isChecked() || qc_phone_notice.isChecked())) {
                    ToastUtils.show(getString(R.string.ui_select_at_least_one_1));
                    return;
                }
                if (onRemindFragmentClickListener != null) {
                    // isEdit is always passed as false from this fragment.
                    onRemindFragmentClickListener.onConfirmClick(remindNoticeAdapter.getData(), remindNoticeAdapter.getSelectItem(), qcNotice.isChecked(), false, isPhoneNotice);
                }

                dismiss();
            }
        });

        tvManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When set, adding new offsets is left entirely to the listener, which receives
                // the adapter so it can change the list itself.
                if (addNeedUploadNet) {
                    if (onRemindFragmentClickListener != null) {
                        onRemindFragmentClickListener.onAddClick(remindNoticeAdapter);
                    }

                    return;
                }

                if (noticeDayOrMinute == DAY_TYPE) {
                    showAddDialog();
                } else {
                    showTimePickerDialog();
                }
            }
        });
    }

    /**
     * Replaces the adapter data with the given items and keeps the current selection by matching
     * offsets; for example, if 0 and 60 are selected and the new data holds 0, 30 and 60, then 0
     * and 60 come back selected. Items that do not match keep their own flags, every element must
     * be a RemindData, and the given order is kept without sorting.
     */
    public void setAheaderTypeData(List<? extends Parcelable> data) {

        List<RemindData> selectItem = remindNoticeAdapter.getSelectItem();

        List<RemindData> newList = new ArrayList<>();

        for (Parcelable parcelable : data) {

            RemindData remindData = (RemindData) parcelable;

            // The selection is read before setNewData replaces the list, because the replacement
            // would otherwise drop it.
            if (selectItem != null && selectItem.size() > 0) {
                for (RemindData remin : selectItem) {
                    if (remindData.getAdvanceMinute() == remin.getAdvanceMinute()) {
                        remindData.setSelected(true);
                        break;
                    }
                }
            }

            newList.add(remindData);
        }


        if (remindNoticeAdapter != null) {
            remindNoticeAdapter.setNewData(newList);
        }


    }

    /**
     * Callbacks the host supplies to confirm the selection, add items and approve switch changes;
     * the fragment calls only the methods declared here.
     */
    public interface ScheduleNoticeFragmentListener {

        /**
         * @param data       全部的提醒数据
         * @param selectData 用户选择的提醒数据
         */
        void onConfirmClick(List<RemindData> data, List<RemindData> selectData, boolean isSystemNoticeChecked, boolean isEdit, boolean isPhoneNotice);

        /**
         * Receives the live adapter, so the host can add items and refresh the list directly.
         */
        void onAddClick(RemindNoticeAdapter remindNoticeAdapter);

        /**
         * The host answers through the callback: true keeps the system switch on, and false makes
         * the fragment request the permission through queryOpenSystemNoticeCheck.
         */
        void onSystemCheckStatusChange(BooleanCallback booleanCallback);

        /**
         * A false answer makes the fragment turn the system switch back off.
         */
        void queryOpenSystemNoticeCheck(BooleanCallback booleanCallback);

        /**
         * Called on every phone switch change with the new state; running the Runnable forces the
         * switch back on.
         */
        void onPhoneNoticeChange(boolean isPhoneNotice, Runnable runnable);
    }

    /**
     * One-shot boolean answer used for the asynchronous permission flow.
     */
    public interface BooleanCallback {
        void onCall(boolean r);
    }

    public void setOnRemindFragmentClickListener(ScheduleNoticeFragmentListener onRemindFragmentClickListener) {
        this.onRemindFragmentClickListener = onRemindFragmentClickListener;
    }

    /**
     * Joins the selected items in list order, using same-day text for offset 0 and advance text
     * plus the number plus the day unit otherwise. Returns the no-reminder text when both switches
     * are off or nothing is selected.
     */
    public String getNoticeString(List<RemindData> list) {
        String targetString = getString(R.string.ui_tian);

        if (qcNotice.isChecked() || qc_phone_notice.isChecked()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (RemindData remindData : list) {
                if (remindData.isSelected()) {
                    if (remindData.getAdvanceMinute() == 0) {
                        stringBuilder.append(getString(R.string.ui_same_day)).append(" | ");
                    } else {
                        stringBuilder.append(getString(R.string.ui_advance)).append(remindData.getAdvanceMinute()).append(targetString).append("| ");
                    }
                }
            }
            // Every entry ends in "| " or " | ", so dropping the last character and then a
            // trailing "|" leaves a clean join; offsets 0 and 3 give "same-day | advance3day".
            if (stringBuilder.toString().length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.toString().length() - 1);
            }
            if (stringBuilder.toString().length() > 0 && stringBuilder.toString().endsWith("|")) {
                stringBuilder.deleteCharAt(stringBuilder.toString().length() - 1);
            }
            if (TextUtils.isEmpty(stringBuilder.toString())) {
                return getString(R.string.ui_no_reminder);
            }
            return stringBuilder.toString();
        }
        return getString(R.string.ui_no_reminder);
    }


    /**
     * Like getNoticeString, but picks a unit from the minute offset: 1440 or more becomes whole
     * days, more than 60 becomes whole hours, and anything else stays in minutes. For example,
     * 1500 gives 1 day, 90 gives 1 hour and 60 gives 60 minutes, because the hour test is strictly
     * greater than 60.
     */
    public String getNoticeStringMinute(List<RemindData> list) {
        String targetString = getString(R.string.ui_fen_zhong);
        if (qc_phone_notice.isChecked() || qcNotice.isChecked()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (RemindData remindData : list) {
                if (remindData.isSelected()) {
                    if (remindData.getAdvanceMinute() == 0) {
                        stringBuilder
                                .append(getString(R.string.ui_on_time)).append(" | ");
                    } else {
                        stringBuilder.append(getString(R.string.ui_advance));
                        //如果大于等于一天
                        if (remindData.getAdvanceMinute() >= 24 * 60) {
                            String s = getString(R.string.ui_day2);
                            // Integer division drops the remainder, so 2000 minutes shows as 1
                            // day.
                            stringBuilder.append(remindData.getAdvanceMinute() / 24 / 60).append(s).append("| ");
                        } else if (remindData.getAdvanceMinute() > 60) {
                            String s = getString(R.string.ui_hour2);
                            stringBuilder.append(remindData.getAdvanceMinute() / 60).append(s).append("| ");
                        } else {
                            String s = getString(R.string.ui_minute2);
                            stringBuilder.append(remindData.getAdvanceMinute()).append(s).append("| ");
                        }

                    }
                }
            }
            // Same two-step trim as getNoticeString, dropping the trailing space and then the
            // trailing "|".
            if (stringBuilder.toString().length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.toString().length() - 1);
            }
            if (stringBuilder.toString().length() > 0 && stringBuilder.toString().endsWith("|")) {
                stringBuilder.deleteCharAt(stringBuilder.toString().length() - 1);
            }
            if (TextUtils.isEmpty(stringBuilder.toString())) {
                return getString(R.string.ui_no_reminder);
            }
            return stringBuilder.toString();
        }
        return getString(R.string.ui_no_reminder);

    }


    /**
     * Day picker: the confirmed number becomes the offset as a day count. A duplicate shows a
     * toast and keeps the dialog open; otherwise the dialog closes, an unselected item is
     * appended, and the list is sorted again.
     */
    private void showAddDialog() {
        dialog = (IDialogObjectApi) DialogFactory.obtainDialog(getLifecycleActivity(), DialogType.LIT_PG_MENSES_FILTER_TIME_DATE_DAY);
        dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onCancelClick() {

            }


            @Override
            public void onConfirmClick(List<ParseData> dataList) {

                // A null or empty result is ignored and the dialog stays open.
                if (dataList != null && dataList.size() > 0) {

                    ParseData parseData = dataList.get(0);

                    final int result = parseData.getNum();

                    if (listExist(remindNoticeAdapter.getData(), result)) {
                        ToastUtils.show(getString(R.string.ui_the_same_reminder_date_already));
                        return;
                    }
                    // Dismissed only after the duplicate check passes, so the user can pick
                    // another value without reopening.
                    dialog.onDismiss();
                    // Local RemindData with a null id; the selection is held in the select field,
                    // and the parcel holds only the offset and the selected flag.
                    RemindData remindData = new RemindData() {
                        @Override
                        public boolean isSelected() {
                            return select;
                        }

                        @Override
                        public void setSelected(boolean selected) {
                            select = selected;
                        }

                        private boolean select;

                        @Override
                        public String getId() {
                            return null;
                        }

                        @Override
                        public String getAdvanceMinuteStr() {
                            // Text is built from the stored day count with the advance and day
                            // strings around it.
                            return ScheduleNoticeFragment.this.getString(R.string.ui_advance) + result + ScheduleNoticeFragment.this.getString(R.string.ui_day2);
                        }

                        @Override
                        public int getAdvanceMinute() {
                            return result;
                        }

                        @Override
                        public int getItemType() {
                            return 0;
                        }

                        //必须重写2中方法
                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) { //必须按成员变量声明的顺序封装数据，不然会出现获取数据出错
                            dest.writeInt(this.getAdvanceMinute());
                            dest.writeByte((byte) (this.isSelected() ? 1 : 0));
                        }
                    };

                    // addData appends at the end, so the sort below is needed to keep the
                    // ascending order that setUpData set up.
                    remindNoticeAdapter.addData(remindData);

                    // Sorts the adapter's own list in place, so the notify afterwards redraws the
                    // new order.
                    Collections.sort(remindNoticeAdapter.getData(), new Comparator<RemindData>() {
                        @Override
                        public int compare(RemindData o1, RemindData o2) {

                            if ((o1.getAdvanceMinute() - o2.getAdvanceMinute()) > 0) {
                                return 1;
                            } else if (o1.getAdvanceMinute() - o2.getAdvanceMinute() < 0) {
                                return -1;
                            }


                            return 0;
                        }
                    });


                    remindNoticeAdapter.notifyDataSetChanged();
                }


            }
        });
        // Picker bounds and initial value go into IDateTimeBean; the initial value is day 3 of the
        // current month.
        DateTime minDate = new DateTime(1900, 1, 1, 9, 9);

        DateTime maxDate = new DateTime(2070, 1, 30, 23, 50);

        DateTime dateTime = DateTime.now().withDate(DateTime.now().getYear(), DateTime.now().getMonthOfYear(), 3);


        IDateTimeBean bean = new IDateTimeBean(dateTime, minDate, maxDate);
        // Labels shown before and after the picked number.
        bean.setStart(getString(R.string.ui_advance));

        bean.setEnd(getString(R.string.ui_day2));
        dialog.onShow(bean);
        // Title is applied after onShow.
        dialog.setTitle(getString(R.string.ui_select_reminder_date));
    }


    /**
     * Minute picker: the chosen item's name is parsed as an integer minute offset. Duplicates are
     * rejected before zero, and the dialog is dismissed only after a successful add.
     */
    private void showTimePickerDialog() {

        IDialogDataApi obtainDialog = DialogFactory.obtainDialog(getLifecycleActivity(), DialogType.FILTER_TIME_REMIND);
        obtainDialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onCancel() {


            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onConfirmClick(List<ParseData> data) {

                // A null result returns without dismissing the dialog.
                if (data == null) {
                    return;
                }
                try {
                    if (!data.isEmpty()) {
                        ParseData parseData = data.get(0);

                        // A name that is not an integer throws NumberFormatException, which the
                        // catch below logs, leaving the list unchanged and the dialog open.
                        final int advanceMinute = Integer.parseInt(parseData.getName());


                        if (listExist(remindNoticeAdapter.getData(), advanceMinute)) {
                            ToastUtils.show(getString(R.string.ui_the_same_reminder_date_already));
                            return;
                        }

                        // A zero offset is refused here, while the day picker accepts 0.
                        if (advanceMinute == 0) {
                            ToastUtils.show(getString(R.string.ui_the_selected_time_cannot_be));
                            return;
                        }


                        // Same item shape as in showAddDialog; only the text getter differs.
                        RemindData remindData = new RemindData() {
                            @Override
                            public boolean isSelected() {
                                return select;
                            }

                            @Override
                            public void setSelected(boolean selected) {
                                select = selected;
                            }

                            private boolean select;

                            @Override
                            public String getId() {
                                return null;
                            }

                            @Override
                            public String getAdvanceMinuteStr() {
                                // Uses the same unit thresholds as getNoticeStringMinute but with
                                // no advance prefix, and keeps the trailing "| ".
                                if (advanceMinute == 0) {
                                    return getString(R.string.ui_prompt_on_time);
                                }
                                StringBuilder stringBuilder = new StringBuilder();

                                if (advanceMinute >= 24 * 60) {
                                    String s = getString(R.string.ui_day2);
                                    stringBuilder.append(advanceMinute / 24 / 60).append(s).append("| ");
                                } else if (advanceMinute > 60) {
                                    String s = getString(R.string.ui_hour2);
                                    stringBuilder.append(advanceMinute / 60).append(s).append("| ");
                                } else {
                                    String s = getString(R.string.ui_minute2);
                                    stringBuilder.append(advanceMinute).append(s).append("| ");
                                }

                                return stringBuilder.toString();

                            }

                            @Override
                            public int getAdvanceMinute() {
                                return advanceMinute;
                            }

                            @Override
                            public int getItemType() {
                                return 0;
                            }

                            @Override
                            public void writeToParcel(Parcel dest, int flags) { //必须按成员变量声明的顺序封装数据，不然会出现获取数据出错
                                dest.writeInt(this.getAdvanceMinute());
                                dest.writeByte((byte) (this.isSelected() ? 1 : 0));
                            }

                            @Override
                            public int describeContents() {
                                return 0;
                            }
                        };

                        // Appended and then sorted ascending, as in showAddDialog.
                        remindNoticeAdapter.addData(remindData);
                        Collections.sort(remindNoticeAdapter.getData(), new Comparator<RemindData>() {
                            @Override
                            public int compare(RemindData o1, RemindData o2) {

                                if ((o1.getAdvanceMinute() - o2.getAdvanceMinute()) > 0) {
                                    return 1;
                                } else if (o1.getAdvanceMinute() - o2.getAdvanceMinute() < 0) {
                                    return -1;
                                }


                                return 0;
                            }
                        });


                        remindNoticeAdapter.notifyDataSetChanged();

                        // Dismissed after the list is updated, so an exception above leaves the
                        // dialog open.
                        obtainDialog.onDismiss();

                    }
                } catch (Exception e) {
                    // Any exception in this callback, parsing included, is only printed.
                    e.printStackTrace();

                }

            }
        });
        // The picker is shown with the preset that AccessUtil returns for this dialog type.
        obtainDialog.onShow(AccessUtil.access(DialogType.FILTER_TIME_REMIND));
    }
}
