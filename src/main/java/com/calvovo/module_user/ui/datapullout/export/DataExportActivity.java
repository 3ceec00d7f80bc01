/*
 * Drives the data-export screen: it shows the bound email or a prompt to bind one, lists
 * exportable data types in a RecyclerView, and lets each row open a date picker. The presenter
 * loads the email and the button list in setUpDatas and reports back through the view methods
 * below. A date picked in the dialog goes back through the presenter, which checks whether data
 * exists; only then does this class store the selection and ask for the export. Selections live in
 * the presenter's map keyed by type string, while row flags live on the adapter's ExportButtonData
 * items, so both are updated together. The activity registers with EventBus in setUpViews and
 * unregisters in onDestroy, so an email change made elsewhere triggers a reload.
 */
package com.calvovo.module_user.ui.datapullout.export;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.lib_qccommon.perf.UserInfoPref;
import com.calvovo.lib_qccommon.widget.dialog.CommonDialog;
import com.calvovo.library.base.mvp.BaseMvpActivity;
import com.calvovo.library.utils.LogUtil;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.ExportButtonData;
import com.calvovo.module_user.bean.ExportButtonIsEnable;
import com.calvovo.module_user.bean.ExportDateBean;
import com.calvovo.module_user.bean.ExportPickerBean;
import com.calvovo.module_user.ui.safe.BandEmailActivity;
import com.calvovo.module_user.ui.safe.MofifyMobileTypeActivity;
import com.calvovo.widget.base.util.QCStatusBarHelper;
import com.calvovo.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 数据导出界面
 */
public class DataExportActivity extends BaseMvpActivity<DataExportPresenter> implements DataExportContract.IDataExportView {
    private RecyclerView rvExportBtns;
    private DataExportBtnAdapter exportBtnAdapter;
    private TextView tvEmail;
    private TextView tv_band_notice, tv_band_email, tv_email_title, tv_modify;
    /**
     * Picker currently in use; it is replaced on each showExportDatePickerDialog call and set back
     * to null when closeAllExportDatePickerDialog dismisses it.
     */
    private ExportPickerDialog exportPickerDialog;
    private ExportPickerDialog scheduleExportDialog, todoExportDialog;
    private ExportPickerDialog summaryExportDialog;
    /**
     * Type keys compared with ExportButtonData.getType() and used as keys of the presenter's
     * selection map; SUMMARY is the one this class checks, to hide the intellect option in the
     * picker.
     */
    public static final String SCHEDULE = "s";
    public static final String SUMMARY = "c";
    public static final String DIARY = "d";
    public static final String BILL = "b";
    public static final String TODO = "t";
    public static final String RECORD = "record";
    public static final String BOOK = "book";

    @Override
    public DataExportPresenter initPresenter() {
        return new DataExportPresenter(this);
    }

    @Override
    protected void setUpViews() {
        // Registration is paired with the unregister in onDestroy; without it the String callback
        // below never receives the email-refresh event.
        EventBus.getDefault().register(this);
        rvExportBtns = (RecyclerView) findViewById(R.id.rv_export_btns);
        rvExportBtns.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; updateExportBtnViews fills it once the presenter returns the button
        // list.
        exportBtnAdapter = new DataExportBtnAdapter(null);
        rvExportBtns.setAdapter(exportBtnAdapter);

        tvEmail = (TextView) findViewById(R.id.tv_email);
        tv_band_notice = (TextView) findViewById(R.id.tv_band_notice);
        tv_band_email = (TextView) findViewById(R.id.tv_band_email);
        tv_email_title = (TextView) findViewById(R.id.tv_email_title);
        tv_modify = (TextView) findViewById(R.id.tv_modify);
    }

    @Override
    protected void setUpDatas() {
        // The light status bar is applied from a posted Runnable, so it runs on a later pass of
        // the main thread's queue rather than during this call.
        mTitle.post(new Runnable() {
            @Override
            public void run() {
                QCStatusBarHelper.setStatusBarLightMode(context);
            }
        });
        mTitle.setText(R.string.user_data_export);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.dataExport_history);
        rightText.setTextColor(Color.parseColor("#232323"));

        // Both loads report back asynchronously, through updateUserEmailInfoViews and
        // updateExportBtnViews.
        presenter.loadUserEmailInfo();
        presenter.loadExportAvailableDatas(context);
    }

    @Override
    protected void setListenner() {
        exportBtnAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row looked up by adapter position; its type string is what the presenter uses to
                // fetch the available dates.
                ExportButtonData exportButtonData = exportBtnAdapter.getData().get(position);
                if (view.getId() == R.id.iv_select || view.getId() == R.id.tv_date_pick) {
                    // Without a bound email nothing can be exported, so the user is sent to bind
                    // one and the date request is skipped.
                    if(TextUtils.isEmpty(presenter.getEmail())){
                        startActivitywithnoBundle(BandEmailActivity.class);
                        return;
                    }
                    // Taps on disabled rows do nothing; for enabled rows the presenter fetches
                    // dates and later calls showExportDatePickerDialog with this same position.
                    if (exportButtonData.isEnabled()) {
                        presenter.loadExportDateList(context, position, exportButtonData.getType());
                    }
                } else if (view.getId() == R.id.iv_select) {
                    if (exportButtonData.isEnabled()&&
                            presenter.getSelectDatas() != null &&
                            presenter.getSelectDatas().size() > 0 &&
                            presenter.getSelectDatas().containsKey(exportButtonData.getType())) {
                        ExportPickerBean selectPickerBean = presenter.getSelectDatas().get(exportButtonData.getType());
                        selectPickerBean.setConfirm(!selectPickerBean.isConfirm());
                        presenter.getSelectDatas().put(exportButtonData.getType(), selectPickerBean);
                        exportButtonData.setItemSelected(!exportButtonData.isItemSelected());
                        exportBtnAdapter.notifyDataSetChanged();
                    }
                    updateExportConfirmBtnViews();
                }
            }
        });
        // This link is visible only when an email is bound (see updateUserEmailInfoViews), so this
        // path changes an existing address.
        tv_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                startActivity(MofifyMobileTypeActivity.class, bundle);
            }
        });
        tv_band_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens binding only while the presenter has no email; otherwise the tap does
                // nothing.
                if (TextUtils.isEmpty(presenter.getEmail())) {
                    startActivitywithnoBundle(BandEmailActivity.class);
                }
            }
        });
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitywithnoBundle(DataExportHistoryActivity.class);
            }
        });
    }

    @Override
    protected int generateLayout() {
        return R.layout.activity_data_export;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering drops the EventBus reference held since setUpViews, so String events no
        // longer reach a finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void updateUserEmailInfoViews(String userEmail) {
        // A null or empty email shows the bind prompt and hides the address, its title and the
        // modify link; any other value does the reverse and fills in the address.
        if (TextUtils.isEmpty(userEmail)) {
            tvEmail.setVisibility(View.GONE);
            tv_email_title.setVisibility(View.GONE);
            tv_modify.setVisibility(View.GONE);
            tv_band_notice.setVisibility(View.VISIBLE);
            tv_band_email.setVisibility(View.VISIBLE);
        } else {
            tvEmail.setVisibility(View.VISIBLE);
            tv_email_title.setVisibility(View.VISIBLE);
            tv_modify.setVisibility(View.VISIBLE);
            tv_band_notice.setVisibility(View.GONE);
            tv_band_email.setVisibility(View.GONE);
            tvEmail.setText(userEmail);
        }
    }

    @Override
    public void updateExportBtnViews(BaseResult<ExportButtonIsEnable> result) {
        // A null result, null data or empty row list leaves the current buttons unchanged rather
        // than clearing them; otherwise setNewData replaces the whole list.
        if (result != null && result.getData() != null && result.getData().getRows().size() > 0) {
            exportBtnAdapter.setNewData(result.getData().getRows());
        }
    }

    @Override
    public void updateExportConfirmBtnViews() {
        // Returns early when no email is bound, the same rule the row click handler applies.
        if(TextUtils.isEmpty(presenter.getEmail())){
            return;
        }
        if (presenter.getSelectDatas() != null &&
                presenter.getSelectDatas().size() > 0) {
            // enable becomes true only when some selected type has a confirmed pick and its row is
            // enabled. For example, with selections {s: confirmed, d: not confirmed} and the s row
            // enabled, the result is true, and the outer loop stops at the next key.
            boolean enable = false;
            try {
                for (String type : presenter.getSelectDatas().keySet()) {
                    if (enable) {
                        break;
                    }
                    // For each selected type, only the first row with an equal type is checked;
                    // the break after it ends the inner scan whether or not that row qualifies.
                    for (ExportButtonData itemData : exportBtnAdapter.getData()) {
                        LogUtil.Log.i("export", "select type : "+type+" btn type : "+itemData.getType());
                        if (type.equals(itemData.getType())) {
                            LogUtil.Log.i("export", "select isConfirm : "+presenter.getSelectDatas().get(type).isConfirm()+" btn enable : "+itemData.isEnabled());
                            if (presenter.getSelectDatas().get(type).isConfirm()&&
                                    itemData.isEnabled()) {
                                enable = true;
                                break;
                            }
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.Log.i("export", "enable : "+enable);
        }
    }

    @Override
    public void closeAllExportDatePickerDialog() {
        // The general picker is dismissed and dropped so the next showExportDatePickerDialog
        // builds a fresh one; the other three pickers are only dismissed and keep their
        // references.
        if (exportPickerDialog != null && exportPickerDialog.isShowing()) {
            exportPickerDialog.dismiss();
            exportPickerDialog = null;
        }

        if (scheduleExportDialog != null && scheduleExportDialog.isShowing()) {
            scheduleExportDialog.dismiss();
        }

        if (todoExportDialog != null && todoExportDialog.isShowing()) {
            todoExportDialog.dismiss();
        }

        if (summaryExportDialog != null && summaryExportDialog.isShowing()) {
            summaryExportDialog.dismiss();
        }
    }

    @Override
    public void updateHistoryTipsViews() {
    }

    @Override
    public void showExportDatePickerDialog(final int btnIndex, ExportDateBean data, ExportPickerBean exportPickerBean) {
        // btnIndex is the position passed earlier to loadExportDateList; if setNewData replaced
        // the rows in the meantime, it indexes the new list.
        final ExportButtonData itemData = exportBtnAdapter.getData().get(btnIndex);
        final String exportType = itemData.getType();
        // The summary type gets the picker without the intellect option; every other type shows
        // it.
        boolean showIntellect = !(SUMMARY.equals(itemData.getType()));
        // Tags the usable times with this row's type before they go into the builder; this changes
        // the ExportDateBean passed in.
        data.getUseableTimes().setType(exportType);
        ExportPickerDialog.Builder builder = new ExportPickerDialog.Builder(context)
                .setTitle(String.format(getString(R.string.user_picker_export_name), itemData.getTitle()))
                .setData(data)
                .setDefaultItem(exportPickerBean)
                .setIsShowIntellect(showIntellect)
                .setOnExportPickListener(new ExportPickerDialog.OnExportPickListener() {
                    @Override
                    public void callback(ExportPickerBean exportPickerBean) {
                        // The chosen range is not stored yet; the presenter first checks for data
                        // and answers through onLoadHasExportDataOrNotSuccess with the same index
                        // and type.
                        presenter.loadHasExportDataOrNot(context, btnIndex, exportType, exportPickerBean);
                    }
                });

        // Any earlier picker is dismissed before it is replaced, so at most one of these dialogs
        // is on screen and the old one is not left showing.
        if (exportPickerDialog == null) {
            exportPickerDialog = builder.createDialog();
        } else {
            exportPickerDialog.dismiss();
            exportPickerDialog = builder.createDialog();
        }

        if (!exportPickerDialog.isShowing()) {
            exportPickerDialog.show();
        }
    }

    @Override
    public void onLoadHasExportDataOrNotSuccess(int index, String exportType, ExportPickerBean exportPickerBean, boolean hasData) {
        // Order matters: the pick is marked confirmed and stored in the presenter before
        // loadExportConfirm runs. The row is flagged as time- and item-selected so the adapter
        // draws it selected, and the pickers are closed before the export request starts.
        if (hasData) {
            exportPickerBean.setConfirm(true);
            presenter.putSelectData(exportType, exportPickerBean);
            exportBtnAdapter.getData().get(index).setTimeSelected(true);
            exportBtnAdapter.getData().get(index).setItemSelected(true);
            exportBtnAdapter.notifyDataSetChanged();
            updateExportConfirmBtnViews();
            closeAllExportDatePickerDialog();
            presenter.loadExportConfirm(context);
        } else {
            // With no data the picker stays open, so the user can choose another range.
            ToastUtils.showCenter(getString(R.string.user_no_data_and_rechoose));
        }
    }

    @Override
    public void closeActivity() {
        finish();
    }

    /**
     * EventBus delivers any posted String here; only the email-refresh key triggers a reload,
     * which feeds updateUserEmailInfoViews again.
     */
    @Subscribe
    public void callback(String result) {
        //更改邮箱返回刷新
        if ("EVENT_KEY_FRESH_USER_MESSAGE".equals(result)) {
            presenter.loadUserEmailInfo();
        }
    }

    @Override
    public void showExportSuccessDialog(String value) {
        // Single-button dialog: the left button is hidden and touches outside do not dismiss it,
        // so the user must press the right button.
        CommonDialog commonDialog=new CommonDialog(this);
        commonDialog.show();
        commonDialog.setLeftVisibility(View.GONE);
        commonDialog.setTitle(getString(R.string.user_export_success));
        commonDialog.setContent(getString(R.string.user_check_email_later));
        commonDialog.setRightTitle(getString(R.string.popup_matterNotification_gotIt));
        commonDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showExportFailDialog() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.show();
        commonDialog.setLeftVisibility(View.GONE);
        commonDialog.setTitle(getString(R.string.user_export_failed));
        commonDialog.setContent(getString(R.string.user_network_weak_and_retry));
        commonDialog.setRightTitle(getString(R.string.popup_matterNotification_gotIt));
        commonDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void showCommonTipsDialog(String message) {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.show();
        commonDialog.setLeftVisibility(View.GONE);
        commonDialog.setTitle(message);
        // Only the message is shown, as the title; the content is set to null.
        commonDialog.setContent(null);
        commonDialog.setRightTitle(getString(R.string.popup_matterNotification_gotIt));
        commonDialog.setCanceledOnTouchOutside(false);
    }

    public void showExportFirstInitDialog() {
        // The tip shows only while the stored flag is true; pressing confirm clears it, so it
        // keeps appearing until it is acknowledged once.
        boolean init = UserInfoPref.getInstance().getExportFirstInit();
        if (init) {
            CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.show();
            commonDialog.setLeftVisibility(View.GONE);
            commonDialog.setTitle(getString(R.string.user_sweet_tips));
            commonDialog.setContent(getString(R.string.user_other_export_type));
            commonDialog.setRightTitle(getString(R.string.popup_matterNotification_gotIt));
            commonDialog.setConfirm(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfoPref.getInstance().putExportFirstInit(false);
                }
            });
            commonDialog.setCanceledOnTouchOutside(false);
        }
    }
}
