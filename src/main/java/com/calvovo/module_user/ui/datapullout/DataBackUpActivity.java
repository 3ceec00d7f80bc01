/*
 * Shows when the user's data was last backed up on the server and lets them start a new backup. On
 * setup, getLastSyncTime fetches the stored backup record and puts its timestamp in tvTime.
 * Tapping the backup button runs addSyncTime, which shows the progress bar and calls the backup
 * endpoint. On success it waits one second on mUiHandler, then updates the time, shows a success
 * toast and hides the bar. The other callbacks read the views that setUpViews binds, so those
 * fields must be assigned before any request or click is handled.
 */
package com.calvovo.module_user.ui.datapullout;

import android.text.TextUtils;
import android.view.View;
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
import com.calvovo.widget.toast.ToastUtils;

import java.util.Date;

public class DataBackUpActivity extends BaseTitleActivity {

    /**
     * Holds the formatted backup time, hidden when the server returns no usable time.
     */
    private TextView tvTime;
    private TextView tvBackup;
    /**
     * Visible only while a backup started by addSyncTime is running, including the one-second
     * delay after a successful result.
     */
    private ProgressBar progress_loading_bar;

    @Override
    protected int generateLayout() {
        // The layout must contain tv_time, tv_backup and progress_loading_bar, because setUpViews
        // looks up those ids.
        return R.layout.activity_data_back_up;
    }

    @Override
    protected void setUpDatas() {
        mTitle.setText(R.string.user_data_backup);
        // The existing backup time is loaded when the screen opens, before the user can start a
        // new backup.
        getLastSyncTime();
    }

    @Override
    protected void setListenner() {
        tvBackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new backup request.
                addSyncTime();
            }
        });
    }

    @Override
    protected void setUpViews() {
        tvTime = findViewById(R.id.tv_time);
        tvBackup = findViewById(R.id.tv_backup);
        progress_loading_bar = findViewById(R.id.progress_loading_bar);
    }

    /**
     * Fetches the saved backup record through getbackup. A successful result with a non-empty
     * backupTime shows the formatted time. A failed result, missing data or an empty time hides
     * the label. An unparsable time leaves the label as it was.
     */
    private void getLastSyncTime() {
        HttpUtils.createRetrofit(context, UserAPIService.API.class)
                .getbackup().subscribe(new BaseSubscriber<BaseResult<BackUpBean>>() {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                hideLoadingDialog();
                // The error toast shows the message carried by the wrapped throwable.
                ToastUtils.show(throwable.getMessage());
            }

            @Override
            public void onNext(BaseResult<BackUpBean> data) {
                hideLoadingDialog();
                if (data.isSuccessful()) {
                    if (data != null) {
                        BackUpBean map = data.getData();
                        // A null record and an empty string both lead to the hidden branch. For
                        // example, backupTime "" reaches setVisibility(GONE) below.
                        if (map != null && !TextUtils.isEmpty(map.getBackupTime())) {
                            String backupTime = map.getBackupTime();
                            try {
                                if (!TextUtils.isEmpty(backupTime)) {
                                    // backupTime is read as decimal epoch milliseconds, which is
                                    // what Date(long) expects. A value such as "12ab" throws
                                    // NumberFormatException, which is caught below, and tvTime
                                    // keeps its previous text and visibility.
                                    long time_long = Long.parseLong(backupTime);
                                    tvTime.setText(DateUtils.formatDate(new Date(time_long), DateUtils.FORMAT_555));
                                    tvTime.setVisibility(View.VISIBLE);
                                } else {
                                    tvTime.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            tvTime.setVisibility(View.GONE);
                        }
                    } else {
                        tvTime.setVisibility(View.GONE);
                    }
                } else {
                    tvTime.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Starts a server-side backup and reflects the result. The progress bar is hidden on every
     * path: at once on a transport error or a failed result, and one second later on success.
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
                                // Declared final so the delayed Runnable below can capture it.
                                final BackUpBean map = data.getData();
                                if (map != null && !TextUtils.isEmpty(map.getBackupTime())) {
                                    // Posted with the same 1000 ms delay as the success toast, so
                                    // the new time and the toast appear together.
                                    mUiHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                String backupTime = map.getBackupTime();
                                                long time_long = Long.parseLong(backupTime);

                                                tvTime.setText(DateUtils.formatDate(new Date(time_long), DateUtils.FORMAT_555));
                                                tvTime.setVisibility(View.VISIBLE);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, 1000);
                                }
                            }

                            // Runs for every successful result, even when no backup time came
                            // back. In that case only the toast appears and the bar is hidden.
                            mUiHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showCenter(getString(R.string.user_backup_success));
                                    progress_loading_bar.setVisibility(View.GONE);
                                }
                            }, 1000);

                        } else {
                            progress_loading_bar.setVisibility(View.GONE);
                            // On a failed result, the server's message is shown and the bar is
                            // hidden without any delay.
                            ToastUtils.showCenter(data.getMsg());
                        }
                    }
                });
    }
}
