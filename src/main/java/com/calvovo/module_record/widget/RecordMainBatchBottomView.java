/*
 * Shows the bottom action bar of batch editing on the record list and turns taps into calls on
 * OnBatchEditListener. The six actions are time, classify, importance, finish, delete and copy.
 * They start disabled and are switched with setAllClickable or, for time alone, setTimeClickable.
 * Time and importance open dialogs whose result is converted first: a RecordTimeSelectBean for
 * time, or a level from 3 to 0 for importance. Classify opens a ClassifyManagerFragment fed from
 * the stored classify JSON. Finish, delete and copy are forwarded straight to the listener, which
 * is optional in every path.
 */
package com.calvovo.module_record.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.calvovo.lib_qccommon.config.Constant;
import com.calvovo.lib_qccommon.model.ClassifyList;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.utils.ARouterUtils;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.lib_qccommon.utils.DialogDelegateSelectUtils;
import com.calvovo.lib_qccommon.utils.StringUtils;
import com.calvovo.lib_skinsupport.widget.SkinCompatLinearLayout;
import com.calvovo.library.base.BaseActivity;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.module_record.bean.RecordTimeSelectBean;
import com.calvovo.module_schedule.R;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDataApi;
import com.calvovo.ui.dialog.base.dialog.DefaultAllTypeDialog;
import com.calvovo.ui.dialog.listener.IDataSelectListener;
import com.calvovo.ui.dialog.util.TimeSelectUtils;
import com.calvovo.ui.dialogfragment.bean.ClassesData;
import com.calvovo.ui.dialogfragment.fragment.classes.ClassifyManagerFragment;
import com.calvovo.ui.dialogfragment.fragment.classes.OnClassifyManagerClickListener;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.joda.time.DateTime;

/**
 * 记事列表 批量编辑 bottom view
 */
public class RecordMainBatchBottomView extends SkinCompatLinearLayout implements View.OnClickListener {

    private View timeLl;
    private ImageView timeIconIv;
    private TextView  timeNameTv;

    private View classifyLl;
    private ImageView classifyIconIv;
    private TextView  classifyNameTv;

    private View importanceLl;
    private ImageView importanceIconIv;
    private TextView  importanceNameTv;

    private View finishLl;
    private ImageView finishIconIv;
    private TextView  finishNameTv;

    private View deleteLl;
    private ImageView deleteIconIv;
    private TextView  deleteNameTv;

    private View copyLl;
    private ImageView copyIconIv;
    private TextView  copyNameTv;


    public RecordMainBatchBottomView(Context context) {
        this(context, null);
    }

    public RecordMainBatchBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout must be inflated before initView, because every findViewById there reads from
        // it; initListener then needs those views to be non-null.
        inflate(context, R.layout.view_record_main_batch_bottom, this);

        initView();
        initData();
        initListener();
    }


    private void initView() {
        timeLl = findViewById(R.id.record_main_bottom_time_ll);
        timeIconIv = (ImageView) findViewById(R.id.record_main_bottom_time_iv);
        timeNameTv = (TextView) findViewById(R.id.record_main_bottom_time_tv);

        classifyLl = findViewById(R.id.record_main_bottom_classify_ll);
        classifyIconIv = (ImageView) findViewById(R.id.record_main_bottom_classify_iv);
        classifyNameTv = (TextView) findViewById(R.id.record_main_bottom_classify_tv);

        importanceLl = findViewById(R.id.record_main_bottom_importance_ll);
        importanceIconIv = (ImageView) findViewById(R.id.record_main_bottom_importance_iv);
        importanceNameTv = (TextView) findViewById(R.id.record_main_bottom_importance_tv);

        finishLl = findViewById(R.id.record_main_bottom_finish_ll);
        finishIconIv = (ImageView) findViewById(R.id.record_main_bottom_finish_iv);
        finishNameTv = (TextView) findViewById(R.id.record_main_bottom_finish_tv);

        deleteLl = findViewById(R.id.record_main_bottom_delete_ll);
        deleteIconIv = (ImageView) findViewById(R.id.record_main_bottom_delete_iv);
        deleteNameTv = (TextView) findViewById(R.id.record_main_bottom_delete_tv);

        copyLl = findViewById(R.id.record_main_bottom_copy_ll);
        copyIconIv = (ImageView) findViewById(R.id.record_main_bottom_copy_iv);
        copyNameTv = (TextView) findViewById(R.id.record_main_bottom_copy_tv);
    }

    private void initData() {
        // Every action starts disabled, so the bar stays inert until the host enables it, for
        // example once some records are selected.
        setAllClickable(false);
    }

    private void initListener() {
        timeLl.setOnClickListener(this);
        classifyLl.setOnClickListener(this);
        importanceLl.setOnClickListener(this);
        finishLl.setOnClickListener(this);
        deleteLl.setOnClickListener(this);
        copyLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Taps are told apart by comparing the clicked view with each container, so only these six
        // views may be given this listener.
        if (timeLl == view) {
            showTimeDialog();
        } else if (classifyLl == view) {
            // Showing the fragment needs BaseActivity's support FragmentManager, so in any other
            // context a classify tap does nothing.
            if (getContext() instanceof BaseActivity) {
                ClassifyManagerFragment fragment = new ClassifyManagerFragment();
                Bundle bundle = new Bundle();
                Type builderSetType = new TypeToken<ArrayList<ClassifyList.ListBean>>() {
                }.getType();
                // The stored classify JSON is parsed with Gson into an ArrayList of
                // ClassifyList.ListBean and passed to the fragment under the key "BASE_BEAN".
                bundle.putParcelableArrayList("BASE_BEAN", (ArrayList<? extends Parcelable>) GsonUtils.getInstance().fromJson(UserInfoPref.getInstance().getMineClassifyData(), builderSetType));
                fragment.setArguments(bundle);
                fragment.show(((BaseActivity) getContext()).getSupportFragmentManager(),
                        "ClassModifyFragment");
                fragment.setOnClassFragmentClickListener(new OnClassifyManagerClickListener() {
                    @Override
                    public void onMoveToOtherClass(ClassesData moveOb, ClassesData toOb) {
                        if (onBatchEditListener != null) {
                            // The target class id arrives as a string and is turned into a long by
                            // StringUtils.parseLong before the listener is called.
                            onBatchEditListener.onBatchEditClassify(StringUtils.parseLong(toOb.getId()));
                        }
                    }

                    @Override
                    public void onAdd() {//弹出分类添加
                        Fragment classAddFragment = ARouterUtils.getFragment("/schedule/classify_add");
                        if (classAddFragment instanceof DialogFragment) {
                            DialogFragment dialogFragment = (DialogFragment) classAddFragment;
                            // The add dialog is shown under Constant.TAG_RECORD_BATCH_BOTTOMVIEW;
                            // classifyAddClose is used to reopen the classify manager after it.
                            dialogFragment.show(((BaseActivity) getContext()).getSupportFragmentManager(), Constant.TAG_RECORD_BATCH_BOTTOMVIEW);
                        }
                    }
                });
            }
        } else if (importanceLl == view) {
            showImportance();
        } else if (finishLl == view) {
            if (onBatchEditListener != null) {
                onBatchEditListener.onBatchEditFinish();
            }
        } else if (deleteLl == view) {
            if (onBatchEditListener != null) {
                onBatchEditListener.onBatchDelete();
            }
        } else if (copyLl == view) {
            if (onBatchEditListener != null) {
                onBatchEditListener.onBatchCopy();
            }
        }
    }

    /**
     * 设置全部条目 是否可点击
     *
     * @param click
     */
    public void setAllClickable(boolean click) {
        // Enabled controls whether the containers react to taps; selected is set on each icon and
        // label with the same value, so their looks follow the enabled state.
        timeLl.setEnabled(click);
        classifyLl.setEnabled(click);
        importanceLl.setEnabled(click);
        finishLl.setEnabled(click);
        deleteLl.setEnabled(click);
        copyLl.setEnabled(click);

        timeIconIv.setSelected(click);
        timeNameTv.setSelected(click);
        classifyIconIv.setSelected(click);
        classifyNameTv.setSelected(click);
        importanceIconIv.setSelected(click);
        importanceNameTv.setSelected(click);
        finishIconIv.setSelected(click);
        finishNameTv.setSelected(click);
        deleteIconIv.setSelected(click);
        deleteNameTv.setSelected(click);
        copyIconIv.setSelected(click);
        copyNameTv.setSelected(click);
    }

    /**
     * 设置重新时间是否可点击
     *
     * @param click
     */
    public void setTimeClickable(boolean click) {
        // Changes only the time action and leaves the other five as they are.
        timeLl.setEnabled(click);
        timeIconIv.setSelected(click);
        timeNameTv.setSelected(click);
    }

    public interface OnBatchEditListener {
        void onBatchEditTime(RecordTimeSelectBean timeSelectBean);          //时间

        void onBatchEditClassify(long classifyId);                       //分类

        void onBatchEditImportance(long importance);                     //重要性

        void onBatchEditFinish();                                        //完成

        void onBatchDelete();                                            //删除

        void onBatchCopy();                                              //拷贝
    }

    /**
     * Stays null until setOnBatchEditListener is called; every callback site checks for null
     * first.
     */
    public OnBatchEditListener onBatchEditListener;

    public void setOnBatchEditListener(OnBatchEditListener listener) {
        this.onBatchEditListener = listener;
    }

    /**
     * These values are written as the interval type of the RecordTimeSelectBean made in the
     * "datetime" path.
     */
    public static final int ALLDAY   = 0;
    public static final int TIME     = 1;
    public static final int DURATION = 2;


    private void showTimeDialog() {
        final RecordModifyTimeDialog dialog = new RecordModifyTimeDialog(getContext());
        dialog.show();
        dialog.setOnModifyTimeSelectListener(new RecordModifyTimeDialog.OnModifyTimeSelectListener() {

            @Override
            public void onSelect(String name, DateTime time) {
                RecordTimeSelectBean timeSelectBean = new RecordTimeSelectBean();
                // For these four names the name itself becomes the time type and the picked
                // DateTime is stored through transformDate2YYYYMMddHHmm; no interval type or
                // duration is set.
                if ("today".equalsIgnoreCase(name)
                        || "tomorrow".equalsIgnoreCase(name)
                        || "monday".equalsIgnoreCase(name)
                        || "date".equalsIgnoreCase(name)) {
                    if (onBatchEditListener != null) {
                        timeSelectBean.setTimeType(name);
                        timeSelectBean.setTodoTime(DateUtils.transformDate2YYYYMMddHHmm(time));
                        onBatchEditListener.onBatchEditTime(timeSelectBean);
                    }
                    dialog.dismiss();
                } else if ("datetime".equalsIgnoreCase(name)) {
                    //弹出其他 对话框
                    final IDialogDataApi dateDialog = DialogFactory.obtainDialog(getContext(), DialogType.TEXT_ADD_TIME_SLOT);
                    dateDialog.onSetListener(new IDataSelectListener() {
                        @Override
                        public void onSelect(String text) {
                            // This bean shadows the outer one, and everything in this callback is
                            // built on it.
                            RecordTimeSelectBean timeSelectBean = new RecordTimeSelectBean();
                            timeSelectBean.setTimeType("datetime");
                            String y = TimeSelectUtils.getYear(text);
                            String m = TimeSelectUtils.getMonth(text);
                            String d = TimeSelectUtils.getDay(text);
                            int year = StringUtils.parseInt(y);
                            int month = StringUtils.parseInt(m);
                            int day = StringUtils.parseInt(d);
                            long length = TimeSelectUtils.getSectionTimeLength(text);
                            // If any of year, month or day parses to 0, the bean is still sent,
                            // carrying only the "datetime" type.
                            if (year != 0 && month != 0 && day != 0) {
                                if (TimeSelectUtils.isAllDayType(text)) {
                                    //当前为全天处理
                                    if (dateDialog instanceof DefaultAllTypeDialog) {
                                        final DefaultAllTypeDialog dalog = (DefaultAllTypeDialog) dateDialog;
                                        // When the dialog is a DefaultAllTypeDialog, its delegate
                                        // parses the text into a start value in times[0] and a
                                        // duration in times[1].
                                        long[] times = DialogDelegateSelectUtils.parse(text, dalog.getmDelegate());
                                        timeSelectBean.setTodoTime(times[0]);
                                        timeSelectBean.setDuration(times[1]);
                                    } else {
                                        // Packs the date into the same digit layout as the
                                        // yyyyMMddHHmm values: year first, then two digits each
                                        // for month and day, and four zeros for hour and minute.
                                        // Month 12 and day 31, for example, give digits 1231
                                        // followed by 0000.
                                        final long timeLong = year * 10000000000L + month * 100000000L + day * 1000000L;
                                        timeSelectBean.setTodoTime(timeLong);
                                        timeSelectBean.setDuration(0);
                                    }
                                    timeSelectBean.setIntervalType(RecordMainBatchBottomView.ALLDAY);
                                } else if (TimeSelectUtils.isSectionType(text)) {
                                    if (dateDialog instanceof DefaultAllTypeDialog) {
                                        final DefaultAllTypeDialog dalog = (DefaultAllTypeDialog) dateDialog;
                                        long[] times = DialogDelegateSelectUtils.parse(text, dalog.getmDelegate());
                                        timeSelectBean.setTodoTime(times[0]);
                                        timeSelectBean.setDuration(times[1]);
                                    } else {
                                        //当前为时间段
                                        //开始时间
                                        final String timeSection = TimeSelectUtils.getStartTimeBySectionType(text);
                                        if (timeSection != null) {
                                            //解析时间
                                            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                            try {
                                                Date date = sf.parse(timeSection);
                                                DateTime dateTime = new DateTime(date);
                                                timeSelectBean.setTodoTime(DateUtils.transformDate2YYYYMMddHHmm(dateTime));
                                                timeSelectBean.setDuration(length);
                                            } catch (Exception e) {
                                                e.printStackTrace();

                                            }
                                        }
                                    }
                                    timeSelectBean.setIntervalType(RecordMainBatchBottomView.DURATION);
                                } else {
                                    //当前为时间点
                                    String timePoint = TimeSelectUtils.getTimeByPointType(text);
                                    if (timePoint != null) {
                                        //解析时间
                                        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                        try {
                                            Date date = sf.parse(timePoint);
                                            DateTime dateTime = new DateTime(date);
                                            timeSelectBean.setTodoTime(DateUtils.transformDate2YYYYMMddHHmm(dateTime));
                                            // The TIME interval type is set only when the point
                                            // text parses; otherwise the bean goes out with only
                                            // its "datetime" type.
                                            timeSelectBean.setIntervalType(RecordMainBatchBottomView.TIME);
                                            timeSelectBean.setDuration(0);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            if (onBatchEditListener != null) {
                                onBatchEditListener.onBatchEditTime(timeSelectBean);
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    // The time-slot dialog gets its initial value here, with
                    // TimeSelectUtils.SPLIT_REPEAT as the separator between the two parts.
                    dateDialog.onShow("null" + TimeSelectUtils.SPLIT_REPEAT + "false");
                } else if ("clear".equalsIgnoreCase(name)) {
                    if (onBatchEditListener != null) {
                        // "clear" sends null instead of a bean, so the listener must handle a null
                        // time; any other name leaves the dialog open.
                        onBatchEditListener.onBatchEditTime(null);
                    }
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 弹出重要性
     */
    private void showImportance() {
        // A new dialog is made for each tap, so no level is marked in it when it opens.
        final ImportanceSelectDialog importanceSelectDialog = new ImportanceSelectDialog(getContext());
        importanceSelectDialog.setOnImportanceSelectListener(new ImportanceSelectDialog.OnImportanceSelectListener() {
            @Override
            public void onSelect(long importance) {
                if (onBatchEditListener != null) {
                    onBatchEditListener.onBatchEditImportance(importance);
                }
            }
        });
        importanceSelectDialog.show();
    }

    public void classifyAddClose() {
        // Replays the classify tap so the classify manager opens again, for example after the
        // add-classify dialog has closed.
        classifyLl.performClick();
    }
}
