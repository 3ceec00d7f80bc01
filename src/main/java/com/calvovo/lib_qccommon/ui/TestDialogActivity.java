/*
 * Builds a test screen in which each labelled TextView opens one kind of picker, menu or notice
 * dialog from DialogFactory, fills it with sample data and reports the user's choice in a toast. A
 * typical button obtains a dialog by DialogType, casts it to the API interface that type yields,
 * attaches a listener, passes a data bean to onShow and then sets a title. A second group of
 * buttons embeds pickers as child views of a DialogFactory placed in the layout. Each of these
 * stores the picker's API in a field, so the dialog99 button can later read the current selection.
 * The dialog9 city picker builds its two levels from a JSON asset loaded by readTextFromSDcard.
 */
package com.calvovo.lib_qccommon.ui;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvovo.lib_qccommon.R;
import com.calvovo.lib_qccommon.model.Birthday;
import com.calvovo.lib_qccommon.widget.dialog.BirthTimeDialog;
import com.calvovo.lib_qccommon.widget.dialog.BirthTimeView;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.utils.GsonUtils;
import com.calvovo.ui.calendarbar.utils.WeekUtils;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogDateApi;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.api.IDialogViewApi;
import com.calvovo.ui.dialog.api.IDialogViewArrayApi;
import com.calvovo.ui.dialog.api.LitPgNoticeApi;
import com.calvovo.ui.dialog.api.LitPgWithTextApi;
import com.calvovo.ui.dialog.bean.CityListBean;
import com.calvovo.ui.dialog.bean.ICalendarBean;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.bean.IDialogBaseBean;
import com.calvovo.ui.dialog.bean.IDialogDoubleBean;
import com.calvovo.ui.dialog.bean.IDialogMenuBean;
import com.calvovo.ui.dialog.bean.IDialogMenuItemBean;
import com.calvovo.ui.dialog.bean.IDialogSelectdBean;
import com.calvovo.ui.dialog.bean.IListBean;
import com.calvovo.ui.dialog.bean.IListSelectBean;
import com.calvovo.ui.dialog.bean.INumListBean;
import com.calvovo.ui.dialog.bean.IProgramInfoBean;
import com.calvovo.ui.dialog.filter.bean.ValueData;
import com.calvovo.ui.dialog.listener.ICancleListener;
import com.calvovo.ui.dialog.listener.IDefaultListener;
import com.calvovo.ui.dialog.listener.IDoubleDataListener;
import com.calvovo.ui.dialog.listener.OnOperationBtnClickListener;
import com.calvovo.ui.dialog.listener.OnOperationBtnClickListener2;
import com.calvovo.ui.dialog.littleprogram.birthday.LitPgSelectBirthdayTypePopupWindow;
import com.calvovo.ui.dialog.notice.listener.LitPgNoticeListener;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener2;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.ui.dialog.time.bean.ScrollValueData;
import com.calvovo.widget.timetable.utilits.LogUtils;
import com.calvovo.widget.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

/**
 * All buttons and their listeners are wired in setUpViews. setUpDatas and setListenner are empty
 * overrides, and context is an inherited field used for every dialog and view.
 */
public class TestDialogActivity extends BaseTitleActivity {

    /**
     * The view-API fields below hold the embedded pickers the dialog99 button reads. Each is set
     * only by its own button and cleared when another embedded picker replaces it.
     */
    RelativeLayout relativeLayout;
    /**
     * Kept as a field rather than a local because the item-click listener is created in the same
     * statement that constructs the window. A local variable would not yet be definitely assigned
     * inside that anonymous class, so the listener could not dismiss it.
     */
    LitPgSelectBirthdayTypePopupWindow popupWindow;
    /**
     * Set by the dialog52 button. dialog99 reads the first element of its getCurResult list and
     * casts it to ParseData to show hour and minute.
     */
    IDialogViewApi<IDateTimeBean, List<ScrollValueData>> apiSimple;
    /**
     * Set by the dialog21 button. dialog99 reads getNum from the first element of its current
     * result and appends the minute label.
     */
    IDialogViewArrayApi apiSimple2;
    /**
     * Set by the dialog53 button. Its current result is a single IDialogBaseBean whose key and
     * data dialog99 joins with a semicolon.
     */
    IDialogViewApi<INumListBean,IDialogBaseBean<String>> apiSingleNum;
    /**
     * Set by the dialog51 button. Its result is two levels deep: the outer key plus the inner
     * bean's key and data, so getData must not be null when dialog99 reads it.
     */
    IDialogViewApi<IListBean<IDialogDoubleBean>,IDialogBaseBean<IDialogBaseBean<String>>> viewApi;
    /**
     * Set only by the dialog54 button and read only by dialog100. clearViewApis does not reset it,
     * so it survives switching to another embedded picker.
     */
    BirthTimeView birthTimeView;

    /**
     * Supplies the layout that holds every button and the containers that setUpViews looks up: the
     * title bar, view_test and view_test2.
     */
    @Override
    protected int generateLayout() {
        return R.layout.activity_test_dialog;
    }

    @Override
    protected void setUpViews() {
        // The screen title comes from a string resource. Each button's own label is set from code
        // below.
        setTitle(getString(R.string.common_pop_up_test));
        // Only the dialog15 popup uses this as its anchor view.
        relativeLayout = findViewById(R.id.title_bar);
        //基础滚轮 年月日时
        TextView dialog1 = findViewById(R.id.dialog1);
        // Each label is set to the DialogType constant the button opens, so the screen shows which
        // type is under test.
        dialog1.setText("LIT_PG_FOCUS_FILTER_TIME_DATE_WEEK_WITH_DAY");
        dialog1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // obtainDialog returns a general type. The cast must match the API this DialogType
                // produces, or the click fails with a ClassCastException.
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FOCUS_FILTER_TIME_DATE_WEEK_WITH_DAY);
                dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>(){
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirmClick(List<ParseData> lits) {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                // Passes the current Calendar plus year bounds as the strings "1900" and "2070".
                // dialog34 builds the same bean for its manage variant.
                ICalendarBean dateTimeBean = new ICalendarBean(Calendar.getInstance(),"1900","2070");
                // The title is set after onShow here and in most handlers. dialog4, dialog11 and
                // dialog17 set it before showing.
                dialog.onShow(dateTimeBean);
                dialog.setTitle("FILTER_TIME_DATE_WEEK_WITH_DAY");
            }
        });

        //年月
        TextView dialog2 = findViewById(R.id.dialog2);
        dialog2.setText("LIT_PG_FOCUS_TIME_YEAR_MONTH");
        dialog2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FOCUS_TIME_YEAR_MONTH);
                // OnOperationBtnClickListener reports the confirmed choice as a List<ValueData>,
                // unlike the time listeners, which report ParseData.
                dialog.onSetListener(new OnOperationBtnClickListener(){


                    @Override
                    public void onConfirmClick(List<ValueData> valueDataList) {
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                DateTime minTime = new DateTime(1900,1,1,9,9);
                // The bean receives DateTime.now() as both its first and last argument, with the
                // 1900 value between them. dialog33 uses the same arguments.
                IDateTimeBean calendarBean = new IDateTimeBean(DateTime.now(),minTime,DateTime.now());
                dialog.onShow(calendarBean);
                dialog.setTitle("LIT_PG_FOCUS_TIME_YEAR_MONTH");
            }
        });

        //纪念日提提醒设置
        TextView dialog3 = findViewById(R.id.dialog3);
        dialog3.setText("LIT_PG_ANNIVERSARY_FILTER_REMIND");
        dialog3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_ANNIVERSARY_FILTER_REMIND);
                dialog.onSetListener(new OnOperationBtnClickListener(){

                    @Override
                    public void onConfirmClick(List<ValueData> valueDataList) {
                        // The list is checked for null before size is read, so a confirm with no
                        // data does not throw.
                        if (valueDataList != null){
                            int size = valueDataList.size();
                        }

                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
                // The options go to onShow as numeric strings. This code does not convert or label
                // them; each entry is passed unchanged.
                List<String> dataList = new ArrayList<>();
                dataList.add("0");
                dataList.add("172800");
                dataList.add("604800");
                dialog.onShow(dataList);
                dialog.setTitle("LIT_PG_ANNIVERSARY_FILTER_REMIND");
            }
        });

        //纪念日提醒时间
        TextView dialog4 = findViewById(R.id.dialog4);
        dialog4.setText("LIT_PG_ANNIVERSARY_FILTER_TIME_POINT_SINGLE");
        dialog4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_ANNIVERSARY_FILTER_TIME_POINT_SINGLE);
                // The title comes from a string resource and is set before the listener and before
                // onShow.
                dialog.setTitle(getString(R.string.common_please_select_reminder_time));
                dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>(){

                    @Override
                    public void onConfirmClick(List<ParseData> lits) {
                        // Relies on the dialog passing at least one entry, and only the first is
                        // read. dialog6 and dialog23 guard against null or empty lists instead.
                        ParseData parseData = lits.get(0);
                        String hour = String.valueOf(parseData.getHour());
                        String minute = String.valueOf(parseData.getMinute());
                        // String.valueOf on an int gives "9" for 9 (length 1) and "10" for 10
                        // (length 2). So these length checks separate one-digit from two-digit
                        // hour and minute values.
                        if (hour.length()>1){
                        }
                        if (minute.length()>1){
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                // Both bounds sit on fixed days with explicit hour and minute fields. This same
                // pair is reused by dialog11 and the embedded dialog52 picker.
                DateTime minTime = new DateTime(1900,1,1,9,9);
                DateTime maxTime = new DateTime(2070,1,1,23,50);
                IDateTimeBean dateTimeBean = new IDateTimeBean(DateTime.now(),minTime,maxTime);
                dialog.onShow(dateTimeBean);
            }
        });
        //通用弹框
        TextView dialog5 = findViewById(R.id.dialog5);
        dialog5.setText("LIT_PG_NOTICE");
        dialog5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LIT_PG_NOTICE yields a LitPgNoticeApi rather than IDialogObjectApi. That
                // interface provides the text and colour setters used below.
                LitPgNoticeApi dialog = (LitPgNoticeApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_NOTICE);
                // The left and right callbacks each toast and then dismiss the notice themselves.
                // onConfirmClick and onCancelClick leave the dialog as it is.
                dialog.onSetListener(new LitPgNoticeListener(){

                    @Override
                    public void onConfirmClick(Object data) {

                    }


                    @Override
                    public void onLeftClick() {
                        ToastUtils.show("left");
                        // dialog is an effectively final local, which is why the anonymous
                        // listener can reference it even though the listener is created before the
                        // dialog is shown.
                        dialog.onDismiss();

                    }

                    @Override
                    public void onRightClick() {
                        ToastUtils.show("right");
                        dialog.onDismiss();

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                dialog.setTitleText(getString(R.string.common_confirm_to_delete_bank_of));
                // The content text is two string resources joined directly, with no separator
                // added between them.
                dialog.setContentText(getString(R.string.common_this_sleep_lasts_hours)+getString(R.string.common_if_the_data_is_incorrect));
                dialog.setLeftBtnText(getString(R.string.common_to_modify));
                dialog.setRightBtnText(getString(R.string.editRepetition_quickCopy_save));
                // Color.parseColor accepts "#RRGGBB" hex strings and throws
                // IllegalArgumentException for a malformed value, so these literals must keep that
                // form.
                dialog.setLeftBtnTextColor(Color.parseColor("#465B88"));
                dialog.setRightBtnTextColor(Color.parseColor("#4BA2F3"));
                // setSingleBtn is called after both button texts and colours are set. The show
                // call then follows.
                dialog.setSingleBtn();
                dialog.onShow("");
            }
        });

        //生理期(选择时间)
        TextView dialog6 = findViewById(R.id.dialog6);
        dialog6.setText("LIT_PG_MENSES_FILTER_TIME_DATE_DAY");
        dialog6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_MENSES_FILTER_TIME_DATE_DAY);
                dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>(){

                    @Override
                    public void onConfirmClick(List<ParseData> lits) {
                        // Unlike dialog4, this handler checks for null and empty before reading
                        // the first entry. It then shows that entry's getNum followed by the day
                        // label.
                        if (lits != null  && lits.size()>0){
                            ToastUtils.show(lits.get(0).getNum()+getString(R.string.editRepetition_personalized_day));
                        }

                        // Dismissal happens whether or not the list held data, so an empty confirm
                        // still closes the dialog.
                        dialog.onDismiss();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                DateTime minTime = new DateTime(1900,1,1,9,9);
                DateTime maxTime = new DateTime(2070,1,30,23,50);
                IDateTimeBean dateTimeBean = new IDateTimeBean(DateTime.now(),minTime,maxTime);
                // setStart and setEnd attach text from string resources to the bean before it is
                // shown.
                dateTimeBean.setStart(getString(R.string.repeat_everyMonth));
                dateTimeBean.setEnd(getString(R.string.editRepetition_everyWeek_sun));
                dialog.onShow(dateTimeBean);
                dialog.setTitle("LIT_PG_MENSES_FILTER_TIME_DATE_DAY");
            }
        });

        //BirthTimeDialog
        TextView dialog7 = findViewById(R.id.dialog7);
        dialog7.setText("BirthTimeDialog.class");
        dialog7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built with null as its second constructor argument. It is declared
                // final so the listener below can check and dismiss it.
                final BirthTimeDialog birthTimeDialog = new BirthTimeDialog(context,null);
                // setEndToday is applied before show here, while dialog14 calls it after setting
                // the listener. Both still call it before show.
                birthTimeDialog.setEndToday(true);
                birthTimeDialog.setOnTimeSelectListener(new BirthTimeDialog.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String year, String month, String mDay, String monStr, boolean mIsLunar, String dayStr, String s, String s1, String timeStr) {
                        // The isShowing check guards the dismiss, so a selection that arrives
                        // after the dialog has closed does nothing.
                        if (birthTimeDialog.isShowing()){
                            birthTimeDialog.dismiss();
                        }
                    }
                });
                // show runs before setDefaultShowItem, setIsFullDate, setLitPgSkin and
                // setLitPgView, so those settings are applied to a dialog that is already on
                // screen.
                birthTimeDialog.show();
                // The default item is a fixed day and time inside the current year, taken from
                // DateTime.now().getYear(), so it moves with the clock's year.
                DateTime minTime = new DateTime(DateTime.now().getYear(),1,30,23,50);
                birthTimeDialog.setDefaultShowItem(minTime);
                // This button passes true to setIsFullDate, calls setLitPgSkin(true) and passes
                // 101 to setLitPgView. dialog14 passes false and 100 and makes no skin call.
                birthTimeDialog.setIsFullDate(true);
                birthTimeDialog.setLitPgSkin(true);
                birthTimeDialog.setLitPgView(101);
            }
        });
        //底部列表弹窗
        TextView dialog8 = findViewById(R.id.dialog8);
        dialog8.setText("LIT_PG_SINGLE_PICKER");
        dialog8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_SINGLE_PICKER);
                dialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>(){

                    @Override
                    public void onConfirmClick(IDialogBaseBean<String> o) {
                        // Only the key of the chosen item is shown. The sample items below set
                        // keys but no data.
                        ToastUtils.show(o.getKey());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                // Raw IListBean and IDialogBaseBean types are used, so the compiler does not check
                // element types against the listener's IDialogBaseBean<String>.
                IListBean<IDialogBaseBean> iListBean = new IListBean();
                iListBean.setStart(getString(R.string.repeat_everyMonth));
                iListBean.setEnd("");
                List<IDialogBaseBean> dataList = new ArrayList<>();
                // Builds six items keyed with the suffixes 0 through 5. The loop stops before 6.
                for (int i = 0; i < 6; i++) {
                    IDialogBaseBean val1 = new IDialogBaseBean();
                    val1.setKey("测试item"+i);
                    dataList.add(val1);
                }
                iListBean.setListData(dataList);
                // Sets position 2 of the six-item list as the current index.
                iListBean.setCurIndex(2);

                dialog.onShow(iListBean);
                dialog.setTitle("LIT_PG_SINGLE_PICKER");
            }
        });


        //双联选择器
        TextView dialog9 = findViewById(R.id.dialog9);
        dialog9.setText("LIT_PG_DOUBLE_PICKER");
        dialog9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_DOUBLE_PICKER);
                dialog.onSetListener(new IDefaultListener<IDialogBaseBean<IDialogBaseBean<String>>>(){

                    @Override
                    public void onConfirmClick(IDialogBaseBean<IDialogBaseBean<String>> t) {
                        // Joins the outer key with the chosen inner bean's key. getData must
                        // return the inner bean, or this throws NullPointerException.
                        ToastUtils.show(t.getKey()+";"+t.getData().getKey());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });

                IListBean<IDialogDoubleBean> iListBean = new IListBean();
                List<IDialogDoubleBean> dataList = new ArrayList<>();
                // readTextFromSDcard returns null when the asset cannot be read. The isEmpty check
                // treats null and "" alike, so nothing is parsed or shown in either case.
                String result = readTextFromSDcard();
                if (!TextUtils.isEmpty(result)){
                    // An anonymous TypeToken subclass captures the full CityListBean type, so Gson
                    // can map the JSON into it.
                    Type type = new TypeToken<CityListBean>() {}.getType();
                    CityListBean cityListBean = GsonUtils.getInstance().getGson().fromJson(result,type);
                    // Each row becomes one first-level entry. Its key is the row's getShengji text
                    // and its data is the row's getQuHuaDaiMa value turned into a string.
                    for (int i = 0; i < cityListBean.getRows().size(); i++) {
                        IDialogDoubleBean val1 = new IDialogDoubleBean();
                        val1.setKey(cityListBean.getRows().get(i).getShengji());
                        val1.setData(String.valueOf(cityListBean.getRows().get(i).getQuHuaDaiMa()));
                        List<IDialogBaseBean<String>> list = new ArrayList<>();
                        // Each child of the row becomes a second-level entry, keyed by getDiji
                        // with its getQuHuaDaiMa number as data. The number is converted by
                        // concatenating it with "".
                        for (int j = 0; j < cityListBean.getRows().get(i).getChildren().size(); j++) {
                            IDialogBaseBean<String> bean = new IDialogBaseBean();
                            CityListBean.RowsBean.ChildrenBean bean1 = cityListBean.getRows().get(i).getChildren().get(j);
                            bean.setKey(bean1.getDiji());
                            bean.setData(bean1.getQuHuaDaiMa()+"");
                            list.add(bean);
                        }
                        // The children list is attached to its parent entry before the parent is
                        // added, so every first-level entry carries its own second-level options.
                        val1.setList(list);
                        dataList.add(val1);
                    }

                    iListBean.setListData(dataList);

                    // onShow and setTitle sit inside the isEmpty check, so a failed or empty asset
                    // read opens no dialog at all.
                    dialog.onShow(iListBean);
                    dialog.setTitle(getString(R.string.common_select_city));

                }


            }
        });

        TextView dialog10 = findViewById(R.id.dialog10);
        dialog10.setText("LIT_PG_REPAYMENT_FILTER_REMIND");
        dialog10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_REPAYMENT_FILTER_REMIND);
                // Same flow as dialog3: the options are strings passed to onShow and the confirm
                // result arrives as ValueData.
                dialog.onSetListener(new OnOperationBtnClickListener(){

                    @Override
                    public void onConfirmClick(List<ValueData> valueDataList) {
                        if (valueDataList != null){
                            int size = valueDataList.size();
                        }

                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
                List<String> dataList = new ArrayList<>();
                dataList.add("0");
                dataList.add("172800");
                dataList.add("432000");
                dialog.onShow(dataList);
                dialog.setTitle("LIT_PG_REPAYMENT_FILTER_REMIND");
            }
        });
        //还款日
        TextView dialog11 = findViewById(R.id.dialog11);
        dialog11.setText("LIT_PG_REPAYMENT_FILTER_TIME_POINT_SINGLE");
        dialog11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_REPAYMENT_FILTER_TIME_POINT_SINGLE);
                // The title colour is set from a colour resource and applied before the title text
                // and before onShow.
                dialog.setTitleColor(context.getResources().getColor(R.color.lit_pg_theme_operation_color));
                dialog.setTitle(getString(R.string.common_reminder_time));
                dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>(){

                    @Override
                    public void onConfirmClick(List<ParseData> lits) {
                        // Same single-entry read as dialog4. It assumes the confirm list has at
                        // least one element.
                        ParseData parseData = lits.get(0);
                        String hour = String.valueOf(parseData.getHour());
                        String minute = String.valueOf(parseData.getMinute());
                        if (hour.length()>1){
                        }
                        if (minute.length()>1){
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                DateTime minTime = new DateTime(1900,1,1,9,9);
                DateTime maxTime = new DateTime(2070,1,1,23,50);
                IDateTimeBean dateTimeBean = new IDateTimeBean(DateTime.now(),minTime,maxTime);
                dialog.onShow(dateTimeBean);
            }
        });


        //单选底部弹窗
        TextView dialog12 = findViewById(R.id.dialog12);
        dialog12.setText("LIT_PG_SINGLE_PICKER_AND_TEXT_TOP");
        dialog12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This type yields a LitPgWithTextApi, which adds setText for the extra text shown
                // above the picker.
                LitPgWithTextApi dialog = (LitPgWithTextApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_SINGLE_PICKER_AND_TEXT_TOP);
                dialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>(){

                    @Override
                    public void onConfirmClick(IDialogBaseBean<String> o) {
                        ToastUtils.show(o.getKey());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                IListBean<IDialogBaseBean> iListBean = new IListBean();
                List<IDialogBaseBean> dataList = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    IDialogBaseBean val1 = new IDialogBaseBean();
                    // Keys are numbers 1 to 6 followed by the day label, e.g. i = 0 gives "1" plus
                    // the label. Unlike dialog8, the keys are not zero-based.
                    val1.setKey((i+1)+getString(R.string.editRepetition_personalized_day));
                    dataList.add(val1);
                }
                iListBean.setListData(dataList);
                iListBean.setCurIndex(2);

                dialog.onShow(iListBean);
                // setText is called after onShow, using the selected-range string resource.
                dialog.setText(getString(R.string.common_the_selected_range_of_days));
                dialog.setTitle("LIT_PG_SINGLE_PICKER_AND_TEXT_TOP");
            }
        });

        //闹钟时间小时，分钟
        TextView dialog13 = findViewById(R.id.dialog13);
        dialog13.setText("LIT_PG_ALARM_CLOCK_FILTER_TIME_REMIND");
        dialog13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_ALARM_CLOCK_FILTER_TIME_REMIND);
                dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>(){

                    @Override
                    public void onConfirmClick(List<ParseData> lits) {
                        // Returns at once on a null list, and the isEmpty check below covers an
                        // empty one, so only a non-empty result reaches parseInt.
                        if (lits == null) return;
                        try {
                            if (!lits.isEmpty()){
                                // Integer.parseInt throws NumberFormatException if the entry's
                                // name is not a plain integer. The catch below prints the stack
                                // trace and shows no toast in that case.
                                int time = Integer.parseInt(lits.get(0).getName());
                                ToastUtils.show(time+"");
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }


                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                // All three DateTime values fall on the same calendar day and differ only in hour
                // and minute.
                DateTime maxTime = new DateTime(2070,1,1,0,10);
                DateTime minTime = new DateTime(2070,1,1,23,55);
                DateTime dateTime = new DateTime(2070,1,1,0,9);
                IDateTimeBean dateTimeBean = new IDateTimeBean(dateTime,maxTime,minTime);
                dateTimeBean.setStart("");
                // The centre and end labels come from the hour and minute string resources. The
                // start label is set separately.
                dateTimeBean.setCenter(getString(R.string.schedule_hour));
                dateTimeBean.setEnd(getString(R.string.schedule_minute));
                dialog.onShow(dateTimeBean);
                dialog.setTitle("LIT_PG_ALARM_CLOCK_FILTER_TIME_REMIND");
            }
        });

        //BirthTimeDialog
        TextView dialog14 = findViewById(R.id.dialog14);
        dialog14.setText("BirthTimeDialog.class");
        dialog14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BirthTimeDialog birthTimeDialog = new BirthTimeDialog(context,null);
                birthTimeDialog.setOnTimeSelectListener(new BirthTimeDialog.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String year, String month, String mDay, String monStr, boolean mIsLunar, String dayStr, String s, String s1, String timeStr) {
                        if (birthTimeDialog.isShowing()){
                            birthTimeDialog.dismiss();
                        }
                    }
                });
                // setEndToday is called after the listener is attached but still before show.
                birthTimeDialog.setEndToday(true);
                birthTimeDialog.show();

                // Same default item as dialog7: a fixed point inside the current year.
                DateTime minTime = new DateTime(DateTime.now().getYear(),1,30,23,50);
                birthTimeDialog.setDefaultShowItem(minTime);
                birthTimeDialog.setIsFullDate(false);
                birthTimeDialog.setLitPgView(100);
            }
        });
        TextView dialog15 = findViewById(R.id.dialog15);
        dialog15.setText("LitPgSelectBirthdayTypePopupWindow.class");
        dialog15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seven category labels from string resources are passed to the popup in this
                // order, so a click at position 0 refers to the first label.
                ArrayList<String> strings = new ArrayList<>();
                strings.add(getString(R.string.matter_all));
                strings.add(getString(R.string.common_love));
                strings.add(getString(R.string.common_family_affection));
                strings.add(getString(R.string.common_friendship));
                strings.add(getString(R.string.common_studies));
                strings.add(getString(R.string.common_cause));
                strings.add(getString(R.string.common_the_most_important_person));
                popupWindow = new LitPgSelectBirthdayTypePopupWindow(context, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Shows the click label followed by the zero-based position. The popup is
                        // then dismissed through the field, which has been assigned by the time
                        // any click arrives.
                        ToastUtils.show(getString(R.string.common_click)+position);
                        popupWindow.onDismiss();
                    }
                },strings);
                // Anchored to the title bar found in setUpViews. The second argument is passed to
                // the popup's show as 2.
                popupWindow.show(relativeLayout,2);
            }
        });
        TextView dialog16 = findViewById(R.id.dialog16);
        dialog16.setText("LIT_PG_WEEK_GRID");
        dialog16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_WEEK_GRID);
                dialog.onSetListener(new IDefaultListener<IListBean<String>>(){

                    @Override
                    public void onConfirmClick(IListBean<String> o) {
                        // Shows how many entries the confirmed list holds, then dismisses.
                        ToastUtils.show(""+o.getListData().size());
                        dialog.onDismiss();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                IListBean<Integer> iListBean = new IListBean();
                List<Integer> dataList = new ArrayList<>();
                // Fills the values 1 to 5. The loop starts at 1 and stops before 6, so five
                // integers are sent.
                for (int i = 1; i < 6; i++) {
                    dataList.add(i);
                }
                iListBean.setListData(dataList);

                dialog.onShow(iListBean);
                dialog.setTitle("LIT_PG_WEEK_GRID");
            }
        });
        TextView dialog17 = findViewById(R.id.dialog17);
        dialog17.setText("LIT_PG_FILTER_TIME_POINT_ALL");
        dialog17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FILTER_TIME_POINT_ALL);
                // The title text and colour are both set before the listener and before onShow.
                dialog.setTitle(getString(R.string.common_class_time_of_the_first));
                dialog.setTitleColor(context.getResources().getColor(R.color.lit_pg_theme_operation_color));
                dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>(){

                    @Override
                    public void onConfirmClick(List<ParseData> lits) {
                        ParseData parseData = lits.get(0);
                        String hour = String.valueOf(parseData.getHour());
                        String minute = String.valueOf(parseData.getMinute());
                        if (hour.length()>1){
                        }
                        if (minute.length()>1){
                        }
                        dialog.onDismiss();
                    }

                    @Override
                    public void onCancel() {
                        // The cancel callback shows the clear-time toast, while onCancelClick is
                        // left empty, so the two actions are handled differently.
                        ToastUtils.show(getString(R.string.common_clear_time));
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                DateTime minTime = new DateTime(2070,1,1,9,9);
                DateTime maxTime = new DateTime(2070,1,1,23,50);
                // Both bounds share one day, with different hour and minute values.
                IDateTimeBean dateTimeBean = new IDateTimeBean(DateTime.now(),minTime,maxTime);
                dialog.onShow(dateTimeBean);
                // setTitleLeftText is applied after onShow, using a string resource.
                dialog.setTitleLeftText(getString(R.string.common_ha_ha_ha));
                boolean show = dialog.isShow();
            }
        });
        TextView dialog18 = findViewById(R.id.dialog18);
        dialog18.setText("LIT_PG_COURSE_SEMESTER_PICKER");
        dialog18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_COURSE_SEMESTER_PICKER);
                dialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>(){

                    @Override
                    public void onConfirmClick(IDialogBaseBean<String> o) {
                        // The chosen semester's key and data are joined with a semicolon.
                        ToastUtils.show(o.getKey()+";"+o.getData());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });

                IListBean<IDialogDoubleBean> iListBean = new IListBean();
                List<IDialogDoubleBean> dataList = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    IDialogDoubleBean val1 = new IDialogDoubleBean();
                    // Builds outer labels from the loop index, e.g. i = 2 gives "2012-2013(大3)"
                    // with data "3".
                    val1.setKey("201"+i+"-201"+(i+1)+"(大"+(i+1)+")");
                    val1.setData(""+(i+1));
                    List<IDialogBaseBean<String>> list = new ArrayList<>();
                    // Every outer entry gets the same three inner entries, keyed by the
                    // first-label resource, a number 1 to 3 and the semester label, with data "1"
                    // to "3".
                    for (int j = 0; j < 3; j++) {
                        IDialogBaseBean<String> bean = new IDialogBaseBean();
                        bean.setKey(getString(R.string.common_the_first)+(j+1)+getString(R.string.common_semester));
                        bean.setData(""+(j+1));
                        list.add(bean);
                    }
                    val1.setList(list);
                    dataList.add(val1);
                }
                iListBean.setListData(dataList);
                iListBean.setCurIndex(2);
                // Besides index 2, an empty IDialogDoubleBean is supplied as the current value.
                iListBean.setCurValue(new IDialogDoubleBean());

                dialog.onShow(iListBean);
                dialog.setTitle("LIT_PG_COURSE_SEMESTER_PICKER");
            }
        });
        TextView dialog19 = findViewById(R.id.dialog19);
        dialog19.setText("LIT_PG_COURSE_TIME_AND_REMIND");
        dialog19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_COURSE_TIME_AND_REMIND);
                dialog.onSetListener(new IDefaultListener<IDialogBaseBean<IDialogBaseBean<String>>>(){

                    @Override
                    public void onConfirmClick(IDialogBaseBean<IDialogBaseBean<String>> t) {
                        // Shows the outer key and the inner bean's key and data, so the result
                        // must carry a non-null inner bean.
                        ToastUtils.show(t.getKey()+";"+t.getData().getKey()+";"+t.getData().getData());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });

                // No list data is set on this bean. Only a current index of 0 and a current value
                // with key "05" and data "10" are supplied.
                IListBean<IDialogDoubleBean> iListBean = new IListBean();
                iListBean.setCurIndex(0);
                IDialogDoubleBean curValue = new IDialogDoubleBean<>();
                curValue.setKey("05");
                curValue.setData("10");
                iListBean.setCurValue(curValue);

                dialog.onShow(iListBean);
                dialog.setTitle("LIT_PG_COURSE_TIME_AND_REMIND");
            }
        });

        //课程提醒
        TextView dialog20 = findViewById(R.id.dialog20);
        dialog20.setText("LIT_PG_COURSE_FILTER_REMIND");
        dialog20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_COURSE_FILTER_REMIND);
                dialog.onSetListener(new OnOperationBtnClickListener(){

                    @Override
                    public void onConfirmClick(List<ValueData> valueDataList) {
                        if (valueDataList != null){
                            // As in dialog3 and dialog10, the confirm list is only null-checked
                            // and sized.
                            int size = valueDataList.size();
                        }

                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
                List<String> dataList = new ArrayList<>();
                // Option strings "300", "1800" and "3600" are passed unchanged to onShow.
                dataList.add("300");
                dataList.add("1800");
                dataList.add("3600");
                dialog.onShow(dataList);
                dialog.setTitle("LIT_PG_COURSE_FILTER_REMIND");
            }
        });

        TextView dialog22 = findViewById(R.id.dialog22);
        dialog22.setText("LIT_PG_BOTTOM_MENU_LIST");
        dialog22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LitPgWithTextApi dialog = (LitPgWithTextApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_BOTTOM_MENU_LIST);
                // ICancleListener adds onCancel to the confirm and cancel callbacks. Each of the
                // three shows its own toast, and none of them dismisses the dialog.
                dialog.onSetListener(new ICancleListener<IDialogBaseBean<String>>(){

                    @Override
                    public void onCancel() {
                        ToastUtils.show(getString(R.string.common_clear_all));
                    }

                    @Override
                    public void onConfirmClick(IDialogBaseBean<String> o) {
                        ToastUtils.show(o.getKey()+";"+o.getData());
                    }

                    @Override
                    public void onCancelClick() {
                        ToastUtils.show(getString(R.string.matter_cancel));
                    }
                });
                IListBean<IDialogBaseBean<String>> iListBean = new IListBean();
                List<IDialogBaseBean<String>> dataList = new ArrayList<>();
                // Builds thirteen items, 0 to 12, each with a key and a matching "value" data
                // string that the confirm toast shows.
                for (int i = 0; i < 13; i++) {
                    IDialogBaseBean<String> val1 = new IDialogBaseBean();
                    val1.setKey("测试item"+i);
                    val1.setData("value"+i);
                    dataList.add(val1);
                }
                iListBean.setListData(dataList);

                dialog.onShow(iListBean);
                dialog.setTitle("LIT_PG_BOTTOM_MENU_LIST");
                // setVisibility is called after onShow with View.GONE. It is a call on the dialog
                // API, not on any view in this activity.
                dialog.setVisibility(View.GONE);
            }
        });

        //底部选择周和日期
        TextView dialog23 = findViewById(R.id.dialog23);
        dialog23.setText("LIT_PG_COURSE_FILTER_TIME_DATE_WEEK");
        dialog23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This type is cast to IDialogDateApi rather than IDialogObjectApi.
                IDialogDateApi dialog = (IDialogDateApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_COURSE_FILTER_TIME_DATE_WEEK);
                dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>(){

                    @Override
                    public void onConfirmClick(List<ParseData> lits) {

                        // Guards against a null or empty list before reading getNum from the first
                        // entry. It appends the week label and dismisses either way.
                        if (lits != null  && lits.size()>0){
                            ToastUtils.show(lits.get(0).getNum()+getString(R.string.editRepetition_personalized_week));
                        }
                        dialog.onDismiss();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });

                // Each Calendar starts at the current instant and only WEEK_OF_YEAR is changed, to
                // week 2, 1 and 25. Day of week and time of day stay as they are now.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.WEEK_OF_YEAR,2);
                Calendar minTime = Calendar.getInstance();
                minTime.set(Calendar.WEEK_OF_YEAR,1);
                Calendar maxTime = Calendar.getInstance();
                maxTime.set(Calendar.WEEK_OF_YEAR,25);
                ICalendarBean calendarBean = new ICalendarBean(calendar,minTime,maxTime);
                // The start label uses the common_each resource and the end label the week
                // resource, the same one the confirm toast appends.
                calendarBean.setStart(getString(R.string.common_each));
                calendarBean.setEnd(getString(R.string.editRepetition_personalized_week));
                dialog.onShow(calendarBean);
                dialog.setTitle("LIT_PG_COURSE_FILTER_TIME_DATE_WEEK");
            }
        });
        TextView dialog24 = findViewById(R.id.dialog24);
        dialog24.setText("LIT_PG_TAB_MONTH_AND_YEAR");
        dialog24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_TAB_MONTH_AND_YEAR);
                dialog.onSetListener(new IDefaultListener<IDateTimeBean>(){

                    @Override
                    public void onConfirmClick(IDateTimeBean o) {
                        // Shows the result's key followed by the year and month-of-year of its
                        // DateTime. getDateTime must not be null here.
                        ToastUtils.show(o.getKey()+";"+o.getDateTime().getYear()+";"+o.getDateTime().getMonthOfYear());

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });

                DateTime minTime = new DateTime(1900,1,1,9,9);
                DateTime maxTime = DateTime.now();
                // maxTime, which is DateTime.now(), is passed as both the first and last argument,
                // with the 1900 value between.
                IDateTimeBean calendarBean = new IDateTimeBean(maxTime,minTime,maxTime);
                dialog.onShow(calendarBean);
                dialog.setTitle("");

            }
        });

        //年月日
        TextView dialog25 = findViewById(R.id.dialog25);
        dialog25.setText("LIT_PG_FILTER_TIME_DATE_NORMAL");
        dialog25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FILTER_TIME_DATE_NORMAL);
                dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>(){

                    @Override
                    public void onConfirmClick(List<ParseData> lits) {
                        ParseData parse = lits.get(0);
                        // Builds a midnight DateTime from the picked year, month and day. Joda
                        // throws an IllegalFieldValueException if the three do not form a valid
                        // date.
                        DateTime dateTime = new DateTime(parse.getYear(), parse.getMonth(), parse.getDay(), 0, 0);
                        // The pattern pads month and day to two digits, e.g. year 2020, month 9,
                        // day 5 shows "2020-09-05".
                        ToastUtils.show(dateTime.toString("yyyy-MM-dd"));
                        dialog.onDismiss();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                DateTime currentDate = new DateTime(2014,3,23,9,9);
                DateTime minDate = new DateTime(2020,9,1,9,9);
                DateTime maxDate = new DateTime(2020,12,31,9,9);
                IDateTimeBean calendarBean = new IDateTimeBean(minDate,currentDate,maxDate);
                dialog.onShow(calendarBean);
                dialog.setTitle("LIT_PG_FILTER_TIME_DATE_NORMAL");
            }
        });

        //闹钟周重复设置
        TextView dialog26 = findViewById(R.id.dialog26);
        dialog26.setText("LIT_PG_CLOCK_WEEK");
        dialog26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_CLOCK_WEEK);
                // The result arrives as an IListBean of IDialogSelectdBean entries, the same type
                // that is sent in.
                dialog.onSetListener(new IDefaultListener<IListBean<IDialogSelectdBean<String>>>(){

                    @Override
                    public void onConfirmClick(IListBean<IDialogSelectdBean<String>> o) {
                        // Builds the week label followed by each returned key after a space. Two
                        // keys give the label, a space, the first key, a space and the second key.
                        StringBuilder buffer = new StringBuilder();
                        buffer.append(getString(R.string.editRepetition_personalized_week));
                        for (int i = 0; i < o.getListData().size(); i++) {
                            buffer.append(" ").append(o.getListData().get(i).getKey());
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });

                IListBean<IDialogSelectdBean<String>> iListBean = new IListBean();
                List<IDialogSelectdBean<String>> dataList = new ArrayList<>();
                // Reads indices 0 to 6 of WeekUtils.getWeek(). That array must hold at least seven
                // entries, or this throws ArrayIndexOutOfBoundsException, and getWeek is called
                // again on every pass.
                for (int i = 0; i < 7; i++) {
                    IDialogSelectdBean<String> val1 = new IDialogSelectdBean();
                    val1.setKey(WeekUtils.getWeek()[i]);
                    dataList.add(val1);
                }
                iListBean.setListData(dataList);

                dialog.onShow(iListBean);
                dialog.setTitle("LIT_PG_CLOCK_WEEK");
            }
        });

        //周和第几节课设置
        TextView dialog27 = findViewById(R.id.dialog27);
        dialog27.setText("LIT_PG_COURSE_WEEK_AND_CLASS");
        dialog27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_COURSE_WEEK_AND_CLASS);
                dialog.onSetListener(new IDefaultListener<IDialogBaseBean<IDialogBaseBean<String>>>(){

                    @Override
                    public void onConfirmClick(IDialogBaseBean<IDialogBaseBean<String>> t) {
                        // Same three-part toast as dialog19: outer key, then inner key and inner
                        // data.
                        ToastUtils.show(t.getKey()+";"+t.getData().getKey()+";"+t.getData().getData());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });

                IListBean<IDialogDoubleBean> iListBean = new IListBean();
                // As in dialog19, only a current index and a current value are set. Here the index
                // is 4 and both value parts come from section string resources.
                iListBean.setCurIndex(4);
                IDialogDoubleBean curValue = new IDialogDoubleBean<>();
                curValue.setKey(getString(R.string.common_section_));
                curValue.setData(getString(R.string.common_section__1));
                iListBean.setCurValue(curValue);

                dialog.onShow(iListBean);
                dialog.setTitle("LIT_PG_COURSE_WEEK_AND_CLASS");
            }
        });
        TextView dialog28 = findViewById(R.id.dialog28);
        dialog28.setText("LIT_PG_SINGLE_PICKER_NUM");
        dialog28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_SINGLE_PICKER_NUM);
                dialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>(){

                    @Override
                    public void onConfirmClick(IDialogBaseBean<String> o) {
                        // Shows the confirmed key and data joined with a semicolon.
                        ToastUtils.show(o.getKey()+";"+o.getData());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                List<String> list = new ArrayList<>();
                list.add("1");
                list.add("5");
                list.add("10");
                list.add("15");
                list.add("20");
                list.add("29");

                // The numeric picker bean takes four float arguments and a unit string. The
                // embedded dialog53 picker uses the same constructor with other values.
                INumListBean iNumListBean = new INumListBean(3.5f,1f,12f,0.5f,"ml");

                dialog.onShow(iNumListBean);
                dialog.setTitle("LIT_PG_SINGLE_PICKER_NUM");
            }
        });
        //用药步长
        TextView dialog29 = findViewById(R.id.dialog29);
        dialog29.setText("LIT_PG_MEDICINE_DOSAGE");
        dialog29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_MEDICINE_DOSAGE);
                dialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>(){

                    @Override
                    public void onConfirmClick(IDialogBaseBean<String> o) {
                        // The result's key and data are shown as they arrive from the dialog.
                        ToastUtils.show(o.getKey()+";"+o.getData());
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                // A raw IDialogBaseBean is built with key "5" and the gram string resource as its
                // data.
                dialog.onShow(new IDialogBaseBean("5",getString(R.string.common_gram)));
                dialog.setTitle("LIT_PG_MEDICINE_DOSAGE");
            }
        });

        TextView dialog30 = findViewById(R.id.dialog30);
        dialog30.setText("LIT_PG_READ_END");
        dialog30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_READ_END);
                dialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>(){

                    @Override
                    public void onConfirmClick(IDialogBaseBean<String> o) {
                        ToastUtils.show(o.getKey()+";"+o.getData());
                        dialog.onDismiss();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                DateTime dateTime = DateTime.now();
                // The clock parts are concatenated without zero padding, so a time of nine hours,
                // five minutes and seven seconds gives "9:5:7".
                String hour = dateTime.getHourOfDay()+"";
                String minute = dateTime.getMinuteOfHour()+"";
                String second = dateTime.getSecondOfMinute()+"";
                // The time string becomes the bean's key and "1" its data.
                dialog.onShow(new IDialogBaseBean(hour+":"+minute+":"+second,"1"));
                dialog.setTitle("LIT_PG_READ_END");
            }
        });

        TextView dialog31 = findViewById(R.id.dialog31);
        dialog31.setText("LIT_PG_READ_EDIT");
        dialog31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_READ_EDIT);
                dialog.onSetListener(new IDefaultListener<IDialogBaseBean<String>>(){

                    @Override
                    public void onConfirmClick(IDialogBaseBean<String> o) {
                        ToastUtils.show(o.getKey()+";"+o.getData());
                        dialog.onDismiss();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                // The inner bean carries key "100" and a text as data. It is then nested as the
                // data of an outer bean keyed "imageUrl".
                IDialogBaseBean dialogBaseBean = new IDialogBaseBean();
                dialogBaseBean.setKey("100");
                dialogBaseBean.setData("呵呵呵呵呵呵呵");
                dialog.onShow(new IDialogBaseBean("imageUrl",dialogBaseBean));
                dialog.setTitle("LIT_PG_READ_EDIT");
            }
        });

        //信息编辑 弹窗
        TextView dialog32 = findViewById(R.id.dialog32);
        dialog32.setText("LIT_PG_INFO");
        dialog32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_INFO);
                // IDoubleDataListener declares two confirm callbacks. Only the two-argument one,
                // which also passes a TextView, toasts and dismisses here.
                dialog.onSetListener(new IDoubleDataListener<IProgramInfoBean, TextView>(){
                    @Override
                    public void onConfirmClick(IProgramInfoBean t, TextView textView) {
                        // Shows the info bean's name and explanation joined with a semicolon, then
                        // closes the dialog.
                        ToastUtils.show(t.getName()+";"+t.getExplain());
                        dialog.onDismiss();
                    }

                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick(IProgramInfoBean t) {

                    }
                });
                // Two identical image address strings go into the list passed to IProgramInfoBean.
                List<String> strings = new ArrayList<>();
                strings.add("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=1689628994,1733212576&fm=26&gp=0.jpg");
                strings.add("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=1689628994,1733212576&fm=26&gp=0.jpg");
                // The info bean takes an image address, two string resources, the image list and
                // 0.
                dialog.onShow(new IProgramInfoBean("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1575541179569&di=38bb7421dd7187a4b5a188715eedfb42&imgtype=0&src=http%3A%2F%2Fpic.51yuansu.com%2Fpic3%2Fcover%2F02%2F98%2F22%2F5ad7196826f50_610.jpg",getString(R.string.common_test_applet),getString(R.string.common_schedule_list_view_n),strings,0));
                dialog.setTitle("LIT_PG_INFO");
            }
        });

        //历史年月
        TextView dialog33 = findViewById(R.id.dialog33);
        dialog33.setText("LIT_PG_TIME_YEAR_MONTH");
        dialog33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_TIME_YEAR_MONTH);
                // OnOperationBtnClickListener2 adds onManageClick, which here shows the
                // expand-management toast.
                dialog.onSetListener(new OnOperationBtnClickListener2(){

                    @Override
                    public void onManageClick() {
                        ToastUtils.show(getString(R.string.common_click_to_expand_management));
                    }


                    @Override
                    public void onConfirmClick(List<ValueData> valueDataList) {
                        if (valueDataList != null){
                            int size = valueDataList.size();
                        }
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
                DateTime minTime = new DateTime(1900,1,1,9,9);
                // Built the same way as dialog2's bean, with now on both sides of the 1900 value.
                IDateTimeBean calendarBean = new IDateTimeBean(DateTime.now(),minTime,DateTime.now());
                dialog.onShow(calendarBean);
                dialog.setTitle("LIT_PG_TIME_YEAR_MONTH");
            }
        });

        //管理
        TextView dialog34 = findViewById(R.id.dialog34);
        dialog34.setText("LIT_PG_FOCUS_FILTER_TIME_DATE_WEEK_WITH_DAY_MANAGE");
        dialog34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_FOCUS_FILTER_TIME_DATE_WEEK_WITH_DAY_MANAGE);
                // The "2" listener variant adds onManageClick to the usual time callbacks.
                dialog.onSetListener(new OnDialogTimeBtnClickListener2<ParseData>(){

                    @Override
                    public void onManageClick() {
                        ToastUtils.show(getString(R.string.common_click_to_expand_management));
                    }

                    @Override
                    public void onConfirmClick(List<ParseData> lits) {
                        // Only the first entry is read, and the dialog is dismissed right after.
                        ParseData parse = lits.get(0);
                        dialog.onDismiss();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });

                ICalendarBean dateTimeBean = new ICalendarBean(Calendar.getInstance(),"1900","2070");

                dialog.onShow(dateTimeBean);
                dialog.setTitle("WEEK_WITH_DAY_MANAGE");
            }
        });

        //多选弹窗
        TextView dialog35 = findViewById(R.id.dialog35);
        dialog35.setText("LIT_PG_TARGET_LIST_SELECT");
        dialog35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_TARGET_LIST_SELECT);
                // The confirm result is a plain List of beans, one per chosen entry.
                dialog.onSetListener(new IDefaultListener<List<IDialogBaseBean<String>>>(){
                    @Override
                    public void onConfirmClick(List<IDialogBaseBean<String>> t) {
                        String sb = "";
                        // Keys are concatenated with no separator, e.g. two picks give
                        // "测试item0测试item2" as one string, built by repeated String concatenation.
                        for (int i = 0; i < t.size(); i++) {
                            sb += t.get(i).getKey();
                        }
                        ToastUtils.show(sb);
                        dialog.onDismiss();

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });

                IListSelectBean<IDialogSelectdBean<String>> iListBean = new IListSelectBean();
                List<IDialogSelectdBean<String>> dataList = new ArrayList<>();
                // Five entries, each with a key, a subtitle as data and selected set to true
                // before the bean is shown.
                for (int i = 0; i < 5; i++) {
                    IDialogSelectdBean<String> val1 = new IDialogSelectdBean();
                    val1.setKey("测试item"+i);
                    val1.setData("测试subtitle"+i);
                    val1.setSelected(true);
                    dataList.add(val1);
                }
                // Confirm text, list, maximum count, title and subtitle are all set on the bean
                // before onShow.
                iListBean.setOkText(getString(R.string.guidePages_btn_confirm));
                iListBean.setListData(dataList);
                iListBean.setSelectMaxNum(3);
                iListBean.setTitle(getString(R.string.common_select_target));
                iListBean.setSubTitle(getString(R.string.common_please_select_the_most));
                dialog.onShow(iListBean);
                // setRightVisibility is called with View.VISIBLE after onShow.
                dialog.setRightVisibility(View.VISIBLE);
                dialog.setTitle("LIT_PG_TARGET_LIST_SELECT");
            }
        });


        //年月日dialog36
        TextView dialog36 = findViewById(R.id.dialog36);
        dialog36.setText("LIT_PG_TIME_DATE_CALENDAR");
        dialog36.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_TIME_DATE_CALENDAR);
                dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>(){

                    @Override
                    public void onConfirmClick(List<ParseData> lits) {
                        ParseData parse = lits.get(0);
                        // Same conversion as dialog25: picked year, month and day at midnight,
                        // formatted as yyyy-MM-dd.
                        DateTime dateTime = new DateTime(parse.getYear(), parse.getMonth(), parse.getDay(), 0, 0);
                        ToastUtils.show(dateTime.toString("yyyy-MM-dd"));
                        dialog.onDismiss();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                DateTime minTime = new DateTime(1900,1,1,9,9);
                DateTime maxTime = new DateTime(2070,12,1,9,9);
                // No setTitle call follows for this dialog, unlike most handlers.
                IDateTimeBean calendarBean = new IDateTimeBean(DateTime.now(),minTime,maxTime);
                dialog.onShow(calendarBean);
            }
        });


        //dialog37
        TextView dialog37 = findViewById(R.id.dialog37);
        dialog37.setText("LIT_PG_MENU_LIST");
        dialog37.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(context, DialogType.LIT_PG_MENU_LIST);
                dialog.onSetListener(new IDefaultListener<IDialogMenuBean>(){

                    @Override
                    public void onConfirmClick(IDialogMenuBean iDialogMenuBean) {
                        // Shows the selected menu entry's id, name and selected flag, then
                        // dismisses.
                        ToastUtils.show("id:"+iDialogMenuBean.getId()+",name:"+iDialogMenuBean.getName()+",selected:"+iDialogMenuBean.isSelected());
                        dialog.onDismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        ToastUtils.show(getString(R.string.common_click_the_cancel_button));
                        // Cancel also dismisses, so both callbacks close the menu.
                        dialog.onDismiss();
                    }
                });
                IListBean<IDialogMenuItemBean> iListBean = new IListBean();
                List<IDialogMenuItemBean> dataList = new ArrayList<>();
                // Each item takes an id string, a label and a drawable. The fourth uses a longer
                // constructor that adds "STYLE_SWITCH" and false.
                dataList.add(new IDialogMenuItemBean("0",getString(R.string.common_edit), R.drawable.common_icon_edit));
                dataList.add(new IDialogMenuItemBean("1",getString(R.string.common_suspend),R.drawable.common_icon_pause));
                dataList.add(new IDialogMenuItemBean("2",getString(R.string.matter_delete),R.drawable.common_icon_delete));
                dataList.add(new IDialogMenuItemBean("3",getString(R.string.common_selector),R.drawable.common_icon_delete,"STYLE_SWITCH",false));
                iListBean.setListData(dataList);
                // The cancel label is passed as the list bean's object data.
                iListBean.setObjectData(getString(R.string.matter_cancel));
                dialog.onShow(iListBean);
            }
        });


        //嵌入页面的view

        DialogFactory dialogFactory = findViewById(R.id.view_test);
        // This second container holds only the BirthTimeView from dialog54. The other embedded
        // pickers go into the DialogFactory view above.
        FrameLayout viewHolder = findViewById(R.id.view_test2);

        // These two buttons only read results and have no labels set from code.
        TextView view99 = findViewById(R.id.dialog99);
        TextView view100 = findViewById(R.id.dialog100);

        TextView viewdialog21 = findViewById(R.id.dialog21);
        viewdialog21.setText("VIEW_LIT_PG_FILTER_TIME_MIN");
        viewdialog21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the old view first keeps one picker in the container at a time.
                // Clearing the fields afterwards stops dialog99 from reading a picker that is no
                // longer shown.
                dialogFactory.removeAllViews();
                clearViewApis();
                // Only this field is set after clearing, so dialog99 falls through to its
                // apiSimple2 branch.
                apiSimple2 = (IDialogViewArrayApi) dialogFactory.obtainView(context, DialogType.VIEW_LIT_PG_FILTER_TIME_MIN);
                List<String> dataList = new ArrayList<>();
                dataList.add("05");
                dataList.add("08");
                dataList.add("10");
                dataList.add("15");
                dataList.add("20");
                dataList.add("25");
                dataList.add("30");
                dataList.add("35");
                dataList.add("40");
                dataList.add("45");
                dataList.add("50");
                dataList.add("55");
                dataList.add("60");
                dataList.add("70");
                dataList.add("80");
                dataList.add("90");
                dataList.add("100");
                dataList.add("110");
                dataList.add("120");
                dataList.add("130");
                dataList.add("140");
                dataList.add("150");
                // The 22 option strings, from "05" to "150", are passed with a second argument of
                // 5 to setViewDate.
                apiSimple2.setViewDate(dataList,5);
            }
        });

        TextView viewdialog51 = findViewById(R.id.dialog51);
        viewdialog51.setText("VIEW_LIT_PG_COURSE_SEMESTER_PICKER");
        viewdialog51.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFactory.removeAllViews();
                clearViewApis();
                // obtainView's result is assigned straight to the generic field, with no cast as
                // the dialog buttons use.
                viewApi = dialogFactory.obtainView(context, DialogType.VIEW_LIT_PG_COURSE_SEMESTER_PICKER);

                IListBean<IDialogDoubleBean> iListBean = new IListBean();
                List<IDialogDoubleBean> dataList = new ArrayList<>();
                // Same ten-by-three semester data as dialog18, sent to the embedded view instead
                // of a dialog.
                for (int i = 0; i < 10; i++) {
                    IDialogDoubleBean val1 = new IDialogDoubleBean();
                    val1.setKey("201"+i+"-201"+(i+1)+"(大"+(i+1)+")");
                    val1.setData(""+(i+1));
                    List<IDialogBaseBean<String>> list = new ArrayList<>();
                    for (int j = 0; j < 3; j++) {
                        IDialogBaseBean<String> bean = new IDialogBaseBean();
                        bean.setKey(getString(R.string.common_the_first)+(j+1)+getString(R.string.common_semester));
                        bean.setData(""+(j+1));
                        list.add(bean);
                    }
                    val1.setList(list);
                    dataList.add(val1);
                }
                iListBean.setListData(dataList);
                iListBean.setCurIndex(2);
                iListBean.setCurValue(new IDialogDoubleBean());

                viewApi.setViewDate(iListBean);
            }
        });

        TextView viewdialog52 = findViewById(R.id.dialog52);
        viewdialog52.setText("VIEW_LIT_PG_CLOCK_FILTER_TIME_POINT_SINGLE");
        viewdialog52.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFactory.removeAllViews();
                clearViewApis();
                // After clearing, only apiSimple is set, which makes it the first branch dialog99
                // takes.
                apiSimple = dialogFactory.obtainView(context, DialogType.VIEW_LIT_PG_CLOCK_FILTER_TIME_POINT_SINGLE);
                DateTime minTime = new DateTime(1900,1,1,9,9);
                DateTime maxTime = new DateTime(2070,1,1,23,50);
                // Same bounds as dialog4 and dialog11, with now as the first argument.
                IDateTimeBean dateTimeBean = new IDateTimeBean(DateTime.now(),minTime,maxTime);
                apiSimple.setViewDate(dateTimeBean);
            }
        });

        TextView viewdialog53 = findViewById(R.id.dialog53);
        viewdialog53.setText("VIEW_LIT_SINGLE_PICKER_NUM");
        viewdialog53.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFactory.removeAllViews();
                clearViewApis();
                apiSingleNum = dialogFactory.obtainView(context, DialogType.VIEW_LIT_SINGLE_PICKER_NUM);

                // Same bean as dialog28's, with other values and "kg" as the unit.
                INumListBean iNumListBean = new INumListBean(55f,30f,130f,1f,"kg");
                apiSingleNum.setViewDate(iNumListBean);
            }
        });
        TextView viewdialog54 = findViewById(R.id.dialog54);
        viewdialog54.setText("BirthTimeDialog");
        viewdialog54.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only viewHolder. The DialogFactory container and the view-API fields are
                // left as they were, so dialog99 still reads whichever picker was embedded before.
                viewHolder.removeAllViews();

                Birthday mBirthday = new Birthday();
                DateTime dateTime = DateTime.now();
                // The Birthday is set to today's year, month and day, with the lunar flag "1" and
                // leap month false, before the view is built from it.
                mBirthday.setIsLunar("1");
                mBirthday.setYear(dateTime.getYear());
                mBirthday.setMonth(dateTime.getMonthOfYear());
                mBirthday.setDay(dateTime.getDayOfMonth());
                mBirthday.setLeapMonth(false);

                birthTimeView = new BirthTimeView(context, mBirthday);
                birthTimeView.setOnTimeSelectListener(new BirthTimeView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String year, String month, String day, String monthStr, boolean isLunar, String time, String s, String s1, String s2) {
                        // All nine callback values are joined with semicolons into one toast.
                        ToastUtils.show(year+";"+month+";"+day+";"+monthStr+";"+isLunar+";"+time+";"+s+";"+s1+";"+s2);
                    }
                });

                // A new BirthTimeView is added on every press, after the old one has been removed.
                viewHolder.addView(birthTimeView);
            }
        });
        TextView viewdialog55 = findViewById(R.id.dialog55);
        viewdialog55.setText("VIEW_LIT_SINGLE_PICKER");
        viewdialog55.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFactory.removeAllViews();
                clearViewApis();

                // The API is kept only in a local, so after this button all four fields are null
                // and dialog99 shows nothing.
                IDialogViewApi apiSimpleList = dialogFactory.obtainView(context, DialogType.VIEW_LIT_SINGLE_PICKER);
                IListBean<IDialogBaseBean> iListBean = new IListBean();
                List<IDialogBaseBean> dataList = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    IDialogBaseBean val1 = new IDialogBaseBean();
                    val1.setKey("测试item"+i);
                    dataList.add(val1);
                }
                iListBean.setListData(dataList);
                // Same six items and current index as dialog8.
                iListBean.setCurIndex(2);

                apiSimpleList.setViewDate(iListBean);
            }
        });

        // The checks run in this fixed order. Only the field of the picker currently in
        // dialogFactory is non-null, since each embedded-picker button clears the others.
        view99.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取返回值
                if (apiSimple != null){
                    // The first element of the current result list is cast to ParseData. The hour
                    // and minute are then joined with a semicolon.
                    ParseData parse = (ParseData) apiSimple.getCurResult().get(0);
                    ToastUtils.show(parse.getHour()+";"+parse.getMinute());
                }else if (apiSimple2 != null){
                    // Reads getNum from the first current result and appends the minute label.
                    ToastUtils.show(apiSimple2.getCurResult().get(0).getNum()+getString(R.string.schedule_minute));
                }else if (viewApi != null){
                    IDialogBaseBean<IDialogBaseBean<String>> curResult = viewApi.getCurResult();
                    // Shows the outer key and the inner key and data, as the dialog18 and dialog19
                    // toasts do.
                    ToastUtils.show(curResult.getKey()+";"+curResult.getData().getKey()+";"+curResult.getData().getData());

                }else if (apiSingleNum != null){
                    IDialogBaseBean<String> listSelectBean = apiSingleNum.getCurResult();
                    ToastUtils.show(listSelectBean.getKey()+";"+listSelectBean.getData());
                }

            }
        });

        view100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // birthTimeView stays null until dialog54 is pressed, so before that this click
                // does nothing.
                if (birthTimeView != null){
                    birthTimeView.getResult();
                }
            }
        });

    }

    @Override
    protected void setUpDatas() {

    }

    @Override
    protected void setListenner() {
    }

    /**
     * Resets the four fields that dialog99 checks. Every embedded-picker button except dialog54
     * calls it before storing its new API.
     */
    private void clearViewApis() {
        apiSimple = null;
        apiSimple2 = null;
        apiSingleNum = null;
        viewApi = null;
    }

    /**
     * Reads new_city_json.json from the app's assets, not from external storage. On success it
     * returns the whole text with all space characters removed; on any IOException it returns
     * null.
     */
    private String readTextFromSDcard() {
        String tvStr = null;
        try {
            AssetManager assets = context.getAssets();
            // AssetManager.open throws FileNotFoundException, a subclass of IOException, when the
            // asset is missing. That is caught below, and the method returns null.
            InputStream is = assets.open("new_city_json.json");
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);

            String line;
            StringBuilder builder = new StringBuilder();

            // readLine drops line terminators, so the lines are joined with nothing between them.
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }

            isr.close();
            br.close();
            tvStr = builder.toString();
            // Only the space character is removed. This also strips spaces inside JSON string
            // values, e.g. "a b" becomes "ab".
            tvStr = tvStr.replace(" ","");
            // Logs the builder's text, which still contains the spaces that were removed from the
            // returned string.
            LogUtils.i("TAG",builder.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stays null when either catch block ran, which the caller's isEmpty check depends on.
        return tvStr;
    }
}
