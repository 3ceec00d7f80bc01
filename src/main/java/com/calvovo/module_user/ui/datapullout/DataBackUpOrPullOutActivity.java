/*
 * Combines a data-export entry point with a backup control. On setup it registers with the default
 * EventBus, underlines the backup suggestion link and fetches the backup record. From that record
 * it shows the last backup date in tvTime and the last export time in tvLastBackTime. The export
 * row opens DataExportActivity, the suggestion link opens DataBackUpActivity, and the backup
 * button runs the same backup request as that screen. A posted String equal to
 * "EVENT_KEY_REFRESH_EXPORT_DATA" makes callBack fetch the record again. The registration made in
 * setUpDatas is paired with an unregister in onDestroy.
 */
package com.calvovo.module_user.ui.datapullout;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvovo.lib_qccommon.http.HttpUtils;
import com.calvovo.lib_qccommon.model.BaseResult;
import com.calvovo.library.base.BaseTitleActivity;
import com.calvovo.library.net.base.BaseSubscriber;
import com.calvovo.library.net.exception.ExceptionHandle;
import com.calvovo.lib_qccommon.utils.DateUtils;
import com.calvovo.module_user.R;
import com.calvovo.module_user.bean.BackUpBean;
import com.calvovo.module_user.net.UserAPIService;
import com.calvovo.module_user.ui.datapullout.export.DataExportActivity;
import com.calvovo.widget.toast.ToastUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DataBackUpOrPullOutActivity extends BaseTitleActivity {

    /**
     * Tappable row that opens the export screen.
     */
    private LinearLayout pulloutLinear;
    /**
     * Holds the last export time. Code in this class only ever sets it to visible, so it keeps its
     * old text when a later fetch finds no export time.
     */
    private TextView tvLastBackTime;
    /**
     * Link to the standalone backup screen, drawn underlined by setUpDatas.
     */
    private TextView tv_backup_suggest;
    private TextView tvBackup;
    private ProgressBar progress_loading_bar;
    /**
     * Holds the last backup date, prefixed by the dataExport_recentExportRecord string.
     */
    private TextView tvTime;

    @Override
    protected int generateLayout() {
        return R.layout.activity_data_backup_or_pullout;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(R.string.user_export_backup);
        // Registering lets callBack receive refresh events. The matching unregister in onDestroy
        // stops the bus from keeping a reference to this activity after it is destroyed.
        EventBus.getDefault().register(this);
        // setFlags replaces the paint's entire flag set with the underline flag alone.
        tv_backup_suggest.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getLastSyncTime();
    }

    @Override
    protected void setListenner() {
        pulloutLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitywithnoBundle(DataExportActivity.class);
            }
        });
        tvBackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSyncTime();
            }
        });
        tv_backup_suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The standalone backup screen loads the backup time again on its own when it
                // opens.
                startActivitywithnoBundle(DataBackUpActivity.class);
            }
        });
    }

    @Override
    protected void setUpViews() {
        pulloutLinear = findViewById(R.id.pullout_linear);
        tvLastBackTime = findViewById(R.id.tv_last_backtime);
        tv_backup_suggest = findViewById(R.id.tv_backup_suggest);
        tvBackup = findViewById(R.id.tv_backup);
        progress_loading_bar = findViewById(R.id.progress_loading_bar);
        tvTime = findViewById(R.id.tv_time);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in setUpDatas.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads both the backup time and the export time from one getbackup response. The two are
     * handled independently, so either one can be shown without the other.
     */
    private void getLastSyncTime() {
        HttpUtils.createRetrofit(context, UserAPIService.API.class).getbackup().subscribe(new BaseSubscriber<BaseResult<BackUpBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();
                ToastUtils.show(throwable.getMessage());
            }

            @Override
            public void onNext(BaseResult<BackUpBean> data) {
                hideLoadingDialog();
                if (data.isSuccessful()) {
                    if (data != null) {
                        BackUpBean map = data.getData();
                        if (map != null && !TextUtils.isEmpty(map.getBackupTime())) {
                            String backupTime = map.getBackupTime();
                            try {
                                if (!TextUtils.isEmpty(backupTime)) {
                                    long time_long = Long.parseLong(backupTime);
                                    // Produces the recentExportRecord text, then ": ", then the
                                    // date in yyyy/MM/dd with no time of day.
                                    tvTime.setText(getString(R.string.dataExport_recentExportRecord) + ": " + DateUtils.formatDate(new Date(time_long), "yyyy/MM/dd"));
                                    tvTime.setVisibility(View.VISIBLE);
                                } else {
                                    tvTime.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // This block runs whether or not the backup-time block above did. A record
                        // with an empty backupTime but a set lastExportTime still shows the export
                        // time.
                        if (map != null && !TextUtils.isEmpty(map.getLastExportTime())) {
                            String backupTime = map.getLastExportTime();
                            try {
                                if (!TextUtils.isEmpty(backupTime)) {
                                    long time_long = Long.parseLong(backupTime);
                                    // user_last_export_time is used as a format string, and its
                                    // placeholder receives the date in "yyyy/MM/dd HH:mm". A parse
                                    // failure is caught and leaves the label unchanged.
                                    tvLastBackTime.setText(String.format(getString(R.string.user_last_export_time), DateUtils.formatDate(new Date(time_long), "yyyy/MM/dd HH:mm")));
                                    tvLastBackTime.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Only tvTime is hidden here. tvLastBackTime keeps whatever it showed
                        // before.
                        tvTime.setVisibility(View.GONE);
                    }
                } else {
                    tvTime.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Follows the same flow as the backup screen's addSyncTime but uses this screen's date format.
     * It updates only tvTime, never the export time.
     */
    private void addSyncTime() {
        progress_loading_bar.setVisibility(View.VISIBLE);
        HttpUtils.createRetrofit(context, UserAPIService.API.class).
                databackup()
                .subscribe(new BaseSubscriber<BaseResult<BackUpBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        progress_loading_bar.setVisibility(View.GONE);
                        ToastUtils.show(throwable.getMessage());
                    }

                    @Override
                    public void onNext(BaseResult<BackUpBean> data) {
                        hideLoadingDialog();
                        if (data.isSuccessful()) {
                            if (data != null) {
                                final BackUpBean map = data.getData();
                                if (map != null && !TextUtils.isEmpty(map.getBackupTime())) {
                                    // Delayed 1000 ms together with the success toast below, so
                                    // the updated date and the toast appear at the same moment.
                                    mUiHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                String backupTime = map.getBackupTime();
                                                long time_long = Long.parseLong(backupTime);

                                                tvTime.setText(getString(R.string.dataExport_recentExportRecord) + ": " + DateUtils.formatDate(new Date(time_long), "yyyy/MM/dd"));
                                                tvTime.setVisibility(View.VISIBLE);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, 1000);
                                }
                            }

                            // Runs for every successful result, even when the response carries no
                            // backup time.
                            mUiHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showCenter(getString(R.string.user_backup_success));
                                    progress_loading_bar.setVisibility(View.GONE);
                                }
                            }, 1000);

                        } else {
                            // On a failed result, the bar is hidden at once and the server's
                            // message is shown.
                            progress_loading_bar.setVisibility(View.GONE);
                            ToastUtils.showCenter(data.getMsg());
                        }
                    }
                });
    }

    /**
     * Receives every String posted to the default bus, because the parameter type selects the
     * events.
     */
    @Subscribe
    public void callBack(String event) {
        // Only this exact key triggers a re-fetch. Any other string is ignored.
        if (event.equals("EVENT_KEY_REFRESH_EXPORT_DATA")) {
            getLastSyncTime();
        }
    }
}
