/*
 * Lets the user pick an export date range, either from the rows in builder.data or as a custom
 * range. For a custom range, the user chooses a start date in a separate date dialog, and the end
 * is six months later, capped at the end of the usable period. The Builder gathers the data, a
 * default item, flags and a listener, and onCreate reads it, so every setter must be called before
 * the first show. The current choice is kept in selectData. The row click, custom marker, date
 * callback and confirm button all share it, and confirm hands it to OnExportPickListener.
 */
package com.calvovo.module_user.ui.datapullout.export;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.utils.AppUtils;
import com.calvovo.lib_skinsupport.content.res.SkinCompatResources;
import com.calvovo.library.base.BaseApplication;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.ExportDateBean;
import com.calvovo.module_user.bean.ExportPickerBean;
import com.calvovo.ui.dialog.DialogFactory;
import com.calvovo.ui.dialog.DialogType;
import com.calvovo.ui.dialog.api.IDialogObjectApi;
import com.calvovo.ui.dialog.bean.IDateTimeBean;
import com.calvovo.ui.dialog.time.OnDialogTimeBtnClickListener;
import com.calvovo.ui.dialog.time.bean.ParseData;
import com.calvovo.widget.toast.ToastUtils;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class ExportPickerDialog extends Dialog {
    /**
     * Null until createDialog sets it. onCreate and every click handler dereference it, as well as
     * its data field.
     */
    private Builder builder;
    private Button btnConfirm;
    private ImageView imvClose, ivCustomMarker;
    private TextView tvTitle, tvTotalInterval, tvCustomDate;
    private FrameLayout flCustom;
    private LinearLayout llIntellect;
    private RecyclerView rvList;
    /**
     * Created only when there are rows and isShowIntellect is true; otherwise it stays null, which
     * is why the handlers check for null before clearing row flags.
     */
    private ExportPickerAdapter adapter;
    //自定义的日期类
    private ExportPickerBean customData;
    //选中的对象,用于返回给使用方
    private ExportPickerBean selectData;

    /**
     * Private, so instances come only from Builder.createDialog, which also sets the builder.
     */
    private ExportPickerDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    /**
     * Must be called before show(), because onCreate reads builder immediately.
     */
    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_export_picker);
        llIntellect = findViewById(R.id.ll_intellect);
        flCustom = findViewById(R.id.fl_custom);
        imvClose = findViewById(R.id.imv_close);
        tvTitle = findViewById(R.id.tv_title);
        tvTotalInterval = findViewById(R.id.tv_total_interval);
        tvCustomDate = findViewById(R.id.tv_custom_date);
        ivCustomMarker = findViewById(R.id.imv_item_marker);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        btnConfirm = findViewById(R.id.btn_confirm);
        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // If a custom range already exists, tapping the marker selects it again. It clears the
        // selected and confirm flags on every row and checks the marker. If no custom range
        // exists, the tap is forwarded to flCustom, which opens the start-date picker.
        ivCustomMarker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customData != null) {
                    selectData = customData;
                    if (adapter != null && adapter.getData() != null) {
                        for (ExportPickerBean bean : adapter.getData()) {
                            bean.setSelected(false);
                            bean.setConfirm(false);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // The marker is set to selected just before the check, so the checked icon is
                    // the one applied.
                    ivCustomMarker.setSelected(true);
                    if (ivCustomMarker.isSelected()) {
                        ivCustomMarker.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.dialog_icon_item_click));
                    } else {
                        ivCustomMarker.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.uc_icon_unclick));
                    }
                    // Confirm becomes usable once something is selected.
                    btnConfirm.setEnabled(true);
                } else {
                    //自定义
                    flCustom.performClick();
                }

            }
        });
        flCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isFastClick(R.id.fl_custom)) {
                    return;
                }
                // Opens the start-date picker limited to the usable period, so
                // builder.data.getUseableTimes() must be non-null here.
                showCustomStartdateDialog(builder.data.getUseableTimes().getBeginTime(), builder.data.getUseableTimes().getEndTime());
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isAutoDismiss, the dialog closes before the selection check. So with no
                // selection, the toast shows and the dialog is already gone. Without a listener,
                // the tap does nothing else.
                if (isShowing() && builder.isAutoDismiss) {
                    dismiss();
                }
                if (builder.listener != null) {
                    if (selectData == null) {
                        //没有选择
                        ToastUtils.showCenter(BaseApplication.getStr(R.string.user_export_date_can_not_empty));
                        return;
                    }
                    builder.listener.callback(selectData);
                }
            }
        });
        // An empty or null title leaves the layout's own text.
        if (!TextUtils.isEmpty(builder.title)) {
            tvTitle.setText(builder.title);
        }
        //默认选中的
        if (builder.defaultItem != null) {
            // A custom default is also kept as customData, so a later marker tap reselects it
            // without opening the picker. A non-custom default only becomes selectData.
            if (builder.defaultItem.isCustom()) {
                customData = builder.defaultItem;
            }
            selectData = builder.defaultItem;
        }
        // The summary line is shown only when usable times exist and isShowIntellect is true. It
        // is the user_has_generated text, then the range, then a label by type: "d" gives
        // user_export_diary, "b" gives user_export_bill, "book" gives user_export_book, and any
        // other value gives user_export_schedule. getType() must be non-null.
        if (builder.data.getUseableTimes() != null && builder.isShowIntellect) {
            ExportPickerBean intellectBean = builder.data.getUseableTimes();
            Date begin = DateUtils.paresDate("" + intellectBean.getBeginTime(), "yyyyMMdd");
            Date endtime = DateUtils.paresDate("" + intellectBean.getEndTime(), "yyyyMMdd");
            StringBuffer buffer = new StringBuffer();
            buffer.append(BaseApplication.getStr(R.string.user_has_generated));
            buffer.append(new DateTime(begin).toString("yyyy/MM/dd"));
            buffer.append("-");
            buffer.append(new DateTime(endtime).toString("yyyy/MM/dd"));
            if (intellectBean.getType().equals("d")) {
                buffer.append(BaseApplication.getStr(R.string.user_export_diary));
            } else if (intellectBean.getType().equals("b")) {
                buffer.append(BaseApplication.getStr(R.string.user_export_bill));
            } else if (intellectBean.getType().equals("book")) {
                buffer.append(BaseApplication.getStr(R.string.user_export_book));
            } else {
                buffer.append(BaseApplication.getStr(R.string.user_export_schedule));
            }
            tvTotalInterval.setText(buffer.toString());
            llIntellect.setVisibility(View.VISIBLE);
        } else {
            llIntellect.setVisibility(View.GONE);
        }
        // The list is built only with at least one row and isShowIntellect true. Otherwise the
        // else branch handles only the default item.
        if (builder.data.getRows() != null && builder.data.getRows().size() > 0 && builder.isShowIntellect) {
            if (builder.defaultItem != null) {
                if (builder.defaultItem.isCustom()) {
                    // A custom default is shown as its range plus the user_highlight_modify text
                    // formatted with the theme operation color, rendered through Html.fromHtml.
                    // The marker is then checked.
                    Date begin = DateUtils.paresDate("" + builder.defaultItem.getBeginTime(), "yyyyMMdd");
                    Date endtime = DateUtils.paresDate("" + builder.defaultItem.getEndTime(), "yyyyMMdd");
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(new DateTime(begin).toString("yyyy/MM/dd"));
                    buffer.append(" - ");
                    buffer.append(new DateTime(endtime).toString("yyyy/MM/dd"));
                    buffer.append(String.format(BaseApplication.getStr(R.string.user_highlight_modify), SkinCompatResources.getColor(getContext(), R.color.qc_theme_operation_color)));
                    tvCustomDate.setText(Html.fromHtml(buffer.toString()));
                    ivCustomMarker.setSelected(true);
                    if (ivCustomMarker.isSelected()) {
                        ivCustomMarker.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.dialog_icon_item_click));
                    } else {
                        ivCustomMarker.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.uc_icon_unclick));
                    }
                } else {
                    // A non-custom default is matched by equal begin and end times. Every row with
                    // that same range is flagged selected and all others are cleared, so duplicate
                    // ranges would all show as selected.
                    for (ExportPickerBean bean : builder.data.getRows()) {
                        if (builder.defaultItem.getBeginTime() == bean.getBeginTime() && builder.defaultItem.getEndTime() == bean.getEndTime()) {
                            bean.setSelected(true);
                        } else {
                            bean.setSelected(false);
                        }
                    }
                }
                // Confirm is enabled for any default item, whether custom or not.
                btnConfirm.setEnabled(true);
            }
            // More than three rows, for example four, fixes the list height at the h_157 dimension
            // so the list scrolls. With three or fewer rows, the list wraps its content.
            if (builder.data.getRows().size() > 3) {
                ViewGroup.LayoutParams params1 = rvList.getLayoutParams();
                params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params1.height = getContext().getResources().getDimensionPixelSize(R.dimen.h_157);
            } else {
                ViewGroup.LayoutParams params1 = rvList.getLayoutParams();
                params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // The adapter shares the rows list itself, so the selected flags set above are what it
            // draws.
            adapter = new ExportPickerAdapter(builder.data.getRows());
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<ExportPickerBean> list = ExportPickerDialog.this.adapter.getData();
                    // Tapping an unselected row makes it the only selected row; for example,
                    // tapping position 1 of three rows leaves the flags false, true, false.
                    // Tapping an already selected row leaves selectData unchanged.
                    if (!list.get(position).isSelected()) {
                        //只选中点击的这一项
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setSelected(i == position);
                        }
                        selectData = list.get(position);
                        btnConfirm.setEnabled(true);
                    }
                    // Any row tap unchecks the custom marker but keeps customData, so tapping the
                    // marker later restores that custom range.
                    ivCustomMarker.setSelected(false);
                    if (ivCustomMarker.isSelected()) {
                        ivCustomMarker.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.dialog_icon_item_click));
                    } else {
                        ivCustomMarker.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.uc_icon_unclick));
                    }
                    // The whole list is redrawn, because the flags of several rows may have
                    // changed.
                    ExportPickerDialog.this.adapter.notifyDataSetChanged();
                }
            });
            rvList.setAdapter(adapter);
        } else {
            // There is no list in this branch. A custom default shows its range followed by an
            // underlined label in the theme operation color, built as a font tag and rendered with
            // Html.fromHtml.
            if (builder.defaultItem != null) {
                if (builder.defaultItem.isCustom()) {
                    Date begin = DateUtils.paresDate("" + builder.defaultItem.getBeginTime(), "yyyyMMdd");
                    Date endtime = DateUtils.paresDate("" + builder.defaultItem.getEndTime(), "yyyyMMdd");
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(new DateTime(begin).toString("yyyy/MM/dd"));
                    buffer.append(" - ");
                    buffer.append(new DateTime(endtime).toString("yyyy/MM/dd"));
                    buffer.append(" " + "<font color='" + SkinCompatResources.getColor(getContext(), R.color.qc_theme_operation_color) + "'>" + "<u>修改</u></font>");
                    tvCustomDate.setText(Html.fromHtml(buffer.toString()));
                    ivCustomMarker.setSelected(true);
                    if (ivCustomMarker.isSelected()) {
                        ivCustomMarker.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.dialog_icon_item_click));
                    } else {
                        ivCustomMarker.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.uc_icon_unclick));
                    }
                }
                // A default item enables confirm even when it is not custom and no row is
                // displayed for it.
                btnConfirm.setEnabled(true);
            }
        }
    }

    /**
     * 显示自定义开始时间
     */
    private void showCustomStartdateDialog(long startdate, long endDate) {
        // Gets a date dialog from DialogFactory and casts it to IDialogObjectApi. The listener is
        // attached before onShow so a confirmed date reaches onConfirmClick.
        IDialogObjectApi dialog = (IDialogObjectApi) DialogFactory.obtainDialog(getContext(), DialogType.LIT_PG_FILTER_TIME_DATE_NORMAL);
        //日期选择确认后的回调
        dialog.onSetListener(new OnDialogTimeBtnClickListener<ParseData>() {
            @Override
            public void onConfirmClick(List<ParseData> data) {
                dialog.onDismiss();
                // The picker is closed first, so an empty result just returns and leaves the
                // earlier selection unchanged.
                if (data == null || data.size() <= 0) return;
                ParseData startData = data.get(0);
                // Only the first ParseData is used, as the start day at midnight. The month is set
                // before the day, and Joda clamps an invalid day when the month changes; for
                // example, on the 31st, picking month 2 and day 10 becomes day 28 or 29 and then
                // day 10.
                DateTime startDate = DateTime.now().withYear(startData.getYear()).withMonthOfYear(startData.getMonth()).withDayOfMonth(startData.getDay()).withTimeAtStartOfDay();
                // The end is six months after the start. For example, a start on day 1 of month 3
                // gives day 1 of month 9, unless the usable end, taken at midnight, is earlier, in
                // which case that end is used.
                DateTime endDate = startDate.plusMonths(6);
                Date endDataDate = DateUtils.paresDate(builder.data.getUseableTimes().getEndTime() + "", "yyyyMMdd");
                if (new DateTime(endDataDate).withTimeAtStartOfDay().getMillis() < endDate.getMillis()) {
                    endDate = endDate.withMillis(new DateTime(endDataDate).withTimeAtStartOfDay().getMillis());
                }
                // Each confirm builds a new custom bean. Its type is copied from the first row, or
                // is "c" when there are no rows; getRows() must be non-null.
                customData = new ExportPickerBean();
                customData.setBeginTime(com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMdd(startDate));
                customData.setEndTime(com.calvovo.lib_qccommon.utils.DateUtils.transformDate2YYYYMMdd(endDate));
                customData.setCustom(true);
                customData.setType(builder.data.getRows().size() == 0 ? "c" : builder.data.getRows().get(0).getType());
                // Only the custom bean keeps a true confirm flag, because the loop below clears it
                // on every row.
                customData.setConfirm(true);
                StringBuffer buffer = new StringBuffer();
                buffer.append(startDate.toString("yyyy/MM/dd"));
                buffer.append(" - ");
                buffer.append(endDate.toString("yyyy/MM/dd"));
                buffer.append(String.format(BaseApplication.getStr(R.string.user_highlight_modify), SkinCompatResources.getColor(getContext(), R.color.qc_theme_operation_color)));
                tvCustomDate.setText(Html.fromHtml(buffer.toString()));
                // The custom range becomes the selection, every row is unselected, and the marker
                // is checked, so only one choice appears active.
                selectData = customData;
                if (adapter != null && adapter.getData() != null) {
                    for (ExportPickerBean bean : adapter.getData()) {
                        bean.setSelected(false);
                        bean.setConfirm(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                ivCustomMarker.setSelected(true);
                if (ivCustomMarker.isSelected()) {
                    ivCustomMarker.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.dialog_icon_item_click));
                } else {
                    ivCustomMarker.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.uc_icon_unclick));
                }
                btnConfirm.setEnabled(true);
            }

            // Cancelling the picker keeps the current selection and custom range as they were.
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onCancel() {
            }
        });
        //限制时间段为最大时能用的时间段
        DateTime startData = com.calvovo.lib_qccommon.utils.DateUtils.transformYYYYMMdd2Date(startdate);
        DateTime endData = com.calvovo.lib_qccommon.utils.DateUtils.transformYYYYMMdd2Date(endDate);
        // Hands the picker the current time together with the usable begin and end, converted from
        // yyyyMMdd numbers to DateTime. The title is set after onShow.
        dialog.onShow(new IDateTimeBean(DateTime.now(), startData, endData));
        dialog.setTitle(BaseApplication.getStr(R.string.user_select_start_time));
    }

    /**
     * Receives selectData when confirm is tapped. This is either one of the row beans from the
     * supplied data, or the custom bean built from the picked start date.
     */
    public interface OnExportPickListener {
        void callback(ExportPickerBean data);
    }

    /**
     * Collects all settings read in onCreate. setData is required, because onCreate dereferences
     * data without a null check.
     */
    public static class Builder {
        private OnExportPickListener listener;
        private ExportDateBean data;
        private Context context;
        private ExportPickerBean defaultItem;
        private String title;
        /**
         * When true, confirm closes the dialog; by default it stays open and only the listener
         * runs.
         */
        private boolean isAutoDismiss = false;
        /**
         * When false, the summary line and the row list are hidden, and only a default item can be
         * shown through the custom row.
         */
        private boolean isShowIntellect = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setData(ExportDateBean data) {
            this.data = data;
            return this;
        }

        /**
         * A custom item is shown in the custom row and kept as customData. Any other item selects
         * the rows with the same begin and end.
         */
        public Builder setDefaultItem(ExportPickerBean item) {
            this.defaultItem = item;
            return this;
        }

        public Builder setIsAutoDismiss(boolean isAutoDismiss) {
            this.isAutoDismiss = isAutoDismiss;
            return this;
        }

        public Builder setIsShowIntellect(boolean isShowIntellect) {
            this.isShowIntellect = isShowIntellect;
            return this;
        }

        public Builder setOnExportPickListener(OnExportPickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds the dialog without showing it. Call show() on the result afterwards.
         */
        public ExportPickerDialog createDialog() {
            ExportPickerDialog dialog = new ExportPickerDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }
    }
}
